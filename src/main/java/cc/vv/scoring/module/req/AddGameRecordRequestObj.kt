package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class AddGameRecordRequestObj : BaseRequestObj() {
    /**
     * counterID : string
     * hasScore : true
     * id : string
     * matchID : string
     * number : 0
     * playerID : string
     * recordItem : string
     * score : string
     * section : 0
     * teamID : string
     */

    var counterID: String? = null
    var hasScore: Boolean? = null
    var id: String? = null
    var matchID: String? = null
    /**
     * number and section are strings here, though the list above shows 0 and
     * ChangePeopleRequestObj uses Int.
     */
    var number: String? = null
    var playerID: String? = null
    var recordItem: String? = null
    var score: String? = null
    var section: String? = null
    var teamID: String? = null
    var recordTime: Int? = null    //记录时间


    /**
     * id and recordTime are left out of this text.
     */
    override fun toString(): String {
        return "AddGameRecordRequestObj(counterID=$counterID, hasScore=$hasScore, matchID=$matchID, number=$number, playerID=$playerID, recordItem=$recordItem, score=$score, section=$section, teamID=$teamID)"
    }
}
