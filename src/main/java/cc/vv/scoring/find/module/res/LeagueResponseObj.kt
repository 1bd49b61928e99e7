/*
 * Types the paged base response with LeagueObj as each item.
 */
package cc.vv.scoring.find.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.find.module.bean.LeagueObj

class LeagueResponseObj : BasePagingResponseObj<LeagueObj>()
