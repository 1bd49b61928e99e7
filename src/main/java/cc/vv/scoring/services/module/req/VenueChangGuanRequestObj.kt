/*
 * A request that adds a nullable name and a nullable cityId to the base request fields.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class VenueChangGuanRequestObj : BaseRequestObj(){
    var name: String? = null
    var cityId: String? = null
}
