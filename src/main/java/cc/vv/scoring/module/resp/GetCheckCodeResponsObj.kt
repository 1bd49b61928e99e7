package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 获取验证码返回
 */
class GetCheckCodeResponsObj:BaseResponseObj<Any>()
