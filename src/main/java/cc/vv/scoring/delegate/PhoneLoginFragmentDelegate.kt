/*
 * Wraps the fragment_login_layout form, which holds a phone field, a password field and a
 * verification-code field. Getters hand out the EditTexts, the two input layouts and label views,
 * and readers return trimmed field text. The verification-code button runs the same cycle as in
 * PhoneBindActivityDelegate. setObtainVerificationCodeCanClick(false) starts it at 60s.
 * setObtainVerificationCodeText updates the count. Passing true re-enables the button.
 */
package cc.vv.scoring.delegate

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class PhoneLoginFragmentDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }

    /**
     * Attaches the listener to the iv_alP_lookPsd CheckBox, the view that checkView returns.
     * Nothing is attached if the lookup yields null.
     */
    fun setImageOnCheckListerner(listener: CompoundButton.OnCheckedChangeListener) {
        getView<CheckBox>(R.id.iv_alP_lookPsd)?.let {
            (it as CheckBox).setOnCheckedChangeListener(listener)
        }
    }



    /**
     * Unlike LoginActivityDelegate.phone, nothing is stored here, and getPhoneNum reads the field
     * back. Empty text leaves the cursor where it is.
     */
    fun setPhone(telPhone: String){
        (getView(R.id.et_alP_phoneNum) as TextView).text = telPhone
        if(!TextUtils.isEmpty(telPhone)){
            (getView(R.id.et_alP_phoneNum) as EditText).setSelection(telPhone.length)//设置光标在最后
        }
    }

    /**
     * Returns the same et_alP_passWord view as psdEdittext.
     */
    val pseEditText: EditText get() {
        return getView(R.id.et_alP_passWord) as EditText
    }

    val checkView: CheckBox get() {
        return getView(R.id.iv_alP_lookPsd) as CheckBox
    }


    fun  getPhoneNum():String{
        var et_account = getView(R.id.et_alP_phoneNum) as TextView?
        return et_account?.text.toString().trim()

    }

    /**
     * 检测电话的格式
     */
    fun checkLegalityAccountText(): Boolean {

        var phone = getPhoneNum()
        // Validates the trimmed text from getPhoneNum with LKStringUtil.isPhoneNumber.
        if (!LKStringUtil.isPhoneNumber(phone)) {
            return false
        }
        return true
    }

    /**
     * 设置获取验证码按钮是否可以点击
     */
    fun setObtainVerificationCodeCanClick(canClick: Boolean) {
        // Looks up tv_arP_getCode, the same id PhoneBindActivityDelegate uses, inside this
        // fragment's layout. The disabled state shows 重新发送(60s) in color_A7A9AF.
        val tvGetCode = getView(R.id.tv_arP_getCode) as TextView
        if (canClick) {
            tvGetCode.isClickable = true
            tvGetCode.setTextColor(ColorUtil.setBCColor(R.color.color_F45184))
            tvGetCode.text = "重新发送"
        } else {
            tvGetCode.isClickable = false
            setObtainVerificationCodeText("60s")
        }
    }

    /**
     * Sets only the grey colour and the label, so "30s" gives 重新发送(30s). Clickability stays as it
     * was.
     */
    fun setObtainVerificationCodeText(text: String) {
        val tvGetCode = getView(R.id.tv_arP_getCode) as TextView
        tvGetCode.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
        (getView(R.id.tv_arP_getCode) as TextView?)?.text = "重新发送($text)"
    }


    val codeEdittext: EditText get() {
        return getView(R.id.edit_Code) as EditText
    }

    val phoneEdittext: EditText get() {
        return getView(R.id.et_alP_phoneNum) as EditText
    }

    val psdEdittext: EditText get() {
        return getView(R.id.et_alP_passWord) as EditText
    }

    /**
     * Reads the same field as getPhoneNum and returns the same trimmed text.
     */
    fun getPhone(): String {
        var et_alP_phoneNum = getView(R.id.et_alP_phoneNum) as TextView?
        return et_alP_phoneNum?.text.toString().trim()
    }

    fun getPassWord(): String {
        // Because of the trim, a password with leading or trailing spaces comes back without them.
        var passWord = getView(R.id.et_alP_passWord) as TextView?
        return passWord?.text.toString().trim()
    }

    fun getEditCode(): String {
        var editCode = getView(R.id.edit_Code) as TextView?
        return editCode?.text.toString().trim()
    }

    /**
     * Returns tv_alP_login and changes nothing on the view.
     */
    fun setLoginBtnBg(): TextView {
        return getView(R.id.tv_alP_login) as TextView
    }

    fun getEditPassWorLayout(): LinearLayout {
        return getView(R.id.edit_passWord_layout) as LinearLayout
    }

    fun getCodeLayout(): LinearLayout {
        return getView(R.id.edit_code_layout) as LinearLayout
    }

    fun getTextViewLayout(): TextView {
        return getView(R.id.phone_add_password) as TextView
    }

    fun getTextViewForGetPas(): TextView {
        return getView(R.id.tv_alP_forgetPsd) as TextView
    }


    override fun initLayoutRes() = R.layout.fragment_login_layout


}
