/*
 * Carries the fields of a player's profile, each nullable and null by default. weight is a Float
 * while height is an Int, and birthday is held as a String.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class PlayerInfoRequestObj : BaseRequestObj() {
    var id: String? = null
    var number: String? = null
    var name: String? = null
    var phone: String? = null
    var sex: Int? = null
    var positionID: Int? = null
    var weight: Float? = null
    var height: Int? = null
    var birthday: String? = null
    var pareaId: Int? = null
    var areaId: Int? = null
}
