/*
 * Entity bundling what starting a match needs: game type, rule data string, team type, player
 * list, team names and match id.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class StartPlayingObj :BaseEntityObj(){
    //gameType和setingRuleData ,teamNumber 遥控器遍历后启动比赛
    var gameType: Int? = null
    var settingRuleData: String? = null
    var teamType:Int? = null
    var playerNumberList: ArrayList<PersonPlayerObj>? = null
    var teamName:List<String>? = null//主队客队

    /**
     * Both status flags default to true, unlike the nullable fields.
     */
    var zhuGongStatus:Boolean = true

    var lanBanStatus:Boolean = true

    var matchId:String? = null

    /**
     * Labels settingRuleData as setingRuleData and teamType as teamNumber, and omits teamName.
     */
    override fun toString(): String {
        return "StartPlayingObj(gameType=$gameType, setingRuleData=$settingRuleData, teamNumber=$teamType, playerNumberList=$playerNumberList, zhuGongStatus=$zhuGongStatus, lanBanStatus=$lanBanStatus, matchId=$matchId)"
    }


}
