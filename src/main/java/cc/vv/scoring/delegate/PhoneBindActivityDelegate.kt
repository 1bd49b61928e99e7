/*
 * Wraps the activity_bind_phone layout, where a phone number and a verification code are entered.
 * The readers return trimmed field text, and checkLegalityAccountText validates the number. Two
 * methods drive the verification-code button: setObtainVerificationCodeCanClick(false) locks it
 * and shows the 60s start, setObtainVerificationCodeText updates the countdown label, and
 * setObtainVerificationCodeCanClick(true) re-enables it.
 */
package cc.vv.scoring.delegate

import android.graphics.Paint
import android.widget.EditText
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class PhoneBindActivityDelegate : BaseAppDelegate() {

    override fun initWidget() {

    }


    fun setTopBarTitle(topBarTitle: String?) {
        (getView(R.id.btv_arP_topBar) as BaseTopBarView?)?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        (getView(R.id.btv_arP_topBar) as BaseTopBarView?)?.setEventInterface(event)
    }


    /**
     * 检测电话的格式
     */
    fun checkLegalityAccountText(): Boolean {

        var phone = getPhoneNum()
        // Checks the trimmed text from getPhoneNum, so leading or trailing spaces do not decide
        // the result.
        if (!LKStringUtil.isPhoneNumber(phone)) {

            return false
        }

        return true
    }

    fun getPhoneNum(): String {
        var et_arP_phoneNum = getView(R.id.et_arP_phoneNum) as TextView?
        return et_arP_phoneNum?.text.toString().trim()
    }

    fun getCode(): String {
        var et_arP_code = getView(R.id.et_arP_code) as TextView?
        return et_arP_code?.text.toString().trim()
    }

    /**
     * 设置获取验证码按钮是否可以点击
     */
    fun setObtainVerificationCodeCanClick(canClick: Boolean) {
        val tvGetCode = getView(R.id.tv_arP_getCode) as TextView
        // When enabled, the button uses the color_F45184 resource and the plain 重新发送 label. When
        // disabled, it hands off to setObtainVerificationCodeText with "60s", which gives
        // 重新发送(60s) in color_A7A9AF.
        if (canClick) {
            tvGetCode.isClickable = true
            tvGetCode.setTextColor(ColorUtil.setBCColor(R.color.color_F45184))
            tvGetCode.text = "重新发送"
        } else {
            tvGetCode.isClickable = false
            setObtainVerificationCodeText("60s")
        }
    }

    fun setObtainVerificationCodeText(text: String) {
        val tvGetCode = getView(R.id.tv_arP_getCode) as TextView
        // Always switches to color_A7A9AF and wraps the text in the label, so "59s" shows
        // 重新发送(59s). It leaves clickability unchanged.
        tvGetCode.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
        (getView(R.id.tv_arP_getCode) as TextView?)?.text = "重新发送($text)"
    }

    val phoneEdittext: EditText get() {
        return getView(R.id.et_arP_phoneNum) as EditText
    }

    val codeEdittext: EditText get() {
        return getView(R.id.et_arP_code) as EditText
    }

    /**
     * Returns tv_arP_complete and does not change it.
     */
    fun setLoginBtnBg(): TextView {
        return getView(R.id.tv_arP_complete) as TextView
    }

    /******设置下划线样式*****/
    fun setLineBottom(){
        var tv_arp_xieYi = getView(R.id.tv_arp_xieYi) as TextView
        val  paint = tv_arp_xieYi.paint
        // OR-ing keeps the paint's existing flags and adds underline, so calling this again
        // changes nothing.
        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG // 下划线

    }

    override fun initLayoutRes() = R.layout.activity_bind_phone
}
