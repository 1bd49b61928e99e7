/*
 * Inflates activity_coupon and gives the owning screen the coupon page's top bar, pull-to-refresh
 * layout and RecyclerView. setAdapterData hands a loaded list to the adapter, then switches
 * between the list and the empty-state layout. bindLoadMore attaches a paging listener to that
 * same RecyclerView. No view is kept in a field: each call looks its view up again by id.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MinePayCouponAdapter
import cc.vv.scoring.mine.module.bean.MinePayCouponBean
import com.chad.library.adapter.base.BaseQuickAdapter

class MinePayCouponDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_coupon
    }

    override fun initWidget() {
    }

    /**
     * 设置标题
     *
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        // The nullable cast turns a missing top bar into a no-op. A view of another type under
        // this id would still make the cast throw.
        val btvUser = getView<View>(R.id.coupon_TopBar) as BaseTopBarView?
        btvUser?.title = topBarTitle
    }

    /**
     * 右上角完成按钮
     *
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val btvUser = getView<View>(R.id.coupon_TopBar) as BaseTopBarView?
        btvUser?.setEventInterface(event)
    }

    /**
     * 获取下拉刷新控件
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.coupon_swipeRf)
    }

    /**
     * 绑定加载更多
     *
     * @param mAdapter
     * @param loadMoreListener
     */
    fun bindLoadMore(mAdapter: MinePayCouponAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // If either the RecyclerView or the adapter is null, no listener is attached and nothing
        // reports it.
        val recyclerView = getView<RecyclerView>(R.id.coupon_recyclerView)
        if (recyclerView != null && mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView)
        }
    }

    /**
     * 获取优惠劵列表
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.coupon_recyclerView)
    }

    /**
     * 设置优惠劵适配器
     *
     */
    fun setAdapterData(mAdapter: MinePayCouponAdapter?, list: List<MinePayCouponBean>?) {
        // A null list leaves the adapter's data untouched and keeps the list visible. An empty
        // list clears the adapter and shows the no-data layout. For example, a list of three
        // coupons replaces the adapter data and keeps the list showing.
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
     * 显示空的数据
     * @param isNoData
     */
    private fun showNoDataView(isNoData: Boolean) {
        // Only the empty-state layout is null-checked. The RecyclerView always gets the opposite
        // visibility, so at most one of the two shows.
        val refreshFailNullLayout = getView<RefreshFailNullLayout>(R.id.ll_coupon_listNoData)
        if (isNoData) {
            refreshFailNullLayout?.visibility = View.VISIBLE
            getRecyclerView().visibility = View.GONE
        } else {
            refreshFailNullLayout?.visibility = View.GONE
            getRecyclerView().visibility = View.VISIBLE
        }
    }
}
