/*
 * Holds one league event: id, num, logo, name, a state code from 0 to 2 as noted below, parea and
 * area strings, and start and end dates as Long values.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class LeagueObj : BaseEntityObj() {

    var id: String? = null
    var num: String? = null
    var eventLogo: String? = null
    var eventName: String? = null

    /**
     * 0.未开始 1.进行中 2.已结束
     */
    var state: Int? = null
    /**
     * parea : 210000
     */
    var parea: String? = null
    var area: String? = null
    var matchStartDate: Long? = null
    var matchEndDate: Long? = null
}
