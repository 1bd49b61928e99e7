/*
 * Shows the scoring history list for timer-mode matches, grouped by the day each match started,
 * with the newest day first. Data arrives in two ways. ServicesHttpServer requests have their
 * responses delivered to getData, getBadCode or onHttpFailure through the binder, while
 * refreshData makes its own LKHttp call with an inline callback. On both paths each record's
 * contentJson is parsed into a HistoryDataObj and appended to mDataList, then getLoadListData
 * rebuilds the grouped rows in historyListDataObj that the adapter shows. pageNo is shared state
 * across all of these: it is reset to 1 for a first page, incremented for load-more and rolled
 * back when a load-more fails.
 */
package cc.vv.scoring.services.fragment

import android.os.Bundle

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
import cc.vv.scoring.services.delegate.HistoryTimeFragmentDelegate
import cc.vv.scoring.services.module.bean.HistoryDataObj
import cc.vv.scoring.services.module.bean.HistoryListDataObj
import cc.vv.scoring.services.module.req.GetMatchInfoRequestObj
import cc.vv.scoring.services.module.res.GetMatchInfoResponseObj
import cc.vv.scoring.services.module.res.GetTimerMatchInfoResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap

class HistoryTimeFragment : BaseFragmentMVP<HistoryTimeFragmentDelegate>(), BaseQuickAdapter.RequestLoadMoreListener {

    private var mRefreshLayout: RefreshLayout? = null
    private var mAdapter: HistoryAdapter? = null
    /**
     * Flat list of every record parsed from all loaded pages. Groups are always rebuilt from this
     * list, so it is the source of truth for what is shown.
     */
    private var mDataList: ArrayList<HistoryDataObj>? = null
    /**
     * Grouped rows shown by the adapter. This list object is cleared and refilled in place and
     * never reassigned after initData.
     */
    private var historyListDataObj: ArrayList<HistoryListDataObj>? = null
    /**
     * Maps a yyyy.MM.dd day key to the records on that day. getLoadListData appends to it, so
     * callers clear it before each regroup to avoid duplicate entries.
     */
    private var historyListMap: HashMap<String, ArrayList<HistoryDataObj>> = HashMap()
    private var pageNo: Int = 1
    private val pageSize: Int = 30
    /**
     * Makes the first-page request on visibility fire only once per fragment instance. Later
     * reloads come from pull-to-refresh, autoRefresh or refreshData.
     */
    private var whetherRefresh: Boolean = false

    override fun initData() {
        // Guards the one-time creation of the lists and adapter, so a repeated initData keeps
        // existing data.
        if (mAdapter == null) {
            mDataList = ArrayList()
            historyListDataObj = ArrayList()
            mAdapter = HistoryAdapter(R.layout.layout_history_item, activity as ScoringHistoryActivity)
            mAdapter?.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.loadMoreView = BTLoadMoreView()
            viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible && !whetherRefresh) {
            pageNo = 1
            ServicesHttpServer.getMatchInfoHttp(UserInfoManageUtil.getPhone(), pageNo, pageSize, 1)
            whetherRefresh = true
        }
    }

    override fun bindEvenListener() {
        // The stored layout is what getData, getBadCode and onHttpFailure use to stop the refresh
        // spinner.
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()
                ?.setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Load-more is switched off while the first page reloads, so a load-more
                        // cannot bump pageNo while it is reset to 1.
                        mAdapter?.setEnableLoadMore(false)
                        pageNo = 1
                        ServicesHttpServer.getMatchInfoHttp(UserInfoManageUtil.getPhone(), pageNo, pageSize, 1)
                    }
                })
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<HistoryTimeFragmentDelegate> {
        return HistoryTimeFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }

    /**
     * 重新加载第一页数据
     */
    fun refreshData() {
        pageNo = 1
        val basePostObj = GetMatchInfoRequestObj()
        basePostObj.mobile = UserInfoManageUtil.getPhone()
        basePostObj.page = pageNo
        basePostObj.size = pageSize
        basePostObj.type = 1
        // Page and size travel both in the URL path and in the request object. The callback always
        // replaces the list with page one and does not touch the load-more state.
        LKHttp.get("${ServicesApi.getMatchInfoUrl}/$pageNo/$pageSize", basePostObj, GetMatchInfoResponseObj::class.java, object : BaseHttpCallBack<GetMatchInfoResponseObj>() {
            override fun onSuccess(url: String?, obj: GetMatchInfoResponseObj?) {
                super.onSuccess(url, obj)
                mDataList?.clear()
                historyListMap.clear()
                historyListDataObj?.clear()
                // If records is null, the lists stay cleared but the adapter is not handed the
                // emptied data.
                obj?.data?.records?.run {
                    for (i in this.indices) {
                        val data = LKJsonUtil.parseJsonToBean(this[i].contentJson, HistoryDataObj::class.java)
                        data.matchId = this[i].gameId
                        mDataList!!.add(data)
                    }
                    getLoadListData(historyListMap, mDataList!!)
                    viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
                }
            }
        }, false)
    }

    override fun onLoadMoreRequested() {
        // The threshold here is 10, while getData uses 30. For example, with 8 records loaded,
        // load-more ends without a request; with 12 loaded, it asks for the next page.
        if (mDataList!!.size < 10) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            ServicesHttpServer.getMatchInfoHttp(UserInfoManageUtil.getPhone(), pageNo, pageSize, 1)
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if (obj is GetTimerMatchInfoResponseObj) {
            obj.data?.run {
                // Page one replaces everything, while later pages append to mDataList and regroup
                // the whole list.
                if (1 == pageNo) {
                    mDataList?.clear()
                    historyListMap.clear()
                    historyListDataObj?.clear()
                    if (obj.data?.records != null) {
                        val records = obj.data?.records
                        for (i in records!!.indices) {
                            val data = LKJsonUtil.parseJsonToBean(records[i].contentJson, HistoryDataObj::class.java)
                            data.matchId = records[i].gameId
                            mDataList!!.add(data)
                        }
                        getLoadListData(historyListMap, mDataList!!)
                    }
                    viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
                    // A short first page means no more pages exist. For example, 25 records is
                    // below 30, so load-more ends right away.
                    if (mDataList!!.size < 30) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true) }
                } else {//再此之前如果手动删除了当前的列表值,就导致那之前的页数数据少，就不会有更多
                    //只有当前的mDataList的个数大于等于总个数，才不去获取下一页
                    if (mDataList!!.size >= obj.data?.total!!) {//可以判定这个时候列表中展示的是全部数据,不需要再去获取了
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {
                        if (obj.data?.records != null) {
                            val records = obj.data?.records
                            for (i in records!!.indices) {
                                var data: HistoryDataObj? = null
                                data = LKJsonUtil.parseJsonToBean(records[i].contentJson, HistoryDataObj::class.java)
                                data.matchId = records[i].gameId
                                mDataList!!.add(data)
                            }
                            // 按全部数据重新分组
                            historyListMap.clear()
                            historyListDataObj?.clear()
                            getLoadListData(historyListMap, mDataList!!)
                        }
                        // The full regrouped list is handed to the adapter again, because
                        // regrouping can change earlier groups and not just add rows at the end.
                        mAdapter?.setNewData(historyListDataObj)
                        mAdapter?.disableLoadMoreIfNotFullPage()
                        mAdapter?.loadMoreComplete()
                    }
                }
            }
        }
    }

    /**
     * 删除分组中的一条记录并刷新列表
     */
    fun getAdapterNotfiycation(basePosition: Int, position: Int) {
        historyListDataObj?.let {
            // basePosition indexes the group and position indexes the entry inside it. The entry
            // is also removed from mDataList by identity, so the next regroup does not bring it
            // back.
            val removed = it[basePosition]?.historyListData?.removeAt(position)
            removed?.let { r -> mDataList?.removeAll { d -> d === r } }
        }
        mAdapter?.notifyItemChanged(basePosition)
        // An emptied group is dropped. Once no group is left, a refresh is started after a 500 ms
        // delay to reload page one.
        if (historyListDataObj?.get(basePosition)?.historyListData?.isEmpty()!!) {
            historyListDataObj?.removeAt(basePosition)
            mAdapter?.notifyDataSetChanged()
            if (historyListDataObj!!.isEmpty()) {
                mRefreshLayout?.autoRefresh(500)
            }
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // pageNo is rolled back only when a load-more was in flight. For example, if page 3 fails,
        // pageNo returns to 2, so a retry asks for page 3 again.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * Same rollback as getBadCode, but for transport failures, and no toast is shown.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * 获取加载的历史数据
     */
    fun getLoadListData(historyListMap: HashMap<String, ArrayList<HistoryDataObj>>, historyList: ArrayList<HistoryDataObj>): ArrayList<HistoryListDataObj> {
        for (i in historyList.indices) {
            // startTime is converted to Long and formatted into a day key. A null or non-numeric
            // value throws here.
            val dateStr: String = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", historyList[i].startTime!!.toLong())
            var listData: ArrayList<HistoryDataObj>? = null
            if (historyListMap.containsKey(dateStr)) {
                listData = historyListMap[dateStr]
            } else {
                listData = ArrayList()
            }
            listData?.add(historyList[i])
            historyListMap[dateStr] = listData!!
        }
        // HashMap iteration order is unspecified, which is why the groups are sorted afterwards.
        for ((key, value) in historyListMap) {
            val listObj = HistoryListDataObj()
            val ll = ArrayList<HistoryDataObj>()
            ll.clear()
            listObj.timerStr = key
            if (!value.isEmpty()) {
                ll.addAll(value)
                listObj.historyListData = ll
                // Rows are appended to the historyListDataObj field, not to a new list, so callers
                // clear it first. The method returns that same field.
                historyListDataObj!!.add(listObj)
            }
        }
        // The comparison is reversed: a later day sorts before an earlier one, so the most recent
        // day appears at the top. Unequal parses return 0 and keep their relative order.
        historyListDataObj?.sortWith(Comparator { date1, date2 ->
            when {
                BaseTimeUtil.getDateTime(date1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(date2?.timerStr, "yyyy.MM.dd")) < 0 -> 1
                BaseTimeUtil.getDateTime(date1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(date2?.timerStr, "yyyy.MM.dd")) > 0 -> -1
                else -> 0
            }
        })
        return historyListDataObj!!
    }

    override fun onResume() {
        super.onResume()
        // Page start and page end use the same page name, so analytics counts the time spent on
        // this list.
        MobclickAgent.onPageStart("计分历史-计时制列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("计分历史-计时制列表")
    }
}
