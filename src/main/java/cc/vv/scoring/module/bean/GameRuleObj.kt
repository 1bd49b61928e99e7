/*
 * Holds one rule set for a game: section count and length, foul and suspend limits, rest times and
 * extra-period settings, with every field nullable.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class GameRuleObj : BaseEntityObj {
    constructor() : super()


    var id : String? = null

    var ruleName : String? = null
    /** 节数量  */
    var sectionCount : Int?  =null
    /** 单节时间  */
    var sectionTime : Int? =null
    /**
     * This is a Long, while sectionTime and playoffTime are Int, so arithmetic that mixes them
     * needs a conversion.
     */
    var suspendTimePer : Long? =null
    /** 每人犯规次数  */
    var foulCountPerson : Int? = null
    /** 每队犯规次数  */
    var foulCountTeamSection : Int? = null

    /** 节与节之间休息时间  */
    var restTimeBetweenSection : Long? = null
    /** 加时时间  */
    var playoffTime : Int? =null
    /** 加时时间暂停次数  */
    var playoffSuspendCount : Int? = null
    /** 上半场 每队暂停次数  */
    var firstHalfSuspendCount : Int? = null
    /** 下半场 每队暂停次数  */
    var lastHalfSuspendCount : Int? = null
    var playoffRestTime : Int? = null
    /** 创建时间  */
    var createDate : Long? = null

    /** 状态  */
    var state : Int? = null

    /**
     * This is the only field here with a non-null default; all others start as null.
     */
    var halfTime : Int? = 1
}
