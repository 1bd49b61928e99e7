/*
 * Carries one player search result; all fields start null, height is a string, and position is an
 * integer ID.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 搜索的球员实体*/
class SearchPlayerObj : BaseEntityObj() {
    var id: String? = null
    var name: String? = null
    var faceUrl: String? = null
    var areaName: String? = null
    var pareaName: String? = null
    var height: String? = null
    var positionID: Int? = null
}
