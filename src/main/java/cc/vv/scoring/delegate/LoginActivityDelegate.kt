/*
 * Wraps the activity_login layout so callers read and change its widgets through properties. Every
 * member looks its widget up with getView, so no view references are kept between calls. loginText
 * and submitTrue copy their value into the login button's selected state and the submit row's
 * clickability.
 */
package cc.vv.scoring.delegate

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.util.Editable
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

class LoginActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }


    /**
     * The getter returns the last value assigned here, not what the user has typed since. Read
     * phoneNum for the live field text.
     */
    var phone: String = ""
        set(telPhone) {
        field = telPhone
        (getView(R.id.et_login_phone) as TextView).text = telPhone
        // An empty value skips setSelection. An 11-character number puts the cursor at offset 11.
        if(!TextUtils.isEmpty(telPhone)){
            (getView(R.id.et_login_phone) as EditText).setSelection(telPhone.length)//设置光标在最后
        }
    }

    val phoneNum: String get() {
        var et_account = getView(R.id.et_login_phone) as TextView?
        return et_account?.text.toString().trim()

    }
    val passWord: String get() {
        var et_passWord = getView(R.id.et_login_passWord) as TextView?

        return et_passWord?.text.toString().trim()
    }



    /**
     * 检测电话的格式
     */
    fun checkLegalityAccountText(): Boolean {

        var phone = phoneNum
        // Returns true only when LKStringUtil.isPhoneNumber accepts the trimmed text from
        // phoneNum, so surrounding spaces do not decide the result.
        if (!LKStringUtil.isPhoneNumber(phone)) {

            return false
        }

        return true
    }

    val phoneEditText: EditText get() {
        return getView(R.id.et_login_phone) as EditText
    }
    val passWordEditText: EditText get() {
        return getView(R.id.et_login_passWord) as EditText
    }

    override fun initLayoutRes() = R.layout.activity_login


    fun cleanPhone(){
        (getView(R.id.et_login_phone) as TextView?)?.text = "".Editable()
    }
    val phoneXy: RelativeLayout get() {
        return getView(R.id.ll_login_phone) as RelativeLayout
    }
    fun getssssssXy():RelativeLayout{
        return getView(R.id.rl_login_submit) as RelativeLayout
    }
    /**
     * true makes the clear icon VISIBLE. false makes it GONE, so it takes no space in the layout.
     */
    fun showClearnIcon(isShow:Boolean){
        var iv_login_clean = getView(R.id.iv_login_clean) as ImageView?
        if(isShow){
            iv_login_clean?.visibility = View.VISIBLE
        }else{
            iv_login_clean?.visibility = View.GONE
        }
    }
    /**
     * true marks tv_login_btnLogin as selected. The stored field keeps the value even when the
     * view lookup finds nothing.
     */
    var loginText: Boolean = false
        set(isSelect) {
        field = isSelect
        var tv_login_btnLogin = getView(R.id.tv_login_btnLogin) as TextView?
        tv_login_btnLogin?.isSelected = isSelect
    }

    /**
     * Changes only the clickability of rl_login_submit, the same row that getssssssXy returns.
     */
    var submitTrue: Boolean = false
        set(isClick) {
        field = isClick
        var rl_login_submit = getView(R.id.rl_login_submit) as RelativeLayout?
        rl_login_submit?.isClickable = isClick
    }
}
