package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.find.module.bean.ComGameObj

/**
 * 搜索- 比赛 策略：综合赛事
 */
class SerachComGameResponseObj : BasePagingResponseObj<ComGameObj>()
