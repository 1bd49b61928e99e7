/*
 * Shows a paged list of games grouped by day, filtered by area, date and status through three
 * popup windows. initData builds the adapter and popups, queues message 10 to fill the popups with
 * lookup lists, and asks for page 1. Filter picks arrive on the shared handler as messages that
 * only update fields; the confirm messages (13, 23, 33) reset pageNo to 1 and request again with
 * every current filter. getData groups each response by formatted match date, merges later pages
 * into existing day groups and sorts days newest first. Refresh, load-more and the failure
 * callbacks all share pageNo, which goes back one page when a load-more fails.
 */
package cc.vv.scoring.find.fragment

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.BasePagingEntityObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.ComGameAdapter
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.GameFragmentDelegate
import cc.vv.scoring.find.module.bean.ComGameObj
import cc.vv.scoring.find.module.bean.ComListGameObj
import cc.vv.scoring.find.module.bean.DateObj
import cc.vv.scoring.find.module.bean.StatusObj
import cc.vv.scoring.find.module.res.ComGameResponseObj
import cc.vv.scoring.find.server.FindHttpServer
import cc.vv.scoring.find.server.FindServer
import cc.vv.scoring.find.view.PopOtherWindowStaus
import cc.vv.scoring.find.view.PopWindowArea
import cc.vv.scoring.find.view.PopWindowDate

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

class GameFragment : BaseFragmentMVP<GameFragmentDelegate>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Adapter whose items are day groups, not single games; it is created only once, because
     * initData does its setup only while this is null.
     */
    private var mAdapter: ComGameAdapter? = null

    /**
     * Day groups shown by the adapter, rebuilt from scratch on page 1 and merged into on later
     * pages.
     */
    private var mDataList: ArrayList<ComListGameObj>? = null

    /**
     * Flat list of every game record loaded so far; its size, not the day-group count, drives the
     * end-of-list checks against pageSize and the server total.
     */
    private var mGameDataList: ArrayList<ComGameObj>? = null

    private var mRefreshLayout: RefreshLayout? = null

    private var layout_fll_header: LinearLayout? = null
    private var ll_fll_area: RelativeLayout? = null
    private var ll_fll_data: RelativeLayout? = null
    private var ll_fll_status: RelativeLayout? = null

    private var tv_fll_area: TextView? = null
    private var tv_fll_data: TextView? = null
    private var tv_fll_status: TextView? = null

    private var iv_fll_area: ImageView? = null
    private var iv_fll_data: ImageView? = null
    private var iv_fll_status: ImageView? = null

    private var helPopWindow: PopWindowArea? = null

    private var popWindowData: PopWindowDate? = null

    private var popWindowStatus: PopOtherWindowStaus? = null

    /**
     * Page requested last, starting at 1; refresh and every confirmed filter reset it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private var pageNo: Int = 1
    private val pageSize: Int = 30
    /**
     * City filter; it is cleared whenever a province is picked, so a city pick only holds if it
     * comes after the province pick.
     */
    private var areaId: Long? = null
    /**
     * Province filter, null when no province is chosen.
     */
    private var parentId:Long? = null
    /**
     * Year and month filters sent with each request; null means no filter, and picking a year
     * always clears the month.
     */
    private var yearStr: String? = null
    private var monthSrt: String? = null
    /**
     * Label shown on the area tab once the area popup is confirmed; an empty value shows 全国.
     */
    private var areaOrParentStr: String? = ""
    private var statusStr: String? = ""
    /**
     * Status filter sent with requests; null when the picked status has id null or -1.
     */
    private var state: Int? = null

    /**
     * Province and city lists read from the bundled JSON files in case 10; shiList is the full
     * city set that FindServer.currentShiList filters per province.
     */
    private var shengList: ArrayList<ShengObj>? = null
    private var shiList: ArrayList<ShiObj>? = null

    private var yearList: ArrayList<DateObj>? = null
    /**
     * Month choices for the date popup; it starts empty and holds a single 全部 entry (id -1) until
     * a real year is picked.
     */
    private var monthList = ArrayList<DateObj>()

    private var statusList = ArrayList<StatusObj>()

    /**
     * Adapter item count recorded after page 1 loads; the scroll listener compares positions
     * against it to decide whether to show the back-to-top button.
     */
    private var itemCount: Int?=null

    // 是否是首次默认加载
    private var isOneInto: Boolean = false

    /**
     * Runs its setup only on the first call; later calls while the adapter exists do nothing, so
     * the popups and the first request are not duplicated.
     */
    override fun initData() {
        if (mAdapter == null) {
            // sendEmptyMessage only enqueues, so when the handler runs on this thread, case 10
            // runs after this method has created the popups that it fills.
            handler.sendEmptyMessage(10)
            mDataList = ArrayList()
            mGameDataList = ArrayList()
            mDataList!!.clear()

            mAdapter = ComGameAdapter(R.layout.layout_game_item_linearlayout)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()

            layout_fll_header = viewDelegate?.getView(R.id.layout_fll_header)
            ll_fll_area = viewDelegate?.getView(R.id.ll_fll_area)
            ll_fll_data = viewDelegate?.getView(R.id.ll_fll_data)
            ll_fll_status = viewDelegate?.getView(R.id.ll_fll_status)

            tv_fll_area = viewDelegate?.getView(R.id.tv_fll_area)
            tv_fll_data = viewDelegate?.getView(R.id.tv_fll_data)
            tv_fll_status = viewDelegate?.getView(R.id.tv_fll_status)

            iv_fll_area = viewDelegate?.getView(R.id.iv_fll_area)
            iv_fll_data = viewDelegate?.getView(R.id.iv_fll_data)
            iv_fll_status = viewDelegate?.getView(R.id.iv_fll_status)

            // All three popups get the same handler, and the selection cases in onHandleMsg cast
            // msg.obj to ShengObj, ShiObj, DateObj or StatusObj to match them.
            helPopWindow = PopWindowArea()
            helPopWindow?.setPopWindowConfig(activity, handler)
            popWindowData = PopWindowDate()
            popWindowData?.setPopWindowConfig(activity, handler)
            popWindowStatus = PopOtherWindowStaus()
            popWindowStatus?.setPopWindowConfig(activity, handler)

            // The first load sends no area or date filter, only the current state, which is still
            // null here.
            FindHttpServer.getGameDataHttp(pageNo, pageSize, null, null, null, null,2, state,true)
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ll_fll_area
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)

        // Cases that pick an item (11, 12, 21, 22, 31) only change fields and the popup
        // highlights; nothing is requested until the matching confirm case (13, 23, 33) runs.
        when (msg?.what) {
            10 -> {
                shengList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengother.json"), ShengObj::class.java)
                shiList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj::class.java)
                // An id of -1 with no city list gives the popup its starting city list before any
                // province is picked.
                var list = FindServer.currentShiList(-1, null)

                helPopWindow?.setListData(shengList, list)
                yearList = FindServer.getYearList()
                var dateObj =  DateObj()
                dateObj.id = -1
                dateObj.name = "全部"
                dateObj.isSelected = false
                monthList.add(dateObj)
                popWindowData?.setListData(yearList, monthList)
                statusList = FindServer.getOtherStatusList()
                popWindowStatus?.setListData(statusList)
            }

            // 选中省
            11 -> {
                val bean = msg?.obj as ShengObj
                // Marks only the province with the tapped id as selected, so the highlight moves
                // and never stacks.
                for (i in 0..shengList!!.size - 1) {
                    shengList!![i].isSelected = bean.id == shengList!![i].id
                }
                helPopWindow?.setProvinceUpdate()

                val list = FindServer.currentShiList(bean.id, shiList)
                helPopWindow?.setCityListData(list)
                // Province id -1 clears the province filter and the label; any other id becomes
                // both the filter and the label.
                if (bean.id == -1L) {
                    parentId = null
                    areaOrParentStr = ""
                }else {
                    areaOrParentStr = bean.name
                    parentId = bean.id
                }
                areaId = null

            }

            // 选中市
            12 -> {
                val bean = msg?.obj as ShiObj
                helPopWindow?.setCityUpdate(bean.id)
                // Id -2 is the all-cities entry. The label goes back to the picked province's name.
                if (bean.id == -2L) {
                    areaId = null
                    // When parentId is null or matches no province, the label falls back to empty,
                    // which case 13 shows as 全国.
                    areaOrParentStr = shengList?.firstOrNull { it.id == parentId }?.name ?: ""
                }else {
                    areaId = bean.id
                    areaOrParentStr = bean.name
                }
            }

            // 点击确定选择完地区
            13 -> {
                pageNo = 1
                // Both 全国 and an empty label show 全国, so choosing no province at all still gives
                // the tab a readable label.
                if (areaOrParentStr.equals("全国")) {
                    setAreaText("全国")
                }else if (areaOrParentStr.equals("")) {
                    setAreaText("全国")
                }else {
                    setAreaText(areaOrParentStr)
                }
                // Clears the tab highlight and arrow set by the tab's click listener, then reloads
                // page 1 with all current filters, not just the area.
                tv_fll_area!!.isSelected = false
                setAreaTriangle(false)

                FindHttpServer.getGameDataHttp(pageNo, pageSize, areaId, parentId, yearStr, monthSrt,2, state,true)
            }

            //选中年
            21 -> {
                val bean = msg?.obj as DateObj
                for (i in 0..yearList!!.size-1) {
                    yearList!![i].isSelected = bean.id == yearList!![i].id
                }
                popWindowData?.setYearUpdate()
                // The year named 全部 clears the year filter; any other year name is used as the
                // filter string.
                if (bean.name.equals("全部")) {
                    yearStr = null
                }else {
                    yearStr = bean.name
                }

                monthSrt = null

                monthList.clear();
                // With no year the month popup gets only 全部, so a month can't be picked without a
                // year; otherwise the full month list from FindServer.getMonthList is loaded.
                if (yearStr == null) {
                    val dateObj =  DateObj()
                    dateObj.id = -1
                    dateObj.name = "全部"
                    dateObj.isSelected = false
                    monthList.add(dateObj)
                }else {
                    monthList.addAll(FindServer.getMonthList())
                }
                popWindowData?.setMonthListData(monthList)
            }

            //选中月
            22 -> {
                val bean = msg?.obj as DateObj

                // bean.id must be non-null, or the `!!` throws.
                popWindowData?.setMonthUpdate(bean.id!!)

                if (TextUtils.equals(bean.name, "全部")) {
                    monthSrt = null
                }else {
                    if (LKAppUtil.getInstance().isNumeric(bean.name)){
                        var str = bean.name
                        var intStr = Integer.parseInt(str!!)
                        if (intStr < 10) {
                            str = "0$intStr"
                        }else {
                            str = intStr.toString()
                        }

                    }
                    // The month filter takes the item's name as it stands.
                    monthSrt = bean.name
                }

            }

            23-> {
                pageNo = 1
                // Label outcomes: no year shows 日期 and clears both filters; a year without a month
                // shows e.g. "<year>年"; a year with a month shows "<year>年<month>月".
                if (TextUtils.isEmpty(yearStr)) {
                    setDataText("日期")
                    yearStr = null
                    monthSrt = null
                }else if (yearStr == null) {
                    setDataText("全部")
                    yearStr = null
                    monthSrt = null
                }else if (TextUtils.isEmpty(monthSrt)) {
                    setDataText("${yearStr}年")
                    monthSrt = null
                }else if (monthSrt == null) {
                    setDataText("${yearStr}年")
                    monthSrt = null
                }else {
                    setDataText("${yearStr}年${monthSrt}月")
                }
                tv_fll_data!!.isSelected = false
                setDateTriangle(false)

                FindHttpServer.getGameDataHttp(pageNo, pageSize, areaId, parentId, yearStr, monthSrt,2, state,true)

            }

            //点击状态
            31 -> {
                val bean = msg?.obj as StatusObj
                // Selects only the tapped status, the same single-selection rule used for
                // provinces and years.
                for (i in 0..statusList.size-1) {
                    statusList[i].isSelected = bean.id == statusList[i].id
                }
                popWindowStatus?.setStatusUpdate()

                // statusStr always takes the tapped name, even for the clear-filter entry, so the
                // tab later shows that name.
                statusStr = bean.name

                if (bean.id == null || bean.id == -1) {
                    state = null
                }else {
                    state = bean.id
                }
            }

            //点击状态消失
            33 -> {
                pageNo = 1
                // setStatusText marks the tab selected, but the next line clears it again, so
                // after confirming the tab ends up unselected, like the other two tabs.
                setStatusText(statusStr)
                tv_fll_status!!.isSelected = false
                setStatusTriangle(false)

                FindHttpServer.getGameDataHttp(pageNo, pageSize, areaId, parentId, yearStr, monthSrt,2, state,true)

            }

        }

    }

    override fun onResume() {
        super.onResume()
        // The page name must match the one passed to onPageEnd in onPause so the analytics start
        // and end calls pair up.
        MobclickAgent.onPageStart("赛事-比赛列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("赛事-比赛列表")
    }

    /**
     * 事件注册
     */
    override fun bindEvenListener() {

        // The same refresh layout is kept so the response and failure callbacks can stop its
        // indicator.
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?

        viewDelegate?.bindRefreshListener()?.setOnRefreshListener{

            if (mAdapter != null) {
                // Load-more is switched off during a pull refresh so a page-2 request cannot run
                // against a list that is being reset to page 1.
                mAdapter!!.setEnableLoadMore(false)
            }
            pageNo = 1
            FindHttpServer.getGameDataHttp(pageNo, pageSize, areaId, parentId, yearStr, monthSrt,2, state,false)
        }

        viewDelegate?.bindLoadMore(mAdapter, this)
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()

        // Each tab opens its popup under the header row and turns on its highlight and arrow; the
        // matching confirm case turns them off again.
        ll_fll_area?.setOnClickListener {
            setAreaTriangle(true)
            tv_fll_area?.isSelected = true
            helPopWindow?.showPopupWindow(layout_fll_header)
        }

        ll_fll_data?.setOnClickListener {
            setDateTriangle(true)
            tv_fll_data?.isSelected = true
            popWindowData?.showPopupWindow(layout_fll_header)
        }

        ll_fll_status?.setOnClickListener {
            setStatusTriangle(true)
            tv_fll_status?.isSelected = true
            popWindowStatus?.showPopupWindow(layout_fll_header)
        }

        viewDelegate?.setOnClickListener({
            viewDelegate?.getRecyclerView()?.smoothScrollToPosition(0)

        }, R.id.iv_findgameslide_top)

        viewDelegate?.getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView != null) {
                    val linearLayoutManager = recyclerView!!.layoutManager as LinearLayoutManager

                    val layoutPositionPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                    // Position 0, or -1 when no item is fully visible, leaves the button as it is.
                    // Otherwise the button shows once the first fully visible item lies beyond the
                    // page-1 item count, e.g. itemCount 8 and position 9 shows it, while position
                    // 5 hides it.
                    if (layoutPositionPosition > 0) {
                        if (itemCount!! < layoutPositionPosition) {
                            viewDelegate?.setSildeTop(true)
                        }else {
                            viewDelegate?.setSildeTop(false)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun getDelegateClass(): Class<GameFragmentDelegate> {
        return GameFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }

    /**
     * mGameDataList below pageSize means page 1 already came back short, e.g. 12 of 30, so no
     * further page exists and the footer shows the end.
     */
    override fun onLoadMoreRequested() {
        if (mGameDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        pageNo += 1
        FindHttpServer.getGameDataHttp(pageNo, pageSize, areaId, parentId, yearStr, monthSrt,2,state,false)
    }

    /**
     * Every response stops the refresh indicator first, whether or not it carries game data.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if (obj is ComGameResponseObj) {
            if (obj.data != null) {
                // The map groups only this response's records, keyed by match date formatted as
                // yyyy.MM.dd; each record's matchDate must be non-null.
                val map: HashMap<String, ArrayList<ComGameObj>> = HashMap()

                // Page 1 replaces everything, which covers refresh, the first load and every
                // confirmed filter change.
                if (1 == pageNo) {
                    mDataList?.clear()
                    mGameDataList?.clear()
                    map.clear()
                    if ((obj.data as BasePagingEntityObj<ComGameObj>).records != null) {
                        mGameDataList!!.addAll((obj.data as BasePagingEntityObj<ComGameObj>).records)
                        for (i in (obj.data as BasePagingEntityObj<ComGameObj>).records.indices) {
                            val timerStr = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", (obj.data as BasePagingEntityObj<ComGameObj>).records[i].matchDate!!)
                            var list: ArrayList<ComGameObj>? = null
                            if (map.containsKey(timerStr)) {
                                list = map[timerStr]
                            } else {
                                list = ArrayList<ComGameObj>()
                            }

                            list!!.add((obj.data as BasePagingEntityObj<ComGameObj>).records[i])

                            map[timerStr] = list
                        }

                        // Each map entry becomes one day group with its own copy of that day's
                        // records; e.g. three games on two days give two groups.
                        val iterator = map.entries.iterator()
                        while (iterator.hasNext()) {
                            val listGameObj = ComListGameObj()

                            val comGameObjs = ArrayList<ComGameObj>()
                            comGameObjs.clear()
                            val entry = iterator.next()

                            listGameObj.timerStr = entry.key

                            comGameObjs.addAll(entry.value)
                            listGameObj.comeGameObjList = comGameObjs
                            mDataList!!.add(listGameObj)

                        }
                    }

                    // HashMap order is undefined, so the groups are sorted here: the comparator
                    // returns 1 when the first date is earlier, which puts later days first.
                    mDataList?.sortWith(Comparator { obj, obj1 ->
                        if (BaseTimeUtil.getDateTime(obj?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(obj1?.timerStr, "yyyy.MM.dd")) < 0) {
                            return@Comparator 1
                        }else if (BaseTimeUtil.getDateTime(obj?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(obj1?.timerStr, "yyyy.MM.dd")) > 0) {
                            return@Comparator -1
                        }else {
                            return@Comparator 0
                        }
                    })

                    viewDelegate?.setAdapterData(mAdapter, mDataList)

                    // A short first page ends load-more at once, so no request is made for a page
                    // that would be empty.
                    if (mGameDataList!!.size < pageSize) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }

                    // Only on the first response is the list scrolled to the top, one second
                    // later; later refreshes keep the scroll position.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            if (!isOneInto) {
                                isOneInto = true

                                viewDelegate?.getRecyclerView()?.smoothScrollToPosition(0)
                            }
                        }

                    }, 1000)

                    // Stored for the scroll listener; on later pages it stays at the page-1 value.
                    itemCount = viewDelegate?.getRecyclerView()!!.layoutManager!!.itemCount

                    mAdapter?.notifyDataSetChanged()
                } else {
                    // Compared before this page's records are added. With total 45: page 2 adds 15
                    // to reach 45; the next load-more still asks for page 3 because 45 is not
                    // below 30, and that reply finds 45 >= 45 and ends the list.
                    if (mGameDataList!!.size >= (obj.data as BasePagingEntityObj<ComGameObj>).total) {
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()//显示没有更多数据
                    }else {
                        if ((obj.data as BasePagingEntityObj<ComGameObj>).records != null) {
                            mGameDataList!!.addAll((obj.data as BasePagingEntityObj<ComGameObj>).records)
                            for (i in (obj.data as BasePagingEntityObj<ComGameObj>).records.indices) {

                                val timerStr = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", (obj.data as BasePagingEntityObj<ComGameObj>).records[i].matchDate!!)
                                var list: ArrayList<ComGameObj>? = null
                                if (map.containsKey(timerStr)) {
                                    list = map[timerStr]
                                } else {
                                    list = ArrayList<ComGameObj>()
                                }

                                list!!.add((obj.data as BasePagingEntityObj<ComGameObj>).records[i])

                                map[timerStr] = list
                            }

                            val iterator = map.entries.iterator()
                            while (iterator.hasNext()) {

                                val listGameObj = ComListGameObj()

                                val comGameObjs = ArrayList<ComGameObj>()
                                val entry = iterator.next()

                                listGameObj.timerStr = entry.key

                                comGameObjs.addAll(entry.value)
                                listGameObj.comeGameObjList = comGameObjs

                                // A day already shown from an earlier page is merged instead of
                                // added twice, because one page can split a day's games.
                                val sameDay = mDataList!!.firstOrNull { it.timerStr == listGameObj.timerStr }
                                if (sameDay == null) {
                                    mDataList!!.add(listGameObj)
                                } else {
                                    // The games already shown go first and this page's games go
                                    // after them, so items in a day keep their load order.
                                    sameDay.comeGameObjList?.let { comGameObjs.addAll(0, it) }
                                    sameDay.comeGameObjList = comGameObjs
                                }
                            }
                        }

                        mDataList?.sortWith(Comparator { obj, obj1 ->
                            if (BaseTimeUtil.getDateTime(obj?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(obj1?.timerStr, "yyyy.MM.dd")) < 0) {
                                return@Comparator 1
                            }else if (BaseTimeUtil.getDateTime(obj?.timerStr, "yyyy.MM.dd").compareTo(BaseTimeUtil.getDateTime(obj1?.timerStr, "yyyy.MM.dd")) > 0) {
                                return@Comparator -1
                            }else {
                                return@Comparator 0
                            }
                        })

                        // Gives the adapter the merged, re-sorted list and ends the current
                        // load-more so the next one can fire.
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
        // Only a failed load-more (page above 1 with loading in progress) gives its page back, so
        // the retry asks for the same page; a failed page-1 request leaves pageNo at 1.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        // obj must be non-null here, or the `!!` throws before the toast is shown.
        LKToastUtil.showToastShort(obj!!.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        // The refresh indicator stops, and a pending load-more gives its page back.
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * Empty text is ignored, so the tab keeps its previous label.
     */
    private fun setAreaText(areaStr: String?) {
        if (!TextUtils.isEmpty(areaStr)) {
            tv_fll_area?.text = areaStr
        }
    }

    private fun setDataText(dataStr: String?) {
        if (!TextUtils.isEmpty(dataStr)) {
            tv_fll_data?.text = dataStr
        }
    }

    /**
     * Besides the text, a non-empty status also marks the tab as selected.
     */
    private fun setStatusText(statusStr: String?) {
        if (!TextUtils.isEmpty(statusStr)) {
            tv_fll_status?.text = statusStr

            tv_fll_status?.isSelected =true
        }

    }

    /**
     * Turns the tab's arrow image on or off; the area arrow must exist, or the `!!` throws.
     */
    private fun setAreaTriangle(select: Boolean) {
        iv_fll_area!!.isSelected = select
    }

    private fun setDateTriangle(select: Boolean) {
        iv_fll_data?.isSelected = select
    }

    private fun setStatusTriangle(select: Boolean) {
        iv_fll_status?.isSelected = select
    }
}
