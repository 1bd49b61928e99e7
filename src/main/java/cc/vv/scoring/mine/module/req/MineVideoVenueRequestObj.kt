/*
 * Carries a single nullable userId, which stays null until a caller sets it.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineVideoVenueRequestObj : BaseRequestObj() {
    var userId: String? = null
}
