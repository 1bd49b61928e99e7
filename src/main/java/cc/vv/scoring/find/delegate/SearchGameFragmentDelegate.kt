/*
 * Backs the game search results screen and reuses the fragment_search_league_list layout, which
 * has a refresh layout, a vertical list and an empty-result view. The caller attaches a
 * SearchComGameAdapter, registers load-more, and passes each result page to setAdapterData. That
 * method shows either the list or the empty view.
 */
package cc.vv.scoring.find.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.SearchComGameAdapter
import cc.vv.scoring.find.module.bean.ComListGameObj

import com.chad.library.adapter.base.BaseQuickAdapter

@Suppress("UNCHECKED_CAST")
class SearchGameFragmentDelegate : BaseAppDelegate(){
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_search_league_list
    }

    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.srl_fslL_swipeLayout)
    }
    /**
     * The load-more listener is registered only when both the list view and the adapter are
     * non-null; otherwise the call does nothing.
     */
    fun bindLoadMore(mAdapter: SearchComGameAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        val mRefreshLayout = getView<RecyclerView>(R.id.rv_fslL_list)
        if (mRefreshLayout != null) {
            if (mAdapter != null) {
                mAdapter.setOnLoadMoreListener(loadMoreListener, mRefreshLayout)
            }
        }
    }
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.rv_fslL_list)
    }

    // 设置adapter
    fun setRecyclerViewAdapter(mAdapter: SearchComGameAdapter?){
        val rv = getView<RecyclerView>(R.id.rv_fslL_list)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.adapter = mAdapter
    }

    // 设置adapter数据
    fun setAdapterData(mAdapter: SearchComGameAdapter?,list: List<ComListGameObj>?) {
        // A null result keeps the adapter's previous items and shows the list. A non-empty result,
        // such as 3 games, replaces the items and shows the list. An empty result replaces them
        // and shows the empty view.
        if (list == null) {
            showNoDataView(false)
            return
        }
        mAdapter?.setNewData(list)
        if (list.isEmpty()) {
            showNoDataView(true)
        }else{
            showNoDataView(false)
        }
    }

    private fun showNoDataView(isNoData: Boolean) {
        val mNullView = getView<RefreshFailNullLayout>(R.id.ll_fslL_listNoData)
        if (isNoData) {
            getRecyclerView()?.visibility = View.GONE
            if (mNullView != null) {
                mNullView.visibility = View.VISIBLE
            }
        }else{
            getRecyclerView()?.visibility = View.VISIBLE
            if (mNullView != null) {
                mNullView.visibility = View.GONE
            }
        }

    }
}
