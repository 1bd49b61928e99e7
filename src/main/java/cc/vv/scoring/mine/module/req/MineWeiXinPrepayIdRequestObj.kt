/*
 * Carries outTradeno, totalFee and body as nullable strings, so totalFee holds text and not a
 * number.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineWeiXinPrepayIdRequestObj : BaseRequestObj() {
    var outTradeno: String? = null
    var totalFee: String? = null
    var body: String? = null
}
