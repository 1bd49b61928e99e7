/*
 * Carries feedbackContent, feedbackAccount, id, linkWay and replyContent as strings, plus an Int
 * feedbackState. Each field is nullable and null until it is assigned.
 */
package cc.vv.scoring.mine.module.req

import cc.vv.baselibrary.bean.base.BaseRequestObj

class PostFeedbackRequsetObj : BaseRequestObj() {
    var feedbackContent: String? = null
    var feedbackAccount: String? = null
    var id: String? = null
    var linkWay: String? = null
    var feedbackState: Int? = null
    var replyContent: String? = null
}
