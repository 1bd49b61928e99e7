package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.http.BaseHttpResponseObj

/**
 * 视频播放 次数
 */
class VideoPlayCountResponseObj : BaseHttpResponseObj() {

}
