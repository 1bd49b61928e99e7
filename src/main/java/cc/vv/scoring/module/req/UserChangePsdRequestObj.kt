/*
 * Request holding account, new password and code strings, each null until a caller assigns it.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 模型 -> 忘记密码请求对象
 */
class UserChangePsdRequestObj:BaseRequestObj() {
     var account:String? = null
     var newPassword:String? = null
     var code:String?= null
}
