/*
 * Binds one locally stored video to a list row, with a thumbnail loaded from the file through
 * Glide and a duration label. The thumbnail load is posted to the Handler given at construction.
 * The duration is the stored videoTime text or, when that is null, is read from the file's
 * metadata during the bind itself.
 */
package cc.vv.scoring.mine.adapter

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.db.daTable.VideoDownloadActionTable
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.scoring.mine.R

import com.bumptech.glide.Glide

import java.io.File

/**
 * 视频辑剪
 */
class MineTrimmerVideoAdapter(layout: Int, handler: Handler) : SimpleCommonAdapter<VideoDownloadActionTable>(layout) {
    private var adapteHandler:Handler =handler;
    override fun convert(helper: ExtendViewHolder, item: VideoDownloadActionTable, position: Int) {
        val video_logo=helper.getView<ImageView>(R.id.video_logo);
        val play_time=helper.getView<TextView>(R.id.video_playTime);
        val trimmer_layout=helper.getView<LinearLayout>(R.id.trimmer_layout);
        // The file check and the Glide request run as a posted task, after convert has returned.
        adapteHandler.post{
            val videoFile=File(item.videoAddress);
            if(videoFile.exists()){
                Glide.with(mContext as Context).load(Uri.fromFile(videoFile)).into(video_logo);
            }
        }
        if(null!=item.videoTime){
            play_time.text=item.videoTime;
        }else{
            val videoFile=File(item.videoAddress);
            if(videoFile.exists()){
                val retr= MediaMetadataRetriever()
                retr.setDataSource(item.videoAddress)
                val totalTime=retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)//获得视频总时长
                retr.release()
                // A missing duration ends convert here and leaves the label as it was.
                // Milliseconds become whole seconds by integer division, so "65432" gives 65,
                // which is passed on as the string "65".
                var sequence = totalTime?.toLong() ?: return;
                var seconds = sequence / 1000;
                var strTime=""+seconds;
                var textTime = BaseTimeUtil.getSecondTransformationTime(strTime);
                play_time.text=textTime;
            }
        }
    }
}
