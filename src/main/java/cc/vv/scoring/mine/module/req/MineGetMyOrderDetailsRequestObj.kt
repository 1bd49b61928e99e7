/*
 * Carries one outTradeNo string, left null until a caller sets it.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetMyOrderDetailsRequestObj : BaseRequestObj() {
    var outTradeNo: String? = null
}
