/*
 * Drives the game list screen built from fragment_game_list, which has a refresh layout, a
 * vertical list fed by a ComGameAdapter, an empty-result view and a back-to-top image. The caller
 * installs the adapter, registers load-more, and then passes each page to setAdapterData. That
 * method hides either the list or the empty view and shows the other. No state is kept here, and
 * views are looked up by id on each call.
 */
package cc.vv.scoring.find.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.ComGameAdapter
import cc.vv.scoring.find.module.bean.ComListGameObj

import com.chad.library.adapter.base.BaseQuickAdapter

@Suppress("UNCHECKED_CAST")
class GameFragmentDelegate : BaseAppDelegate(){
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_game_list
    }

    fun bindRefreshListener(): BaseSmartRefreshLayout{
        return getView(R.id.srl_fll_swipeLayouts)
    }
    /**
     * Registers the load-more listener against the list view. If either the view or the adapter is
     * null, nothing is attached and no paging callbacks will fire.
     */
    fun bindLoadMore(mAdapter: ComGameAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        val mRefreshLayout = getView<RecyclerView>(R.id.rv_fll_lists)
        if (mRefreshLayout != null) {
            if (mAdapter != null) {
                mAdapter.setOnLoadMoreListener(loadMoreListener, mRefreshLayout)
            }
        }
    }
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.rv_fll_lists)
    }
    // 设置adapter
    fun setRecyclerViewAdapter(mAdapter: ComGameAdapter?){
        val rv = getView<RecyclerView>(R.id.rv_fll_lists)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.adapter = mAdapter
    }

    // 设置adapter数据
    fun setAdapterData(mAdapter: ComGameAdapter?,list: List<ComListGameObj>?) {
        // A null list leaves the adapter's current items in place and shows the list. Only a
        // non-null list that is empty, such as size 0 after setNewData, brings up the empty view.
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

    /**
     * Both views are set together, so the empty view replaces the list rather than sitting over
     * it.
     */
    private fun showNoDataView(isNoData: Boolean) {
        val mNullView = getView<RefreshFailNullLayout>(R.id.ll_fll_listNoDatas)
        if (isNoData) {
            getRecyclerView()?.visibility = View.GONE
            if (mNullView!=null){
                mNullView.visibility = View.VISIBLE
            }
        }else{
            getRecyclerView()?.visibility = View.VISIBLE
            if (mNullView!=null){
                mNullView.visibility = View.GONE
            }
        }

    }
    fun setSildeTop(isShow:Boolean){
        val img = getView<ImageView>(R.id.iv_findgameslide_top)
        if (isShow){
            img.visibility = View.VISIBLE
        }else{
            img.visibility = View.GONE
        }

    }
}
