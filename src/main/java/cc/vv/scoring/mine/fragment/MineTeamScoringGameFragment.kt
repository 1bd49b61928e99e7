/*
 * Shows the current user's scoring games as a paged list grouped by match day, with the newest day
 * first. initView builds the adapter and requests page 1 through MineHttpServer, and getData
 * handles the results. On page 1, getData rebuilds the day groups. On later pages it merges the
 * records into existing day groups, then re-sorts the groups. Pull-to-refresh resets pageNo to 1,
 * load-more increments it, and a bad code or HTTP failure during load-more rolls it back. A
 * SCORING_LIST_REFRESH broadcast only sets isRefresh, and the next getUserVisibleHint call turns
 * it into an auto refresh.
 */
package cc.vv.scoring.mine.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FragmentGameScoringAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineGameScoringFragmentDelegate
import cc.vv.scoring.mine.module.bean.ComGameObj
import cc.vv.scoring.mine.module.bean.ComListGameObj
import cc.vv.scoring.mine.module.res.MineScoringComGameResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap

class MineTeamScoringGameFragment : BaseFragmentMVP<MineGameScoringFragmentDelegate>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Day groups bound to the adapter. Each group holds a "yyyy.MM.dd" string and the games played
     * on that day.
     */
    private var mDataList: ArrayList<ComListGameObj> ? = null
    /**
     * Flat list of every record loaded so far, across all pages. Its size decides whether another
     * page is requested or the list has ended.
     */
    private var mGameDataList: ArrayList<ComGameObj> ? = null
    private var mAdapter: FragmentGameScoringAdapter ? = null
    private var mRefreshLayout: RefreshLayout ? = null
    /**
     * Page of the most recent request. The value 1 makes getData replace all data instead of
     * appending.
     */
    private var pageNo = 1
    private val pageSize = 30
    /**
     * Row count captured after page 1 is shown. The scroll listener compares positions against it
     * to decide when to show the back-to-top control.
     */
    var itemCount : Int ? = null
    private var scoringBroadCast : BroadcastReceiver ? = null


    /**
     * Only raises a flag when the broadcast arrives, so no refresh runs here. getUserVisibleHint
     * performs the actual refresh later.
     */
    inner class ScoringBroadCast : BroadcastReceiver(){
        override fun onReceive(p0: Context?, p1: Intent?) {
            if (p1 != null){
                if (p1.action == "SCORING_LIST_REFRESH"){
                    isRefresh = true
                }
            }
        }

    }

    /**
     * Set by the receiver and cleared once getUserVisibleHint has started an auto refresh.
     */
    var isRefresh : Boolean?= false



    /**
     * 初始化控件
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The adapter and lists are built only once. A recreated view keeps the loaded data and
        // does not repeat the first request.
        if (mAdapter == null){
            mDataList = ArrayList()
            mGameDataList = ArrayList()
            mDataList?.clear()
            mGameDataList?.clear()
            mAdapter = FragmentGameScoringAdapter(R.layout.fragment_game_item)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.loadMoreView = BTLoadMoreView()
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()
            // Requests page 1. The response is handled in getData, where pageNo equal to 1 selects
            // the replace branch.
            MineHttpServer.getGameScoringCounterIdList(pageNo, pageSize, UserInfoManageUtil.getPhoneUserInfo().client.id)
        }
        // Registered once on the activity and unregistered in onDestroy.
        if (scoringBroadCast == null) {
            scoringBroadCast = ScoringBroadCast()
            val intentFilter = IntentFilter()
            intentFilter.addAction("SCORING_LIST_REFRESH")
            activity.registerReceiver(scoringBroadCast, intentFilter)
        }

    }


    override fun onLoadMoreRequested() {

        // Because mGameDataList accumulates all pages, this check only stops paging when page 1
        // came back short (for example 12 records against a pageSize of 30). Once a full page has
        // loaded, the end of the list is detected in getData by comparing against total.
        if (mGameDataList!!.size < pageSize ) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            // Incremented before the request so that getData appends the response. getBadCode and
            // onHttpFailure undo it if the request fails.
            pageNo++
            MineHttpServer.getGameScoringCounterIdList(pageNo, pageSize, UserInfoManageUtil.getPhoneUserInfo().client.id)
        }
    }

    override fun bindEvenListener() {
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        // Load-more is disabled while refreshing, and paging restarts from page 1. getData
        // re-enables paging through setAdapterData/setNewData.
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            mAdapter?.setEnableLoadMore(false)
            pageNo = 1
            MineHttpServer.getGameScoringCounterIdList(pageNo, pageSize, UserInfoManageUtil.getPhoneUserInfo().client.id)
        }
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                viewDelegate?.getRecyclerView()!!.smoothScrollToPosition(0)
            }
        }, R.id.iv_gameslide_top)

        // Toggles the back-to-top control based on the first completely visible row. The -1
        // result, returned when no row is fully visible, is skipped.
        viewDelegate?.getRecyclerView()!!.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView?.let {
                    val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition>-1) {
                        // For example, with itemCount 8, the control appears once row 9 is the
                        // first fully visible row. Both updates are posted to the handler rather
                        // than run during the scroll callback.
                        if (firstVisibleItemPosition > itemCount!!){
                            getHandler().post {
                                viewDelegate?.setSildeTop(true)
                            }
                        }else {
                            getHandler().post {
                                viewDelegate?.setSildeTop(false)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun getDelegateClass(): Class<MineGameScoringFragmentDelegate> {
        return MineGameScoringFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // The refresh indicator is finished for every response, including responses of other types
        // or with null data.
        mRefreshLayout?.finishRefresh()
        if (obj is MineScoringComGameResponseObj) {
            if (obj.data == null) {
                return
            }
            // Buckets records by formatted match date. A HashMap has no order, so the resulting
            // groups are sorted afterwards.
            val hmap = HashMap<String, ArrayList<ComGameObj>>()
            // First page or refresh: all lists are cleared and rebuilt from this response alone.
            if (1 == pageNo){
                mDataList?.clear()
                hmap.clear()
                mGameDataList?.clear()
                if (obj.data.records != null) {
                    mGameDataList?.addAll(obj.data.records)
                    for (i in 0 until obj.data.records.size){
                        val timer = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", obj.data.records.get(i).matchDate!!)
                        // Records that share a date go into the same list. For example, three
                        // games on one day produce a single group holding three entries.
                        var msgArr = if (hmap.containsKey(timer))
                            hmap[timer]
                        else
                            ArrayList()
                        msgArr!!.add(obj.data.records.get(i))
                        hmap.put(timer,msgArr)
                    }
                    for (entr in hmap.entries){
                        val comListGameObj = ComListGameObj()
                        val comGameObjs = ArrayList<ComGameObj>()
                        comGameObjs.clear()
                        if (!entr.value.isNullOrEmpty()){
                            comListGameObj.timerStr = entr.key
                            comGameObjs.addAll(entr.value)
                            comListGameObj.comeGameObjList = comGameObjs
                            mDataList!!.add(comListGameObj)
                        }
                    }
                }
                // The comparator returns 1 when p0's date is earlier, so the groups end up sorted
                // newest day first.
                mDataList?.sortWith(Comparator<ComListGameObj> { p0, p1 ->
                    val beginTime = BaseTimeUtil.getDateTime(p0?.timerStr, "yyyy.MM.dd")
                    val endTime = BaseTimeUtil.getDateTime(p1?.timerStr, "yyyy.MM.dd")
                    when {
                        beginTime < endTime -> 1
                        beginTime > endTime ->  -1
                        else -> 0
                    }
                })
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                // A first page shorter than pageSize means there is nothing more to load, so the
                // load-more footer switches to its end state.
                if (mGameDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
                // Captured only on page 1. Later pages leave this threshold unchanged.
                itemCount = viewDelegate?.getRecyclerView()!!.layoutManager.itemCount
                mAdapter?.notifyDataSetChanged()
            }else {
                // Append branch. When the loaded count already reaches total, the response's
                // records are not added. For example, with total 45, page 2 is appended when 30
                // records are loaded, and the next response with 45 loaded ends paging.
                if (mGameDataList?.size!! >= obj.data.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if (obj.data.records != null) {
                        mGameDataList?.addAll(obj.data.records)
                        for (i in 0 until obj.data.records.size){
                            val timer = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", obj.data.records.get(i).matchDate!!)
                            var msgArr = if (hmap.containsKey(timer))
                                hmap[timer]
                            else
                                ArrayList()
                            msgArr!!.add(obj.data.records.get(i))
                            hmap.put(timer,msgArr)
                        }
                        for (entr in hmap.entries){
                            val comListGameObj = ComListGameObj()
                            val comGameObjs = ArrayList<ComGameObj>()
                            if (!entr.value.isNullOrEmpty()){
                                // A day split across two pages is merged into the existing group,
                                // so it shows once. The old games come first, followed by the new
                                // ones.
                                val sameDay = mDataList!!.firstOrNull { it.timerStr == entr.key }
                                if (sameDay != null) {
                                    sameDay.comeGameObjList?.let { comGameObjs.addAll(it) }
                                    comGameObjs.addAll(entr.value)
                                    sameDay.comeGameObjList = comGameObjs
                                } else {
                                    comListGameObj.timerStr = entr.key
                                    comGameObjs.addAll(entr.value)
                                    comListGameObj.comeGameObjList = comGameObjs
                                    mDataList!!.add(comListGameObj)
                                }
                            }
                        }
                    }
                    // Re-sorting is needed because newly created day groups are appended at the
                    // end of mDataList.
                    mDataList?.sortWith(Comparator<ComListGameObj> { p0, p1 ->
                        val beginTime = BaseTimeUtil.getDateTime(p0?.timerStr, "yyyy.MM.dd")
                        val endTime = BaseTimeUtil.getDateTime(p1?.timerStr, "yyyy.MM.dd")
                        when {
                            beginTime < endTime -> 1
                            beginTime > endTime ->  -1
                            else -> 0
                        }
                    })
                    // The same mDataList instance is passed back to the adapter after merging.
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete()
                }
            }
        }
    }

    /**
     * pageNo is rolled back only while a load-more is in progress, so the next load-more retries
     * the same page. A failed refresh leaves pageNo at 1.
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

    override fun onHttpFailure(url: String ?, exceptionStr: String ?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * Used as the hook that consumes the broadcast flag. It starts a refresh with a 500 ms delay
     * and clears the flag, so each broadcast triggers one refresh.
     */
    override fun getUserVisibleHint(): Boolean {
        if (isRefresh == true){
            mRefreshLayout?.autoRefresh(500)
            isRefresh = false
        }
        return super.getUserVisibleHint()
    }

    override fun onResume() {
        super.onResume()
        // Umeng page tracking. The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("比赛计分-比赛列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("比赛计分-比赛列表")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView. The null check covers a receiver that was never
        // registered.
        if (scoringBroadCast != null){
            activity.unregisterReceiver(scoringBroadCast)
        }
    }

    override fun initData() {

    }

}
