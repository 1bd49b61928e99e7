/*
 * Collects sixteen nullable fields, each null until set, covering name, sex, package, venue, city,
 * face data and account; registerDate is a Long while birthday is a String.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class MineOpenVipRequestObj : BaseRequestObj(){
    var userName : String? = null
    var sex : Int? = null
    var packageId : String? = null
    var birthday : String? = null
    var registerDate : Long? = null
    var companyName : String? = null
    var operateUserId : String? = null
    var bussinessType : Int? = null
    var venueId : String? = null
    var cityId :String?= null
    var faceData : String? = null
    var id :String?= null
    var account :String?= null
    var memberType : Int? = null
    var userId : String? = null
    var registerSource : Int? = null
}
