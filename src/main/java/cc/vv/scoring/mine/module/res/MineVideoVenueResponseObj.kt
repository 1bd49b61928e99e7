package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.MineVideoVenueBean

/**
 * 视频馆
 */
class MineVideoVenueResponseObj : BasePagingResponseObj<MineVideoVenueBean>()
