/*
 * Binds BaseResponseObj's type parameter to Int and declares no members of its own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

class MineGetMyPointsResponseObj : BaseResponseObj<Int>() {
}
