package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class BindPhoneRequestObj : BaseRequestObj() {
    /**
     * account : string
     * code : string
     * deviceToken : string
     * newOpenId : string
     * nickName : string
     * openId : string
     * type : 0
     * unionId : string
     */

    var account: String? = null
    var code: String? = null
    var deviceToken: String? = null
    var newOpenId: String? = null
    var nickName: String? = null
    var openId: String? = null
    /**
     * Defaults to 1, although the list above shows 0; LoginRequestObj uses the same default.
     */
    var type: Int = 1
    var unionId: String? = null
}
