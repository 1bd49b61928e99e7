/*
 * Wraps a single nullable head image URL, which stays null until set.
 */
package cc.vv.scoring.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class HeadSelectImgObj : BaseEntityObj {
    constructor() : super(){

    }
    var headUrl : String? = null
}
