/*
 * Binds BaseResponseObj's type parameter to a List of MineGetVenueFeeInfoBean, with no added
 * members.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGetVenueFeeInfoBean

class MineGetVenueFeeInfoResponseObj : BaseResponseObj<List<MineGetVenueFeeInfoBean>>() {
}
