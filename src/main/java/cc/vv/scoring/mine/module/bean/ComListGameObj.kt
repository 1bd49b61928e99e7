/*
 * Pairs a timerStr string with a nullable list of ComGameObj match records.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

import java.util.ArrayList

class ComListGameObj : BaseEntityObj() {
    var timerStr: String? = null
    var comeGameObjList: ArrayList<ComGameObj>? = null
}
