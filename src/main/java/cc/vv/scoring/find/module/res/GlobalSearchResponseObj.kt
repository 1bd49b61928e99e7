package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj

/**
 * 输出参数
 */

class GlobalSearchResponseObj : BaseResponseObj<Int>()
