/*
 * Drives the league screen built from fragment_league_list, which has a five-column shortcut menu
 * grid, a banner, a vertical league list with refresh and load-more, an empty-result view and a
 * back-to-top image. The caller installs adapters with setGridViewMenuAdapter and
 * setRecyclerViewAdapter, then feeds data through setMenuGridViewAdapter and setAdapterDatas. Each
 * data call toggles visibility, so a missing menu is hidden and an empty league list is replaced
 * by the empty view. Views are fetched by id on each call, and the delegate keeps no state.
 */
package cc.vv.scoring.find.delegate

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.NestedScrollViewNullLayout
import cc.vv.baselibrary.view.banner.ImgBannerView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.LeagueAdapter
import cc.vv.scoring.find.adapter.MenuGridViewAdapter
import cc.vv.scoring.find.module.bean.LeagueObj
import cc.vv.scoring.find.module.bean.ShortCutKeySetObj

import com.chad.library.adapter.base.BaseQuickAdapter

@Suppress("UNCHECKED_CAST")
class LeagueFragmentDelegate : BaseAppDelegate(){
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_league_list
    }

    fun bindRefreshListener(): BaseSmartRefreshLayout{
        return getView(R.id.srl_fll_swipeLayouts)
    }
    fun bindLoadMore(mAdapter: LeagueAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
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

    // 设置menu gridView
    fun setGridViewMenuAdapter(menuAdapter: MenuGridViewAdapter?){
        val gv = getView<RecyclerView>(R.id.menu_gridView)
        // Five columns per row, so a list of 7 shortcuts fills one row of 5 and a second row of 2.
        gv?.layoutManager = GridLayoutManager(context,5)
        gv?.adapter = menuAdapter

    }

    // 设置adapter
    fun setRecyclerViewAdapter(mAdapter: LeagueAdapter?){
        val rv = getView<RecyclerView>(R.id.rv_fll_lists)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.adapter = mAdapter
    }

    // 设置menu adapter数据
    fun setMenuGridViewAdapter(mAdapter: MenuGridViewAdapter?, list: List<ShortCutKeySetObj>?){
        val gvs = getView<RecyclerView>(R.id.menu_gridView)
        // Null and empty are treated alike here: the grid is hidden and the adapter keeps its old
        // items. This differs from the league list, where only an empty list shows the empty view.
        if (list == null || list.isEmpty()) {
            gvs?.visibility = View.GONE
        }else {
            gvs?.visibility = View.VISIBLE
            mAdapter?.setNewData(list)
        }

    }
    // 设置adapter数据
    fun <T : LeagueObj> setAdapterDatas(mAdapter: LeagueAdapter?, list: List<T>?) {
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
        val mNullView = getView<NestedScrollViewNullLayout>(R.id.ll_fll_listNoDatas)
        if (isNoData) {
            getRecyclerView()?.visibility = View.GONE
            if (mNullView != null) {
                mNullView.visibility = View.VISIBLE
            }
        }else{
            if (mNullView != null) {
                mNullView.visibility = View.GONE
            }
            getRecyclerView()?.visibility = View.VISIBLE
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
    /**
     * Returns the banner view for the caller to configure; nothing is set on it here.
     */
    fun setViewpagerBanner(): ImgBannerView {
        return getView(R.id.banner_layout)
    }
}
