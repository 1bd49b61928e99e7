/*
 * Carries one coupon's fields; couponName starts empty and couponType starts at 0 instead of null,
 * while the rest start null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MinePayCouponBean : BaseEntityObj() {
    var couponName: String?=""
    var couponPrice: Double? = null
    var couponState: Int? = null
    var couponType : Int = 0;
    var expireDate: Long? = null
    var memberType: Int? = null
    var myCouponId: String? = null
}
