/*
 * Shows a vertical list of court video entries and swaps it for an empty-state layout when a
 * loaded list has no items. setRecyclerViewAdapter must run first so the list has its linear
 * layout manager and adapter. setAdapterData then pushes the data into the adapter and chooses
 * which of the two views is visible.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineVideoCourtAdapter
import cc.vv.scoring.mine.module.bean.MineVideoCourtListObj

class MineVideoVenueDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_video_venue_layout;
    }

    fun getRecyclerView(): RecyclerView {
        return getView(R.id.rv_video_list);
    }

    fun setRecyclerViewAdapter(mAdapter: MineVideoCourtAdapter?) {
        getRecyclerView()?.layoutManager = LinearLayoutManager(context);
        getRecyclerView()?.adapter = mAdapter;
    }

    /**
     * A null list leaves the adapter's data untouched but still shows the list. For a non-null
     * list, size 0 hides the list and shows the empty state, while size 3 shows the list.
     */
    fun setAdapterData(mAdapter: MineVideoCourtAdapter?, list: List<MineVideoCourtListObj>?) {
        if (list != null) {
            mAdapter?.setNewData(list);
            if (list.isEmpty()) {
                showNoDataView(true);
            } else {
                showNoDataView(false);
            }
        } else {
            showNoDataView(false);
        }
    }

    /**
     * The two views are toggled as a pair so they never show together. The empty-state view is
     * null-checked before use.
     */
    private fun showNoDataView(isNoData: Boolean) {
        val noDataView = getView<RefreshFailNullLayout>(R.id.ll_video_listNoData)
        if (isNoData) {
            getRecyclerView()?.visibility = View.GONE;
            if (noDataView != null) {
                noDataView.visibility = View.VISIBLE;
            }
        } else {
            if (noDataView != null) {
                noDataView.visibility = View.GONE;
            }
            getRecyclerView()?.visibility = View.VISIBLE;
        }
    }
}
