/*
 * Drives the system message list screen: top bar setup, a pull-to-refresh layout that the caller
 * wires itself, paging through the adapter's load-more listener, and switching between the list
 * and an empty-state layout. setRecyclerViewAdapter should run before setAdapterData, because rows
 * only show through the attached adapter. setAdapterData then decides whether the list or the
 * empty view is visible.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ServiceSysTemMsgAdapter
import cc.vv.scoring.services.module.bean.MsgObj

import com.chad.library.adapter.base.BaseQuickAdapter

class ServiceSysTemMsgDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_system_msg
    }

    override fun initWidget() {
    }

    /**
     * 标题
     */
    fun setTopBarTitle(topBarTitle:String){
        val view: BaseTopBarView? = getView(R.id.btv_service_topBar)
        view?.setTitle(topBarTitle)
    }

    /**
     *
     * 标题按钮点击
     */
    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        val view: BaseTopBarView? = getView(R.id.btv_service_topBar)
        view?.setEventInterface(event)
    }
    /**
     *
     *
     * 绑定下拉刷新
     */
    fun bindRefreshListener(): BaseSmartRefreshLayout {
        return getView(R.id.srl_service_swipeLayout)
    }

    fun bindLoadMore(mAdapter: ServiceSysTemMsgAdapter?,loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener){
        val recyclerView: RecyclerView? = getView(R.id.rv_service_list)
        // If either the list view or the adapter is missing, no load-more listener is set and
        // paging stays off.
        if (recyclerView != null && mAdapter!= null)
            mAdapter!!.setOnLoadMoreListener(loadMoreListener, recyclerView)
    }

    /**
     * 得到RecyclerView
     *
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.rv_service_list)
    }


    fun setRecyclerViewAdapter(mAdapter: ServiceSysTemMsgAdapter?){
        val recyclerView: RecyclerView? = getView(R.id.rv_service_list)
        recyclerView?.layoutManager = LinearLayoutManager(getContext())
        recyclerView?.adapter = mAdapter
    }

    fun setAdapterData(mAdapter: ServiceSysTemMsgAdapter?, list: List<MsgObj>?){
        // A null list leaves the adapter's current rows in place. Because the empty check below
        // needs a non-null empty list, null also keeps the list visible. For example, an empty
        // list shows the empty layout, while null or one item shows the RecyclerView.
        if (list != null)
        mAdapter?.setNewData(list)
        if(list != null && list.isEmpty()) {
            this.showNoDataView(true)
        }else {
            this.showNoDataView(false)
        }
    }

    /**
     * Exactly one of the two views is made visible, and GONE frees its space for the other.
     */
    private fun showNoDataView(isNoData: Boolean) {
        var noDataLayout: RefreshFailNullLayout? = null
        noDataLayout = getView(R.id.ll_service_listNoData)
        if (isNoData) {
            getRecyclerView()?.visibility = View.GONE
            noDataLayout?.visibility = View.VISIBLE
        } else {
            getRecyclerView()?.visibility = View.VISIBLE
            noDataLayout?.visibility = View.GONE
        }
    }
}
