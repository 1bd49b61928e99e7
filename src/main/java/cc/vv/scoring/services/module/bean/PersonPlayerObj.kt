/*
 * Represents a roster player with a selection flag and running score and foul totals. Equality and
 * hashing use only the name and id.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class PersonPlayerObj: BaseEntityObj() {

    var teamType: Int? = null
    var playerNumber: String? = null
    var playerName: String? = null
    var playerId: String? = null
    var playPhone: String? = null
    /**
     * Non-null and false by default, so a fresh player starts unselected.
     */
    var isSelecter = false //是否选中

    var scoingNumber: Int? = 0 //个人累计得分
    var foulNumber: Int? = 0 //个人累计犯规数

    /**
     * Leaves out the selection flag and both totals, so log output shows identity fields only.
     */
    override fun toString(): String {
        return "PersonPlayerObj(teamType=$teamType, playerNumber=$playerNumber, playerName=$playerName, playerId=$playerId, playPhone=$playPhone)"
    }


    /**
     * Two objects with the same name and id are equal even if number, team or totals differ, so
     * list lookups and sets treat them as one player.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PersonPlayerObj

        if (playerName != other.playerName) return false
        if (playerId != other.playerId) return false

        return true
    }

    /**
     * Uses the same two fields as equals, with null hashing as 0, so equal objects always get
     * equal hash codes.
     */
    override fun hashCode(): Int {
        var result = playerName?.hashCode() ?: 0
        result = 31 * result + (playerId?.hashCode() ?: 0)
        return result

    }
}
