/*
 * Mutable holder for WeChat user profile fields; every string starts null and sex starts at 0.
 */
package cc.vv.scoring.bean

/**
 * 请求微信返回数据
 */
class WXLoginInfo {
    var openid: String? = null
    var nickname: String? = null
    var sex: Int = 0
    var language: String? = null
    var city: String? = null
    var province: String? = null
    var country: String? = null
    var headimgurl: String? = null
    var unionid: String? = null

}
