package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * One player entry in a team list. Every field is nullable and starts as null, so readers must
 * handle null for any value, counts included.
 */
class FindTeamPersionListResponseObj : BaseEntityObj() {
  /**
   * areaId : 1
   * birthday : 2018-10-30
   * csCount : 0
   * csInCount : 0
   * faceUrl : 1540866897864.jpg
   * fgCount : 0
   * firstCount : 0
   * freeCount : 0
   * freeInCount : 0
   * freePercentage : 100
   * gmCount : 0
   * hbCount : 0
   * height : 180
   * id : 0
   * lbCount : 0
   * matchCount : 0
   * number : 15
   * pareaId : 1
   * pareaName : 全国
   * percentage : 100
   * playCount : 0
   * playTime : 0 小时 0 分钟秒
   * positionID : 2
   * qbCount : 0
   * qdCount : 0
   * score : 0
   * sex : 1 2 ==男 1==女
   * swCount : 0
   * threeCount : 0
   * threeInCount : 0
   * threePercentage : 100
   * twoCount : 0
   * twoInCount : 0
   * twoPercentage : 100
   * weight : 140
   * zgCount : 0
   */

  var areaId: Int? = null
  var areaName: String? = null
  var birthday: String? = null
  var csCount: Int? = null
  var csInCount: Int? = null
  var faceUrl: String? = null
  var fgCount: Int? = null
  var firstCount: Int? = null
  var freeCount: Int? = null
  var freeInCount: Int? = null
  /**
   * Percentages are whole numbers; in the sample, zero attempts still reads 100.
   */
  var freePercentage: Int? = null
  var gmCount: Int? = null
  var hbCount: Int? = null
  var height: Int? = null
  /**
   * Held as String though the sample shows 0, so compare ids as text.
   */
  var id: String? = null
  var lbCount: Int? = null
  var matchCount: Int? = null
  var name: String? = null
  var nickName: String? = null
  var number: String? = null
  var pareaId: Int? = null
  var pareaName: String? = null
  var percentage: Int? = null
  var phone: String? = null
  var playCount: Int? = null
  var playTime: Int? = null
  var positionID: Int? = null
  var qbCount: Int? = null
  var qdCount: Int? = null
  var score: Int? = null
  var sex: Int? = null
  var swCount: Int? = null
  var teamName: String? = null
  var teamid: String? = null
  var threeCount: Int? = null
  var threeInCount: Int? = null
  var threePercentage: Int? = null
  var twoCount: Int? = null
  var twoInCount: Int? = null
  var twoPercentage: Int? = null
  /**
   * Float here while height is Int, so only weight takes fractional values.
   */
  var weight: Float? = null
  var zgCount: Int? = null
}
