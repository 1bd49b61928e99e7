/*
 * Extends BaseEntityObj rather than BaseRequestObj and adds only a nullable id.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineVideoPlayCountObj : BaseEntityObj() {
    var id: String? = null
}
