/*
 * Binds BaseResponseObj's type parameter to a List of MineCouponBean, with no added members.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineCouponBean

class MineCouponListResponseObj : BaseResponseObj<List<MineCouponBean>>() {
}
