package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class NewBindPhoneRequestObj : BaseRequestObj() {
    /**
     * code : string
     * id : string
     * mobile : string
     */

    var code: String? = null
    /**
     * Same id and mobile as GetNewBindPhoneCodeRequestObj, plus the code.
     */
    var id:String? = null
    var mobile:String? = null
}
