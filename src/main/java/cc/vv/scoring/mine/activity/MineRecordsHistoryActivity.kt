/*
 * Shows a paged list of consumption records. initData sends page 1 through MineHttpServer, and
 * each reply arrives in getData, which replaces the list for page 1 and appends rows for later
 * pages. Pull-to-refresh resets pageNo to 1 and load-more raises it, and both reuse the one
 * request object, so pageNo and request.pageNo must change together. getBadCode and onHttpFailure
 * stop the refresh spinner and step pageNo back after a failed load-more. Tapping a row opens
 * MineOrderDetailsActivity with that order's fields as string extras.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.RecordHistoryRecyclerViewAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineRecordsHistoryDelegate
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj
import cc.vv.scoring.mine.module.req.MineMemberOrderRequestObj
import cc.vv.scoring.mine.module.res.MineGetMyRecordsHistoryResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout

class MineRecordsHistoryActivity : BaseActivityMVP<MineRecordsHistoryDelegate>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Sent as the page size with every request, and also used as the threshold that decides
     * whether another page can exist.
     */
    private val pageSize = 30

    /**
     * Kept so that getData, getBadCode and onHttpFailure can stop the pull-to-refresh spinner
     * whatever the outcome.
     */
    var mRefreshLayout: RefreshLayout? = null
    private var mDataList: ArrayList<MineGetMyOrderDetailsDataObj>? = null
    private var adapter: RecordHistoryRecyclerViewAdapter? = null
    /**
     * The first load, refresh and load-more all share this one request; only pageNo changes
     * between calls, so a cardId set in initData carries over to every page.
     */
    private var request = MineMemberOrderRequestObj()
    /**
     * The 1-based number of the last page requested; getData uses it to choose between replacing
     * and appending.
     */
    private var pageNo: Int = 1


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        mDataList = ArrayList()

        adapter = RecordHistoryRecyclerViewAdapter(R.layout.records_history_item_layout)

        viewDelegate?.setRecyclerViewAdapter(adapter)

        adapter?.setLoadMoreView(BTLoadMoreView())

        viewDelegate?.setnAdapterData(adapter, mDataList)
        adapter?.notifyDataSetChanged()

    }

    override fun initData() {

        viewDelegate?.setTopBarTitle("消费记录")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {


            }


        })



        request.pageNo = pageNo
        request.pageSize = pageSize
        // The card filter is optional; without the extra, cardId is left as the request object
        // holds it.
        if (intent.getStringExtra("cardId") != null) {
            request.cardId = intent.getStringExtra("cardId")
        }

        MineHttpServer.getRecordsHistoy(request)


    }

    override fun bindEvenListener() {
        adapter?.setOnItemClickListener(this)

        mRefreshLayout = viewDelegate?.bindRefreshListener()

        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            // Load-more is switched off while page 1 reloads, so the two requests don't overlap.
            adapter?.setEnableLoadMore(false)
            pageNo = 1
            request.pageNo = pageNo
            MineHttpServer.getRecordsHistoy(request)
        }

        viewDelegate?.bindLoadMore(adapter, this)
        adapter?.disableLoadMoreIfNotFullPage()

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent()

        val obj:MineGetMyOrderDetailsDataObj? = adapter?.getItem(position) as MineGetMyOrderDetailsDataObj
        if (obj!= null){
            intent.putExtra("outTradeNo",obj?.outTradeNo)
            intent.putExtra("feeType",obj?.feeType.toString())
            // An asBack of 1 maps to payType "4"; null or any other value maps to "1".
            if (obj?.asBack == null){
                intent.putExtra("payType","1")
            }else if(obj?.asBack ==1){
                intent.putExtra("payType","4")
            }else{
                intent.putExtra("payType","1")
            }
          
            // Only the first detail's productType is passed on, and only when the list is
            // non-empty and that value is set.
            if (obj?.orderDetailList!=null && obj?.orderDetailList!!.isNotEmpty() && obj?.orderDetailList!![0].productType != null){
                intent.putExtra("productType",obj?.orderDetailList!![0].productType.toString())
            }

            if (obj?.bookingId!= null){
                intent.putExtra("bookingId",obj?.bookingId )
            }
            if (obj?.recordId!= null){
                intent.putExtra("recordId",obj?.recordId )
            }
           

        }

       

        intent.setClass(this,MineOrderDetailsActivity::class.java)
        startActivity(intent)
    }

    override fun onLoadMoreRequested() {
        // A list shorter than one page means there is nothing more to load
        if (mDataList!!.size < pageSize) {
            adapter?.loadMoreComplete()
            adapter?.loadMoreEnd(true)
        } else {

            // For example, with 30 rows shown, pageNo goes from 1 to 2 and page 2 is requested.
            pageNo += 1
            request.pageNo = pageNo

            MineHttpServer.getRecordsHistoy(request)
        }

    }


    override fun getDelegateClass(): Class<MineRecordsHistoryDelegate> {
        return MineRecordsHistoryDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {

        return MineBinder()
    }

    override fun getData(obj: BaseResponseObj<*>?) {

        // The spinner is stopped before the type check, so it also stops for responses this screen
        // doesn't handle.
        mRefreshLayout?.finishRefresh()

        super.getData(obj)
        when (obj) {
            is MineGetMyRecordsHistoryResponseObj -> {

                if (obj.data != null) {

                    // Page 1, from the first load or a refresh, replaces the list; a result of
                    // fewer than 30 rows ends load-more at once.
                    if(1 == pageNo){
                        mDataList?.clear()
                        if(obj.data!!.records!=null){
                            mDataList!!.addAll(obj.data!!.records!!)
                        }

                        viewDelegate?.setnAdapterData(adapter,mDataList)

                        if(mDataList!!.size < pageSize){
                            adapter?.loadMoreComplete()
                            adapter?.loadMoreEnd(true)
                        }
                    }else{

                        // This compares the rows already shown, before appending, with the server
                        // total. For example, with a total of 45: page 2 adds 15 rows for 45
                        // shown; the next load-more still fires because 45 ≥ 30; its reply then
                        // meets 45 ≥ 45 and ends loading without adding rows.
                        if (adapter?.data?.size!!.toLong() >= obj.data!!.total) {
                            adapter?.loadMoreEnd(true)
                            adapter?.loadMoreEnd()
                        } else {
                            if(obj.data!!.records!=null){
                                mDataList!!.addAll(obj.data!!.records!!)
                            }


                            adapter?.setNewData(mDataList)
                         
                            adapter?.disableLoadMoreIfNotFullPage()
                            adapter?.loadMoreComplete()
                        }
                    }

                }

            }
        }

    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // Only a failed load-more rolls pageNo back, so the next scroll retries the same page; a
        // failed first load or refresh leaves pageNo at 1.
        if (pageNo > 1 && adapter?.isLoading == true) {
            pageNo -= 1
            adapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        // The same rollback as getBadCode, without a toast.
        if (pageNo > 1 && adapter?.isLoading == true) {
            pageNo -= 1
            adapter?.loadMoreFail()
        }
    }

}
