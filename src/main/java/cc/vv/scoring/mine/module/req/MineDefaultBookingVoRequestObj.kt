/*
 * Carries latitude and longitude, each null until a caller assigns it.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineDefaultBookingVoRequestObj : BaseRequestObj() {
    var latitude: Double? = null
    var longitude: Double? = null
}
