/*
 * Binds BasePagingResponseObj's type parameter to MineGetMyOrderDetailsDataObj; structurally
 * identical to the other order page responses here.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

class MineGetMyOrderResponseObj : BasePagingResponseObj<MineGetMyOrderDetailsDataObj>() {
}
