/*
 * Groups videos under one date; videoList starts null and videoDate starts at 0 as a Long.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

import java.util.ArrayList

class MineVideoCourtListObj:BaseEntityObj() {
    var videoList:ArrayList<MineVideoListCourtObj>?=null
    var videoDate:Long?=0
}
