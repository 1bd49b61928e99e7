package cc.vv.scoring.module.resp

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.module.bean.BeainGameObj

/**
 * 模型 -> 开始比赛请求返回
 */
class BeginGameResponseObj : BaseResponseObj<BeainGameObj>()
