/*
 * Holds one rule set's timing, suspension and foul settings as nullable fields that start null,
 * apart from isSelect.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineRuleBeanObj : BaseEntityObj() {

    var ruleName: String? = null
    var jianpin: String? = null
    var restTimeBetweenSection: Int? = null
    /**
     * Not-null flag that starts false, so reading it needs no null check.
     */
    var isSelect: Boolean = false
    var firstHalfSuspendCount: Int? = null
    var createDate: Long? = null
    var id: String? = null
    var lastHalfSuspendCount: Int? = null
    var suspendTimePer: Int? = null
    var playoffRestTime: Int? = null
    var foulCountPerson: Int? = null
    var playoffSuspendCount: Int? = null
    var state: Int? = null
    /**
     * Timing and count settings are nullable Int values with no unit stated in this class.
     */
    var halfTime: Int? = null
    var sectionCount: Int? = null
    var sectionTime: Int? = null
    var playoffTime: Int? = null
    var foulCountTeamSection: Int? = null


}
