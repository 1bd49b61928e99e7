/*
 * Binds each MineVideoListCourtObj to a video row, showing a playing time derived from
 * videoStartDate and videoEndDate and a cover image loaded from faceImage. The dates are compared
 * in milliseconds. If either date is missing the row shows 00:00, and a null faceImage leaves the
 * image view untouched.
 */
package cc.vv.scoring.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineVideoListCourtObj

/**
 *
 * 视频详情列表
 */
class VideoCourtLinearLayoutAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<MineVideoListCourtObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: MineVideoListCourtObj, position: Int) {
        val videoLogo = helper.getView<ImageView>(R.id.video_logo)
        //播放时间
        val videoPlayTime = helper.getView<TextView>(R.id.video_playTime)
        if (item.videoStartDate != null && item.videoEndDate != null) {
            // Spans under one minute are shown as 00: plus whole seconds, so 45000 ms gives 00:45.
            if (item.videoEndDate!! - item.videoStartDate!! < 60 * 1000) {
                videoPlayTime.text = "00:" + (item.videoEndDate!! - item.videoStartDate!!) / 1000
            } else {
                // Longer spans pass BaseTimeUtil.getTimeInterval(end, start) times 60, as text, to
                // getSecondTransformationTime. If the result splits into three or more colon parts
                // and the first is 00, only the next two are shown, so 00:12:30 becomes 12:30;
                // otherwise the whole text is shown.
                val superTimeMinute = BaseTimeUtil.getSecondTransformationTime("" + BaseTimeUtil.getTimeInterval(item.videoEndDate!!, item.videoStartDate!!) * 60)
                val split = superTimeMinute.split(":")
                if (split.size >= 3) {
                    if (split[0] == "00") {
                        videoPlayTime.text = split[1] + ":" + split[2]
                    } else {
                        videoPlayTime.text = superTimeMinute
                    }
                } else {
                    videoPlayTime.text = superTimeMinute
                }
            }
        } else {
            videoPlayTime.text = "00:00"
        }

        if (item.faceImage != null) {
            LKImage.load()
                    .scale(ScaleMode.CENTER_CROP)
                    .placeHolder(R.drawable.icon_default_recycler)
                    .error(R.drawable.icon_default_recycler)
                    .load(item.faceImage)
                    .into(videoLogo)
        }
    }
}
