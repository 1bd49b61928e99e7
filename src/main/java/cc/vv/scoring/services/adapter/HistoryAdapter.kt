/*
 * Binds each scoring-history group as a header showing the group's timer string and weekday, plus
 * a HisToryDataLinearLayout that lays out the group's records. The activity passed in at
 * construction is handed to that layout on every bind, and only the last row shows a bottom
 * spacer.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.ScoringHistoryActivity
import cc.vv.scoring.services.module.bean.HistoryListDataObj
import cc.vv.scoring.services.view.HisToryDataLinearLayout

class HistoryAdapter(layoutInt: Int,activity:ScoringHistoryActivity) : SimpleCommonAdapter<HistoryListDataObj>(layoutInt) {
    private var baseActivity: ScoringHistoryActivity? = null

    init {
        this.baseActivity = activity
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: ExtendViewHolder, item: HistoryListDataObj, position: Int) {
        val tvTime = helper.getView<TextView>(R.id.tv_lgi_recordTime)
        val ll_HT = helper.getView<RelativeLayout>(R.id.rl_lgi_time)
        val history_layout = helper.getView<HisToryDataLinearLayout>(R.id.history_layout)
        val view_bottom = helper.getView<View>(R.id.view_bottom)
        // historyListData must be non-null. An empty list hides the header and the record layout
        // instead of showing an empty group.
        if (item?.historyListData!!.isNotEmpty()) {
            history_layout.visibility = View.VISIBLE
            tvTime.visibility = View.VISIBLE
            ll_HT.visibility = View.VISIBLE
            // Only the first record's startTime, converted to Long, decides the weekday shown for
            // the whole group.
            val startTime = item.historyListData!![0].startTime!!
            val weekOfDate = BaseTimeUtil.getWeek(startTime.toLong())
            tvTime.text = "${item.timerStr} $weekOfDate"
            history_layout.initView(item.historyListData!!,position,baseActivity!!)
        } else {
            history_layout.visibility = View.GONE
            tvTime.visibility = View.GONE
            ll_HT.visibility = View.GONE
        }
        // Compares with itemCount so that only the final position shows view_bottom. Every other
        // row hides it, which resets rows that are reused.
        if (position + 1 == itemCount) {
            view_bottom.visibility = View.VISIBLE
        } else {
            view_bottom.visibility = View.GONE
        }

    }

    override fun getItem(position: Int): HistoryListDataObj? {
        return super.getItem(position)
    }
}
