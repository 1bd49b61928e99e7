/*
 * Manages the views of the games list fragment: a refresh layout handed to the caller, a
 * RecyclerView with a vertical layout manager and a load-more hook, a back-to-top button, and an
 * empty-state layout that alternates with the list. setRecyclerViewAdapter should come before
 * bindLoadMore and setAdapterData, which only use the adapter passed to them. Each switch between
 * the list and the empty layout sets the visibility of both views, so one is hidden whenever the
 * other is shown.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.NestedScrollViewNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FragmentComGameAdapter
import cc.vv.scoring.mine.module.bean.ComListGameObj

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 我的球局
 */
class MineGameFragmentDelegate : BaseAppDelegate() {

    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_game
    }

    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView<View>(R.id.srl_minegame_swipeLayout) as BaseSmartRefreshLayout
    }

    /**
     * Load-more is bound only when both the list view and the adapter exist; otherwise the call
     * does nothing.
     */
    fun bindLoadMore(mAdapter: FragmentComGameAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        val mRecyclerView = getView<View>(R.id.rv_minegame_list) as RecyclerView?
        if (mRecyclerView != null && mAdapter != null) {
            mAdapter?.setOnLoadMoreListener(loadMoreListener, mRecyclerView)
        }
    }

    fun getRecyclerView(): RecyclerView {
        return getView<View>(R.id.rv_minegame_list) as RecyclerView
    }

    fun setRecyclerViewAdapter(mAdapter: FragmentComGameAdapter?) {
        val mRecyclerView = getView<View>(R.id.rv_minegame_list) as RecyclerView?
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.adapter = mAdapter
    }

    /**
     * Unlike showNoDataView, which only toggles visibility, this also sets the empty layout's icon
     * and a text telling the user they are not a player yet.
     */
    fun setNullDataLayoutShow() {
        val mNullLayout = getView<View>(R.id.ll_minegame_listNoData) as NestedScrollViewNullLayout?
        getRecyclerView().visibility = View.GONE
        mNullLayout?.visibility = View.VISIBLE
        mNullLayout?.setImageContent(R.drawable.icon_nulldata_image)
        mNullLayout?.setTextContent("您还不是球员哦~~")
    }

    /**
     * A non-null list always replaces the adapter data, and an empty list then shows the empty
     * layout. A null list leaves the adapter data as it was but still shows the list and hides the
     * empty layout.
     */
    fun setAdapterData(mAdapter: FragmentComGameAdapter?, list: List<ComListGameObj>?) {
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

    private fun showNoDataView(isNoData: Boolean) {
        val nestedScrollViewNullLayout = getView<View>(R.id.ll_minegame_listNoData) as NestedScrollViewNullLayout?
        if (isNoData) {
            getRecyclerView().visibility = View.GONE
            nestedScrollViewNullLayout?.visibility = View.VISIBLE
        } else {
            nestedScrollViewNullLayout?.visibility = View.GONE
            getRecyclerView().visibility = View.VISIBLE
        }
    }


    /**
     * 设置是否显示 滑动置顶
     */
    fun setSildeTop(isShow: Boolean) {
        // The top-slide button is shown or hidden directly from isShow; the caller decides when
        // scrolling warrants it.
        val ivTopSlide = getView<View>(R.id.iv_gameslide_top) as ImageView
        if (isShow) {
            ivTopSlide.visibility = View.VISIBLE
        } else {
            ivTopSlide.visibility = View.GONE
        }
    }

}
