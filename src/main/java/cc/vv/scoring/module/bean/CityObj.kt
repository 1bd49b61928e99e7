/*
 * Plain holder pairing a city's id and name with its province's id and name, all null by default.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class CityObj : BaseEntityObj {
    constructor() : super(){}

    var cityId : String? = null
    /** 省份  */
    var proviceId : String? = null

    /** 城市 */
    var cityName : String? = null

    var proviceName : String? = null
}
