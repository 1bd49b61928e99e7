/*
 * Data holder for one starting player, with identity, numbers, state, height, team and position
 * IDs, and scoring and foul counts. Only isSelect is non-null and defaults to false. Every other
 * field starts as null.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 首發球員的物件
 */
class GameFirstTeamPlayerObj : BaseEntityObj() {
    var temNumber: String? = null
    var id: String? = null
    var name: String? = null
    var number: String? = null
    var state: Int? = null
    var play: Boolean? = null
    var end: Boolean? = null
    var height: Int? = null
    var createDate: Long? = null
    var scoingNumber: Int? = null
    var faceUrl: String? = null
    var phone: String? = null
    var teamColorType: Int? = null
    var positionID: Int? = null
    var teamId: String? = null
    var foulNumber: Int? = null
    var isSelect: Boolean = false
}
