/*
 * Holds one venue's record as mutable, nullable properties on top of BaseEntityObj, with no logic
 * of its own. Every property starts null except venuePhone, so callers must null-check each field
 * before use.
 */
package cc.vv.baselibrary.bean.openvipbean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 功能说明:(场馆得场馆数据)
 * **/
class VenueChangGuanDataObj : BaseEntityObj() {
    var billingCycle
            : Int? = null
    var cityId
            : String? = null
    /**
     * Prices form a grid of company versus no-company and full versus half time. The same split
     * recurs in the four view counts further down.
     */
    var companyFullAudiencePrice
            : Double? = null
    var companyHalftimePrice
            : Double? = null
    var courtCount
            : Int? = null
    var id
            : String? = null
    var venueId
            : String? = null
    var memberCount
            : Int? = null
    var memberPrice
            : Double? = null

    var mobile
            : String? = null
    var noCompanyFullAudiencePrice
            : Double? = null
    var noCompanyHalftimePrice
            : Double? = null
    var ordinaryPrice
            : Double? = null
    var pareaName
            : String? = null
    var storeManager
            : Int? = null
    var venueName
            : String? = null
    var areaName
            : String? = null
    var nocompanyFullViewCount
            : Int? = null

    var nocompanyNoFullViewCount
            : Int? = null
    var companyFullViewCount
            : Int? = null
    var companyNoFullViewCount
            : Int? = null
    var venuePhone
            : String? = ""
    /**
     * The booking window bounds are plain strings, and nothing here parses or checks them.
     */
    var bookEndTime
            : String? = null//结束时间
    var bookStartTime
            : String? = null//开始时间
    var mobileBookDay
            : Int? = null//可以预订的时候

}
