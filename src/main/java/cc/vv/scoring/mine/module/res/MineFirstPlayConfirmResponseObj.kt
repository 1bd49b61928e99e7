/*
 * Binds BaseResponseObj's type parameter to Boolean, adding nothing beyond the base class.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineFirstPlayConfirmResponseObj : BaseResponseObj<Boolean>() {
}
