/*
 * Pairs a userId with a teamId, both nullable strings starting null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineJoinTeamRequestObj : BaseRequestObj() {
    var userId: String? = null
    var teamId: String? = null
}
