/*
 * Request body with a single match id field, null by default.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class EndGameRequestObj : BaseRequestObj() {
    var matchId: String? = null
}
