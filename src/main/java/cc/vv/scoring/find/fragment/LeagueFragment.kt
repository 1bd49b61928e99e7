/*
 * Shows a paged list of leagues with area, date and status filters, a shortcut menu grid and an
 * advertising banner. At startup the list is filled from LeagueDataDao, and then page 1 is
 * requested from FindHttpServer. Every reply comes back through getData, which replaces the list
 * for page 1 and appends to it for later pages. Popup selections arrive as handler messages that
 * only update the filter fields (areaId, parentId, state, time); each popup's confirm message
 * resets pageNo to 1 and refetches. Pull-to-refresh and load-more read the same fields, so they
 * use whatever values the popups last set.
 */
package cc.vv.scoring.find.fragment

import android.content.Intent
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
import cc.vv.baselibrary.bean.request.AdvertismentRequestObj
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.baselibrary.view.banner.ImgBannerView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.activity.FindWebDetailActivity
import cc.vv.scoring.find.adapter.LeagueAdapter
import cc.vv.scoring.find.adapter.MenuGridViewAdapter
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.dao.LeagueDataDao
import cc.vv.scoring.find.delegate.LeagueFragmentDelegate
import cc.vv.scoring.find.module.bean.DateObj
import cc.vv.scoring.find.module.bean.LeagueObj
import cc.vv.scoring.find.module.bean.ShortCutKeySetObj
import cc.vv.scoring.find.module.bean.StatusObj
import cc.vv.scoring.find.module.res.FindAdvertismentResponseObj
import cc.vv.scoring.find.module.res.LeagueResponseObj
import cc.vv.scoring.find.module.res.ShortCutKeySetResponseObj
import cc.vv.scoring.find.server.FindHttpServer
import cc.vv.scoring.find.server.FindServer
import cc.vv.scoring.find.view.PopWindowArea
import cc.vv.scoring.find.view.PopWindowDate
import cc.vv.scoring.find.view.PopWindowStaus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

/**
 * Serves as the item click listener for two adapters and as the load-more listener. Views are
 * reached only through viewDelegate, and server replies only through the getData, getBadCode and
 * onHttpFailure overrides.
 */
class LeagueFragment : BaseFragmentMVP<LeagueFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private var mAdapter: LeagueAdapter? = null
    private var gridViewAdapter: MenuGridViewAdapter? = null

    /**
     * The list handed to the league adapter. It is cleared and refilled for page 1 and appended to
     * for later pages, and league item clicks index into it by adapter position.
     */
    private var mDataList: ArrayList<LeagueObj>? = null

    /**
     * Adapter item count taken after the cache load and after each page 1. The scroll listener
     * compares the first fully visible position against it to toggle the back-to-top button.
     */
    private var itemCount: Int? = null
    /**
     * 1-based page to request. Refresh and each filter confirm reset it to 1, load-more raises it,
     * and a failed load-more lowers it back.
     */
    private var pageNo = 1
    /**
     * Rows per page. A list shorter than this is taken to mean there are no further pages.
     */
    private val pageSize = 30
    /**
     * City filter; null means no city. It is reset to null whenever a province is picked.
     */
    private var areaId: Long? = null
    /**
     * Province filter; it is null when the province with id -1 is picked.
     */
    private var parentId: Long? = null
    /**
     * Area label applied on confirm. Empty falls back to the "全国" label.
     */
    private var areaOrParentStr = ""
    /**
     * Status filter sent to the server; it is null when the status with id -1 is chosen.
     */
    private var state: Int? = null
    private var statusStr: String? = ""
    /**
     * Date filter sent to the server. The date confirm message rebuilds it as year, "-", month.
     */
    private var time: String? = null
    /**
     * Month choices for the date popup. It holds only a "全部" entry with id -1 until a specific
     * year is picked.
     */
    private var monthList = ArrayList<DateObj>()
    /**
     * Province list parsed once by message 10; its isSelected flags track the current pick.
     */
    private var shengList: ArrayList<ShengObj>? = null
    private var shiList: ArrayList<ShiObj>? = null
    private var statusList: ArrayList<StatusObj>? = ArrayList<StatusObj>()
    private var menuList: ArrayList<ShortCutKeySetObj>? = null
    private var yearList: ArrayList<DateObj>? = null
    /**
     * This is a field, not a local, so a league whose state matches no branch in onItemClick is
     * opened with the URL from the previous click (null on the first).
     */
    private var webUrl: String? = null
    /**
     * True until any filter is confirmed. While it is true, a non-empty page 1 replaces the cached
     * records in LeagueDataDao, so only unfiltered results are cached.
     */
    private var isleaguedataDao = true

    /**
     * Last advertising response, kept so that banner clicks can map a banner index back to its
     * advertiser entry.
     */
    private var advertimentResponseObj: FindAdvertismentResponseObj? = null
    /**
     * Request body for the banner fetch; initData sets type 5 and state 1 before each send.
     */
    private var advertimentObject = AdvertismentRequestObj()

    /**
     * Each popup receives the fragment's handler in initData, and its picks come back as the
     * message codes below.
     */
    private var helPopWindow: PopWindowArea? = null
    private var popWindowData: PopWindowDate? = null
    private var popWindowStatus: PopWindowStaus? = null

    /**
     * Year picked in the date popup, or "全部". The confirm message turns an empty value or "全部"
     * into "".
     */
    private var yearStr: String? = null
    private var monthSrt: String? = null

    /**
     * Refresh layout whose finishRefresh is called from every response callback to stop the
     * spinner.
     */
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

    /**
     * Reports page start and resume to Umeng analytics. onPause ends the same page name, so the
     * two strings must stay equal.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("赛事-联赛列表")
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("赛事-联赛列表")
        MobclickAgent.onPause(activity)
    }

    /**
     * Binds the header views, then builds the menu grid and the league list once each, guarded by
     * their adapters being null; a repeated call only re-requests the banner. sendEmptyMessage
     * only enqueues message 10, so the popups created below already exist when that message fills
     * them, as long as the handler runs on this thread.
     */
    override fun initData() {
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


        // The menu list starts empty and is bound at once. The shortcut response appends to this
        // same list and rebinds it.
        if (gridViewAdapter == null) {
            gridViewAdapter = MenuGridViewAdapter(R.layout.adapter_menu_gridview_item)
            viewDelegate?.setGridViewMenuAdapter(gridViewAdapter)
            menuList = ArrayList<ShortCutKeySetObj>()
            viewDelegate?.setMenuGridViewAdapter(gridViewAdapter, menuList)

            FindHttpServer.getShortCutKeySet()
        }

        if (mAdapter == null) {
            handler.sendEmptyMessage(10)

            mDataList = ArrayList<LeagueObj>()
            mDataList?.clear()
            mAdapter = LeagueAdapter(R.layout.layout_league_item)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())

            viewDelegate?.setAdapterDatas<LeagueObj>(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()

            helPopWindow = PopWindowArea()
            helPopWindow?.setPopWindowConfig(activity, handler)

            popWindowData = PopWindowDate()
            popWindowData?.setPopWindowConfig(activity, handler)

            popWindowStatus = PopWindowStaus()
            popWindowStatus?.setPopWindowConfig(activity, handler)

            mDataList?.clear()
            // Cached records from the last unfiltered page 1 are copied into LeagueObj rows, so
            // the list shows content before the network answers.
            var days = LeagueDataDao.getInstance().queryAllRecord()
            if (null != days && days.size > 0) {
                val count = days.size
                for (i in 0..count - 1) {
                    val obj = LeagueObj()
                    obj.state = days[i].state
                    obj.area = days[i].area
                    obj.eventLogo = days[i].eventLogo
                    obj.eventName = days[i].eventName
                    obj.id = days[i].id
                    obj.matchEndDate = days[i].matchEndDate
                    obj.matchStartDate = days[i].matchStartDate
                    obj.num = days[i].num
                    obj.parea = days[i].parea
                    mDataList!!.add(obj)
                }
            }
            viewDelegate?.setAdapterDatas<LeagueObj>(mAdapter, mDataList)
            // With fewer cached rows than a page, load-more is ended at once: 12 cached rows end
            // it, while 30 leave it on.
            if (mDataList!!.size < pageSize) {
                mAdapter?.loadMoreComplete()
                mAdapter?.loadMoreEnd(true)
            }

            val layoutManager = viewDelegate?.getRecyclerView()!!.layoutManager
            itemCount = layoutManager.itemCount

            // The first request passes null for every filter, with pageNo at 1.
            viewDelegate?.bindRefreshListener()?.autoRefresh(500)
            FindHttpServer.leagueDataHttp(pageNo, pageSize, null, null, null, null, false)
        }

        // Banner request; the reply reaches getData as a FindAdvertismentResponseObj.
        advertimentObject.advertiseType = 5
        advertimentObject.advertiseState = 1
        FindHttpServer.getAdVertimentList(advertimentObject)
    }

    /**
     * Dispatches message codes: 10 fills the popup data, 11 to 13 drive the area popup, 21 to 23
     * the date popup, 31 and 33 the status popup, and 1 the banner. The selection codes only
     * change fields and popup highlights. The confirm codes 13, 23 and 33 update the header label
     * and fetch page 1.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            10 -> {
                // Province and city lists are parsed from bundled JSON files.
                // FindServer.currentShiList then narrows the cities per province.
                shengList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengother.json"), ShengObj::class.java)
                shiList = LKJsonUtil.jsonToArrayList(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj::class.java)

                // Province id -1 with no city list gives the initial city column before any
                // province is picked.
                var currentList = FindServer.currentShiList(-1,null)

                helPopWindow?.setListData(shengList, currentList)

                yearList = FindServer.getYearList()

                // Seeds the month list with the single "全部" entry, matching the state after year
                // "全部" is picked.
                var allMonth = DateObj()
                allMonth.id = -1
                allMonth.name = "全部"
                allMonth.isSelected = false
                monthList.add(allMonth)

                popWindowData?.setListData(yearList, monthList)

                statusList = FindServer.getStatusList()
                popWindowStatus?.setListData(statusList)
            }
            11 -> {//省
                // Marks only the picked province as selected by comparing ids, then reloads the
                // city column for that province.
                val model = msg.obj as ShengObj
                for (oba in shengList!!) {
                    oba.isSelected = model.id == oba.id
                }
                helPopWindow?.setProvinceUpdate()

                var currentList = FindServer.currentShiList(model.id, shiList)
                helPopWindow?.setCityListData(currentList)
                // Id -1 stands for no province. Both filters end up null, and the label falls back
                // to "全国" on confirm.
                if (model.id == -1.toLong()) {
                    parentId = null
                    areaOrParentStr = ""
                } else {
                    parentId = model.id
                    areaOrParentStr = model.name
                }
                // Any earlier city belonged to the previous province, so it is dropped.
                areaId = null
            }

            12 -> {//市
                val model = msg.obj as ShiObj
                helPopWindow?.setCityUpdate(model.id)
                // City id -2 clears areaId and restores the province label. parentId stays set, so
                // results still cover the chosen province.
                if (model.id == -2.toLong()) {
                    areaId = null
                    areaOrParentStr = shengList?.firstOrNull { it.id == parentId }?.name ?: ""
                } else {
                    areaId = model.id
                    areaOrParentStr = model.name
                }
            }
            13 -> {
                // Refetches from page 1 with the current filters. It also stops caching to
                // LeagueDataDao for the rest of this fragment's life.
                pageNo = 1
                // An empty label and "全国" both show "全国"; anything else shows the chosen province
                // or city name.
                if (areaOrParentStr == "全国") {
                    setAreaText("全国")
                } else if (areaOrParentStr == "") {
                    setAreaText("全国")
                } else {
                    setAreaText(areaOrParentStr)
                }
                tv_fll_area!!.setSelected(false)
                setAreaTriangle(false)

                isleaguedataDao = false
                FindHttpServer.leagueDataHttp(pageNo, pageSize, areaId, parentId, state, time, false)
            }
            21 -> {//年
                // Year "全部" clears the date filter. Any other year becomes the filter as it is,
                // until a month is confirmed.
                val model = msg.obj as DateObj
                for (oba in yearList!!) {
                    oba.isSelected = model.id == oba.id
                }
                popWindowData?.setYearUpdate()

                if (TextUtils.equals(model.name, "全部")) {
                    yearStr = "全部"
                    time = null
                } else {
                    yearStr = model.name
                    time = model.name
                }


                // A new year drops the month pick and rebuilds the month column: only "全部" for all
                // years, otherwise FindServer.getMonthList().
                monthSrt = null
                monthList.clear()
                if (yearStr == "全部") {
                    var allMonth = DateObj()
                    allMonth.id = -1
                    allMonth.name = "全部"
                    allMonth.isSelected = false
                    monthList.add(allMonth)
                } else {
                    monthList.addAll(FindServer.getMonthList())
                }
                popWindowData?.setMonthListData(monthList)
            }

            22 -> {//月
                val model = msg.obj as DateObj
                // model.id must be non-null here, or the !! throws.
                popWindowData?.setMonthUpdate(model.id!!)
                // Month "全部" falls back to filtering by year alone. Any other month is stored by
                // its name.
                if (TextUtils.equals(model.name, "全部")) {
                    monthSrt = "全部"
                    time = yearStr
                } else {
                    if (LKAppUtil.getInstance().isNumeric(model.name)) {
                        var month_s = model.name!!.toInt()
                        if (month_s < 10) "0" + month_s else month_s.toString()
                    }
                    monthSrt = model.name
                }
            }
            23 -> {
                pageNo = 1
                // A null, empty or "全部" year shows "全部" and clears both parts, which yields an
                // empty time below.
                if (TextUtils.isEmpty(yearStr)) {
                    setDataText("全部")
                    yearStr = ""
                    monthSrt = ""
                } else if (yearStr == "全部") {
                    setDataText("全部")
                    yearStr = ""
                    monthSrt = ""
                } else {
                    // A year without a month, such as "2019", shows "2019年"; adding month "3"
                    // shows "2019年3月".
                    if (TextUtils.isEmpty(monthSrt)) {
                        setDataText(yearStr + "年")
                        monthSrt = ""
                    } else if (monthSrt == "全部") {
                        setDataText(yearStr + "年")
                        monthSrt = ""
                    } else {
                        setDataText(yearStr + "年" + monthSrt + "月")
                    }

                }
                // Joins the parts with a dash. Year "2019" with month "3" gives "2019-3", a year
                // with no month gives "2019-", and no year gives "".
                if (TextUtils.isEmpty(yearStr) && TextUtils.isEmpty(monthSrt)) {
                    time = ""
                } else {
                    time = yearStr + "-" + monthSrt
                }

                tv_fll_data!!.setSelected(false)
                setDateTriangle(false)

                isleaguedataDao = false
                FindHttpServer.leagueDataHttp(pageNo, pageSize, areaId, parentId, state, time, false)
            }
            31 -> {//状态
                // Only the picked status is marked as selected, and id -1 removes the status
                // filter.
                val model = msg.obj as StatusObj
                for (oba in statusList!!) {
                    oba.isSelected = (model.id == oba.id)
                }
                popWindowStatus?.setStatusUpdate()

                statusStr = model.name
                state = if (model.id == -1) null else model.id
            }
            33 -> {
                pageNo = 1
                setStatusText(statusStr)
                tv_fll_status?.setSelected(false)
                setStatusTriangle(false)

                isleaguedataDao = false
                FindHttpServer.leagueDataHttp(pageNo, pageSize, areaId, parentId, state, time, false)
            }
            1 -> {
                // Keeps the response for banner clicks and passes on only entries with a non-empty
                // logo; an empty result brings back the placeholder image.
                advertimentResponseObj = msg.obj as FindAdvertismentResponseObj
                var list = ArrayList<String>()
                val size = advertimentResponseObj!!.data.size
                for (i in 0..size - 1) {
                    if (!TextUtils.isEmpty(advertimentResponseObj!!.data[i].advertiseLogo)) {
                        list.add(advertimentResponseObj!!.data[i].advertiseLogo)
                    }
                }
                setServiceAdvtermentList(list)
            }
            else -> {

            }
        }
    }

    /**
     * Wires listeners to the adapters and views built in initData. Because the calls are
     * null-checked, the adapter listeners are skipped without error if initData has not run yet.
     */
    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)
        gridViewAdapter?.setOnItemClickListener(this)
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is turned off while page 1 is refetched with the current filters.
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                FindHttpServer.leagueDataHttp(pageNo, pageSize, areaId, parentId, state, time, false)
            }
        })
        viewDelegate?.bindLoadMore(mAdapter, this)
        // Turns load-more off when the loaded rows do not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()

        // Each header cell opens its popup below the header and marks its label and arrow as
        // selected. The matching confirm message clears them.
        ll_fll_area?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAreaTriangle(true)
                tv_fll_area!!.setSelected(true)
                helPopWindow?.showPopupWindow(layout_fll_header)
                MobclickAgent.onEvent(activity, "back_region_onclick")
            }
        })

        ll_fll_data?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setDateTriangle(true)
                tv_fll_data!!.setSelected(true)
                popWindowData?.showPopupWindow(layout_fll_header)
                MobclickAgent.onEvent(activity, "back_dataTime_onclick")
            }
        })

        ll_fll_status?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setStatusTriangle(true)
                tv_fll_status?.setSelected(true)
                popWindowStatus?.showPopupWindow(layout_fll_header)
                MobclickAgent.onEvent(activity, "back_status_onclick")
            }
        })

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.getRecyclerView()!!.smoothScrollToPosition(0)
            }
        }, R.id.iv_findgameslide_top)

        viewDelegate?.getRecyclerView()!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Shows the top button once the first fully visible row is past itemCount, and hides
            // it otherwise. With itemCount 30, position 31 shows it and 10 hides it; position 0 or
            // -1 leaves it as it is.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView?.let {
                    val layoutManager = it.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition > 0) {
                        if (itemCount!! < firstVisibleItemPosition) {
                            viewDelegate?.setSildeTop(true)
                        } else {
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

    override fun getDelegateClass(): Class<LeagueFragmentDelegate> {
        return LeagueFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }

    /**
     * 按钮点击监听  gridViewAdapter 和 mAdapter 使用同一点击监听
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Menu taps require login. Without it, the login screen opens and nothing else runs.
        if (adapter == gridViewAdapter) {// 快捷导航按钮点击
            if (!UserInfoManageUtil.isLogin()) {//未登录
                startActivity(RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.activity.PhoneLoginActivity"))
                return
            }

            // iconType picks the target screen and the analytics event. Types 3 and 7 open the
            // same VIP screen and pass memberType when phone user info exists; unlisted types do
            // nothing.
            val dao = adapter?.getItem(position) as ShortCutKeySetObj
            when (dao.iconType) {
                1 -> {//门票预约
                    startActivity(RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.services.activity.VenueReservationActivity"))
                    MobclickAgent.onEvent(activity, "147_menu_admissionTicket_onClick")
                }

                2 -> {//记分历史
                    startActivity(RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.services.activity.ScoringHistoryActivity"))
                    MobclickAgent.onEvent(activity, "148_menu_myScore_onClick")
                }

                3 -> {//会员中心
                    var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.VipCenterActivity")
                    if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                        var obj = UserInfoManageUtil.getPhoneUserInfo()
                        intent.putExtra("memberType", obj.memberType)
                    }
                    startActivity(intent)
                    MobclickAgent.onEvent(activity, "149_menu_vipCentre_onClick")
                }

                4 -> {//我的积分
                    startActivity(RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.MineMyPointsActivity"))
                    MobclickAgent.onEvent(activity, "150_menu_integral_onClick")
                }

                5 -> {//我的优惠券
                    startActivity(RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.MineCouponActivity"))
                    MobclickAgent.onEvent(activity, "151_menu_coupon_onClick")
                }

                6 -> {//我的订单
                    startActivity(RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.MineOrderActivity"))
                    MobclickAgent.onEvent(activity, "152_menu_order_onClick")
                }
                7 -> {//会员充值
                    var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.VipCenterActivity")
                    if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                        var obj = UserInfoManageUtil.getPhoneUserInfo()
                        intent.putExtra("memberType", obj.memberType)
                    }
                    startActivity(intent)
                    MobclickAgent.onEvent(activity, "153_menu_member_recharge_onClick")
                }
            }


        } else if (adapter == mAdapter) {// 联赛主页

            // League rows open a web detail page whose base URL depends on state: 1 uses
            // preLeagueH5DetailUrl, 2 uses applyLeagueH5DetailUrl, and 3 to 5 use
            // leagueH5DetailUrl, each followed by the id. When phone user info exists, "&userId="
            // and the user id are appended.
            val mObj = mDataList!!.get(position)

            val intent = Intent()
            intent.setClass(activity, FindWebDetailActivity::class.java)
            intent.putExtra("INTENT_KEY_WEB_TITLE", "联赛详情")
            when (mObj.state) {
                1 -> {
                    if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                        webUrl = FindApi.preLeagueH5DetailUrl + mObj.id + "&userId=" + UserInfoManageUtil.getUserId()
                    } else {
                        webUrl = FindApi.preLeagueH5DetailUrl + mObj.id
                    }
                }
                2 -> {
                    if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                        webUrl = FindApi.applyLeagueH5DetailUrl + mObj.id + "&userId=" + UserInfoManageUtil.getUserId()
                    } else {
                        webUrl = FindApi.applyLeagueH5DetailUrl + mObj.id
                    }
                }
                5, 3, 4 -> {
                    if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                        webUrl = FindApi.leagueH5DetailUrl + mObj.id + "&userId=" + UserInfoManageUtil.getUserId()
                    } else {
                        webUrl = FindApi.leagueH5DetailUrl + mObj.id
                    }
                }
            }
            intent.putExtra("INTENT_KEY_WEB_URL", webUrl)
            intent.putExtra("shareTitle", mObj.eventName)
            startActivity(intent)
        }
    }

    /**
     * A list shorter than one page ends load-more. Otherwise the next page is requested with the
     * current filters and getData appends it; for example, 30 rows lead to a request for page 2.
     */
    override fun onLoadMoreRequested() {
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            FindHttpServer.leagueDataHttp(pageNo, pageSize, areaId, parentId, state, time, false)
        }
    }

    /**
     * Every response first stops the refresh spinner and is then routed by type: league pages,
     * banner data or menu shortcuts.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()

        if (obj is LeagueResponseObj) {
            // Null data leaves the list and the paging state unchanged.
            if (obj.data == null) {
                return
            }

            val page = obj.data as BasePagingEntityObj<LeagueObj>
            // Only unfiltered, non-empty first pages replace the cache; an empty page keeps the
            // old cached rows.
            if (isleaguedataDao == true) {
                if (pageNo == 1) {
                    if (page.records != null && page.records.size > 0) {
                        LeagueDataDao.getInstance().deleteRecordAll()
                        val count = page.records.size
                        for (i in 0..count - 1) {
                            LeagueDataDao.getInstance().insertOrUpdate(page.records[i])
                        }
                    }
                }
            }

            // Page 1 replaces the rows and re-reads itemCount, and a short page ends load-more.
            if (pageNo == 1) {
                mDataList?.clear()
                if (page.records != null) {
                    mDataList!!.addAll(page.records)
                }

                viewDelegate?.setAdapterDatas<LeagueObj>(mAdapter, mDataList)

                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }

                val layoutManager = viewDelegate?.getRecyclerView()!!.layoutManager
                itemCount = layoutManager.itemCount
            } else {
                // Later pages are checked against the server total before appending. With a total
                // of 45 and 30 rows shown, the 15 new rows are appended; on the next request, with
                // 45 shown, load-more ends and nothing is added.
                val currentSize = mAdapter?.data?.size!!
                if (currentSize >= page.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if (page.records != null) {
                        mDataList!!.addAll(page.records)
                    }
                    mAdapter?.setNewData(mDataList)

                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete()
                }
            }
        } else if (obj is FindAdvertismentResponseObj) {//广告图
            // Banner data is passed to message 1 and the placeholder is hidden. Message 1 shows
            // the placeholder again if no entry has a logo.
            if (obj.data != null) {
                val message = Message()
                message.what = 1
                message.obj = obj
                handler.sendMessage(message)

                (viewDelegate?.getView(R.id.baner_imageView) as ImageView?)!!.visibility = View.GONE
            } else {
                (viewDelegate?.getView(R.id.baner_imageView) as ImageView?)!!.visibility = View.VISIBLE
            }
        } else if (obj is ShortCutKeySetResponseObj) {
            if (obj.data != null) {
                // Shortcut items are appended to menuList, which is rebound even when data is
                // null.
                menuList?.addAll(obj.data)
            }
            viewDelegate?.setMenuGridViewAdapter(gridViewAdapter, menuList)
        }
    }

    /**
     * Server-side error: stops the spinner and shows the server message. A failed load-more also
     * steps pageNo back, so a retry asks for the same page.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // Only a failed load-more decrements pageNo; a failed page 1 or refresh keeps it at 1.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }

        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * Transport failure: the same rollback as getBadCode, but with no toast.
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
     * Empty text is ignored, so the label keeps its previous value; setDataText and setStatusText
     * behave the same way.
     */
    private fun setAreaText(areaStr: String?) {
        if (!TextUtils.isEmpty(areaStr)) {
            tv_fll_area?.setText(areaStr)
        }
    }

    private fun setDataText(timeStr: String?) {
        if (!TextUtils.isEmpty(timeStr)) {
            tv_fll_data?.setText(timeStr)
        }
    }

    private fun setStatusText(statusStr: String?) {
        if (!TextUtils.isEmpty(statusStr)) {
            tv_fll_status?.setText(statusStr)
        }
    }

    /**
     * Marks the arrow ImageView as selected while its popup is open; setDateTriangle and
     * setStatusTriangle do the same for their cells.
     */
    private fun setAreaTriangle(select: Boolean) {
        iv_fll_area!!.setSelected(select)
    }

    private fun setDateTriangle(select: Boolean) {
        iv_fll_data?.setSelected(select)
    }

    private fun setStatusTriangle(select: Boolean) {
        iv_fll_status?.setSelected(select)
    }

    /**
     * 设置广告相关
     */
    private fun setServiceAdvtermentList(mList: ArrayList<String>) {
        // With no logo URLs the placeholder image is shown. Otherwise the banner is sized from its
        // current width and height and filled with the URLs.
        val size = mList.size
        if (size == 0) {
            (viewDelegate?.getView(R.id.baner_imageView) as ImageView?)!!.visibility = View.VISIBLE
        } else {
            (viewDelegate?.getView(R.id.baner_imageView) as ImageView?)!!.visibility = View.GONE

            viewDelegate?.setViewpagerBanner()?.initWHPercentage(viewDelegate?.setViewpagerBanner()?.width!!,
                    viewDelegate?.setViewpagerBanner()?.height!!, R.drawable.icon_default_recycler)
            viewDelegate?.setViewpagerBanner()?.initImgData(mList, object : ImgBannerView.ImgBannerClickInter {
                override fun bannerClickListener(url: String, pos: Int) {
                    // Banner positions count only entries with a logo, so the index is mapped back
                    // through the same filter. For logos "", "a" and "b", banner 1 maps to data
                    // index 2.
                    val pos = advertimentResponseObj!!.data.indices.filter { !TextUtils.isEmpty(advertimentResponseObj!!.data[it].advertiseLogo) }[pos]
                    if (!TextUtils.isEmpty(advertimentResponseObj!!.data[pos].advertiseLink)) {
                        val url = advertimentResponseObj!!.data[pos].advertiseLink
                        var intent: Intent? = null
                        // A link containing "activity" opens the push detail screen with
                        // "?userId=" and the client id appended. Other links open the web detail
                        // screen unchanged.
                        val activityIdx = url.indexOf("activity")
                        if (activityIdx != -1) {//跳转活动
                            intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.activity.WebPushDetailActivity")
                            intent?.putExtra("INTENT_KEY_WEB_URL", url + "?userId=" + UserInfoManageUtil.getPhoneUserInfo()?.client?.id)
                        } else {//跳转web
                            intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.MineWebDetailActivity")
                            intent?.putExtra("INTENT_KEY_WEB_URL", url)
                        }
                        // The advertiser name becomes the page title when it is non-empty.
                        if (!TextUtils.isEmpty(advertimentResponseObj!!.data[pos].advertiser) && null != intent) {
                            intent.putExtra("INTENT_KEY_WEB_TITLE", advertimentResponseObj!!.data[pos].advertiser)
                        }
                        intent?.putExtra("INTENT_KEY_IsSHOW", false)
                        startActivity(intent)
                    }
                }
            })
            // Both indicator arguments use the dp_2 dimension.
            viewDelegate?.setViewpagerBanner()?.initIndicatorView(activity.resources.getDimensionPixelSize(R.dimen.dp_2),
                    activity.resources.getDimensionPixelSize(R.dimen.dp_2))
        }
    }
}
