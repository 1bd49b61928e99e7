/*
 * Drives a list screen: it gives one RecyclerView a vertical LinearLayoutManager and an adapter,
 * binds load-more on it, and switches between that list and a no-data layout. bindLoadMore passes
 * the same RecyclerView to the adapter, so every call acts on one list.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineVideoVenueAdapter
import cc.vv.scoring.mine.module.bean.MineVideoVenueBean

import com.chad.library.adapter.base.BaseQuickAdapter

class MineDaiDownloadVideoDelegate : BaseAppDelegate()  {
    override fun initLayoutRes(): Int {
        return R.layout.fragment_daidownload_layout
    }

    override fun initWidget() {

    }
    /**
     * 绑定加载更多回调
     */
    fun bindLoadMore(mAdapter: MineVideoVenueAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // BaseQuickAdapter ties the load-more listener to this RecyclerView; a null adapter makes
        // the call a no-op.
        mAdapter?.setOnLoadMoreListener(loadMoreListener, recyclerView)
    }
    /**
     * 获取RecyclerView对象
     *
     * @return {@link RecyclerView}
     */
    val recyclerView: RecyclerView
        get() = getView<RecyclerView>(R.id.rv_videoField_list)
    /**
     * 设置RecyclerView适配器
     */
    fun setRecyclerViewAdapter(mAdapter: MineVideoVenueAdapter?) {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
    }

    /**
     * 为mAdaapter设置数据</br>
     * 如果数据为空 则隐藏RecycleView 显示无数据界面</br>
     * 如果数据不为空 则显示RecycleView 隐藏无数据界面
     */
    fun setAdapterData(mAdapter: MineVideoVenueAdapter?, list: List<MineVideoVenueBean>?) {
        // Example: an empty list is set on the adapter and shows the no-data layout; a non-empty
        // list is set and shows the list; a null list leaves the adapter data unchanged and still
        // shows the list.
        if (list != null) {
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
     * 显示无数据界面
     * isNoData为true的时候显示无数据界面 反之显示RecyleView
     */
    private fun showNoDataView(isNoData: Boolean) {
        var line_nData = getView<RefreshFailNullLayout>(R.id.ll_videoField_listNoData)
        if (isNoData) {
            recyclerView?.visibility = View.GONE
            line_nData?.visibility = View.VISIBLE
        } else {
            line_nData?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

}
