/*
 * Runs the pending-payment order list: a refresh layout, a RecyclerView fed by
 * OrderDaiPayMentViewAdapter, and an empty-state layout that takes the list's place when there are
 * no orders. setAdapterData writes rows into the adapter, not into the RecyclerView, so the rows
 * appear only once setRecyclerViewAdapter has attached that same adapter. Each result pushed
 * through setAdapterData also switches between the list and the empty view.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.OrderDaiPayMentViewAdapter
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineOrderDaiPayMentFragmentDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_ordersucces_layout
    }

    override fun initWidget() {

    }

    /**
     * 获取刷新控件
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.srl_ordersucces_swipeLayout) as BaseSmartRefreshLayout
    }

    /**
     * 上拉加载监听
     */
    fun bindLoadMore(mAdapter: OrderDaiPayMentViewAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        val recyclerView = getView(R.id.rv_ordersucces_list) as? RecyclerView
        // When either the list view or the adapter is null, nothing is installed and no load-more
        // callbacks arrive.
        if (recyclerView != null && mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView)
        }
    }

    /**
     * 获取RecyclerView
     */
    fun getRecyclerView(): RecyclerView {
        // This plain cast throws if the list id is missing, unlike the safe casts used elsewhere
        // in this class.
        return getView(R.id.rv_ordersucces_list) as RecyclerView
    }

    /**
     * 给 view 设置 adapter
     */
    fun setRecyclerViewAdapter(mAdapter: OrderDaiPayMentViewAdapter?) {
        val recyclerView = getView(R.id.rv_ordersucces_list) as? RecyclerView
        if (recyclerView != null) {
            // Each call makes a new vertical LinearLayoutManager; a null adapter leaves the list
            // empty.
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (recyclerView != null) {
            recyclerView.adapter = mAdapter
        }
    }


    /**
     * 给 adapter 设置数据
     */
    fun setAdapterData(mAdapter: OrderDaiPayMentViewAdapter?, list: List<MineGetMyOrderDetailsDataObj>?) {
        // Three cases: an empty list shows the empty view, a non-empty list shows the rows, and a
        // null list leaves the adapter's rows unchanged but still shows the list, so a failed load
        // does not show the no-data page.
        if (list != null) {
            mAdapter?.setNewData(list)
            if (list.isEmpty()) {
                showNoDataView(true)
            } else {
                showNoDataView(false)
            }
        } else {//list 有问题的情况
            showNoDataView(false)
        }
    }

    /**
     * 设置无数据界面显示
     *          只有list有数据就是成功，就不用弹出网络验证的界面
     */
    private fun showNoDataView(isNoData: Boolean) {
        // After each call exactly one of the list and the empty view is visible; the safe cast
        // tolerates a layout without the empty view.
        val refreshFailNullLayout = getView(R.id.ll_ordersucces_listNoData) as? RefreshFailNullLayout
        if (isNoData) {
            getRecyclerView()?.visibility = View.GONE
            refreshFailNullLayout?.visibility = View.VISIBLE
        } else {
            refreshFailNullLayout?.visibility = View.GONE
            getRecyclerView()?.visibility = View.VISIBLE
        }
    }
}
