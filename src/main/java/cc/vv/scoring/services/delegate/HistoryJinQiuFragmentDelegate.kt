/*
 * Shows a paged history list with pull-to-refresh, load-more and an empty-state view, using the
 * same layout and the same code as HistoryScoreFragmentDelegate. The caller takes the refresh
 * layout from bindRefreshListener, installs the adapter with setRecyclerViewAdapter, hooks up
 * paging with bindLoadMore and passes each loaded result to setAdapterData. setAdapterData
 * replaces the adapter's data and then switches between the list and the empty view, so that only
 * one of them is visible at a time.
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
 * @describe:历史进球fragment
 *
 */
class HistoryJinQiuFragmentDelegate : BaseAppDelegate() {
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
        // Nothing is bound while the adapter is null, so paging stays off until a real adapter is
        // passed.
        val rv_recycler_view = getView<RecyclerView>(R.id.rv_fhd_listData)
        if (rv_recycler_view != null && mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, rv_recycler_view)
        }
    }

    //绑定RecyclerView适配器
    fun setRecyclerViewAdapter(mAdapter: HistoryAdapter?) {
        val rv_recycler_view = getView<RecyclerView>(R.id.rv_fhd_listData)
        if (rv_recycler_view != null) {
            // A fresh vertical LinearLayoutManager is set on every call, replacing any earlier
            // one.
            rv_recycler_view.layoutManager = LinearLayoutManager(context)
        }
        if (rv_recycler_view != null) {
            rv_recycler_view.adapter = mAdapter
        }
    }

    //设置适配器数据
    fun setAdapterData(mAdapter: HistoryAdapter?, list: List<HistoryListDataObj>?) {
        // A null list leaves the adapter's data as it was but still shows the empty view. An empty
        // list clears the adapter and shows the empty view. A non-empty list, for example of 10
        // items, replaces the old data and shows the list.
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
