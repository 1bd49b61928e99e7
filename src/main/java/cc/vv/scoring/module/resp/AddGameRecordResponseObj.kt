package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 新增竞赛记录返回参数
 */
class AddGameRecordResponseObj :BaseResponseObj<Any>()
