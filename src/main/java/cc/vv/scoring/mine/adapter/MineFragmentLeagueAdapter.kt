/*
 * Fills one row of the user's event list from a LeagueObj: the title with a status icon after it,
 * the region text, the date range and the event logo. convert looks up each view in the holder and
 * passes the title to setPicStatus. setPicStatus either sets the plain title or builds a spannable
 * string that carries the icon. The item must have non-null eventName, matchStartDate and
 * matchEndDate, because `!!` on any of them throws.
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

/*
*@Title  MineFragmentLeagueAdapter
*@Description  我的——我的赛事
*/
class MineFragmentLeagueAdapter(layoutResId: Int) : SimpleCommonAdapter<LeagueObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: LeagueObj, position: Int) {
        val tvLliTitle = helper.getView(R.id.tv_lli_title) as TextView?
        setPicStatus(item.state, tvLliTitle, item.eventName!!)
        val tvLliAction = helper.getView(R.id.tv_lli_action) as TextView?
        tvLliAction?.setText(item.parea + "  " + item.area)

        val tvLliTime = helper.getView(R.id.tv_lli_time) as TextView?
        val startTime = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", item.matchStartDate!!)
        val endTime = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd", item.matchEndDate!!)
        tvLliTime?.setText(startTime + " ~ " + endTime)

        // This is a non-null cast, so the layout must contain iv_fil_picLogo as an ImageView.
        val lkImage = helper.getView(R.id.iv_fil_picLogo) as ImageView
        // The same default drawable serves as both the placeholder and the error image, with
        // centre-crop scaling.
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler).load(item.eventLogo).into(lkImage)
    }

    /**
     * 设置赛事状态
     */
    private fun setPicStatus(status: Int?, textView: TextView?, title: String) {
        // Status must be 1 to 5. Any other value, or null, leaves icon null and the title is
        // shown without an icon.
        var icon: Int? = null
        when (status) {
            1 -> icon = cc.vv.baselibrary.R.drawable.icon_state_ready
            2 -> icon = cc.vv.baselibrary.R.drawable.icon_state_enrollment
            3 -> icon = cc.vv.baselibrary.R.drawable.icon_state_arrangement
            4 -> icon = cc.vv.baselibrary.R.drawable.icon_state_match
            5 -> icon = cc.vv.baselibrary.R.drawable.icon_state_over
        }
        // This returns early so that unknown states never build a span.
        if (icon == null) {
            textView?.text = title
            return
        }
        val oneTextSpan = CustomImageSpan(mContext, icon, 2, 40, 16)
        // Three spaces are appended, and the span covers only the last one. For example, "Cup"
        // becomes "Cup   " (length 6) with the span at 5..6, which leaves two plain spaces between
        // the name and the icon.
        val content = "$title   "
        val spanStr = SpannableString(content)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spanStr.setSpan(oneTextSpan, spanStr.length - 1, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = spanStr
    }

    /**
     * Returns whatever the base adapter gives for this position.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
}
