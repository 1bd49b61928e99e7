/*
 * Carries one court booking for a venue: who books it and their phone, which court and city,
 * headcount, deposit, total and single fees, arrival time, state flags and a list of detail rows.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj
import cc.vv.scoring.services.module.bean.ServicebookingDetailList

class ServiceBaoChangOrSanKeRequestObj: BaseRequestObj() {

    var asmemberShip: Int? = null
    /**
     * Money fields are nullable Doubles, while counts and codes are nullable Ints.
     */
    var bookingDeposit: Double? = null
    var bookingMemberCount: Int? = null
    var bookingPhone: String? = null
    var bookingTotalFee: Double? = null
    var bookingType: Int? = null
    var bookingUserId: String? = null
    var bookingUserName: String? = null
    var courtId: String? = null
    var createUserId: String? = null
    var hasSubmitOrder: Int? = null
    var keyNumber: Int? = null
    var registerSource: Int? = null
    var remark: String? = null
    var tovenueTime: Long? = null
    var venueId: String? = null
    /**
     * Holds the detail rows of the booking, typed by ServicebookingDetailList from the bean
     * package.
     */
    var bookingDetailList: List<ServicebookingDetailList>? = null

    var bookingState: Int? = null
    var bookingTime:Int? = null
    var cityId: String? = null
    var bookingSingleFee:Double?= null
    /**
     * 0:按时间订场    1:按按场馆订场  street
     */
    var singleBookingType:Int? = null
}
