/*
 * Pairs two teams for a match: each side has an id and its own ArrayList of ConfirmPlayerObj, and
 * every field starts null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj
import cc.vv.scoring.mine.module.bean.ConfirmPlayerObj

class MineFirstPlayConfirmRequestObj : BaseRequestObj() {
    var teamAId: String? = null
    var teamAPlayers: ArrayList<ConfirmPlayerObj>? = null
    var matchId: String? = null
    var teamBId: String? = null
    var teamBPlayers: ArrayList<ConfirmPlayerObj>? = null
}
