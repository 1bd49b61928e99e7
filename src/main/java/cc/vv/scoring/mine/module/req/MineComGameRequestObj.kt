/*
 * Paged request keyed by playerId; teamId and select default to empty strings, while playerId and
 * the paging fields default to null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineComGameRequestObj : BaseRequestObj() {
    var playerId: String? = null
    var teamId: String? = ""
    var select: String? = ""
    var pageNo: Int? = null
    var pageSize: Int? = null


}
