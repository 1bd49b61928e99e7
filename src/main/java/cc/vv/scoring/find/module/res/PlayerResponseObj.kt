package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.find.module.bean.SearchPlayerObj

/**
 * 输出参数
 */

class PlayerResponseObj : BasePagingResponseObj<SearchPlayerObj>()
