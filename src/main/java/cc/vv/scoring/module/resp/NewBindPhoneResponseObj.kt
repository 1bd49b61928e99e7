package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 微信绑定手机号
 */
class NewBindPhoneResponseObj: BaseResponseObj<Any>()
