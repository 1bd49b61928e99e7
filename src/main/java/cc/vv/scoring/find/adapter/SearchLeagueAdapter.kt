/*
 * Binds a league search row: a title with a status icon, the region as parea and area, a date
 * range and the event logo. eventName, matchStartDate and matchEndDate must be non-null. Both
 * dates are formatted as yyyy.MM.dd and joined with " ~ ".
 */
package cc.vv.scoring.find.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.view.ExpandTextview.CustomImageSpan
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.LeagueObj

class SearchLeagueAdapter(layoutResId: Int) : SimpleCommonAdapter<LeagueObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: LeagueObj, position: Int) {
        val tvLliTitle = helper.getView(R.id.tv_lli_title) as TextView?
        val status = item.state
        setPicStatus(status, tvLliTitle, item.eventName!!)


        val tvLliAction = helper.getView(R.id.tv_lli_action) as TextView?
        tvLliAction?.text = item.parea + "  " + item.area

        val tvLliTime = helper.getView(R.id.tv_lli_time) as TextView?
        val s = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", item.matchStartDate!!)
        val e = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", item.matchEndDate!!)

        tvLliTime?.text = s + " ~ " + e

        val iv_fil_picLogo = helper.getView(R.id.iv_fil_picLogo) as ImageView?
        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler)
                .load(item.eventLogo)
                .into(iv_fil_picLogo)

    }

    //设置赛事的状态图标
    private fun setPicStatus(status: Int?, textView: TextView?, title: String) {
        // state 1 to 5 selects a status drawable from the base library. Any other value, including
        // null, leaves res null.
        var res: Int? = null
        when (status) {
            1 -> res = cc.vv.baselibrary.R.drawable.icon_state_ready
            2 -> res = cc.vv.baselibrary.R.drawable.icon_state_enrollment
            3 -> res = cc.vv.baselibrary.R.drawable.icon_state_arrangement
            4 -> res = cc.vv.baselibrary.R.drawable.icon_state_match
            5 -> res = cc.vv.baselibrary.R.drawable.icon_state_over
        }
        // Without a status icon the plain title is shown and no span is built.
        if (res == null) {
            textView?.text = title
            return
        }
        val imageSpan = CustomImageSpan(mContext, res, 2, 40, 16)
        // Three spaces are appended and the image span covers only the last one, so the icon
        // replaces that character and the other two keep a gap after the title. Example: a
        // 4-character title gives length 7, so the span covers index 6 to 7.
        val ss = SpannableString(title + "   ")
        ss.setSpan(imageSpan, ss.length - 1, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = ss


    }

}
