package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MinePayCouponBean

/**
 * 优惠券
 */
class MinePayCouponResponseObj : BaseResponseObj<List<MinePayCouponBean>>()
