/*
 * Drives a screen that either registers a phone account or resets a forgotten password with an SMS
 * code, with the mode set by the "type" intent extra (1 register, 2 reset). Requesting a code
 * takes two round trips: the get-code button asks PhoneServer for a token, and getData uses that
 * token to request the registration or forgot-password code. A code response disables the button
 * and starts a resend countdown. Text watchers on all three inputs recolor the complete button,
 * and the click handler checks the inputs again before sending an MD5-hashed password. A login
 * response stores the user, adds a token header interceptor, broadcasts the login and closes the
 * screen.
 */
package cc.vv.scoring.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.LKCommonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.MD5
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.lkbasecomponent.http.lib.wrap.InterceptorWrap
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.lklibrary.log.LogOperate
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.api.PhoneApiKey
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.PhoneRegisterActivityDelegate
import cc.vv.scoring.find.activity.WebDetailActivity
import cc.vv.scoring.module.resp.ChangePsdResponseObj
import cc.vv.scoring.module.resp.GetXiuGaiPsdCodeResponseObj
import cc.vv.scoring.module.resp.GetZhuCeResponseObj
import cc.vv.scoring.module.resp.PhoneLoginResponseObj
import cc.vv.scoring.module.resp.UserGetTokenResponseObj
import cc.vv.scoring.server.PhoneServer

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 手机号登录注册
 */
class PhoneRegisterActivity : BaseActivityMVP<PhoneRegisterActivityDelegate>() {
    /**
     * Holds the running resend timer so a new countdown can cancel the old one and onDestroy can
     * stop it before the views go away.
     */
    private var countDown: BaseCountDownTimer? = null

    /**
     * Mode from the "type" extra: 1 means register, 2 means reset password. Any other value, such
     * as 0 when the extra is absent, leaves the default title and makes the complete button and
     * the token response do nothing.
     */
    private var intExtra: Int = -1

    /**
     * Value of the "typeTable" extra, sent back unchanged under "LOGIN" in the login broadcast.
     */
    private var loginPos = 0

    override fun getDelegateClass(): Class<PhoneRegisterActivityDelegate> {
        return PhoneRegisterActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return AppMainTableHostDataBinder()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

    }

    /**
     * Reads both extras, defaulting to 0 when missing. A thrown exception is swallowed and leaves
     * intExtra at -1 and loginPos at 0.
     */
    override fun initData() {
        try {
            intExtra = intent.getIntExtra("type", 0)
            loginPos = intent.getIntExtra("typeTable", 0)
        }catch ( e : Exception){

        }
        // Only modes 1 and 2 change the top bar title and the complete button text. Any other mode
        // keeps what the layout provides.
        if (intExtra == 1) {
            viewDelegate?.setTopBarTitle("注册")
            viewDelegate?.setCompleteBtnBg()?.text = "注册"
        } else if (intExtra == 2) {
            viewDelegate?.setTopBarTitle("忘记密码")
            viewDelegate?.setCompleteBtnBg()?.text = "确认"
        }
    }

    override fun bindEvenListener() {
        //显示密码
        viewDelegate?.setImageOnCheckListerner(checkedListener)

        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
            }

            override fun leftCloseClick() {
            }


        })
        //获取验证码
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Fetching a token is the first step of getting a code. The actual code request
                // waits for the UserGetTokenResponseObj in getData.
                if (viewDelegate.checkLegalityAccountText()) {
                    PhoneServer.userGetToken(viewDelegate.phoneNum)
                } else {
                    LKToastUtil.showToastShort("请填写正确手机号")
                }

            }
        }, R.id.tv_arP_getCode)
        //注册 || 重置密码
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phoneNum = viewDelegate.phoneNum
                val code = viewDelegate.code
                val passWord = viewDelegate.passWord

                // Checks run in order and only the first failure shows a toast. For example, phone
                // valid, code "12345" gives "请输入6位验证码". This check accepts codes of 6 or more
                // characters, while the text watchers only color the button for exactly 6.
                if (!LKStringUtil.isPhoneNumber(phoneNum)) {
                    LKToastUtil.showToastShort("请输入正确的手机号码")
                } else if (TextUtils.isEmpty(code) || code.length < 6) {
                    LKToastUtil.showToastShort("请输入6位验证码")
                } else if (TextUtils.isEmpty(passWord) || passWord.length < 6) {
                    LKToastUtil.showToastShort("请输入6位以上密码")
                } else if (!LKCommonUtil.checkPassword1(passWord)) {
                    LKToastUtil.showToastShort("请输入6-16位数字字母组合密码")
                } else {
                    // The password is sent as its MD5 hash, never as plain text. If intExtra is
                    // neither 1 nor 2, the click passes validation and sends nothing.
                    if (intExtra == 1) {
                        PhoneServer.userRegister(phoneNum, code, MD5.md5(passWord))
                    } else if (intExtra == 2) {
                        PhoneServer.userChangePsd(phoneNum, code, MD5.md5(passWord))//重置密码(带验证码)
                    }
                }
            }
        }, R.id.tv_arP_complete)
        //协议
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.setClass(this@PhoneRegisterActivity, WebDetailActivity::class.java)
                intent.putExtra("INTENT_KEY_WEB_URL", PhoneApiKey.severClause)
                intent.putExtra("INTENT_KEY_WEB_TITLE", "示例应用服务协议")
                startActivity(intent)
            }
        }, R.id.tv_arp_xieYi)
        //输入框
        viewDelegate?.phoneEdittext?.addTextChangedListener(object : TextWatcher {
            // Changes only the button background: grey when this field is empty, colored when the
            // password has more than 5 characters, the code has exactly 6 and the phone is valid.
            // The button stays clickable either way, so the click handler repeats the checks.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val code = viewDelegate?.code
                    val passWord = viewDelegate?.passWord
                    // Each isEmpty test comes before the matching !! access, so short-circuit
                    // evaluation reaches the assertion only when text is present.
                    if (!TextUtils.isEmpty(passWord) && passWord?.length!! > 5
                        && !TextUtils.isEmpty(code) && code!!.length == 6 && LKStringUtil.isPhoneNumber(s?.toString())
                    ) {
                        viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        viewDelegate?.codeEdittext?.addTextChangedListener(object : TextWatcher {
            // Applies the same coloring rule as the phone watcher, but here the code is the field
            // being edited. Its length must be exactly 6, so "123456" with a valid phone and a
            // 6-character password turns the button colored.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                   viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val phoneNum = viewDelegate?.phoneNum
                    val passWord = viewDelegate?.passWord
                    if (!TextUtils.isEmpty(phoneNum) && s?.length!! == 6
                        && !TextUtils.isEmpty(passWord)&& passWord?.length!!>5&& LKStringUtil.isPhoneNumber(phoneNum)
                    ) {
                        viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        viewDelegate?.psdEditText?.addTextChangedListener(object : TextWatcher {
            // Applies the same coloring rule again, keyed on the password field: more than 5
            // characters, plus a 6-character code and a valid phone number.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val phoneNum = viewDelegate?.phoneNum
                    val code = viewDelegate?.code
                    if (!TextUtils.isEmpty(phoneNum)  && s?.length!!>5
                        && !TextUtils.isEmpty(code)&& code!!.length==6&& LKStringUtil.isPhoneNumber(phoneNum)
                    ) {
                        viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Switches the password field between visible and masked input types and swaps the eye icon to
     * match. The cursor is then put back at the end of the current text.
     */
    private val checkedListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                viewDelegate?.psdEditText?.inputType =
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                viewDelegate?.psdEditText?.setSelection(viewDelegate?.psdEditText?.text.toString().length)
                //EditText重新设置输入类型后将光标移动到最后
                viewDelegate?.checkView?.setBackgroundResource(R.drawable.open_password_show)
            } else {
                viewDelegate?.psdEditText?.inputType =
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                viewDelegate?.psdEditText?.setSelection(viewDelegate?.psdEditText?.text.toString().length)
                viewDelegate?.checkView?.setBackgroundResource(R.drawable.close_password_show)
            }
        }
    }

    /**
     * Picks the next action from the concrete response type. Responses of any other type only
     * reach the superclass.
     */
    override fun getData(responseObj: BaseResponseObj<*>?) {
        super.getData(responseObj)
        if (responseObj is UserGetTokenResponseObj) {
            if (responseObj.data != null) {
                if (intExtra == 1) {
                    // The token arrives as the response data, cast to String. It is sent together
                    // with the phone number currently in the field, so editing the phone in
                    // between changes which number gets the code.
                    PhoneServer.getRegisterCode(viewDelegate.phoneNum, responseObj.data as String)
                } else if (intExtra == 2) {
                    PhoneServer.getForgetCode(viewDelegate.phoneNum, responseObj.data as String)
                }
            }
        } else if (responseObj is GetZhuCeResponseObj) {
            // Disables the get-code button before the countdown starts, so the user cannot request
            // another code until onFinish turns it back on.
            viewDelegate.setObtainVerificationCodeCanClick(false)
            obtainVerificationCodeCountdown()
        } else if (responseObj is GetXiuGaiPsdCodeResponseObj) {
            viewDelegate.setObtainVerificationCodeCanClick(false)
            obtainVerificationCodeCountdown()
        } else if (responseObj is PhoneLoginResponseObj) {
            // A login response with null data returns here without saving, broadcasting or closing
            // the screen.
            val allObj = responseObj.data  ?: return
            UserInfoManageUtil.saveLogin(true)
            UserInfoManageUtil.saveUserInfo(allObj)
            // The header interceptor is added only when the saved login carries a non-empty access
            // token.
            if(!TextUtils.isEmpty(allObj.mvpToken?.accesstoken)){
                setHttpHead()
            }
            exit(2)
            val intent = Intent()
            // Other screens listening for "INTENT_KEY_BROADCAST_INTER_LOGIN" receive loginPos
            // under the "LOGIN" key.
            intent.putExtra("LOGIN",loginPos)
            intent.action = "INTENT_KEY_BROADCAST_INTER_LOGIN"
            sendBroadcast(intent)
            finish()
        } else if (responseObj is ChangePsdResponseObj) {
            finish()
        }
    }

    private fun setHttpHead() {
        // The interceptor reads the token on every request, so a token saved later is still used.
        // If a NullPointerException occurs, it is logged and the original request goes ahead
        // without the header.
        LKHttp.init().addIntercepter(object : InterceptorWrap() {
            @Throws(IOException::class)
            override fun interceptWrap(chain: Interceptor.Chain): Response {
                var request = chain.request()
                try {
                    val token = UserInfoManageUtil.getToken()
                    val requestBuilder = request.newBuilder()//替换
                        .header("accessToken", token)
                    request = requestBuilder.build()
                } catch (e: NullPointerException) {
                    LogOperate.e("请求拦截器空指针", e)
                }
                return chain.proceed(request)
            }
        }, true)
    }

    /**
     * Shows the server's status message for a failed response. A null response is ignored after
     * the superclass call.
     */
    override fun getBadCode(responseObj: BaseResponseObj<*>?) {
        super.getBadCode(responseObj)
        if (responseObj == null) return
        LKToastUtil.showToastShort(responseObj.statusMessage)
    }

    /**
     * 重新获取验证码倒计时
     */
    private fun obtainVerificationCodeCountdown() {
        // Cancels any earlier timer first so that two timers never write to the same button text.
        countDownCancel()
        // onTick receives milliseconds and shows whole seconds: 45000 displays "重新发送(45s)".
        // onFinish only turns clicking back on and leaves the last tick text in place.
        countDown = BaseCountDownTimer(60, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(mss: Long) {
                viewDelegate?.setObtainVerificationCodeText("重新发送(" + mss / 1000 + "s)")
            }

            override fun onFinish() {
                viewDelegate?.setObtainVerificationCodeCanClick(true)
            }
        })
        countDown?.start()
    }

    private fun countDownCancel() {
        if (countDown != null) {
            countDown?.cancel()
        }
    }

    /**
     * Stops the timer before teardown so that no tick or finish callback touches the delegate's
     * views after the screen is destroyed.
     */
    override fun onDestroy() {
        countDownCancel()
        super.onDestroy()
    }
}
