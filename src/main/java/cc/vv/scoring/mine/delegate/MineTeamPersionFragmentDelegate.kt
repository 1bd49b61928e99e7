/*
 * Manages a refreshable list of team members. The caller gets the refresh layout and recycler view
 * and installs its adapter. It then passes each result list to setAdapterData, which toggles the
 * list and a no-data layout so that one of them is visible. Load-more wiring only happens when an
 * adapter is passed.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.NestedScrollViewNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FragmentTeamPersionAdapter
import cc.vv.scoring.mine.module.res.MineTeamPersionListResponseObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineTeamPersionFragmentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_persion
    }

    override fun initWidget() {

    }

    /**
     * Returns the refresh layout itself and binds nothing. The caller attaches any refresh
     * listener.
     */
    fun bindRefreshListener():BaseSmartRefreshLayout = getView<BaseSmartRefreshLayout>(R.id.srl_minegame_swipeLayout)


    /**
     * A null adapter skips the load-more wiring without any error.
     */
    fun bindLoadMore(mAdapter: FragmentTeamPersionAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener){
        getView<RecyclerView>(R.id.rv_minegame_list)?.let {
            mAdapter?.setOnLoadMoreListener(loadMoreListener, it)
        }
    }

    fun getRecyclerView(): RecyclerView = getView<RecyclerView>(R.id.rv_minegame_list)
    /**
     * Installs a new LinearLayoutManager on every call, then the adapter. A null adapter is set as
     * it is.
     */
    fun setRecyclerViewAdapter(mAdapter: FragmentTeamPersionAdapter?){
        val recyclerView = getView<RecyclerView>(R.id.rv_minegame_list)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        recyclerView?.let {
            it.adapter = mAdapter
        }
    }

    /**
     * A null list leaves the adapter's data untouched and shows the list. An empty list still
     * replaces the data, which clears the old rows, and then shows the no-data layout. A list of
     * three items shows three rows.
     */
    fun setAdapterData(mAdapter: FragmentTeamPersionAdapter?, list: List<MineTeamPersionListResponseObj>?) {
        if (list != null) {
            mAdapter?.setNewData(list)
            if (list.isEmpty()){
                showNoDataView(true)
            }else{
                showNoDataView(false)
            }
        }else{
            showNoDataView(false)
        }
    }

    /**
     * Sets the list and the no-data layout to opposite visibility, so one of them shows and the
     * other is gone.
     */
    private fun showNoDataView(isNoData: Boolean) {
        if (isNoData) {
            getRecyclerView()?.let {
                it.visibility = View.GONE
            }
            getView<NestedScrollViewNullLayout>(R.id.ll_minegame_listNoData)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            getRecyclerView()?.let {
                it.visibility = View.VISIBLE
            }
            getView<NestedScrollViewNullLayout>(R.id.ll_minegame_listNoData)?.let {
                it.visibility = View.GONE
            }
        }
    }
}
