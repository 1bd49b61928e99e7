/*
 * Controls the team member list on fragment_mypersion, looking up views by
 * srl_minegame_swipeLayout, rv_minegame_list and ll_minegame_listNoData, so those ids must exist
 * in this layout. The caller takes the refresh layout, installs the adapter and load-more
 * listener, then passes each page of MineTeamPersionListResponseObj to setAdapterData. That method
 * keeps the list and the empty layout mutually exclusive.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.NestedScrollViewNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.FragmentMyTeamPersionAdapter
import cc.vv.scoring.mine.module.res.MineTeamPersionListResponseObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineMyTeamPersionFragmentDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_mypersion
    }


    override fun initWidget() {

    }

    fun bindRefreshListener() : BaseSmartRefreshLayout {

        return getView(R.id.srl_minegame_swipeLayout)

    }

    /**
     * Does nothing, without error, when either the list view or the adapter is null.
     */
    fun bindLoadMore(mAdapter: FragmentMyTeamPersionAdapter?, loadMoreListener : BaseQuickAdapter.RequestLoadMoreListener) {

        val mRecyclerView = getView(R.id.rv_minegame_list) as RecyclerView?

        if (mRecyclerView != null && mAdapter != null)

            mAdapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView)

    }

    fun getRecyclerView() : RecyclerView{

        return getView(R.id.rv_minegame_list)

    }

    /**
     * Sets the layout manager before the adapter; both steps are skipped if the list view is not
     * found.
     */
    fun setRecyclerViewAdapter(mAdapter: FragmentMyTeamPersionAdapter?) {

        val recyclerView = getView(R.id.rv_minegame_list) as RecyclerView?

        recyclerView?.layoutManager = LinearLayoutManager(context)

        recyclerView?.adapter = mAdapter

    }

    /**
     * An empty list shows the empty layout. A null list leaves the adapter's rows untouched and
     * still shows the list.
     */
    fun setAdapterData(mAdapter: FragmentMyTeamPersionAdapter?, list: List<MineTeamPersionListResponseObj>?) {

        if (list != null) {

            mAdapter?.setNewData(list)

            if (list.isEmpty()){

                showNoDataView(true)

            } else {

                showNoDataView(false)

            }

        } else {

            showNoDataView(false)

        }

    }

    private fun showNoDataView(show : Boolean) {

        val mNoDataLayout = getView(R.id.ll_minegame_listNoData) as NestedScrollViewNullLayout?

        if (show) {

            getRecyclerView().visibility = View.GONE

            mNoDataLayout?.visibility = View.VISIBLE

        } else {

            getRecyclerView().visibility = View.VISIBLE

            mNoDataLayout?.visibility = View.GONE

        }

    }

}
