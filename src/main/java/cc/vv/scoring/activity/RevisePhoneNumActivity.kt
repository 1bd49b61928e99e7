/*
 * Changes a phone number in two steps: the user first proves ownership of the current number with
 * an SMS code, then moves on to BindNewPhoneNumberActivity. Tapping get-code asks the server for a
 * token, and getData uses that token to request the SMS code. A successful request starts a
 * countdown that keeps the button disabled. The next button sends a six-character code to
 * checkCode, and a successful check leaves this screen. Every server reply comes back through
 * getData or getBadCode and is told apart by its response type.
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
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.delegate.RevisePhoneNumDelegate
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.module.resp.GetCheckCodeResponsObj
import cc.vv.scoring.module.resp.GetXiuGaiPsdCodeResponseObj
import cc.vv.scoring.module.resp.UserGetTokenResponseObj
import cc.vv.scoring.server.PhoneServer

class RevisePhoneNumActivity : BaseActivityMVP<RevisePhoneNumDelegate>() {

	/**
	 * Holds the running timer, so a new countdown or onDestroy can cancel it.
	 */
	private var countDown: BaseCountDownTimer? = null

	override fun initView(bundle: Bundle?) {
		super.initView(bundle)
		UserInfoManageUtil.getPhone()
	}

	override fun initData() {
		viewDelegate?.setTopBarTitle("修改手机号")
		viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
			override fun leftOnClick() {
				finish()
			}

			override fun leftCloseClick() {
			}


			override fun rightOnClick() {
			}
		})
	}

	override fun onResume() {
		super.onResume()
		// The masked number is refreshed on every resume, so a phone number changed elsewhere
		// shows up on return.
		getPhoneNum()
	}

	private fun getPhoneNum() {
		var phone = UserInfoManageUtil.getPhone()
		if (LKStringUtil.isPhoneNumber(phone)) {
			// For example, "13812345678" is shown as "138****5678": the first three characters,
			// four stars, then the characters at index 7 to 10.
			phone = phone!!.substring(0, 3) + "****" + phone.substring(7, 11)
			viewDelegate?.setPhoneNum(phone)
		}

	}

	override fun bindEvenListener() {
		// This is the first step of the chain: the token reply reaches getData, which then
		// requests the SMS code.
		viewDelegate?.setOnClickListener(View.OnClickListener { PhoneServer.userGetToken(UserInfoManageUtil.getPhone()) }, R.id.get_revise_code)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val code: String? = viewDelegate?.getCode()
			// Only length is checked here, so any six characters pass; shorter or longer input
			// shows a toast and sends nothing.
			if (TextUtils.isEmpty(code) || code!!.length != 6) {
				LKToastUtil.showToastShort("请输入6位验证码")
				return@OnClickListener
			}
			val phone = UserInfoManageUtil.getPhone()
			PhoneServer.checkCode(code, phone)
		}, R.id.tv_revise_next)
		viewDelegate?.getCodeEdittext()?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			// The button gets the colored background only when the code has exactly six
			// characters, matching the check on the next button; empty input or any other length
			// gets the plain background.
			override fun afterTextChanged(s: Editable?) {
				if (TextUtils.isEmpty(s?.toString())) {
					viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
				} else {
					if (!TextUtils.isEmpty(viewDelegate?.getCode())) {
						if (viewDelegate?.getCode()!!.length == 6) {
							viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet_color)
						} else {
							viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
						}
					} else {
						viewDelegate?.setCompleteBtnBg()?.background = mContext.resources.getDrawable(R.drawable.shap_5_fillet)
					}
				}
			}
		})
	}

	override fun getDelegateClass(): Class<RevisePhoneNumDelegate> {
		return RevisePhoneNumDelegate::class.java
	}

	override fun getDataBinder(): BaseDataBinder<*, *> {
		return MineBinder()
	}

	override fun getData(`object`: BaseResponseObj<*>?) {
		super.getData(`object`)
		if (`object` is UserGetTokenResponseObj) {
			val token = `object`.data
			if (token != null) {
				// The token's data is cast to String and sent along with the current phone number
				// to request the SMS code.
				val code: String = token as String
				val phone = UserInfoManageUtil.getPhone()
				PhoneServer.getBindCode(phone, code)
			}
		} else if (`object` is GetXiuGaiPsdCodeResponseObj) {
			obtainVerificationCodeCountdown()
		} else if (`object` is GetCheckCodeResponsObj) {

			val intent = Intent()
			intent.setClass(this@RevisePhoneNumActivity, BindNewPhoneNumberActivity::class.java)
			startActivity(intent)
			// Finishing here means back navigation from the new-number screen does not return to
			// this screen.
			finish()

		}
	}

	override fun getBadCode(`object`: BaseResponseObj<*>?) {
		super.getBadCode(`object`)
		// Any failed reply shows the server's status message as a short toast.
		LKToastUtil.showToastShort(`object`?.statusMessage)
	}

	/**
	 * 验证码倒计时
	 */
	private fun obtainVerificationCodeCountdown() {
		// Cancelling first stops two timers from updating the button when the code is requested
		// again.
		countDownCancel()
		viewDelegate?.setObtainVerificationCodeCanClick(false)
		countDown=BaseCountDownTimer(60, 1, object : BaseCountDownTimer.CountDownTimerInterface {
			override fun onTick(millisUntilFinished: Long) {
				// The remaining milliseconds are shown as whole seconds, so 59000 becomes "59s".
				viewDelegate?.setObtainVerificationCodeText((millisUntilFinished/1000).toString()+"s")
			}

			override fun onFinish() {
				viewDelegate?.setObtainVerificationCodeCanClick(true)
			}
		})
		countDown?.start()
	}


	private fun countDownCancel() {
		if(countDown!=null) {
			countDown?.cancel()
		}
	}

	override fun onDestroy() {
		// The timer is cancelled before teardown, so no tick or finish callback reaches the
		// destroyed view.
		countDownCancel()
		super.onDestroy()
	}
}
