/*
 * Carries a single myCouponId, null until a caller assigns it.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetCouponRequestObj : BaseRequestObj() {
    var myCouponId: String? = null
}
