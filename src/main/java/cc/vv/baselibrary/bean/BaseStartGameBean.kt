/*
 * Snapshot of a game in progress, holding its rule set, match details, current section, countdown
 * time and pause state. It also holds each team's id, name, logo, score and per-team counters, all
 * nullable and starting null.
 */
package cc.vv.baselibrary.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj
import cc.vv.scoring.services.module.bean.BaseCreateGameRequestObj

/**
 * 当前比赛状态数据
 * */
class BaseStartGameBean : BaseEntityObj() {
     /**
      * 赛事规则
      * */
      var rule: BaseCreateRuleRequstObj?=null
     /**
      * 是否是终场
      */
      var isendSection: Boolean? = null
     /**
      * 比赛信息
      * */
      var match: BaseCreateGameRequestObj? = null
         /**
          * 当前节次
          */
      var currentSection: Int?= null
     /**
      * 到计时累计时间
      * */
      var pauseTime: Int?= null
      /**
       * Id of the match this snapshot belongs to.
       */
      var matchId: String?=null
      var teamAId: String?=null

      var teamBId: String?=null

      var teamALogo: String?=null

      var teamBLogo: String?=null

      var teamAName: String?=null

      var teamBName: String?=null

      var teamAScore: Int?=null

      /**
       * Team B's score is a String while team A's is an Int, so the two need conversion before
       * comparing.
       */
      var teamBScore: String?=null
    
      var teamAZTCount: Int?=null

      /**
       * Likewise a String, while teamAZTCount is an Int.
       */
      var teamBZTCount: String?=null

      var teamAFGCount: Int?=null

      var teamBFGCount: Int?=null

      /**
       * Holds an integer code; its meaning is not defined here.
       */
      var numberShowRuleType: Int?=null
     //是否处于暂停状态
      var ispause: Boolean?=null
     //事件规则
      var eventRule: String?=null

}
