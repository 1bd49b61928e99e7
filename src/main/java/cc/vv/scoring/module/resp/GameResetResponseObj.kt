package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 模型 -> 比赛重置
 */
class GameResetResponseObj: BaseResponseObj<Any>()
