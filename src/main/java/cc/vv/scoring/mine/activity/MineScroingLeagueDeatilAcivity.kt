/*
 * Shows a league's games as day sections (one header per day, newest day first), loaded page by
 * page from MineHttpServer using the "id" extra and the current user id. Requests start from
 * initView for the first page, from pull-to-refresh (which resets pageNo to 1) and from load-more
 * (which increments it). Responses of type MineEventComGameResponseObj are handled in getData:
 * page 1 rebuilds mDataList, and later pages merge into it. Both failure callbacks roll back
 * pageNo. A "SCORING_LIST_REFRESH" broadcast only sets isRefresh, and the next onResume then
 * triggers an automatic refresh.
 */
package cc.vv.scoring.mine.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import cc.vv.baselibrary.bean.BasePagingEntityObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FragmentComGameAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineScroingLeagueDeatilDelagate
import cc.vv.scoring.mine.module.bean.ComGameObj
import cc.vv.scoring.mine.module.bean.ComListGameObj
import cc.vv.scoring.mine.module.res.MineEventComGameResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/***************************
 * 类名：     MineScroingLeagueDeatilAcivity
 * 包名：     cc.vv.scoring.mine.activity
 * 描述：     联赛详情  不分月
 */
class MineScroingLeagueDeatilAcivity : BaseActivityMVP<MineScroingLeagueDeatilDelagate>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Taken from the delegate in bindEvenListener. finishRefresh is called on it after every
     * response or failure, so the refresh spinner always stops.
     */
    private var mRefreshLayout: RefreshLayout? = null

    /**
     * One-based page sent with every request. getData checks it to choose between rebuilding the
     * list (1) and merging into it (greater than 1).
     */
    private var pageNo = 1
    private val pageSize = 10

    private var mAdapter: FragmentComGameAdapter? = null

    /**
     * One ComListGameObj per match day, keyed by its "yyyy.MM.dd" string, holding that day's
     * games. It is created only when initView first builds the adapter.
     */
    private var mDataList: ArrayList<ComListGameObj>? = null
    /**
     * Set only while page 1 is handled, from the layout manager's item count. The scroll listener
     * compares it with the first fully visible position.
     */
    internal var itemCount: Int? = null

    /**
     * Makes the delayed scroll to the top in getData happen once per activity instance, not after
     * every refresh.
     */
    private var isOneInto: Boolean = false
    override fun initData() {

        // Falls back to the fixed title when the "title" extra is missing or empty.
        if (TextUtils.isEmpty(intent.getStringExtra("title"))) {
            viewDelegate?.setTopBarTitle("联赛详情")
        } else {
            viewDelegate?.setTopBarTitle(intent.getStringExtra("title"))
        }
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }


        })

    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Builds the list, adapter and load-more footer once. An empty list is bound before the
        // first request goes out.
        if (null == mAdapter) {
            mDataList = ArrayList()
            mDataList?.clear()
            mAdapter = FragmentComGameAdapter(R.layout.fragment_game_item, 1)

            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)

            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)

            mAdapter?.notifyDataSetChanged()


            // No request is sent without an "id" extra, so the list stays empty.
            if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                MineHttpServer.getGameScoringEventCounterIdList(pageNo, pageSize, UserInfoManageUtil.getUserId(), intent.getStringExtra("id"))

            }


        }
        // Registered on each initView call and unregistered in onDestroy.
        scoringBroadCast = ScoringBroadCast()
        val filter = IntentFilter()
        filter.addAction("SCORING_LIST_REFRESH")
        registerReceiver(scoringBroadCast, filter)
    }

    /**
     * Running count of game records (not day sections) received. Page 1 resets it; each later page
     * adds its size while more remain.
     */
    private var dateSize: Int = 0
    /**
     * Ends loading when fewer than pageSize games were received. For example, if the first page
     * returned 7, loading stops; if it returned 10, pageNo becomes 2 and the next page is
     * requested. The stop condition for later pages is checked against the server total in
     * getData.
     */
    override fun onLoadMoreRequested() {
        if (dateSize < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                MineHttpServer.getGameScoringEventCounterIdList(pageNo, pageSize, UserInfoManageUtil.getUserId(), intent.getStringExtra("id"))

            }
        }
    }

    override fun bindEvenListener() {
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Load-more is turned off so a refresh and a page request do not both change
                // pageNo.
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                    MineHttpServer.getGameScoringEventCounterIdList(pageNo, pageSize, UserInfoManageUtil.getUserId(), intent.getStringExtra("id"))

                }

            }

        })

        viewDelegate?.bindLoadMore(mAdapter, this)
        // Hides the load-more footer when the items do not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.getRecyclerView()!!.smoothScrollToPosition(0)

        }, R.id.iv_gameslide_top)
        // Shows the back-to-top button only when the first fully visible position passes
        // itemCount. For example, with itemCount 5, position 6 shows it and position 3 hides it.
        // The view change is posted to the handler instead of running inside the scroll callback.
        viewDelegate?.getRecyclerView()!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (null != recyclerView) {
                    val visibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (visibleItem > -1) {
                        if (itemCount!! < visibleItem) {

                            handler.post {
                                viewDelegate?.setSildeTop(true)

                            }

                        } else {

                            handler.post {
                                viewDelegate?.setSildeTop(false)

                            }

                        }
                    }

                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

        })
    }

    override fun getDelegateClass(): Class<MineScroingLeagueDeatilDelagate> {
        return MineScroingLeagueDeatilDelagate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * Every response stops the refresh spinner first, even one of another type or one with null
     * data.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if (obj is MineEventComGameResponseObj) {

            if (null == obj.data) {
                return
            }

            val paging = obj.data as BasePagingEntityObj?


            val cutList = HashMap<String, ArrayList<ComGameObj>>()



            // First page: clears the list and regroups from scratch, so a refresh never keeps
            // stale sections.
            if (pageNo == 1) {
                dateSize = 0
                mDataList?.clear()
                cutList.clear()

                if (null != paging!!.records) {
                    dateSize = paging.records.size
                    for (i in 0 until paging.records.size) {

                        // Games with the same formatted matchDate share a key. For example, three
                        // records on two days become two sections, holding two games and one game.
                        val key = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", (paging.records[i] as ComGameObj).matchDate!!)
                        var itemAry: ArrayList<ComGameObj>? = cutList[key]

                        if (null == itemAry) {
                            itemAry = ArrayList()
                        }
                        itemAry.add(paging.records[i] as ComGameObj)
                        cutList[key] = itemAry

                    }
                    // HashMap order is arbitrary, so the sections are sorted by date afterwards.
                    val it = cutList.iterator()
                    while (it.hasNext()) {
                        val comListGameObj = ComListGameObj()
                        val comGameObjList = ArrayList<ComGameObj>()
                        comGameObjList.clear()

                        val entry = it.next()
                        val entryValue = entry.value
                        if (entryValue.isEmpty()) {
                            continue
                        } else {

                            comListGameObj.timerStr = entry.key

                            comGameObjList.addAll(entry.value)
                            comListGameObj.comeGameObjList = comGameObjList

                            mDataList!!.add(comListGameObj)
                        }
                    }


                }

                // Descending order: when o1's day is earlier, it returns 1, so later days come
                // first. Equal days compare as 0.
                mDataList?.sortWith(Comparator<ComListGameObj> { o1, o2 ->

                    if (BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) < 0) {
                        return@Comparator 1
                    } else if (BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) > 0) {
                        return@Comparator -1
                    } else {
                        return@Comparator 0
                    }
                })
                viewDelegate?.setAdapterData(mAdapter, mDataList)

                // A short first page means there is nothing more to load, so the footer switches
                // straight to its end state.
                if ((paging.records?.size ?: 0) < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
                // Runs 1000 ms later so the scroll happens after the new items are laid out.
                handler.postDelayed({

                    if (!isOneInto) {
                        isOneInto = true
                        viewDelegate?.getRecyclerView()?.smoothScrollToPosition(0)

                    }

                }, 1000)

                // Captured before notifyDataSetChanged. This is the count the back-to-top check
                // uses.
                itemCount = viewDelegate?.getRecyclerView()!!.layoutManager.itemCount
                mAdapter?.notifyDataSetChanged()
            } else {

                // Later pages: stops once the count received reaches the server total. For
                // example, with a total of 25 and pages of 10, 10 and 5, dateSize goes 10, 20, 25.
                // The next request then returns here, and its records are not added.
                if (dateSize >= paging!!.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()


                } else {

                    // Counted before grouping, so dateSize tracks raw records, including any that
                    // share a day.
                    dateSize += paging.records?.size ?: 0
                    if (null != paging.records) {
                        for (i in 0 until paging.records.size) {

                            val key = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", (paging.records[i] as ComGameObj).matchDate!!)
                            var itemAry: ArrayList<ComGameObj>? = cutList[key]

                            if (null == itemAry) {
                                itemAry = ArrayList()
                            }
                            itemAry.add(paging.records[i] as ComGameObj)
                            cutList[key] = itemAry
                        }

                        val it = cutList.iterator()
                        while (it.hasNext()) {

                            val comListGameObj = ComListGameObj()
                            val comGameObjList = ArrayList<ComGameObj>()

                            val entry = it.next()

                            val entryValue = entry.value
                            if (entryValue.isEmpty()) {
                                continue
                            } else {
                                // A day split across two pages is appended to its existing
                                // section, so the same date header does not appear twice.
                                val existing = mDataList!!.firstOrNull { g -> g.timerStr == entry.key }
                                if (existing != null) {
                                    existing.comeGameObjList?.let { old -> comGameObjList.addAll(old) }
                                    comGameObjList.addAll(entry.value)
                                    existing.comeGameObjList = comGameObjList
                                    continue
                                }
                                comListGameObj.timerStr = entry.key
                                comGameObjList.addAll(entry.value)
                                comListGameObj.comeGameObjList = comGameObjList
                                mDataList!!.add(comListGameObj)
                            }
                        }


                    }



                    mDataList?.sortWith(Comparator<ComListGameObj> { o1, o2 ->

                        if (BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) < 0) {
                            return@Comparator 1
                        } else if (BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) > 0) {
                            return@Comparator -1
                        } else {
                            return@Comparator 0
                        }
                    })

                    // Replaces the adapter data with the merged and re-sorted list, then closes
                    // this load-more round.
                    mAdapter?.setNewData(mDataList)

                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete()

                }
            }


        }

    }


    /**
     * Shows the server status message. If a load-more for a page above 1 is in progress, it undoes
     * the pageNo increment so a retry asks for the same page, and marks the footer failed.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {

        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }


    }

    /**
     * Same rollback as getBadCode for transport failures, but without a toast.
     */
    override fun onHttpFailure(funcAction: String?, exceptionMessage: String?) {
        super.onHttpFailure(funcAction, exceptionMessage)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }

    }
    // update UI
    private var scoringBroadCast: BroadcastReceiver? = null
    /**
     * Set by ScoringBroadCast and cleared in onResume once the refresh has been triggered.
     */
    var isRefresh: Boolean? = false

    /**
     * Pairs with the registerReceiver call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != scoringBroadCast) {
            unregisterReceiver(scoringBroadCast)
        }
    }

    /**
     * autoRefresh(500) starts the refresh animation after a delay, which fires the
     * OnRefreshListener set in bindEvenListener and reloads page 1.
     */
    override fun onResume() {
        super.onResume()
        if (isRefresh == true) {
            mRefreshLayout?.autoRefresh(500)
            isRefresh = false

        }
    }

    /**
     * Only sets a flag, so a broadcast received while the screen is in the background causes one
     * reload when it returns, not an immediate request.
     */
    private inner class ScoringBroadCast : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            if (p1 != null && p1.action == "SCORING_LIST_REFRESH") {
                isRefresh = true

            }
        }

    }
}
