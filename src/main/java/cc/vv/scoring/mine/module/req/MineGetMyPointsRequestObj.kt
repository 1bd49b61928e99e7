/*
 * Carries only a userId, which stays null unless a caller assigns it.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetMyPointsRequestObj : BaseRequestObj() {
    var userId: String? = null
}
