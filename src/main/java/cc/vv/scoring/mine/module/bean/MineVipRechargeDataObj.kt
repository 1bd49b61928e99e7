/*
 * Holds one recharge record: payment fields, venue, city and package names, and personal fields
 * such as sex, birthday and face feature. Every property starts as null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineVipRechargeDataObj: BaseEntityObj() {
    var id: String? = null

    var userName: String? = null

    var totalFee: Double? = null

    var payType: Int? = null

    var outTradeNo: String? = null

    var companyName: String? = null

    var venueId: String? = null

    /**
     * The dates are Long values, while birthday is a String.
     */
    var createDate: Long? = null

    var packageId: String? = null

    var venueName: String? = null

    var cityId: String? = null

    var payDate: Long? = null

    var faceFeature: String? = null

    var frontUrl: String? = null

    var sex: Int? = null

    var account: String? = null

    var cityName: String? = null

    var packageName: String? = null

    var birthday: String? = null
}
