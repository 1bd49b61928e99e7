/*
 * Binds a league row. The title carries a status icon from setPicStatus, followed by a province
 * and area line, a date range and a centre-cropped logo. Both dates are formatted as yyyy.MM.dd
 * through LKTimeUtil and joined with " ~ ".
 */
package cc.vv.scoring.find.adapter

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
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.LeagueObj

class LeagueAdapter(layoutResId: Int) : SimpleCommonAdapter<LeagueObj>(layoutResId){

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: LeagueObj, position: Int) {
        // eventName must be non-null, because the !! throws a NullPointerException otherwise. The
        // same holds for matchStartDate and matchEndDate below.
        val tv_lli_title = helper.getView(R.id.tv_lli_title) as TextView?
        setPicStatus(item.state,tv_lli_title,item.eventName!!)

        val tv_lli_action = helper.getView(R.id.tv_lli_action) as TextView?
        tv_lli_action?.setText("${item.parea}  ${item.area}")

        val tv_lli_time = helper.getView(R.id.tv_lli_time) as TextView?
        val startTime: String = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd",item.matchStartDate!!)
        val endTime: String = LKTimeUtil.getInstance().formatTime("yyyy.MM.dd",item.matchEndDate!!)
        tv_lli_time?.setText("${startTime} ~ ${endTime}")

        val iv_logo = helper.getView(R.id.iv_fil_picLogo) as ImageView
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler)
                .load(item.eventLogo)
                .into(iv_logo)
    }

    /**
     * States 1 to 5 map to the ready, enrollment, arranging, in-match and finished icons. Null or
     * any other value leaves the title plain. The nested checks amount to comparing status with
     * each value in turn.
     */
    private fun setPicStatus(status:Int?,textView: TextView?,title: String){
        var stateIcon: Int? = null
        if(status == null || status != 1){
            if(status == null || status != 2){
                if(status == null || status != 3){
                    if(status == null || status != 4){
                        if(status == null || status != 5){

                        }else {
                            //已结束
                            stateIcon = cc.vv.baselibrary.R.drawable.icon_state_over
                        }
                    } else {
                        //比赛中
                        stateIcon = cc.vv.baselibrary.R.drawable.icon_state_match
                    }
                } else {
                    //编排中
                    stateIcon = cc.vv.baselibrary.R.drawable.icon_state_arrangement
                }
            } else {
                //报名中
                stateIcon = cc.vv.baselibrary.R.drawable.icon_state_enrollment
            }
        } else {
            //准备中
            stateIcon = cc.vv.baselibrary.R.drawable.icon_state_ready
        }
        //状态图标放在标题末尾
        if (stateIcon == null) {
            // Setting the plain title here also replaces any icon span a recycled view had from an
            // earlier bind.
            textView?.text = title
            return
        }
        val span_welcome_yes = CustomImageSpan(mContext,stateIcon,2,40,16)
        // Three spaces are appended and the image span covers only the last one, leaving two
        // spaces between title and icon. For the title "Cup", the text is "Cup   " with length 6,
        // and the span covers index 5 to 6.
        val string = "$title" + "   "
        val spannable_welcome_yes = SpannableString(string)
        spannable_welcome_yes.setSpan(span_welcome_yes, spannable_welcome_yes.length - 1, spannable_welcome_yes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
        textView?.text = spannable_welcome_yes
    }
}
