/*
 * Reports timing for every player in a match for one period type, with one entry for each player
 * and a single time value.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj
import cc.vv.scoring.services.module.bean.PlayerTimeBean

/**
 * 所有球员的时间
 */

class ServicePlayersTimeParamRequestObj: BaseRequestObj()  {
    var matchId: String? = null  // 比赛id
    var type: Int? = null    // 时段类型，1 暂停，2 局间，3为半场休息，4加时，5中场休息，6严重犯规,7技术犯规
    var timelist: List<PlayerTimeBean>? = null
    var time: Long? = null
}
