/*
 * Lists the current user's downloaded videos from a local store, grouped by formatted timestamp,
 * with pull-to-refresh, paged load-more and deletion. Loading goes through the handler: message 1
 * reads a page from VideoDownloadActionDao, merges it into videoMap and rebuilds mListVideo for
 * the adapter, while message 2 deletes a file and its record and then triggers a refresh. pageNo,
 * videoMap, videoSizeCount and mListVideo carry over between pages, so the refresh listener resets
 * all four before it asks for page 1 again.
 */
package cc.vv.scoring.mine.fragment

import android.os.Message

import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.lkbasecomponent.util.LKFileUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.MineVideoDownloadAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.dao.VideoDownloadActionDao
import cc.vv.scoring.mine.delegate.MineDownloadSuccessVideoDelegate
import cc.vv.scoring.mine.module.bean.MineVideoDownloadVenueObj
import cc.vv.scoring.mine.module.bean.MineVideoListCourtObj
import cc.vv.scoring.mine.module.bean.VideoDeleteBean

import com.chad.library.adapter.base.BaseQuickAdapter

class MineDownloadSuccessVideoFragment : BaseFragmentMVP<MineDownloadSuccessVideoDelegate>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    private var mAdapter: MineVideoDownloadAdapter? = null


    /**
     * 视频数据
     */
    private var mListVideo: ArrayList<MineVideoDownloadVenueObj>? = null
    /**
     * Maps a timestamp formatted to the second to its videos; groups persist across pages, so a
     * later page's video with an existing key joins that group.
     */
    private var videoMap: HashMap<String, List<MineVideoListCourtObj>>? = null

    /**
     * Running count of records read since the last refresh, compared against the stored total to
     * decide when paging ends.
     */
    private var videoSizeCount: Int = 0


    private var pageNo = 1
    private val pageSize = 24


    override fun initData() {
        mListVideo = ArrayList()
        mAdapter = MineVideoDownloadAdapter(R.layout.adapter_video_down_layout, handler)
        videoMap = HashMap()
        mAdapter?.setLoadMoreView(BTLoadMoreView())
        viewDelegate?.setRecyclerViewAdapter(mAdapter)
        viewDelegate?.setAdapterData(mAdapter, mListVideo)
        handler.sendEmptyMessage(1)
    }

    override fun bindEvenListener() {
        requireView().findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)
            ?.setOnRefreshListener {
                // Load-more is switched off and every piece of paging state is reset, so
                // setVideoList starts again from page 1 with no groups.
                mAdapter?.setEnableLoadMore(false)
                pageNo = 1
                mListVideo?.clear()
                videoMap?.clear()
                videoSizeCount = 0
                handler.sendEmptyMessage(1)
            }
        viewDelegate?.bindLoadMore(mAdapter, this)
    }

    override fun onLoadMoreRequested() {
        // mListVideo holds date groups, not records, so this compares group count with page size;
        // for example, 24 records sharing 3 timestamps give 3 groups and loading ends here.
        if (mListVideo!!.size < pageSize) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(true)
            return
        }
        pageNo++
        handler.sendEmptyMessage(1)
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            1 -> {
                requireView().findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.finishRefresh()
                setVideoList()
            }
            2 -> {//删除已下载视频
                // msg.obj must be a VideoDeleteBean, otherwise this cast throws.
                val obj = msg.obj as VideoDeleteBean
                LKFileUtil.deleteFile(obj.videoPath)
                VideoDownloadActionDao.getInstance()
                    .deleteRecord(UserInfoManageUtil.getUserId(), obj.videoId, "1")
                // The list is reloaded from page 1 instead of the deleted item being removed in
                // place.
                requireView().findViewById<BaseSmartRefreshLayout>(R.id.smartRefresh)?.autoRefresh()

            }
        }
    }


    override fun getDelegateClass(): Class<MineDownloadSuccessVideoDelegate> {
        return MineDownloadSuccessVideoDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * Reads the page for pageNo, adds its records to the groups in videoMap, then flattens every
     * group into mListVideo and updates the load-more state.
     */
    private fun setVideoList() {
        val videoList = VideoDownloadActionDao.getInstance().videoList(
            pageNo.toLong(),
            pageSize.toLong(), UserInfoManageUtil.getUserId(), "1"
        )
        videoSizeCount += videoList.size
        for (i in videoList.indices) {
            var obj: ArrayList<MineVideoListCourtObj>?
            val strNowTime = LKTimeUtil.getInstance()
                .formatTime("yyyy.MM.dd HH:mm:ss", videoList[i].videoData)
            val table = videoList[i]

            if (videoMap!!.containsKey(strNowTime)) {
                obj = videoMap!![strNowTime] as ArrayList<MineVideoListCourtObj>?
            } else {
                obj = ArrayList()
            }
            val `object` = MineVideoListCourtObj()
            with(`object`) {
                videoEndDate = table.videoEndDate
                videoStartDate = table.videoStartDate
                videoAddress = table.videoAddress
                id = table.videoId
                videoTitle = table.videoTitle
            }
            obj?.add(`object`)
            // Stores the list even when it is newly created, so the next record with the same key
            // finds it.
            videoMap!![strNowTime] = obj!!
        }
        // Turns each date key into one adapter item, rebuilding the list from all pages' groups.
        // Keys with empty lists are skipped. HashMap iteration order is not defined, so group
        // order does not follow insertion.
        mListVideo!!.clear()
        val mapValue: MutableIterator<*> = videoMap!!.entries.iterator()
        while (mapValue.hasNext()) {
            val entry: Map.Entry<String, List<MineVideoListCourtObj>> =
                mapValue.next() as Map.Entry<String, List<MineVideoListCourtObj>>
            val mineVideoDownloadVenueObj = MineVideoDownloadVenueObj()
            val list: ArrayList<MineVideoListCourtObj> = ArrayList()
            list.clear()
            if (entry.value.isNotEmpty()) {
                mineVideoDownloadVenueObj.videoDate = entry.key
                list.addAll(entry.value)
                mineVideoDownloadVenueObj.videoList = list
                mListVideo!!.add(mineVideoDownloadVenueObj)
            }
        }
        // On the first page the data is attached directly; fewer than 24 records means no further
        // page exists, so load-more ends at once.
        if (pageNo == 1) {
            if (mListVideo != null) {
                viewDelegate?.setAdapterData(mAdapter, mListVideo)
            }
            if (videoList.size < 24) {
                mAdapter?.loadMoreComplete()
                mAdapter?.loadMoreEnd(true)
            }
        } else {
            val queryCount =
                VideoDownloadActionDao.getInstance().queryCount(UserInfoManageUtil.getUserId(), "1")
            // With 30 stored records, page 1 reads 24 and page 2 reads 6, making videoSizeCount 30
            // and ending load-more; otherwise the whole rebuilt group list replaces the adapter
            // data.
            if (videoSizeCount.toLong() >= queryCount) {
                mAdapter?.loadMoreEnd(true)
                mAdapter?.loadMoreEnd()
            } else {
                if (mListVideo != null) {
                    mAdapter?.setNewData(mListVideo)
                }
                mAdapter?.disableLoadMoreIfNotFullPage()
                mAdapter?.loadMoreComplete()
            }
        }

    }
}
