/*
 * Shows the signed-in user's expired orders (payState 2) as a paged list with pull-to-refresh and
 * load-more, and opens a details screen when a row is tapped. initData builds the adapter once and
 * sends the first request. The refresh and load-more listeners reuse that same request object and
 * change only its page number. Replies come back through getData, getBadCode or onHttpFailure;
 * each stops the refresh spinner, and the two failure paths step the page back if a load-more was
 * running. pageNo and mDataList are shared by all these callbacks: page 1 replaces the list, later
 * pages append to it.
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
import cc.vv.scoring.mine.adapter.OrderOverdueViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineOrderOverdueFragmentDelegate
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderRequestObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderOverResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

/**
 *@context 我的订单 - 已过期列表
 */

class MineOrderOverdueFragment : BaseFragmentMVP<MineOrderOverdueFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private var mAdapter: OrderOverdueViewAdapter? = null
    private var mDataList: ArrayList<MineGetMyOrderDetailsDataObj>? = null
    var mRefreshLayout: RefreshLayout? = null     //刷新
    /**
     * One request object is reused by every fetch; after initData sets the user, state and page
     * size, only pageNo changes.
     */
    private var request = MineGetMyOrderRequestObj()       //请求参数
    /**
     * The page last asked for. getData branches on this value to choose between replace and
     * append, so it must be set before the request is sent.
     */
    private var pageNo = 1                                  //当前页
    private val pageSize: Int = 30                            //每页显示多少条

    /**
     * When true, the next time the fragment becomes visible it auto-refreshes once, then this is
     * reset to false.
     */
    var isRefresh: Boolean? = false                     //是否是刷新
    override fun getDelegateClass(): Class<MineOrderOverdueFragmentDelegate> {
        return MineOrderOverdueFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * 数据的初始化--加载数据
     */
    override fun initData() {
        // userId is copied only when present; otherwise the request keeps its current value.
        if (null != UserInfoManageUtil.getUserId()) {
            request.userId = UserInfoManageUtil.getUserId()
        }
        request.payState = 2
        request.pageNo = 1
        request.pageSize = pageSize
        // This guard means the adapter is built, and the first page fetched, only once even if
        // initData runs again.
        if (mAdapter == null) {
            mDataList = ArrayList()    //UI加载类--列表适配器--列表数据
            mDataList!!.clear()
            mAdapter = OrderOverdueViewAdapter(R.layout.order_daipay_item_layout)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter!!.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter!!.notifyDataSetChanged()

            MineHttpServer.getOrderOverList(request)
        }
    }

    /**
     * 事件的监听
     */
    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)
        //item监听
        mAdapter?.setOnItemClickListener(this)
        //刷新的监听
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            mAdapter?.setEnableLoadMore(false)//刷新的时候不允许下拉加载更多
            // Both pageNo and request.pageNo are reset, because getData decides on pageNo whether
            // to replace or append.
            pageNo = 1
            request.pageNo = 1
            MineHttpServer.getOrderOverList(request)
        }
        //加载更多的监听
        viewDelegate?.bindLoadMore(mAdapter, this)
        // Turns off load-more while the first page does not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var intent = Intent()
        // Builds the details extras. payType is fixed to "2", and productType comes only from the
        // first order detail line when that line exists.
        var obj = adapter?.getItem(position) as MineGetMyOrderDetailsDataObj
        obj.let {
            intent.putExtra("outTradeNo", obj.outTradeNo)
            intent.putExtra("feeType", "${obj.feeType}")
            intent.putExtra("payType", "2")
            if (obj.orderDetailList != null && obj.orderDetailList!!.isNotEmpty()) {
                if (obj.orderDetailList!![0].productType != null) {
                    intent.putExtra("productType", "${obj.orderDetailList!![0].productType}")
                }
            }

            if (obj.bookingId != null) {
                intent.putExtra("bookingId", obj.bookingId)
            }

            if (obj.recordId != null) {
                intent.putExtra("recordId", obj.recordId)
            }
        }
        intent.setClass(activity, MineOrderDetailsActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 加载更多的方法实现
     */
    override fun onLoadMoreRequested() {
        // A loaded list shorter than one page means there are no more pages, e.g. 12 items < 30
        // ends load-more without a request.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        // The page is advanced before the request is sent; rollbackLoadMore undoes this if the
        // call fails.
        pageNo++
        request.pageNo = pageNo
        MineHttpServer.getOrderOverList(request)
    }

    override fun getBadCode(baseResponseObj: BaseResponseObj<*>?) {
        super.getBadCode(baseResponseObj)
        mRefreshLayout?.finishRefresh()
        rollbackLoadMore()
        LKToastUtil.showToastShort(baseResponseObj?.statusMessage)
    }

    private fun rollbackLoadMore() {
        // Steps back only when a load-more page was in flight, e.g. page 3 fails, so pageNo goes
        // back to 2 and the next attempt asks for page 3 again. A failed page-1 refresh leaves
        // pageNo at 1.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            request.pageNo = pageNo
            mAdapter?.loadMoreFail()
        }
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        rollbackLoadMore()
    }

    override fun getData(baseResponseObj: BaseResponseObj<*>?) {
        super.getData(baseResponseObj)
        mRefreshLayout?.finishRefresh()
        when (baseResponseObj) {
            is MineGetMyOrderOverResponseObj -> {
                // Null data returns early and does not change the load-more state.
                if (baseResponseObj.data == null) {
                    return
                }
                // First page: the list is replaced with the records, and load-more ends if fewer
                // than pageSize came back.
                if (1 == pageNo) {
                    mDataList?.clear()
                    if (null != baseResponseObj.data.records) {
                        mDataList!!.addAll(baseResponseObj.data.records)
                    }
                    viewDelegate?.setAdapterData(mAdapter, mDataList)
                    if (mDataList!!.size < pageSize) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }
                } else {
                    // Later pages compare the items already shown against the server total before
                    // appending, e.g. 60 shown with total 60 ends load-more, while 30 shown with
                    // total 45 appends the records and completes.
                    val integer = mAdapter?.data?.size!!
                    val total = baseResponseObj.data.total
                    if (integer >= total) {
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {
                        if (null != baseResponseObj.data.records) {
                            mDataList!!.addAll(baseResponseObj.data.records)
                        }
                        mAdapter?.setNewData(mDataList)
                        mAdapter?.loadMoreComplete()
                    }
                }
            }
        }
    }

    /**
     * 设置用户可见
     *
     * @param isVisibleToUser
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {  //可见就自动刷新一下
            if (isRefresh == true) {
                // Runs the refresh listener after a 500 ms delay, so the list reloads from page 1.
                mRefreshLayout?.autoRefresh(500)
                isRefresh = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page analytics start here and end in onPause under the same page name, so the two
        // strings must match.
        MobclickAgent.onPageStart("我的订单-已过期列表") //统计页面
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("我的订单-已过期列表")
    }
}
