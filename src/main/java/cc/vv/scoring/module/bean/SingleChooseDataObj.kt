/*
 * Pairs a read-only id, left null by this class, with a settable name.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class SingleChooseDataObj : BaseEntityObj{
    constructor() : super(){

    }

    val id: String? = null

    var name : String? = null
}
