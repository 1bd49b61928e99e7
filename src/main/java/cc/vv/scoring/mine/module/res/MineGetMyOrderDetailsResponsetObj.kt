/*
 * Binds BaseResponseObj's type parameter to MineGetMyOrderDataObj, a single object rather than a
 * page.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDataObj

class MineGetMyOrderDetailsResponsetObj : BaseResponseObj<MineGetMyOrderDataObj>() {
}
