/*
 * Runs the company member list screen: a titled top bar with a right-hand "添加" label, a
 * pull-to-refresh layout handed back to the caller, and a vertical list with paged loading. The
 * host attaches the adapter with setRecyclerViewAdapter, hooks paging with bindLoadMore, and feeds
 * each page through setAdapterData, which also chooses between the list and the no-data layout.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineAddCompanyMemberAdapter
import cc.vv.scoring.mine.module.bean.MineMemberListBean
import com.chad.library.adapter.base.BaseQuickAdapter

class MineCompanyMemberDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_company_member
    }

    /**
     * 设置标题
     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val v = getView<BaseTopBarView>(R.id.company_TopBar)
        if (null != v) {
            v.setTitle(topBarTitle)
        }
    }


    /**
     * 设置标题返回事件
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        var v = getView<BaseTopBarView>(R.id.company_TopBar)
        if (null != v) {
            v.setEventInterface(event)
        }
        // The right label is set on every call, apart from the handler; if the bar is missing, the
        // ?. call skips it.
        v?.setRightTVContent("添加")
    }

    /**
     * 绑定是否可刷新
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.company_swipeRf)
    }

    /**
     * 绑定分页监听
     */
    fun bindLoadMore(mAdapter: MineAddCompanyMemberAdapter?,loadMoreListener:BaseQuickAdapter.RequestLoadMoreListener){
        // Paging is registered only when the RecyclerView is found; a null adapter skips it too.
        getView<RecyclerView>(R.id.company_recyclerView)?.let {
            mAdapter?.setOnLoadMoreListener(loadMoreListener,it)
        }

    }


    /**
     * 返回recyclerView
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.company_recyclerView)
    }

    /**
     * 设置RecyclerView
     */
    fun setRecyclerViewAdapter(mAdapter: MineAddCompanyMemberAdapter?) {
        val recyclerView: RecyclerView? = getView(R.id.company_recyclerView)
        // A new LinearLayoutManager on each call replaces the previous one and gives a vertical
        // list.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter

    }

    /**
     * 设置数据
     */
    fun setAdapterData(mAdapter: MineAddCompanyMemberAdapter?, list: MutableList<MineMemberListBean>?) {
        // An empty list clears the adapter and shows the no-data layout; a null list changes
        // nothing in the adapter and keeps the list shown.
        if (null != list) {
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
     * 是否展示空数据页面
     */
    private fun showNoDataView(isNoData: Boolean) {
        val failure: RefreshFailNullLayout? = getView(R.id.ll_company_listNoData)
        if (isNoData) {//展示无数据的时候显示空数据页面 隐藏recyclerView
            failure?.visibility = View.VISIBLE
            this.getRecyclerView().visibility = View.GONE
        } else {
            failure?.visibility = View.GONE
            this.getRecyclerView().visibility = View.VISIBLE

        }

    }

    override fun initWidget() {

    }
}
