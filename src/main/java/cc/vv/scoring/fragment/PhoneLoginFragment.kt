/*
 * Logs a user in by phone, using either an SMS code or a password, or through WeChat
 * authorization. Clicks check the input and call PhoneServer, and the replies come back through
 * getData, which branches on the response type. A token reply asks for a code, a code reply starts
 * the resend countdown, and a login or bound-WeChat reply saves the user, adds the header
 * interceptor, broadcasts the login and closes the activity. The WeChat path goes from the click
 * that sends the auth request, through a broadcast carrying the code, to getWXToken and a bind
 * check. That check then leads either to login or to getWXUserInfo and the bind-phone screen.
 * loginType is shared state: it picks the submit path and how the text watchers color the login
 * button.
 */
package cc.vv.scoring.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKCommonUtil
import cc.vv.baselibrary.util.LKLogUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.MD5
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.share.WeiXinConstants
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.lkbasecomponent.http.lib.CallBack
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.R
import cc.vv.scoring.activity.PhoneBindActivity
import cc.vv.scoring.activity.PhoneRegisterActivity
import cc.vv.scoring.activity.WebPushDetailActivity
import cc.vv.scoring.bean.WXInfoObj
import cc.vv.scoring.bean.WXLoginInfo
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.PhoneLoginFragmentDelegate
import cc.vv.scoring.module.resp.GetCodeLoginResponseObj
import cc.vv.scoring.module.resp.PhoneLoginResponseObj
import cc.vv.scoring.module.resp.UserGetTokenResponseObj
import cc.vv.scoring.module.resp.WxIsBindResponseObj
import cc.vv.scoring.server.PhoneServer

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONException
import org.json.JSONObject

/**
 * 手机登陆
 */
class PhoneLoginFragment : BaseFragmentMVP<PhoneLoginFragmentDelegate>() {
    /**
     * Time in milliseconds of the last accepted WeChat click; later clicks within 2000 ms of it
     * are ignored.
     */
    private var isWeiXinClick: Long = 0
    /**
     * 0 means code login and 1 means password login. It starts at 0 and only the
     * phone_add_password click flips it.
     */
    private var loginType: Int = 0
    /**
     * Read from the "typeTable" argument and passed on as the "LOGIN" extra of the login broadcast
     * and as "typeTable" to the bind screen.
     */
    private var type: Int = 0
    /**
     * When not empty, a successful login also opens a web page before the activity closes.
     */
    private var adverTiseMentUrl: String? = null
    /**
     * Filled by getWXToken from the WeChat reply and read later by getWXUserInfo when the bind
     * check reports the account as unbound.
     */
    private var accessToken: String? = null
    private var openId: String? = null
    private var unionid: String? = null
    /**
     * The running resend countdown, if any; replaced by each new countdown and cancelled in
     * onDestroy.
     */
    private var countDown: BaseCountDownTimer? = null

    /**
     * The arguments are read only when a saved state bundle is passed. On a first creation with a
     * null bundle, type stays 0 and adverTiseMentUrl stays null.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        if (null != state) {
            val typeStr = arguments.getString("typeTable")
            type = Integer.parseInt(typeStr)
            if (!TextUtils.isEmpty(arguments.getString("adverTiseMentUrl"))) {
                adverTiseMentUrl = arguments.getString("adverTiseMentUrl")
            }
        }
    }

    /**
     * Prefills the phone field with the phone number kept by UserInfoManageUtil.
     */
    override fun initData() {
        if (null != viewDelegate) {
            var phone = UserInfoManageUtil.getPhone()
            viewDelegate.setPhone(phone)
        }
    }

    override fun bindEvenListener() {
        if (null != viewDelegate) {
            // Hooks up the show/hide password toggle defined in compoundButton.
            viewDelegate.setImageOnCheckListerner(compoundButton)
        }
        if (null != viewDelegate) {
            // Submit click. The phone number is checked first in both modes, and then only the
            // field that belongs to the current loginType is checked.
            viewDelegate.setOnClickListener(View.OnClickListener {
                var phoneNum: String = viewDelegate.getPhoneNum()
                val passWord: String = viewDelegate.getPassWord()
                val editCode: String = viewDelegate.getEditCode()
                if (!LKStringUtil.isPhoneNumber(phoneNum)) {
                    LKToastUtil.showToastShort("请输入正确的手机号码")
                } else {
                if (loginType == 0) {
                    //验证码登陆
                    if (TextUtils.isEmpty(editCode)) {
                        LKToastUtil.showToastShort("请输入验证码")
                    } else {
                        // Code login sends the phone and the typed code as they are; any failure
                        // reply arrives in getBadCode.
                        PhoneServer.getCodeLoginSuccess(phoneNum, editCode)
                    }
                } else if (loginType == 1) {
                    //密码登陆
                    if (TextUtils.isEmpty(passWord)) {
                        LKToastUtil.showToastShort("请输入密码")
                    } else if (!LKCommonUtil.checkPassword1(passWord)) {
                        LKToastUtil.showToastShort("请输入6-16位数字字母组合密码")
                    } else {
                        // The phone is stored before the request, so it stays saved even when the
                        // login then fails.
                        LKPrefUtil.putString(UserInfoSharePreKey.USER_TEL_PHONE, phoneNum)
                        // The password is sent as its MD5 hash, not as typed.
                        PhoneServer.login(phoneNum, MD5.md5(passWord), true)
                    }
                }
            }}, R.id.tv_alP_login)
        }
        if (null != viewDelegate) {
            // Flips between the two modes. The label is set to the mode the next click switches
            // to, and the forgot-password link is visible only in password mode.
            viewDelegate.setOnClickListener(View.OnClickListener {
                when (loginType) {
                    0 -> {
                        loginType = 1
                        viewDelegate?.getEditPassWorLayout()?.visibility = View.VISIBLE
                        viewDelegate?.getCodeLayout()?.visibility = View.GONE
                        viewDelegate?.getTextViewLayout()?.text = "手机号+验证码登录"
                        viewDelegate?.getTextViewForGetPas()?.visibility = View.VISIBLE
                    }
                    1 -> {
                        loginType = 0
                        viewDelegate?.getEditPassWorLayout()?.visibility = View.GONE
                        viewDelegate?.getCodeLayout()?.visibility = View.VISIBLE
                        viewDelegate?.getTextViewLayout()?.text = "手机号+密码登录"
                        viewDelegate?.getTextViewForGetPas()?.visibility = View.GONE
                    }
                }
            }, R.id.phone_add_password)
        }
        if (null != viewDelegate) {
            viewDelegate.setOnClickListener(View.OnClickListener {
                // Forgot password opens PhoneRegisterActivity with type 2.
                var intent = Intent().apply {
                    setClass(activity, PhoneRegisterActivity::class.java)
                    putExtra("type", 2)
                }
                startActivity(intent)
            }, R.id.tv_alP_forgetPsd)
        }
        if (null != viewDelegate) {
            viewDelegate.setOnClickListener(View.OnClickListener {
                // WeChat login. It first needs WeChat installed, then a gap of over 2000 ms since
                // the last accepted click. For example, accepted clicks at 10000 ms and then 11500
                // ms give a gap of 1500, so the second one is ignored; a click at 12100 ms is
                // accepted.
                val isWeixinAvilible = LKAppUtil.getInstance().isWeixinAvilible(activity)
                if (!isWeixinAvilible) {
                    LKToastUtil.showToastShort("您还未安装微信，请安装微信")
                } else if (System.currentTimeMillis() - isWeiXinClick > 2000) {
                    isWeiXinClick = System.currentTimeMillis()
                    val api = WXAPIFactory.createWXAPI(activity, WeiXinConstants.WECHAT_APP_ID, true)
                    api.registerApp(WeiXinConstants.WECHAT_APP_ID)
                    val reg = SendAuth.Req()
                    reg.scope = "snsapi_userinfo"
                    reg.state = "wechat_sdk_微信登录"
                    // No result comes back from this call. mBroadcastReceiver continues the flow
                    // when a SHARE_LINK_SUCCESS broadcast with a "code" extra arrives.
                    api.sendReq(reg)
                }
            }, R.id.weiXin_login_layout)
        }
        if (null != viewDelegate) {
            viewDelegate.setOnClickListener(View.OnClickListener {
                // Focus moves to the code field. Getting a code takes two requests: userGetToken
                // first, and its UserGetTokenResponseObj reply in getData then calls getCodeLogin
                // with that token.
                val text = viewDelegate?.getView(R.id.edit_Code) as EditText?
                text?.requestFocus()
                if (viewDelegate.checkLegalityAccountText()) {
                    PhoneServer.userGetToken(viewDelegate.getPhoneNum())
                } else {
                    LKToastUtil.showToastShort("请填写正确手机号")
                }
            }, R.id.tv_arP_getCode)
        }

        // The code watcher highlights the login button only when the code has 6 or more
        // characters, whatever the phone or loginType. For example, "12345" stays grey and
        // "123456" turns colored.
        viewDelegate?.codeEdittext?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val editCode = viewDelegate?.getEditCode()
                    if (!TextUtils.isEmpty(editCode) && editCode?.length!! >= 6) {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }
        })
        // The phone watcher depends on loginType. In code mode only a code of 6 or more characters
        // counts. In password mode the password needs more than 5 characters and the new phone
        // text must pass LKStringUtil.isPhoneNumber.
        viewDelegate?.phoneEdittext?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                } else if (loginType == 0) {
                    val editCode = viewDelegate?.getEditCode()
                    if (!TextUtils.isEmpty(editCode) && editCode?.length!! >= 6) {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                } else if (loginType == 1) {
                    val passWord = viewDelegate?.getPassWord()
                    // The passWord?.length!! is reached only when the password is not empty,
                    // because the && stops first otherwise.
                    if (!TextUtils.isEmpty(passWord) && passWord?.length!! > 5
                        && LKStringUtil.isPhoneNumber(s?.toString())) {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }
        })
        // The password watcher highlights the button when the password has at least 6 characters
        // and the delegate's getPhone value passes isPhoneNumber. It does not look at loginType.
        viewDelegate?.psdEdittext?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val phone = viewDelegate?.getPhone()
                    if (!TextUtils.isEmpty(phone) && s?.length!! > 5
                        && LKStringUtil.isPhoneNumber(phone)) {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setLoginBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }
        })

        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it. Earlier versions use the call without flags. onDestroy
        // undoes this registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mBroadcastReceiver, IntentFilter("SHARE_LINK_SUCCESS"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(mBroadcastReceiver, IntentFilter("SHARE_LINK_SUCCESS"))
        }

    }

    /**
     * Cancels the countdown so ticks stop updating the view, and removes the receiver added in
     * bindEvenListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownCancel()
        activity.unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * The base URL can be replaced through the "wechat.api" system property; otherwise the public
     * WeChat API host is used.
     */
    private fun getWXToken(code: String) {

        /**
         * 通过code获取access_token、openid、unionid
         */
        val url = System.getProperty("wechat.api", "https://api.weixin.qq.com") + "/sns/oauth2/access_token"
        // These are the standard WeChat OAuth parameters for trading an authorization code for
        // tokens.
        val maps = mapOf(
            Pair("code", code),
            Pair("appid", WeiXinConstants.WECHAT_APP_ID),
            Pair("secret", "YOUR_WECHAT_APP_SECRET"),
            Pair("grant_type", "authorization_code")
        )
        LKHttp.get(url, maps, WXInfoObj::class.java, object : CallBack<WXInfoObj>() {
            override fun onSuccess(url: String?, resultText: String?, obj: WXInfoObj?) {
                super.onSuccess(url, resultText, obj)
                // The raw resultText is parsed instead of obj. getString throws a JSONException if
                // any of the three keys is missing, and then only a failure toast is shown and the
                // flow stops.
                try {
                    val jsonObject = JSONObject(resultText)
                    accessToken = jsonObject.getString("access_token")
                    openId = jsonObject.getString("openid")
                    unionid = jsonObject.getString("unionid")
                    // The unionid goes in both the first and third arguments. The reply comes back
                    // to getData as a WxIsBindResponseObj.
                    PhoneServer.wxIsBindHttp(unionid, openId, unionid)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    LKLogUtil.e("json 解析异常")
                    LKToastUtil.showToastShort("微信登录失败，请重试")
                }

            }
        }, true)
    }

    /**
     * 获取微信用户信息，并跳转到绑定手机页面
     */

    private fun getWXUserInfo(access_token: String?, open_id: String?) {
        // Uses the accessToken and openId saved by getWXToken; it runs only when the bind check
        // says the account is not bound.
        val url = System.getProperty("wechat.api", "https://api.weixin.qq.com") + "/sns/userinfo"
        val maps = mapOf(
            Pair("access_token", access_token),
            Pair("openid", open_id)
        )
        LKHttp.get(url, maps, WXLoginInfo::class.java, object : CallBack<WXLoginInfo>() {
            override fun onSuccess(url: String?, resultText: String?, obj: WXLoginInfo?) {
                super.onSuccess(url, resultText, obj)
                // A null obj ends the flow silently, and no screen is opened.
                if (null != obj) {
                    var intent = Intent().apply {
                        // The openid from this reply goes as "newOpenId", while both "unionid" and
                        // "openId" carry the stored unionid.
                        putExtra("newOpenId", obj.openid)
                        putExtra("unionid", unionid)
                        putExtra("openId", unionid)
                        putExtra("nickName", obj.nickname)
                        putExtra("typeTable", this@PhoneLoginFragment.type)
                        if (!TextUtils.isEmpty(adverTiseMentUrl)) {
                            putExtra("adverTiseMentUrl", adverTiseMentUrl)
                        }
                        setClass(activity, PhoneBindActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        }, true)
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Takes the authorization code from the broadcast and starts the token exchange. A
            // null intent throws here.
            val code = intent!!.getStringExtra("code")
            getWXToken(code)
        }
    }

    /**
     * 请求失败的方法
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // Shows the server's status message as a toast.
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * 设置MVP当中的delegate
     */
    override fun getDelegateClass(): Class<PhoneLoginFragmentDelegate> {
        return PhoneLoginFragmentDelegate::class.java
    }

    /**
     * 设置databinder
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return AppMainTableHostDataBinder()
    }

    /**
     * Registers a new HttpHeadInterceptor with LKHttp. It is called after each login whose saved
     * user has a non-empty access token.
     */
    private fun setHttpHead() {
        //添加请求头拦截器
        LKHttp.init().addIntercepter(HttpHeadInterceptor(), true)
    }

    /**
     * Routes the reply of each PhoneServer call by its response type.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        when (obj) {
            is GetCodeLoginResponseObj -> {
                // The get-code button stays disabled until the countdown's onFinish re-enables it.
                viewDelegate.setObtainVerificationCodeCanClick(false)
                obtainVerificationCodeCountdown()
            }
            is PhoneLoginResponseObj -> {
                val userInfoObj = obj.data
                // If data is null, nothing happens: there is no toast and the screen stays open.
                if (null != userInfoObj) {
                    // The user info is saved before the broadcast and before the ad URL is built,
                    // which reads the client id back through
                    // UserInfoManageUtil.getPhoneUserInfo().
                    UserInfoManageUtil.saveLogin(true)
                    UserInfoManageUtil.saveUserInfo(userInfoObj)
                    if (!TextUtils.isEmpty(userInfoObj?.mvpToken?.accesstoken)) {
                        setHttpHead()
                    }
                    val intent = Intent()
                    intent.putExtra("LOGIN", type)
                    intent.action = "INTENT_KEY_BROADCAST_INTER_LOGIN"
                    activity.sendBroadcast(intent)
                    if (!TextUtils.isEmpty(adverTiseMentUrl)) {
                        val intent = Intent()
                        intent.setClass(activity, WebPushDetailActivity::class.java)
                        // If getAdImagerUrl returns U and the client id is 42, the page URL is U +
                        // "?userId=42".
                        intent.putExtra("INTENT_KEY_WEB_URL", UserInfoManageUtil.getAdImagerUrl() + "?userId=" + UserInfoManageUtil.getPhoneUserInfo().client.id)
                        intent.putExtra("INTENT_KEY_WEB_TITLE", "世界杯活动")
                        intent.putExtra("advertisment", "advertisment")
                        activity.startActivity(intent)
                    }
                    // The host activity closes after the broadcast, whether or not the ad page was
                    // opened.
                    activity.finish()
                }
            }
            is UserGetTokenResponseObj -> {
                // The token in data is passed straight on to request the code for the current
                // phone number.
                if (obj.data != null) {
                    PhoneServer.getCodeLogin(viewDelegate.getPhoneNum(), obj.data as String)
                }
            }
            is WxIsBindResponseObj -> {
                // There are three cases. A null isband does nothing; false fetches the WeChat
                // profile and leads to the bind screen; true logs in like the phone path, using
                // clientVo.
                val isband = obj.data?.isband
                if (isband == false) {
                    getWXUserInfo(accessToken, openId)
                } else if (isband == true) {
                    // The login flag is saved even when clientVo is null; in that case no user
                    // info is stored and no header interceptor is added.
                    UserInfoManageUtil.saveLogin(true)
                    if (obj.data.clientVo != null) {
                        UserInfoManageUtil.saveUserInfo(obj.data.clientVo)
                    }
                    if (!TextUtils.isEmpty(obj.data.clientVo?.mvpToken?.accesstoken)) {
                        setHttpHead()
                    }
                    val intent = Intent()
                    intent.putExtra("LOGIN", type)
                    intent.action = "INTENT_KEY_BROADCAST_INTER_LOGIN"
                    activity.sendBroadcast(intent)
                    if (!TextUtils.isEmpty(adverTiseMentUrl)) {
                        val intent = Intent()
                        intent.setClass(activity, WebPushDetailActivity::class.java)
                        // This builds the same URL as the phone login branch: the ad URL plus
                        // "?userId=" and the stored client id.
                        intent.putExtra("INTENT_KEY_WEB_URL", UserInfoManageUtil.getAdImagerUrl() + "?userId=" + UserInfoManageUtil.getPhoneUserInfo().client.id)
                        intent.putExtra("INTENT_KEY_WEB_TITLE", "世界杯活动")
                        intent.putExtra("advertisment", "advertisment")
                        activity.startActivity(intent)
                    }
                    activity.finish()
                }
            }
        }
    }

    /**
     * 密码显示/隐藏切换
     */
    private val compoundButton = object : CompoundButton.OnCheckedChangeListener {
        // The checked state shows the password as visible text. After each input type change the
        // cursor is put back at the end of the text, and the toggle icon is swapped to match.
        override fun onCheckedChanged(buttonView: CompoundButton, check: Boolean) {
            if (check) {
                viewDelegate?.pseEditText?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                viewDelegate?.pseEditText?.setSelection(viewDelegate?.pseEditText?.getText().toString().length)
                viewDelegate?.checkView?.setBackgroundResource(R.drawable.open_password_show)
            } else {
                viewDelegate?.pseEditText?.setInputType(InputType.TYPE_CLASS_TEXT or InputType
                    .TYPE_TEXT_VARIATION_PASSWORD)
                viewDelegate?.pseEditText?.setSelection(viewDelegate?.pseEditText?.getText().toString().length)
                viewDelegate?.checkView?.setBackgroundResource(R.drawable.close_password_show)
            }

        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown updates the button. Each tick
     * shows whole seconds left: for example, 45000 ms gives "45s".
     */
    private fun obtainVerificationCodeCountdown() {
        countDownCancel()
        countDown = BaseCountDownTimer(60, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                viewDelegate?.setObtainVerificationCodeText((millisUntilFinished / 1000)
                    .toString() + "s")
            }

            override fun onFinish() {
                // Makes the get-code button clickable again for a new request.
                viewDelegate?.setObtainVerificationCodeCanClick(true)
            }
        })
        countDown?.start()
    }

    //取消计时
    private fun countDownCancel() {
        // Does nothing when no countdown has been started yet.
        if (countDown != null)
            countDown?.cancel()
    }
}
