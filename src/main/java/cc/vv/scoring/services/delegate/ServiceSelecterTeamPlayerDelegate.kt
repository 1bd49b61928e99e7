/*
 * Gives the player-selection screen access to its top bar, for setting the title and click
 * handler, and hands out its RecyclerView raw. The caller attaches its own layout manager and
 * adapter, since nothing here configures the list.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.RecyclerView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

/**
 * 选择球员
 * */
class ServiceSelecterTeamPlayerDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_service_selecter_team_player
    }

    override fun initWidget() {
    }

    /**
     * 标题
     */
    fun setTopBarTitle(topBarTitle: String) {
        val view: BaseTopBarView? = getView(R.id.select_TopBar)
        view?.setTitle(topBarTitle)
    }

    /**
     * 标题按钮点击
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val view: BaseTopBarView? = getView(R.id.select_TopBar)
        view?.setEventInterface(event)
    }

    /**
     * recyclerView
     */
    val recyclerView: RecyclerView get(){
       return getView(R.id.select_recycleView)
    }

}
