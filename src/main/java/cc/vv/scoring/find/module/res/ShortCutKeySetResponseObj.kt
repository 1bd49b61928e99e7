package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.find.module.bean.ShortCutKeySetObj

/**
 * details：默认展示的 快捷键列表返回实体
 */
class ShortCutKeySetResponseObj : BaseResponseObj<List<ShortCutKeySetObj>>()
