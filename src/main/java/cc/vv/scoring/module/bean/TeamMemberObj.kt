/*
 * Describes one team member through nullable profile fields and flags, plus a non-null selection
 * flag that starts false.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class TeamMemberObj : BaseEntityObj {
    constructor() : super(){

    }

    var id : String? = null
    var name : String? = null

    var weight : String? = null
    var height : String? = null
    var faceUrl : String? = null
    var number : String? = null
    var createDate : Long? = null
    var temNumber : String? = null
    var state : String? = null
    var positionID : String? = null
    var phone : String? = null
    var play : Boolean? = null
    var end : Boolean? = null

    /** 是否选中  */
    var isSelectChoose : Boolean = false
}
