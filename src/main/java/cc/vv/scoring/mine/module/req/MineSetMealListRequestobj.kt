/*
 * Carries venueId, packageId, cityId and an Int ascompanyCard, all nullable and null until a
 * caller sets them.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineSetMealListRequestobj : BaseRequestObj(){
    var venueId: String? = null
    var packageId: String? = null
    var ascompanyCard: Int? = null
    var cityId : String? = null
}
