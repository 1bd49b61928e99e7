/*
 * Holds payment prepay fields, every one a nullable String, including numeric-looking totalFee and
 * timeStamp, so callers must parse them if numbers are needed.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class WeiXinPrepayIdResponseData : BaseEntityObj() {

    var error: String? = null
    var nonceStr: String? = null
    var outTradeNo: String? = null
    var prepay_id: String? = null
    var sign: String? = null
    var totalFee: String? = null
    var mchId: String? = null
    var timeStamp: String? = null

}
