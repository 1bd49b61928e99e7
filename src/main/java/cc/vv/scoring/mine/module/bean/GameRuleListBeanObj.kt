/*
 * Groups option lists, one per game-rule setting, each holding GameRuleBeanObj id/name pairs and
 * starting null. The notes beside the fields name the setting, such as foul limits, timeouts per
 * half and time per quarter.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class GameRuleListBeanObj : BaseEntityObj() {


    var grfgxzcsList: List<GameRuleBeanObj>? = null //个人犯规限制次数
    var sbcztcsList: List<GameRuleBeanObj>? = null  //上半场暂停次数
    /**
     * Like jjxxList and bcxxList, this list has no note naming its setting.
     */
    var zfsjsList: List<GameRuleBeanObj>? = null
    var mjbssjList: List<GameRuleBeanObj>? = null   //每节比赛时间
    var jjxxList: List<GameRuleBeanObj>? = null
    var jsssjList: List<GameRuleBeanObj>? = null    //加时赛时间
    var xbcztcsList: List<GameRuleBeanObj>? = null  //下半场暂停次数
    var jssztcsList: List<GameRuleBeanObj>? = null  //加时赛暂停次数
    var jsssjxxList: List<GameRuleBeanObj>? = null  //加时赛设置
    var qdgrfgxzcsList: List<GameRuleBeanObj>? = null //全队个人犯规限制次数
    var bcxxList: List<GameRuleBeanObj>? = null
}
