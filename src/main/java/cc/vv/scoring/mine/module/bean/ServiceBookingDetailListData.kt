/*
 * Holds one booked product within a booking, with its time window, quantity and fees. Every
 * property starts as null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ServiceBookingDetailListData:BaseEntityObj() {
    var productNum: Int? = null
    var totalFee: Double? = null
    var productName: String? = null
    var productType: Int? = null
    var productId: String? = null
    var createDate: Long? = null
    var endTime: Long? = null
    var bookingType: Int? = null
    var startTime: Long? = null
    var singleFee: Double? = null
    var bookingId: String? = null
}
