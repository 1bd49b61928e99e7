/*
 * Holds one entry of the user's feedback list: the feedback text, date, state and account, a
 * contact method, and any reply with its date.
 */
package cc.vv.scoring.mine.module.res

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * 我的反馈 记录列表
 */
class RecordsListsResponseObj : BaseEntityObj() {

    var id: String? = null

    var replyDate: Long? = null

    var replyContent: String? = null

    var feedbackContent: String? = null

    var feedbackDate: Long? = null

    var feedbackState: Int? = null

    var feedbackAccount: String? = null


    var linkWay: String? = null

}
