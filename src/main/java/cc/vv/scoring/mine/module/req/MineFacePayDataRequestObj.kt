/*
 * Gathers order, coupon, card and user ids with a total fee and a File, all null until set.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj
import java.io.File

class MineFacePayDataRequestObj : BaseRequestObj() {
    var orderId: String? = null
    var myCouponId: String? = null
    var totalFee: Double? = null
    var userId: String? = null
    var cardId: String? = null
    var file: File? = null
}
