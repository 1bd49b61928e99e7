/*
 * Loads a player's games page by page and shows them grouped by match day, with pull-to-refresh
 * and load-more. initView picks the ids and sends the first request, and initData hooks refresh up
 * to re-request page 1. onLoadMoreRequested asks for the next page, and every reply comes back
 * through getData, getBadCode or onHttpFailure. pageNo is the shared state that tells getData
 * whether to rebuild the day groups or merge into them, and the failure handlers roll it back.
 * mGameDataList keeps the flat records while mDataList holds the per-day groups the adapter
 * actually shows.
 */
package cc.vv.scoring.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FragmentComGameAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineGameFragmentDelegate
import cc.vv.scoring.mine.module.bean.ComGameObj
import cc.vv.scoring.mine.module.bean.ComListGameObj
import cc.vv.scoring.mine.module.res.MineComGameResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

/**
 * Implements RequestLoadMoreListener so the adapter calls onLoadMoreRequested once
 * bindEvenListener has registered this fragment through bindLoadMore.
 */
class MineGameFragment : BaseFragmentMVP<MineGameFragmentDelegate>(), BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * The empty string selects request type "0" everywhere below. Bundle.getString returns null
     * for a missing "id", and null does not equal "", so that case takes the type "2" branch.
     */
    private var playerId: String? = ""
    /**
     * 刷新布局
     */
    private var mRefreshLayout: RefreshLayout? = null
    //当前页面
    private var pageNo: Int = 1
    //加载更多数量
    private val pageSize: Int = 30
    //展示数据
    private var mDataList: ArrayList<ComListGameObj>? = null
    //请求到的数据
    private var mGameDataList: ArrayList<ComGameObj>? = null
    //展示adapter
    private var mAdapter: FragmentComGameAdapter? = null

    private var teamId: String = ""
    //recyclerview的item个数
    var itemCount: Int? = null
    //是否是第一次进入
    private var isOneInto = false

    override fun getDelegateClass(): Class<MineGameFragmentDelegate> {
        return MineGameFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // With arguments, the ids come from the fragment arguments "id" and "teamId". Without them,
        // the signed-in user's player id is used.
        if (arguments!=null){
            playerId= arguments!!.getString("id")
            teamId= arguments!!.getString("teamId")
        }else{
            if (UserInfoManageUtil.getPhoneUserInfo().player!=null){
                playerId  = UserInfoManageUtil.getPhoneUserInfo().player.id
            }
        }

        // Guards setup so the adapter, lists and first request are created only once while the
        // adapter instance survives.
        if (mAdapter == null) {
            mDataList = ArrayList()
            mGameDataList = ArrayList()
            mDataList?.clear()
            mAdapter = FragmentComGameAdapter(R.layout.fragment_game_item, 0)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)

            mAdapter?.setLoadMoreView(BTLoadMoreView())

            // Binds the still-empty list first, so the adapter has a backing list before any
            // response arrives.
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()

            // An empty playerId requests with type "0". Otherwise the given id is kept (the
            // signed-in user's player id when no arguments were passed) and type "2" is used.
            // With no player on the user, only the empty layout is shown.
            if ("" == playerId) {
                MineHttpServer.getGameDataHttp(pageNo, pageSize, playerId,teamId,"0")
            } else {
                if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                    if (UserInfoManageUtil.getPhoneUserInfo().player != null) {
                        if (arguments == null) playerId = UserInfoManageUtil.getPhoneUserInfo().player.id
                        MineHttpServer.getGameDataHttp(pageNo, pageSize, playerId,teamId,"2")
                    } else {
                        viewDelegate?.setNullDataLayoutShow()
                    }
                } else {
                    MineHttpServer.getGameDataHttp(pageNo, pageSize, playerId,teamId,"0")
                }

            }
        }
    }

    override fun initData() {
        // Kept so getData and the failure handlers can stop the refresh indicator.
        mRefreshLayout = viewDelegate?.bindRefreshListener()

        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is switched off while page 1 is being re-fetched, so a load-more
                // request does not run alongside the refresh.
                mAdapter?.setEnableLoadMore(false)
                /**
                 * 刷新逻辑
                 */
                if ("" == playerId) {
                    // Resetting to 1 makes getData treat the reply as a full replacement instead
                    // of an append.
                    pageNo = 1
                    MineHttpServer.getGameDataHttp(pageNo, pageSize, playerId,teamId,"0")
                } else {
                    if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                        if (UserInfoManageUtil.getPhoneUserInfo().player != null) {
                            mAdapter?.setEnableLoadMore(false)
                            pageNo = 1
                            MineHttpServer.getGameDataHttp(pageNo, pageSize, playerId,teamId,"2")
                        } else {
                            // No request is sent here, so the spinner has to be stopped directly;
                            // no reply will come back to stop it.
                            viewDelegate?.setNullDataLayoutShow()
                            mRefreshLayout?.finishRefresh()
                        }
                    } else {
                        viewDelegate?.setNullDataLayoutShow()
                        mRefreshLayout?.finishRefresh()
                    }
                }
            }
        })
    }

    override fun bindEvenListener() {
        // Registers this fragment as the adapter's load-more listener.
        viewDelegate?.bindLoadMore(mAdapter, this)
        //当 item 数量小于一页时
        mAdapter?.disableLoadMoreIfNotFullPage()

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.getRecyclerView()!!.smoothScrollToPosition(0)
        },R.id.iv_gameslide_top)

        viewDelegate?.getRecyclerView()!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView != null) {
                    // The position is -1 while no item is fully visible, and that case is skipped
                    // by the check below.
                    val itemIndex = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (itemIndex > -1) {
                        // Shows the slide-to-top button only once the first fully visible row lies
                        // past the first page's item count. For example, with itemCount 12, index
                        // 13 shows it and index 5 hides it. The change is posted to the handler so
                        // it runs after this scroll callback.
                        if (itemCount!! < itemIndex) {
                                handler.post { viewDelegate?.setSildeTop(true) }
                        } else {
                                handler.post { viewDelegate?.setSildeTop(false) }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

        })
    }


    /**
     * Uses the flat record count: if the held records are fewer than a page (say 18 of 30), the
     * last reply was short and load-more ends. Otherwise pageNo is bumped before the request, so
     * getData sees a page above 1 and appends.
     */
    override fun onLoadMoreRequested() {
        /**
         * 加载更多逻辑
         */
        if (mGameDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            if ("" == playerId) {
                MineHttpServer.getGameDataHttp(pageNo, pageSize, playerId,teamId,"0")
            } else {
                MineHttpServer.getGameDataHttp(pageNo, pageSize, playerId,teamId,"2")

            }
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Runs for every reply, whether it answers a refresh or a load-more.
        mRefreshLayout?.finishRefresh()
        if (obj is MineComGameResponseObj) {
            // A reply without data leaves the lists, the adapter and pageNo unchanged.
            if (obj.data == null) {

            } else {
                val game= obj.data
                // Groups this reply's records by their "yyyy.MM.dd" day string. HashMap iteration
                // has no order, so the groups are sorted afterwards.
                val map = HashMap<String, ArrayList<ComGameObj>>()
                /**
                 * 下拉刷新
                 */
                if (1 == pageNo) {
                    mDataList?.clear()
                    map.clear()
                    mGameDataList?.clear()
                    if (game.records != null) {
                        mGameDataList?.addAll(game.records)
                        val listSize = game.records.size
                        for (i in 0..listSize - 1) {
                            // matchDate is asserted non-null, so each record must carry one.
                            // Records on the same calendar day produce the same key.
                            var dateDay = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", game.records[i].matchDate!!)
                            var timerList: ArrayList<ComGameObj>? = null
                            if (map.containsKey(dateDay)) {
                                timerList = map[dateDay]
                            } else {
                                timerList = ArrayList()
                            }
                            timerList?.add(game.records[i])
                            map[dateDay] = timerList!!
                        }
                        for ((k,v) in map) {
                            val gameListObj = ComListGameObj()
                            val tListObj = ArrayList<ComGameObj>()
                            tListObj.clear()
                            gameListObj.timerStr = k
                            if (!v.isEmpty()) {
                                tListObj.addAll(v)
                                gameListObj.comeGameObjList = tListObj
                                mDataList!!.add(gameListObj)
                            }
                        }
                    }
                    // The comparator is reversed (an earlier day returns 1), so the most recent
                    // day comes first. Each timerStr is parsed back with the same pattern it was
                    // formatted with.
                    mDataList?.sortWith(Comparator { o1, o2 ->
                        when {
                            BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) < 0 -> 1
                            BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) > 0 -> -1
                            else -> 0
                        }
                    })
                    viewDelegate?.setAdapterData(mAdapter, mDataList)

                    // A short first page ends load-more right away, so onLoadMoreRequested is not
                    // triggered for a page that does not exist.
                    if (mGameDataList!!.size < pageSize) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }

                    // After one second the list is scrolled to the top, but only after the first
                    // load, because isOneInto is set here.
                    handler.postDelayed({
                        if (!isOneInto) {
                            isOneInto = true
                            viewDelegate?.getRecyclerView()?.smoothScrollToPosition(0)
                        }
                    }, 1000)


                    // Taken right after binding the new groups. This is the threshold onScrolled
                    // uses for the slide-to-top button.
                    itemCount = viewDelegate?.getRecyclerView()!!.layoutManager.itemCount
                    mAdapter?.notifyDataSetChanged()

                }
                /**
                 * 加载更多
                 */
                else {
                    // Paging stops once the records already held reach game.total. The day map is
                    // local to this call; days already shown are merged into their existing group.
                    if (mGameDataList!!.size >= game.total) {
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {
                        if (game.records != null) {
                            mGameDataList?.addAll(game.records)
                            val listSize = game.records.size
                            for (i in 0..listSize - 1) {
                                var dateDay = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", game.records[i].matchDate!!)
                                var timerList: ArrayList<ComGameObj>? = null
                                if (map.containsKey(dateDay)) {
                                    timerList = map[dateDay]
                                } else {
                                    timerList = ArrayList()
                                }
                                timerList?.add(game.records[i])
                                map[dateDay] = timerList!!
                            }
                            for ((k,v) in map) {
                                // A day that spans a page boundary keeps one group: its earlier
                                // games come first, then the new ones. For example, 3 games from
                                // page 1 plus 2 from page 2 give a group of 5.
                                val existing = mDataList!!.find { it.timerStr == k }
                                val gameListObj = existing ?: ComListGameObj()
                                val tListObj = ArrayList<ComGameObj>()
                                gameListObj.timerStr = k
                                if (!v.isEmpty()) {
                                    if (existing != null) existing.comeGameObjList?.let { tListObj.addAll(it) }
                                    tListObj.addAll(v)
                                    gameListObj.comeGameObjList = tListObj
                                    if (existing == null) mDataList!!.add(gameListObj)
                                }
                            }
                        }
                        mDataList?.sortWith(Comparator { o1, o2 ->
                            when {
                                BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) < 0 -> 1
                                BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) > 0 -> -1
                                else -> 0
                            }
                        })
                        // Hands the adapter the same list object after merging and re-sorting, so
                        // appended groups land in date order.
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
        // Only a load-more in progress is rolled back, so the next attempt asks for the same page
        // again. For example, a failed page 3 sets pageNo back to 2, and the retry requests 3.
        // Page-1 failures only stop the refresh.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * A network failure gets the same handling as a bad response code: the refresh stops and a
     * pending load-more page is rolled back.
     */
    override fun onHttpFailure(url: String?, expcetionStr: String?) {
        super.onHttpFailure(url, expcetionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts page tracking, which is paired with onPageEnd in onPause so each visible period
        // is counted once.
        MobclickAgent.onPageStart("比赛列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("比赛列表")
    }

}
