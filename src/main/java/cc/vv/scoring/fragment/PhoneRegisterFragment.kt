/*
 * Runs phone-number registration: it validates the phone, code and password fields, asks
 * PhoneServer for a token and then a registration code, and submits the registration with a hashed
 * password. Replies arrive in getData and are told apart by type. A token reply triggers the code
 * request, and a code reply locks the get-code button behind a countdown. A login reply saves the
 * user, adds an accessToken header interceptor, broadcasts the login, may open the ad page, and
 * closes the activity. Three text watchers keep the register button's background in step with the
 * same field rules.
 */
package cc.vv.scoring.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.LKCommonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.MD5
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.lkbasecomponent.http.lib.wrap.InterceptorWrap
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.lklibrary.log.LogOperate
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.R
import cc.vv.scoring.activity.WebPushDetailActivity
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.PhoneRegisterFragmentDelegate
import cc.vv.scoring.module.resp.ChangePsdResponseObj
import cc.vv.scoring.module.resp.GetXiuGaiPsdCodeResponseObj
import cc.vv.scoring.module.resp.GetZhuCeResponseObj
import cc.vv.scoring.module.resp.PhoneLoginResponseObj
import cc.vv.scoring.module.resp.UserGetTokenResponseObj
import cc.vv.scoring.server.PhoneServer

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 手机注册或登录页面
 */
class PhoneRegisterFragment : BaseFragmentMVP<PhoneRegisterFragmentDelegate>() {

    /**
     * Holds the running timer so that a new countdown, or onDestroy, can cancel it first.
     */
    private var countDown: BaseCountDownTimer? = null

    //广告图地址
    private var adverTiseMentUrl: String? = null

    private var loginPos: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Arguments are read only when savedInstanceState is non-null. On a first creation,
        // adverTiseMentUrl stays null and no ad page opens after login.
        if (savedInstanceState != null) {
            //获取 传值
            loginPos = arguments.getString("typeTable").toInt()
            // Only a non-empty URL is kept, so the isEmpty check in getData decides whether the ad
            // page opens.
            if (!TextUtils.isEmpty(arguments.getString("adverTiseMentUrl"))) {
                adverTiseMentUrl = arguments.getString("adverTiseMentUrl")
            }
        }
    }

    override fun bindEvenListener() {
        viewDelegate?.setImageOnCheckListerner(compoundButton)

        // Getting a code takes two requests. This click only asks for a token; the code itself is
        // requested in getData once the token reply arrives.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            //获取验证码
            viewDelegate?.getView<EditText>(R.id.et_arP_code)?.requestFocus()
            if (viewDelegate.checkLegalityAccountText()) {
                //获取MVP令牌
                PhoneServer.userGetToken(viewDelegate.getPhoneNum())
            } else {
                LKToastUtil.showToastShort("请填写正确手机号")
            }
        }, R.id.tv_arP_getCode)

        // The checks run in order: phone, code, length, then password format. The first one that
        // fails shows its toast and ends the click, so only one message appears. The password is
        // passed on as its MD5 hash.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val phone = viewDelegate.getPhoneNum()
            val code = viewDelegate.getCode()
            val psd = viewDelegate.getPassWord()
            val isPhone = LKStringUtil.isPhoneNumber(phone)
            if (!isPhone) {
                LKToastUtil.showToastShort("请输入正确的手机号码")
                return@OnClickListener
            }
            // A code shorter than six characters is rejected, for example "12345".
            if (TextUtils.isEmpty(code) || code.length < 6) {
                LKToastUtil.showToastShort("请输入6位验证码")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(psd) || psd.length < 6) {
                LKToastUtil.showToastShort("请输入6位以上密码")
                return@OnClickListener
            }
            if (!LKCommonUtil.checkPassword1(psd)) {
                LKToastUtil.showToastShort("请输入6-16位数字字母组合密码")
                return@OnClickListener
            }
            PhoneServer.userRegister(phone, code, MD5.md5(psd))
        }, R.id.tv_arP_register)

        // All three watchers apply one rule. The button gets the coloured background only when the
        // phone number is valid, the code has exactly 6 characters and the password has more than
        // 5. Each watcher reads its own field from s and the other two from the delegate. Only the
        // background changes; the click handler still runs its own checks.
        viewDelegate?.phoneEdittext?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val strCode = viewDelegate?.getCode()
                    val strPsd = viewDelegate?.getPassWord()
                    // Example: with password "abc12" (length 5) or code "12345", the button stays
                    // grey whatever the phone number is.
                    if (TextUtils.isEmpty(strPsd) || strPsd!!.length <= 5 || TextUtils.isEmpty(strCode) || strCode!!.length != 6) {
                        viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                    } else {
                        val isPhone = LKStringUtil.isPhoneNumber(s?.toString())
                        if (isPhone) {
                            viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet_color)
                        } else {
                            viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                        }
                    }
                }
            }
        })

        viewDelegate?.codeEdittext?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val strPhone = viewDelegate?.getPhoneNum()
                    val strPsd = viewDelegate?.getPassWord()
                    // Here the code length is taken from s, the field being edited, and the phone
                    // is only checked for being non-empty until the final isPhoneNumber test.
                    if (TextUtils.isEmpty(strPsd) || strPsd!!.length <= 5 || TextUtils.isEmpty(strPhone) || s!!.length != 6) {
                        viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                    } else {
                        val isPhone = LKStringUtil.isPhoneNumber(strPhone)
                        if (isPhone) {
                            viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet_color)
                        } else {
                            viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                        }
                    }
                }
            }
        })

        viewDelegate?.getPsdEditText()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    val strPhone = viewDelegate?.getPhoneNum()
                    val strCode = viewDelegate?.getCode()
                    // Same rule, with the password length taken from s. "abcdef" (6 characters)
                    // passes, "abcde" does not.
                    if (TextUtils.isEmpty(strPhone) || s!!.length <= 5 || TextUtils.isEmpty(strCode) || strCode!!.length != 6) {
                        viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                    } else {
                        val isPhone = LKStringUtil.isPhoneNumber(strPhone)
                        if (isPhone) {
                            viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet_color)
                        } else {
                            viewDelegate?.setCompleteBtnBg()?.background = activity.resources.getDrawable(R.drawable.shap_5_fillet)
                        }
                    }
                }
            }
        })
    }

    override fun initData() {

    }

    /**
     * Each reply type leads to one step of the flow. Other types only get the base class handling
     * from super.getData.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is UserGetTokenResponseObj) {
            if (obj.data != null) {
                val phone = viewDelegate.getPhoneNum()
                //获取验证码
                val token = obj.data
                // The token is cast to String, so a reply whose data is some other type throws
                // ClassCastException here.
                PhoneServer.getRegisterCode(phone, token as String)
            }
        } else if (obj is GetZhuCeResponseObj) {
            // Registration-code and password-change-code replies are handled the same way: the
            // button is locked and the countdown starts.
            viewDelegate.setObtainVerificationCodeCanClick(false)
            obtainVerificationCodeCountdown()
        } else if (obj is GetXiuGaiPsdCodeResponseObj) {
            viewDelegate.setObtainVerificationCodeCanClick(false)
            obtainVerificationCodeCountdown()
        } else if (obj is PhoneLoginResponseObj) {
            val data = obj.data
            if (data != null) {
                // The user info must be saved before setHttpHead, because the interceptor reads
                // the token from UserInfoManageUtil on every request.
                UserInfoManageUtil.saveLogin(true)
                UserInfoManageUtil.saveUserInfo(data)
                val token = data.mvpToken
                // The header interceptor is added only when the reply carries a non-empty access
                // token.
                if (!TextUtils.isEmpty(token?.accesstoken)) {
                    //设置头信息 更新
                    setHttpHead()
                }

                //发送登录广播
                val intent = Intent()
                // Receivers of this broadcast get loginPos, which is 0 unless it was set from the
                // arguments in initView.
                intent.putExtra("LOGIN", loginPos)

                // Receivers listen for this action string; the LOGIN extra carries loginPos.
                intent.action = "INTENT_KEY_BROADCAST_INTER_LOGIN"
                activity.sendBroadcast(intent)

                //跳转到广告图
                if (!TextUtils.isEmpty(adverTiseMentUrl)) {
                    val web = Intent()
                    web.setClass(activity, WebPushDetailActivity::class.java)
                    // The page URL comes from UserInfoManageUtil, not from adverTiseMentUrl, which
                    // only decides whether the page opens. The client id is appended as the userId
                    // query parameter.
                    val adverUrl = UserInfoManageUtil.getAdImagerUrl()
                    val userInfo = UserInfoManageUtil.getPhoneUserInfo()
                    web.putExtra("INTENT_KEY_WEB_URL", adverUrl + "?userId=" + userInfo.client.id)
                    web.putExtra("INTENT_KEY_WEB_TITLE", "世界杯活动")
                    web.putExtra("advertisment", "advertisment")
                    activity.startActivity(web)
                }
                // The activity closes after the broadcast and any ad launch, whether or not the ad
                // page was started.
                activity.finish()
            }
        } else if (obj is ChangePsdResponseObj) {
            // A password-change reply just closes the activity.
            activity.finish()
        }
    }

    override fun getDelegateClass(): Class<PhoneRegisterFragmentDelegate> = PhoneRegisterFragmentDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *> = AppMainTableHostDataBinder()

    /**
     * Any earlier timer is cancelled first, so repeated code replies never leave two timers
     * writing to the same label.
     */
    private fun obtainVerificationCodeCountdown() {
        countDownCancel()
        countDown = BaseCountDownTimer(60, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onFinish() {
                // When the countdown ends, the get-code button becomes clickable again.
                viewDelegate?.setObtainVerificationCodeCanClick(true)
            }

            override fun onTick(time: Long) {
                // time is divided by 1000 with integer division, so 59999 shows "59s".
                viewDelegate?.setObtainVerificationCodeText("${time / 1000}s")
            }
        })
        countDown?.start()
    }

    private fun countDownCancel() {
        countDown?.cancel()
    }

    /**
     * The timer is stopped before the base teardown, so its callbacks stop updating the view.
     */
    override fun onDestroy() {
        countDownCancel()
        super.onDestroy()
    }

    /**
     * Switches the password field between visible and hidden input types and swaps the eye icon.
     * Each branch then moves the cursor to the end of the current text, so typing resumes at the
     * end after the type change.
     */
    private val compoundButton = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                viewDelegate?.getPsdEditText()?.inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                viewDelegate?.getPsdEditText()?.setSelection(viewDelegate?.getPsdEditText()?.getText().toString().length)
                viewDelegate?.getCheckView()?.setBackgroundResource(R.drawable.open_password_show)// 显示密码
            } else {
                viewDelegate?.getPsdEditText()?.inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                viewDelegate?.getPsdEditText()?.setSelection(viewDelegate?.getPsdEditText()?.getText().toString().length)
                viewDelegate?.getCheckView()?.setBackgroundResource(R.drawable.close_password_show)// 隐藏密码

            }
        }
    }

    /**
     * Adds a request interceptor that reads the token at send time, so later token updates are
     * picked up without adding another interceptor.
     */
    private fun setHttpHead() {
        LKHttp
                .init()
                .addIntercepter(object : InterceptorWrap() {
                    override fun interceptWrap(chain: Interceptor.Chain): Response {
                        var newRequest = chain.request()
                        try {
                            val token = UserInfoManageUtil.getToken()
                            newRequest = newRequest.newBuilder()
                                    .header("accessToken", token)
                                    .build()
                        } catch (e: NullPointerException) {
                            LogOperate.e("请求拦截器空指针", e)
                        }

                        return chain.proceed(newRequest)
                    }
                }, true)
    }

    /**
     * Error replies show their statusMessage as a toast; a null reply is ignored after the base
     * handling.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        if (obj == null) return
        LKToastUtil.showToastShort(obj.statusMessage)
    }
}
