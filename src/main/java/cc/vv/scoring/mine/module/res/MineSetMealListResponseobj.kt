package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.mine.module.bean.MineSetMealListDataobj

/**
 * 套餐列表
 */
class MineSetMealListResponseobj : BaseResponseObj<List<MineSetMealListDataobj>>()
