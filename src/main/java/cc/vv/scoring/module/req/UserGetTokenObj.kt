/*
 * Request object carrying only an account string, which stays null until a caller sets it.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class UserGetTokenObj:BaseRequestObj() {
    var account:String? = null
}
