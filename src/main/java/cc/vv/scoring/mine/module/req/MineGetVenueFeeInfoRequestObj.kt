/*
 * Carries one orderId, nullable and null until a caller sets it.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetVenueFeeInfoRequestObj : BaseRequestObj() {

    var orderId: String? = null
}
