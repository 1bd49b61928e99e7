/*
 * Wraps account, login, WeChat-binding, phone-rebinding, version-check, advert and face-data calls
 * as methods on one object. Each method copies its arguments into a fresh request bean and picks a
 * PhoneApi endpoint and the response class to parse into. It then hands these to the shared
 * getRequest, postRequest or postFileRequest helper, with a boolean flag and, for most calls, a
 * raw-JSON Settings. Only the two face-data methods return anything. The only shared state read is
 * BaseNewApplication.DEVICETOKEN, which is attached only when it is non-empty.
 */
package cc.vv.scoring.server

import android.text.TextUtils

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.request.AdvertismentRequestObj
import cc.vv.baselibrary.bean.response.AdvertismentResponseObj
import cc.vv.baselibrary.http.BaseHttpRequest.getRequest
import cc.vv.baselibrary.http.BaseHttpRequest.postFileRequest
import cc.vv.baselibrary.http.BaseHttpRequest.postRequest
import cc.vv.baselibrary.util.download.request.AppVersionCheckingRequestObj
import cc.vv.baselibrary.util.download.response.AppVersionCheckingResponseObj
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.scoring.api.PhoneApi
import cc.vv.scoring.mine.module.req.MineAddFaceDataRequestObj
import cc.vv.scoring.bean.response.MineAddFaceDataReponseObj
import cc.vv.scoring.mine.module.res.MineDeleterFacePayReponseObj
import cc.vv.scoring.module.req.BindPhoneRequestObj
import cc.vv.scoring.module.req.GetCheckCodeRequestObj
import cc.vv.scoring.module.req.GetNewBindPhoneCodeRequestObj
import cc.vv.scoring.module.req.GetZhuCeCodeRequestObj
import cc.vv.scoring.module.req.LoginRequestObj
import cc.vv.scoring.module.req.NewBindPhoneRequestObj
import cc.vv.scoring.module.req.UserChangePsdRequestObj
import cc.vv.scoring.module.req.UserGetTokenObj
import cc.vv.scoring.module.req.UserRegisterRequestObj
import cc.vv.scoring.module.req.WxIsBindRequestObj
import cc.vv.scoring.module.resp.ChangePsdResponseObj
import cc.vv.scoring.module.resp.GetCheckCodeResponsObj
import cc.vv.scoring.module.resp.GetCodeLoginResponseObj
import cc.vv.scoring.module.resp.GetNewBindPhoneCodeResponseObj
import cc.vv.scoring.module.resp.GetXiuGaiPsdCodeResponseObj
import cc.vv.scoring.module.resp.GetZhuCeResponseObj
import cc.vv.scoring.module.resp.NewBindPhoneResponseObj
import cc.vv.scoring.module.resp.PhoneAppMainResponseObj
import cc.vv.scoring.module.resp.PhoneLoginResponseObj
import cc.vv.scoring.module.resp.UserGetTokenResponseObj
import cc.vv.scoring.module.resp.WxIsBindResponseObj

import java.net.URLEncoder

/**
 * Holds no fields of its own; every method builds a new request object, so one call leaves nothing
 * behind for the next.
 */
object PhoneServer {
    /**
     * 手机验证码登录
     * @param mobile 手机号
     * @param code 验证码
     * @param isShowLoading 传true时显示loading图片,false不显示
     */
    fun login(mobile: String, code: String, isShowLoading: Boolean = false) {
        // Both arguments must be non-empty; otherwise the method returns without sending any
        // request, and the caller gets no error.
        if (mobile.isNotEmpty() && code.isNotEmpty()) {
            val pamars = LoginRequestObj()
            pamars.account = mobile
            // The code argument is stored in the password field here, whereas getCodeLoginSuccess
            // puts its code into the code field.
            pamars.password = code
            // TextUtils.isEmpty is true for null or zero length, so the device token is copied
            // only when one exists; otherwise the field stays unset.
            if (!TextUtils.isEmpty(BaseNewApplication.DEVICETOKEN)) {
                pamars.deviceToken = BaseNewApplication.DEVICETOKEN
            }
            // The same constant type value is set in every request in this object that also
            // carries the device token.
            pamars.type=1;
            // The spread operator passes the single raw-JSON Settings into the helper's vararg
            // parameter; the fourth argument is the loading flag described in the comment above.
            postRequest(PhoneApi.phoneLogin,pamars,PhoneLoginResponseObj::class.java,isShowLoading,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
        }
    }

    /**
     * 发送注册验证码
     * @param account 手机号
     * @param token 图形验证Token
     */
    fun getRegisterCode(account: String, token: String) {
        var loadingDialog = GetZhuCeCodeRequestObj()
        loadingDialog.account = account
        // The token is percent-encoded as UTF-8 before it goes into the GET request, so for
        // example "a b+c" becomes "a+b%2Bc"; getForgetCode and getBindCode encode it the same way.
        loadingDialog.token = URLEncoder.encode(token, "UTF-8")
        getRequest(PhoneApi.getZhuCeCode,loadingDialog,GetZhuCeResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }


    /**
     * 忘记密码获取验证码
     * @param account 手机号
     * @param token 图形验证Token
     */
    fun getForgetCode(account: String, token: String) {
        var loadingDialog = GetZhuCeCodeRequestObj()
        loadingDialog.account = account
        loadingDialog.token = URLEncoder.encode(token, "UTF-8")
        // Uses the same request class as getRegisterCode; only the endpoint and the response class
        // differ.
        getRequest(PhoneApi.getXiuGaiMiMaCode,loadingDialog,GetXiuGaiPsdCodeResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }



    /**
     * 注册
     * @param account 账号
     * @param code 验证码
     * @param psd 密码
     */
    fun userRegister(account: String?, code: String?, psd: String?) {
        val reqpamars = UserRegisterRequestObj()
        reqpamars.account = account
        reqpamars.code = code
        reqpamars.password = psd
        if (!TextUtils.isEmpty(BaseNewApplication.DEVICETOKEN)) {
            reqpamars.deviceToken = BaseNewApplication.DEVICETOKEN
        }
        reqpamars.type=1;
        // Registration is parsed into the same response class as login, so the same handling can
        // consume both.
        postRequest(PhoneApi.userRegisterUrl,reqpamars,PhoneLoginResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 修改密码
     * @param account 用户账号
     * @param code 验证码
     * @param psd 密码
     */
    fun userChangePsd(account: String?, code: String?, psd: String?) {
        val reqpamars = UserChangePsdRequestObj()
        reqpamars.account = account
        reqpamars.code = code
        // The psd argument goes into newPassword, not password as in userRegister.
        reqpamars.newPassword = psd
        postRequest(PhoneApi.changePsdUrl,reqpamars,ChangePsdResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 拿到图形验证Token
     * @param account 用户账号
     */
    fun userGetToken(account: String?) {
        val reqpamars = UserGetTokenObj()

        // The account is joined to the URL by plain string concatenation, so a null account
        // produces the literal text "account=null". The request object carries no fields.
        getRequest(PhoneApi.getToken+"?&account="+account,reqpamars,UserGetTokenResponseObj::class.java,false,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 微信是否绑定
     * @param openId openId
     * @param newOpenId newOpenId
     * @param unionId unionId
     */
    fun wxIsBindHttp(openId: String?, newOpenId: String?, unionId: String?) {
        val reqpamars = WxIsBindRequestObj()
        reqpamars.openId = openId
        if (!TextUtils.isEmpty(BaseNewApplication.DEVICETOKEN)) {
            reqpamars.deviceToken = BaseNewApplication.DEVICETOKEN
        }
        reqpamars.type=1;
        reqpamars.newOpenId = newOpenId
        reqpamars.unionId = unionId
        // No Settings argument is passed, so whatever getRequest uses when none is given applies
        // here.
        getRequest(PhoneApi.wxIsBindUrl,reqpamars,WxIsBindResponseObj::class.java,true)

    }

    /**
     * 请求验证码登录
     * @param account 手机号
     * @param token 验证码
     */
    fun getCodeLogin(account: String, token: String) {
        val reqpamars = GetZhuCeCodeRequestObj()
        reqpamars.account=account
        reqpamars.token=token
        // The token is placed in the request as given, and the loading flag is false, so no
        // loading image is shown.
        postRequest(PhoneApi.codeLogin,reqpamars,GetCodeLoginResponseObj::class.java,false,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))

    }

    /**
     * 验证码登录
     * @param account 手机号
     * @param code 验证码
     */
    fun getCodeLoginSuccess(account: String, code: String) {
        val reqpamars = LoginRequestObj()
        reqpamars.account = account
        // Here the code fills the code field and no password is set, unlike login.
        reqpamars.code = code
        if (!TextUtils.isEmpty(BaseNewApplication.DEVICETOKEN)) {
            reqpamars.deviceToken = BaseNewApplication.DEVICETOKEN
        }
        reqpamars.type=1;
        postRequest(PhoneApi.codeLoginSuccess,reqpamars,PhoneLoginResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 微信绑定手机号，发验证码
     * @param account 手机号
     * @param token 图形验证Token
     */
    fun getBindCode(account: String?, token: String) {
        val reqpamars = GetZhuCeCodeRequestObj()
        reqpamars.account=account
        reqpamars.token= URLEncoder.encode(token, "UTF-8")
        // The response is parsed as the same class used for the forgot-password code.
        getRequest(PhoneApi.getWxBindCodeUrl,reqpamars,GetXiuGaiPsdCodeResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))

    }

    /**
     * 绑定手机号
     * @param account 手机号
     * @param code 验证码
     * @param nickName 微信昵称
     * @param openId openid
     * @param newOpenId 新建openid
     * @param unionId unionId
     */
    fun bindPhone(account: String?, code: String?, nickName: String?, openId: String?, newOpenId: String?, unionId: String?) {
        val reqpamars = BindPhoneRequestObj()
        reqpamars.account=account
        reqpamars.code=code
        reqpamars.nickName=nickName
        reqpamars.openId=openId
        if(!TextUtils.isEmpty(BaseNewApplication.DEVICETOKEN)){
            reqpamars.deviceToken= BaseNewApplication.DEVICETOKEN
        }
        reqpamars.newOpenId=newOpenId
        reqpamars.unionId=unionId
        reqpamars.type=1;
        // Binding is parsed as PhoneLoginResponseObj, the same class as login, code login and
        // registration.
        postRequest(PhoneApi.wxBindPhoneNumUrl,reqpamars,PhoneLoginResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 个人中心换绑手机号,获取验证码
     * @param mobile 手机号
     * @param id 用户Id
     */
    fun newBindPhoneGetCode(mobile: String, id: String) {
        val reqpamars = GetNewBindPhoneCodeRequestObj()
        reqpamars.mobile=mobile
        reqpamars.id=id
        getRequest(PhoneApi.newBindPhoneGetCode,reqpamars,GetNewBindPhoneCodeResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))

    }

    /**
     * 个人中心换绑手机号
     * @param code 验证码
     * @param mobile 手机号
     * @param id 用户Id
     */
    fun newBindPhoneNumber(code: String, mobile: String, id: String) {
        val reqpamars = NewBindPhoneRequestObj()
        reqpamars.id=id
        reqpamars.code=code
        reqpamars.mobile=mobile
        // The parameter order is code, mobile, id, while newBindPhoneGetCode takes mobile, id, so
        // callers must match positions carefully.
        postRequest(PhoneApi.newBindPhoneNumber,reqpamars,NewBindPhoneResponseObj::class.java,true,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 校验手机号
     * @param code 验证码
     * @param mobile 手机号
     */
    fun checkCode(code: String, mobile: String) {
        val reqpamars = GetCheckCodeRequestObj()
        reqpamars.mobile=mobile
        reqpamars.code=code
        // As in wxIsBindHttp, no Settings argument is given here.
        getRequest(PhoneApi.checkCode,reqpamars,GetCheckCodeResponsObj::class.java,true)
    }

    /**
     * 获取用户信息
     */
    fun loginUserInfoResponse(){
        // The request object is sent with no fields set, and the loading flag is false.
        val pamars = LoginRequestObj()
        getRequest(PhoneApi.userInfo,pamars,PhoneAppMainResponseObj::class.java,false,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 检查更新
     * @param channelType 来源
     * @param systemType 系统类型
     * @param mobile 手机号
     */
    fun checkVersionCodeUpData(channelType: Int, systemType: Int, mobile: String?) {
        val reqpamars = AppVersionCheckingRequestObj()
        // All three values are concatenated into the query string. For example, channelType 2,
        // systemType 1 and a null mobile give "?&channelType=2&systemType=1&mobile=null".
        getRequest(PhoneApi.checkUpdata+"?&channelType="+channelType+"&systemType="+systemType+"&mobile="+mobile,reqpamars,AppVersionCheckingResponseObj::class.java,false,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))
    }

    /**
     * 跟新广告轮播图
     * @param adType 广告位置
     */
    fun AdvertismentUpData(adType: Int) {
        val pamars = AdvertismentRequestObj()
        pamars.advertiseType=adType
        // adType is copied unchanged into advertiseType, and no loading image is requested.
        postRequest(PhoneApi.getStartAdvertisment,pamars,AdvertismentResponseObj::class.java,false,*arrayOf(Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON)))

    }

    /**
     * The expression body returns whatever postFileRequest returns, sending the request through
     * that helper rather than postRequest, with loading shown.
     */
    fun addFaceData(request:MineAddFaceDataRequestObj)= postFileRequest(PhoneApi.addFaceData,request, MineAddFaceDataReponseObj::class.java,true)

    /**
     * Deletion reuses the add-face request class and differs only in endpoint and response class.
     */
    fun setDeleterFacePay(request: MineAddFaceDataRequestObj)= postFileRequest(PhoneApi.delFaceData,request, MineDeleterFacePayReponseObj::class.java,true)
}
