/*
 * Exposes setters that an activity calls to fill the settings screen from activity_setting: the
 * top bar title and back handler, the phone number and the linked nickname. Each setter looks its
 * view up by id through getView.
 */
package cc.vv.scoring.mine.delegate

import android.text.TextUtils
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class SettingActivityDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int = R.layout.activity_setting

    override fun initWidget() {
    }

    fun setTopBarTitle(topBarTitle: String) {
        // The safe call makes this do nothing when the layout has no view with that id.
        getView<BaseTopBarView>(R.id.btv_auhH_topBar)?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        getView<BaseTopBarView>(R.id.btv_auhH_topBar)?.setEventInterface(event)
    }

    fun setPhoneNum(number: String) {
        val phoneTv = getView<TextView>(R.id.tv_fm_phoneNumber)
        phoneTv.setText(number)
    }

    fun setWinXinNick(nick: String) {
        val weixnTv = getView<TextView>(R.id.tv_fm_weiXinNick)
        // An empty nick shows the fixed text 未绑定 instead of leaving the field blank.
        if (TextUtils.isEmpty(nick)) {
            weixnTv.setText("未绑定")
        } else {
            weixnTv.setText(nick)
        }
    }
}
