/*
 * Holds one tracked match event, such as a scoring, foul or period-change item, with its team,
 * player, period and score. Every field is a nullable, mutable property.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class LeagueScoringMatchObj  :BaseEntityObj(){
    var actionItemDesc: String? = null
    var actionItemTime: String? = null
    /**
     * The type code decides how the other fields are read: codes from 101 up are match-flow
     * events, so player fields may be left null for them.
     */
    var actionItemType: Int? = null //跟踪记录类型 1.出场,2替换下场,3两分进,4两分未进,5三分进,6三分未进,7得分篮板,10犯规,11射门,12黄卡,13红卡,14换人,15违例,16暂停,101最后1分钟,102第2，3节结束,103加时开始, 104加时结束,105比赛开始（监督确认）,106第1节结束,107第2节开始,108第3节开始,109第4节开始,110比赛结束（监督确认）,111阵容确认（教练确认）,112阵容暂无人格上（教练确认）
    var matchId: String? = null
    var section: Int? = null //第几节
    var serverTime: String? = null
    var teamId: String? = null //所属队伍id
    var teamName: String? = null//所属队伍名称
    var teamNameType: String? = null //所属队伍类型（A队 B队）
    /**
     * Starts at 0 rather than null, unlike the other fields, so an event that never sets it adds
     * no points.
     */
    var score: Int? = 0 //分数

    var isNetWork: Boolean? = null
    var isGoal: Boolean? = null //是否进球
    var gamePersonnelId: String? = null //比赛人员id
    var gamePersonnelName: String? = null //比赛人员名称
    var gamePersonnelNum: String? = null //比赛人员号码

    var uuid: String? = null //uuid
}
