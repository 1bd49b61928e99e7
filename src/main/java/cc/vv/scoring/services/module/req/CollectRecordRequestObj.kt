/*
 * Names the user account and the game whose record is being collected.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class CollectRecordRequestObj : BaseRequestObj() {
    var mobile: String? = null  // 用户账号
    var gameId: String? = null   // 比赛id
}
