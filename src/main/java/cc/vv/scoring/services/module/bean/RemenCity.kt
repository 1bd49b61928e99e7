/*
 * Pairs a city id with its name, both as nullable strings.
 */
package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class RemenCity  :BaseEntityObj(){

    var id: String? = null
    var name: String? = null
}
