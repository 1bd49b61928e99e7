/*
 * Backs a sponsor selection screen with its layout, top-bar helpers, a list accessor and an
 * empty-state switch. Unlike the team screens, showNoDataView swaps the whole content layout
 * against the placeholder, not only the list.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

/**
 * 类描述：选择赞助商的Delegate
 *
 */

class MineSponsorSelectDelegate : BaseAppDelegate() {


    override fun initLayoutRes(): Int {
        return R.layout.activity_sponsor_select
    }

    override fun initWidget() {
    }

    /**
     * 设置标题
     */
    fun setTopBarTitle(topBarTitle: String) {
        val mTopBar = getView<View>(R.id.search_sponsor_TopBar) as BaseTopBarView?
        mTopBar?.setTitle(topBarTitle)
    }

    /**
     * 设置标题栏左边按钮点击事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val mTopBar = getView<View>(R.id.search_sponsor_TopBar) as BaseTopBarView?
        mTopBar?.setEventInterface(event)
    }

    /**
     * 获取RecyclerView
     */
    fun getRecyclerView(): RecyclerView {
        // Returns the list for the caller to set up; this class installs no adapter or layout
        // manager on it.
        return getView(R.id.search_sponsor_recyclerView)
    }

    /**
     * 是否显示无数据布局
     * @param isNoData
     */
    fun showNoDataView(isNoData: Boolean) {
        // Both views are looked up as nullable, so a missing one is skipped. True hides the
        // content and shows the placeholder; false does the reverse.
        val mLlNOData = getView<View>(R.id.ll_nullData_listNoData) as LinearLayout?
        val mContentLayout = getView<View>(R.id.content_layout) as LinearLayout?
        if (isNoData) {
            mContentLayout?.visibility = View.GONE
            mLlNOData?.visibility = View.VISIBLE

        } else {
            mContentLayout?.visibility = View.VISIBLE
            mLlNOData?.visibility = View.GONE
        }
    }
}
