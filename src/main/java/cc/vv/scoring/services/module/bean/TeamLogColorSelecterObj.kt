package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class TeamLogColorSelecterObj : BaseEntityObj() {
    var teamId: Int? = null  // 球队id
    var teamName: String? = null  // 球队名字
    /**
     * Defaults to false, so a newly built object starts unselected.
     */
    var isSelecter: Boolean = false //是否选中
}
