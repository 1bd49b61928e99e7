/*
 * Request pairing a user id with one File; both start null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj
import java.io.File

class MineAddFaceDataRequestObj : BaseRequestObj() {
    var userId: String? = null
    var file: File? = null
}
