/*
 * Holds nullable paging values and a search keyword for a player search.
 */
package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 搜索  - 球员
 */
class PlayerRequestObj : BaseRequestObj() {
    var pageNo:Int?=null
    var pageSize:Int?=null
    var search:String?=null
}
