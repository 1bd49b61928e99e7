/*
 * BaseRequestObj with nullable fields for a venue id, a type, a start timestamp and a duration.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class VenueChangDiRequestObj : BaseRequestObj() {
    var venueId: String? = null
    var type: Int? = null
    var startTime: Long? = null//开始时间戳
    var scheduledTime: Int? = null//时长
}
