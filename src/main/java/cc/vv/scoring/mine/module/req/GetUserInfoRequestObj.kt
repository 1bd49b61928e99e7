/*
 * Request naming a user by its String id, which starts null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class GetUserInfoRequestObj : BaseRequestObj() {

    var id: String? = null
}
