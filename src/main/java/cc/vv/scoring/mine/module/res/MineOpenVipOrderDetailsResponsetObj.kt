package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineOpenVipOrderDetailsDataObj

/**
 * 订单详情
 */
class MineOpenVipOrderDetailsResponsetObj : BaseResponseObj<MineOpenVipOrderDetailsDataObj>()
