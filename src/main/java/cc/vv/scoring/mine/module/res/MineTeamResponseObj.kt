/*
 * Paged response whose items are BaseTeamListResponseObj team entries.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.base.BasePagingResponseObj

class MineTeamResponseObj : BasePagingResponseObj<BaseTeamListResponseObj>()
