/*
 * Holds one player's statistics line for a match: attempts and makes for two-point, three-point
 * and free throws, hit rates kept as text, and counters for assists, rebounds, blocks, steals,
 * faults and fouls. MatchDetailObj groups these into per-team lists.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class PlayerStaticsObj :BaseEntityObj(){

    var playerId: String? = null //球员id
    var playerName: String? = null //球员姓名
    /**
     * Stored as given; nothing here derives it from the shot counts.
     */
    var playerTotalScore: Int? = null//总得分
    var twoScoreShootTotal: Int? = null//两分球投篮总数
    var twoScoreShootSuccess: Int? = null//两分球投篮成功
    /**
     * Kept as a String, so the rate is shown as supplied and is not recalculated from the made and
     * total counts.
     */
    var twoScoreHitRage: String? = null//两分球命中率
    var threeScoreShootTotal: Int? = null//三分球投篮总数
    var threeScoreShootSuccess: Int? = null//三分球投篮成功
    var threeScoreHitRage: String? = null//三分球命中率
    var oneScoreShootTotal: Int? = null//罚球投篮总数
    var oneScoreShootSuccess: Int? = null//罚球投篮成功
    var oneScoreHitRage: String? = null//罚球命中率
    var assistNum: Int? = null//助攻数
    var reboundNum: Int? = null//篮板
    var blockShotNum: Int? = null//盖帽
    var stealNum: Int? = null//抢断
    var faultNum: Int? = null//失误
    var foulNum: Int? = null//犯规
    var teamName: String? = null//球队名称
    var playerNumber: String? = null //球衣号码

    /**
     * Lists every stat field except playerNumber, so the log line does not show the shirt number.
     */
    override fun toString(): String {
        return "PlayerStaticsObj(playerId=$playerId, playerName=$playerName, playerTotalScore=$playerTotalScore, twoScoreShootTotal=$twoScoreShootTotal, twoScoreShootSuccess=$twoScoreShootSuccess, twoScoreHitRage=$twoScoreHitRage, threeScoreShootTotal=$threeScoreShootTotal, threeScoreShootSuccess=$threeScoreShootSuccess, threeScoreHitRage=$threeScoreHitRage, oneScoreShootTotal=$oneScoreShootTotal, oneScoreShootSuccess=$oneScoreShootSuccess, oneScoreHitRage=$oneScoreHitRage, assistNum=$assistNum, reboundNum=$reboundNum, blockShotNum=$blockShotNum, stealNum=$stealNum, faultNum=$faultNum, foulNum=$foulNum, teamName=$teamName)"
    }
}
