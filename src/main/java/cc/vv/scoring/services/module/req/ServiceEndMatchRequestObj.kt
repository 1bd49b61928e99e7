package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * 结束比赛
 */

class ServiceEndMatchRequestObj : BaseRequestObj()
