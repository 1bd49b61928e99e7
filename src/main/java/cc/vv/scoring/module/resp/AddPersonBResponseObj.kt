package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> B队新增球员返回
 */
class AddPersonBResponseObj : BaseResponseObj<Any>()
