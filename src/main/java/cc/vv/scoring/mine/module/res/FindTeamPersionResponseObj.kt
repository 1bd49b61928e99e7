/*
 * Binds BasePagingResponseObj's type parameter to FindTeamPersionListResponseObj, the player
 * record class defined above.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BasePagingResponseObj

class FindTeamPersionResponseObj : BasePagingResponseObj<FindTeamPersionListResponseObj>() {
}
