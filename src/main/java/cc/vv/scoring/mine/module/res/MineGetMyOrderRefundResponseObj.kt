/*
 * Binds BasePagingResponseObj's type parameter to MineGetMyOrderDetailsDataObj, matching the other
 * order page responses in this package.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

class MineGetMyOrderRefundResponseObj : BasePagingResponseObj<MineGetMyOrderDetailsDataObj>() {
}
