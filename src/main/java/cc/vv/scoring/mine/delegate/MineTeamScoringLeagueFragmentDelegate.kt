/*
 * Manages a refreshable league list that the caller fills. It hands out the refresh layout and
 * recycler view, installs the adapter, and after each load shows either the list or a no-data
 * layout. setNullDataLayoutShow reuses that same layout with a fixed message and image. What the
 * layout shows therefore depends on which path ran last.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineTeamScoringFragmentLeagueAdapter
import cc.vv.scoring.mine.module.bean.LeagueObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineTeamScoringLeagueFragmentDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_mine_league
    }

    override fun initWidget() {

    }

    fun bindRefreshListener():BaseSmartRefreshLayout = getView<BaseSmartRefreshLayout>(R.id.srl_mineleague_swipeLayout)


    /**
     * With a null adapter, no load-more listener is set.
     */
    fun bindLoadMore(mAdapter: MineTeamScoringFragmentLeagueAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener){
        getView<RecyclerView>(R.id.rv_mineleague_list)?.let {
            mAdapter?.setOnLoadMoreListener(loadMoreListener, it)
        }
    }

    fun getRecyclerView(): RecyclerView = getView<RecyclerView>(R.id.rv_mineleague_list)
    /**
     * A new LinearLayoutManager is created on every call, before the adapter is set.
     */
    fun setRecyclerViewAdapter(mAdapter: MineTeamScoringFragmentLeagueAdapter?){
        val recyclerView = getView<RecyclerView>(R.id.rv_mineleague_list)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        recyclerView?.let {
            it.adapter = mAdapter
        }
    }

    /**
     * A null list keeps the current data and shows the list. An empty list replaces the data with
     * nothing and shows the no-data layout. A non-empty list replaces the data and shows the list.
     */
    fun setAdapterData(mAdapter: MineTeamScoringFragmentLeagueAdapter?, list: List<LeagueObj>?) {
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
     * Only toggles visibility. Any text or image set earlier by setNullDataLayoutShow stays on the
     * layout.
     */
    private fun showNoDataView(isNoData: Boolean) {
        if (isNoData) {
            getRecyclerView()?.let {
                it.visibility = View.GONE
            }
            getView<RefreshFailNullLayout>(R.id.ll_mineleague_listNoData)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            getView<RefreshFailNullLayout>(R.id.ll_mineleague_listNoData)?.let {
                it.visibility = View.GONE
            }
            getRecyclerView()?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the no-data layout and hides the list without touching the adapter, then sets the
     * layout's text and image. A later setAdapterData call with a non-null list that has items
     * hides the layout again.
     */
    fun setNullDataLayoutShow(){
        val nullLayout = getView<RefreshFailNullLayout>(R.id.ll_mineleague_listNoData)
        nullLayout?.let {
            it.visibility = View.VISIBLE
        }
        getRecyclerView()?.let {
            it.visibility = View.GONE
        }

        nullLayout?.let {
            it.setTextContent("您还不是球员哦~~")
        }

        nullLayout?.let {
            it.setImageContent(R.drawable.icon_nulldata_image)
        }

    }
}
