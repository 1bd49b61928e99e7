/*
 * Carries a request to hold a tournament, with the event name and remark, the host and its contact
 * phone, the user and two area ids.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class BiddingTournamentRequestObj : BaseRequestObj() {
    var userId: String? = null
    var eventName: String? = null
    var host: String? = null
    var contact: String? = null
    var hostphone: String? = null
    var eventRemark: String? = null
    var areaId: String? = null
    var pareaId: String? = null
}
