/*
 * Shows the signed-in user's scoring history as a paged list, grouped by the day each record
 * started, with the newest day first. Requests go through ServicesHttpServer.getMatchInfoHttp
 * (first visibility, pull-to-refresh, load-more), and the replies come back through getData,
 * getBadCode or onHttpFailure. refreshData sends its own LKHttp request with an inline callback
 * instead. After each successful page, mDataList holds every parsed record so far, and
 * getLoadListData regroups all of it into historyListDataObj for the adapter. pageNo is shared
 * state: getData reads it to choose replace or append, and the failure callbacks roll it back.
 */
package cc.vv.scoring.services.fragment

import android.text.TextUtils
import cc.vv.baselibrary.bean.BasePagingEntityObj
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
import cc.vv.scoring.services.delegate.HistoryScoreFragmentDelegate
import cc.vv.scoring.services.module.bean.HistoryDataObj
import cc.vv.scoring.services.module.bean.HistoryListDataObj
import cc.vv.scoring.services.module.bean.HistoryServerObj
import cc.vv.scoring.services.module.req.GetMatchInfoRequestObj
import cc.vv.scoring.services.module.res.GetMatchInfoResponseObj
import cc.vv.scoring.services.module.res.GetScoreMatchInfoResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

/**
 * 历史计分-计时制列表
 */
class HistoryScoreFragment : BaseFragmentMVP<HistoryScoreFragmentDelegate>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created only once, in initData; its null check is what stops a second initData call from
     * rebuilding the lists.
     */
    private var mAdapter: HistoryAdapter? = null
    /**
     * Flat list of every record parsed across the loaded pages; the grouped list is always rebuilt
     * from this, never patched.
     */
    private var mDataList: ArrayList<HistoryDataObj>? = null
    /**
     * Captured in bindEvenListener; every response callback calls finishRefresh on it to stop the
     * spinner.
     */
    private var mRefreshLayout: RefreshLayout? = null
    /**
     * 是否获取过数据
     */
    private var whetherRefresh: Boolean = false
    //列表数据
    private var historyListDataObj: ArrayList<HistoryListDataObj>? = null
    //区分日期数据
    private var historyListMap: HashMap<String, ArrayList<HistoryDataObj>> = HashMap()

    /**
     * One-based page number; its value when a reply arrives tells getData whether to replace the
     * list (1) or append to it.
     */
    private var pageNo = 1
    //每页30条数据
    private val pageSize = 30

    /**
     * Builds the adapter and lists only on the first call, so repeated calls keep data that is
     * already loaded.
     */
    override fun initData() {
        if (mAdapter == null) {
            mDataList = ArrayList()
            historyListDataObj = ArrayList()
            mAdapter = HistoryAdapter(
                R.layout.layout_history_item,
                activity as ScoringHistoryActivity
            )
            mAdapter?.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            mDataList!!.clear()
            // Binds the adapter to the still-empty grouped list; later replies fill it or replace
            // it.
            viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // The first page is fetched only once per fragment instance; after that, reloading depends
        // on pull-to-refresh or refreshData.
        if (visible && !whetherRefresh) {
            pageNo = 1
            ServicesHttpServer.getMatchInfoHttp(
                UserInfoManageUtil.getPhone(),
                pageNo,
                pageSize,
                0
            )
            // Set when the request is sent, not on success, so a failed first load is not retried
            // on the next visibility change.
            whetherRefresh = true
        }
    }

    override fun bindEvenListener() {
        //刷新控件接口
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Load-more is switched off while pageNo goes back to 1, so a pending load-more
                // cannot append to a list that is about to be replaced.
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                // The request is sent only while the fragment is visible to the user.
                if (userVisibleHint) {
                    ServicesHttpServer.getMatchInfoHttp(
                        UserInfoManageUtil.getPhone(),
                        pageNo,
                        pageSize,
                        0
                    )
                }
            }
        })
        //绑定加载更多
        viewDelegate?.bindLoadMore(mAdapter, this)
        // Stops load-more from firing when the first page does not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<HistoryScoreFragmentDelegate> {
        return HistoryScoreFragmentDelegate::class.java!!
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }

    override fun onLoadMoreRequested() {
        // The cut-off is 10 records, not pageSize: with 8 records loaded, the end-of-list footer
        // shows and no request is sent.
        if (mDataList!!.size < 10) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        // Incremented before the request; getBadCode and onHttpFailure undo it if the load fails.
        pageNo++
        ServicesHttpServer.getMatchInfoHttp(
            UserInfoManageUtil.getPhone(),
            pageNo,
            pageSize,
            0
        )
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Called for every reply, whatever its type, so the refresh spinner always stops.
        mRefreshLayout?.finishRefresh()
        if (obj is GetScoreMatchInfoResponseObj) {
            if (obj.data == null) {
                return
            }
            // pageNo 1 means a fresh load, so all three collections are cleared before the new
            // records are parsed.
            if (1 == pageNo) {
                mDataList?.clear()
                historyListDataObj?.clear()
                historyListMap.clear()
                if ((obj.data as BasePagingEntityObj).records != null) {
                    val records = (obj.data as BasePagingEntityObj).records
                    for (i in records.indices) {
                        val localDateObj = LKJsonUtil.parseJsonToBean(
                            (records[i] as HistoryServerObj).contentJson,
                            HistoryDataObj::class.java
                        )
                        // Each record's contentJson is parsed into a HistoryDataObj, and the
                        // server's gameId is copied into matchId.
                        localDateObj.matchId = (records[i] as HistoryServerObj).gameId
                        mDataList!!.add(
                            localDateObj
                        )
                    }
                    // 获取列表数据
                    historyListDataObj = getLoadListData(historyListMap, mDataList!!)
                }
                viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
                // A short first page means there are no more pages: for example, 12 records
                // against a pageSize of 30 ends load-more right away.
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                //加载到底时不再请求
                if (mDataList?.size!! >= (obj.data as BasePagingEntityObj).total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if ((obj.data as BasePagingEntityObj).records != null) {
                        val records = (obj.data as BasePagingEntityObj).records
                        for (i in records.indices) {
                            val localDateObj = LKJsonUtil.parseJsonToBean(
                                (records[i] as HistoryServerObj).contentJson,
                                HistoryDataObj::class.java
                            )
                            localDateObj.matchId = (records[i] as HistoryServerObj).gameId
                            mDataList!!.add(
                                localDateObj
                            )
                        }
                        // 按全部数据重新分组
                        historyListMap.clear()
                        historyListDataObj?.clear()
                        // 获取列表数据
                        historyListDataObj = getLoadListData(historyListMap, mDataList!!)
                    }
                    // Replaces the adapter data with the regrouped list, then turns off load-more
                    // if it is not a full page and ends the loading state.
                    mAdapter?.setNewData(historyListDataObj)
                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete()
                }
            }
        }
    }

    /**
     * 刷新
     */
    fun refreshData() {
        // This reply does not pass through getData, so pageNo, the end-of-list footer and
        // finishRefresh are not touched here; page and size go into the URL path as well as into
        // the request object.
        pageNo = 1
        val obj = GetMatchInfoRequestObj()
        obj.mobile = UserInfoManageUtil.getPhone()
        obj.page = pageNo
        obj.size = pageSize
        obj.type = 0
        LKHttp.get(ServicesApi.getMatchInfoUrl + "/" + pageNo + "/" + pageSize, obj,
            GetMatchInfoResponseObj::class.java, object : BaseHttpCallBack<GetMatchInfoResponseObj>() {
                override fun onSuccess(url: String?, obj: GetMatchInfoResponseObj?) {
                    super.onSuccess(url, obj)
                    // The lists are cleared before records is checked; if records is null, they
                    // stay empty and setAdapterData is not called.
                    mDataList?.clear()
                    historyListMap.clear()
                    historyListDataObj?.clear()
                    //重新获取列表数据
                    (obj?.data as BasePagingEntityObj?)?.records?.let {
                        for (i in it.indices) {
                            val localDateObj = LKJsonUtil.parseJsonToBean(
                                (it[i] as HistoryServerObj).contentJson,
                                HistoryDataObj::class.java
                            )
                            localDateObj.matchId = (it[i] as HistoryServerObj).gameId
                            mDataList!!.add(
                                localDateObj
                            )
                        }
                        // 获取列表数据
                        historyListDataObj = getLoadListData(historyListMap, mDataList!!)
                        viewDelegate?.setAdapterData(mAdapter, historyListDataObj)
                    }
                }
            }, false
        )
    }

    /**
     * 点击删除按钮
     */
    fun getAdapterNotfiycation(basePosition: Int, position: Int) {
        // basePosition picks the day group and position picks the record inside it.
        val removed = historyListDataObj?.get(basePosition)?.historyListData?.removeAt(position)
        // Removes that same object from the flat list by identity, so a later regroup does not
        // bring it back.
        mDataList?.removeAll { it === removed }
        mAdapter?.notifyItemChanged(basePosition)
        val b = historyListDataObj?.get(basePosition)?.historyListData?.isEmpty()
        // When the day group becomes empty it is removed and the whole list is redrawn; if no
        // groups are left, a refresh starts after a 500 ms delay.
        if (b!!) {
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
        // pageNo is rolled back only when a load-more was running, so the next load-more asks for
        // the same page again: a failed page 3 puts pageNo back to 2.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        // Shows the server's status message as a short toast.
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        // Same rollback as getBadCode, for transport failures; no toast is shown here.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * "yyyy.MM.dd"一样的就放到一个list
     * 获取到key，然后遍历"yyyy.MM.dd"的值set到object里面
     */
    fun getLoadListData(
        historyListMap: HashMap<String, ArrayList<HistoryDataObj>>,
        historyList: ArrayList<HistoryDataObj>
    ): ArrayList<HistoryListDataObj> {
        // The passed map and the member historyListDataObj are both added to in place, not
        // rebuilt, so callers must clear both first; the member list is returned.
        for (i in historyList.indices) {
            // Records with an empty startTime are skipped, so they never appear in any group.
            if (!TextUtils.isEmpty(historyList[i].startTime)) {
                val time =
                    LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", historyList[i].startTime!!.toLong())
                val historyDataObj: ArrayList<HistoryDataObj>? =
                    if (historyListMap.containsKey(time)) {
                        historyListMap[time]
                    } else {
                        ArrayList()
                    }
                historyDataObj!!.add(historyList[i])
                historyListMap.put(time, historyDataObj)
            }
        }

        //遍历map中的键
        val i = historyListMap.entries.iterator()
        // HashMap iteration order is not defined, which is why the groups are sorted afterwards.
        while (i.hasNext()) {
            val historyListDataObj = HistoryListDataObj()
            val dataList = ArrayList<HistoryDataObj>()
            dataList.clear()
            val entry = i.next()
            historyListDataObj.timerStr = entry.key
            // Each non-empty day becomes one HistoryListDataObj holding a copy of that day's
            // records.
            if (!entry.value.isEmpty()) {
                dataList.addAll(entry.value)
                historyListDataObj.historyListData = dataList
                this.historyListDataObj!!.add(historyListDataObj)
            }
        }

        //每组数据根据日期倒序排序
        this.historyListDataObj?.sortWith(Comparator<HistoryListDataObj> { o1, o2 ->
            if (BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd")
                    .compareTo(
                        BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")
                    ) < 0
            ) {
                // Returning 1 when o1's date is earlier puts later days first, so the newest group
                // is at the top.
                1
            } else if (
                BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd")
                    .compareTo(
                        BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")
                    ) > 0
            ) {
                -1
            } else {
                // Equal dates keep their relative order, because sortWith is a stable sort.
                0
            }
        })
        // Returns the member list itself, the same object the callers assign back to
        // historyListDataObj.
        return this.historyListDataObj!!
    }

    override fun onResume() {
        super.onResume()
        // Page-tracking start in onResume is paired with the end call in onPause under the same
        // page name.
        MobclickAgent.onPageStart("计分历史-计时制列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("计分历史-计时制列表")
    }
}
