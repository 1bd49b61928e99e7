/*
 * Backs the bind-new-phone screen by reading the phone and code inputs and styling the
 * verification-code button. The button has two states. Passing true to
 * setObtainVerificationCodeCanClick makes it clickable, with the active colour, background and a
 * plain resend label. Passing false disables it and hands off to setObtainVerificationCodeText
 * with "60s", which sets the inactive style and shows the countdown text.
 */
package cc.vv.scoring.delegate

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class BindNewPhoneNumberDelegate : BaseAppDelegate() {
    /**
     * Nothing is set up here; all views are looked up by id when a method is called.
     */
    override fun initWidget() {

    }

    override fun initLayoutRes(): Int = R.layout.activity_bind_newphone

    /**
     * 设置topBar的title
     */
    fun setTopBarTitle(topBarTitle: String) {
        (this.getView(R.id.btv_auhH_topBar) as BaseTopBarView?)?.setTitle(topBarTitle)
    }

    /**
     * The event interface is attached to the same top bar whose title setTopBarTitle sets.
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        (this.getView(R.id.btv_auhH_topBar) as BaseTopBarView?)?.setEventInterface(event)
    }

    /**
     * 获取输入的新的验证码
     */
    fun getCode(): String {
        // Leading and trailing spaces are trimmed, so an input of " 1234 " returns "1234".
        var s = (this.getView(R.id.edit_code) as TextView?)?.text.toString()
        return s.trim()
    }

    /**
     * 获取输入的新的手机号
     */
    fun getPhone(): String {
        // Read the same way as getCode; getPhoneEdittext returns this same view for callers that
        // need the widget itself.
        var s = (this.getView(R.id.edit_phone) as EditText?)?.text.toString()
        return s.trim()
    }

    /**
     * 获取验证码设置TextView是否可点击
     */
    fun setObtainVerificationCodeCanClick(canClick: Boolean) {
        val textView = this.getView(R.id.get_code) as TextView?
        val layout = this.getView(R.id.code_layout) as LinearLayout?

        if (canClick) {
            // Both views must exist in the layout, because the !! operators throw if either lookup
            // returns null.
            textView!!.isClickable = true
            textView.setTextColor(ColorUtil.setBCColor(R.color.color_E5284D))
            layout!!.background = context.resources.getDrawable(R.drawable.shap_13_fillet)
            //重新发送倒计时
            textView.text = "重新发送"
        } else {
            // Disabling also restores the countdown label through setObtainVerificationCodeText,
            // so the text always starts at the 60s value.
            textView!!.isClickable = false
            textView!!.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
            layout!!.background = context.resources.getDrawable(R.drawable.shap_13_fillet_color)
            //默认重新发送倒计时
            setObtainVerificationCodeText("60s")
        }
    }

    /**
     * 设置TextView的值
     */
    fun setObtainVerificationCodeText(text: String) {
        (this.getView(R.id.get_code) as TextView?)?.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
        (this.getView(R.id.code_layout) as LinearLayout?)?.background = context.resources.getDrawable(R.drawable.shap_13_fillet_color)
        (this.getView(R.id.get_code) as TextView?)?.text = "重新发送(" + text + ")"
    }

    /**
     * 获取完成按钮
     */
    fun setCompleteBtnBg(): TextView = this.getView(R.id.tv_ok) as TextView
    /**
     * These casts are not null-safe, so they throw if the id is missing from the layout.
     */
    fun getPhoneEdittext(): EditText = this.getView(R.id.edit_phone) as EditText
    fun getCodeEdittext(): EditText = this.getView(R.id.edit_code) as EditText
}
