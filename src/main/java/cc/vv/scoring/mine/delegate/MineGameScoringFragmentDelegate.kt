/*
 * Drives a pull-to-refresh, load-more game list inflated from fragment_game. The caller takes the
 * refresh layout, installs the adapter and load-more listener, then passes each page of
 * ComListGameObj to setAdapterData. The list and the empty-data layout are kept mutually
 * exclusive, with one VISIBLE and the other GONE. setSildeTop separately toggles one image view.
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
import cc.vv.scoring.mine.adapter.FragmentGameScoringAdapter
import cc.vv.scoring.mine.module.bean.ComListGameObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineGameScoringFragmentDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_game
    }


    override fun initWidget() {

    }

    /**
     * Returns the refresh layout so the caller can attach its own listener, because this delegate
     * registers none.
     */
    fun bindRefreshListener() : BaseSmartRefreshLayout {

        return getView(R.id.srl_minegame_swipeLayout)

    }

    /**
     * Registers the listener only when both the list view and the adapter exist; otherwise it does
     * nothing and raises no error.
     */
    fun bindLoadMore(mAdapter: FragmentGameScoringAdapter?, loadMoreListener : BaseQuickAdapter.RequestLoadMoreListener) {

        val mRecyclerView = getView(R.id.rv_minegame_list) as RecyclerView?

        if (mRecyclerView != null && mAdapter != null)

            mAdapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView)

    }

    fun getRecyclerView() : RecyclerView{

        return getView(R.id.rv_minegame_list)

    }

    fun setRecyclerViewAdapter(mAdapter: FragmentGameScoringAdapter?) {

        val recyclerView = getView(R.id.rv_minegame_list) as RecyclerView?

        recyclerView?.layoutManager = LinearLayoutManager(context)

        recyclerView?.adapter = mAdapter

    }

    /**
     * Unlike showNoDataView, this also fills the empty layout with a fixed image and message, not
     * only its visibility.
     */
    fun setNullDataLayoutShow() {

        val mNoDataLayout = getView(R.id.ll_minegame_listNoData) as NestedScrollViewNullLayout

        mNoDataLayout.visibility = View.VISIBLE

        getRecyclerView().visibility = View.GONE

        mNoDataLayout.setImageContent(R.drawable.icon_nulldata_image)

        mNoDataLayout.setTextContent("您还不是球员哦~~")

    }

    /**
     * Replaces all adapter rows, then picks the view: an empty list shows the empty layout and a
     * non-empty list shows the list. A null list skips setNewData, so the old rows stay, but the
     * list is still shown.
     */
    fun setAdapterData(mAdapter: FragmentGameScoringAdapter?, list: List<ComListGameObj>?) {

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

            getRecyclerView()?.visibility = View.GONE

            mNoDataLayout?.visibility = View.VISIBLE

        } else {

            getRecyclerView()?.visibility = View.VISIBLE

            mNoDataLayout?.visibility = View.GONE

        }

    }

    /**
     * true makes the iv_gameslide_top image VISIBLE; false makes it GONE, so it takes no layout
     * space.
     */
    fun setSildeTop(isShow: Boolean) {

        val button = getView(R.id.iv_gameslide_top) as ImageView?

        if (isShow) {

            button!!.visibility = View.VISIBLE

        } else {

            button!!.visibility = View.GONE

        }

    }

}
