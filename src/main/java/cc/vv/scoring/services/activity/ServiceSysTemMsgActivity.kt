/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more. initData
 * creates the list and adapter and requests page 1, and bindEvenListener then wires item clicks,
 * refresh and load-more. Each request goes through ServicesHttpServer, and its outcome comes back
 * through getData, getBadCode or onHttpFailure. All of these share pageNo: it is raised before a
 * load-more request, reset to 1 on refresh and lowered again when a later page fails, so getData
 * can tell a first page from an appended one.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ServiceSysTemMsgAdapter
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceSysTemMsgDelegate
import cc.vv.scoring.services.module.bean.MsgObj
import cc.vv.scoring.services.module.res.SysTemMsgListResponsObj
import cc.vv.scoring.services.server.ServicesHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ServiceSysTemMsgActivity : BaseActivityMVP<ServiceSysTemMsgDelegate>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private var mAdapter: ServiceSysTemMsgAdapter? = null
    private var mDataList: ArrayList<MsgObj>? = null

    /**
     * PullLayout
     */
    private var mRefreshLayout: RefreshLayout? = null
    /**
     * Page number of the latest request; 1 means the response replaces the list rather than being
     * appended to it.
     */
    private var pageNo = 1
    private val pageSize = 30

    /**
     * Marks an unread message as read locally (read 0 becomes 1) and redraws only that row. It
     * then opens the message in a web detail screen that the router resolves by class name; if the
     * router returns null, nothing is opened.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj = adapter!!.getItem(position) as MsgObj

        if (null!= obj.read && 0 ==obj.read){
            obj.read = 1
            adapter.notifyItemChanged(position)
        }

        var intent: Intent? =
            RouterTransferCenterUtil.getInstance().getRouterIntent(this, "cc.vv.scoring.mine.activity.MineWebDetailActivity")
        if (null != intent) {
            intent.putExtra("INTENT_KEY_WEB_TITLE", obj.title)
            intent.putExtra("shareTitle", obj.title)
            intent.putExtra(
                "INTENT_KEY_WEB_URL",
                ServicesApi.messgae + obj.id + "&userId=" + UserInfoManageUtil.getUserId()
            )

            // Messages of type 2 pass false for INTENT_KEY_IsSHOW; every other type, including a
            // null type, passes true.
            if (null!= obj.type && 2 == obj.type){
                intent.putExtra("INTENT_KEY_IsSHOW", false)
            }else{
                intent.putExtra("INTENT_KEY_IsSHOW", true)
            }

            startActivity(intent)
        }
    }

    override fun onLoadMoreRequested() {
        // Holding fewer than pageSize items means the last page was short, so no request is made
        // and the footer shows the end. For example, 12 items with pageSize 30 ends loading.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            // pageNo is raised before the request is sent; the failure handlers lower it again.
            pageNo++
            ServicesHttpServer.getSysteamMsgListHttp(pageNo, pageSize, UserInfoManageUtil.getUserId())
        }
    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("系统消息")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {
            }

            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {
            }
        })
        // Setup runs only while no adapter exists, so a repeat call neither resets the list nor
        // refetches.
        if (mAdapter == null) {
            mDataList = ArrayList()
            mDataList?.clear()

            mAdapter = ServiceSysTemMsgAdapter(R.layout.system_msg_item)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()

            // The first request is for page 1, matching pageNo's starting value.
            ServicesHttpServer.getSysteamMsgListHttp(1, pageSize, UserInfoManageUtil.getUserId())

        }
    }

    /**
     * Set once the delayed first-load scroll has run, so later page-1 loads such as refreshes
     * don't scroll again.
     */
    private var isOneInto = false

    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Load-more is turned off during a refresh so that a page request cannot
                // interleave with the page-1 reload.
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                ServicesHttpServer.getSysteamMsgListHttp(1, pageSize, UserInfoManageUtil.getUserId())

            }
        })

        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<ServiceSysTemMsgDelegate> {
        return ServiceSysTemMsgDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    /**
     * The refresh indicator is stopped for every response. Only a SysTemMsgListResponsObj with
     * non-null data is used: page 1 replaces the list, and later pages are appended.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if (null != obj && obj is SysTemMsgListResponsObj) {
            val responsObj = obj as SysTemMsgListResponsObj
            if (null != responsObj.data){
                if (1 == pageNo) {
                    mDataList?.clear()
                    if (null != responsObj.data.records) {
                        mDataList!!.addAll(responsObj.data.records)
                    }
                    viewDelegate?.setAdapterData(mAdapter, mDataList)
                    // A short first page, for example 8 records out of 30, shows the end footer at
                    // once.
                    if (mDataList!!.size < pageSize) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }
                    // Scroll once, on the first load only
                    handler.postDelayed(object :Runnable{
                        override fun run() {
                            if (!isOneInto){
                                isOneInto = true
                                viewDelegate?.getRecyclerView()?.scrollToPosition(1)
                            }
                        }

                    },1000)

                } else {
                    // When the adapter already holds total or more items, the new page is not
                    // added and loading ends. For example, 60 items with total 60 ends loading,
                    // while with total 75 the records are appended.
                    if (mAdapter?.data?.size!! >= responsObj.data.total) {
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()

                    } else {
                        if (null != responsObj.data.records) {
                            mDataList!!.addAll(responsObj.data.records)
                        }
                        mAdapter?.setNewData(mDataList)
                        mAdapter?.disableLoadMoreIfNotFullPage()
                        mAdapter?.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // Only a failed load-more (page above 1 while the adapter is loading) rolls pageNo back
        // and shows the retry footer. A failed first page or refresh just stops the spinner and
        // shows the status message.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * A network failure is handled the same way as a bad code, but no toast is shown.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

}
