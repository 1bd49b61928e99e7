/*
 * Carries one cardId, which stays null until a caller assigns it.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineMemberListRequestObj : BaseRequestObj() {
    var cardId: String? = null
}
