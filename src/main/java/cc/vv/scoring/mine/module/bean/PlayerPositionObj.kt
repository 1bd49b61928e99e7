/*
 * Pairs a position name with its numeric id; both are nullable.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class PlayerPositionObj:BaseEntityObj() {
    var name: String? = null
    var positionId: Int? = null
}
