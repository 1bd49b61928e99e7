/*
 * Names a match, a team and two player ids, upplayerId and downplayerId, with a nullable asclient
 * flag, for a player change.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceChangePlayerRequestObj : BaseRequestObj() {
    var matchId: String? = null
    var upplayerId: String? = null
    var downplayerId: String? = null
    var teamId: String? = null
    var asclient: Boolean? = null
}
