/*
 * Controls the change-phone-number screen built from activity_revise_phonenums. It sets the top
 * bar, shows the current number, reads the trimmed verification code, and switches the get-code
 * button between an active look and a countdown look. Each state change sets the text color,
 * clickability and the code_layout background together, so the button and its surrounding layout
 * stay in step.
 */
package cc.vv.scoring.delegate

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class RevisePhoneNumDelegate : BaseAppDelegate() {

    fun setTopBarTitle(topBarTitle: String) {
        val baseTopBarView = getView<BaseTopBarView>(R.id.btv_revise_topBar)
        baseTopBarView?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_revise_topBar)
        topBarView?.setEventInterface(event)
    }

    fun setPhoneNum(number:String){
        // Display only: the number goes into a TextView and is never read back by this delegate.
        getView<TextView>(R.id.tv_revise_phoneNumber).text = number
    }

    fun getCode(): String {
        val textView = getView<TextView>(R.id.edit_revise_code)
        val code = textView?.text.toString()
        return code.trim().toString()
    }

    /**
     * When true: clickable, color_E5284D, shap_13_fillet background and the plain label. When
     * false: not clickable, color_A7A9AF, shap_13_fillet_color background and a 60s countdown
     * label.
     */
    fun setObtainVerificationCodeCanClick(canClick: Boolean) {
        val verificationTV = getView<TextView>(R.id.get_revise_code)
        var codeLayout = getView<LinearLayout>(R.id.code_layout)
        if (canClick) {
            verificationTV.isClickable = true
            verificationTV.setTextColor(ColorUtil.setBCColor(R.color.color_E5284D))
            codeLayout.background = context.resources.getDrawable(R.drawable.shap_13_fillet)
            verificationTV.text = "重新发送"
        } else {
            verificationTV.isClickable = false
            verificationTV.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
            codeLayout.background = context.resources.getDrawable(R.drawable.shap_13_fillet_color)
            // setObtainVerificationCodeText adds the "重新发送(...)" wrapper itself
            setObtainVerificationCodeText("60s")
        }
    }

    /**
     * Reapplies the grey color and the shap_13_fillet_color background on each call, then wraps
     * text, so "30s" appears inside the parentheses. Called after
     * setObtainVerificationCodeCanClick(true), it changes the look but leaves the button
     * clickable.
     */
    fun setObtainVerificationCodeText(text: String) {
        getView<TextView>(R.id.get_revise_code)?.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
        getView<LinearLayout>(R.id.code_layout)?.background = context.resources.getDrawable(R.drawable.shap_13_fillet_color)
        getView<TextView>(R.id.get_revise_code)?.text = "重新发送($text)"
    }

    fun getCodeEdittext(): EditText {
        return getView<EditText>(R.id.edit_revise_code)
    }
    /**
     * Returns the tv_revise_next view for the caller to style; nothing is set here.
     */
    fun setCompleteBtnBg(): TextView {
        return getView<TextView>(R.id.tv_revise_next)
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_revise_phonenums
    }

    override fun initWidget() {
    }
}
