package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 结束比赛返回
 */
class EndGameResponseObj:BaseResponseObj<Any>()
