/*
 * Holds one order record of the current user as plain mutable properties, each nullable and
 * starting as null, so any field absent from the source data stays null. It nests the booking's
 * detail rows and the member cards as lists of other beans in this package.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineGetMyOrderDataObj : BaseEntityObj(){

    var accountBalance:Double? = null
    var asBack:Int? = null
    var asmemberShip:Int? = null
    var backFee:Double? = null
    var bookingDeposit:Double? = null
    /**
     * Stays null when no list was assigned, so readers need a null check before iterating.
     */
    var bookingDetailList: MutableList<MineBookingDetailListData>? = null
    var bookingId:String? = null
    var bookingMemberCount:Int? = null
    var bookingPhone:String? = null
    var bookingSingleFee:Double? = null
    var bookingState:Int? = null
    var bookingTime:Long? = null
    var bookingTotalFee:Double? = null
    var bookingType:Int? = null
    var bookingUserId:String? = null
    var bookingUserName:String? = null
    var cardList: MutableList<MineMemberCardListBean>? = null
    var cityId:String? = null
    var cityName:String? = null
    var courtName:String? = null
    var createDate:Long? = null
    var feeType:Int? = null
    var hasSubmitOrder:Int? = null
    var initialFee:Double? = null
    var keyNumber:Int? = null
    var memberType:Int? = null
    var orderId:String? = null
    var payDate:Long? = null
    var payType:Int? = null
    var priceTime:Long? = null
    var qrcode:String? = null
    var remark:String? = null
    var singleBookingType:Int? = null
    var tovenueTime:Long? = null
    var venueId:String? = null
    var venueName:String? = null
    /**
     * Unlike every other field here, this starts at 0 rather than null, so a missing coupon type
     * reads as 0.
     */
    var couponType:Int? = 0//优惠券类型


}
