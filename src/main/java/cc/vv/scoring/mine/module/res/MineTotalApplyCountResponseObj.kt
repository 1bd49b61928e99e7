package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 总接单
 */
class MineTotalApplyCountResponseObj : BaseResponseObj<Int>()
