/*
 * Request to initialise a match's data from its game id, with a type, a list of member ids and two
 * free-text payloads.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

import java.util.ArrayList

/**
 * 根据比赛id初始化比赛数据
 */

class MatchInfoRequestObj : BaseRequestObj() {
    var gameId: String? = null
    var type: Int? = null
    var memberList: ArrayList<String>? = null
    var contentJson: String? = null
    var gameDetail: String? = null

    /**
     * The text lists contentJson, gameId, memberList and type, but it leaves out gameDetail.
     */
    override fun toString(): String {
        return "MatchInfoRequestObj(contentJson=$contentJson,gameId=$gameId, memberList=$memberList, type=$type)"
    }
}
