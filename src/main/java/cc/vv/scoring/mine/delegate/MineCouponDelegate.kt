/*
 * Drives the coupon list screen: top bar title and back handler, a refresh layout returned to the
 * caller, paged loading, and switching between the coupon list and a no-data layout.
 * setAdapterData hands each result to MineCouponAdapter, then calls showNoDataView with whether
 * the list was empty.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineCouponAdapter
import cc.vv.scoring.mine.module.bean.MineCouponBean
import com.chad.library.adapter.base.BaseQuickAdapter

class MineCouponDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_coupon
    }

    /**
     * 设置标题
     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val v = getView<BaseTopBarView>(R.id.coupon_TopBar)
        if (null != v) {
            v.setTitle(topBarTitle)
        }
    }


    /**
     * 设置标题返回事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        var v = getView<BaseTopBarView>(R.id.coupon_TopBar)
        if (null != v) {
            v.setEventInterface(event)
        }
    }

    /**
     * 绑定是否可刷新
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.coupon_swipeRf)
    }

    /**
     * 绑定分页监听
     */
    fun bindLoadMore(mAdapter: MineCouponAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // Paging is hooked only when an adapter is given, onto the same coupon_recyclerView that
        // getRecyclerView returns.
        if (getRecyclerView() != null && mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, getRecyclerView())
        }

    }


    /**
     * 返回recyclerView
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.coupon_recyclerView)
    }

    /**
     * 设置数据
     */
    fun setAdapterData(mAdapter: MineCouponAdapter?, list: MutableList<MineCouponBean>?) {
        // A null list keeps the adapter as it is and shows the list; an empty list clears the
        // adapter and shows the no-data layout; any other list replaces the adapter's rows and
        // stays visible.
        if (null != list) {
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
     * 是否展示空数据页面
     */
    private fun showNoDataView(isNoData: Boolean) {
        // Only the no-data layout is looked up as nullable here; the two views are always toggled
        // in opposite directions.
        val failure: RefreshFailNullLayout? = getView(R.id.ll_coupon_listNoData)
        if (isNoData) {//展示无数据的时候显示空数据页面 隐藏recyclerView
            failure?.visibility = View.VISIBLE
            this.getRecyclerView().visibility = View.GONE
        } else {
            failure?.visibility = View.GONE
            this.getRecyclerView().visibility = View.VISIBLE

        }

    }

    override fun initWidget() {

    }
}
