/*
 * Holds one player's data plus a local selection flag. Equality and hashing use only id, so two
 * instances with the same id match in sets and list lookups.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineGameFirstTeamPlayerObj : BaseEntityObj()  {

    /**
     * 队员上场号码
     */
    var temNumber: String?=null
    /**
     * 1未上场 2首发上场
     */
    var state: Int?=null
    var createDate: Long?=null
    var id: String?=null
    var play: Boolean?=null
    var end: Boolean?=null
    var faceUrl: String?=null
    var name: String?=null
    var number: String?=null
    var height: Int?=null
    var phone: String?=null
    var isSelect=false //默认没选中
    /**
     * 1 中锋C
     * 2大前锋PF
     * 3小前锋SF
     * 4得分后卫SG
     * 5组织后卫PG
     */
    var positionID: Int?=null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the javaClass comparison, an instance of a subclass never equals an instance
        // of this class.
        if (javaClass != other?.javaClass) return false
        other as MineGameFirstTeamPlayerObj
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return id?.hashCode()?:0
    }


}
