/*
 * Builds a two-column grid of one court-day's recordings inside this layout and starts the video
 * player when a cell is tapped. initView must run before any tap, because it stores the title, day
 * and type that onItemClick copies into the player's extras. Each initView call drops the previous
 * grid and builds a new adapter.
 */
package cc.vv.scoring.mine.view

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.NormalVideoPlayActivity
import cc.vv.scoring.mine.adapter.VideoCourtLinearLayoutAdapter
import cc.vv.scoring.mine.module.bean.MineVideoListCourtObj
import cc.vv.scoring.mine.module.bean.MineVideoTrimmerTabBean

import com.chad.library.adapter.base.BaseQuickAdapter

import java.io.Serializable

import view.CommonItemDecoration

/**
 * One day's recordings of a court in a two-column grid; a recording opens the player
 * (NormalVideoPlayActivity), which keeps it under videoType once downloaded ("1": downloaded videos).
 */
class MineVideoCourtLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), BaseQuickAdapter.OnItemClickListener {

    private var title = ""
    private var videoDate = 0L
    private var videoType = ""

    fun initView(list: ArrayList<MineVideoListCourtObj>, title: String, videoDate: Long, type: String) {
        this.removeAllViews()
        this.title = title
        this.videoDate = videoDate
        this.videoType = type
        // Inflated without a parent, so addView below supplies full-width, wrap-height layout
        // parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.linearlayout_video_venue_item, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.video_court_recyclerView)
        addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val mAdapter = VideoCourtLinearLayoutAdapter(R.layout.video_court_item)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        val gap = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        // This sets only a column gap and a row gap. With two columns and gap g, the left cell
        // gets a right offset of g/2 and the right cell a left offset of g/2, and each row after
        // the first gets a top offset of g.
        recyclerView.addItemDecoration(CommonItemDecoration(2, 0, 0, gap, 0, gap))
        recyclerView.adapter = mAdapter
        // The adapter gets its own copy of the list.
        mAdapter.setNewData(ArrayList(list))
        mAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val obj = adapter?.getItem(position) as MineVideoListCourtObj
        val bean = MineVideoTrimmerTabBean()
        bean.videoId = obj.id
        bean.videoTitle = title
        bean.faceImage = obj.faceImage
        bean.playCount = obj.playCount
        bean.videoStartDate = obj.videoStartDate
        bean.videoEndDate = obj.videoEndDate
        bean.videoData = videoDate
        // videoDate and videoType are the values from the most recent initView call.
        bean.videoType = videoType
        bean.userId = UserInfoManageUtil.getUserId()
        val intent = Intent()
        intent.putExtra("VideoPath", obj.videoAddress)
        intent.putExtra("VideoTitle", title)
        // The cast picks the Serializable overload of putExtra.
        intent.putExtra("videoSqlite", bean as Serializable)
        intent.putExtra("videoId", obj.id)
        intent.setClass(context, NormalVideoPlayActivity::class.java)
        context.startActivity(intent)
    }
}
