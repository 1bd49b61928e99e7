/*
 * Shows the current user's leagues as a paged list with pull-to-refresh, load-more and tap-through
 * to a web detail page. initData builds the adapter once and requests page 1, refresh resets to
 * page 1, and load-more advances the page. Every response lands in getData, which reads the shared
 * pageNo to decide whether to replace the list or append to it. getBadCode and onHttpFailure step
 * pageNo back when a later page fails. Page views are reported to analytics from onResume and
 * onPause.
 */
package cc.vv.scoring.mine.fragment

import android.content.Intent
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineWebDetailActivity
import cc.vv.scoring.mine.adapter.MineFragmentLeagueAdapter
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineLeagueFragmentDelegate
import cc.vv.scoring.mine.module.bean.LeagueObj
import cc.vv.scoring.mine.module.res.MineLeagueResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

/**
 * 我的联赛列表
 */
class MineLeagueFragment : BaseFragmentMVP<MineLeagueFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The same list object is handed to the adapter, so adding to it in getData changes the rows,
     * and onItemClick indexes it by row position.
     */
    private var mDataList: ArrayList<LeagueObj>? = null
    private var mAdapter: MineFragmentLeagueAdapter? = null
    private var mRefreshLayout: RefreshLayout? = null
    /**
     * The last page requested, counting from 1. It must be set before each request because getData
     * reads it to choose between replacing and appending.
     */
    private var pageNo = 1
    private val pageSize = 30
    override fun initData() {
        // Setup and the first request run only while no adapter exists yet.
        if (mAdapter == null) {
            handler.sendEmptyMessage(10)
            mDataList = ArrayList()
            mDataList?.clear()
            mAdapter = MineFragmentLeagueAdapter(R.layout.fragment_mineleague_item)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())

            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()
            val userInfo: PhoneUserAllObj = UserInfoManageUtil.getPhoneUserInfo()
            userInfo.isRelatedPlayer()
            // The result arrives asynchronously through getData or one of the failure callbacks.
            MineHttpServer.leagueDataHttp(pageNo, pageSize, UserInfoManageUtil.getUserId())
        }
    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)

        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener { it ->
            mAdapter?.setEnableLoadMore(false)
            val userInfo: PhoneUserAllObj = UserInfoManageUtil.getPhoneUserInfo()
            userInfo.isRelatedPlayer()
            // Resetting to 1 before the request makes getData replace the list instead of
            // appending to it. Load-more is switched off while the refresh runs.
            pageNo = 1
            MineHttpServer.leagueDataHttp(pageNo, pageSize, UserInfoManageUtil.getUserId())
        }

        viewDelegate?.bindLoadMore(mAdapter, this)
        // Turns load-more off when the rows do not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<MineLeagueFragmentDelegate> {
        return MineLeagueFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return MineBinder()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Relies on mDataList holding exactly the adapter's rows in the same order.
        val obj = mDataList!![position]
        val intent = Intent()
        intent.setClass(activity, MineWebDetailActivity::class.java)
        intent.putExtra("INTENT_KEY_WEB_TITLE", "联赛详情")
        // The detail address is the base URL with the league id appended.
        intent.putExtra("INTENT_KEY_WEB_URL", MineApi.leagueH5DetailUrl + obj.id)
        intent.putExtra("INTENT_KEY_IsSHOW", true)
        //分享的标题赛事名称
        intent.putExtra("shareTitle", obj.eventName)

        startActivity(intent)
    }

    override fun onLoadMoreRequested() {
        // For example, if page 1 returned 12 records, 12 < 30 ends paging with no request. With 30
        // or more records, the next page number is requested.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        } else {
            pageNo++
            MineHttpServer.leagueDataHttp(pageNo, pageSize, UserInfoManageUtil.getUserId())
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Stops the refresh spinner for every response, whatever its type.
        mRefreshLayout?.finishRefresh()
        if (obj is MineLeagueResponseObj) {
            if (obj.data == null){
                return
            }
            // On page 1 the list is replaced. A result shorter than a full page ends load-more at
            // once.
            if (1 == pageNo) {
                mDataList?.clear()
                if (obj.data!!.records!=null){
                    mDataList!!.addAll(obj.data!!.records)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                // For example, with total 45 and 30 rows already shown, page 2's records are
                // appended. Once the adapter holds total rows, paging ends and that response's
                // records are dropped.
                val count = mAdapter!!.data.size
                if (count >= obj.data!!.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if (obj.data!!.records!=null){
                        mDataList!!.addAll(obj.data!!.records)
                    }
                    mAdapter?.setNewData(mDataList)
                    mAdapter?.disableLoadMoreIfNotFullPage()
                    mAdapter?.loadMoreComplete()
                }
            }
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // The page number is stepped back only when a later page's load-more was pending, so a
        // retry asks for the same page again. A failure on page 1 leaves pageNo at 1.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * Handles transport failures the same way getBadCode handles error codes.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }
    override fun onResume() {
        super.onResume()
        // Pairs with onPageEnd in onPause under the same page name, so analytics can time the
        // visit.
        MobclickAgent.onPageStart("我的比赛-联赛列表")
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("我的比赛-联赛列表")
    }
}
