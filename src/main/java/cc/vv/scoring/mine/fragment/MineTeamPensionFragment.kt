/*
 * Shows a team's player list, fetched page by page with MineHttpServer.getTeamPlayerList and shown
 * in the delegate's RecyclerView with pull-to-refresh and load-more. initView reads the ids,
 * builds the adapter and asks for page 1. bindEvenListener wires refresh, load-more and item taps.
 * getData replaces the list on page 1 and appends on later pages. pageNo is the shared state:
 * refresh resets it to 1, load-more raises it before a request, and the failure callbacks lower it
 * again.
 */
package cc.vv.scoring.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import cc.vv.baselibrary.bean.BasePagingEntityObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineWebDetailActivity
import cc.vv.scoring.mine.adapter.FragmentTeamPersionAdapter
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTeamPersionFragmentDelegate
import cc.vv.scoring.mine.module.res.MineTeamPersionListResponseObj
import cc.vv.scoring.mine.module.res.MineTeamPersionResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

class MineTeamPensionFragment :
    BaseFragmentMVP<MineTeamPersionFragmentDelegate>(), BaseQuickAdapter.RequestLoadMoreListener {
    private var mRefreshLayout: RefreshLayout? = null
    private var mAdapter: FragmentTeamPersionAdapter? = null
    private var mDataList: ArrayList<MineTeamPersionListResponseObj>? = null
    /**
     * Makes the delayed scroll after the first page run once for this instance; it is never reset,
     * so later refreshes do not scroll.
     */
    private var isOneInto = false
    private var id_2: String? = ""
    /**
     * One-based page index sent with each request; getData tests it to choose between replacing
     * and appending.
     */
    private var pageNo = 1
    private val pageSize = 30
    /**
     * Stays -1 unless a logged-in player whose id differs from manageId is found in initView; it
     * is sent with every list request.
     */
    private var asmanageId: Int? = -1 //0 非管理员查看

    override fun getDelegateClass(): Class<MineTeamPersionFragmentDelegate> {
        return MineTeamPersionFragmentDelegate::class.java
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // Both ids come from the arguments bundle; arguments!! throws if the fragment has none.
        val id: String = arguments!!.getString("teamId")
        val manage: String = arguments!!.getString("manageId")
        // Each link of the user chain is checked, so a missing user or player leaves -1. Example:
        // player id "7" with manageId "7" keeps -1, while manageId "9" gives 0.
        if (UserInfoManageUtil.getPhoneUserInfo() != null && UserInfoManageUtil.getPhoneUserInfo().player != null && UserInfoManageUtil.getPhoneUserInfo().player.id != null && UserInfoManageUtil.getPhoneUserInfo().player.id != manage) {
            asmanageId = 0
        }
        this.id_2 = id;
        // Runs only while no adapter exists, so the list setup and the first page-1 request happen
        // once per instance.
        if (mAdapter == null) {
            mDataList = ArrayList()
            if (mDataList != null)
                mDataList!!.clear()
            mAdapter = FragmentTeamPersionAdapter(R.layout.fragment_persion_item)
            mAdapter!!.setHasStableIds(true)
            if (null != viewDelegate) {
                viewDelegate.setRecyclerViewAdapter(mAdapter)
            }
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            if (null != viewDelegate) {
                viewDelegate!!.setAdapterData(mAdapter, mDataList)
            }
            mAdapter?.notifyDataSetChanged()

            MineHttpServer.getTeamPlayerList(pageNo, pageSize, id_2, asmanageId!!)
        }
    }

    override fun bindEvenListener() {
        mRefreshLayout = viewDelegate?.bindRefreshListener()
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            // pageNo goes back to 1 so that getData replaces the list instead of appending.
            mAdapter?.setEnableLoadMore(false)//不允许加载更多
            pageNo = 1
            MineHttpServer.getTeamPlayerList(pageNo, pageSize, id_2, asmanageId!!)
        }
        if (null != viewDelegate) {
            viewDelegate!!.bindLoadMore(mAdapter, this)
        }
        mAdapter?.disableLoadMoreIfNotFullPage()
        if (null != viewDelegate && null != viewDelegate!!.getRecyclerView()) {
            viewDelegate!!.getRecyclerView()!!.addOnItemTouchListener(object :
                OnItemChildClickListener() {
                override fun onSimpleItemChildClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    // Only taps on the rel_item_onclick child open the web detail screen, at the
                    // URL MineApi.playerData followed by the tapped item's id.
                    if (view?.id == R.id.rel_item_onclick) {
                        val teamListBeans =
                            adapter!!.getItem(position) as MineTeamPersionListResponseObj
                        val intent = Intent()
                        intent.setClass(activity, MineWebDetailActivity::class.java)
                        intent.putExtra("INTENT_KEY_WEB_TITLE", "球员详情");
                        intent.putExtra("INTENT_KEY_IsSHOW", false);
                        intent.putExtra(
                            "INTENT_KEY_WEB_URL",
                            MineApi.playerData + teamListBeans.id
                        );
                        startActivity(intent)
                        Log.d("zgcItem", "position" + position)
                    }
                }
            })
        }
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (null != mRefreshLayout) {
            mRefreshLayout!!.finishRefresh()
        }
        if (obj is MineTeamPersionResponseObj) {
            if (obj.data != null) {
                // Page 1, from the first load or a refresh, replaces the whole list; later pages
                // append in the else branch.
                if (1 == pageNo) {
                    if (mDataList != null)
                        mDataList!!.clear()
                    if ((obj.data as BasePagingEntityObj<MineTeamPersionListResponseObj>).records != null) {
                        mDataList!!.addAll((obj.data as BasePagingEntityObj<MineTeamPersionListResponseObj>).records)
                    }
                    if (null != viewDelegate) {
                        viewDelegate!!.setAdapterData(mAdapter, mDataList)
                    }

                    // A first page shorter than pageSize means there is nothing more: 12 players <
                    // 30 ends load-more at once.
                    if (mDataList!!.size < pageSize) {
                        mAdapter?.loadMoreComplete()
                        //没有更多了
                        mAdapter?.loadMoreEnd(true)
                    }

                    // One second after the first page is bound, the list scrolls to position 1,
                    // only the first time.
                    handler.postDelayed({
                        if (!isOneInto) {
                            isOneInto = true
                            if (null != viewDelegate && null != viewDelegate!!.getRecyclerView()) {
                                viewDelegate!!.getRecyclerView()!!.scrollToPosition(1)
                            }
                        }
                    }, 1000)
                } else {
                    // Counts the rows shown before this page is added. If that count is at least
                    // the server total, the new records are dropped and load-more ends. Example:
                    // 60 shown with total 60 ends; 30 shown with total 45 appends 15.
                    val listSize = mAdapter?.getData()?.size!!
                    if (listSize >= (obj.data as BasePagingEntityObj<MineTeamPersionListResponseObj>).total) {   //显示完了所有数据
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {  //还有数据  自己计算
                        if ((obj.data as BasePagingEntityObj<MineTeamPersionListResponseObj>).records != null) {
                            mDataList!!.addAll((obj.data as BasePagingEntityObj<MineTeamPersionListResponseObj>).records)
                        }
                        mAdapter?.setNewData(mDataList)
                        mAdapter?.disableLoadMoreIfNotFullPage()
                        mAdapter?.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun initData() {}
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onLoadMoreRequested() {
        // A list under pageSize rows cannot have a next page, so no request is sent. Otherwise 30
        // rows at page 1 raise pageNo to 2 and request it.
        if (mDataList!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            //没有更多了
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            MineHttpServer.getTeamPlayerList(pageNo, pageSize, id_2, asmanageId!!)
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        if (null != mRefreshLayout) {
            mRefreshLayout!!.finishRefresh()
        }
        // A failed load-more steps pageNo back, so the retry asks for the same page: a failed page
        // 3 leaves 2, and the retry raises it to 3 again.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        if (null != mRefreshLayout) {
            mRefreshLayout!!.finishRefresh()
        }
        // Same rollback as getBadCode for network failures, without a toast.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * onPageStart here pairs with onPageEnd in onPause under the same page name.
     */
    override fun onResume() {
        super.onResume()
        //友盟页面统计
        MobclickAgent.onPageStart("球队详情-球员列表");
    }

    override fun onPause() {
        super.onPause()
        //友盟页面统计
        MobclickAgent.onPageEnd("球队详情-球员列表");
    }
}
