/*
 * Records one scoring operation in a match: who acted (team, member and number), what it added,
 * such as points or one of several per-type counters, and when, by section and time string. Every
 * field is nullable; counters start at 0, section starts at -1, and the rest start null.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class OperaScoringObj : BaseEntityObj {
    constructor() : super(){}

    var sysTime : String? = null

    var matchId: String? = null

    /** 球队ID  */
    var teamId: String? = null

    var memberId : String? = null

    var memberNum : String? = null

    /** 得分分数 单个操作分数  */
    var score : Int? = 0

    /** 是否投进  */
    var isTouJin : Boolean? = false

    /** 犯规次数  */
    var fanGuiNum : Int? = 0

    /** 失误次数  */
    var shiwuNum : Int? = 0

    /** 换人次数  */
    var huanRenNum : Int? = 0

    /** 暂停次数  */
    var zanTingNum : Int? = 0

    /** 篮板次数  */
    var lanBanNum : Int? = 0

    /** 助攻次数  */
    var zhuGongNum : Int? = 0


    /** 抢断次数  */
    var qiangDuanNum : Int? = 0

    /** 盖帽次数  */
    var gaiMaoNum : Int? = 0

    var pauseNum : Int? = 0

    /** 当前第几节  */
    var section : Int? = -1

    /** 事务类型 */
    var operaType : Int? = null

    /** 时间  */
    var timeStr : String? = null

    /** 操作方向 */
    var operaDirection : String? = null

    /** 操作描述  */
    var operaDesc : String? = null

    /** 数据唯一标识符  */
    var uuid : String? = null

    /**
     * Names every declared property by hand, so a field added later will not appear here unless it
     * is added to this string.
     */
    override fun toString(): String {
        return "OperaScoringObj(sysTime=$sysTime, matchId=$matchId, teamId=$teamId, memberId=$memberId, " +
                "memberNum=$memberNum, score=$score, isTouJin=$isTouJin, fanGuiNum=$fanGuiNum, " +
                "shiwuNum=$shiwuNum, huanRenNum=$huanRenNum, zanTingNum=$zanTingNum, lanBanNum=$lanBanNum," +
                " zhuGongNum=$zhuGongNum, qiangDuanNum=$qiangDuanNum, gaiMaoNum=$gaiMaoNum, " +
                "pauseNum=$pauseNum, section=$section, operaType=$operaType, timeStr=$timeStr," +
                " operaDirection=$operaDirection, operaDesc=$operaDesc, uuid=$uuid)"
    }


}
