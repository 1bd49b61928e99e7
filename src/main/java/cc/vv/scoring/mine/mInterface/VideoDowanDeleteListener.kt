/*
 * Callback contract whose single method, deleterVideo, passes implementers a VideoDeleteBean.
 */
package cc.vv.scoring.mine.mInterface

import cc.vv.scoring.mine.module.bean.VideoDeleteBean

interface VideoDowanDeleteListener {
    fun deleterVideo(videoDelete: VideoDeleteBean)
}
