/*
 * Describes a match between team A and team B, with a name, sponsor, sponsor id and logo for each
 * team, plus date, place, rule, section and display settings; unlike the other request classes it
 * extends BaseEntityObj.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineCreateGameRequestObj : BaseEntityObj() {
    var counterID: String? = null
    var state: Int? = null
    var delState: Int? = null
    var eventid: String? = null
    var teamAID: String? = null
    var teamBID: String? = null
    var matchDate: Long? = null
    /**
     * Defaults to 1 rather than null, so a fresh instance already carries that value.
     */
    var isfullGame: Int? = 1
    var ruleID: String? = null
    var areaId: Int? = null
    var pareaId: Int? = null
    var currentSection: Int? = null
    var matchSponsor: String? = null
    var matchSponsorLogo: String? = null
    var matchSponsorId: String? = null
    var matchPlace: String? = null
    var id: String? = null
    var teamAName: String? = null
    var teamASponsor: String? = null
    var teamASponsorId: String? = null
    var teamASponsorLogo: String? = null
    var teamBName: String? = null
    var teamBSponsor: String? = null
    var teamBSponsorId: String? = null
    var teamBSponsorLogo: String? = null
    /**
     * These four display flags default to true rather than null.
     */
    var isshowMistake: Boolean? = true
    var isshowSTL: Boolean? = true
    var isshowAST: Boolean? = true
    var isshowBLK: Boolean? = true
    /**
     * Non-nullable with a default of 1, so unlike every other field here it can never be null.
     */
    var numberRule: Int = 1

}
