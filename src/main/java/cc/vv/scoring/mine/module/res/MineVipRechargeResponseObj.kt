/*
 * Response wrapper typed to carry one MineVipRechargeDataObj as its payload.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineVipRechargeDataObj

class MineVipRechargeResponseObj : BaseResponseObj<MineVipRechargeDataObj>()
