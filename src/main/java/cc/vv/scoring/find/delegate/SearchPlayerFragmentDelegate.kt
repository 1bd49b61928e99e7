/*
 * Binds the player search results screen on the list layout it shares with the team search
 * delegate. The RecyclerView gets a vertical LinearLayoutManager and a PlayerAdapter, load-more
 * paging is attached to that adapter, and the refresh layout is handed back to the caller.
 * setAdapterData fills the adapter and then switches between the list and the no-data layout, so
 * setRecyclerViewAdapter should run first for the rows to appear.
 */
package cc.vv.scoring.find.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.PlayerAdapter
import cc.vv.scoring.find.module.bean.SearchPlayerObj

import com.chad.library.adapter.base.BaseQuickAdapter

class SearchPlayerFragmentDelegate: BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_search_league_list
    }

    override fun initWidget() {
    }

    /**
     * 获取 RefreshLayout
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
       return getView(R.id.srl_fslL_swipeLayout)
    }

    /**
     * 绑定 加载更多数据
     */
    fun bindLoadMore(mAdapter: PlayerAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // The listener is registered only when both the RecyclerView and the adapter are present;
        // otherwise the call does nothing.
        val mRecyclerView = getView<RecyclerView>(R.id.rv_fslL_list)
        if (mRecyclerView != null) {
            mAdapter?.setOnLoadMoreListener(loadMoreListener,mRecyclerView)
        }
    }

    /**
     * 获取 RecyclerView
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.rv_fslL_list)
    }

    fun setRecyclerViewAdapter(mAdapter: PlayerAdapter?) {
        val mRecyclerView = getView<RecyclerView>(R.id.rv_fslL_list)
        mRecyclerView?.layoutManager =
                LinearLayoutManager(context)
        mRecyclerView?.adapter=mAdapter
    }

    /**
     * 设置 RecyclerView 的 adapter 数据源
     */
    fun setAdapterData(mAdapter: PlayerAdapter?, list: MutableList<SearchPlayerObj>?) {
        // A null list leaves the adapter untouched and keeps the list visible, while an empty list
        // is still pushed to the adapter before the no-data layout replaces the list.
        if (list != null) {
            mAdapter?.setNewData(list)
            if (list.isEmpty()){
                showNoDataView(true)
            }else{
                showNoDataView(false)
            }
        }else{
            showNoDataView(false)
        }
    }

    /**
     *显示没有数据时的详情
     */
    private fun showNoDataView(isNoData: Boolean) {
        val llListNoDataLayout = getView<RefreshFailNullLayout>(R.id.ll_fslL_listNoData)
        // Afterwards exactly one of the list and the no-data layout is visible, and GONE takes the
        // hidden one out of the layout.
        if (isNoData) {
            getRecyclerView().visibility = View.GONE
            llListNoDataLayout?.visibility = View.VISIBLE
        } else {
            getRecyclerView().visibility = View.VISIBLE
            llListNoDataLayout?.visibility = View.GONE
        }
    }
}
