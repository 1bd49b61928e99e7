/*
 * Shows the current user's video court records fetched from the server, 5 per page, with
 * pull-to-refresh and load-more. Requests go out through MineHttpServer.getVideoCourtList, and
 * results come back asynchronously through getData on success, getBadCode on an error status or
 * onHttpFailure on a transport error, and each of these ends the refresh. pageNo is shared by all
 * of them: refresh sets it to 1 and load-more raises it before requesting. Both failure callbacks
 * step it back when a load-more was running, so a retry asks for the same page. getData replaces
 * the list for page 1 and appends later pages until the adapter holds the server's total.
 */
package cc.vv.scoring.mine.fragment

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineVideoVenueAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineDaiDownloadVideoDelegate
import cc.vv.scoring.mine.module.bean.MineVideoVenueBean
import cc.vv.scoring.mine.module.res.MineVideoVenueResponseObj
import cc.vv.scoring.mine.server.MineHttpServer
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *@description 待下载视频
 */
class MineDaiDownloadVideoFragment : BaseFragmentMVP<MineDaiDownloadVideoDelegate>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    private var mAdapter: MineVideoVenueAdapter? = null
    private var pageNo: Int = 1

    /**
     * Used both as the request size and as the threshold below which a page is taken as the last
     * one.
     */
    private val pageSize = 5
    /**
     * Backing list handed to the adapter; page 1 clears it and later pages append to it.
     */
    private var mListVideo:ArrayList<MineVideoVenueBean>? = null

    override fun initData() {
        mListVideo = arrayListOf()
        mAdapter = MineVideoVenueAdapter(R.layout.adapter_video_venue_layout)
        viewDelegate?.setRecyclerViewAdapter(mAdapter)
        mAdapter?.setLoadMoreView(BTLoadMoreView())
        viewDelegate?.setAdapterData(mAdapter, mListVideo)
        // First request, for page 1; its result arrives in getData.
        MineHttpServer.getVideoCourtList(UserInfoManageUtil.getUserId(), pageNo, pageSize)
    }

    override fun bindEvenListener() {
        // The refresh layout is looked up from the fragment's view on every use rather than kept
        // in a field.
        view.findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.setOnRefreshListener {
            mAdapter?.setEnableLoadMore(false)
            pageNo = 1
            MineHttpServer.getVideoCourtList(UserInfoManageUtil.getUserId(), pageNo, pageSize)
        }

        viewDelegate?.bindLoadMore(mAdapter, this)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        view.findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
        // Other response types are ignored, and a response with null data returns without changing
        // the list.
        if (obj is MineVideoVenueResponseObj) {
            if (obj.data == null) return
            if (1 == pageNo) {
                mListVideo?.clear()
                obj.data?.let {
                    if (it.records!=null){
                        mListVideo!!.addAll(it.records)
                    }
                }
                viewDelegate?.setAdapterData(mAdapter, mListVideo)
                // Example: 3 records is below 5, so load-more ends straight after the first page.
                if (mListVideo?.size!! < pageSize) {
                    mAdapter?.loadMoreComplete()
                    mAdapter?.loadMoreEnd(true)
                }
            } else {
                val size = mAdapter?.data?.size
                size!!.let {
                    // Compares the rows shown before appending with the server total; for example,
                    // 10 shown of 12 lets page 3 append its 2 rows.
                    if (size >= obj.data?.total!!) {
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {
                        obj.data?.let {
                            if (it.records!=null){
                                mListVideo!!.addAll(it.records)
                            }
                        }
                        mAdapter?.setNewData(mListVideo)
                        mAdapter?.loadMoreComplete()

                    }
                }

            }
        }
    }


    override fun onLoadMoreRequested() {
        // This checks the list size, not the total, so after a full first page every request goes
        // out and the end is detected in getData.
        if (mListVideo?.size!! < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
        } else {
            pageNo++
            MineHttpServer.getVideoCourtList(UserInfoManageUtil.getUserId(), pageNo, pageSize)
        }
    }

    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        view.findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
        // Undoes the increment only for a failed load-more; for example, when page 3 fails pageNo
        // goes back to 2, and the next load-more asks for page 3 again.
        if (pageNo > 1 && mAdapter?.isLoading == true) { pageNo--; mAdapter?.loadMoreFail() }
        LKToastUtil.showToastShort(obj?.statusMessage)
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        // A transport failure stops the refresh and any pending load-more, with no message.
        view.findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
        if (pageNo > 1 && mAdapter?.isLoading == true) { pageNo--; mAdapter?.loadMoreFail() }
    }

    override fun getDelegateClass(): Class<MineDaiDownloadVideoDelegate> {
        return MineDaiDownloadVideoDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }
}
