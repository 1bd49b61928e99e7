/*
 * Inflates activity_player_success and only lets the caller set the playersuccess_topBar title and
 * click handler. Both calls quietly do nothing if that top bar is not found.
 */
package cc.vv.scoring.mine.delegate

import android.view.View
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MinePlayerSuccessActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_player_success
    }

    override fun initWidget() {
    }

    /**
     * 设置标题
     *
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val btvUser = getView<View>(R.id.playersuccess_topBar) as BaseTopBarView?
        btvUser?.title = topBarTitle
    }

    /**
     * 右上角完成按钮
     *
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val btvUser = getView<View>(R.id.playersuccess_topBar) as BaseTopBarView?
        btvUser?.setEventInterface(event)
    }
}
