/*
 * Groups one team's logo, name and id with its nullable list of player records.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineGameFirstTeamBean : BaseEntityObj(){
    var teamLogo :String?=null
    var teamName :String?=null
    var teamId :String?=null
    var players :List<MineGameFirstTeamPlayerObj>?=null
}
