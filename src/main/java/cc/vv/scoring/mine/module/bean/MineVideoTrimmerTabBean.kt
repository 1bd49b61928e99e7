/*
 * Holds one video item; its string fields start empty and its Long fields start at 0 instead of
 * null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineVideoTrimmerTabBean : BaseEntityObj() {
    var videoAddress: String? = ""

    var faceImage: String? = ""

    var playCount: String? = ""

    var videoId: String? = ""

    var videoStartDate: Long? = 0

    var videoEndDate: Long? = 0

    /**
     * videoData is a Long that starts at 0, unlike videoTime, which is a String.
     */
    var videoData: Long? = 0

    var videoType: String? = ""


    var videoTitle: String? = ""

    var userId: String? = ""

    var videoTime: String? = ""

}
