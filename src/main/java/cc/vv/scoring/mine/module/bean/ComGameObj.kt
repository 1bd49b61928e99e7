/*
 * Mutable match record with no logic of its own: two mirrored team groups (A and B, each with id,
 * name, sponsor, sponsor id and logo, logo and score), plus match state, date, place, sponsor and
 * rule fields. Scores and numberRule are plain Strings, so the numeric and object-shaped samples
 * above arrive as text that callers must convert.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ComGameObj : BaseEntityObj() {

    var id: String? = null
    var matchState: Int? = null
    var matchDate: Long? = null
    var matchPlace: String? = null
    var teamAId: String? = null
    var teamAName: String? = null
    var teamASponsor: String? = null
    /**
     * teamAScore : 0
     */
    var teamAScore: String? = null
    var teamBId: String? = null
    var teamBName: String? = null
    var teamBSponsor: String? = null
    /**
     * teamBScore : 0
     */
    var teamBScore: String? = null
    /**
     * matchSponsor : 活动发起方
     */
    var matchSponsor: String? = null
    /**
     * numberRule : {"numAccord":1,"number":1,"customContent":""}
     */
    var numberRule: String? = null
    var teamALogo: String? = null
    var teamBLogo: String? = null
    var matchSponsorId: String? = null
    var matchSponsorLogo: String? = null
    var counter: String? = null
    var teamASponsorId: String? = null
    var teamASponsorLogo: String? = null
    var teamBSponsorId: String? = null
    var teamBSponsorLogo: String? = null
    /**
     * hasFirstPlay : true
     */
    var hasFirstPlay: Boolean? = null
    var eventRule: String? = null
    /**
     * hasGiveUp : 1
     */
    var hasGiveUp: Int? = null

    /**
     * Left null until assigned, like every other property in this class.
     */
    var giveUpId :String? = null
}
