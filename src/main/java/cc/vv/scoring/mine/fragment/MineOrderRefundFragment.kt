/*
 * Shows a paged list of the user's orders requested with payState 4 and opens the order details
 * screen when a row is tapped. initData builds the request and adapter once and sends the first
 * page request. bindEvenListener wires pull-to-refresh, which reloads page 1, and load-more, which
 * asks for the next page. Every response comes back through getData, getBadCode or onHttpFailure,
 * and all three stop the refresh animation. pageNo and request.pageNo are the shared paging state
 * and are always changed together.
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
import cc.vv.scoring.mine.adapter.OrderRefundViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineOrderRefundFragmentDelegate
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderRequestObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderRefundResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 已退款
 */
class MineOrderRefundFragment : BaseFragmentMVP<MineOrderRefundFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    private var mAdapter : OrderRefundViewAdapter? = null
    /**
     * Backing list handed to the adapter. It is created only in initData, so the non-null
     * assertions in getData and onLoadMoreRequested rely on initData having run first.
     */
    private var mDataList :ArrayList<MineGetMyOrderDetailsDataObj>? = null
    var mRefreshLayout : RefreshLayout ? = null
    private var request : MineGetMyOrderRequestObj = MineGetMyOrderRequestObj()
    /**
     * Number of the page most recently requested. It is copied into request.pageNo before each
     * call.
     */
    private var pageNo = 1

    /**
     * Matches the page size sent in the request. A first page shorter than this means there is
     * nothing more to load.
     */
    private val pageSize = 30

    /**
     * When true, the next time the fragment becomes visible it refreshes once and then clears the
     * flag.
     */
    var isRefresh : Boolean? = false


    override fun initData() {
        if (UserInfoManageUtil.getUserId() != null ){
            request?.userId = UserInfoManageUtil.getUserId()
        }
        request?.payState = 4
        request?.pageNo = 1
        request?.pageSize = 30

        // The null check lets initData run more than once without rebuilding the adapter or
        // sending the first request again.
        if (null == mAdapter) {
            mDataList = ArrayList()
            mDataList?.clear()
            mAdapter = OrderRefundViewAdapter(R.layout.order_refund_item_layout)
            mAdapter?.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter,mDataList)
            mAdapter?.notifyDataSetChanged()
            // 请求
            MineHttpServer.getOrderRefundList(request)
        }
    }

    override fun bindEvenListener() {
        mAdapter?.onItemClickListener = this
        mAdapter?.onItemClickListener = this
        // Kept so the response callbacks can end the refresh animation.
        mRefreshLayout =  viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is switched off so a next-page request cannot overlap the page-1
                // reload.
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                request?.pageNo = 1
                MineHttpServer.getOrderRefundList(request)
            }
        })
        viewDelegate?.bindLoadMore(mAdapter, this )
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getDelegateClass(): Class<MineOrderRefundFragmentDelegate> {
        return MineOrderRefundFragmentDelegate::class.java
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if(obj is MineGetMyOrderRefundResponseObj){
            if (obj.data == null){
                return
            }

            // Page 1 replaces the list. For example, 12 records is fewer than 30, so the load-more
            // footer is ended and hidden.
            if(1 == pageNo){
                mDataList?.clear()
                if (obj.data!!.records != null){
                    mDataList!!.addAll(obj.data!!.records!!)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            }else{
                // The check compares the rows already shown with the total, before anything is
                // appended. For example, with a total of 75, page 3 appends 15 rows because 60 <
                // 75. A later load-more then finds 75 >= 75 and ends.
                if(mAdapter?.data?.size!! >= obj.data!!.total){
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                }else{
                    if (obj.data!!.records != null){
                        mDataList!!.addAll(obj.data!!.records!!)
                    }
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.loadMoreComplete()
                }
            }
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // The page is rolled back only when a next-page load is in progress, so a retry asks for
        // the same page again. For example, if page 3 fails, pageNo goes back to 2. A failed
        // refresh leaves pageNo at 1.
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


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            if( isRefresh == true){
                // Waits 500 ms and then starts the pull-to-refresh path, which reloads page 1.
                mRefreshLayout?.autoRefresh(500)
                isRefresh = false
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //跳转到订单详情
        val intent = Intent()
        // Passes outTradeNo, feeType as text and payType "4" to the details screen. productType
        // comes from the first detail entry, and bookingId and recordId are added only when they
        // are present.
        val obj : MineGetMyOrderDetailsDataObj= (adapter?.getItem(position)) as MineGetMyOrderDetailsDataObj
        if(obj != null){
            intent.putExtra("outTradeNo", obj.outTradeNo)
            intent.putExtra("feeType", obj.feeType.toString())
            intent.putExtra("payType", "4")
            if(obj.orderDetailList != null && obj.orderDetailList!!.isNotEmpty()){
                if(obj.orderDetailList!![0].productType != null){
                    intent.putExtra("productType", obj.orderDetailList!![0].productType.toString())
                }
            }
            if (obj.bookingId != null){
                intent.putExtra("bookingId",obj.bookingId)
            }
            if(obj.recordId != null){
                intent.putExtra("recordId", obj.recordId)
            }
        }
        intent.setClass(activity!!, MineOrderDetailsActivity::class.java)
        activity!!.startActivity(intent)
    }

    override fun onLoadMoreRequested() {
        // A loaded list shorter than one page means every record has already arrived, so no
        // request is sent and the footer ends.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        pageNo++
        request?.pageNo = pageNo
        MineHttpServer.getOrderRefundList(request)
    }
}
