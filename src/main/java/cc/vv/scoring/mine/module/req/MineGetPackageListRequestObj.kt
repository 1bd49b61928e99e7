/*
 * Carries a userId and an Int memberType, both null until set.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineGetPackageListRequestObj : BaseRequestObj() {
    var userId: String? = null
    var memberType: Int? = null
}
