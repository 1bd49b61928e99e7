/*
 * Carries a cardId and userId pair, both nullable and null by default.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineDeleterCardMemberRequestObj : BaseRequestObj() {
    var cardId : String? = null
    var userId : String? = null
}
