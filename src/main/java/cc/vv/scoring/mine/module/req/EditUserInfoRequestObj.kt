/*
 * Mirrors UserInfoObj's twelve profile fields with matching names and types, so values can be
 * copied field by field between them; here the base is BaseRequestObj instead.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class EditUserInfoRequestObj : BaseRequestObj() {

    var name: String? = null

    var sex: Int? = null
    var birthday: String? = null
    var parea: String? = null
    var area: String? = null
    var height: Int? = null
    var weight: Int? = null
    var faceUrl: String? = null
    var nickName: String? = null
    var id: String? = null
    var areaId: Int? = null
    var pareaId: Int? = null
}
