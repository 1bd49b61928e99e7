/*
 * Binds the history list screen: it hands out the pull-to-refresh layout, attaches a caller-owned
 * HistoryAdapter to the RecyclerView with a vertical LinearLayoutManager, wires load-more paging,
 * and switches between the list and a no-data layout as data arrives. The adapter is created
 * elsewhere and passed into each list call, so the caller decides the order. The rows set by
 * setAdapterData show once setRecyclerViewAdapter has attached that same adapter.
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

class HistoryTimeFragmentDelegate : BaseAppDelegate() {

    /**
     * Nothing is prepared here; each method looks up its widgets through getView when it is
     * called.
     */
    override fun initWidget() {

    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_history_data
    }

    /**
     * 获取下拉刷新控件
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.srl_fhd_historyData)
    }


    /**
     * 加载更多
     * @param loadMoreListener
     */
    fun bindLoadMore(mAdapter: HistoryAdapter?, loadMoreListener: (BaseQuickAdapter.RequestLoadMoreListener)) {
        val recyclerView = getView<RecyclerView>(R.id.rv_fhd_listData)
        if (recyclerView != null) {
            // The listener is registered only when both the list view and an adapter are present;
            // otherwise the call does nothing.
            mAdapter?.setOnLoadMoreListener(loadMoreListener, recyclerView)
        }
    }

    /**
     * 设置RecyclerView的Adapter
     */
    fun setRecyclerViewAdapter(mAdapter: HistoryAdapter?) {
        val recyclerView = getView<RecyclerView>(R.id.rv_fhd_listData)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
    }

    /**
     * 设置Adapter的Data
     */
    fun setAdapterData(mAdapter: HistoryAdapter?, list: MutableList<HistoryListDataObj>?) {
        // A null list leaves the adapter's rows unchanged and keeps the list visible. An empty
        // list replaces the rows with nothing and shows the no-data layout instead. A list of,
        // say, three items fills the adapter and shows the list.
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
     * 切换列表与无数据视图的显示
     */
    private fun showNoDataView(isNoData: Boolean) {
        val view = getView<RefreshFailNullLayout>(R.id.ll_fhd_listNoData)
        val recyclerView = getView<RecyclerView>(R.id.rv_fhd_listData)
        // Only one of the two views is visible at a time: GONE also takes the hidden view out of
        // the layout, so the shown view gets the full space.
        when {
            isNoData -> {
                recyclerView?.visibility = View.GONE
                view?.visibility = View.VISIBLE
            }
            else -> {
                recyclerView?.visibility = View.VISIBLE
                view?.visibility = View.GONE
            }
        }
    }
}
