/*
 * Carries cardId, account and packageId as nullable strings, all of them null by default.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineVipRechargeRequestObj : BaseRequestObj() {
    var cardId: String? = null
    var account: String? = null
    var packageId: String? = null
}
