/*
 * Holds one court list entry; all four fields, faceCount included, are nullable Strings starting
 * null.
 */
package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class MineVideoCourtListBean:BaseEntityObj() {
    var id: String? = null

    var courtName: String? = null

    var faceImage: String? = null

    var faceCount: String? = null
}
