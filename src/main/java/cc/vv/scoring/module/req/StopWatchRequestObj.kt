/*
 * Request body with an id, an ispause flag and a pauseTime, each null by default.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class StopWatchRequestObj : BaseRequestObj() {
    var id: String? = null
    var ispause: Boolean? = null
    var pauseTime: Int? = null
}
