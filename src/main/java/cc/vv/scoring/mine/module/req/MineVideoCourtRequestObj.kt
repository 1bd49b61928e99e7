/*
 * Carries courtId and recordId as nullable strings that start out null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineVideoCourtRequestObj : BaseRequestObj() {
    var courtId: String? = null
    var recordId: String? = null
}
