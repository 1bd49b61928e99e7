/*
 * Carries a cityId and a name, both nullable strings that default to null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineVenueChangGuanRequestObj : BaseRequestObj() {
    var cityId: String? = null
    var name: String? = null
}
