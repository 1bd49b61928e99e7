package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineVideoCourtListObj

/**
 * 场馆
 */
class MineVideoCourtResponseObj : BaseResponseObj<List<MineVideoCourtListObj>>()
