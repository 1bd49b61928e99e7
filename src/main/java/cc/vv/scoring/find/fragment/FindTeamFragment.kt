/*
 * Shows a paged list of teams that can be filtered by province, city and a status value, and opens
 * a team detail screen for any row. Every list load goes through FindHttpServer.getFindAllTema
 * with the current pageNo, pageSize, type, areaId and parentId fields, and results come back in
 * getData. getBadCode and onHttpFailure undo a failed load-more page. The area and status pop-up
 * windows receive the fragment's handler and report choices as messages to onHandleMsg, which
 * updates those shared filter fields and, for a new selection, restarts from page 1. Rows are
 * later replaced or removed either by event-bus FragmentCornerMarkerObj events or by the detail
 * screen's result in onActivityResult.
 */
package cc.vv.scoring.find.fragment

import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.FragmentCornerMarkerObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.FindTeamRecyclerViewAdapter
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.FineTeamFragmentDelegate
import cc.vv.scoring.find.module.bean.StatusObj
import cc.vv.scoring.find.module.res.FindTeamResponseObj
import cc.vv.scoring.find.server.FindHttpServer
import cc.vv.scoring.find.server.FindServer
import cc.vv.scoring.find.view.PopOtherWindowSort
import cc.vv.scoring.find.view.PopWindowArea

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own row click and load-more listener. The adapter, pop-ups and header views are
 * created in initData and stay null until then, so the ?. calls on them elsewhere do nothing
 * before that.
 */
class FindTeamFragment : BaseFragmentMVP<FineTeamFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * One-based page index: refresh and every filter change reset it to 1, load-more increments
     * it, and a failed load-more decrements it again.
     */
    private var pageNo = 1
    /**
     * Used both as the request page size and as the threshold for deciding that no further page
     * exists, so a first page with fewer than 30 rows ends load-more.
     */
    private val pageSize = 30
    private var mAdapter: FindTeamRecyclerViewAdapter? = null
    private var mRefreshLayout: RefreshLayout? = null
    private var layout_fll_header: LinearLayout? = null
    private var ll_fll_area: RelativeLayout? = null
    private var ll_fll_position: RelativeLayout? = null
    private var tv_fll_location: TextView? = null
    private var iv_fll_location: ImageView? = null
    private var iv_fll_position: ImageView? = null
    private var tv_fll_position: TextView? = null
    //列表数据
    private var mDataList: ArrayList<BaseTeamListResponseObj>? = null
    //行政区：专门数据列表和选择列表
    private var shengList: ArrayList<ShengObj>? = null
    private var shiList: ArrayList<ShiObj>? = null
    private var helPopWindow: PopWindowArea? = null
    //排序是专门数据列表和选择列表
    private var statusList: ArrayList<StatusObj> = arrayListOf()
    private var popWindowSort: PopOtherWindowSort? = null
    //参数
    private var areaShengStr = ""//省名称
    private var areaCityStr = ""//城市名称
    /**
     * Name of the chosen status shown in the sort header; state below holds its id, or null when
     * the entry with id -1 is chosen.
     */
    private var statusStr: String? = ""//状态名称
    private var state: Int? = null//状态
    //type-接口的状态参数
    private var type: Int? = 65535
    //area代表城市Id
    private var areaId: Int? = 0
    //parent所属省份id
    private var parentId: Int? = 0
    //用来记录列表的条目数
    private var itemCount: Int? = null

    override fun getDelegateClass(): Class<FineTeamFragmentDelegate> {
        return FineTeamFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }

    /**
     * Opens the detail activity through the router with the row object, the FIND marker and the
     * row position as a string. Request code 107 is checked again in onActivityResult, which
     * parses that position back to find the row.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //进入队伍详情页面
        val obj = adapter?.getItem(position) as BaseTeamListResponseObj
            val routerIntent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.MineTeamDetailsActivity")
            routerIntent.putExtra("date", obj)
        routerIntent.putExtra("dateType", "FIND")
        routerIntent.putExtra("position", position.toString())
        startActivityForResult(routerIntent, 107)


    }

    /**
     * Decides from the current list size whether another page can exist. Example: with 12 rows
     * loaded, 12 < 30 so load-more is closed at once; with 60 rows the next page number is
     * requested and its rows are appended in getData.
     */
    override fun onLoadMoreRequested() {
        if (mDataList!!.size < pageSize) {
            mAdapter?.run {
                loadMoreComplete()
                loadMoreEnd(true)
            }
        } else {
            pageNo++
            FindHttpServer.getFindAllTema(pageNo, pageSize, type!!, areaId, parentId, "", false)
        }
    }

    /**
     * The refresh spinner is finished for any response. On page 1 the list is replaced and
     * load-more ends when fewer than pageSize rows arrived; on later pages the response is
     * appended unless the adapter already holds the server's total.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        when (obj) {
            is FindTeamResponseObj -> {
                val obj = obj as FindTeamResponseObj
                if (obj.data == null) return
                if (1 == pageNo) {
                    mDataList?.clear()
                    if (obj.data?.records != null) mDataList!!.addAll(obj.data?.records!!)
                    viewDelegate?.setAdapterData(mAdapter, mDataList)
                    if (mDataList!!.size < pageSize) {
                        mAdapter?.run {
                            //没有更多数据
                            loadMoreComplete()
                            loadMoreEnd(true)
                        }
                    }
                    // Records the row count after the first page so the scroll listener can
                    // compare the first visible position against it.
                    val rview = viewDelegate?.getRecyclerView()!!
                    //用来记录列表的条目数
                    itemCount = rview.layoutManager.itemCount
                } else {
                    // The check uses the size before appending. Example: total 75 with 30 rows
                    // shown, page 2 gives 60 rows and page 3 gives 75. The next page then finds 75
                    // >= 75, so it only ends load-more and its records are not added.
                    val totalNum = mAdapter?.getData()?.size
                    if (totalNum!! >= obj.data?.total!!) {
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {
                        if (obj.data?.records != null) mDataList!!.addAll(obj.data?.records!!)
                        mAdapter?.setNewData(mDataList)
                        mAdapter?.disableLoadMoreIfNotFullPage()
                        mAdapter?.loadMoreComplete()
                    }

                }
            }
        }
    }

    /**
     * When the failed request was a load-more page (pageNo above 1 while the adapter is loading),
     * the page number is stepped back so the next load-more asks for the same page again, and the
     * adapter shows its failed state. The server's status message is then shown as a toast.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj!!.statusMessage)
    }

    /**
     * Same rollback as getBadCode for a network failure, without a toast.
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
     * Branches 11, 12 and 31 change a filter and reload page 1. Branches 13 and 33 only restore
     * header text and arrow state. Branch 10 is the setup message sent by initData.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)

        when (msg?.what) {
            11 -> {
                val obj = msg?.obj as ShengObj
                // Only the province whose id matches the chosen one stays selected; every other
                // province is deselected.
                shengList!!.forEachIndexed { position, bean ->
                    bean.isSelected = (bean.id == obj.id)
                }
                helPopWindow?.setProvinceUpdate()
                areaShengStr = obj.name
                // The city list shown next comes from FindServer.currentShiList for the chosen
                // province id and the full city list loaded in branch 10.
                val cityList = FindServer.currentShiList(obj.id, shiList)
                helPopWindow?.setCityListData(cityList)
                // A province id of -1 clears the province filter (parentId 0). In both cases any
                // earlier city choice is dropped by setting areaId to null.
                if (obj.id != -1L) {
                    parentId = obj.id.toInt()
                    areaId = null
                } else {
                    parentId = 0
                    areaId = null
                }
                // The filtered list is fetched again from page 1.
                pageNo = 1
                FindHttpServer.getFindAllTema(pageNo, pageSize, type!!, areaId, parentId, "", true)
            }
            12 -> {
                val obj = msg?.obj as ShiObj
                helPopWindow?.setCityUpdate(obj.id)
                areaCityStr = obj.name
                // A city id of -2 is sent as area 0; any other city id becomes areaId, while
                // parentId keeps the province chosen before.
                areaId = if (obj.id == -2L) 0 else obj.id.toInt()
                pageNo = 1
                FindHttpServer.getFindAllTema(pageNo, pageSize, type!!, areaId, parentId, "", true)
            }
            // Resets pageNo and the header but sends no request. With the 全国 province both area
            // ids become null, so later refresh and load-more requests carry no area. With the 全部
            // city the province name is shown and areaId is cleared.
            13 -> {
                pageNo = 1
                if ("全国" == areaShengStr) {
                    setAreaText("全国")
                    parentId = null
                    areaId = null
                } else {
                    if ("全部" == areaCityStr) {
                        setAreaText(areaShengStr)
                        areaId = null
                    } else {
                        setAreaText(areaCityStr)
                    }
                }
                tv_fll_location?.isSelected = false
                setAreaTriangle(false)
            }
            31 -> {
                val obj = msg?.obj as StatusObj
                // Selection is decided by id comparison, so only the chosen status stays selected.
                statusList.forEachIndexed { index, bean -> bean.isSelected = (obj.id == statusList!![index].id) }
                pageNo = 1
                popWindowSort?.setStatusUpdate()
                statusStr = obj.name
                // Example: a status with id 3 gives state 3 and type 3. The entry with id -1 gives
                // state null, and type falls back to 65535, the same value type starts with.
                state = if (obj.id != -1) {
                    obj.id
                } else {
                    null
                }
                type = state ?: 65535
                setStatusText(statusStr)
                setStatusTriangle(false)
                FindHttpServer.getFindAllTema(pageNo, pageSize, type!!, areaId, parentId, "", true)
            }
            // Restores the sort header text to the last chosen status and clears its selected look
            // without reloading.
            33 -> {
                tv_fll_position?.isSelected = false
                setStatusText(statusStr)
                setStatusTriangle(false)
            }
            // Loads the province and city lists from the JSON assets and the status list from
            // FindServer, then hands them to the pop-ups. initData posts this message through the
            // handler instead of handling it inline, so it runs after initData has created both
            // pop-ups.
            10 -> {
                //进行城市列表的配置
                val shengJsonStr = JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengother.json")//省份json字符串
                shengList = LKJsonUtil.jsonToArrayList(shengJsonStr, ShengObj::class.java)
                val shiJsonStr = JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json")//城市json字符串
                shiList = LKJsonUtil.jsonToArrayList(shiJsonStr, ShiObj::class.java)
                // The first city list is built for id -1 with no source list.
                val cityList = FindServer.currentShiList(-1L, null)//市集合
                helPopWindow?.setListData(shengList, cityList)
                //进行排序和积分的状态列表的配置
                statusList = FindServer.getSortStatusObj()
                popWindowSort?.setListData(statusList)
            }
        }
    }

    /**
     * Null or empty text is ignored and the previous label stays; setStatusText follows the same
     * rule.
     */
    fun setAreaText(areaStr: String?) {
        if (!TextUtils.isEmpty(areaStr)) {
            tv_fll_location?.text = areaStr
        }
    }

    /**
     * The arrow image is selected when the area header is clicked and deselected by message 13.
     */
    fun setAreaTriangle(select: Boolean) {
        iv_fll_location?.isSelected = select
    }

    fun setStatusText(statusStr: String?) {
        if (!TextUtils.isEmpty(statusStr)) {
            tv_fll_position?.text = statusStr
        }
    }

    fun setStatusTriangle(select: Boolean) {
        iv_fll_position?.isSelected = select
    }

    /**
     * The body runs only while mAdapter is null, so the adapter, pop-ups and first request are
     * created once even if initData is called again. The first request passes area and province 0
     * with the default type.
     */
    override fun initData() {
        if (mAdapter == null) {
            handler.sendEmptyMessage(10)
            //初始化适配器
            mDataList = ArrayList<BaseTeamListResponseObj>()
            mDataList?.clear()
            mAdapter = FindTeamRecyclerViewAdapter(R.layout.find_team_item_layout)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()

            //行政区的初始化
            layout_fll_header = viewDelegate?.getView(R.id.layout_fll_header) as LinearLayout?
            ll_fll_area = viewDelegate?.getView(R.id.ll_fll_area) as RelativeLayout?
            ll_fll_position = viewDelegate?.getView(R.id.ll_fll_position) as RelativeLayout?
            tv_fll_location = viewDelegate?.getView(R.id.tv_fll_location) as TextView?
            iv_fll_location = viewDelegate?.getView(R.id.iv_fll_location) as ImageView?
            iv_fll_position = viewDelegate?.getView(R.id.iv_fll_position) as ImageView?
            tv_fll_position = viewDelegate?.getView(R.id.tv_fll_position) as TextView?
            helPopWindow = PopWindowArea()
            helPopWindow?.setPopWindowConfig(activity, handler)

            //积分状态的是设置
            popWindowSort = PopOtherWindowSort()
            popWindowSort?.setPopWindowConfig(activity, handler)
            //网络请求的初始化
            FindHttpServer.getFindAllTema(pageNo, pageSize, type!!, 0, 0, "", true)
        }
    }

    /**
     * Wires the row click, pull-to-refresh, load-more, both header pop-ups and the back-to-top
     * button to the objects made in initData.
     */
    override fun bindEvenListener() {
        //点击事件
        mAdapter?.onItemClickListener = this
        //刷新
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.let {
            // Load-more is turned off before page 1 is reloaded with the current filter fields.
            it.setOnRefreshListener {
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                FindHttpServer.getFindAllTema(pageNo, pageSize, type!!, areaId, parentId, "", false)
            }
        }
        //加载更多
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
        //行政区
        ll_fll_area?.setOnClickListener {
            setAreaTriangle(true)
            tv_fll_location?.isSelected = true
            helPopWindow?.showPopupWindow(layout_fll_header)
            MobclickAgent.onEvent(activity, "25_region_onclick")
        }
        //排序
        ll_fll_position?.setOnClickListener {
            //积分排行点击
            MobclickAgent.onEvent(activity, "26_integral_onclick")
            setStatusTriangle(true)
            tv_fll_position?.isSelected = true
            popWindowSort?.showPopupWindow(layout_fll_header)
        }
        //回到顶部
        viewDelegate?.setOnClickListener(View.OnClickListener { viewDelegate?.getRecyclerView()!!.smoothScrollToPosition(0) }, R.id.iv_teamslide_top)
        // Shows the back-to-top button when the first fully visible row lies beyond itemCount, the
        // count recorded after the first page, and hides it otherwise. Position 0 or -1 (no fully
        // visible row) leaves the button unchanged. Example: with itemCount 30, row 45 shows the
        // button and row 10 hides it.
        viewDelegate?.getRecyclerView()!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView?.let {
                    val lm = it.layoutManager as LinearLayoutManager
                    //第一个完全可见条目的位置
                    val firstItemPosition = lm.findFirstCompletelyVisibleItemPosition()
                    if (firstItemPosition > 0) {
                        if (itemCount!! < firstItemPosition) {
                            //展示上滑按钮
                            viewDelegate?.setSildeTop(true)
                        } else {
                            //隐藏上滑按钮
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

    /* -------------------------------------------- ItemView的更新----------------------------------- */
    //用event总线进行ItemView的更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setUpData(marke: FragmentCornerMarkerObj) {
        // Type 1 replaces every row with the matching id by the event's object. Type 2 removes the
        // first matching row. Events without a positionId are ignored.
        if (marke.positionId != null && marke.type == 1) {
            for (index in 0 until mDataList!!.size) {
                if (mDataList!![index].id == marke.positionId) {
                    //替换新的数据
                    mDataList?.set(index, marke.objdata)
                    // There is no break here, so every row with a matching id is replaced.
                    mAdapter?.notifyItemChanged(index)
                }
            }
        } else if (marke.positionId != null && marke.type == 2) {
            //删除时更新
            for (index in 0 until mDataList!!.size) {
                if (mDataList!![index].id == marke.positionId) {
                    //删除该条数据
                    mDataList?.removeAt(index)
                    mAdapter?.notifyItemRemoved(index)
                    // The break is required because the index range was fixed before removeAt
                    // shortened the list, so continuing would read past its end.
                    break
                }
            }
        }
    }

    /**
     * Page end and page start are reported under the same page name, so analytics can pair each
     * onResume with its onPause.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("数据-球队列表")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("数据-球队列表")
        Log.d("teamlist", "resume.size" + mDataList!!.size)
    }

    /* ------------------------------------- 详情页返回的回调--------------------------------- */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 107 comes from onItemClick. Result 107 replaces the row at the returned
        // position with the entityObj extra; result 109 removes that row. The position is the
        // string written in onItemClick, parsed back to an index.
        super.onActivityResult(requestCode, resultCode, data)
        //接受返回的数据进行刷新队伍列表
        if (resultCode == 107 && requestCode == 107 && data != null) {
            Log.d("teamlistposition", "posy+" + Integer.parseInt(data?.getStringExtra("position")))
            if (mDataList != null) {
                //刷新展示数据
                mDataList?.set(Integer.parseInt(data?.getStringExtra("position")), data?.getSerializableExtra("entityObj") as BaseTeamListResponseObj)
            }
            if (mAdapter != null) {
                mAdapter?.notifyItemChanged(Integer.parseInt(data?.getStringExtra("position")))
            }

            //移除该条数据
        } else if (requestCode == 107 && resultCode == 109 && data != null) {

            if (mDataList != null) {
                //刷新展示数据
                mDataList?.removeAt(Integer.parseInt(data?.getStringExtra("position")))
            }
            if (mAdapter != null) {
                mAdapter?.notifyItemRemoved(Integer.parseInt(data?.getStringExtra("position")))
            }
        }
    }


}
