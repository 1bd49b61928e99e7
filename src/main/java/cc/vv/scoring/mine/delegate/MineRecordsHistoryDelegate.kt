/*
 * Drives a pull-to-refresh order history list on activity_recorhistory_layout. The caller takes
 * the refresh layout from bindRefreshListener, installs the adapter with setRecyclerViewAdapter
 * and attaches paging through bindLoadMore, then hands each loaded page to setnAdapterData. That
 * method replaces the adapter's rows and switches between the list and the empty placeholder, so
 * after each call exactly one of the two is visible. The delegate holds no fields, so the adapter
 * reference is passed in again on every call.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.RecordHistoryRecyclerViewAdapter
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineRecordsHistoryDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_recorhistory_layout
    }

    override fun initWidget() {
    }

    /**
     * Description 获取下拉刷新view
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView<BaseSmartRefreshLayout>(R.id.srl_history_swipeLayout)
    }

    /**
     * Description 绑定上拉加载更多
     */
    fun bindLoadMore(mAdapter: RecordHistoryRecyclerViewAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // Paging is attached only when both the list and the adapter exist; otherwise the listener
        // is dropped without notice.
        if (null != getView<RecyclerView>(R.id.rv_history_list) && null != mAdapter) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, getView<RecyclerView>(R.id.rv_history_list))
        }
    }

    /**
     * Description 设置title
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_history_topBar)
        topBarView?.setTitle(topBarTitle)
    }

    /**
     * Description 设置Title监听
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_history_topBar)
        topBarView?.setEventInterface(event)
    }

    /**
     * Description 设置适配器
     */
    fun setRecyclerViewAdapter(mAdapter: RecordHistoryRecyclerViewAdapter?) {
        if (null != getView<RecyclerView>(R.id.rv_history_list)) {
            // The layout manager is set before the adapter, so the list can place rows as soon as
            // data arrives.
            getView<RecyclerView>(R.id.rv_history_list).layoutManager = LinearLayoutManager(context)
        }
        if (null != getView<RecyclerView>(R.id.rv_history_list)) {
            getView<RecyclerView>(R.id.rv_history_list).adapter = mAdapter
        }
    }

    /**
     * Description 设置适配数据
     */
    fun setnAdapterData(mAdapter: RecordHistoryRecyclerViewAdapter?, list: List<MineGetMyOrderDetailsDataObj>?) {
        // A null list means no result: the adapter keeps its old rows, the list stays shown and
        // the placeholder is hidden.
        if (list == null) {
            showNoDataView(false)
            return
        }
        if (null != mAdapter) {
            mAdapter.setNewData(list)
        }
        // An empty list still clears the adapter before the placeholder replaces the list; for
        // example, setnAdapterData(adapter, emptyList()) leaves zero rows and shows
        // ll_history_listNoData.
        if (list.isEmpty()) {
            showNoDataView(true)
        } else {
            showNoDataView(false)
        }
    }

    /**
     * Description 获取列表view
     */
    fun getRecyclerView(): RecyclerView {
        return getView<RecyclerView>(R.id.rv_history_list)
    }

    /**
     * 是否显示无数据view
     */
    private fun showNoDataView(isNoData: Boolean) {
        val noDataView = getView<RefreshFailNullLayout>(R.id.ll_history_listNoData)
        // The two views are always set to opposite states, GONE and VISIBLE, so the hidden one
        // takes no space.
        if (isNoData) {
            if (null != getRecyclerView()) {
                getRecyclerView().visibility = View.GONE
            }
            if (null != noDataView) {
                noDataView.visibility = View.VISIBLE
            }
        } else {
            if (null != getRecyclerView()) {
                getRecyclerView().visibility = View.VISIBLE
            }
            if (null != noDataView) {
                noDataView.visibility = View.GONE
            }
        }
    }
}
