/*
 * Binds a league row with the title, location, date range and logo. Titles in states 3 and 4 go
 * through setPicStatus, which pads the name with spaces and turns the last one into an image span.
 * Other states show plain text. The start and end dates are formatted as yyyy.MM.dd and must be
 * non-null.
 */
package cc.vv.scoring.mine.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.view.ExpandTextview.CustomImageSpan
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.LeagueObj

class MineTeamScoringFragmentLeagueAdapter(layoutResId: Int) : SimpleCommonAdapter<LeagueObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: LeagueObj, position: Int) {
        val title = helper!!.getView<TextView>(R.id.tv_lli_title)//比赛名称
        // Only states 3 and 4 add a status icon to the title; eventName!! throws if the name is
        // null.
        if (item.state == 3 || item.state == 4) {
            setPicStatus(item.state, title, item.eventName!!)
        } else {
            title?.text = item.eventName
        }

        // The views are looked up with null checks, so a layout without one of these views still
        // binds the rest.
        val action = helper.getView<TextView>(R.id.tv_lli_action)//地点
        if (action != null) {
            action.text = "${item.parea}  ${item.area}"
        }
        val time = helper.getView<TextView>(R.id.tv_lli_time)//时间
        // Both dates are formatted before the time view is checked, so they are needed even when
        // that view is missing.
        val startTime = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", item.matchStartDate!!)//开始时间
        val endTime = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", item.matchEndDate!!)//结束时间
        if (time != null) {
            time.text = "$startTime ~ $endTime"
        }

        // The event logo falls back to the recycler default drawable while loading and on error.
        val logo = helper.getView<ImageView>(R.id.iv_fil_picLogo)//logo
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler).load(item.eventLogo).into(logo)
    }

    /**
     * 加载状态
     */
    private fun setPicStatus(status: Int?, textView: TextView?, title: String) {
        // This stays null for any state other than 3 or 4, and the !! below then throws. convert
        // only calls with those two states.
        var imageSpanId: Int? = null
        when (status) {
            3 -> imageSpanId = cc.vv.baselibrary.R.drawable.icon_state_arrangement
            4 -> imageSpanId = cc.vv.baselibrary.R.drawable.icon_state_match
            else -> {
            }
        }
        val span = CustomImageSpan(mContext, imageSpanId!!, 2, 40, 16)
        // With three trailing spaces, the span replaces only the last one, leaving a two-space
        // gap. For example, "Cup" becomes "Cup  " followed by the icon.
        val txt = "$title   "
        val stringBuilder = SpannableString(txt)
        stringBuilder.setSpan(span, stringBuilder.length - 1, stringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = stringBuilder
    }

    /**
     * Passes straight through to the base class with no change.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
}
