/*
 * Describes one player row with profile fields and per-game statistic counts. It reports its
 * verification state as the multi-item type, so a multi-type list adapter can choose a layout for
 * each row. Every field is mutable and optional.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseEntityObj

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Implementing MultiItemEntity is what lets a multi-type adapter ask each row for getItemType.
 */
class MineTeamPersionListResponseObj : BaseEntityObj(), MultiItemEntity {
    /**
     * Unlike MineTeamListResponseObj, every field here defaults to null, so callers must
     * null-check before use.
     */
    var swCount: Int? = null
    var csInCount: Int? = null
    var verifyState: Int? = null
    var faceUrl: String? = null
    var threeCount: Int? = null
    var threeInCount: Int? = null
    var qbCount: Int? = null
    var nickName: String? = null
    var sex: Int? = null
    var percentage: Int? = null
    var csCount: Int? = null
    var gmCount: Int? = null
    var positionID: Int? = null
    var threePercentage: Int? = null
    var height: Int? = null
    var playTime: Int? = null
    var pareaName: String? = null
    var score: Int? = null
    var playCount: Int? = null
    var id: String? = null
    var teamid: String? = null
    var freeInCount: Int? = null
    var areaId: Int? = null
    var lbCount: Int? = null
    var fgCount: Int? = null
    var birthday: String? = null
    var phone: String? = null
    var freeCount: Int? = null
    var zgCount: Int? = null
    var hbCount: Int? = null
    var name: String? = null
    var matchCount: Int? = null
    var twoCount: Int? = null
    var weight: Float? = null
    var teamName: String? = null
    var twoInCount: Int? = null
    var number: String? = null
    var twoPercentage: Int? = null
    var firstCount: Int? = null
    var qdCount: Int? = null
    var areaName: String? = null
    var pareaId: Int? = null
    var freePercentage: Int? = null

    // 认证状态作为列表条目类型，未返回时为 0
    override fun getItemType(): Int {
        // The explicit cast is needed because Kotlin will not smart-cast a mutable var. For
        // example, verifyState 2 gives type 2 and null gives 0, so an adapter keyed on this must
        // handle 0 as well as every state value received.
        return if (verifyState != null) verifyState as Int else 0
    }
}
