/*
 * Lists the current user's locally stored clip records from VideoDownloadActionDao, 24 per page,
 * and lets the user play or delete them. All loading goes through the fragment's handler:
 * initData, pull-to-refresh and load-more each post message 3, which queries page pageNo and
 * either replaces the list (page 1) or appends to it. A long press stores the chosen item's
 * position, path, id and time in fields and shows a confirm dialog. Message 2 later reads those
 * fields to remove the row, the file and the database record. The listener hookups use the adapter
 * and dialog made in initData, and with them null the ?. calls do nothing.
 */
package cc.vv.scoring.mine.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.view.View
import cc.vv.baselibrary.db.daTable.VideoDownloadActionTable
import cc.vv.baselibrary.refresh.BaseSmartRefreshLayout
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BTLoadMoreView
import cc.vv.lkbasecomponent.util.LKFileUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.TrimmerVideoPlayActivity
import cc.vv.scoring.mine.adapter.MineTrimmerVideoAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.dao.VideoDownloadActionDao
import cc.vv.scoring.mine.delegate.MineClipVideoDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.File

/**
 *@description 剪辑视频
 */
class MineClipVideoFragment :
    BaseFragmentMVP<MineClipVideoDelegate>(),
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Looked up in initData; every use goes through ?., so refresh calls are skipped if the view
     * has no such layout.
     */
    var refresh_layout: RefreshLayout? = null
    /**
     * Backing list shared with the adapter: page 1 replaces its contents, later pages append, and
     * deletion removes by position.
     */
    private var videoPath: ArrayList<VideoDownloadActionTable>? = null
    private var mAdapter: MineTrimmerVideoAdapter? = null
    private var deleteVideo: Dialog? = null

    /**
     * The fields from here down hold a snapshot of the long-pressed item, read only when message 2
     * arrives; deletePosition stays null until the first long press.
     */
    private var deletePosition: Int? = null
    private var deleteVideoPath: String? = ""
    private var deleteVideoId: String = ""
    private var deleteTime: Long? = 0



    override fun getDelegateClass(): Class<MineClipVideoDelegate> {
        return MineClipVideoDelegate::class.java
    }

    //设置DataBinder
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * 1-based page index passed to videoList; reset to 1 on refresh and raised by one for each
     * load-more.
     */
    private var pageNo: Int = 1

    override fun initData() {
        refresh_layout = viewDelegate?.getView<BaseSmartRefreshLayout>(R.id.refresh_layout)
        // The dialog is given the handler and code 2, the code that onHandleMsg treats as a
        // confirmed deletion.
        deleteVideo = LKDialogUtil.getCenterOkAndCanCeDialog(
            activity, true, "删除视频", "视频删除后不可恢复，确定删除吗？",
            handler, 2
        )
        videoPath = ArrayList()
        mAdapter = MineTrimmerVideoAdapter(R.layout.adapter_video_trimmer_item, handler)
        videoPath?.clear()
        viewDelegate?.setRecyclerViewAdapter(mAdapter)
        mAdapter?.setLoadMoreView(BTLoadMoreView())
        // Binds the still-empty list, so the adapter shows nothing until message 3 fills it.
        viewDelegate?.setAdapterData(mAdapter, videoPath)
        //初始化数据
        handler.sendEmptyMessage(3)
    }

    override fun onLoadMoreRequested() {
        videoPath!!.let {
            // Once every stored clip is in the list, there is nothing more to load.
            val total = VideoDownloadActionDao.getInstance()
                .queryCount(UserInfoManageUtil.getUserId(), "2")
            // Example: 30 stored clips and 24 shown gives 24 < 30, so pageNo becomes 2 and message
            // 3 loads the rest.
            if (it.size >= total) {
                mAdapter?.loadMoreComplete()
                // Passing true to loadMoreEnd hides the end-of-list footer.
                mAdapter?.loadMoreEnd(true)
            } else {
                pageNo++
                handler.sendEmptyMessage(3)
            }
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // The item's values are copied into fields because the confirmation comes back later as a
        // separate handler message.
        val item = adapter?.getItem(position) as VideoDownloadActionTable
        this.deletePosition = position
        this.deleteVideoPath = item.videoAddress
        this.deleteVideoId = item.videoId
        this.deleteTime = item.videoSystem
        deleteVideo?.show()
        return true
    }

    override fun bindEvenListener() {
        refresh_layout?.setOnRefreshListener {
            // Load-more is switched off while page 1 reloads, so a load-more request cannot run at
            // the same time as the refresh.
            mAdapter?.setEnableLoadMore(false)
            pageNo = 1
            handler.sendEmptyMessage(3)
        }
        viewDelegate?.bindLoadMore(mAdapter, this)
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens the player, passing the clip's path and title as the "VideoPath" and
                // "VideoTitle" extras.
                val table = adapter.getItem(position) as VideoDownloadActionTable
                val intent = Intent()
                intent.putExtra("VideoPath",table.videoAddress)
                intent.putExtra("VideoTitle",table.videoTitle)
                intent.setClass(context,TrimmerVideoPlayActivity::class.java)
                context.startActivity(intent)
            }

        })
        mAdapter?.setOnItemLongClickListener(this)
    }

    /**
     * 消息处理
     *
     * @param msg
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            1 ->
                //取消
                deleteVideo?.dismiss()
            2 -> {
                // Deletion only runs once a long press has recorded the item; otherwise the dialog
                // is just dismissed.
                if (deletePosition != null && deleteVideoPath != null) {
                    // The stored position indexes the same list the adapter shows, so the adapter
                    // must be notified after the removal.
                    videoPath?.removeAt(deletePosition!!)
                    mAdapter?.notifyDataSetChanged()
                    //删除本地视频文件
                    LKFileUtil.deleteFile(File(deleteVideoPath))
                    // The record is matched by user id, video id, the "2" type argument and the
                    // stored time.
                    VideoDownloadActionDao.getInstance().deleteTrimmerRecord(
                        UserInfoManageUtil.getUserId(), deleteVideoId,
                        "2", deleteTime
                    )
                    //如果剩余没有，自动刷新一次
                    if (videoPath!!.size == 0) {
                        // autoRefresh fires the refresh listener, which resets to page 1 and posts
                        // message 3.
                        refresh_layout?.autoRefresh()
                    }
                }
                deleteVideo?.dismiss()
            }
            3 -> {
                // Finishing the refresh first means the spinner stops even when the query returns
                // null and the branch exits early.
                refresh_layout?.finishRefresh()
                //查询数据
                val temp = VideoDownloadActionDao.getInstance().videoList(
                    pageNo.toLong(), 24, UserInfoManageUtil.getUserId(), "2"
                ) ?: return
                // Page 1 replaces the whole list, so a refresh drops rows that were deleted or
                // loaded before.
                if (pageNo == 1) {
                    videoPath?.clear()
                    temp.let {
                        videoPath?.addAll(it)
                    }
                    viewDelegate?.setAdapterData(mAdapter, videoPath)
                    // A short first page means there are no further pages; for example, 10 rows
                    // ends load-more at once.
                    if (videoPath!!.size < 24) {
                        mAdapter?.loadMoreComplete()
                        mAdapter?.loadMoreEnd(true)
                    }
                } else {
                    val total = VideoDownloadActionDao.getInstance()
                        .queryCount(UserInfoManageUtil.getUserId(), "2")
                    val size = mAdapter?.data?.size?.toLong()
                    // Example: 30 stored, 24 shown and 6 fetched gives 30 rows after appending;
                    // the next onLoadMoreRequested then finds 30 >= 30 and stops.
                    if (size!! >= total || temp.isEmpty()) {
                        mAdapter?.loadMoreEnd(true)
                        mAdapter?.loadMoreEnd()
                    } else {
                        temp.let {
                            videoPath!!.addAll(temp)
                        }
                        mAdapter?.setNewData(videoPath)
                        // Turns load-more off when the rows do not fill the screen.
                        mAdapter?.disableLoadMoreIfNotFullPage()
                        mAdapter?.loadMoreComplete()
                    }
                }
            }
            else -> {
            }
        }

    }
}
