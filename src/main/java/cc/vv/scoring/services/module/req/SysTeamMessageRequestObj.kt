/*
 * A request object that adds a nullable userId, null until set, to BaseRequestObj.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class SysTeamMessageRequestObj : BaseRequestObj() {
    var userId: String? = null
}
