/*
 * Lets a user bind a phone number to a third-party login: the ids and nickname come from the
 * launching intent, and the server answers with an SMS code and then a login result. Requesting a
 * code takes two steps. The get-code click asks for a token, and getData uses that token to
 * request the code, which disables the button and starts the countdown. The complete click sends
 * phone, code and the stored ids. The login response is handled in getData: it saves the user,
 * installs a header interceptor, broadcasts the login, may open a promo page, and finishes. Text
 * watchers on both fields keep the submit button's background in step with input validity.
 */
package cc.vv.scoring.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.LKToastUtil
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
import cc.vv.scoring.delegate.PhoneBindActivityDelegate
import cc.vv.scoring.find.activity.WebDetailActivity
import cc.vv.scoring.module.resp.GetXiuGaiPsdCodeResponseObj
import cc.vv.scoring.module.resp.PhoneLoginResponseObj
import cc.vv.scoring.module.resp.UserGetTokenResponseObj
import cc.vv.scoring.server.PhoneServer

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException

/*
 * 功    能：绑定手机号
 */
class PhoneBindActivity : BaseActivityMVP<PhoneBindActivityDelegate>() {


    /**
     * The MVP base builds this delegate, and every viewDelegate call below goes to that instance.
     */
    override fun getDelegateClass(): Class<PhoneBindActivityDelegate> {
        return PhoneBindActivityDelegate::class.java
    }


    override fun getDataBinder(): BaseDataBinder<*, *> {
        return AppMainTableHostDataBinder()
    }


    /**
     * The countdown is kept in a field so it can be cancelled before a restart and when the
     * activity is destroyed.
     */
    private var countDown:BaseCountDownTimer? = null

    /**
     * openId, newOpenId, nickName and unionid are null when their extras are missing, and they are
     * passed unchanged to bindPhone.
     */
    private var openId:String? = null

    private var newOpenId:String? = null

    private var nickName:String? = null

    private var unionid:String? = null

    // 推送广告位
    private var adverTiseMentUrl:String? = null

    /**
     * Read from the "typeTable" extra, defaulting to 0, and echoed back under "LOGIN" in the login
     * broadcast.
     */
    private var loginPos:Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initData() {
        viewDelegate?.setLineBottom()
        viewDelegate?.setTopBarTitle("绑定手机号")
        openId = intent.getStringExtra("openId")
        nickName = intent.getStringExtra("nickName")
        newOpenId = intent.getStringExtra("newOpenId")
        unionid = intent.getStringExtra("unionid")
        loginPos = intent.getIntExtra("typeTable", 0)
        // This value stays null unless the extra is non-empty. Later only its emptiness is tested;
        // the promo URL itself is built from UserInfoManageUtil.
        if (!TextUtils.isEmpty(intent.getStringExtra("adverTiseMentUrl"))){
            adverTiseMentUrl = intent.getStringExtra("adverTiseMentUrl")
        } 
    }


    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object :BaseTopBarView.EventInterface{
            override fun leftCloseClick() {

            }

            // Back finishes the activity; the close and right buttons do nothing.
            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {

            }
        })

        //获取验证码
        viewDelegate?.setOnClickListener(View.OnClickListener { v ->
            if (viewDelegate!!.checkLegalityAccountText()){
                // Only a token is requested here. The SMS code request is sent from getData once
                // the UserGetTokenResponseObj arrives.
                PhoneServer.userGetToken(viewDelegate!!.getPhoneNum())
            }else {
                LKToastUtil.showToastShort("请填写正确手机号")
            }
        }, R.id.tv_arP_getCode)
        
        //完成
        viewDelegate?.setOnClickListener(View.OnClickListener {v ->

            var  mPhone = viewDelegate!!.getPhoneNum()
            var mCode = viewDelegate!!.getCode()

            // The phone is checked first, then the code, which must be at least 6 characters:
            // "12345" is rejected and "1234567" passes on to the server.
            if (!LKStringUtil.isPhoneNumber(mPhone)){
                LKToastUtil.showToastShort("请输入正确的手机号码")
                return@OnClickListener
            }

            if (TextUtils.isEmpty(mCode) || mCode!!.length < 6){
                LKToastUtil.showToastShort("请输入6位验证码")
                return@OnClickListener
            }

            // The reply arrives in getData as a PhoneLoginResponseObj, or in getBadCode on
            // failure.
            PhoneServer.bindPhone(mPhone,mCode,nickName,openId,newOpenId,unionid)

        }, R.id.tv_arP_complete)

        //协议
        viewDelegate?.setOnClickListener({v ->
            val intent2 = Intent()
                    .setClass(this@PhoneBindActivity, WebDetailActivity::class.java)
            // Opens the terms page in WebDetailActivity, passing the URL under the key that
            // activity reads.
            intent2.putExtra("INTENT_KEY_WEB_URL", PhoneApiKey.severClause)
            startActivity(intent2)
        },R.id.tv_arp_xieYi)

        // Both fields are watched because editing either one can change validity. The highlighted
        // background appears only when the phone passes isPhoneNumber and the code is exactly 6
        // characters.
        viewDelegate?.phoneEdittext?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (TextUtils.isEmpty(p0?.toString())){
                    viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                }else{
                    if (!TextUtils.isEmpty(viewDelegate?.getCode())){
                        //判断手机号码是否正确
                        if (viewDelegate!!.getCode()!!.length == 6 && LKStringUtil.isPhoneNumber(p0?.toString())){
                            viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet_color)
                        }else{
                            viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                        }
                    }else{
                        viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        viewDelegate?.codeEdittext?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                if (TextUtils.isEmpty(p0?.toString())){
                    viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                }else{
                    if (LKStringUtil.isPhoneNumber(viewDelegate?.getPhoneNum())){
                        // Exactly 6 here: with a valid phone, a 7-character code keeps the plain
                        // background.
                        if (p0!!.length == 6){
                            viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet_color)
                        }else{
                            viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                        }
                    }else{
                        viewDelegate?.setLoginBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }


    /**
     * Handles successful responses by type: a code-sent reply, a token reply, or a login reply.
     * Any other type only reaches the base class.
     */
    override fun getData(basebean: BaseResponseObj<*>?) {
        super.getData(basebean)
        if (basebean is GetXiuGaiPsdCodeResponseObj) {
            //获取修改密码验证码
            viewDelegate!!.setObtainVerificationCodeCanClick(false)
            obtainVerificationCodeCountdown()
        } else if (basebean is UserGetTokenResponseObj){
            //token
            if (basebean.data != null){
                // The phone is read again from the field when the response arrives, so any edit
                // made while waiting is what gets sent.
                var mPhone = viewDelegate!!.getPhoneNum()
                PhoneServer.getBindCode(mPhone,basebean.data as String)
            }
        } else if (basebean is PhoneLoginResponseObj) {
           var obj = basebean.data
            if (obj !=null){
            // Login state and user info are saved first because the interceptor reads the token
            // from UserInfoManageUtil on each request.
            UserInfoManageUtil.saveLogin(true)
            UserInfoManageUtil.saveUserInfo(obj)
                // The header interceptor is added only when the response holds a non-empty access
                // token.
                if (!TextUtils.isEmpty(obj.mvpToken?.accesstoken)) {
                    setHttpHead()
                }
            exit(2)
            val login = Intent()
            login.putExtra("LOGIN", loginPos)
            login.action = "INTENT_KEY_BROADCAST_INTER_LOGIN"
            // 登录成功
            sendBroadcast(login)

            // The promo page opens before finish. Its URL is the stored ad URL plus the client id,
            // e.g. id 42 gives "<adUrl>?userId=42".
            if ( !TextUtils.isEmpty(adverTiseMentUrl)){
                var intent3 = Intent().setClass(this@PhoneBindActivity, WebPushDetailActivity::class.java)
                var url = UserInfoManageUtil.getAdImagerUrl()
                val temp = UserInfoManageUtil.getPhoneUserInfo()
                intent3.putExtra("INTENT_KEY_WEB_URL",url + "?userId=" + temp.client.id  )
                intent3.putExtra("INTENT_KEY_WEB_TITLE", "世界杯活动")
                intent3.putExtra("advertisment", "advertisment")
                startActivity(intent3)
            }

            finish()
            }
        }
    }


    /**
     * The token is read inside interceptWrap on every request, not when the interceptor is
     * registered. If getToken throws a NullPointerException, the request goes out without the
     * accessToken header.
     */
    private fun setHttpHead(){
        LKHttp.init().addIntercepter(object : InterceptorWrap() {
            @Throws(IOException::class)
            override fun interceptWrap(chain: Interceptor.Chain): Response {
                var request = chain.request()
                try {
                    val token = UserInfoManageUtil.getToken()
                    request = request.newBuilder().header("accessToken", token).build()
                } catch (e: NullPointerException) {
                    LogOperate.e("请求拦截器空指针", e)
                }

                val response = chain.proceed(request)
                return response
            }
        }, true)
    }

    /**
     * Shows the server's statusMessage; a null response is ignored.
     */
    override fun getBadCode(basebean: BaseResponseObj<*>?) {
        super.getBadCode(basebean)
        if (basebean == null){
            return
        }
        LKToastUtil.showToastShort(basebean.statusMessage)
    }


    /**
     * 验证码倒计时
     */
    private fun obtainVerificationCodeCountdown() {
        // Any running timer is cancelled first so that two timers never write the label at once.
        countDownCancel()
        countDown = BaseCountDownTimer(60, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction: 59500 ms left shows "59s".
                viewDelegate?.setObtainVerificationCodeText((millisUntilFinished / 1000).toString() + "s")
            }

            override fun onFinish() {
                viewDelegate?.setObtainVerificationCodeCanClick(true)
            }
        })
        if (countDown != null) {
            countDown!!.start()
        }
    }


    /**
     * The timer is cancelled before super.onDestroy so that no tick or finish callback touches the
     * delegate after teardown.
     */
    override fun onDestroy() {
        countDownCancel()
        super.onDestroy()
    }


    /**
     * 取消倒计时
     */
    private fun countDownCancel() {
        if (countDown != null) {
            if (countDown != null) {
                countDown!!.cancel()
            }
        }
    }

}
