/*
 * Holds a player's profile: body measures, contact details, area ids with their names, and
 * position. All properties default to null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class PlayerInfoDetai : BaseEntityObj() {
    var height: Int? = null
    var areaName: String? = null
    var sex: Int? = null
    var name: String? = null
    var number: String? = null
    var birthday: String? = null
    var pareaId: Int? = null
    var pareaName: String? = null
    /**
     * Weight is a Float, while height is an Int.
     */
    var weight: Float? = null
    var areaId: Int? = null
    var phone: String? = null
    var positionID: Int? = null
    var id: String? = null
}
