/*
 * Mutable data holder for creating a game. It carries team IDs and names, rule settings, and
 * sponsor name, logo and ID triples for the match and for each team. It also holds the date,
 * place, display flags, and state and area fields. Every property is nullable and starts as null,
 * so an unset value stays distinct from zero or false.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 基本建立比賽
 */
class BaseCreateGameRequestObj : BaseEntityObj() {
    var teamAID: String? = null
    var teamBID: String? = null
    var teamAName: String? = null
    var teamBName: String? = null
    var numberRule: Int? = null
    var ruleID: String? = null
    var isfullGame: Int? = null
    var matchSponsor: String? = null
    var matchSponsorLogo: String? = null
    var matchSponsorId: String? = null
    var teamASponsor: String? = null
    var teamASponsorLogo: String? = null
    var teamASponsorId: String? = null
    var teamBSponsor: String? = null
    var teamBSponsorLogo: String? = null
    var teamBSponsorId: String? = null
    var matchDate: Long? = null
    var matchPlace: String? = null
    var isshowMistake: Boolean? = null
    var isshowAST: Boolean? = null
    var isshowBLK: Boolean? = null
    var isshowSTL: Boolean? = null
    var counterID: String? = null
    var currentSection: Int? = null
    var state: Int? = null
    var delState: Int? = null
    var eventid: String? = null
    var id: String? = null
    var areaId: Int? = null
    var pareaId: Int? = null
}
