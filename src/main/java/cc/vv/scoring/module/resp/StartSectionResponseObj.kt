package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 开始小节返回
 */
class StartSectionResponseObj: BaseResponseObj<Any>()
