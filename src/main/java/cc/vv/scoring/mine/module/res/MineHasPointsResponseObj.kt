/*
 * Binds BaseResponseObj's type parameter to MineGetMyPointsDataObj and declares no members of its
 * own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGetMyPointsDataObj

class MineHasPointsResponseObj : BaseResponseObj<MineGetMyPointsDataObj>() {
}
