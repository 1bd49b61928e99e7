/*
 * Binds the team search results screen on the same list layout as the player search. The
 * RecyclerView gets a vertical LinearLayoutManager and a FindTeamRecyclerViewAdapter, load-more
 * paging is attached to the adapter, and the refresh layout is handed to the caller.
 * setAdapterData fills the adapter and toggles between the list and the no-data layout.
 */
package cc.vv.scoring.find.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.FindTeamRecyclerViewAdapter

import com.chad.library.adapter.base.BaseQuickAdapter

class SearchTeamFragmentDelegate : BaseAppDelegate() {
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
    fun bindLoadMore(mAdapter: FindTeamRecyclerViewAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // Load-more is attached only if the RecyclerView exists and the adapter is not null.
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

    fun setRecyclerViewAdapter(mAdapter: FindTeamRecyclerViewAdapter?) {
        val mRecyclerView = getView<RecyclerView>(R.id.rv_fslL_list)
        mRecyclerView?.layoutManager =
                LinearLayoutManager(context)
        mRecyclerView?.adapter=mAdapter
    }

    /**
     * 设置 RecyclerView 的 adapter 数据源
     */
    fun setAdapterData(mAdapter: FindTeamRecyclerViewAdapter?, list: MutableList<BaseTeamListResponseObj>?) {
        // A null list and an empty list both show the no-data layout. Only a non-null list
        // replaces the adapter data, so a null result leaves the old rows in the hidden list.
        if (list != null) {
            mAdapter?.setNewData(list)
            if (list.isEmpty()){
                showNoDataView(true)
            }else{
                showNoDataView(false)
            }
        }else{
            showNoDataView(true)
        }
    }

    /**
     *显示没有数据时的详情
     */
    private fun showNoDataView(isNoData: Boolean) {
        val llListNoDataLayout = getView<RefreshFailNullLayout>(R.id.ll_fslL_listNoData)
        // Exactly one of the two views ends up visible: the no-data layout for true, the list for
        // false.
        if (isNoData) {
            getRecyclerView().visibility = View.GONE
            llListNoDataLayout?.visibility = View.VISIBLE
        } else {
            llListNoDataLayout?.visibility = View.GONE
            getRecyclerView().visibility = View.VISIBLE

        }
    }
}
