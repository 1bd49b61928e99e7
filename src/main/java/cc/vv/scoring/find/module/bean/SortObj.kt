/*
 * Holds a sort option as an integer type code and a display name.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 排序的bean*/
class SortObj : BaseEntityObj() {
    var typeSort: Int? = null
    var sortName: String? = null
}
