/*
 * Shows a paged history list with pull-to-refresh, load-more and an empty-state view; its layout
 * and code match HistoryJinQiuFragmentDelegate. The expected order is: fetch the refresh layout
 * from bindRefreshListener, attach the adapter through setRecyclerViewAdapter, register paging
 * through bindLoadMore, then feed each result to setAdapterData. setAdapterData swaps in the new
 * data and then hides either the list or the empty view, so exactly one of the two is shown.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.HistoryAdapter
import cc.vv.scoring.services.module.bean.HistoryListDataObj
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * @describe:历史比分fragment
 *
 */
class HistoryScoreFragmentDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_history_data
    }

    //获取刷新布局
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        val refreshLayout = getView<BaseSmartRefreshLayout>(R.id.srl_fhd_historyData)
        return refreshLayout
    }

    //绑定recyclerView加载更多
    fun bindLoadMore(mAdapter: HistoryAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        val recyclerView = getView<RecyclerView>(R.id.rv_fhd_listData)
        // When either the list view or the adapter is missing, no load-more listener is registered
        // and paging does nothing.
        if (recyclerView != null && mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView)
        }
    }

    //绑定RecyclerView适配器
    fun setRecyclerViewAdapter(mAdapter: HistoryAdapter?) {
        val rv_recycler_view = getView<RecyclerView>(R.id.rv_fhd_listData)
        if (rv_recycler_view != null) {
            // Each call installs a new vertical LinearLayoutManager, discarding whatever manager
            // was set before.
            rv_recycler_view.layoutManager = LinearLayoutManager(context)
        }
        if (rv_recycler_view != null) {
            rv_recycler_view.adapter = mAdapter
        }
    }

    //设置适配器数据
    fun setAdapterData(mAdapter: HistoryAdapter?, list: List<HistoryListDataObj>?) {
        // Null keeps the adapter's current items but shows the empty view. An empty list wipes the
        // adapter and shows the empty view. A list of, say, 5 items replaces all old items and
        // shows the list.
        if (list != null) {

            if (mAdapter != null) {
                mAdapter.setNewData(list)
            }
            if (list.isEmpty()) {
                showNoDataView(true)
            } else {
                showNoDataView(false)
            }

        } else {
            showNoDataView(true)
        }

    }

    private fun showNoDataView(isNoData: Boolean) {
        val ll_no_data_view = getView<RefreshFailNullLayout>(R.id.ll_fhd_listNoData)
        val rv_recycler_view = getView<RecyclerView>(R.id.rv_fhd_listData)
        if (isNoData) {
            if (rv_recycler_view != null) {
                rv_recycler_view.visibility = View.GONE
            }

            if (ll_no_data_view != null) {
                ll_no_data_view.setVisibility(View.VISIBLE)
            }
        } else {
            if (rv_recycler_view != null) {
                rv_recycler_view.visibility = View.VISIBLE
            }
            if (ll_no_data_view != null) {
                ll_no_data_view.setVisibility(View.GONE)
            }
        }
    }
}
