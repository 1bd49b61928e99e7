/*
 * Describes one entry of a package list as a mutable entity extending BaseEntityObj. Every field
 * is nullable and starts null, with the price held as a Double and the dates as Long values.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 套餐列表实体obj
 */
class MineSetMealListDataobj: BaseEntityObj() {
    /**
     * 赠送储物柜
     */
    var ascompanyCard: Int? = null
    /**
     * 城市id（城市表--id）
     */
    var cityId: String? = null
    /**
     * 创建时间
     */
    var createDate: Long? = null
    /**
     * 日期单位
     */
    var dateUnit: Long? = null
    /**
     * 到期时间
     */
    var expiryDate: Long? = null
    /**
     * 标识
     */
    var id: String? = null
    /**
     * 外交易流水号
     */
    var outTradeNo: String? = null
    /**
     * 赠送信息
     */
    var packageContent: Int? = null
    /**
     * 套餐名称
     */
    var packageName: String? = null
    /**
     * 套餐价格
     */
    var packagePrice: Double? = null
    /**
     * Package type as a nullable integer code; this class gives its values no meaning.
     */
    var packageType: Int? = null
    /**销售数量*/
    var saleCount: Int? = null
    /**
     * 场馆id（场馆表--id）
     */
    var venueId: String? = null
}
