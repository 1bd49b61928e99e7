/*
 * Binds BasePagingResponseObj's type parameter to MineGetMyOrderDetailsDataObj, reusing the
 * element type of the order page responses.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

class MineGetMyRecordsHistoryResponseObj : BasePagingResponseObj<MineGetMyOrderDetailsDataObj>() {
}
