/*
 * Plain entity with match, team, counter and two player ids, a section, a number and an end flag;
 * every field is nullable but starts as an empty string, zero or false.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class TeamPeoObj : BaseEntityObj() {
    var matchId: String? = ""
    var upplayerId: String? = ""
    var downplayerId: String? = ""
    var counterId: String? = ""
    var teamId: String? = ""
    var section: Int? = 0
    var number: Int? = 0
    var isEnd: Boolean? = false
}
