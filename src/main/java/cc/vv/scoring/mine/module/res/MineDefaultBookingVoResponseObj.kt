/*
 * Binds BaseResponseObj's type parameter to MineDefaultBookingVoBean and declares no members of
 * its own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineDefaultBookingVoBean

class MineDefaultBookingVoResponseObj : BaseResponseObj<MineDefaultBookingVoBean>() {
}
