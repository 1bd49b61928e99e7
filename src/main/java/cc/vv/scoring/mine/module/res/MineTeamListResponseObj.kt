/*
 * Plain data holder for one team's summary: names, logo, area, and the win, loss and points
 * counts, each kept as a mutable nullable property.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineTeamListResponseObj : BaseEntityObj() {
    /**
     * Non-null defaults mean a fresh instance reads empty strings and zeros, though every property
     * still accepts null.
     */
    var areaName: String? = ""
    var points: Int? = 0
    var failureCount: Int? = 0
    var coach: String? = ""
    var groupNum: Int? = 0
    var manageName: String? = ""
    var id: String? = ""
    var logo: String? = ""
    var areaID: Int? = 0
    var matchNum: Int? = 0
    var pareaName: String? = ""
    var memberCount: Int? = 0
    var kingCount: Int? = 0
    var victoryCount: Int? = 0
    var eventCount: Int? = 0
    var group: String? = ""
    var teamName: String? = ""
}
