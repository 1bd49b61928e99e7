/*
 * Login request whose type defaults to 1; account, password and deviceToken start null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseRequestObj

class LoginRequestObj : BaseRequestObj() {

    var deviceToken: String? = null
    var type: Int = 1
    var account: String? = null
    var password: String? = null
}
