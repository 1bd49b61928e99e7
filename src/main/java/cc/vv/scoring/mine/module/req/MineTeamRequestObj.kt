/*
 * Mixes paging, pareaId, areaId and search fields with a second group of id, eventId, playerId and
 * points. Every field is nullable and starts as null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineTeamRequestObj : BaseRequestObj() {
    var pageSize: Int? = null
    var pageNo: Int? = null
    var pareaId: Int? = null
    var areaId: Int? = null
    var search: String? = null

    var id: String? = null
    var eventId: String? = null
    var playerId: String? = null
    var points: Int? = null
}
