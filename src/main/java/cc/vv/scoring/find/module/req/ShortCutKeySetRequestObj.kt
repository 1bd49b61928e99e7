package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

/**
 * Description：查询默认展示的 服务列表
 */
class ShortCutKeySetRequestObj : BaseRequestObj()
