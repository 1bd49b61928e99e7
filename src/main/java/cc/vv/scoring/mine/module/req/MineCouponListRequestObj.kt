package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineCouponListRequestObj : BaseRequestObj() {
    /**
     * Only userId is carried; it starts null and is not checked.
     */
    var userId: String? = null

}
