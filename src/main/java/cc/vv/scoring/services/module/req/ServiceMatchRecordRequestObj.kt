/*
 * Holds one scoring record of a match: the counter, player and team ids, the section, the record
 * item and the score.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 比赛记录明细
 */

class ServiceMatchRecordRequestObj : BaseRequestObj() {
    var matchID: String? = null
    var counterID: String? = null
    var playerID: String? = null
    /**
     * This is a nullable Boolean, so an unset value stays null rather than false.
     */
    var hasScore: Boolean? = null
    var section: Int? = null
    var recordItem: String? = null // 记录项
    var score: Int? = null
    var id: String? = null   // 修改时传入
    var teamID: String? = null  // 参赛组员id
}
