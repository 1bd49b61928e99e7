/*
 * Shows league search results for the key in keyStr as a paged list with pull-to-refresh and
 * load-more. initData builds the adapter and sends the first request through FindHttpServer, and
 * the replies arrive in getData, getBadCode or onHttpFailure. pageNo is state shared by all of
 * these. Refresh sets it back to 1, load-more raises it, and a failed later page lowers it again.
 * upListData reloads page 1 with its own callback instead of going through getData.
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
import cc.vv.scoring.find.adapter.SearchLeagueAdapter
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.SearchLeagueFragmentDelegate
import cc.vv.scoring.find.module.bean.LeagueObj
import cc.vv.scoring.find.module.req.LeagueRequestObj
import cc.vv.scoring.find.module.res.SearchLeagueResponseObj
import cc.vv.scoring.find.server.FindHttpServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent

class SearchLeagueFragment: BaseFragmentMVP<SearchLeagueFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private var mRefreshLayout : RefreshLayout? = null
    private var mAdapter : SearchLeagueAdapter? = null

    /**
     * This is the list behind the adapter. It is created only in initData, so the methods that use
     * !! on it depend on initData having run first.
     */
    private var mDataList : MutableList<LeagueObj>? = null

    /**
     * Page numbers start at 1. getData replaces the list when this is 1 and appends to it
     * otherwise.
     */
    private var pageNo = 1
    private val pageSize = 30

    private var keyStr : String? = null

    fun setKyeSer(key: String?){
        this.keyStr = key
    }

    override fun initData() {
        // The null check makes the setup and first request happen once per adapter, so a later
        // initData call does not fetch again.
        if (mAdapter == null){
            mDataList = mutableListOf()
            mDataList?.clear()
            mAdapter = SearchLeagueAdapter(R.layout.layout_league_item)
            viewDelegate?.setRecyclerViewAdapter(mAdapter)
            mAdapter?.setLoadMoreView(BTLoadMoreView())

            // keyStr must already be set through setKyeSer, or this request goes out without a
            // key.
            FindHttpServer.searchLeagueDataHttp(pageNo, pageSize, null, null, null, null, true, keyStr)
        }
    }

    override fun bindEvenListener() {

        mAdapter?.setOnItemClickListener(this)

        mRefreshLayout = viewDelegate?.bindRefreshListener()
        // Load-more is switched off while page 1 reloads, and pageNo is reset so getData takes its
        // replace branch.
        viewDelegate?.bindRefreshListener()?.setOnRefreshListener {
            mAdapter?.setEnableLoadMore(false)

            pageNo = 1
            FindHttpServer.searchLeagueDataHttp(pageNo, pageSize, null, null, null, null, false, keyStr)
        }

        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.disableLoadMoreIfNotFullPage()
    }

    override fun getDelegateClass(): Class<SearchLeagueFragmentDelegate> {
        return SearchLeagueFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*,*>? {
        return FindBinder()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes mDataList directly, because the adapter was given this same list
        // through setAdapterData or setNewData.
        val obj = mDataList!![position]
        val intent = Intent()
        intent.setClass(activity, FindWebDetailActivity::class.java)
        intent.putExtra("INTENT_KEY_WEB_TITLE", "联赛详情")
        intent.putExtra("INTENT_KEY_WEB_URL", FindApi.leagueH5DetailUrl+obj.id)
        intent.putExtra("shareTitle", obj.eventName)
        startActivity(intent)
    }

    override fun onLoadMoreRequested() {
        // This checks the size of the whole list, not just the last page. If the first page gave
        // 12 of the 30 allowed rows, load-more ends without a request.
        if (mDataList!!.size < pageSize){
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }else{
            // The page number is raised before the request, and the failure handlers lower it
            // again.
            pageNo++
        }

        FindHttpServer.searchLeagueDataHttp(pageNo, pageSize, null, null, null, null, false, keyStr)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // The refresh indicator is stopped for every reply, whether it holds data or not.
        mRefreshLayout?.finishRefresh()
        if (obj is SearchLeagueResponseObj){
            val responseObj = obj as SearchLeagueResponseObj
            if (responseObj.data == null){
                return
            }
            if (1 == pageNo){
                mDataList?.clear()

                if ((responseObj.data as BasePagingEntityObj<*>).records != null){
                    mDataList!!.addAll((responseObj.data as BasePagingEntityObj<LeagueObj>).records)
                }
                viewDelegate?.setAdapterData(mAdapter, mDataList)

                // A short first page, for example 18 rows, means there is nothing more to load, so
                // load-more is ended.
                if (mDataList!!.size < pageSize){
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            }else{

                // When the adapter already holds as many items as the total, for example 60 of 60,
                // the page's records are dropped and load-more ends.
                if (mAdapter?.data?.size!! >= (responseObj.data as BasePagingEntityObj<*>).total){
                    mAdapter?.loadMoreEnd(true)
                    mAdapter?.loadMoreEnd()
                    return
                }

                if ((responseObj.data as BasePagingEntityObj<*>).records != null){
                    mDataList!!.addAll((responseObj.data as BasePagingEntityObj<LeagueObj>).records)
                }
                // The whole grown list is passed back in so the adapter shows the appended rows.
                mAdapter?.setNewData(mDataList)
                mAdapter?.disableLoadMoreIfNotFullPage()
                mAdapter?.loadMoreComplete()
            }

        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        mRefreshLayout?.finishRefresh()
        // Only a failed load-more page is rolled back. If page 3 fails, pageNo goes back to 2, and
        // the next load-more asks for page 3 again.
        if (pageNo > 1 && mAdapter?.isLoading == true){
            pageNo--
            mAdapter?.loadMoreFail()
        }
        // The server's status message is shown to the user as a toast.
        LKToastUtil.showToastShort(obj!!.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        mRefreshLayout?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true){
            pageNo--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * Reloads page 1 with a raw JSON body, and the reply is handled here rather than in getData.
     */
    fun upListData(){
        pageNo = 1
        val obj = LeagueRequestObj()
        obj.page = pageNo
        obj.size = pageSize
        obj.key = keyStr
        LKHttp.post(FindApi.leagueUrl, obj, SearchLeagueResponseObj::class.java, object : BaseHttpCallBack<SearchLeagueResponseObj>(){
            override fun onSuccess(url: String?, obj: SearchLeagueResponseObj?) {
                super.onSuccess(url, obj)
                // If initData has not created the list yet, the reply is ignored.
                if (mDataList == null)
                    return

                if (1 == pageNo){
                    mDataList?.clear()

                    if ((obj?.data as BasePagingEntityObj<*>?)?.records != null){
                        mDataList!!.addAll((obj?.data as BasePagingEntityObj<LeagueObj>).records)
                    }
                    viewDelegate?.setAdapterData(mAdapter, mDataList)

                    if (mDataList!!.size < pageSize){
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }
                }
            }
        }, false, Settings(MediaTypeWrap.MEDIA_TYPE_RAW_JSON))
    }

    override fun onResume() {
        super.onResume()
        // Analytics page tracking starts here and is closed under the same page name in onPause.
        MobclickAgent.onPageStart("搜索-联赛列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("搜索-联赛列表")
    }
}
