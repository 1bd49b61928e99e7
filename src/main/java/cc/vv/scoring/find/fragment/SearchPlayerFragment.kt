/*
 * Shows a paged list of players that match a search key and opens a web detail page when a row is
 * tapped. initData builds the adapter once and asks FindHttpServer for page 1. The binder later
 * delivers the result to getData, or a failure to getBadCode or onHttpFailure. Pull-to-refresh
 * resets pageNo to 1, and load-more raises it, so getData replaces the list on page 1 and appends
 * on later pages. upListData posts its own page-1 request and handles the reply in its own
 * callback. setKyeSer must run before initData for the first request to carry the key.
 */
package cc.vv.scoring.find.fragment

import android.content.Intent
import android.view.View

import cc.vv.baselibrary.bean.BasePagingEntityObj
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.http.BaseHttpCallBack
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.lkbasecomponent.http.LKHttp
import cc.vv.lkbasecomponent.http.lib.setting.Settings
import cc.vv.lklibrary.http.base.okhttpfactory.plugins.httpplugin.MediaTypeWrap
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.activity.FindWebDetailActivity
import cc.vv.scoring.find.adapter.PlayerAdapter
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.SearchPlayerFragmentDelegate
import cc.vv.scoring.find.module.bean.SearchPlayerObj
import cc.vv.scoring.find.module.req.PlayerRequestObj
import cc.vv.scoring.find.module.res.SerachPlayerResponseObj
import cc.vv.scoring.find.server.FindHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

class SearchPlayerFragment : BaseFragmentMVP<SearchPlayerFragmentDelegate>(),
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private var mAdapter: PlayerAdapter? = null
    /**
     * Stays null until initData runs and is handed to the adapter through setAdapterData, so both
     * response paths change what the list shows.
     */
    private var mDataList: ArrayList<SearchPlayerObj>? = null
    private val pageSize = 30
    /**
     * Goes up before each load-more request and back down when that request fails, so it always
     * names the page last asked for.
     */
    private var pageNo = 1
    private var keyStr: String? = null

    fun setKyeSer(key: String?) {
        this.keyStr = key
    }

    override fun getDelegateClass(): Class<SearchPlayerFragmentDelegate> {
        return SearchPlayerFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }

    override fun initData() {
        // This guard keeps a repeated initData call from rebuilding the adapter and sending the
        // first-page request again.
        if (mAdapter == null) {
            mDataList = ArrayList<SearchPlayerObj>()
            mDataList?.clear()
            mAdapter = PlayerAdapter(R.layout.layout_player_item)
            mAdapter?.setHasStableIds(true)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())
            viewDelegate?.setAdapterData(mAdapter, mDataList)
            mAdapter?.notifyDataSetChanged()
            FindHttpServer.getSerachPlayerDataHttp(pageNo, pageSize, keyStr)
        }
    }

    override fun bindEvenListener() {
        mAdapter?.onItemClickListener = this
        // The refresh layout is kept so that every response handler can stop the refresh spinner.
        mRefreshLayout = viewDelegate?.bindRefreshListener() as RefreshLayout?
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Turning off load-more during a refresh stops a load-more call from raising
                // pageNo while page 1 is reloading.
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                FindHttpServer.getSerachPlayerDataHttp(pageNo, pageSize, keyStr, false)
            }
        })
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj = adapter!!.getItem(position) as SearchPlayerObj
        val intent = Intent()
        intent.setClass(activity, FindWebDetailActivity::class.java)
        intent.putExtra("INTENT_KEY_WEB_TITLE", "球员详情")
        intent.putExtra("INTENT_KEY_IsSHOW", false)
        // The detail URL is the playerData base with the tapped player's id added to the end.
        intent.putExtra("INTENT_KEY_WEB_URL", FindApi.playerData + obj.id)
        startActivity(intent)
    }

    override fun onLoadMoreRequested() {
        // A first page shorter than pageSize means there are no more pages. For example, 12
        // records is fewer than 30, so load-more ends with its end view hidden.
        if (mDataList!!.size < pageSize)//球员数量小于一页 不支持加载
        {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        pageNo += 1
        FindHttpServer.getSerachPlayerDataHttp(pageNo, pageSize, keyStr, false)
    }

    private var mRefreshLayout: RefreshLayout? = null
    /**
     * Resets to page 1 and posts the request directly, so the reply skips getData and never
     * finishes the refresh layout.
     */
    fun upListData() {
        pageNo = 1
        val obj = PlayerRequestObj()
        obj.pageNo = pageNo
        obj.pageSize = pageSize
        obj.search = keyStr
        LKHttp.post(FindApi.playerUrl , obj, SerachPlayerResponseObj::class.java, object : BaseHttpCallBack<SerachPlayerResponseObj>() {
            override fun onSuccess(url: String?, obj: SerachPlayerResponseObj?) {
                super.onSuccess(url, obj)
                // Returns early if initData has not yet created the list.
                if (mDataList == null) return
                if (1 == pageNo) {
                    mDataList?.clear()
                    // The safe cast leaves the list empty when the data is missing or has no
                    // records.
                    if ((obj?.data as? BasePagingEntityObj<SearchPlayerObj>)?.records != null) {
                        mDataList!!.addAll((obj!!.data as BasePagingEntityObj<SearchPlayerObj>).records)
                    }
                    viewDelegate?.setAdapterData(mAdapter, mDataList)
                    if (mDataList!!.size < pageSize)//球员数量小于一页 不支持加载
                    {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }
                }
            }
        }, false, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // The refresh stops on every response, whatever its type.
        mRefreshLayout?.finishRefresh()
        if (obj is SerachPlayerResponseObj) {
            if (obj.data == null) return
            if (1 == pageNo) {
                mDataList?.clear()
                if ((obj.data as BasePagingEntityObj<SearchPlayerObj>).records != null) {
                    mDataList!!.addAll((obj.data as BasePagingEntityObj<SearchPlayerObj>).records)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)
                if (mDataList!!.size < pageSize)//球员数量小于一页 不支持加载
                {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                // Example with a total of 45: the page-2 reply finds 30 items shown, which is
                // below 45, so 15 are added. The page-3 reply then finds 45, which is not below
                // the total, so load-more ends without adding anything.
                if (mAdapter?.data!!.size >= (obj.data as BasePagingEntityObj<SearchPlayerObj>).total) {
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                } else {
                    if ((obj.data as BasePagingEntityObj<SearchPlayerObj>).records != null) {
                        mDataList!!.addAll((obj.data as BasePagingEntityObj<SearchPlayerObj>).records)
                    }
                    // Passes the same list object back to the adapter after the new records are
                    // added.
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
        // pageNo is rolled back only for a failed load-more. For example, a failed page 3 sets it
        // to 2, so the next load-more asks for page 3 again.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo -= 1
            mAdapter?.loadMoreFail()
        }
        LKToastUtil.showToastShort(obj!!.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        // Network failures get the same rollback as error codes, but no toast is shown.
        if (pageNo > 1 && mAdapter?.isLoading == true) {
            pageNo -= 1
            mAdapter?.loadMoreFail()
        }
    }

    override fun onResume() {
        super.onResume()
        // The page-statistics start call is paired with the end call in onPause.
        MobclickAgent.onPageStart("搜索-球员列表") //统计页面
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("搜索-球员列表")
    }
}
