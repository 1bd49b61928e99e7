/*
 * Shows the history of goal-based scoring matches (request type 2) as a paged list grouped by day.
 * A page of 30 is requested on first visibility, on pull-to-refresh or on load-more. getData
 * parses each record's contentJson into a HistoryDataObj and appends it to mDataList, then
 * rebuilds the day groups in historyListDataObj through getLoadListData and hands them to the
 * adapter. pageNo is the shared cursor: refreshes reset it to 1, load-more advances it, and a
 * failed load-more steps it back.
 */
package cc.vv.scoring.services.fragment

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.http.BaseHttpCallBack
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.ScoringHistoryActivity
import cc.vv.scoring.services.adapter.HistoryAdapter
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.HistoryJinQiuFragmentDelegate
import cc.vv.scoring.services.module.bean.HistoryDataObj
import cc.vv.scoring.services.module.bean.HistoryListDataObj
import cc.vv.scoring.services.module.bean.HistoryServerObj
import cc.vv.scoring.services.module.req.GetMatchInfoRequestObj
import cc.vv.scoring.services.module.res.GetMatchInfoResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.HashMap

/**
 * @des 进球制历史记录的内容
 */
class HistoryJinQiuFragment : BaseFragmentMVP<HistoryJinQiuFragmentDelegate>(),
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Adapter whose rows are day groups, not single matches; created once in initData.
     */
    private var mAdapter: HistoryAdapter? = null

    /**
     * Flat list of every match loaded so far; the day groups are rebuilt from it, so it must stay
     * in step with them.
     */
    private var mDataList: ArrayList<HistoryDataObj>? = null

    private var historyListDataObj: ArrayList<HistoryListDataObj>? = null

    /**
     * Day string mapped to that day's matches; callers clear it before each regroup, otherwise
     * matches would be added twice.
     */
    private var historyListMap: HashMap<String, ArrayList<HistoryDataObj>> = HashMap()

    private var pageNo = 1

    private val pageSize = 30

    private var mRefreshLayout: RefreshLayout? = null

    /**
     * Set after the first visible load so that coming back to the fragment does not fetch again.
     */
    private var whetherRefresh = false

    override fun initData() {
        // The guard keeps the lists and adapter when initData runs again, so loaded pages are not
        // lost.
        if (mAdapter == null) {
            mDataList = ArrayList()
            historyListDataObj = ArrayList()
            // The host activity must be a ScoringHistoryActivity, or this cast throws.
            mAdapter = HistoryAdapter(R.layout.layout_history_item, activity as ScoringHistoryActivity)
            mAdapter?.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.loadMoreView = BTLoadMoreView()
            viewDelegate?.setAdapterData(mAdapter, null)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible && !whetherRefresh) {
            pageNo = 1
            ServicesHttpServer.getMatchInfoHttp(UserInfoManageUtil.getPhone(), pageNo, pageSize, 2)
            whetherRefresh = true
        }
    }

    override fun bindEvenListener() {
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        // Load-more is switched off while page 1 reloads, so a next-page request cannot mix with
        // the reset.
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener { RefreshLayout ->
            mAdapter?.setEnableLoadMore(false)
            pageNo = 1
            ServicesHttpServer.getMatchInfoHttp(UserInfoManageUtil.getPhone(), pageNo, pageSize, 2)
        }
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<HistoryJinQiuFragmentDelegate> =
            HistoryJinQiuFragmentDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *>? = ServicesBinder()

    override fun onLoadMoreRequested() {
        // With pageSize 30 the threshold is 30 / 3 = 10: fewer than 10 matches held ends the list
        // without a request; otherwise pageNo moves on before fetching.
        if (mDataList!!.size < pageSize / 3) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
        ServicesHttpServer.getMatchInfoHttp(UserInfoManageUtil.getPhone(), pageNo, pageSize, 2)
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        when (obj) {
            is GetMatchInfoResponseObj -> {
                if (obj.data == null) return
                // pageNo 1 means a fresh load, so everything is cleared and rebuilt from this page
                // alone.
                if (1 == pageNo) {
                    mDataList?.clear()
                    historyListMap?.clear()
                    historyListDataObj?.clear()
                    if (obj.data!!.records != null) {
                        for (i in 0 until obj.data!!.records.size) {
                            val dataObj = LKJsonUtil.parseJsonToBean(
                                    (obj.data!!.records[i] as HistoryServerObj).contentJson,
                                    HistoryDataObj::class.java
                            )
                            // matchId comes from the record's gameId, replacing whatever the
                            // parsed JSON held.
                            dataObj.matchId = (obj.data!!.records[i] as HistoryServerObj).gameId
                            mDataList!!.add(dataObj)
                        }
                        getLoadListData(historyListMap, mDataList!!)
                    }
                    // Also runs when records is null, which shows the cleared, empty list.
                    viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
                    // A first page shorter than 30, say 12 records, means nothing follows, so
                    // load-more closes at once.
                    if (mDataList!!.size < pageSize) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }
                } else {
                    // Compares the matches held before this page is added with the server's total;
                    // once they reach it, the list ends instead of growing.
                    if (mDataList!!.size >= obj.data!!.total) {
                            mAdapter?.loadMoreEnd(true)
                            mAdapter?.loadMoreEnd()
                    } else {
                        if (obj.data!!.records != null) {
                            for (i in 0 until obj.data!!.records.size) {
                                val dataObj = LKJsonUtil.parseJsonToBean(
                                        (obj.data!!.records[i] as HistoryServerObj).contentJson,
                                        HistoryDataObj::class.java
                                )
                                dataObj.matchId = (obj.data!!.records[i] as HistoryServerObj).gameId
                                mDataList!!.add(dataObj)
                            }
                            // regroup the whole list, so drop the groups built for earlier pages
                            historyListMap.clear()
                            historyListDataObj?.clear()
                            getLoadListData(historyListMap, mDataList!!)
                        }
                        // The regrouped list replaces the adapter data wholesale, since new
                        // matches may join a day group already shown.
                        mAdapter?.setNewData(historyListDataObj)
                        mAdapter?.disableLoadMoreIfNotFullPage()
                        mAdapter?.loadMoreComplete()
                    }
                }
            }
        }
    }

    /**
     * Reloads page 1 with its own request and handles the result in the callback below, which does
     * not itself touch the refresh spinner or the load-more state.
     */
    fun refreshData() {
        pageNo = 1
        val requestObj = GetMatchInfoRequestObj()
        requestObj.mobile = UserInfoManageUtil.getPhone()
        requestObj.page = pageNo
        requestObj.size = pageSize
        requestObj.type = 2
        LKHttp.get(
                ServicesApi.getMatchInfoUrl + "/" + pageNo + "/" + pageSize, requestObj,
                GetMatchInfoResponseObj::class.java, object :
                BaseHttpCallBack<GetMatchInfoResponseObj>() {
            override fun onSuccess(url: String?, obj: GetMatchInfoResponseObj?) {
                super.onSuccess(url, obj)
                mDataList?.clear()
                historyListMap?.clear()
                historyListDataObj?.clear()
                if (obj?.data?.records != null) {
                    for (i in 0 until obj.data!!.records.size) {
                        val dataObj = LKJsonUtil.parseJsonToBean(
                                (obj.data!!.records[i] as HistoryServerObj).contentJson,
                                HistoryDataObj::class.java
                        )
                        dataObj.matchId = (obj.data!!.records[i] as HistoryServerObj).gameId
                        mDataList!!.add(dataObj)
                    }
                    getLoadListData(historyListMap, mDataList!!)
                    viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
                }
            }
        }, false)
    }

    /**
     * Drops the match at position inside day group basePosition.
     */
    fun getAdapterNotfiycation(basePosition: Int, position: Int) {
        val removed = historyListDataObj?.get(basePosition)?.historyListData?.removeAt(position)
        // The identity match removes exactly that object from the flat list, so the next regroup
        // does not bring it back.
        mDataList?.removeAll { it === removed }
        mAdapter?.notifyItemChanged(basePosition)
        // An emptied group loses its row and the list is redrawn; if no group is left, a
        // pull-to-refresh starts after 500 ms and its listener reloads page 1.
        if (historyListDataObj?.get(basePosition)?.historyListData?.isEmpty()!!) {
            historyListDataObj?.removeAt(basePosition)
            mAdapter?.notifyDataSetChanged()
            if (historyListDataObj!!.isEmpty()) mRefreshLayout?.autoRefresh(500)
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // Only a failed load-more (page above 1 while the adapter is loading) steps pageNo back,
        // so the retry asks for the same page; e.g. a failure on page 3 leaves pageNo at 2.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        // Same rollback as getBadCode, without a toast.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * Groups historyList by the day of each startTime, adds every non-empty day as a
     * HistoryListDataObj to the historyListDataObj field, and sorts the groups newest day first.
     * It appends rather than replaces, so callers clear both the map and the field first; the
     * returned list is that same field.
     */
    fun getLoadListData(
            historyListMap: HashMap<String, ArrayList<HistoryDataObj>>,
            historyList: ArrayList<HistoryDataObj>
    ): ArrayList<HistoryListDataObj> {
        for (i in historyList.indices) {
            val timer = LKTimeUtil.getInstance().formatTime(
                    "yyyy.MM.dd", historyList[i].startTime!!.toLong())
            // Matches of one day share one list, so within a day they keep their mDataList order.
            val dataList = if (historyListMap.containsKey(timer)) {
                historyListMap[timer]
            } else {
                ArrayList()
            }
            dataList?.add(historyList[i])
            historyListMap[timer] = dataList!!
        }
        for (entry in historyListMap.entries) {
            val listObj = HistoryListDataObj()
            // Each group gets its own copy, so removing an item from a group later leaves the
            // map's list as it was.
            val dataList = ArrayList<HistoryDataObj>()
            dataList.clear()
            listObj.timerStr = entry.key
            if (entry.value.isEmpty()) continue
            dataList.addAll(entry.value)
            listObj.historyListData = dataList
            historyListDataObj!!.add(listObj)
        }
        // HashMap iteration has no order, so the groups are sorted here: the comparator returns 1
        // when o1's day is earlier, which puts later days first.
        historyListDataObj?.sortWith(kotlin.Comparator { o1, o2 ->
            when {
                BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd") <
                        BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd") -> 1
                BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd") >
                        BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd") -> -1
                else -> 0
            }
        })
        return historyListDataObj!!
    }

    override fun onResume() {
        super.onResume()
        // This page name must match the one passed to onPageEnd in onPause for the two calls to
        // pair.
        MobclickAgent.onPageStart("计分历史-进球制列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("计分历史-进球制列表")
    }

}
