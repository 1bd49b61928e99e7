/*
 * Carries an Int memberType and an orderId, both null by default.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MinePayCouponRequestObj : BaseRequestObj() {
    var memberType: Int? = null
    var orderId: String? = null
}
