/*
 * Mutable holder for one game's state: the match id, its MatchObj and GameRuleObj, and a parallel
 * set of fields for team A and team B, whose scores and counts start at zero.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class BeainGameObj : BaseEntityObj {
    constructor() : super(){

    }

    var matchId : String? = null
    var match : MatchObj? = null
    var rule : GameRuleObj? = null
    var ispause : Boolean?= null

    var teamAId : String? = null
    var teamAName : String? =null
    var teamALogo : String? =null
    /**
     * Nullable though it starts at 0, so code that reads it must still handle a null set later.
     */
    var teamAScore : Int? = 0

    /** 暂停次数  */
    var teamAZTCount : Int? = 0
    /** 犯规次数  */
    var teamAFGCount : Int? = 0

    var teamBId : String? = null
    var teamBName : String? =null
    var teamBLogo : String? = null
    var teamBScore : Int? = 0

    /** 暂停次数  */
    var teamBZTCount : Int? = 0
    /** 犯规次数  */
    var teamBFGCount : Int? =0

    var currentSection : Int? = 1

    var isendSection : Boolean?=null

    var isfullGame : Int? = 1

    var pauseTime : Int?=0
}
