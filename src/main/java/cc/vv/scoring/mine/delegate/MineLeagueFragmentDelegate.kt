/*
 * Controls the league list from fragment_mine_league. The caller takes the refresh layout,
 * installs the adapter and load-more listener, and passes each LeagueObj page to setAdapterData.
 * showNoDataView only swaps which of the list and the RefreshFailNullLayout is visible.
 * setNullDataLayoutShow also fills that layout with a fixed image and message.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineFragmentLeagueAdapter
import cc.vv.scoring.mine.module.bean.LeagueObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineLeagueFragmentDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_mine_league
    }


    override fun initWidget() {

    }

    fun bindRefreshListener() : BaseSmartRefreshLayout {

        return getView(R.id.srl_mineleague_swipeLayout)

    }

    /**
     * Registers only when both the list view and the adapter are non-null.
     */
    fun bindLoadMore(mAdapter: MineFragmentLeagueAdapter?, loadMoreListener : BaseQuickAdapter.RequestLoadMoreListener) {

        val mRecyclerView = getView(R.id.rv_mineleague_list) as RecyclerView?

        if (mRecyclerView != null && mAdapter != null)

            mAdapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView)

    }

    fun getRecyclerView() : RecyclerView{

        return getView(R.id.rv_mineleague_list)

    }

    fun setRecyclerViewAdapter(mAdapter: MineFragmentLeagueAdapter?) {

        val recyclerView = getView(R.id.rv_mineleague_list) as RecyclerView?

        recyclerView?.layoutManager = LinearLayoutManager(context)

        recyclerView?.adapter = mAdapter

    }

    /**
     * An empty list shows the empty layout. A null list skips setNewData and keeps the old rows,
     * but still shows the list.
     */
    fun setAdapterData(mAdapter: MineFragmentLeagueAdapter?, list: List<LeagueObj>?) {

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

    /**
     * Leaves one of the list and the empty layout VISIBLE and the other GONE, so the hidden one
     * takes no space.
     */
    private fun showNoDataView(show : Boolean) {

        val mNoDataLayout = getView(R.id.ll_mineleague_listNoData) as RefreshFailNullLayout?

        if (show) {

            getRecyclerView().visibility = View.GONE

            mNoDataLayout?.visibility = View.VISIBLE

        } else {

            mNoDataLayout?.visibility = View.GONE

            getRecyclerView().visibility = View.VISIBLE

        }

    }

    /**
     * If the empty layout is not found, the list is still hidden, but no image or text is set.
     */
    fun setNullDataLayoutShow() {

        val mNoDataLayout = getView(R.id.ll_mineleague_listNoData) as RefreshFailNullLayout?

        getRecyclerView().visibility = View.GONE

        mNoDataLayout?.visibility = View.VISIBLE

        mNoDataLayout?.setImageContent(R.drawable.icon_nulldata_image)

        mNoDataLayout?.setTextContent("您还不是球员哦~~")

    }

}
