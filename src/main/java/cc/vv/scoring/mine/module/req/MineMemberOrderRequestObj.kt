/*
 * Combines pageNo and pageSize paging with a cardId, all three null by default.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineMemberOrderRequestObj : BaseRequestObj() {
    var pageNo: Int? = null
    var pageSize: Int? = null
    var cardId: String? = null
}
