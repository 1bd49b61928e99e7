package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.find.module.bean.LeagueObj

/**
 * 搜索 - 联赛
 */
class SearchLeagueResponseObj : BasePagingResponseObj<LeagueObj>()
