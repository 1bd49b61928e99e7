/*
 * Binds each MineVideoListCourtObj to a row for a locally stored video, treating videoAddress as a
 * file path. When that file exists, Glide draws a thumbnail from it and MediaMetadataRetriever
 * supplies the duration shown as the playing time. A null path or a missing file leaves both views
 * cleared.
 */
package cc.vv.scoring.mine.adapter

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineVideoListCourtObj

import com.bumptech.glide.Glide

import java.io.File
import java.util.HashMap

/**
 *
 * 视频详情列表
 */
class VideoDownLinearLayoutAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<MineVideoListCourtObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: MineVideoListCourtObj, position: Int) {
        val videoLogo = helper.getView<ImageView>(R.id.video_logo)
        //播放时间
        val videoPlayTime = helper.getView<TextView>(R.id.video_playTime)
        // Any failure reading the file or its metadata is only logged; the thumbnail and time are
        // cleared first so they never show another item's content.
        videoLogo.setImageDrawable(null)
        videoPlayTime.text = ""
        try {
            if (item.videoAddress != null) {
                val fromFile = File(item.videoAddress!!)
                if (fromFile.exists()) {
                    // Glide loads the file Uri through the adapter's mContext, so the thumbnail is
                    // taken from the video file itself.
                    Glide.with(mContext).load(Uri.fromFile(fromFile)).into(videoLogo)
                    val retriever = MediaMetadataRetriever()
                    try {
                    // From API 14 the overload that takes a header map is used, here with an empty
                    // map; older versions use the path-only overload.
                    if (Build.VERSION.SDK_INT >= 14) {
                        retriever.setDataSource(item.videoAddress!!, HashMap<String, String>())
                    } else {
                        retriever.setDataSource(item.videoAddress!!)
                    }
                    val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // The duration metadata is in milliseconds, so dividing by 1000 gives whole
                    // seconds, e.g. 95000 becomes 95. getSecondTransformationTime then turns that
                    // into the displayed text.
                    val superTimeMinute = BaseTimeUtil.getSecondTransformationTime("" + time.toLong() / 1000)
                    videoPlayTime.text = superTimeMinute
                    } finally {
                        // Releasing in finally frees the retriever even when setting the source or
                        // reading the metadata throws.
                        retriever.release()
                    }

                }
            }
        } catch (e: Exception) {
            Log.d("zgc", e.message.toString())
        }


    }
}
