/*
 * Holds two nullable flags, complete and points, both null until set.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineGetMyPointsDataObj : BaseEntityObj(){

    var complete:Boolean? = null
    var points:Boolean? = null
}
