package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 分页查询个人计分历史
 */
class GetMatchInfoRequestObj : BaseRequestObj() {
    var mobile: String? = null  // 用户账号
    var page: Int? = null       // 页码
    var size: Int? = null       // 每页条数
    var type: Int? = null       // 0 比分制  1 计时制  2 进球制
}
