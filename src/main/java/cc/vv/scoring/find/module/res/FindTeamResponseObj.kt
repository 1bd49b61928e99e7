/*
 * Types the paged base response with BaseTeamListResponseObj as each item.
 */
package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.bean.base.BasePagingResponseObj

class FindTeamResponseObj : BasePagingResponseObj<BaseTeamListResponseObj>()
