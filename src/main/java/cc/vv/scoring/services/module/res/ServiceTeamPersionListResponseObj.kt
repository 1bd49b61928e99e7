/*
 * An entity extending BaseEntityObj that holds one team member's profile details and count and
 * percentage statistics, all as nullable values that stay null unless they are filled.
 */
package cc.vv.scoring.services.module.res

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * des:获取队员列表
 */
class ServiceTeamPersionListResponseObj : BaseEntityObj() {

    /**
     * Counts and percentages are Int? rather than Int, so a missing value stays null and is kept
     * distinct from zero.
     */
    var matchCount: Int? = null
    var score: Int? = null
    var id: String? = null
    var teamid: String? = null
    var verifyState: Int? = null

    /**
     * Unlike height, weight is a Float, so it can hold fractional values.
     */
    var weight: Float? = null
    var playTime: Int? = null
    var freePercentage: Int? = null
    var nickName: String? = null
    var sex: Int? = null
    var freeCount: Int? = null
    var hbCount: Int? = null
    var height: Int? = null
    var gmCount: Int? = null
    var threePercentage: Int? = null
    var swCount: Int? = null
    var qbCount: Int? = null
    var positionID: Int? = null
    var playCount: Int? = null
    var zgCount: Int? = null
    var fgCount: Int? = null
    var name: String? = null
    var twoPercentage: Int? = null
    var percentage: Int? = null
    var firstCount: Int? = null
    var areaId: Int? = null
    var csInCount: Int? = null
    var threeInCount: Int? = null
    var threeCount: Int? = null
    var areaName: String? = null
    /**
     * Number and phone are kept as String? rather than a numeric type.
     */
    var number: String? = null
    var teamName: String? = null
    var phone: String? = null
    var pareaId: Int? = null//专区父id
    var pareaName: String? = null//专区父名字
    var birthday: String? = null
    var twoInCount: Int? = null
    var twoCount: Int? = null
    var csCount: Int? = null
    var lbCount: Int? = null
    var qdCount: Int? = null
    var freeInCount: Int? = null
    var faceUrl: String? = null
    /**
     * This is the only non-nullable field, and it defaults to false rather than null.
     */
    var isSelecter = false
}
