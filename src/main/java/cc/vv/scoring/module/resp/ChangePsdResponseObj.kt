package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 修改密码返回
 */
class ChangePsdResponseObj : BaseResponseObj<Any>()
