package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ServicebookingDetailList : BaseEntityObj(){
    var bookingType:Int?=null// int 预约类型 1=包场 2=散客
    var productId: String? = null// String 产品id
    var productType: Int? = null// Int 产品类型 1=场馆(调用更新场馆数量接口)2=教练(调用更新教练数量接口)
    /**
     * Declared Int although described as BigDecimal, so fractional quantities cannot be held.
     */
    var productNum: Int? = null// BigDecimal 产品数量 场馆默认1，教练最100以内
    var startTime:Long?=null//Long 开始时间
    var endTime:Long?=null//Long 结束时间
    /**
     * Fees are Double although described as BigDecimal, so amounts carry binary rounding.
     */
    var singleFee:Double?=null//BigDecimal 原价
    var totalFee:Double?=null//BigDecimal 折扣价
}
