/*
 * Holds one team's entry in a color picker: its id and name, whether it is chosen, and whether it
 * may be chosen.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class TeamLogColorSelecterObj : BaseEntityObj() {
    var teamId: Int? = null  // 球队id
    var teamName: String? = null  // 球队名字
    var isSelecter: Boolean = false //是否选中
    /**
     * This is an alias with no storage of its own, so it and isSelecter always hold the same
     * value.
     */
    var isSelected: Boolean //同 isSelecter
        get() = isSelecter
        set(value) { isSelecter = value }
    var isEnabled: Boolean = true //是否可选（另一侧已选的颜色不可选）
}
