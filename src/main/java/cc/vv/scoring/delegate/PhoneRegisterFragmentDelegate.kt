/*
 * Backs the registration fragment built from fragment_register_layout. It reuses the activity
 * delegate's view ids but exposes values through getter functions, and its finish button is
 * tv_arP_register. The phone, code and password are read trimmed on demand, and only the phone is
 * validated. The countdown helpers build the label themselves. A caller passes false to
 * setObtainVerificationCodeCanClick, then calls setObtainVerificationCodeText with each remaining
 * time, and passes true to make the button clickable again.
 */
package cc.vv.scoring.delegate

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class PhoneRegisterFragmentDelegate : BaseAppDelegate() {


    fun setImageOnCheckListerner(listener: CompoundButton.OnCheckedChangeListener) {
        val checkView = getView<CheckBox>(R.id.iv_arP_psdLook)
        checkView?.let {
            checkView.setOnCheckedChangeListener(listener)
        }
    }

    fun checkLegalityAccountText(): Boolean {
        // Only the phone field is validated; the code and password are returned unchecked by their
        // getters.
        if (!LKStringUtil.isPhoneNumber(getPhoneNum())) {
            return false
        }
        return true
    }

    /**
     * Trimmed on every call; nothing is cached between calls.
     */
    fun getPhoneNum(): String {
        val textView = getView<TextView>(R.id.et_arP_phoneNum)
        val phoneNum = textView?.text.toString()
        return phoneNum.trim().toString()
    }


    fun getCode(): String {
        val textView = getView<TextView>(R.id.et_arP_code)
        val code = textView?.text.toString()
        return code.trim().toString()
    }

    fun getPassWord(): String {
        val textView = getView<TextView>(R.id.et_arP_passWord)
        val passWord = textView?.text.toString()
        return passWord.trim().toString()
    }

    /**
     * When true, the button is enabled with color_F45184 and the bare label. When false, it is
     * disabled and shows the 60s countdown label in color_A7A9AF.
     */
    fun setObtainVerificationCodeCanClick(canClick: Boolean) {
        val verificationTV = getView<TextView>(R.id.tv_arP_getCode)
        if (canClick) {
            verificationTV.isClickable = true
            verificationTV.setTextColor(ColorUtil.setBCColor(R.color.color_F45184))
            verificationTV.text = "重新发送"
        } else {
            verificationTV.isClickable = false
            verificationTV.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
            // setObtainVerificationCodeText adds the "重新发送(...)" wrapper itself
            setObtainVerificationCodeText("60s")
        }
    }

    /**
     * Takes only the time part: passing "45s" shows the label followed by "(45s)". The color is
     * set to color_A7A9AF on every call, whatever the clickable state.
     */
    fun setObtainVerificationCodeText(text: String) {
        getView<TextView>(R.id.tv_arP_getCode)?.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
        getView<TextView>(R.id.tv_arP_getCode)?.text = "重新发送($text)"
    }

    val phoneEdittext: EditText get() {
        return getView<EditText>(R.id.et_arP_phoneNum)
    }

    val codeEdittext: EditText get() {
        return getView<EditText>(R.id.et_arP_code)
    }

    fun getPsdEditText(): EditText {
        return getView<EditText>(R.id.et_arP_passWord)
    }

    fun getCheckView(): CheckBox {
        return getView<CheckBox>(R.id.iv_arP_psdLook)
    }


    fun setCompleteBtnBg(): TextView {
        return getView<TextView>(R.id.tv_arP_register)
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_register_layout
    }

    override fun initWidget() {

    }
}
