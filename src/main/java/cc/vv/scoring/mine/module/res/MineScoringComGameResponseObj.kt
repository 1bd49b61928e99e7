package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.ComGameObj

/**
 * 我的赛事/综合赛事
 */
class MineScoringComGameResponseObj : BasePagingResponseObj<ComGameObj>()
