/*
 * Fills each feedback row with its submission time, the feedback text and the reply text taken
 * from a RecordsListsResponseObj.
 */
package cc.vv.scoring.mine.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.res.RecordsListsResponseObj

import java.text.SimpleDateFormat

/**
 * @Description: 意见反馈 与 反馈回复 列表适配器
 */

class FeedbackRecyclerViewAdapter(layoutResId: Int) : SimpleCommonAdapter<RecordsListsResponseObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: RecordsListsResponseObj, position: Int) {
        val feedbackTime = helper.getView<TextView>(R.id.tv_feedback_time)
        val feedbackCournt = helper.getView<TextView>(R.id.tv_feedback_cournt)
        val feedbackReply = helper.getView<TextView>(R.id.tv_feedback_reply)
        // A new formatter is built on every bind, using the device's default locale and time zone,
        // with minute precision and a 24-hour clock.
        val simpledateformat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // With a null date, the time view is cleared.
        if (item.feedbackDate != null) {
            feedbackTime.text = simpledateformat.format(item.feedbackDate)
        } else {
            feedbackTime.text = ""
        }
        // Content and reply are assigned as they arrive, with no null handling of their own.
        feedbackCournt.text = item.feedbackContent
        feedbackReply.text = item.replyContent

    }
}
