package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class LoginRequestObj : BaseRequestObj() {
    /**
     * account : string
     * code : string
     * password : string
     * type : 0
     */

    var account: String? = null
    var code: String? = null
    var password: String? = null
    /**
     * deviceToken is sent but is missing from the list above.
     */
    var deviceToken: String? = null
    var type: Int = 1
}
