/*
 * Request body describing a game rule set, with counts of sections, timeouts and fouls plus time
 * lengths. Every field is nullable and starts null.
 */
package cc.vv.baselibrary.bean

import cc.vv.baselibrary.bean.base.BaseRequestObj

class BaseCreateRuleRequstObj:BaseRequestObj() {

    //上半场暂停次数
     var firstHalfSuspendCount:Int? =null
    //个人犯规次数
     var foulCountPerson:Int? =null
    //球队单节犯规次数
     var foulCountTeamSection:Int? =null
     /**
      * Half-time length.
      */
     var halfTime:Int? =null
    //下半场暂停次数
     var lastHalfSuspendCount:Int? =null
    //决胜期休息时间
     var playoffRestTime:Int? =null
    //决胜期暂停次数
     var playoffSuspendCount:Int? =null
    //决胜期比赛时间
     var playoffTime:Int? =null
    //小节休息时间
     var restTimeBetweenSection:Int? =null

     var ruleName:String? =null
    //节数
     var sectionCount:Int? =null
     /**
      * Length of each section.
      */
     var sectionTime:Int? =null
}
