package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineGenerateOrderDataObj

/**
 * VIP下单
 */
class MineOpenVipReponseObj : BaseResponseObj<MineGenerateOrderDataObj>()
