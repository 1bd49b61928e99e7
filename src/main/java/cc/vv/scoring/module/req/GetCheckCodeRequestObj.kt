package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 获取验证码
 * @param mobile 电话
 * @param code 验证码
 */
class GetCheckCodeRequestObj:BaseRequestObj(){
    var mobile: String? = null
    /**
     * Both fields start null; nothing here checks their format.
     */
    var code: String? = null
}
