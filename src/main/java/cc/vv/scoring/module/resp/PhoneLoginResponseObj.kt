package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj

/**
 * 模型 -> 验证码登录结果
 */
class PhoneLoginResponseObj: BaseResponseObj<PhoneUserAllObj>() {
}
