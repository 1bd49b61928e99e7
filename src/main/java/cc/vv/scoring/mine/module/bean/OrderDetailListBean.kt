/*
 * Holds one product line of an order, tied to that order by orderId. Every property starts as
 * null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class OrderDetailListBean: BaseEntityObj() {

    var commodityCode: String? = null
    var totalPrice: Double? = null
    var productName: String? = null
    var productType: Int? = null
    var productId: String? = null
    var createDate: Long? = null
    var id: String? = null
    var productNum: Int? = null
    var productPrice: Double? = null
    var orderId: String? = null
}
