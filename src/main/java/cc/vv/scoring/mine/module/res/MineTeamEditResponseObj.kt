package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGetEditPlayerTeamDataObj

/**
 * 修改球队信息
 */
class MineTeamEditResponseObj : BaseResponseObj<MineGetEditPlayerTeamDataObj>()
