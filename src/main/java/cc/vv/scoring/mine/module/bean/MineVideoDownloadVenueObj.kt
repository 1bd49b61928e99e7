/*
 * Groups videos under a date held as a String that starts empty; videoList starts null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

import java.util.ArrayList

class MineVideoDownloadVenueObj:BaseEntityObj() {
    var videoList: ArrayList<MineVideoListCourtObj>? =null

    var videoDate: String?=""

}
