/*
 * Holds one video entry; its string fields start empty, and its start and end dates start at 0
 * instead of null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineVideoListCourtObj:BaseEntityObj() {

    var id: String? = ""
    var videoAddress: String? = ""
    var faceImage: String? = ""
    var playCount: String? = ""
    var videoTitle: String? = ""
    var videoStartDate: Long? = 0
    var videoEndDate: Long? = 0
}
