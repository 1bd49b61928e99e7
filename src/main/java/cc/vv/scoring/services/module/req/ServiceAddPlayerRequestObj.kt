/*
 * Paged keyword search over local users; search must be set, and pageNo and pageSize pick the
 * page.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 自由赛—本地用户列表
 */

class ServiceAddPlayerRequestObj : BaseRequestObj() {
    var pageNo: Int? = null   // 页数
    var pageSize: Int? = null  // 条数
    var search: String? = null  // 必填  搜索关键词
}
