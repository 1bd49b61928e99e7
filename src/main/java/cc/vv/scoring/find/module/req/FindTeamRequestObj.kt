/*
 * Carries nullable paging, area, player, event, points and search values for a team query; each
 * one defaults to null.
 */
package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class FindTeamRequestObj : BaseRequestObj() {
    //分页参数
    var pageNo: Int?=null
    var pageSize: Int?=null

    //标识
    var areaId: Int?=null  //区Id | 市Id
    var playerId: String?=null
    var eventId: String?=null
    var id: String?=null   //球员ID
    var pareaId: Int?=null //省份Id | 市Id
    var points: Int?=null //积分
    var search: String?=null
}
