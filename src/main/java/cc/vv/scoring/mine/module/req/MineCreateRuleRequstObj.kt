/*
 * Holds rule settings on a BaseRequestObj subclass; unlike ruleName, each Int field has a non-null
 * default, so an unassigned one still carries a value, such as halfTime 5.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineCreateRuleRequstObj : BaseRequestObj() {
    var ruleName: String? = null
    var firstHalfSuspendCount: Int = 1
    var foulCountPerson: Int = 1
    var foulCountTeamSection: Int = 1
    var halfTime: Int = 5
    var lastHalfSuspendCount: Int = 2
    var playoffRestTime: Int = 2
    var playoffSuspendCount: Int = 1
    var playoffTime: Int = 2
    var restTimeBetweenSection: Int = 2
    var sectionCount: Int = 2
    var sectionTime: Int = 1
}
