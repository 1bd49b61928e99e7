/*
 * Backs the change-password screen, which has inputs for phone number, verification code and
 * password, plus a checkbox and a verification-code button. Each getter looks its view up again
 * and returns trimmed text, so every access reflects the current input. checkLegalityAccountText
 * checks the trimmed phone number with LKStringUtil.isPhoneNumber. The code button follows a
 * two-state scheme: enabled shows a resend label, and disabled shows the inactive style with a
 * countdown written by setObtainVerificationCodeText. setPhoneNum fills the phone field through
 * the Editable extension, or clears it when given null.
 */
package cc.vv.scoring.delegate

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.util.Editable
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class ChangePsdActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {

    }

    /**
     * Every view id used below must belong to this layout.
     */
    override fun initLayoutRes(): Int = R.layout.activity_change_psd

    /**
     * 设置topBar的title
     */
    fun setTopBarTitle(topBarTitle: String?) {
        (this.getView(R.id.btv_arP_topBar) as BaseTopBarView?)?.setTitle(topBarTitle)
    }

    /**
     * The event interface is registered on the same top bar whose title setTopBarTitle sets.
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        (this.getView(R.id.btv_arP_topBar) as BaseTopBarView?)?.setEventInterface(event)
    }

    /**
     * The listener receives check changes from the same checkbox that checkView returns.
     */
    fun setImageOnCheckListerner(listener : CompoundButton.OnCheckedChangeListener){
        (this.getView(R.id.iv_arP_psdLook) as CheckBox?)?.setOnCheckedChangeListener(listener)
    }

    /**
     * 判断输入的手机号码是否正确
     */
    fun checkLegalityAccountText(): Boolean {
        //输入的不是手机号
        if (!LKStringUtil.isPhoneNumber(getPhoneNum())) {
            // Validation is done only on the trimmed text from getPhoneNum, so surrounding spaces
            // do not make a number fail.
            return false
        }
        return true
    }

    /**
     * 获取输入框中输入的手机号
     */
    fun getPhoneNum(): String {
        // Trimmed before returning, so " 13800000000 " is passed on as "13800000000".
        var s = (this.getView(R.id.et_arP_phoneNum) as TextView?)?.text.toString()
        return s.trim()
    }

    /**
     * 获取输入框中输入的验证码
     */
    val code: String get() {
        // This is a computed property, so each read queries the view again instead of holding a
        // stored value.
        var s = (this.getView(R.id.et_arP_code) as TextView?)?.text.toString()
        return s.trim()
    }

    /**
     * 获取输入框中输入的密码
     */
    val passWord: String get() {
        // The password is trimmed as well, so leading or trailing spaces typed by the user are
        // dropped.
        var s = (this.getView(R.id.et_arP_passWord) as TextView?)?.text.toString()
        return s.trim()
    }

    /**
     * 获取验证码设置TextView是否可点击
     */
    fun setObtainVerificationCodeCanClick(canClick: Boolean) {
        // Unlike the layout, the TextView is cast without a null check, so a missing view throws
        // here rather than at first use.
        val textView = this.getView(R.id.tv_arP_getCode) as TextView
        val layout = this.getView(R.id.code_layout) as LinearLayout?

        if (canClick) {
            textView.isClickable = true
            textView.setTextColor(ColorUtil.setBCColor(R.color.color_E5284D))
            layout!!.background = context.resources.getDrawable(R.drawable.shap_13_fillet)
            //重新发送倒计时
            textView.text = "重新发送"
        } else {
            // Disabling resets the label to the 60s countdown through
            // setObtainVerificationCodeText.
            textView.isClickable = false
            textView.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
            layout!!.background = context.resources.getDrawable(R.drawable.shap_13_fillet_color)
            //默认重新发送倒计时
            setObtainVerificationCodeText("60s")
        }
    }

    /**
     * 设置TextView的值
     */
    fun setObtainVerificationCodeText(text: String) {
        // A later call such as setObtainVerificationCodeText("59s") restyles the button as
        // inactive and shows "重新发送(59s)".
        val textView = this.getView(R.id.tv_arP_getCode) as TextView
        val layout = this.getView(R.id.code_layout) as LinearLayout?
        textView.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
        // If the layout view is absent, the background is skipped and only the text and colour
        // change.
        layout?.background = context.resources.getDrawable(R.drawable.shap_13_fillet_color)
        textView?.text = "重新发送(" + text + ")"
    }

    /**
     * 获取TextView手机号
     */
    fun getPhoneEdittext(): TextView = this.getView(R.id.et_arP_phoneNum) as TextView

    /**
     * 获取验证码Edit
     */
    val codeEdittext: EditText get() = this.getView(R.id.et_arP_code) as EditText

    /**
     * 获取密码Edittext
     */
    val psdEditText: EditText get() = this.getView(R.id.et_arP_passWord) as EditText

    /**
     * 获取checkbox
     */
    val checkView: CheckBox get() = this.getView(R.id.iv_arP_psdLook) as CheckBox

    /**
     * 设置完成按钮的背景
     */
    fun setCompleteBtnBg(): TextView = this.getView(R.id.tv_arP_complete) as TextView

    /**
     * 设置手机号的内容
     */
    fun setPhoneNum(phone : String?){
        (this.getView(R.id.et_arP_phoneNum) as TextView?)?.text = if (phone != null) phone.Editable() else null
    }
}
