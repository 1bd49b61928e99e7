package cc.vv.scoring.find.module.req

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 搜索 Search Model
 */
class GlobalSearchRequestObj : BaseEntityObj()
