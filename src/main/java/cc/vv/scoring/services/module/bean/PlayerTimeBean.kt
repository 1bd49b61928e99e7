/*
 * Records the time a player spent in a match for a team, with start and end kept as Long values.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class PlayerTimeBean : BaseEntityObj() {



    var endTime: Long? = null
    var matchId: String? = null //比赛id
    var playerId: String? = null //球员id
    var startTime: Long? = null
    var teamId: String? = null //战队id



}
