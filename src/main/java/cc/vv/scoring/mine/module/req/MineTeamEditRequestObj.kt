/*
 * Holds the fields of a team edit. Each field is nullable and stays null until a caller assigns
 * it, and areaID and pareaId are separate Int values.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineTeamEditRequestObj : BaseRequestObj() {
    var id: String? = null
    var areaID: Int? = null
    var logo: String? = null
    var teamName: String? = null
    var coach: String? = null
    var hasRecruit: Int? = null
    var pareaId: Int? = null
}
