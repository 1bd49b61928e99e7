package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 选人数据提交
 */
class ChoosePeopleResponseObj:BaseResponseObj<Any>()
