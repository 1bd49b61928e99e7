/*
 * Drives a second list screen: one RecyclerView gets a vertical LinearLayoutManager, the adapter
 * and the load-more listener, and setAdapterData swaps between that list and a no-data layout.
 * Every call reaches the list through the recyclerView getter, which looks it up by id each time.
 */
package cc.vv.scoring.mine.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cc.vv.baselibrary.refresh.RefreshFailNullLayout
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineVideoDownloadAdapter
import cc.vv.scoring.mine.module.bean.MineVideoDownloadVenueObj

import com.chad.library.adapter.base.BaseQuickAdapter

class MineDownloadSuccessVideoDelegate:BaseAppDelegate(){

    override fun initLayoutRes(): Int {
        return R.layout.fragment_downsuccess_video
    }

    override fun initWidget() {
    }
    /**
     * 获取RecyclerView对象
     *
     * @return {@link RecyclerView}
     */
    public val recyclerView:RecyclerView
        get() {
            return getView<RecyclerView>(R.id.rv_video_list)
        }
    /**
     * 绑定加载更多回调
     */
    fun bindLoadMore(mAdapter: MineVideoDownloadAdapter?, loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener) {
        // The listener is bound against the same RecyclerView that setRecyclerViewAdapter
        // configures; with a null adapter nothing is bound.
        mAdapter?.setOnLoadMoreListener(loadMoreListener, recyclerView)
    }

    fun setRecyclerViewAdapter(mAdapter: MineVideoDownloadAdapter?) {
        recyclerView?.layoutManager= LinearLayoutManager(context)
        recyclerView?.adapter=mAdapter
    }

    /**
     * 为mAdaapter设置数据</br>
     * 如果数据为空 则隐藏RecycleView 显示无数据界面</br>
     * 如果数据不为空 则显示RecycleView 隐藏无数据界面
     */
    fun setAdapterData(mAdapter: MineVideoDownloadAdapter?, list: List<MineVideoDownloadVenueObj>?) {
        // Null and empty differ: empty data is set and shows the no-data layout, while null leaves
        // the adapter untouched and keeps the list visible.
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
        val line_nData = getView<RefreshFailNullLayout>(R.id.ll_video_listNoData)
        // Each branch hides one view before showing the other, so when both are found exactly one
        // of the two is visible afterwards.
        if (isNoData) {
            recyclerView?.visibility = View.GONE
            line_nData?.visibility = View.VISIBLE
        } else {
            line_nData?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }
}
