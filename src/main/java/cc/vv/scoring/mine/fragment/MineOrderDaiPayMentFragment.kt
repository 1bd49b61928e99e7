/*
 * Shows a paged list of orders fetched with payState 3 in a pull-to-refresh list, and opens an
 * order's detail screen when a row is tapped. initData builds the request, adapter and empty list
 * and fires the first fetch through MineHttpServer; replies come back through getData, getBadCode
 * or onHttpFailure. pageNo is shared state: pull-to-refresh resets it to 1, load-more increments
 * it, and a failed load-more steps it back so the same page is asked for again. getData reads
 * pageNo to decide whether a reply replaces or extends mDataList.
 */
package cc.vv.scoring.mine.fragment

import android.content.Intent
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineOrderDetailsActivity
import cc.vv.scoring.mine.adapter.OrderDaiPayMentViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineOrderDaiPayMentFragmentDelegate
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderRequestObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

class MineOrderDaiPayMentFragment : BaseFragmentMVP<MineOrderDaiPayMentFragmentDelegate>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private var mAdapter: OrderDaiPayMentViewAdapter? = null
    private var mDataList: ArrayList<MineGetMyOrderDetailsDataObj>? = null
    var mRefreshLayout: RefreshLayout? = null
    /**
     * One request object is reused and changed for every fetch, so its pageNo has to be kept equal
     * to the pageNo field before each call.
     */
    private var request: MineGetMyOrderRequestObj = MineGetMyOrderRequestObj()
    private var pageNo = 1
    private val pageSize = 30
    /**
     * When true, the next time the fragment becomes visible it starts one automatic refresh and
     * clears the flag.
     */
    var isRefresh: Boolean? = false

    override fun initData() {
        if (UserInfoManageUtil.getUserId() != null)
            request?.userId = (UserInfoManageUtil.getUserId())
        request?.payState = 3
        request?.pageNo = 1
        request?.pageSize = 30
        // Adapter setup and the first fetch happen only while no adapter exists, so a repeated
        // initData does not request again.
        if (mAdapter == null) {
            mDataList = ArrayList<MineGetMyOrderDetailsDataObj>()
            mDataList?.clear()
            mAdapter = OrderDaiPayMentViewAdapter(R.layout.order_item_layout)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            MineHttpServer.getOrderList(request)
        }
    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()
            ?.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Load-more is switched off while page 1 reloads, so a later page is not
                    // requested at the same time.
                    mAdapter?.setEnableLoadMore(false)
                    pageNo = 1
                    request?.pageNo = 1
                    MineHttpServer.getOrderList(request)
                }
            })
        viewDelegate?.bindLoadMore(mAdapter, this)
        // Turns load-more off when the first page does not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Every reply stops the refresh spinner, whichever request it answers.
        mRefreshLayout?.finishRefresh()
        if (obj is MineGetMyOrderResponseObj) {
            if (obj.data == null) {
                return
            }
            // Page 1 replaces the list; fewer than pageSize records means there is no next page,
            // e.g. 12 records end loading with the footer hidden.
            if (pageNo == 1) {
                mDataList?.clear()
                if (obj.data?.records != null)
                    mDataList!!.addAll(obj.data.records)
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                // For later pages, the adapter's size is compared with the server total: with
                // total 45, page 2 is appended (30 → 45), and the next reply ends loading because
                // 45 >= 45.
                if (mAdapter?.data?.size!! >= obj.data.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if (obj.data?.records != null)
                        mDataList!!.addAll(obj.data.records)
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.loadMoreComplete()
                }
            }

        }

    }

    override fun getDelegateClass(): Class<MineOrderDaiPayMentFragmentDelegate> {
        return MineOrderDaiPayMentFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var intent = Intent()
        // The extras are what the detail screen gets; payType is always "0" and productType comes
        // only from the first detail line.
        val obj = adapter?.getItem(position) as MineGetMyOrderDetailsDataObj
        if (obj != null) {
            intent.putExtra("outTradeNo", obj.outTradeNo)
            intent.putExtra("feeType", obj.feeType.toString())
            intent.putExtra("payType", "0")
            if (obj.orderDetailList != null && obj.orderDetailList!!.isNotEmpty()) {
                if (obj.orderDetailList!![0].productType != null)
                    intent.putExtra("productType", obj.orderDetailList!![0].productType.toString())
            }
            if (obj.bookingId != null) {
                intent.putExtra("bookingId", obj.bookingId)
            }
            if (obj.recordId != null) {
                intent.putExtra("recordId", obj.recordId)
            }
        }

        intent.setClass(activity, MineOrderDetailsActivity::class.java)
        // Started from the host activity, so the result with request code 102 goes to that
        // activity rather than this fragment.
        activity.startActivityForResult(intent, 102)
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // The page number is rolled back only when a load-more was in progress; a failed page-1
        // request leaves pageNo at 1.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            request?.pageNo = pageNo
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            request?.pageNo = pageNo
            mAdapter?.loadMoreFail()
        }
    }


    override fun onLoadMoreRequested() {
        // A list shorter than one page means nothing more to load; otherwise the next page is
        // requested.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            request?.pageNo = pageNo
            MineHttpServer.getOrderList(request)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isRefresh==true) {
            // Refresh starts after a 500 ms delay.
            mRefreshLayout?.autoRefresh(500)
            isRefresh=false
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name for Umeng page tracking.
        MobclickAgent.onPageStart("我的订单-待支付列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("我的订单-待支付列表")
    }

}
