/*
 * Holds a playing position as a name and an integer type code.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class PlayLocationObj : BaseEntityObj() {
    var name: String? = null
    var type: Int? = null//位置

}
