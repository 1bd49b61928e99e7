package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.UserInfoObj

/**
 * 用法描述：获取信息
 */

class GetUserInfoResponseObj : BaseResponseObj<UserInfoObj>() {
}
