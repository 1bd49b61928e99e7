package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> A队新增球员返回
 */
class AddPersonAResponseObj: BaseResponseObj<Any>()
