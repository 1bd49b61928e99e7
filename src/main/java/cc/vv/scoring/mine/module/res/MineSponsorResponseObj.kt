package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineSponsorBean

/**
 * 赞助商
 */
class MineSponsorResponseObj : BaseResponseObj<List<MineSponsorBean>>()
