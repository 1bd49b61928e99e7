package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.find.module.bean.SearchTeamObj

/**
 * 搜索 - 球队
 */
class TeamResponseObj : BasePagingResponseObj<SearchTeamObj>()
