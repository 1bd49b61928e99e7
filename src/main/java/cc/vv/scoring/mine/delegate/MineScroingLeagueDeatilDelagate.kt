/*
 * Drives a refreshable, paged list of ComListGameObj rows on mine_scroing_deatil_layout, along
 * with a back-to-top image. The caller binds the top bar, takes the refresh layout from
 * bindRefreshListener, installs a FragmentComGameAdapter and attaches load-more through that same
 * adapter, then passes each page to setAdapterData. getRecyclerView hands the list view to the
 * caller, and setSildeTop switches iv_gameslide_top between VISIBLE and GONE. No state is kept
 * between calls.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FragmentComGameAdapter
import cc.vv.scoring.mine.module.bean.ComListGameObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineScroingLeagueDeatilDelagate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.mine_scroing_deatil_layout
    }

    override fun initWidget() {
    }

    /**
     * Description 设置title
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBarView = getView<BaseTopBarView>(R.id.scoring_detail_topBarView)
        topBarView?.setTitle(topBarTitle)
    }

    /**
     * Description 设置Title监听
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.scoring_detail_topBarView)
        topBarView?.setEventInterface(event)
    }

    /**
     * Description 获取下拉刷新view
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView<BaseSmartRefreshLayout>(R.id.srl_detail_swipeLayout)
    }

    /**
     * Description 绑定上拉加载更多
     */
    fun bindLoadMore(mAdapter: FragmentComGameAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // Paging is attached only when both the list and the adapter exist; otherwise the listener
        // is dropped without notice.
        if (null != getView<RecyclerView>(R.id.rv_detail_list) && null != mAdapter) {
            mAdapter.setOnLoadMoreListener(loadMoreListener, getView<RecyclerView>(R.id.rv_detail_list))
        }
    }

    /**
     * Description  获取列表view
     */
    fun getRecyclerView(): RecyclerView {
        return getView<RecyclerView>(R.id.rv_detail_list)
    }

    /**
     * Description 设置适配器
     */
    fun setRecyclerViewAdapter(mAdapter: FragmentComGameAdapter?) {
        if (null != getView<RecyclerView>(R.id.rv_detail_list)) {
            // The layout manager is set before the adapter, so rows can be placed as soon as data
            // arrives.
            getView<RecyclerView>(R.id.rv_detail_list).layoutManager = LinearLayoutManager(context)
        }
        if (null != getView<RecyclerView>(R.id.rv_detail_list)) {
            getView<RecyclerView>(R.id.rv_detail_list).adapter = mAdapter
        }
    }

    /**
     * Description 设置适配数据
     */
    fun setAdapterData(mAdapter: FragmentComGameAdapter?, list: List<ComListGameObj>?) {
        // A null list or a null adapter is ignored, so the old rows stay. An empty list does clear
        // them, and no placeholder is shown in that case.
        if (null != list && null != mAdapter) {
            mAdapter.setNewData(list)
        }
    }

    /**
     * Description 设置返回顶部view可视状态
     */
    fun setSildeTop(isShow: Boolean) {
        val topView = getView<ImageView>(R.id.iv_gameslide_top)
        if (isShow) {
            topView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            topView.visibility = View.GONE
        }
    }
}
