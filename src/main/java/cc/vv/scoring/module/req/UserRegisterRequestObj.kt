/*
 * Registration request whose account, password, code and device token stay null until set, while
 * type starts at 1.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 模型 -> 注册数据请求
 */
class UserRegisterRequestObj:BaseRequestObj(){
    var account:String?= null
    var password:String?= null
    var code:String?= null
    var deviceToken:String? = null
    var type:Int = 1
}
