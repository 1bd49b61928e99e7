/*
 * Drives the phone-registration screen built from activity_register_phone. The screen's owner
 * wires the top-bar and password-visibility listeners, reads the trimmed phone, code and password,
 * and checks the phone with LKStringUtil.isPhoneNumber. The button methods are built for a
 * countdown. Passing false to setObtainVerificationCodeCanClick shows the disabled label,
 * setObtainVerificationCodeText replaces the label as time passes, and passing true restores the
 * button. No state is held: every accessor looks its view up again through getView.
 */
package cc.vv.scoring.delegate

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.Editable
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class PhoneRegisterActivityDelegate : BaseAppDelegate() {

    fun setTopBarTitle(topBarTitle: String?) {
        val baseTopBarView = getView<BaseTopBarView>(R.id.btv_arP_topBar)
        baseTopBarView?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_arP_topBar)
        topBarView?.setEventInterface(event)
    }

    fun setImageOnCheckListerner(listener: CompoundButton.OnCheckedChangeListener) {
        val checkView = getView<CheckBox>(R.id.iv_arP_psdLook)
        checkView?.let {
            checkView.setOnCheckedChangeListener(listener)
        }
    }

    /**
     * Returns false unless LKStringUtil.isPhoneNumber accepts the trimmed value from phoneNum; the
     * code and password are not checked here.
     */
    fun checkLegalityAccountText(): Boolean {
        if (!LKStringUtil.isPhoneNumber(phoneNum)) {
            return false
        }
        return true
    }

    /**
     * Read fresh on each access and trimmed, so " abc " comes back as "abc".
     */
    val phoneNum: String get() {
        val textView = getView<TextView>(R.id.et_arP_phoneNum)
        val phoneNum = textView?.text.toString()
        return phoneNum.trim().toString()
    }


    val code: String get() {
        val textView = getView<TextView>(R.id.et_arP_code)
        val code = textView?.text.toString()
        return code.trim().toString()
    }

    val passWord: String get() {
        val textView = getView<TextView>(R.id.et_arP_passWord)
        val passWord = textView?.text.toString()
        return passWord.trim().toString()
    }

    /**
     * When true, the button becomes clickable, takes color_F45184 and shows the plain label. When
     * false, it becomes unclickable and the full countdown label goes to
     * setObtainVerificationCodeText, which also applies color_A7A9AF.
     */
    fun setObtainVerificationCodeCanClick(canClick: Boolean) {
        val verificationTV = getView<TextView>(R.id.tv_arP_getCode)
        if (canClick) {
            verificationTV.isClickable = true
            verificationTV.setTextColor(ColorUtil.setBCColor(R.color.color_F45184))
            verificationTV.text = "重新发送"
        } else {
            verificationTV.isClickable = false
            setObtainVerificationCodeText("重新发送(60s)")
        }
    }

    /**
     * Sets the label exactly as given, so callers here must pass the whole string, as the 60s case
     * does; the fragment delegate's version wraps its argument instead. The color is reset to
     * color_A7A9AF on every call, so calling this after setObtainVerificationCodeCanClick(true)
     * greys the button but leaves it clickable.
     */
    fun setObtainVerificationCodeText(text: String) {
        val verificationTV = getView<TextView>(R.id.tv_arP_getCode)
        verificationTV.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
        verificationTV?.let {
            verificationTV.text = text
        }

    }

    val phoneEdittext: EditText get() {
        return getView<EditText>(R.id.et_arP_phoneNum)
    }

    val codeEdittext: EditText get() {
        return getView<EditText>(R.id.et_arP_code)
    }

    val psdEditText: EditText get() {
        return getView<EditText>(R.id.et_arP_passWord)
    }

    val checkView: CheckBox get() {
        return getView<CheckBox>(R.id.iv_arP_psdLook)
    }


    /**
     * Only returns the tv_arP_complete view for the caller to style; no background is set here.
     */
    fun setCompleteBtnBg(): TextView {
        return getView<TextView>(R.id.tv_arP_complete)
    }

    /**
     * The field is hidden but still filled, so phoneNum and checkLegalityAccountText go on reading
     * the passed number even though the user cannot edit it.
     */
    fun setPhoneNum(phone: String?) {
        val editText = getView<EditText>(R.id.et_arP_phoneNum)
        editText?.visibility = View.GONE
        editText?.setText(phone?.Editable())

    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_register_phone
    }

    override fun initWidget() {

    }
}
