/*
 * Pairs a match id with data for teams A and B, each possibly null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineGetFirstPlayBean : BaseEntityObj() {

    var matchId :String?=null
    var teamAInfo :MineGameFirstTeamBean?=null
    var teamBInfo :MineGameFirstTeamBean?=null



}
