/*
 * Holds one coupon's data. couponType defaults to 0 and couponName starts empty, while every other
 * field starts null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineCouponBean : BaseEntityObj(){
    var myCouponId :String?=null
    var couponName:String?=""
    var couponType:Int=0
    var couponPrice:Double?=null
    var memberType:Int?=null
    var expireDate:Long?=null
    /**
     * 优惠券状态
     * 1、未使用(未过期)
     * 2、已使用(包括过期)
     * 3、过期
     */
    var couponState:Int?=null
}
