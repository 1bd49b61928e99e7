/*
 * One team entry from a team list response, holding area, logo, name, manager, group, match record
 * and recruitment fields. Most fields default to zero or an empty string rather than null.
 */
package cc.vv.baselibrary.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class BaseTeamListResponseObj : BaseEntityObj() {
    var areaID: Int? = 0
    var areaName: String? = ""
    var logo: String? = ""
    var id: String? = ""
    var teamName: String? = ""
    var memberCount: Int? = 0
    var manageName: String? = ""
    var group: String? = ""
    var groupNum: Int? = 0
    var matchNum: Int? = 0
    var victoryCount: Int? = 0
    var failureCount: Int? = 0
    var points: Int? = 0
    var eventCount: Int? = 0
    var coach: String? = ""
    var kingCount: Int? = 0
    /**
     * Unlike the other fields, pareaId starts null rather than zero, so a missing value stays
     * distinct.
     */
    var pareaId: Int? = null
    var pareaName: String? = ""
    var hasRecruit: Int?=0; // 是否招募过

    var applyCount: Int?=0;//招募的申请列表数

    /**
     * Defaults to an empty string, not null.
     */
    var manageId: String?="";//  管理员ID
}
