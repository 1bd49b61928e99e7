/*
 * Holds nullable paging values and a search keyword for a team search.
 */
package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 搜索  - 球队
 */
class TeamRequestObj : BaseRequestObj() {
    var pageNo:Int?=null
    var pageSize:Int?=null
    var search:String?=null
}
