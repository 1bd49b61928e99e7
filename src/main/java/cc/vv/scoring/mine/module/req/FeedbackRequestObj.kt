/*
 * Paged request for an account's feedback; page and size start null.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class FeedbackRequestObj : BaseRequestObj() {

    var account: String? = null
    var page: Int? = null
    var size: Int? = null
}
