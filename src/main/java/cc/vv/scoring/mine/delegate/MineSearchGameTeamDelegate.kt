/*
 * Backs a team search screen. It supplies the layout, then exposes the search field, the refresh
 * layout and the list so a caller can attach its own listeners. Callers install the adapter with
 * setRecyclerViewAdapter and its load-more hook with bindLoadMore, then push each result set
 * through setnAdapterData. That method fills the adapter and switches between the list and the
 * empty-result placeholder.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineSearchTeamAdapter

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 类描述：搜索比赛队伍的Delegate
 *
 */

class MineSearchGameTeamDelegate : BaseAppDelegate() {

    /**
     * The layout every id below is looked up in; each lookup assumes the id exists in this layout.
     */
    override fun initLayoutRes(): Int {
        return R.layout.activity_search_game_team
    }

    override fun initWidget() {}

    /**
     * 设置标题
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        // The cast is to a nullable type, so if the lookup yields null the title is simply not
        // set.
        val mTopBar = getView<View>(R.id.search_TopBar) as BaseTopBarView?
        mTopBar?.setTitle(topBarTitle)
    }

    /**
     * Despite its name this only returns the refresh layout; the caller attaches its own refresh
     * listener to it.
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.search_swipeRefresh)
    }

    /**
     * 设置标题栏左边按钮点击事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val mTopBar = getView<View>(R.id.search_TopBar) as BaseTopBarView?
        mTopBar?.setEventInterface(event)
    }

    /**
     * 获取输入框的输入
     */
    fun getEditTextContent(): EditText {
        // Returns the EditText itself rather than its text, so the caller reads the query and can
        // attach listeners.
        return getView(R.id.editText_search)
    }

    /**
     * 设置适配器的加载更多
     */
    fun bindLoadMore(mAdapter: MineSearchTeamAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // The listener is attached only when both the list and the adapter are non-null; otherwise
        // the call does nothing.
        val recyclerView = getView<View>(R.id.search_recyclerView) as RecyclerView?
        recyclerView?.let { mAdapter?.setOnLoadMoreListener(loadMoreListener, it) }
    }

    /**
     * 获取RecyclerView
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.search_recyclerView)
    }

    /**
     * 设置适配器
     */
    fun setRecyclerViewAdapter(mAdapter: MineSearchTeamAdapter?) {
        val recyclerView = getView<View>(R.id.search_recyclerView) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
    }

    /**
     * 设置适配器数据
     */
    fun setnAdapterData(mAdapter: MineSearchTeamAdapter?, list: List<BaseTeamListResponseObj>?) {
        // A null list leaves the adapter's data untouched and shows the list. An empty list clears
        // the adapter and shows the placeholder. For example, an empty result hides the list,
        // while two teams replace the data and show it.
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
     * 是否显示无数据布局
     * @param isNoData
     */
    private fun showNoDataView(isNoData: Boolean) {
        // Exactly one of the list and the placeholder is visible after each call; a missing
        // placeholder is skipped through the safe calls.
        val mLlNOData = getView<View>(R.id.ll_minegame_listNoData) as RefreshFailNullLayout?
        if (isNoData) {
            getRecyclerView()?.let { it.visibility = View.GONE  }
            mLlNOData?.let { mLlNOData.visibility = View.VISIBLE }
        } else {
            getRecyclerView()?.let { it.visibility = View.VISIBLE  }
            mLlNOData?.let { mLlNOData.visibility = View.GONE }
        }
    }


}
