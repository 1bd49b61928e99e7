/*
 * Names the user account and the game whose match record is removed.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class DelMatchRecordRequestObj : BaseRequestObj() {
    var mobile: String? = null  // 用户账号
    var gameId: String? = null   // 比赛id
}
