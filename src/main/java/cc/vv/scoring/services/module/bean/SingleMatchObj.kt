/*
 * Entity describing one scoring action in a match: team, player, action type and description, goal
 * flag, score, timing and section, with a toString for logging.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class SingleMatchObj : BaseEntityObj(){
    var matchId: String? = null
    var teamName: String? = null
    var teamNameType: String? = null
    var teamType: Int? = null
    var gamePersonnelId: String? = null
    var gamePersonnelNum: String? = null
    var gamePersonnelName: String? = null
    var actionItemDesc: String? = null
    var actionItemType: Int? = null
    var isGoal: Boolean? = null
    /**
     * Score starts at 0 rather than null, so it reads as zero when never set.
     */
    var score:Int? = 0
    var actionItemTime: String? = null
    var section: Int? = null
    var gameType: Int? = null
    var serverTime: String? = null

    /**
     * The text leaves out teamNameType and teamType.
     */
    override fun toString(): String {
        return "SingleMatchObj(matchId=$matchId, teamName=$teamName, gamePersonnelId=$gamePersonnelId, gamePersonnelNum=$gamePersonnelNum, gamePersonnelName=$gamePersonnelName, actionItemDesc=$actionItemDesc, actionItemType=$actionItemType, isGoal=$isGoal, score=$score, actionItemTime=$actionItemTime, section=$section, gameType=$gameType, serverTime=$serverTime)"
    }
}
