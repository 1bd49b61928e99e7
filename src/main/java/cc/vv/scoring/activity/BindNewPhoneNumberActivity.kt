/*
 * Changes the user's bound phone number through two server calls that reply asynchronously.
 * get_code asks for a verification code for the typed number. tv_ok then sends the code, the
 * number and the user id. Replies come back through getData, told apart by response type. A code
 * reply locks the button behind a countdown, and a bind reply saves the new number locally and
 * closes the screen. Server errors are shown as toasts by getBadCode. Two text watchers restyle
 * the complete button, and the countdown is kept in a field so it can be cancelled.
 */
package cc.vv.scoring.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.delegate.BindNewPhoneNumberDelegate
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.module.resp.GetNewBindPhoneCodeResponseObj
import cc.vv.scoring.module.resp.NewBindPhoneResponseObj
import cc.vv.scoring.server.PhoneServer

class BindNewPhoneNumberActivity : BaseActivityMVP<BindNewPhoneNumberDelegate>() {

    /**
     * Holds the running code timer so that a restart or onDestroy can cancel it. It is null until
     * the first code reply.
     */
    private var countDown: BaseCountDownTimer? = null

    override fun getDelegateClass(): Class<BindNewPhoneNumberDelegate> {
        return BindNewPhoneNumberDelegate::class.java!!
    }
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }
    override fun initData() {
        viewDelegate?.setTopBarTitle("修改手机号")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }
            override fun leftCloseClick() {}
            override fun rightOnClick() {}
        })
    }
    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The number is compared with the stored phone before any format check, so reusing the
            // old number always shows the toast. A badly formatted new number is dropped with no
            // message.
            if (UserInfoManageUtil.getPhone() == viewDelegate.getPhone()) {
                LKToastUtil.showToastShort("新手机号码不能与原始手机号码一致")
                return@OnClickListener
            }
            if (LKStringUtil.isPhoneNumber(viewDelegate.getPhone())) {
                PhoneServer.newBindPhoneGetCode(viewDelegate.getPhone(), UserInfoManageUtil.getUserId())
            }
        }, R.id.get_code)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Only a non-empty code is required here. The 6-character rule applies only to the
            // button styling.
            if (LKStringUtil.isPhoneNumber(viewDelegate.getPhone()) && !TextUtils.isEmpty(viewDelegate.getCode())) {
                PhoneServer.newBindPhoneNumber(viewDelegate.getCode(), viewDelegate.getPhone(), UserInfoManageUtil.getUserId())
            }
        }, R.id.tv_ok)

        viewDelegate?.getPhoneEdittext()?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    // The button is highlighted only for 11 characters that also pass the phone
                    // check. A 10-digit entry stays plain.
                    if (!TextUtils.isEmpty(viewDelegate?.getPhone()) && viewDelegate?.getPhone()?.length == 11 && LKStringUtil.isPhoneNumber(s.toString())) {
                        viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }
        })
        viewDelegate?.getCodeEdittext()?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                } else {
                    // Each watcher looks only at its own field, so the field edited last decides
                    // the background. For example, a 6-character code highlights the button even
                    // if the phone field is empty.
                    if (!TextUtils.isEmpty(viewDelegate?.getCode()) && viewDelegate?.getCode()?.length == 6) {
                        viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet_color)
                    } else {
                        viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
                    }
                }
            }
        })
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is GetNewBindPhoneCodeResponseObj) {
            // The button is disabled first so it cannot be tapped again while the countdown is
            // running.
            viewDelegate.setObtainVerificationCodeCanClick(false)
            obtainVerificationCodeCountdown()
        } else if (obj is NewBindPhoneResponseObj) {
            // This saves the number currently in the field, which is read when the reply arrives
            // and not when the request was sent.
            UserInfoManageUtil.savePhone(viewDelegate.getPhone())
            finish()
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * 获取验证码倒计时
     */
    private fun obtainVerificationCodeCountdown() {
        // Any earlier timer is cancelled so two timers never write the button text at the same
        // time.
        countDownCancel()
        countDown = BaseCountDownTimer(60, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onFinish() {
                viewDelegate?.setObtainVerificationCodeCanClick(true)
            }
            override fun onTick(millisUntilFinished: Long) {
                // With 45000 ms left, the label shows "45s". The integer division drops the
                // milliseconds.
                viewDelegate?.setObtainVerificationCodeText((millisUntilFinished / 1000).toString() + "s")
            }
        })
        countDown?.start()
    }

    private fun countDownCancel() {
        countDown?.cancel()
    }

    override fun onDestroy() {
        // The timer is cancelled before super so its callbacks stop reaching the delegate once the
        // screen is gone.
        countDownCancel()
        super.onDestroy()
    }
}
