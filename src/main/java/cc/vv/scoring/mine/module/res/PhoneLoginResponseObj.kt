package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj

/**
 * 登录返回
 */
class PhoneLoginResponseObj : BaseResponseObj<PhoneUserAllObj>()
