/*
 * A LinearLayout that shows a list of downloaded court videos in a two-column grid. Tapping a
 * video opens a player if its file is on local storage, and a long press asks the user to confirm
 * deletion. initView must be called before anything else: it inflates the content, builds the
 * confirm dialog, sets up the adapter, and registers this view as the item click and long-click
 * listener. A long press fills the shared deleteBean, and confirming the dialog hands that bean to
 * videoDeleter; the deletion itself is left to that listener.
 */
package cc.vv.scoring.mine.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil
import cc.vv.lkbasecomponent.util.LKFileUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.NormalVideoPlayActivity
import cc.vv.scoring.mine.adapter.VideoDownLinearLayoutAdapter
import cc.vv.scoring.mine.mInterface.VideoDowanDeleteListener
import cc.vv.scoring.mine.module.bean.MineVideoListCourtObj
import cc.vv.scoring.mine.module.bean.MineVideoTrimmerTabBean
import cc.vv.scoring.mine.module.bean.VideoDeleteBean

import com.chad.library.adapter.base.BaseQuickAdapter

import java.io.Serializable

class MineDownVideoLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: VideoDownLinearLayoutAdapter? = null

    /**
     * Holds a copy of the list passed to initView. It is cleared and refilled on each call and
     * given to the adapter as its data.
     */
    private val listData = ArrayList<MineVideoListCourtObj>()
    private var deleteVideo: Dialog? = null
    /**
     * One instance is reused for every long press, so each press overwrites the previous one. The
     * dialog therefore always confirms the most recently long-pressed item.
     */
    private var deleteBean = VideoDeleteBean()

    /**
     * Can be called again with new data: removeAllViews drops the old content and a fresh
     * RecyclerView is inflated. This means item decorations are never stacked on the same view.
     */
    fun initView(list: ArrayList<MineVideoListCourtObj>) {
        this.removeAllViews()
        listData?.clear()
        val view = LayoutInflater.from(context).inflate(R.layout.linearlayout_video_venue_item, null, false)
        recyclerView = view.findViewById(R.id.video_court_recyclerView)
        addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The context must be an Activity; any other context makes this cast throw.
        deleteVideo = getCenterOkAndCanCeDialog(context as Activity, true, "删除视频", "视频删除后不可恢复，确定删除吗？")
        mAdapter = VideoDownLinearLayoutAdapter(R.layout.video_court_item)
        recyclerView?.setFocusableInTouchMode(false)
        recyclerView?.requestFocus()
        recyclerView?.setLayoutManager(GridLayoutManager(context, 2))
        // Two-column grid: left items get right spacing, right items get left spacing
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                super.getItemOffsets(outRect, view, parent, state)
                // Even positions fall in the left column and get a 10dp top and 5dp right offset.
                // Odd positions get a 5dp left and 10dp top offset. For example, position 3 is
                // odd, so it sits on the right, and the two columns end up 10dp apart.
                val position = parent!!.getChildLayoutPosition(view)
                if ((position % 2) == 0) {
                    outRect?.set(0, context.resources.getDimensionPixelSize(R.dimen.dp_10), context.resources
                            .getDimensionPixelSize(R.dimen.dp_5), 0)
                } else {
                    outRect?.set(context.resources.getDimensionPixelSize(R.dimen.dp_5), context.resources
                            .getDimensionPixelSize(R.dimen.dp_10), 0, 0)
                }
            }
        })
        recyclerView?.setAdapter(mAdapter)
        // The data is filled in after the adapter is attached, then pushed with setNewData and a
        // full refresh.
        listData?.addAll(list)
        mAdapter?.setNewData(listData)
        mAdapter?.notifyDataSetChanged()
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.setOnItemLongClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj = adapter?.getItem(position) as MineVideoListCourtObj
        // Opening a video needs storage permission; if the request reports false, the user gets a
        // toast and nothing opens.
        val request = LKPermissionUtil.getInstance().requestSD(context as Activity)
        if (!request) {
            LKToastUtil.showToastShort("存储权限被禁止无法使用该功能")
            return
        }
        // The video is played from its local path only, so a missing file just shows a toast.
        val isExists = LKFileUtil.fileIsExists(obj?.videoAddress)
        if (isExists) {
            // The player receives this bean with video type "2" and the current user id, passed as
            // a Serializable extra next to the path, title and id extras.
            var bean = MineVideoTrimmerTabBean()
            bean.playCount = obj.playCount
            bean.videoId = obj.id
            bean.videoTitle = obj?.videoTitle
            bean.videoEndDate = obj.videoEndDate
            bean.videoStartDate = obj.videoStartDate
            bean.videoId = obj.id
            bean.videoType = "2"
            bean.userId = UserInfoManageUtil.getUserId()
            var intent = Intent()
            intent.putExtra("VideoPath", obj?.videoAddress)
            intent.putExtra("VideoTitle", obj?.videoTitle)
            intent.putExtra("videoSqlite", bean as Serializable)
            intent.putExtra("videoId", obj?.id)
            intent.setClass(context, NormalVideoPlayActivity::class.java)
            context.startActivity(intent)
        } else {
            LKToastUtil.showToastShort("文件不存在")
        }
    }

    /**
     * Returning true marks the long press as handled.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        var obj = adapter?.getItem(position) as MineVideoListCourtObj
        deleteBean?.videePosition = position
        // These non-null assertions throw if the item has no id or no video address.
        deleteBean?.videoId = obj?.id!!
        deleteBean.videoPath = obj?.videoAddress!!
        deleteVideo?.show()
        return true
    }

    /**
     * When centerY is true the dialog is centered. When it is false, y is set to the display
     * height to push the dialog toward the bottom. The width fills the screen and the height wraps
     * its content. Touching outside does not close it.
     */
    fun getCenterOkAndCanCeDialog(activity: Activity, centerY: Boolean, title: String, content: String): Dialog {
        val dialog = Dialog(activity, R.style.Theme_dialog)
        var view = LayoutInflater.from(activity).inflate(R.layout.dialog_okorcance_layout, null)
        var titleView = view.findViewById<TextView>(R.id.tv_jcacd_title)
        var contentView = view.findViewById<TextView>(R.id.tv_jcacd_content)
        var cancelView = view.findViewById<TextView>(R.id.btn_jcacd_cancel)
        var confirmView = view.findViewById<TextView>(R.id.btn_jcacd_confirm)
        titleView.text = title
        contentView.text = content
        dialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val dialogWindow = dialog.window!!
        val layoutParams = dialogWindow.attributes
        layoutParams.x = 0
        if (centerY) {
            layoutParams.gravity = Gravity.CENTER
        } else {
            val display = activity.windowManager.defaultDisplay
            layoutParams.y = display.height
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        cancelView.setOnClickListener {
            dialog.dismiss()
        }
        // Reads deleteBean at click time, so the listener gets whatever the latest long press
        // stored.
        confirmView.setOnClickListener {
            if (videoDeleter != null) {
                videoDeleter?.deleterVideo(deleteBean)
            }
            dialog.dismiss()
        }
        dialog.onWindowAttributesChanged(layoutParams)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * If no listener is set, confirming only closes the dialog.
     */
    var videoDeleter: VideoDowanDeleteListener? = null

    fun setVideoDelete(videoDelete: VideoDowanDeleteListener) {
        videoDeleter = videoDelete
    }
}
