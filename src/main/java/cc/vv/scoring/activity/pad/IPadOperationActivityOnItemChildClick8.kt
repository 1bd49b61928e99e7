/*
 * Runnable singleton that toasts that this player's foul count reached its limit.
 */
package cc.vv.scoring.activity.pad

import cc.vv.baselibrary.util.LKToastUtil

object IPadOperationActivityOnItemChildClick8 : Runnable {
    override fun run() {
        LKToastUtil.showToastShort("该球员犯规次数已达上限")
    }
}
