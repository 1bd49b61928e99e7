/*
 * Pairs a cardId with a search string, both null until assigned.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineSearchCardMemberRequestObj : BaseRequestObj() {
    var cardId : String? = null
    var search : String? = null
}
