/*
 * Shows a paged, filterable list of players in a RecyclerView, with a header of four filters
 * (area, position, height, sort) that each open a popup window. The popups are handed this
 * fragment's handler and their choices come back as Message codes. onHandleMsg writes each choice
 * into the shared request object postObj, resets paging to page 1 and calls FindHttpServer again.
 * Responses reach getData, which replaces the list on page 1 and otherwise appends after a
 * one-second delay guarded by listGen; getBadCode and onHttpFailure undo the page bump of a failed
 * load-more. bindEvenListener reaches the adapter and header views that initData sets up through
 * null-safe calls, so its listeners only attach if initData has already run.
 */
package cc.vv.scoring.find.fragment

import android.content.Intent
import android.os.Bundle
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
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PCChose.JsonFileReader
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.activity.FindWebDetailActivity
import cc.vv.scoring.find.adapter.FragmentTeamPersionAdapter
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.FineTeamPersionFragmentDelegate
import cc.vv.scoring.find.module.bean.HeightObj
import cc.vv.scoring.find.module.bean.PlayLocationObj
import cc.vv.scoring.find.module.bean.SortObj
import cc.vv.scoring.find.module.req.FindTeamPersionRequestObj
import cc.vv.scoring.find.server.FindHttpServer
import cc.vv.scoring.find.server.FindServer
import cc.vv.scoring.find.view.PopWindowArea
import cc.vv.scoring.find.view.PopWindowHeight
import cc.vv.scoring.find.view.PopWindowLocation
import cc.vv.scoring.find.view.PopWindowSort
import cc.vv.scoring.mine.module.res.FindTeamPersionListResponseObj
import cc.vv.scoring.mine.module.res.FindTeamPersionResponseObj

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

/**
 * Serves as its own adapter item-click and load-more listener; handler and viewDelegate are used
 * here without being declared in this class.
 */
class FindTeamPersionFragment : BaseFragmentMVP<FineTeamPersionFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The one list the adapter is given; every first page is cleared into it and later pages are
     * appended to it, and its size decides whether load-more continues.
     */
    private var mDataList: ArrayList<FindTeamPersionListResponseObj>? = null
    private var mAdapter: FragmentTeamPersionAdapter? = null
    /**
     * Page being requested: refresh and every filter change set it to 1, onLoadMoreRequested
     * increments it, and a failed load-more decrements it; getData uses the value 1 to choose
     * between replacing and appending.
     */
    private var pageNo = 1
    /**
     * A first page with fewer rows than this ends load-more at once; for example, 12 rows gives 12
     * < 30, so loadMoreEnd(true) is called.
     */
    private val pageSize = 30
    /**
     * A single request object is reused for every call, so filters accumulate: choosing a height
     * keeps the area and position chosen earlier.
     */
    private var postObj: FindTeamPersionRequestObj? = null
    private var mRefreshLayout: RefreshLayout? = null
    //头布局
    private var layout_fll_header: LinearLayout? = null
    //区域
    private var ll_fll_area: RelativeLayout? = null
    private var tv_fll_location: TextView? = null
    private var iv_fll_location: ImageView? = null
    //位置
    private var ll_fll_position: RelativeLayout? = null
    private var tv_fll_position: TextView? = null
    private var iv_fll_position: ImageView? = null
    //身高
    private var ll_fll_height: RelativeLayout? = null
    private var tv_fll_height: TextView? = null
    private var iv_fll_height: ImageView? = null
    //排序
    private var ll_fll_sort: RelativeLayout? = null
    private var tv_fll_sort: TextView? = null
    private var iv_fll_sort: ImageView? = null

    //PopupWindow
    //区域
    private var helPopWindow: PopWindowArea? = null
    private var shengList: ArrayList<ShengObj>? = null
    private var shiList: ArrayList<ShiObj>? = null
    /**
     * Names of the last province and city picked; only branch 13 reads them, to choose the area
     * label.
     */
    private var areaShengStr = ""
    private var areaCityStr = ""

    //位置
    private var playLocationObj: ArrayList<PlayLocationObj>? = null
    private var popWindowlocation: PopWindowLocation? = null

    //身高
    private var statusStr = ""
    private var popWindowHeight: PopWindowHeight? = null
    private var heightObjList = ArrayList<HeightObj>()

    //排序
    private var popWindowSort: PopWindowSort? = null
    private var sortObjList = ArrayList<SortObj>()

    /**
     * Last chosen code for each popup, starting at 65535. Each value is passed with !! to that
     * popup's setPopWindowConfig whenever it opens, and is copied into postObj when a choice
     * arrives.
     */
    private var playtype: Int? =65535
    private var heighttype: Int? =65535
    private var sorttype: Int? =65535
    /**
     * Makes the delayed scrollToPosition(1) after a first page happen at most once for this
     * fragment instance.
     */
    private var isOneInto=false
    /**
     * Layout manager item count captured after each first-page load; the scroll listener compares
     * it against the first fully visible position. It stays null until a first page arrives.
     */
    private var itemCount:Int?=null
    /**
     * Increased on every first-page response. A delayed append captures this value and gives up if
     * it has changed, so a page queued before a refresh or filter change is not added to the new
     * list.
     */
    private var listGen = 0

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
    }

    /**
     * The body runs only while mAdapter is still null, so the adapter, views and first request are
     * set up once.
     */
    override fun initData() {
        if (mAdapter == null) {
            // sendEmptyMessage only queues code 10, so helPopWindow, created further down, should
            // already exist when branch 10 calls setListData on it, provided the handler runs on
            // this thread.
            postObj = FindTeamPersionRequestObj()
            //加载筛选弹窗数据
            handler.sendEmptyMessage(10)


            mDataList = ArrayList<FindTeamPersionListResponseObj>()
            mDataList?.clear()

            mAdapter = FragmentTeamPersionAdapter(R.layout.find_fragment_persion_item)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.loadMoreView = BTLoadMoreView()
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()

            //=================================PopWinow==============================
            //头布局
            layout_fll_header = viewDelegate?.getView(R.id.layout_fll_header) as LinearLayout?
            //区域
            ll_fll_area = viewDelegate?.getView(R.id.ll_fll_area) as RelativeLayout?
            tv_fll_location = viewDelegate?.getView(R.id.tv_fll_location) as TextView?
            iv_fll_location = viewDelegate?.getView(R.id.iv_fll_location) as ImageView?
            //位置
            ll_fll_position = viewDelegate?.getView(R.id.ll_fll_position) as RelativeLayout?
            tv_fll_position = viewDelegate?.getView(R.id.tv_fll_position) as TextView?
            iv_fll_position = viewDelegate?.getView(R.id.iv_fll_position) as ImageView?
            //身高
            ll_fll_height = viewDelegate?.getView(R.id.ll_fll_height) as RelativeLayout?
            tv_fll_height = viewDelegate?.getView(R.id.tv_fll_height) as TextView?
            iv_fll_height = viewDelegate?.getView(R.id.iv_fll_height) as ImageView?
            //排序
            ll_fll_sort = viewDelegate?.getView(R.id.ll_fll_sort) as RelativeLayout?
            tv_fll_sort = viewDelegate?.getView(R.id.tv_fll_sort) as TextView?
            iv_fll_sort = viewDelegate?.getView(R.id.iv_fll_sort) as ImageView?

            helPopWindow = PopWindowArea()
            // The area popup gets the handler; codes 11, 12 and 13 handled below are the area
            // messages, and they carry a ShengObj, a ShiObj or nothing.
            helPopWindow?.setPopWindowConfig(activity, handler)
            // First request: page 1, size 30, no filters. Filter changes pass true as the second
            // argument, while refresh and load-more pass false.
            postObj!!.pageNo = pageNo
            postObj!!.pageSize = pageSize
            FindHttpServer.getAllTeamPersionDataHttp(postObj!!, true)
        }
    }

    /**
     * Dispatches on msg.what through conditional when branches; an unknown code or a null message
     * matches no branch and does nothing.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when {
            //加载筛选弹窗数据
            msg?.what == 10 -> {
                // Province and city lists are parsed from two JSON files and kept in fields,
                // because branch 11 marks the selection in shengList and builds city lists from
                // shiList.
                shengList = LKJsonUtil.jsonToArrayList<ShengObj>(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shengother.json"), ShengObj::class.java)
                shiList = LKJsonUtil.jsonToArrayList<ShiObj>(JsonFileReader.getJson(BaseNewApplication.getApplication(), "shich.json"), ShiObj::class.java)
                // The initial city list is built with id -1 and no source list; -1 is also the
                // province id that branch 11 treats as clearing the province filter.
                val currentShiList = FindServer.currentShiList(-1L, null)//当前市列表
                helPopWindow?.setListData(shengList, currentShiList)

                //位置
                popWindowlocation = PopWindowLocation()
                playLocationObj = FindServer.getPlayLocation()
                popWindowlocation?.setListData(playLocationObj)
                //高度
                popWindowHeight = PopWindowHeight()
                heightObjList = FindServer.getHeightObj()
                popWindowHeight?.setListData(heightObjList)
                //排序
                popWindowSort = PopWindowSort()
                sortObjList = FindServer.getSortObj()
                popWindowSort?.setListData(sortObjList)
            }



            //刷新省列表
            msg?.what == 11 -> {
                // Province chosen: exactly one entry ends up selected (the one with a matching
                // id). Id -1 clears pareaId; any other id becomes pareaId. The city filter is
                // always cleared. For example, picking id 5 gives pareaId = 5, areaId = null, page
                // 1, then a new request.
                val shengObj = msg.obj as ShengObj
                // shengList!! requires branch 10 to have run first.
                for (i in 0 until shengList!!.size) {
                    shengList!![i].isSelected = shengObj.id == shengList!![i].id
                }
                helPopWindow?.setProvinceUpdate()
                areaShengStr = shengObj.name
                //切换当前选中的市列表
                val currentShiList = FindServer.currentShiList(shengObj.id, shiList)//获得当前市列表
                helPopWindow?.setCityListData(currentShiList)

                if (shengObj.id.toInt() == -1) {
                    postObj!!.pareaId = null
                } else {
                    postObj!!.pareaId = shengObj.id.toInt()
                }
                postObj!!.areaId = null
                postObj!!.pageNo = 1
                pageNo=1
                postObj!!.pageSize = pageSize

                FindHttpServer.getAllTeamPersionDataHttp(postObj!!, true)
            }

            //刷新市列表
            msg?.what == 12 -> {
                // City chosen: id -2 clears areaId, any other id becomes areaId; pareaId is left
                // as branch 11 set it.
                val shiObj = msg.obj as ShiObj
                helPopWindow?.setCityUpdate(shiObj.id)
                areaCityStr = shiObj.name
                if (shiObj.id.toInt() == -2) {
                    postObj!!.areaId = null
                } else {
                    postObj!!.areaId = shiObj.id.toInt()
                }
                postObj!!.pageNo = 1
                pageNo=1
                postObj!!.pageSize = pageSize
                FindHttpServer.getAllTeamPersionDataHttp(postObj!!, true)
            }
            //选择了“完成”
            msg?.what == 13 -> {
                // Completion makes no request; it only sets the label and clears filter ids. The
                // province literal takes priority: its label is shown and pareaId cleared. Next,
                // the city literal clears areaId and shows the province name. Otherwise the city
                // name is shown. Only the pageNo field is reset here, not postObj.pageNo.
                pageNo=1
                if (areaShengStr == "全国") {
                    setAreaText("全国")
                    postObj!!.pareaId = null
                } else if (areaCityStr == "全部") {
                    postObj!!.areaId = null
                    setAreaText(areaShengStr)
                } else {
                    setAreaText(areaCityStr)
                }
                tv_fll_location?.isSelected = false
                setAreaTriangle(false)
            }

            ///=======位置=======
            //选择位置
            msg?.what == 21 -> {
                // Position, height and sort follow one pattern: store the code, set the label,
                // lower the arrow, write the code into postObj, reset both page fields to 1, then
                // request.
                val playLocationObj = msg.obj as PlayLocationObj
                playtype = playLocationObj.type
                setDataText(playLocationObj.name)

                setDateTriangle(false)
                postObj!!.position = playtype
                postObj!!.pageNo = 1
                pageNo=1
                postObj!!.pageSize = pageSize
                FindHttpServer.getAllTeamPersionDataHttp(postObj!!, true)
            }

            ///=======高度=======
            //选择高度
            msg?.what == 31 -> {
                // Unlike position, height and sort also tell their popup to refresh its own list
                // through setHeightUpdate and setSortUpdate.
                val heightObj = msg.obj as HeightObj
                heighttype = heightObj.typeHeight
                setStatusText(heightObj.heightName)
                popWindowHeight?.setHeightUpdate()

                setStatusTriangle(false)
                postObj!!.height = heighttype
                postObj!!.pageNo = 1
                pageNo=1
                postObj!!.pageSize = pageSize
                FindHttpServer.getAllTeamPersionDataHttp(postObj!!, true)
            }

            ///=======排序=======
            //选择排序
            msg?.what == 43 -> {
                val sortObj = msg.obj as SortObj
                sorttype = sortObj.typeSort
                setSortText(sortObj.sortName)
                popWindowSort?.setSortUpdate()
                setSortImage(false)
                postObj!!.sort = sorttype
                postObj!!.pageNo = 1
                pageNo=1
                postObj!!.pageSize = pageSize
                FindHttpServer.getAllTeamPersionDataHttp(postObj!!, true)
            }
            //外部
            msg?.what == 33 -> {
                //位置
                setDateTriangle(false)
                //身高
                setStatusTriangle(false)
                //排序
                setSortImage(false)
                tv_fll_position?.isSelected = false
                tv_fll_height?.isSelected = false
                tv_fll_sort?.isSelected = false
            }

        }
    }


    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)
        // The refresh layout is kept so every response callback can call finishRefresh, whether it
        // succeeds or fails.
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                //禁止上啦加载
                mAdapter?.setEnableLoadMore(false)
                // Refresh keeps all filters in postObj and only moves back to page 1.
                pageNo = 1
                postObj!!.pageNo = pageNo
                FindHttpServer.getAllTeamPersionDataHttp(postObj!!, false)
            }
        })
        viewDelegate?.bindLoadMore(mAdapter, this)
        // The library check turns load-more off while the rows do not fill the list.
        mAdapter?.disableLoadMoreIfNotFullPage()

        //=================================PopWinow点击事件=================================
        //区域
        ll_fll_area?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                setAreaTriangle(true)
                tv_fll_location?.isSelected = true

                // Each popup is shown against the header layout, so it opens below the filter bar.
                helPopWindow?.showPopupWindow(layout_fll_header)
                MobclickAgent.onEvent(activity, "33_FindTeamPersionFragment_region_onclick")
            }
        })
        //位置
        ll_fll_position?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The popup is set up again on every open with the current code, so a reopened
                // popup gets the latest choice.
                popWindowlocation?.setPopWindowConfig(activity, handler, playtype!!)
                setDateTriangle(true)
                tv_fll_position?.isSelected = true

                popWindowlocation?.showPopupWindow(layout_fll_header)
                MobclickAgent.onEvent(activity, "34_FindTeamPersionFragment_position_onclick")
            }
        })
        //身高
        ll_fll_height?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                popWindowHeight?.setPopWindowConfig(activity, handler, heighttype!!)

                setStatusTriangle(true)
                tv_fll_height?.isSelected = true
                popWindowHeight?.showPopupWindow(layout_fll_header)
                MobclickAgent.onEvent(activity, "35_FindTeamPersionFragment_height_onclick")
            }

        })
        //排序
        ll_fll_sort?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                popWindowSort?.setPopWindowConfig(activity, handler, sorttype!!)
                setSortImage(true)
                tv_fll_sort?.isSelected = true
                popWindowSort?.showPopupWindow(layout_fll_header)
                MobclickAgent.onEvent(activity, "36_FindTeamPersionFragment_sort_onclick")
            }

        })
        viewDelegate?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The scroll-to-top button scrolls the list smoothly back to position 0.
                viewDelegate?.getRecyclerView()!!.smoothScrollToPosition(0)
            }
        },R.id.iv_persionslide_top)
        this.viewDelegate?.getRecyclerView()!!.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (recyclerView!=null){
                    // The cast requires the RecyclerView to use a LinearLayoutManager.
                    var mLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // At position 0, or -1 when no row is fully visible, the button is left as it
                    // was. With itemCount 30 and first position 12, 30 < 12 is false, so the
                    // button is hidden.
                    if (firstVisibleItemPosition > 0 ) {
                        if (itemCount!! < firstVisibleItemPosition) {
                            Log.d("zgc","findFirstVisibleItemPosition:true"+firstVisibleItemPosition)
                            //显示置顶按钮
                            viewDelegate?.setSildeTop(true)
                        }else{
                            //关闭置顶按钮
                            Log.d("zgc","findFirstVisibleItemPosition:false"+firstVisibleItemPosition)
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

    override fun getDelegateClass(): Class<FineTeamPersionFragmentDelegate> {
        return FineTeamPersionFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The detail page gets a fixed title, the flag false, and a URL made of FindApi.playerData
        // followed by the player's id.
        val team = adapter!!.getItem(position) as FindTeamPersionListResponseObj
        val intent = Intent()
        intent.setClass(activity, FindWebDetailActivity::class.java)
        intent.putExtra("INTENT_KEY_WEB_TITLE", "球员详情")
        intent.putExtra("INTENT_KEY_IsSHOW", false)
        intent.putExtra("INTENT_KEY_WEB_URL", FindApi.playerData+team.id)
        startActivity(intent)
    }

    override fun onLoadMoreRequested() {
        // Checks the size of the whole list, not of the last page. After two full pages (60 rows)
        // it keeps asking; stopping then depends on getData comparing the adapter size with total.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            postObj!!.pageNo = pageNo
            FindHttpServer.getAllTeamPersionDataHttp(postObj!!, false)

        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // The refresh is finished for every response, including types other than player pages. A
        // null data field returns without changing the list or load-more state.
        mRefreshLayout?.finishRefresh()
        if (obj is FindTeamPersionResponseObj) {
            if (obj.data == null) {
                return
            }
            // First page: the list is replaced, listGen is bumped to void pending appends, and
            // load-more ends if the page is short.
            if (1 == pageNo) {
                listGen++
                mDataList?.clear()
                if (obj.data!!.records != null) {
                    mDataList!!.addAll(obj.data!!.records!!)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
                // Scrolls to position 1 one second after the first page, only once (see
                // isOneInto).
                handler.postDelayed ({
                    if (!isOneInto){
                        isOneInto=true
                        this.viewDelegate?.getRecyclerView()?.scrollToPosition(1)

                    }
                }, 1000)
                // The item count is read right after the new data is set and requires the
                // RecyclerView to have a layout manager.
                val mLayoutManager: RecyclerView.LayoutManager = this.viewDelegate?.getRecyclerView()!!.layoutManager
                itemCount = mLayoutManager.itemCount

            } else {

                // Later pages are applied one second later, and are skipped if a first page
                // arrived or pageNo returned to 1 in the meantime. With total 65, 60 rows held and
                // 5 records, 60 < 65 appends to 65. The next page then finds 65 >= 65 and only
                // ends load-more, dropping its records.
                val gen = listGen
                handler.postDelayed ({
                    if (gen != listGen || 1 == pageNo) {
                        return@postDelayed
                    }
                    if (mAdapter?.getData()?.size!! >= obj.data!!.total) {
                        //判断是否有更多的数据  然后显示已经全部显示完了
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {
                        if (obj.data!!.records != null) {
                            mDataList!!.addAll(obj.data!!.records!!)
                        }
                        // The same mDataList instance is handed back to the adapter after the
                        // append.
                        mAdapter?.setNewData(mDataList)
                        mAdapter?.disableLoadMoreIfNotFullPage()
                        mAdapter?.loadMoreComplete()
                    }
                }, 1000)
            }
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // The page bump is undone only for an in-flight load-more after page 1, so the next
        // load-more asks for the same page again. For example, a failing page 3 sets pageNo to 2,
        // and the retry increments it back to 3.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        // The server's statusMessage is shown as a short toast; onHttpFailure below does the same
        // rollback without a toast.
        LKToastUtil.showToastShort(obj!!.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    //=================================PopWinow赋值=================================
    //区域
    fun setAreaText(areaStr: String?) {
        // Null or empty text is ignored, so the header keeps its previous label; the other three
        // text setters behave the same way.
        if (!TextUtils.isEmpty(areaStr))
            tv_fll_location?.setText(areaStr)

    }

    //位置
    fun setDataText(location: String?) {
        if (!TextUtils.isEmpty(location))
            tv_fll_position?.setText(location)
    }

    //状态
    fun setStatusText(statusStr: String?) {
        if (!TextUtils.isEmpty(statusStr))
            tv_fll_height?.setText(statusStr)

    }

    //排序
    fun setSortText(statusStr: String?) {
        if (!TextUtils.isEmpty(statusStr))
            tv_fll_sort?.setText(statusStr)
    }

    //排序
    fun setSortImage(select: Boolean) {
        // Arrow selection is set true when a popup opens and false when a choice arrives or code
        // 33 is handled.
        iv_fll_sort?.isSelected = select

    }

    //区域
    fun setAreaTriangle(select: Boolean) {
        // The area arrow is lowered only by branch 13, not by code 33.
        iv_fll_location?.isSelected = select

    }

    //位置
    fun setDateTriangle(select: Boolean) {
        iv_fll_position?.isSelected = select
    }

    //状态
    fun setStatusTriangle(select: Boolean) {
        iv_fll_height?.isSelected = select

    }

    override fun onResume() {
        super.onResume()
        // Page timing for analytics starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("数据-球员列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("数据-球员列表")
    }
}
