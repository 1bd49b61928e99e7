/*
 * Describes one court of a venue: its state, type, busy and idle prices and whole-venue flag, plus
 * two selection flags kept beside the server fields.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class VenueChangDiData : BaseEntityObj() {
    var id: String? = null
    /**
     * The busy price is a String but the idle price is an Int, so the two are not compared
     * directly.
     */
    var courtName: String? = null
    /**
     * 0可用,1锁定,2不可用
     */
    var courtState: Int? = null
    /**
     * 0全场,1半场,2三分线
     */
    var courtType: Int? = null
    /**
     * 忙时价
     */
    var aswholeTake: String? = null
    /**
     * 闲时价
     */
    var idle: Int? = null
    /**
     * 1可整馆,0不可
     */
    var asMobileMuti: Int? = null

    /**
     * This is a nullable flag that starts as false; a check written as == true treats null as
     * unselected.
     */
    var isTextSelect: Boolean? = false

    var isSelected: Boolean? = false
}
