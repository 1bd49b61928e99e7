/*
 * Describes a selectable date option; isSelected starts false, while id and name start null.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 赛事时间的bean*/
class DateObj : BaseEntityObj() {
    var id: Int? = null     // 1
    var name: String? = null // 本周
    var isSelected: Boolean = false
}
