/*
 * Manages an add-player list screen: the top bar, a swipe-refresh container, the RecyclerView and
 * an empty-state layout. setAdapterData pushes a list into the adapter and then switches between
 * the list and the empty view through showNoDataView. That method shows or hides the next-step
 * text together with the list. showAllNoDataView hides all three, for a state where neither the
 * list nor the empty message should appear.
 */
package cc.vv.scoring.services.delegate

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.ServiceAddPlayerAdapter
import cc.vv.scoring.services.module.res.ServiceTeamPersionListResponseObj

class ServiceAddPlayerDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_add_player_layout
    }

    override fun initWidget() {

    }

    //设置标题
    fun setTopBarTitle(topBarTitle: String) {
        getView<BaseTopBarView>(R.id.btv_addPlayer_topBar)?.run {
            setTitle(topBarTitle)
        }
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        getView<BaseTopBarView>(R.id.btv_addPlayer_topBar)?.run {
            setEventInterface(event)
        }
    }

    //获取列表
    val reclcerView: RecyclerView get() {
        return getView(R.id.add_player_recyclerView)
    }

    fun stopRefreshing() {
        getView<SwipeRefreshLayout>(R.id.addPlayer_swipeRefresh)?.run {
            // Stops the refresh spinner. The caller must call this when loading ends, or the
            // spinner keeps running.
            isRefreshing = false
        }
    }

    fun bindRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        val swipeRefresh = getView<SwipeRefreshLayout>(R.id.addPlayer_swipeRefresh)
        swipeRefresh?.run {
            setOnRefreshListener(listener)
        }
        swipeRefresh?.run {
            // The listener and the spinner colour go on the same SwipeRefreshLayout, looked up
            // once.
            setColorSchemeColors(ColorUtil.setBCColor(R.color.color_FA555C))
        }
    }

    fun setAdapterData(mAdapter: ServiceAddPlayerAdapter?, list: List<ServiceTeamPersionListResponseObj>?) {
        // A null list shows the empty view and leaves the adapter alone. An empty list still goes
        // to setNewData, which replaces the old rows, and then shows the empty view. A null
        // adapter still toggles the views.
        list?.run {
            mAdapter?.run {
                setNewData(list)
            }
            // isEmpty here applies to the list, the receiver of the outer run block, not to the
            // adapter.
            if (isEmpty()) {
                showNoDataView(true)
            } else {
                showNoDataView(false)
            }
        } ?: showNoDataView(true)
    }

    fun showNoDataView(isNoData: Boolean) {
        val relNullLayout: RelativeLayout? = getView(R.id.rel_list_null_layout)
        val listLayout: LinearLayout? = getView(R.id.recyclerview_list_layout)
        val nextView: TextView? = getView(R.id.tv_frpF_next)
        // The empty layout and the list are mutually exclusive, and the next-step text is visible
        // only while the list is.
        if (isNoData) {
            relNullLayout?.apply {
                visibility = View.VISIBLE
            }
            listLayout?.apply {
                visibility = View.GONE
            }
            nextView?.apply {
                visibility = View.GONE
            }
        } else {
            relNullLayout?.apply {
                visibility = View.GONE
            }
            listLayout?.apply {
                visibility = View.VISIBLE
            }
            nextView?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    fun showAllNoDataView() {
        val relNullLayout: RelativeLayout? = getView(R.id.rel_list_null_layout)
        val listLayout: LinearLayout? = getView(R.id.recyclerview_list_layout)
        val nextView: TextView? = getView(R.id.tv_frpF_next)
        relNullLayout?.apply {
            visibility = View.GONE
        }
        listLayout?.apply {
            visibility = View.GONE
        }
        nextView?.apply {
            visibility = View.GONE
        }
    }
}
