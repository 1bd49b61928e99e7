/*
 * Carries the details of one order, including payment fields, as nullable mutable properties that
 * all start as null. Its line items sit in a nested list of OrderDetailListBean.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineGetMyOrderDetailsDataObj : BaseEntityObj(){

    var account:String? = null
    var asBack:Int? = null
    var attach:String? = null
    var backFee:Double? = null
    var body:String? = null
    var bookingId:String? = null
    var cityId:String? = null
    var cityName:String? = null
    var courtName:String? = null
    var createDate:Long? = null
    var createUserId:String? = null
    var createUserName:String? = null
    var feeType:Int? = null
    var frontUrl:String? = null
    var hasPay:Int? = null
    var id:String? = null
    var initialFee:Double? = null
    /**
     * Stays null when no rows were assigned, so readers need a null check before iterating.
     */
    var orderDetailList: MutableList<OrderDetailListBean>? = null
    var orderUserId:String? = null
    var orderUserName:String? = null
    var outTradeNo:String? = null
    var payDate:Long? = null
    var payType:Int? = null
    var payWay:Int? = null
    var productNum:Int? = null
    var relateId:String? = null
    var subject:String? = null
    var totalFee:Double? = null
    var tovenueTime:Long? = null
    var venueId:String? = null
    var venueName:String? = null
    var recordId:String? = null
}
