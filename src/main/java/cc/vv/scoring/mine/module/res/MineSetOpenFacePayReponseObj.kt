package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 开通面交Vip
 */
class MineSetOpenFacePayReponseObj : BaseResponseObj<Any>()
