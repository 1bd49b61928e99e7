/*
 * Drives a change-password screen in two server round trips: the get-code button first asks
 * PhoneServer for a token for the entered phone, and getData then uses that token to request the
 * SMS code and lock the button behind a countdown. The complete button checks phone, code and
 * password on the device and sends the phone, the code and an MD5 hash of the password; a
 * ChangePsdResponseObj closes the screen. Two text watchers only recolour the complete button, and
 * a check listener toggles password visibility. The countDown field is shared by the countdown
 * helpers and onDestroy, so a new timer replaces the old one and none is left running after
 * destroy.
 */
package cc.vv.scoring.activity

import android.os.Bundle
import android.text.Editable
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
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.ChangePsdActivityDelegate
import cc.vv.scoring.module.resp.ChangePsdResponseObj
import cc.vv.scoring.module.resp.GetXiuGaiPsdCodeResponseObj
import cc.vv.scoring.module.resp.GetZhuCeResponseObj
import cc.vv.scoring.module.resp.UserGetTokenResponseObj
import cc.vv.scoring.server.PhoneServer

/**
 * PhoneServer calls return nothing used here; the screen reacts to their outcome in getData and
 * getBadCode, chosen by the response type.
 */
class ChangePsdActivity: BaseActivityMVP<ChangePsdActivityDelegate>() {
      /**
       * Current verification-code timer; null until the first code response arrives, then
       * cancelled and replaced on each later one.
       */
      private var countDown: BaseCountDownTimer? = null

      /**
       * Prefills the phone field from the stored user, so normally only the code and password need
       * typing.
       */
      override fun initData() {
            viewDelegate?.setTopBarTitle("修改密码")
            viewDelegate?.setPhoneNum(UserInfoManageUtil.getPhone())
      }


      override fun bindEvenListener() {
            viewDelegate?.setImageOnCheckListerner(compoundButton)

            viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
                  // The back arrow closes the screen; the close and right buttons do nothing.
                  override fun leftOnClick() {
                      finish()
                  }

                  override fun leftCloseClick() {

                  }

                  override fun rightOnClick() {

                  }
            })

            viewDelegate?.setOnClickListener(object : View.OnClickListener {
                  override fun onClick(v: View?) {
                        // Only a token is requested here; the real code request is sent from
                        // getData once the token response comes back.
                        if (viewDelegate!!.checkLegalityAccountText()) {
                          PhoneServer.userGetToken(viewDelegate.getPhoneNum())
                        } else {
                              LKToastUtil.showToastShort("请填写正确手机号")
                        }
                  }
            }, R.id.tv_arP_getCode)


            viewDelegate?.setOnClickListener(object : View.OnClickListener {
                  override fun onClick(v: View?) {
                        // Checks run phone, then code, then password, and stop at the first
                        // failure, so each tap shows at most one toast.
                        var mPhoneNum = viewDelegate.getPhoneNum()
                        var mCodeText = viewDelegate.code
                        var mPassword = viewDelegate.passWord
                        if (!LKStringUtil.isPhoneNumber(mPhoneNum)) {
                              LKToastUtil.showToastShort("请输入正确的手机号码")
                              return
                        }

                        // Here the code must have at least 6 characters, while the watchers below
                        // highlight the button only at exactly 6.
                        if (TextUtils.isEmpty(mCodeText) || mCodeText.length < 6) {
                              LKToastUtil.showToastShort("请输入6位验证码")
                              return
                        }

                        if (TextUtils.isEmpty(mPassword) || mPassword.length < 6) {
                              LKToastUtil.showToastShort("请输入6位以上密码")
                              return
                        } else if (!LKCommonUtil.checkPassword1(mPassword)) {
                              LKToastUtil.showToastShort("请输入6-16位数字字母组合密码")
                              return
                        }

                        // Only the MD5 hash of the password is sent; success or failure comes back
                        // through getData or getBadCode.
                        PhoneServer.userChangePsd(mPhoneNum, mCodeText, MD5.md5(mPassword))

                  }
            }, R.id.tv_arP_complete)


            viewDelegate?.codeEdittext?.addTextChangedListener(object : TextWatcher {
                  // Only changes the look: the button gets shap_5_fillet_color only when the phone
                  // is non-empty and valid, the code has exactly 6 characters and the password
                  // more than 5; the click handler runs its own checks whatever the colour. For
                  // example, code "12345" with password "abc123" keeps shap_5_fillet.
                  override fun afterTextChanged(s: Editable?) {
                        if (TextUtils.isEmpty(s?.toString())) {
                              viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                        } else {
                              var mPhoneNum = viewDelegate?.getPhoneNum()
                              var mPasswordText = viewDelegate?.passWord

                              if (!TextUtils.isEmpty(mPhoneNum)) {
                                    if (s?.length!! == 6) {
                                          if (!TextUtils.isEmpty(mPasswordText)) {
                                                if (mPasswordText!!.length > 5) {

                                                      if (LKStringUtil.isPhoneNumber(mPhoneNum)) {
                                                            viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet_color)
                                                      } else {
                                                            viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                                      }
                                                } else {
                                                      viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                                }
                                          } else {
                                                viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                          }
                                    } else {
                                          viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                    }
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
                  // Applies the same three conditions as the code watcher, from the password side,
                  // so the colour does not depend on which field was edited last. Editing the
                  // phone field triggers neither watcher.
                  override fun afterTextChanged(s: Editable?) {
                        if (TextUtils.isEmpty(s?.toString())) {
                              viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                        } else {
                              var mPhoneNum = viewDelegate?.getPhoneNum()
                              var mCodeText = viewDelegate?.code

                              if (!TextUtils.isEmpty(mPhoneNum)) {
                                    if (s?.length!! > 5) {
                                          if (!TextUtils.isEmpty(mCodeText)) {
                                                if (mCodeText!!.length == 6) {

                                                      if (LKStringUtil.isPhoneNumber(mPhoneNum)) {
                                                            viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet_color)
                                                      } else {
                                                            viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                                      }
                                                } else {
                                                      viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                                }
                                          } else {
                                                viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                          }
                                    } else {
                                          viewDelegate?.setCompleteBtnBg()?.background = resources.getDrawable(R.drawable.shap_5_fillet)
                                    }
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


      override fun getDelegateClass(): Class<ChangePsdActivityDelegate> = ChangePsdActivityDelegate::class.java


      override fun getDataBinder(): BaseDataBinder<*, *> = AppMainTableHostDataBinder()


      override fun initView(savedInstanceState: Bundle?) {
            super.initView(savedInstanceState)

      }




      /**
       * super.getData runs first, then the response type picks the step of the flow.
       */
      override fun getData(obj: BaseResponseObj<*>?) {
            super.getData(obj)
            if (obj is UserGetTokenResponseObj) {
                  // A null token ends the flow with no toast and no countdown. The phone number is
                  // read again at this point, so the number shown now is the one the code is sent
                  // to.
                  if (obj.data != null) {
                        val mPhoneNum = viewDelegate.getPhoneNum()

                        PhoneServer.getForgetCode(mPhoneNum, obj.data as String)

                  }
            } else if (obj is GetZhuCeResponseObj) {
                  // Both code-response types are handled alike: disable the get-code button, then
                  // start the countdown.
                  viewDelegate.setObtainVerificationCodeCanClick(false)

                  obtainVerificationCodeCountdown()
            } else if (obj is GetXiuGaiPsdCodeResponseObj) {
                  viewDelegate.setObtainVerificationCodeCanClick(false)

                  obtainVerificationCodeCountdown()

            } else if (obj is ChangePsdResponseObj) {
                  finish()
            }

      }

      /**
       * Error responses show the server's statusMessage; a null response shows nothing.
       */
      override fun getBadCode(obj: BaseResponseObj<*>?) {
            super.getBadCode(obj)
            obj ?: return
            LKToastUtil.showToastShort(obj.statusMessage)
      }


      /**
       * 开启获取验证码倒计时
       */
      private fun obtainVerificationCodeCountdown() {
            // Cancelling first stops two timers from writing the button text at once if another
            // code response arrives.
            countDownCancel()
            // Each tick shows millisUntilFinished divided by 1000 with the remainder dropped, e.g.
            // 59600 ms shows "59s"; onFinish re-enables the button and sets no text here.
            countDown = BaseCountDownTimer(60, 1, object : BaseCountDownTimer.CountDownTimerInterface {
                  override fun onTick(millisUntilFinished: Long) {
                        viewDelegate?.setObtainVerificationCodeText((millisUntilFinished / 1000).toString() + "s")
                  }

                  override fun onFinish() {
                        viewDelegate?.setObtainVerificationCodeCanClick(true)
                  }
            })
            countDown?.start()
      }

      private fun countDownCancel() {
            // Does nothing while no timer exists; the field keeps its reference after cancel.
            if (countDown != null) {
                  countDown?.cancel()
            }
      }

      override fun onDestroy() {
            // The timer is cancelled before super.onDestroy so its ticks stop updating a view that
            // is being torn down.
            countDownCancel()
            super.onDestroy()
      }


      /**
       * Checked sets one inputType value and the icon_pas_show image, unchecked sets another with
       * icon_pas_hide; both branches then put the cursor after the last character so typing
       * carries on at the end.
       */
      private val compoundButton: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                  if (isChecked) {
                        viewDelegate?.psdEditText?.inputType = 0x0091
                        viewDelegate?.psdEditText?.setSelection(viewDelegate?.psdEditText?.getText().toString().length)
                        viewDelegate?.checkView?.setBackgroundResource(R.mipmap.icon_pas_show)

                  } else {
                        viewDelegate?.psdEditText?.inputType = 0x0081
                        viewDelegate?.psdEditText?.setSelection(viewDelegate?.psdEditText?.getText().toString().length)
                        viewDelegate?.checkView?.setBackgroundResource(R.mipmap.icon_pas_hide)

                  }
            }
      }

}
