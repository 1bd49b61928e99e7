/*
 * Describes a selectable match status; isSelected starts false, while id and name start null.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 赛事状态的bean*/
class StatusObj : BaseEntityObj() {
    var id: Int? = null   //1
    var name: String? = null // 进行中
    var isSelected: Boolean = false
}
