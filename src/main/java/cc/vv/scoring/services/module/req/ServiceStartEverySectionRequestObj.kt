/*
 * Starts one numbered section of the given match.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceStartEverySectionRequestObj : BaseRequestObj() {
    var matchId: String? = null   // 比赛id
    var section: Int? = null      // 第几节  1，2,3,4,5,6,7
}
