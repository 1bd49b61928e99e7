package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 注册请求返回
 */
class GetZhuCeResponseObj: BaseResponseObj<Any>()
