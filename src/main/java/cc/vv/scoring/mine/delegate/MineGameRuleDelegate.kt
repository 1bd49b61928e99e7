/*
 * Provides the views of the rule screen: its layout, the title and back listener on rule_TopBar,
 * and a rule_recyclerView that callers configure themselves, since nothing here sets an adapter or
 * layout manager.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineGameRuleDelegate : BaseAppDelegate() {

    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_game_rule
    }

    /**
     * 设置头部文字标题

     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<View>(R.id.rule_TopBar) as BaseTopBarView?
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 返回点击事件

     * @param event 返回按钮点击监听

     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        // Besides registering the listener, this shows the top bar's right-hand button with the
        // add icon. Calling it is therefore what turns that button on from this delegate.
        val topBar = getView<View>(R.id.rule_TopBar) as BaseTopBarView?
        topBar?.setEventInterface(event)
        topBar?.setRightBtnImageShow(true)
        topBar?.setRightBtnImage(R.drawable.icon_addteam_right)
    }

    val recyclerview: RecyclerView get() {
        return getView<View>(R.id.rule_recyclerView) as RecyclerView
    }
}
