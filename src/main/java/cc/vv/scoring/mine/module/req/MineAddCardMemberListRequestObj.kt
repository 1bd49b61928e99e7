/*
 * Request carrying a list of MineAddMemberListBean entries; a null list is distinct from an empty
 * one.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj
import cc.vv.scoring.mine.module.bean.MineAddMemberListBean

class MineAddCardMemberListRequestObj : BaseRequestObj() {
    var memberList: List<MineAddMemberListBean>? = null
}
