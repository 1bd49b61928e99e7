/*
 * Request object carrying a scoreboard state: two mirrored sets of logo, name, score, foul and
 * time-out fields prefixed m and c, plus progress, remaining time, direction, message, state and
 * change flags.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseRequestObj

class SynachTvRequestObj :BaseRequestObj() {

    var mlogo: String? = null
    var mname: String? = null
    var mscore: Int? = null
    var mfoul: Int? = null
    var mtimeOut: Int? = null

    var clogo: String? = null
    var cname: String? = null
    var cscore: Int? = null
    var cfoul: Int? = null
    var ctimeOut: Int? = null

    var progress: Int? = null
    var remainingTime: Long? = null
    var direction: Int?=null
    var time: Int? = null
    var message: String? = null
    var state: Int? = null
    var changePro: Boolean? = null
    var changeDir: Boolean? = null
    var changeTime: Boolean? = null

    /**
     * Defaults to 0, while every other field starts null.
     */
    var ispause:Int? = 0
}
