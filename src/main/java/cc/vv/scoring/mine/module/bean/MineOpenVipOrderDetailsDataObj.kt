/*
 * Holds the details of one membership purchase order as a mutable entity extending BaseEntityObj.
 * Every field is nullable and starts as null, so readers must handle absent values. Amounts are
 * kept as Double and times as Long.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 我的   -- 开通会员订单详情实体
 */
class MineOpenVipOrderDetailsDataObj: BaseEntityObj() {
    /**支付账户
     */
    var account: String? = null
    /**生日
     */
    var birthday: String? = null
    /**城市id（城市表--id）
     */
    var cityId: String? = null
    /**城市名称
     */
    var cityName: String? = null
    /**公司名称
     */
    var companyName: String? = null
    /**球场名称
     */
    var courtName: String? = null
    /**创建时间
     */
    var createDate: Long? = null
    /**人脸数据
     */
    var faceData: String? = null
    /**
     * Fee type of the order as a nullable integer code; this class gives its values no meaning.
     */
    var feeType: Int? = null
    /**球员照片
     */
    var frontUrl: String? = null
    /**订单信息标识（订单信息表--id）
     */
    var id: String? = null
    /**首次支付
     */
    var initialFee: Double? = null
    /**外交易流水号
     */
    var outTradeNo: String? = null
    /**套餐id（套餐表--id）
     */
    var packageId: String? = null
    /**套餐名称
     */
    var packageName: String? = null
    /**支付时间
     */
    var payDate: Long? = null
    /**性别
     */
    var sex: Int? = null
    /**订单金额
     */
    var totalFee: Double? = null
    /**球员姓名
     */
    var userName: String? = null
    /**场馆id（场馆表--id）
     */
    var venueId: String? = null
    /**场馆名称
     */
    var venueName: String? = null
}
