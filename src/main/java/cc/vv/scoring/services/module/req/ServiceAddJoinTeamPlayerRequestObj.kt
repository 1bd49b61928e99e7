/*
 * Adds a player by name and number to a team within the given match.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceAddJoinTeamPlayerRequestObj : BaseRequestObj() {
    var name: String? = null
    var teamid: String? = null
    var matchid: String? = null
    var number: String? = null
}
