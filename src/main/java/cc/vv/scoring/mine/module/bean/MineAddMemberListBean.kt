/*
 * Links a cardId to a userId, both nullable strings that start null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineAddMemberListBean : BaseEntityObj() {

    var cardId: String? = null
    var userId: String? = null
}
