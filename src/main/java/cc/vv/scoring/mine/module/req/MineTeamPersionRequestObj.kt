/*
 * Carries paging values, a team id and asmanageId, all nullable and null unless a caller assigns
 * them.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineTeamPersionRequestObj : BaseRequestObj() {
    var pageSize: Int? = null
    var pageNo: Int? = null
    var teamId: String? = null
    var asmanageId: Int? = null
}
