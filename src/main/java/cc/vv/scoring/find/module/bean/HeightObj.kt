/*
 * Holds a height option as an integer type code and a display name.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/** 身高的bean*/
class HeightObj : BaseEntityObj() {
    var typeHeight: Int? = null
    var heightName: String? = null
}
