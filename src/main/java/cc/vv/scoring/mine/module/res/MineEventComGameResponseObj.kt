/*
 * Binds BasePagingResponseObj's type parameter to ComGameObj, the same element type
 * MineComGameResponseObj uses.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.ComGameObj

class MineEventComGameResponseObj : BasePagingResponseObj<ComGameObj>() {
}
