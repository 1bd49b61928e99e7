/*
 * Request carrying openId, newOpenId, unionId and device token, each null until set, and a
 * non-null type defaulting to 1.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 模型 -> 微信是否绑定手机号请求对象
 */
class WxIsBindRequestObj:BaseRequestObj() {
     var openId:String? = null
     var deviceToken:String? = null
     var type:Int = 1
     var newOpenId:String?= null
     var unionId:String? = null
}
