/*
 * Lists teams in a RecyclerView inside a BaseSmartRefreshLayout, with a no-data layout and a
 * slide-to-top ImageView. The caller wires it in order: setRecyclerViewAdapter attaches a
 * LinearLayoutManager and the adapter, and bindLoadMore hooks paging onto that same RecyclerView.
 * After that, setAdapterData replaces the contents and switches between the list and the no-data
 * layout. The refresh layout is returned so the caller can attach its own refresh handling.
 */
package cc.vv.scoring.find.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.adapter.FindTeamRecyclerViewAdapter

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 功能描述 : 发现球队
 */
class FineTeamFragmentDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_findteam_list
    }

    /**
     * 绑定刷新
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        // Returns the layout itself rather than binding a listener, so the caller owns the refresh
        // callback.
        return getView<BaseSmartRefreshLayout>(R.id.srl_fll_swipeLayout)
    }

    /**
     * 绑定加载更多
     */
    fun bindLoadMore(mAdapter: FindTeamRecyclerViewAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        val recyclerView: RecyclerView? = getView<RecyclerView>(R.id.rv_fll_list)
        // If either the RecyclerView or the adapter is missing, the load-more listener is never
        // installed.
        if (recyclerView != null && mAdapter != null) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView)
        }
    }

    /**
     * 获取到recyclerView
     */
    fun getRecyclerView(): RecyclerView {
        return getView<RecyclerView>(R.id.rv_fll_list)
    }

    /**
     * 设置适配器
     */
    fun setRecyclerViewAdapter(mAdapter: FindTeamRecyclerViewAdapter?) {
        val recyclerView: RecyclerView? = getView<RecyclerView>(R.id.rv_fll_list)
        // A new LinearLayoutManager is created on each call, so calling this again resets the
        // list's layout state.
        recyclerView?.layoutManager = LinearLayoutManager(getContext())
        recyclerView?.adapter = mAdapter
    }

    /**************************************填充列表**************************************/

    /**
     * 填充
     */
    fun setAdapterData(mAdapter: FindTeamRecyclerViewAdapter?, list: List<BaseTeamListResponseObj>?) {
        // A non-null list replaces the adapter data. An empty one, size 0, hides the list and
        // shows the no-data layout. A null list keeps the old data and makes the list visible.
        if (list != null) {
            mAdapter?.setNewData(list)
            if (list.isEmpty()) {
                showNoDataView(true)
            } else {
                showNoDataView(false)
            }
        } else {
            showNoDataView(false)
        }
    }

    /**
     * 显示无信息布局
     */
    private fun showNoDataView(isNoData: Boolean) {
        // The list and the no-data layout are switched as a pair: one becomes VISIBLE and the
        // other GONE.
        val fail_layout_view: RefreshFailNullLayout? = getView<RefreshFailNullLayout>(R.id.ll_fll_listNoData)
        if (isNoData) {
            getRecyclerView()?.visibility = View.GONE
            fail_layout_view?.visibility = View.VISIBLE
        } else {
            getRecyclerView()?.visibility = View.VISIBLE
            fail_layout_view?.visibility = View.GONE
        }
    }

    /****************************************滑动到顶部距离*************************************/

    fun setSildeTop(isShow: Boolean) {
        // The icon uses GONE rather than INVISIBLE, so it takes no layout space while hidden.
        val iv_gosliding_top = getView<ImageView>(R.id.iv_teamslide_top)
        if (isShow) {
            iv_gosliding_top.visibility = View.VISIBLE
        } else {
            iv_gosliding_top.visibility = View.GONE
        }
    }
}
