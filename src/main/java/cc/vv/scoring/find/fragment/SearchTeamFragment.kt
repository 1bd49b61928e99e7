/*
 * Shows a paged list of teams that match a search keyword, and keeps it in step with a team
 * details screen. initData builds the adapter once and requests page 1 through FindHttpServer.
 * getData handles SerachFindTeamResponseObj responses: page 1 replaces the list, and later pages
 * are appended. Pull-to-refresh sets pageNo back to 1, load-more raises it, and getBadCode and
 * onHttpFailure lower it again when a load-more fails. Tapping a row opens the details screen with
 * request code 107; on return the row is replaced or removed and a FragmentCornerMarkerObj is
 * posted on EventBus.
 */
package cc.vv.scoring.find.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.FragmentCornerMarkerObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.http.BaseHttpCallBack
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.FindTeamRecyclerViewAdapter
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.SearchTeamFragmentDelegate
import cc.vv.scoring.find.module.req.ComGameRequestObj
import cc.vv.scoring.find.module.res.SerachFindTeamResponseObj
import cc.vv.scoring.find.server.FindHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * 搜索-球队
 */
class SearchTeamFragment : BaseFragmentMVP<SearchTeamFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The 1-based page most recently requested, shared by initData, refresh, load-more, getData
     * and the failure handlers.
     */
    private var pageNo: Int = 1
    /**
     * A page 1 with fewer rows than this is treated as the last page, and load-more is ended.
     */
    private val pageSize = 30

    private var mAdapter: FindTeamRecyclerViewAdapter? = null
    private var mDataList: java.util.ArrayList<BaseTeamListResponseObj>? = null
    private var mDataListId: String? = null
    private var mRefreshLayout: RefreshLayout? = null
    /**
     * Set on the first page-1 result, so the delayed scroll in getData runs at most once.
     */
    private var isOneInto: Boolean = false

    /**
     * Every request unwraps type and keyStr with !!, so both must be non-null before any request
     * is made.
     */
    private var type: Int? = 0
    private var keyStr: String? = ""

    // 设置搜索关键字
    fun setKyeSer(key: String?) {
        // Only stores the key; it is used by the next initData, refresh or upListData request.
        keyStr = key
    }

    override fun initData() {
        // The adapter and the first request are set up only while the adapter is null, so later
        // calls do nothing.
        if (mAdapter == null) {
            handler.sendEmptyMessage(10)
            mDataList = java.util.ArrayList<BaseTeamListResponseObj>()
            mDataList?.clear()
            mAdapter = FindTeamRecyclerViewAdapter(R.layout.find_team_item_layout)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()
            FindHttpServer.getSerachFindAllTema(pageNo, pageSize, type!!, keyStr!!)
        }
    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        // Load-more is turned off while refreshing, so that a page-1 reload and a next-page
        // request do not overlap.
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                FindHttpServer.getSerachFindAllTema(pageNo, pageSize, type!!, keyStr!!)
            }
        })
        viewDelegate?.bindLoadMore(mAdapter, this)
        // If page 1 does not fill the screen, load-more is turned off so it does not fire at once.
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<SearchTeamFragmentDelegate> {
        return SearchTeamFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val mData = adapter!!.getItem(position)
        val obj = mData as BaseTeamListResponseObj

        // The details screen receives the team, a "FIND" source tag and the row position as a
        // string; onActivityResult reads that position back.
        val routerIntent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity as Context?, "cc.vv.scoring.mine.activity.MineTeamDetailsActivity")
        routerIntent.putExtra("date", obj as Serializable)
        routerIntent.putExtra("dateType", "FIND")
        routerIntent.putExtra("position", position.toString())
        startActivityForResult(routerIntent, 107)
    }

    /**
     * 加载更多
     */
    override fun onLoadMoreRequested() {
        // Fewer rows than pageSize (for example 12) means the first page was the only one, so
        // load-more ends without a request.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        // pageNo is raised before the request; the failure handlers lower it again so that a retry
        // asks for the same page.
        pageNo++
        FindHttpServer.getSerachFindAllTema(pageNo, pageSize, type!!, keyStr!!)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Every response finishes the refresh spinner, whichever page it belongs to.
        mRefreshLayout?.finishRefresh()
        if (obj is SerachFindTeamResponseObj) {
            val obj = obj
            if (obj.data == null) {
                return
            }
            // On page 1 the list is replaced: 30 records keep load-more on, while 12 records call
            // loadMoreEnd(true).
            if (1 == pageNo) {
                mDataList?.clear()
                if (obj.data?.records != null) {
                    mDataList!!.addAll(obj.data!!.records!!)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete() //数据加载完毕
                    mAdapter?.loadMoreEnd(true)
                }
                //首次进入时延迟滚动到位置1
                getHandler().postDelayed({
                    if (!isOneInto) {
                        isOneInto = true
                        viewDelegate?.getRecyclerView()?.scrollToPosition(1)
                    }
                }, 1000)
            } else {
                // For later pages the shown count is compared with the server total; with 60 shown
                // and a total of 60, load-more ends and the returned records are not appended.
                val mData = mAdapter?.getData()
                val itemCount: Int? = mData!!.size
                if (itemCount!! >= obj.data!!.total) {
                    mAdapter?.loadMoreEnd(true) //默认为 false，当 setEnableLoadMore(false) 时使用
                    mAdapter?.loadMoreEnd() //加载完毕，调用后，再次下滑到底部，将显示“No More Data”，不会再触发上拉回调
                } else {
                    if (obj.data?.records != null) {
                        mDataList!!.addAll(obj.data!!.records!!)
                    }
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.disableLoadMoreIfNotFullPage() //不满一页时关闭加载更多
                    mAdapter?.loadMoreComplete() //数据加载完毕
                }
            }
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // Only a failed load-more (pageNo > 1 while the adapter is loading) rolls back the page
        // and shows the retry state; a failed page 1 leaves pageNo at 1.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        // Shows the server's status message; obj must be non-null here.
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

    /**
     * Reloads page 1 straight through LKHttp with a raw JSON body, using its own callback instead
     * of getData; it sends the keyword but not type.
     */
    fun upListData() {
        pageNo = 1

        val gameObj = ComGameRequestObj()
        gameObj.pageNo = pageNo
        gameObj.pageSize = pageSize
        gameObj.search = keyStr
        LKHttp.post(FindApi.getFindAllTema, gameObj, SerachFindTeamResponseObj::class.java, object : BaseHttpCallBack<SerachFindTeamResponseObj>() {
            override fun onSuccess(url: String?, obj: SerachFindTeamResponseObj?) {
                super.onSuccess(url, obj)
                // A null list means initData has not run yet, so there is no adapter to update.
                if (mDataList == null) {
                    return
                }
                if (1 == pageNo) {
                    mDataList?.clear()
                    if (obj?.data?.records != null) {
                        mDataList!!.addAll(obj?.data!!.records!!)
                    }
                    viewDelegate?.setAdapterData(mAdapter, mDataList)
                    if (mDataList!!.size < pageSize) {
                        mAdapter?.loadMoreComplete()//数据加载完毕
                        mAdapter?.loadMoreEnd(true)
                    }
                }
            }
        }, false, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 107/107 result means the team was edited: the entry at the returned position is
        // replaced, that row is refreshed, and a type-1 marker carrying the team's id is posted.
        if (resultCode == 107 && requestCode == 107) {
            if (data != null) {
                if (mDataList != null) {
                    val position = data.getStringExtra("position")
                    mDataList?.set(position.toInt(), data.getSerializableExtra("entityObj") as BaseTeamListResponseObj)
                }

                //刷新某条条目
                if (mAdapter != null) {
                    val position = data.getStringExtra("position")
                    mAdapter?.notifyItemChanged(position.toInt())
                }
                val position = data.getStringExtra("position")
                // The id is read after the replacement, so it comes from the returned entity.
                mDataListId = mDataList?.get(position.toInt())!!.id
                val cornerMarkerObj = FragmentCornerMarkerObj()
                cornerMarkerObj.positionId = mDataListId
                cornerMarkerObj.type = 1//1 刷新 2 删除
                cornerMarkerObj.objdata = data.getSerializableExtra("entityObj") as BaseTeamListResponseObj
                EventBus.getDefault().post(cornerMarkerObj)
            }
        } else if (requestCode == 107 && resultCode == 109) {
            if (data != null) {
                val position = data.getStringExtra("position")
                // The id is read before removeAt, because the removal shifts the later entries
                // down.
                mDataListId = mDataList?.get(position.toInt())!!.id
                if (mDataList != null) {
                    val position = data.getStringExtra("position")
                    mDataList?.removeAt(position.toInt())
                }
                //刷新某条条目
                if (mAdapter != null) {
                    val position = data.getStringExtra("position")
                    mAdapter?.notifyItemRemoved(position.toInt())
                }
                val cornerMarkerObj = FragmentCornerMarkerObj()
                cornerMarkerObj.positionId = mDataListId
                cornerMarkerObj.type = 2//1 刷新 2 删除
                EventBus.getDefault().post(cornerMarkerObj)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onPageStart here and onPageEnd in onPause use the same page name, so each visit is
        // counted as one page view.
        MobclickAgent.onPageStart("搜索-球队列表") //统计页面
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("搜索-球队列表")
    }
}
