/*
 * Shows the current user's scored league events as a paged list of 30 items per page, with
 * pull-to-refresh, load-more and a tap that opens the detail screen. initData builds the adapter
 * and requests page 1, and bindEvenListener wires up refresh, load-more and item clicks. Replies
 * are handled by getData, getBadCode and onHttpFailure. These share pageNo and mDataList: pageNo
 * decides whether a reply replaces the list or is appended to it, and the failure paths roll
 * pageNo back.
 */
package cc.vv.scoring.mine.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineScroingLeagueDeatilAcivity
import cc.vv.scoring.mine.adapter.MineTeamScoringFragmentLeagueAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTeamScoringLeagueFragmentDelegate
import cc.vv.scoring.mine.module.bean.LeagueObj
import cc.vv.scoring.mine.module.res.MineScoringLeagueResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

/***
 *@function 比赛列表计分联赛页面
 */
class MineScoringLeagueFragment :
        BaseFragmentMVP<MineTeamScoringLeagueFragmentDelegate>(),
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private var mAdapter: MineTeamScoringFragmentLeagueAdapter? = null
    /**
     * Holds the page most recently requested. It goes up before a load-more request is sent and
     * comes back down if that request fails.
     */
    private var pageNo: Int = 1//页码
    private val pageSize: Int = 30//默认每页展示条数
    private var mRefreshLayout: RefreshLayout? = null
    /**
     * The same list is handed to the adapter, so changes here are what the adapter displays. It
     * stays null until initData runs.
     */
    private var mDataList: ArrayList<LeagueObj>? = null

    override fun initData() {
        // Setup runs only while there is no adapter, so later calls keep the existing list and
        // send no second request.
        if (mAdapter == null) {
            getHandler().sendEmptyMessage(10)
            mDataList = ArrayList<LeagueObj>()
            mDataList?.clear()
            mAdapter = MineTeamScoringFragmentLeagueAdapter(R.layout.fragment_mineleague_item)
            mAdapter!!.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()
            var userId = UserInfoManageUtil.getUserId()
            // pageNo is still 1 here, so getData treats this reply as a fresh list.
            MineHttpServer.getGameScoringEventList(pageNo, pageSize, userId)
        }
    }

    override fun bindEvenListener() {
        mAdapter?.setOnItemClickListener(this)
        // Kept so every reply handler can stop the refresh animation.
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(OnRefreshListener {
            // Load-more is switched off while page 1 reloads, so no next-page request is sent at
            // the same time; pageNo goes back to 1 so the reply replaces the list.
            mAdapter?.setEnableLoadMore(false)
            pageNo = 1
            var userId = UserInfoManageUtil.getUserId()
            MineHttpServer.getGameScoringEventList(pageNo, pageSize, userId)
        })
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<MineTeamScoringLeagueFragmentDelegate> {
        return MineTeamScoringLeagueFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Indexes mDataList directly, because the adapter was given this same list.
        val obj = mDataList!![position]
        val intent = Intent()
        intent.setClass(
                this@MineScoringLeagueFragment.activity as Context,
                MineScroingLeagueDeatilAcivity::class.java
        )
        intent.putExtra("title", obj.eventName)
        intent.putExtra("id", obj.id)
        startActivity(intent)
    }

    override fun onLoadMoreRequested() {
        // Fewer than 30 items in total means no further page can exist. For example, 12 loaded
        // items end the list without a request.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            // Incremented before the reply arrives, and decremented by the failure handlers if the
            // request fails.
            pageNo++
            var userId = UserInfoManageUtil.getUserId()
            MineHttpServer.getGameScoringEventList(pageNo, pageSize, userId)
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        mRefreshLayout?.finishRefresh()
        if (obj is MineScoringLeagueResponseObj) {
            if (obj.data == null) {
                return
            }
            // Page 1 replies, from the first load or a refresh, replace the whole list.
            if (1 == pageNo) {
                mDataList?.clear()
                if (obj.data?.records != null) {
                    mDataList!!.addAll(obj.data!!.records)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                // A short first page ends load-more at once, so the footer does not ask for page
                // 2.
                if (mDataList!!.size < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                // Compares the items already shown with the server's total. For example, 60 shown
                // with a total of 60 ends the list, and the fetched records are not appended.
                val count = mAdapter?.data!!.size
                if (count >= obj.data!!.total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if (obj.data?.records != null) {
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
        // Rolls back only when a load-more was in flight. For example, if page 3 fails, pageNo
        // returns to 2 so a retry asks for page 3 again.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    /**
     * Same rollback as getBadCode, but no message is shown.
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
        // Starts the analytics page timing, which onPause ends under the same page name.
        MobclickAgent.onPageStart("比赛计分-联赛列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("比赛计分-联赛列表")

    }
}
