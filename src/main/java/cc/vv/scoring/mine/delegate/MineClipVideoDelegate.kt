/*
 * Shows clipped videos in a two-column grid with paged loading. The host creates the adapter, then
 * calls setRecyclerViewAdapter to attach the grid layout, spacing and adapter, and bindLoadMore to
 * hook paging onto the same RecyclerView. It then calls setAdapterData with each result to switch
 * between the grid and the empty layout.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cc.vv.baselibrary.db.daTable.VideoDownloadActionTable
import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineTrimmerVideoAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import view.CommonItemDecoration

class MineClipVideoDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_clip_video
    }
    /**
     * 绑定分页监听
     */
    fun bindLoadMore(mAdapter: MineTrimmerVideoAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener){
        mAdapter?.setOnLoadMoreListener(loadMoreListener,getRecyclerView())
    }

    /**
     * 设置RecyclerView
     */
    fun setRecyclerViewAdapter(mAdapter: MineTrimmerVideoAdapter?) {
        getRecyclerView()?.layoutManager = GridLayoutManager(context, 2)
        // The 2 passed here matches the grid's column count, and dp_14 fills two of the spacing
        // slots; each call adds one more decoration to the view.
        getRecyclerView()?.addItemDecoration(
            CommonItemDecoration(
                2, 0, 0, context.resources.getDimensionPixelSize(R.dimen.dp_14),
                0, context.resources.getDimensionPixelSize(R.dimen.dp_14)
            )
        )
        getRecyclerView()?.adapter = mAdapter
    }

    /**
     * 返回recyclerView
     */
    fun getRecyclerView(): RecyclerView {
        return getView(R.id.recycle_video)
    }

    /**
     * 设置数据
     */
    fun setAdapterData(mAdapter: MineTrimmerVideoAdapter?, list: List<VideoDownloadActionTable>?) {
        // An empty list is passed on to the adapter and shows the empty layout; a null list
        // changes no data and keeps the grid visible.
        if (null != list) {
            mAdapter?.setNewData(list)
            if (list.isNullOrEmpty()) {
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
        // The failure layout is nullable and skipped if absent, while the RecyclerView is looked
        // up again for each visibility change.
        val failure: RefreshFailNullLayout? = getView(R.id.nullData_layout)
        if (isNoData) {//展示无数据的时候显示空数据页面 隐藏recyclerView

            this.getRecyclerView()?.visibility = View.GONE
            failure?.visibility = View.VISIBLE
        } else {
            failure?.visibility = View.GONE
            this.getRecyclerView()?.visibility = View.VISIBLE

        }

    }

    override fun initWidget() {

    }
}
