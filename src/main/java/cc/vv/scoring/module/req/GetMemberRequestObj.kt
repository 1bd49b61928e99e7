/*
 * Request body with nullable match and team ids and an isPlay flag that cannot be null and starts
 * true.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class GetMemberRequestObj : BaseRequestObj() {

    /**
     * matchId : string
     * teamId : string
     */

    var matchId: String? = null
    var teamId: String? = null
    var isPlay: Boolean = true      //是否是首发
}
