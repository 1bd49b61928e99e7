/*
 * Holds one booking-detail record as nullable mutable properties, so any field absent from the
 * source data stays null. It extends BaseEntityObj and has no logic of its own.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineBookingDetailListData : BaseEntityObj(){
    /**
     *         "bookingId": "20180710105509121fh9",
     *         "bookingType": 1,
     *         "productType": 1,
     *         "productId": "",
     *         "productName": "新修场地名称测试ktkt",
     *         "createDate": 1532582149097,
     *         "singleFee": 0.01,
     *         "totalFee": 20,
     *         "startTime": 1530813600000,
     *         "endTime": 1530817200000,
     *         "productNum": 2000
     */
    var bookingId: String? = null
    var bookingType: Int? = null
    var productType: Int? = null
    var productId: String? = null
    var productName: String? = null
    /**
     * Dates and times are Long, because 13-digit timestamps like those in the sample above would
     * overflow an Int.
     */
    var createDate: Long? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var singleFee: Double? = null
    var totalFee: Double?=null
    var productNum: Int? = null
}
