/*
 * Carries a match summary: a player statistics list and a total score for each of three team
 * colours, plus section count and total time.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

import java.util.ArrayList

class MatchDetailObj :BaseEntityObj(){
    var blueTeam: ArrayList<PlayerStaticsObj>? = null
    var blueTotalScore: Int? = null
    var redTeam: ArrayList<PlayerStaticsObj>? = null
    var redTotalScore: Int? = null
    var teamType: Int? = null
    var totalSection: Int? = null
    var totalTime: String? = null
    var yellowTeam: ArrayList<PlayerStaticsObj>? = null
    var yellowTotalScore: Int? = null
}
