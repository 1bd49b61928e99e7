package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 一小节结束
 */
class EndSectionResponseObj: BaseResponseObj<Any>()
