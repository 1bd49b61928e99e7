/*
 * Holds a venue's court list, id and two Long timestamps, all nullable.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

import java.util.ArrayList

class MineVideoVenueBean: BaseEntityObj() {

    var courtList: ArrayList<MineVideoCourtListBean>?=null

    var outDate: Long? = null

    var id: String? = null

    var comeInDate: Long? = null
}
