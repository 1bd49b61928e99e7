/*
 * Runnable singleton that toasts that this team's foul count reached its limit.
 */
package cc.vv.scoring.activity.pad

import cc.vv.baselibrary.util.LKToastUtil

object IPadOperationActivityOnItemChildClick1 : Runnable {
    override fun run() {
        LKToastUtil.showToastShort("该球队犯规次数已达上限")
    }
}
