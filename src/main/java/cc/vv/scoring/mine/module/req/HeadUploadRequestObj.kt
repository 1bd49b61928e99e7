/*
 * Request pairing an account with a face image URL string; both nullable.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class HeadUploadRequestObj : BaseRequestObj() {
    var faceUrl: String? = null
    var account: String? = null
}
