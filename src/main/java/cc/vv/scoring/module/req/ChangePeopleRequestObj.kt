/*
 * Request body with the same fields and defaults as TeamPeoObj plus an isrest flag; each field is
 * nullable, yet every default is non-null.
 */
package cc.vv.scoring.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class ChangePeopleRequestObj : BaseRequestObj() {
    var matchId: String? = ""
    var upplayerId: String? = ""
    var downplayerId: String? = ""
    var counterId: String? = ""
    var teamId: String? = ""
    var section: Int? = 0
    var number: Int? = 0
    var isEnd: Boolean? = false
    var isrest: Boolean? = false



    /**
     * Lists every field, isrest included, in declaration order, so a logged request shows its
     * whole state.
     */
    override fun toString(): String {
        return "ChangePeopleRequestObj(matchId=$matchId, upplayerId=$upplayerId, downplayerId=$downplayerId, counterId=$counterId, teamId=$teamId, section=$section, number=$number, isEnd=$isEnd, isrest=$isrest)"
    }
}
