package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * Carries the user id together with the mobile number.
 */
class GetNewBindPhoneCodeRequestObj : BaseRequestObj() {
    /**
     * mobile : string
     * id : string
     */

    var mobile: String? = null  //手机号码
    var id: String? = null  //用户id
}
