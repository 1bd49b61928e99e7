/*
 * Shows the user's paid orders in a paged, pull-to-refresh list and opens the order details screen
 * when a row is tapped. initData fills one shared request (user id, payState 1, page 1, page size
 * 30) and sends the first fetch. Refresh and load-more change and resend that same request object,
 * and every reply comes back through getData. pageNo decides whether a reply replaces the list
 * (page 1) or is appended to it. On a failed load-more, restoreLoadMorePage steps the page back so
 * the next load-more asks for it again.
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
import cc.vv.scoring.mine.adapter.OrderRecyclerViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineOrderSuccessFragmentDelegate
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderRequestObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderSucceseResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

/**
 * mine
 * 已支付订单列表
 */
class MineOrderSuccessFragment : BaseFragmentMVP<MineOrderSuccessFragmentDelegate>() , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    private var mAdapter: OrderRecyclerViewAdapter? = null
    /**
     * The same list object is handed to the adapter, and replies clear or append to it in place.
     */
    private var mDataList: ArrayList<MineGetMyOrderDetailsDataObj>? = null
    private var request:MineGetMyOrderRequestObj = MineGetMyOrderRequestObj()
    private var pageNo = 1
    private val pageSize = 30
    var mRefreshLayout: RefreshLayout? = null
    /**
     * Extras are only added for fields that are not null, and payType is always "1" for this list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent()
        val baseMineGetMyOrderDetailsDataObj = adapter?.getItem(position) as MineGetMyOrderDetailsDataObj
        intent.putExtra("payType","1")
        intent.putExtra("outTradeNo",baseMineGetMyOrderDetailsDataObj.outTradeNo)
        if (null != baseMineGetMyOrderDetailsDataObj.feeType){
            intent.putExtra("feeType",baseMineGetMyOrderDetailsDataObj.feeType.toString())
        }
        if (null!= baseMineGetMyOrderDetailsDataObj.orderDetailList && baseMineGetMyOrderDetailsDataObj.orderDetailList!!.isNotEmpty()) {
            // The product type comes from the first detail entry only, and the rest of the entries
            // are not read.
            if (null!= baseMineGetMyOrderDetailsDataObj.orderDetailList!![0].productType) {
                intent.putExtra("productType", baseMineGetMyOrderDetailsDataObj.orderDetailList!![0].productType.toString())
            }
        }
        if (null != baseMineGetMyOrderDetailsDataObj.bookingId){
            intent.putExtra("bookingId",baseMineGetMyOrderDetailsDataObj.bookingId)
        }
        if (null != baseMineGetMyOrderDetailsDataObj.recordId){
            intent.putExtra("recordId",baseMineGetMyOrderDetailsDataObj.recordId)
        }
        intent.setClass(activity!!,MineOrderDetailsActivity::class.java)
        activity!!.startActivity(intent)

    }

    override fun onLoadMoreRequested() {
        // Fewer than a full page loaded means there is no next page. For example, 12 rows is under
        // 30, so load-more ends. With 30 rows, page 2 is requested.
        if(mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        pageNo += 1
        request.pageNo = pageNo
        MineHttpServer.getOrderSucceseList(request)
    }

    override fun initData() {
        val userId = UserInfoManageUtil.getUserId()
        if (null!= userId) {
            request.userId = userId
        }
        request.payState = 1//已经付款
        request.pageNo = 1
        request.pageSize = pageSize

        // This guard keeps a repeated initData call from building a second adapter or sending the
        // first request again. bindEvenListener only sets its listeners when mAdapter already
        // exists.
        if (null == mAdapter){
            mDataList = ArrayList()
            mDataList?.clear()
            mAdapter = OrderRecyclerViewAdapter(R.layout.order_daipay_item_layout)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()
            MineHttpServer.getOrderSucceseList(request)
        }
    }

    override fun bindEvenListener() {
        mAdapter?.onItemClickListener = this
        // The layout is kept so the reply and error handlers can stop the refresh animation.
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            // Load-more is switched off during a refresh, and the page is reset to 1 so getData
            // replaces the list instead of appending to it.
            mAdapter?.setEnableLoadMore(false)
            pageNo = 1
            request.pageNo = 1
            MineHttpServer.getOrderSucceseList(request)
        }
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if(obj is MineGetMyOrderSucceseResponseObj){
            val pagingData = obj.data ?: return
            if (1 == pageNo){
                mDataList?.clear()
                pagingData.records?.let { mDataList!!.addAll(it) }
                viewDelegate?.setAdapterData(mAdapter,mDataList)
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                // Worked example with total 45: page 2 appends 15 rows to reach 45. Since 45 is
                // not under 30, load-more still asks for page 3. That reply then hits 45 >= 45 and
                // ends loading without appending anything.
                if (mAdapter?.data!!.size >= pagingData.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    pagingData.records?.let { mDataList!!.addAll(it) }
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.loadMoreComplete()
                }
            }
        }
    }

    override fun getDelegateClass(): Class<MineOrderSuccessFragmentDelegate> {
        return MineOrderSuccessFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * 接口请求异常
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
        mRefreshLayout?.finishRefresh()
        restoreLoadMorePage()
    }

    private fun restoreLoadMorePage() {
        // Only a failed load-more is rolled back. For example, page 3 returns to 2, so the next
        // load-more asks for page 3 again. A failed page-1 refresh leaves pageNo unchanged.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo -= 1
            request.pageNo = pageNo
            mAdapter?.loadMoreFail()
        }
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        restoreLoadMorePage()
    }

    override fun onResume() {
        super.onResume()
        // This page-start event is paired with the page-end event in onPause, so the time spent on
        // this list can be tracked.
        MobclickAgent.onPageStart("我的订单-已支付列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("我的订单-已支付列表")
    }
}
