/*
 * Carries a video's path and id, both defaulting to empty strings, plus an optional position.
 */
package cc.vv.scoring.mine.module.bean

class VideoDeleteBean {
    var videoPath: String = ""
    var videoId: String = ""
    var videePosition: Int? = null
}
