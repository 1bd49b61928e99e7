/*
 * Carries one team search result. Every field, including the counts and points, is a nullable
 * string that starts null, so numeric values must be parsed before any arithmetic, and missing
 * data stays null.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 搜索的球队实体*/
class SearchTeamObj : BaseEntityObj() {
    var id: String? = null
    var teamName: String? = null
    var logo: String? = null
    var areaID: String? = null
    var areaName: String? = null
    var pareaName: String? = null
    var matchNum: String? = null
    var memberCount: String? = null
    var eventCount: String? = null
    var kingCount: String? = null
    var victoryCount: String? = null
    var failureCount: String? = null
    var group: String? = null
    var groupNum: String? = null
    var points: String? = null

}
