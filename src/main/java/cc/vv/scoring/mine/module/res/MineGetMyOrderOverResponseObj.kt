/*
 * Binds BasePagingResponseObj's type parameter to MineGetMyOrderDetailsDataObj, the element type
 * shared with the other order responses here.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

class MineGetMyOrderOverResponseObj : BasePagingResponseObj<MineGetMyOrderDetailsDataObj>() {
}
