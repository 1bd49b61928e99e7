/*
 * Lets the package list screen from activity_packagelist_layout title its top bar, route its
 * top-bar events and reach its list view. The caller configures the RecyclerView itself, because
 * this delegate sets no layout manager or adapter.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineMyPackageListActivityDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.activity_packagelist_layout
    }

    override fun initWidget() {

    }

    /**设置顶部标题*/
    fun setTopBarTitle(topBarTitle: String) {

        val mBaseTopBarView = getView(R.id.btv_packeage_topBar) as BaseTopBarView?
        mBaseTopBarView?.setTitle(topBarTitle)

    }

    /**设置顶部标题按钮点击事件*/
    fun setTitleBackBtnOnClick(event : BaseTopBarView.EventInterface) {

        val mBaseTopBarView = getView(R.id.btv_packeage_topBar) as BaseTopBarView?
        mBaseTopBarView?.setEventInterface(event)

    }

    fun getRecyclerView() : RecyclerView {

        return getView(R.id.recycler_tanCan)

    }
}
