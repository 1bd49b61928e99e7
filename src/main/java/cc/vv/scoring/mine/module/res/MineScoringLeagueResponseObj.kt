package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.LeagueObj

/**
 * 我的赛事/联赛
 */
class MineScoringLeagueResponseObj : BasePagingResponseObj<LeagueObj>()
