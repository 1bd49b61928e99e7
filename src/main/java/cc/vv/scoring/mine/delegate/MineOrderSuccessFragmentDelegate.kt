/*
 * Backs the successful order list with OrderRecyclerViewAdapter, inflating
 * fragment_ordersucces_layout, whose ids the overdue and refund delegates also use. The refresh
 * layout comes from bindRefreshListener, the adapter and a linear layout manager come from
 * setRecyclerViewAdapter, and bindLoadMore attaches paging. setAdapterData then loads each result
 * and toggles the empty-state view. No state lives here, and every call looks its views up again.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.OrderRecyclerViewAdapter
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineOrderSuccessFragmentDelegate : BaseAppDelegate() {


    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_ordersucces_layout
    }

    /**
     * 通过此方法可以绑定上拉加载，下拉刷新。
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView<BaseSmartRefreshLayout>(R.id.srl_ordersucces_swipeLayout)
    }

    /**
     * 通过此方法可以绑定加载。
     */
    fun bindLoadMore(mAdapter: OrderRecyclerViewAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // Paging is attached only when the list view and the adapter are both present, and
        // otherwise the call returns without effect.
        val recyclerView = getView<RecyclerView>(R.id.rv_ordersucces_list)
        if (recyclerView != null && mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView)
        }
    }

    /**
     * 获取RecyclerView用来绑定adapter，可以用来设置LayoutManager.
     */
    fun getRecyclerView(): RecyclerView {
        return getView<RecyclerView>(R.id.rv_ordersucces_list)
    }

    /**
     * 这里是设置recyclerviewAdatper用的。传进来adapter。
     */
    fun setRecyclerViewAdapter(mAdapter: OrderRecyclerViewAdapter?) {
        // A new LinearLayoutManager is set on each call, ahead of the adapter. Passing null
        // removes any adapter.
        getView<RecyclerView>(R.id.rv_ordersucces_list)?.layoutManager = LinearLayoutManager(getContext())
        getView<RecyclerView>(R.id.rv_ordersucces_list)?.adapter = mAdapter
    }

    /**
     * A null list leaves the adapter's data as it was and shows the list. An empty list, size 0,
     * replaces the data and shows the empty view.
     */
    fun setAdapterData(mAdapter: OrderRecyclerViewAdapter?, list: MutableList<MineGetMyOrderDetailsDataObj>?) {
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
     * 无数据，显示空视图或者有数据，显示recyclerView
     */
    private fun showNoDataView(isNoData: Boolean) {
        // Visibility of the list and the empty layout is always set as a pair, so the two never
        // show together.
        val noDataLayout = getView<RefreshFailNullLayout>(R.id.ll_ordersucces_listNoData)
        if (isNoData) {//没有数据
            getRecyclerView().visibility = View.GONE
            noDataLayout?.visibility = View.VISIBLE
        } else {//有数据
            noDataLayout?.visibility = View.GONE
            getRecyclerView().visibility = View.VISIBLE
        }
    }

}
