/*
 * Sends a longitude and a latitude, both nullable Doubles, to look up a default booking.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ServiceDefaultBookingVoRequestObj : BaseRequestObj() {
    var longitude: Double? = null
    var latitude: Double? = null
}
