package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj

/**
 * 球员列表
 */
class MineTeamPersionResponseObj : BasePagingResponseObj<MineTeamPersionListResponseObj>()
