/*
 * Request body with a nullable match id and a non-null section that starts at 1.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class StartSectionRequestObj:BaseRequestObj() {
    var matchId: String? = null
    var section: Int = 1
}
