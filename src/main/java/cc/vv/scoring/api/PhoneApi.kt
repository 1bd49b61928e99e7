/*
 * Lists the phone client's server endpoints for login, registration, verification codes, account
 * binding, user info, version checks, start ads and face data, each built by appending a path to
 * the base address.
 */
package cc.vv.scoring.api

import cc.vv.baselibrary.api.BaseUrl

/**
 * The new-number binding flow spans two entries, a code request and then the edit-mobile call, as
 * their step comments mark.
 */
object PhoneApi {

    /**
     * Captured when this object is first used, and every URL below is a val, so all stay fixed
     * from then on.
     */
    private val IP = BaseUrl.getBaseUrl() //接口ip
    //手机登录
    val phoneLogin = IP + "/client/score/login"
    //获取注册验证码
    val getZhuCeCode = IP + "/client/score/getRegCode"
    //获取验证码  修改密码
    val getXiuGaiMiMaCode = IP + "/client/score/getPwdCode"
    //用户注册
    val userRegisterUrl = IP + "/client/score/register"

    ///app 端获取token
    val getToken = IP + "/client/score/getToken"
    ///修改密码
    val changePsdUrl = IP + "/client/score/setPassword"
    //获取  用户是否是绑定了手机号
    val wxIsBindUrl = IP + "/client/score/isbind"
    //获取绑定验证码
    val getWxBindCodeUrl = IP + "/client/score/getBindCode"
    //微信绑定手机号  账号密码登录
    val wxBindPhoneNumUrl = IP + "/client/score/bindAccount"

    //第一步  绑定手机号  获取验证码
    val newBindPhoneGetCode = IP + "/client/score/send-edit-mobile-code"
    //验证码登录  获取验证码
    val codeLogin = IP + "/client/score/send-mobile-login-code"
    //验证码登录
    val codeLoginSuccess = IP + "/client/score/mobile-login-code"

    //第二歩  绑定手机号
    val newBindPhoneNumber = IP + "/client/score/edit-mobile"

    //校验验证码
    val checkCode = IP + "/client/score/verify-code"

    //手机端查看用户信息
    val userInfo = IP + "/client/score/user-detail"

    ///检查版本是否需要更新
    val checkUpdata = IP + "/client/version/new-first-verion"
    ///获取启动广告
    val getStartAdvertisment = IP + "/client/advertisment/getStartAdvertisment"

    ///添加录入时候的人脸识别数据
    val addFaceData = IP + "/client/facemachine/addFaceData"
    ///删除录入时候的人脸识别数据
    val delFaceData = IP + "/client/facemachine/delFaceData"

}
