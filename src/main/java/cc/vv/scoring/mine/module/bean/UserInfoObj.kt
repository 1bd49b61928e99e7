/*
 * Holds a user's profile in twelve nullable, mutable fields that all start null, layered on
 * BaseEntityObj; parea/pareaId are separate from area/areaId.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class UserInfoObj : BaseEntityObj() {
    var area: String? = null
    var areaId: Int? = null
    var birthday: String? = null
    var faceUrl: String? = null
    var height: Int? = null
    var id: String? = null
    var name: String? = null
    var nickName: String? = null
    var parea: String? = null
    var pareaId: Int? = null
    var sex: Int? = null
    var weight: Int? = null

}
