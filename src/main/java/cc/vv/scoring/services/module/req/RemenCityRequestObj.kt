/*
 * Asks for popular cities, with size limiting how many come back.
 */
package cc.vv.scoring.services.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class RemenCityRequestObj : BaseRequestObj() {
    var size: Int? = null    // 需要城市数量
}
