package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 新绑定手机号获取验证码返回
 */
class GetNewBindPhoneCodeResponseObj: BaseResponseObj<Any>()
