/*
 * Holds one booking and its payment: who booked, venue and city, fees, deposit, balance, state
 * codes and timestamps. Its bookingDetailList nests ServiceBookingDetailListData entries, each
 * carrying a product, quantity and fees. ServiceGetMyOrderDataObj wraps this entity in its booking
 * field. No property has a non-null default, so readers must null-check each one.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ServiceGetMyOrdeEntity:BaseEntityObj() {

    var payDate: Long? = null
    var singleBookingType: Int? = null
    var bookingPhone: String? = null
    var bookingUserId: String? = null
    var cityName: String? = null

    var bookingSingleFee: Double? = null
    var cityId: String? = null
    var priceTime: Long? = null
    var feeType: Int? = null
    var bookingState: Int? = null

    var keyNumber: Int? = null
    var outTradeNo: String? = null
    var venueId: String? = null
    var bookingId: String? = null
    var hasSubmitOrder: Int? = null

    var bookingDeposit: Double? = null
    var remark: String? = null
    var venueName: String? = null

    var bookingTime: Long? = null
    var packageId: String? = null
    var asmemberShip: Int? = null

    /**
     * Stays null, not empty, when it is not set.
     */
    var bookingDetailList: List<ServiceBookingDetailListData>? = null

    var packageName: String? = null
    var accountBalance: Double? = null

    var orderId: String? = null
    var bookingType: Int? = null
    var createDate: Long? = null

    var tovenueTime: Long? = null
    var bookingMemberCount: Int? = null
    var payType: Int? = null

    var bookingTotalFee: Double? = null
    var bookingUserName: String? = null
}
