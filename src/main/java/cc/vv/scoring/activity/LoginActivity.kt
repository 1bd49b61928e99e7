/*
 * Runs the login screen. It restores the stored phone number, checks the phone and password as the
 * user types and on submit, and sends the login through AppHomeServer. The server reply comes back
 * through getData, getBadCode or onHttpFailure. A LoginResponseObj that carries user data marks
 * the user as logged in, saves the profile, adds a token header interceptor when a token is
 * present, and replaces this screen with the H5 home page. The two TextWatchers share the
 * delegate's loginText and submitTrue flags, and each one works out both flags again from the
 * phone and password fields.
 */
package cc.vv.scoring.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.lkbasecomponent.http.lib.wrap.InterceptorWrap
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.lklibrary.log.LogOperate
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.activity.pad.IPadHomeWebDetailActivity
import cc.vv.scoring.api.AppMainApi
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.LoginActivityDelegate
import cc.vv.scoring.module.resp.LoginResponseObj
import cc.vv.scoring.server.AppHomeServer
import cc.vv.scoring.server.IPadOperationSever

import java.io.IOException

import me.jessyan.autosize.internal.CancelAdapt

import okhttp3.Interceptor
import okhttp3.Response

/**
 * CancelAdapt is the AutoSize marker that leaves this activity out of screen-size adaptation.
 */
class LoginActivity : BaseActivityMVP<LoginActivityDelegate>(), CancelAdapt {
    override fun getDelegateClass(): Class<LoginActivityDelegate> {
        return LoginActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return AppMainTableHostDataBinder()
    }

    override fun initData() {
        viewDelegate?.let {
            // The clear icon is shown only when a stored phone number exists to fill the field.
            if (TextUtils.isEmpty(UserInfoManageUtil.getPhone())) {
                viewDelegate?.showClearnIcon(false)
            } else {
                viewDelegate?.showClearnIcon(true)
            }
            it.phone = UserInfoManageUtil.getPhone()
        }
        // After 100 ms submitTrue is set back to false, so the submit state starts disabled even
        // when the phone field is prefilled.
        handler.postDelayed({
            viewDelegate?.submitTrue = false
        }, 100)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun getData(data: BaseResponseObj<*>?) {
        super.getData(data)
        // Only a LoginResponseObj with non-null data goes on; any other successful response is
        // ignored here.
        if (data is LoginResponseObj) {
            val userInfo = data.data

            userInfo?.let {
                UserInfoManageUtil.saveLogin(true)

                UserInfoManageUtil.saveUserInfo(it)

                val mvpToken = it.mvpToken
                // The interceptor is added only when the returned token is non-empty. It reads the
                // token from UserInfoManageUtil on each request, which is why the user info is
                // saved first.
                if (!TextUtils.isEmpty(mvpToken?.accesstoken)) {
                    setHttpHead()
                }
                gotoH5Main()
            }
        }
    }

    /**
     * 跳转到应用主页----H5页面
     */
    private fun gotoH5Main() {
        // Opens the pad web page with the H5 URL under INTENT_KEY_WEB_URL, then finishes this
        // activity so Back does not return to login.
        val gotoMainIntent =
            Intent(this@LoginActivity, IPadHomeWebDetailActivity::class.java)
        gotoMainIntent.putExtra("INTENT_KEY_WEB_URL", AppMainApi.padH5Url)
        startActivity(gotoMainIntent)
        finish()
    }

    override fun getBadCode(data: BaseResponseObj<*>?) {
        super.getBadCode(data)
        data?.let {
            // Shows the server's statusMessage as a toast when the reply carries an error code.
            LKToastUtil.showToastShort(it.statusMessage)
        }
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        // Any transport failure shows the same check-network toast.
        LKToastUtil.showToastShort("请检查网络")
    }

    override fun bindEvenListener() {
        viewDelegate?.let {
            it.setOnClickListener(View.OnClickListener {

                val phone = viewDelegate.phoneNum
                val passWord = viewDelegate.passWord
                // The checks run in order, and the first failure shows a toast and stops: phone
                // format, then empty password, then length under 6. For example, "12345" is
                // rejected and "123456" passes.
                if (!LKStringUtil.isPhoneNumber(phone)) {
                    LKToastUtil.showToastShort("请输入正确的手机号码")
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(passWord)) {
                    LKToastUtil.showToastShort("请输入密码")
                    return@OnClickListener
                }
                if (passWord.length < 6) {
                    LKToastUtil.showToastShort("密码不能少于6位")
                    return@OnClickListener
                }

                // The phone is stored before the request is sent, so it is prefilled next time
                // even if the login fails.
                LKPrefUtil.putString(UserInfoSharePreKey.USER_TEL_PHONE, phone);
                AppHomeServer.login(phone, passWord, true)
            }, R.id.rl_login_submit)
        }

        // The clean icon empties the phone field through the delegate.
        viewDelegate?.setOnClickListener(View.OnClickListener { viewDelegate?.cleanPhone() }, R.id.iv_login_clean)

        viewDelegate?.let {
            it.phoneEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val phone = s?.toString()
                    if (TextUtils.isEmpty(phone)) {
                        viewDelegate?.showClearnIcon(false)
                    } else {
                        viewDelegate?.showClearnIcon(true)
                        var passWord = viewDelegate?.passWord
                        if (!TextUtils.isEmpty(passWord)) {
                            // Login is enabled only when the password has at least 6 characters
                            // (length greater than 5) and the phone is valid. Every other
                            // non-empty phone falls through and turns both flags off.
                            if (passWord?.length!! > 5 && LKStringUtil.isPhoneNumber(phone)) {
                                viewDelegate?.loginText = true
                                viewDelegate?.submitTrue = true
                                return
                            }
                        }
                        viewDelegate?.loginText = false
                        viewDelegate?.submitTrue = false

                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }

        viewDelegate?.let {
            it.passWordEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val passWord = s?.toString()
                    if (TextUtils.isEmpty(passWord)) {
                        viewDelegate?.showClearnIcon(false)
                    } else {
                        val phone = viewDelegate?.phoneNum
                        if (!TextUtils.isEmpty(phone)) {
                            viewDelegate?.showClearnIcon(true)
                        }
                        // Uses the same rule from the password side. For example, a valid phone
                        // with a 6-character password sets both flags to true, while 5 characters
                        // sets both to false.
                        if (LKStringUtil.isPhoneNumber(phone)) {
                            if (s?.length!! > 5) {
                                viewDelegate?.loginText = true
                                viewDelegate?.submitTrue = true
                                return
                            }
                        }
                        viewDelegate?.loginText = false
                        viewDelegate?.submitTrue = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
    }

    /**
     * Adds an OkHttp interceptor to LKHttp that puts the current token into an accessToken header
     * on each outgoing request.
     */
    private fun setHttpHead() {
        LKHttp.init().addIntercepter(object : InterceptorWrap() {
            @Throws(IOException::class)
            override fun interceptWrap(chain: Interceptor.Chain): Response {
                var response: Response
                var request = chain.request()
                try {
                    val accessToken = UserInfoManageUtil.getToken()
                    // 设置初始化token
                    var builder = request.newBuilder()
                    builder.addHeader("accessToken", accessToken)
                    request = builder.build()
                } catch (e: NullPointerException) {
                    LogOperate.e("请求拦截器空指针", e)
                }
                response = chain.proceed(request)
                return response
            }

        }, true)
    }

    /**
     *  点击空白处隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // On touch-down the keyboard is hidden unless the raw touch point falls inside the
            // area given by phoneXy. The empty if branch makes that case a no-op.
            if (IPadOperationSever.isTouchPointInView(
                    viewDelegate?.phoneXy,
                    ev.rawX,
                    ev.rawY
                )
            );
            else {                // 没有焦点不隐藏
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hiding the keyboard needs a focused view to supply the window token.
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            // After the keyboard is handled, touch-down is still passed on as normal.
            return super.dispatchTouchEvent(ev)
        }
        // 不可少,否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }
}
