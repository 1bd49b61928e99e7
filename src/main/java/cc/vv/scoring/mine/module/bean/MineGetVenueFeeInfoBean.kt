/*
 * Extends BaseRequestObj rather than BaseEntityObj and carries a court's id and type, its price
 * tiers and a product count and type. Every field is nullable and starts as null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetVenueFeeInfoBean : BaseRequestObj(){
    /**
     * 场地ID
     */
    var courtId:String? = null
    /**
     * 场地类型
     */
    var courtType:Int? = null
    /**
     * 会员价
     */
    var memberPrice:Double? = null
    /**
     * 非会员价
     */
    var ordinaryPrice:Double? = null
    /**
     * 非商家场半时
     */
    var noCompanyHalftimePrice:Double? = null
    /**
     * 非商家场全场
     */
    var noCompanyFullAudiencePrice:Double? = null
    /**
     * 商家场半时
     */
    var companyHalftimePrice:Double? = null
    /**
     * 商家场全场
     */
    var companyFullAudiencePrice:Double? = null
    /**
     * 产品数量
     */
    var productNum:Int? = null
    /**
     * 产品类别
     */
    var productType:Int? = null
    /**
     * Set on its own: nothing here derives it from the prices or from productNum.
     */
    var totalPrice:Double? = null
}
