/*
 * Holds a venue's default booking settings: location names and ids, four company/no-company
 * prices, and a block of counts and further prices. Every field is nullable and starts null, so
 * callers must handle any value the source leaves out.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineDefaultBookingVoBean : BaseEntityObj(){
    /**
     *         "pareaName": "北京市",
     *         "cityName": "北京市",
     *         "areaName": "东城区",
     *         "venueId": "201807092108490598qz",
     */
    var pareaName: String?=null
    var cityName: String?=null
    var areaName: String?=null
    var venueName: String?=null
    var venueId: String?=null

    /**
     *         "cityId": "201805072013155830zr",
     *         "id": "201807251632120999qr",
     *         "companyHalftimePrice": 0.0099,
     *         "companyFullAudiencePrice": 0.0099,
     *         "noCompanyHalftimePrice": 0.0099,
     *         "noCompanyFullAudiencePrice": 0.0099,
     */
    var cityId: String?=null
    var id: String?=null
    var mobile: String?=null
    /**
     * These four prices are Double because the sample values above are fractional.
     */
    var companyHalftimePrice: Double?=null
    var companyFullAudiencePrice: Double?=null
    var noCompanyHalftimePrice: Double?=null
    var noCompanyFullAudiencePrice: Double?=null

    /**
     *         "companyFullViewCount": 10,
     *         "nocompanyFullViewCount": 20,
     *         "nocompanyNoFullViewCount": 30,
     *         "nullcompanyNoFullViewCount": 40,
     *         "ordinaryPrice": 50,
     *         "memberPrice": 60,
     *         "storeManager": 70,
     *         "memberCount": 80,
     *         "courtCount": 90,
     *         "billingCycle": 100
     */
    var companyFullViewCount: Int?=null
    /**
     * The counts are Int? rather than Int, so a missing value reads as null instead of 0, and
     * callers can tell an absent count from a real zero.
     */
    var nocompanyFullViewCount: Int?=null
    var nocompanyNoFullViewCount: Int?=null
    var nullcompanyNoFullViewCount: Int?=null
    /**
     * These two prices are declared Double, unlike the Int fields around them, so fractional
     * prices fit even though the sample shows whole numbers.
     */
    var ordinaryPrice: Double?=null
    var memberPrice: Double?=null
    var storeManager: Int?=null
    var memberCount: Int?=null
    var courtCount: Int?=null
    var billingCycle: Int?=null

}
