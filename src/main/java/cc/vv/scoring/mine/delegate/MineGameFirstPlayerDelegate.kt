/*
 * Supplies the views of the first-player selection screen: its layout, the title and back listener
 * on the select_first_player top bar, and a RecyclerView that callers configure themselves, since
 * no adapter or layout manager is set here.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineGameFirstPlayerDelegate : BaseAppDelegate() {

    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_game_first_select_player
    }

    /**
     * 设置头部文字标题

     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<View>(R.id.select_first_player) as BaseTopBarView?
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 返回点击事件

     * @param event 返回按钮点击监听

     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<View>(R.id.select_first_player) as BaseTopBarView?
        topBar?.setEventInterface(event)
    }

    /**
     * Returns the list as it is, so the caller must attach a layout manager and an adapter.
     */
    fun getRecyclerView(): RecyclerView {
        return getView<View>(R.id.select_first_player_recyclerView) as RecyclerView
    }


}
