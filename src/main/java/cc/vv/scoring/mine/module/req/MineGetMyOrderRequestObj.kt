/*
 * Holds paging through pageNo and pageSize, plus payState, payType and userId, every one nullable
 * and null by default.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetMyOrderRequestObj : BaseRequestObj() {
    var payState: Int? = null
    var pageNo: Int? = null
    var pageSize: Int? = null
    var userId: String? = null
    var payType: Int? = null
}
