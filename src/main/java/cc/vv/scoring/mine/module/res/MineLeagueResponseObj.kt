/*
 * Binds BasePagingResponseObj's type parameter to LeagueObj and declares no members of its own.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj
import cc.vv.scoring.mine.module.bean.LeagueObj

class MineLeagueResponseObj : BasePagingResponseObj<LeagueObj>() {
}
