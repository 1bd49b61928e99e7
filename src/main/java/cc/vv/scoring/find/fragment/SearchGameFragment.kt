/*
 * Shows game search results as a paged list grouped by match date. Requests go out through
 * FindHttpServer with the stored keyword, and responses come back to getData, or to getBadCode and
 * onHttpFailure on failure. Every page fetched so far builds up in mGameDataList. Each time data
 * arrives, the whole list is regrouped by day into gameListMap and flattened into mDataList,
 * newest day first, which the adapter shows. pageNo is shared state: refresh and upListData reset
 * it to 1, load-more raises it, and failLoadMore steps it back.
 */
package cc.vv.scoring.find.fragment

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.http.BaseHttpCallBack
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.SearchComGameAdapter
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.SearchGameFragmentDelegate
import cc.vv.scoring.find.module.bean.ComGameObj
import cc.vv.scoring.find.module.bean.ComListGameObj
import cc.vv.scoring.find.module.req.ComGameRequestObj
import cc.vv.scoring.find.module.res.SerachComGameResponseObj
import cc.vv.scoring.find.server.FindHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import java.util.Collections
import java.util.HashMap

/**
 * @Description  搜索-比赛
 */
class SearchGameFragment : BaseFragmentMVP<SearchGameFragmentDelegate>(), BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Created once in initData, and its null state is what limits initData's setup to a single
     * run.
     */
    private var mAdapter: SearchComGameAdapter ?= null

    /**
     * Flat list of every record fetched across pages; its size drives the last-page checks.
     */
    private var mGameDataList : ArrayList<ComGameObj> ? = null

    /**
     * One-based page index sent with each request; response handling reads it to choose between
     * replacing and appending.
     */
    private var pageNo = 1
    private val pageSize = 30
    private var mRefreshLayout: RefreshLayout ?= null  //刷新
    // 搜索关键字
    private var keyStr: String ?= null

    /**
     * Buckets of games keyed by day string; it must be cleared before each regroup, because
     * getLoadListData adds to existing buckets.
     */
    private var gameListMap: HashMap<String, ArrayList<ComGameObj>> = HashMap()

    /**
     * Grouped rows shown by the adapter; getLoadListData appends into it, so callers clear it
     * first.
     */
    private var mDataList: ArrayList<ComListGameObj> ?= null

    /**
     * Only stores the keyword, which takes effect on the next request; set it before initData for
     * the first request to carry it.
     */
    fun setKyeSer(str: String?){
        keyStr = str
    }

    /**
     * The adapter null check makes list creation, adapter setup and the first page request happen
     * once per fragment instance.
     */
    override fun initData() {
        if (mAdapter == null) {
            mDataList = ArrayList()
            mGameDataList = ArrayList()
            mGameDataList?.clear()
            mDataList?.clear()

            mAdapter = SearchComGameAdapter(R.layout.layout_game_item_linearlayout)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            // The delegate gets the same mDataList instance that later methods clear and refill.
            viewDelegate?.setAdapterData(mAdapter,mDataList)

            mAdapter?.notifyDataSetChanged()

            FindHttpServer.getSearchGameDataHttp(pageNo, pageSize, null, null, null, null,
                0, null,true,keyStr)
        }
    }


    override fun bindEvenListener() {
        viewDelegate?.bindLoadMore(mAdapter, this)
        // The returned layout is kept so response handlers can end the refresh indicator.
        mRefreshLayout = viewDelegate?.bindRefreshListener()

        viewDelegate?.bindRefreshListener()
                ?.setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Load-more is switched off while page 1 is reloaded, so a further page is
                        // not requested during the refresh.
                        mAdapter?.setEnableLoadMore(false)
                        pageNo = 1
                        FindHttpServer.getSearchGameDataHttp(pageNo, pageSize, null, null, null, null,
                                0, null,false,keyStr)
                    }
                })
        /***
         * 屏蔽底部上拉（显示空白区域）
         */
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<SearchGameFragmentDelegate> {
        return SearchGameFragmentDelegate::class.java!!
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }

    /**
     * mGameDataList holds all pages, so a count below pageSize means the first page was short and
     * there are no more pages; for example, 12 results with pageSize 30 ends loading at once.
     */
    override fun onLoadMoreRequested() {
        if(mGameDataList!!.size < pageSize){
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        }else{
            pageNo++
            FindHttpServer.getSearchGameDataHttp(pageNo, pageSize, null, null, null, null,
                    0, null,false,keyStr)
        }
    }


    /**
     * Resets to page 1 and sends two requests: one through FindHttpServer, whose result arrives in
     * getData, and a direct post with select set to 2, handled in its own callback.
     */
    fun upListData() {
        pageNo = 1
        FindHttpServer.getSearchGameDataHttp(pageNo, pageSize, null, null, null, null,
            0, null,false,keyStr)

        val reqBeanTwo = ComGameRequestObj()
        reqBeanTwo.pageNo = pageNo
        reqBeanTwo.pageSize = pageSize
        reqBeanTwo.areaId = null  //地域
        reqBeanTwo.pareaId = null//地域
        reqBeanTwo.year = null   //年
        reqBeanTwo.month = null     //月
        reqBeanTwo.state = null
        reqBeanTwo.search = keyStr
        reqBeanTwo.select = 2

        LKHttp.post(FindApi.gameUrl, reqBeanTwo, SerachComGameResponseObj::class.java, object : BaseHttpCallBack<SerachComGameResponseObj>() {
            override fun onSuccess(url: String?, obj: SerachComGameResponseObj?) {
                super.onSuccess(url, obj)
                // Stops if initData has not run yet, since the lists are created there.
                if (mDataList == null) {
                    return
                }
                // The result is applied only while pageNo is still 1.
                if (1 == pageNo) {
                    mDataList?.clear()
                    mGameDataList?.clear()
                    gameListMap.clear()
                    val page = obj?.data;
                    val dataList = page?.records ;
                    if (dataList != null) {
                        mGameDataList!!.addAll(dataList);
                        //时间分组
                        getLoadListData(gameListMap, mGameDataList!!)
                    }
                    viewDelegate?.setAdapterData(
                            mAdapter,
                            mDataList
                    );
                    if ((mGameDataList?.size ?: 0) < pageSize) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }
                }
            }
        },false,Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    override fun getData(t: BaseResponseObj<*>?) {
        super.getData(t)

        // Ends the pull-to-refresh indicator for every response, including load-more ones.
        mRefreshLayout?.finishRefresh()
        if (t is SerachComGameResponseObj) {
            if (t.data == null) {
                return;
            }
            val page2 = t.data
            // Page 1 replaces everything held so far; later pages are added to it.
            if (1 == pageNo) {
                mDataList?.clear()
                mGameDataList?.clear()
                gameListMap.clear()
                val dataList = page2?.records ;
                if (dataList != null) {
                    mGameDataList!!.addAll(dataList);
                    //时间分组
                    getLoadListData(gameListMap, mGameDataList!!)
                }
                viewDelegate?.setAdapterData(
                        mAdapter,
                        mDataList
                );
                // Fewer records than a full page means no further page, so load-more is ended.
                if (mGameDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                /**
                 *  加载的已经是最后
                 */
                if (mGameDataList!!.size >= page2.total) {
                    // Reached when the records already held, counted before this page's records
                    // are added, meet the server total; for example, with 60 held of a total of
                    // 60, the page is dropped and loading ends.
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    val dataList = page2?.records ;
                    if (dataList != null) {
                        mGameDataList!!.addAll(dataList);
                        //时间分组（重新分组全部数据）
                        mDataList?.clear()
                        // All pages are regrouped from scratch, so the map and row list are
                        // emptied first to avoid duplicate rows.
                        gameListMap.clear()
                        getLoadListData(gameListMap, mGameDataList!!)
                    }
                    // Swaps the regrouped rows into the adapter in place of the old ones.
                    mAdapter?.setNewData(mDataList);
                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete();
                }
            }
        }
    }

    override fun getBadCode(t: BaseResponseObj<*>?) {
        super.getBadCode(t)
        mRefreshLayout?.finishRefresh()
        failLoadMore()
        LKToastUtil.showToastShort(t!!.statusMessage)
    }

    /**
     * 数据访问失败
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        failLoadMore()
    }

    /**
     * Acts only on a failed load-more, moving pageNo back so a retry asks for the same page; for
     * example, a failure on page 3 sets pageNo to 2, and the next onLoadMoreRequested raises it to
     * 3 again.
     */
    private fun failLoadMore() {
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }
    /***
     *  加载数据，把数据安装时间分组（数据拼接）
     */
    fun getLoadListData(comGameListMap: HashMap<String, ArrayList<ComGameObj>>,
                        comeGameList: ArrayList<ComGameObj>) :ArrayList<ComListGameObj>{
        // Each game goes into the bucket for its matchDate formatted as yyyy.MM.dd. Each non-empty
        // bucket then becomes one row appended to mDataList, and the list is sorted. Buckets and
        // rows build up across calls, so both must be empty beforehand.
        val size = comeGameList.size;
        for (i in 0 until size) {
            // matchDate must be non-null, or the !! throws.
            val item = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", comeGameList.get(i).matchDate!!);
            val dataLists:ArrayList<ComGameObj>?
            if (comGameListMap.containsKey(item)) {
                dataLists = comGameListMap.get(item);
            } else {
                dataLists = ArrayList();
            }
            dataLists?.add(comeGameList.get(i));
            comGameListMap.put(item, dataLists!!);
        }
        // HashMap iteration order does not follow dates, which is why the sort below is needed.
        val entryIterator = comGameListMap.entries.iterator()
        while (entryIterator.hasNext()) {
            val bean = ComListGameObj();
            val item = ArrayList<ComGameObj>()
            item.clear()
            val next = entryIterator.next()
            bean.timerStr = next.key;
            if (!next.value.isEmpty()) {
                item.addAll(next.value);
                bean.comeGameObjList = item;
                mDataList!!.add(bean);
            }
        }
        // 按日期倒序排列
        Collections.sort(mDataList, object : Comparator<ComListGameObj> {
            override fun compare(o1: ComListGameObj?, o2: ComListGameObj?): Int {
                // The comparison is reversed: an earlier o1 returns 1, so a day that comes after
                // another sorts before it.
                return if (BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) < 0) {
                    1
                } else if (BaseTimeUtil.getDateTime(o1?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(o2?.timerStr, "yyyy.MM.dd")) > 0) {
                    -1
                } else {
                    0
                }
            }
        });
        // Returns the shared mDataList itself; callers here ignore the return value and read the
        // field.
        return mDataList!!
    }

    override fun onResume() {
        super.onResume()
        // Analytics page tracking; this start call pairs with the end call in onPause.
        MobclickAgent.onPageStart("搜索-比赛列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("搜索-比赛列表")
    }
}
