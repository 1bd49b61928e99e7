/*
 * Backs the team list screen. It supplies the layout, lets a caller attach refresh and load-more
 * listeners, installs the adapter and feeds it through setnAdapterData. That method decides
 * whether the list or the empty view shows. setNullDataLayoutShow reuses the same empty view with
 * its own message and image. The top bar gains a right-hand button only when
 * setTitleBackBtnOnClick is told the user is a related player.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineTeamRecyclerViewAdapter

import com.chad.library.adapter.base.BaseQuickAdapter

class MineTeamActivityDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.activity_team
    }

    override fun initWidget() {

    }

    fun bindRefreshListener(): BaseSmartRefreshLayout {
        // Only returns the refresh layout; the caller attaches the refresh listener itself.
        return getView(R.id.tema_swiperefresh)
    }

    /**
     * 设置适配器的加载更多
     */
    fun bindLoadMore(mAdapter: MineTeamRecyclerViewAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // Attaches the load-more listener only when both the list and the adapter are non-null.
        val recyclerView = getView<View>(R.id.team_recyclerView) as RecyclerView?
        recyclerView?.let { mAdapter?.setOnLoadMoreListener(loadMoreListener, it) }
    }

    /**
     * 设置标题
     */
    fun setTopBarTitle(topBarTitle: String) {
        val mTopBar = getView<View>(R.id.btv_team_topBar) as BaseTopBarView?
        mTopBar?.setTitle(topBarTitle)
    }

    /**
     * 设置标题栏左边按钮点击事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface, isRelatedPlayer: Boolean) {
        val mTopBar = getView<View>(R.id.btv_team_topBar) as BaseTopBarView?
        mTopBar?.setEventInterface(event)
        // Only adds the right button when true; passing false leaves whatever the bar already
        // shows.
        if (isRelatedPlayer) {
            mTopBar?.setRightBtnImageShow(true)
            mTopBar?.setRightBtnImage(R.drawable.icon_addteam_right)
        }

    }

    /**
     * 设置adapter
     * @param mAdapter
     */
    fun setRecyclerViewAdapter(mAdapter: MineTeamRecyclerViewAdapter?) {
        val recyclerView = getView<View>(R.id.team_recyclerView) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
    }

    /**
     * 设置适配器数据
     */
    fun setnAdapterData(mAdapter: MineTeamRecyclerViewAdapter?, list: List<BaseTeamListResponseObj>?) {
        // A null list keeps the old adapter data and shows the list. An empty list clears the
        // adapter and shows the placeholder; a non-empty one replaces the data and shows the list.
        if (list != null) {
            mAdapter?.setNewData(list)
            if (list.isEmpty()) {
                showNoDataView(true)
            } else {
                showNoDataView(false)
            }
        } else {
            showNoDataView(false)
        }
    }

    /**
     * 获取dyRecyclerview
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.team_recyclerView)
    }

    /**
     * 是否显示无数据布局
     * @param isNoData
     */
    private fun showNoDataView(isNoData: Boolean) {
        // Toggles the list and the placeholder so exactly one is visible.
        val mLlNOData = getView<View>(R.id.ll_Tema_listNoData) as LinearLayout?
        if (isNoData) {
            getRecyclerView()?.let { it.visibility = View.GONE }
            mLlNOData?.visibility = View.VISIBLE
        } else {
            getRecyclerView()?.let { it.visibility = View.VISIBLE }
            mLlNOData?.visibility = View.GONE
        }
    }

    /**
     * 设置没有数据的时候的显示
     */
    fun setNullDataLayoutShow() {
        // The cast is non-null, so this throws if the view is absent. It forces the placeholder
        // on, hides the list, and overrides the placeholder's text and image for this case.
        val nullDataLayout = getView<View>(R.id.ll_Tema_listNoData) as RefreshFailNullLayout
        nullDataLayout.visibility = View.VISIBLE
        getRecyclerView()?.visibility = View.GONE
        nullDataLayout.setTextContent("您还不是球员哦~~")
        nullDataLayout.setImageContent(R.drawable.icon_nulldata_image)

    }
}
