/*
 * Request body carrying only a match id, null until it is assigned.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class BeaniGameRequestObj : BaseRequestObj(){
    var matchId: String? = null    //比赛id

}
