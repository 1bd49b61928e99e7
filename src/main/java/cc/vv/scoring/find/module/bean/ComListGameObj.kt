/*
 * Pairs a time string with a nullable list of ComGameObj entries.
 */
package cc.vv.scoring.find.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ComListGameObj : BaseEntityObj() {
    var timerStr: String? = null //  时间
    var comeGameObjList: ArrayList<ComGameObj>? = null
}
