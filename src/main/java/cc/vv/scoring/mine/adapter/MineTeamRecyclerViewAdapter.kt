/*
 * Binds a team row with the logo, name, location, win and loss counts, member count and a
 * recruitment marker. For the team's manager only, the row also gets a management icon and a badge
 * with the application count. The manager check compares manageId with the id of the current
 * user's player from UserInfoManageUtil, so that player must be non-null whenever manageId is set.
 * Each bind sets the visibility of the location, marker and icon, and the badge, in every branch.
 * This means those views never keep a previous team's state.
 */
package cc.vv.scoring.mine.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R

class MineTeamRecyclerViewAdapter(layoutResId: Int) : SimpleCommonAdapter<BaseTeamListResponseObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: BaseTeamListResponseObj, position: Int) {
        val mtem_headImage = helper!!.getView<LKCircleImageView>(R.id.lkImage_teamHead)
        val mtem_teamName = helper.getView<TextView>(R.id.tv_team_name)
        val mtem_location = helper.getView<TextView>(R.id.tv_team_location)
        val mtem_defeat = helper.getView<TextView>(R.id.tv_team_defeat)
        val mtem_win = helper.getView<TextView>(R.id.tv_team_win)
        val mtem_persionNumber = helper.getView<TextView>(R.id.tv_team_persionNumber)
        val bageView = helper.getView<LinearLayout>(R.id.linear_lkImage_teamHead)
        val imageView = helper.getView<ImageView>(R.id.mine_team_controller)

        // The logo is always loaded, and null or failing URLs show the default drawable from
        // setHead.
        setHead(item.logo, mtem_headImage)
        mtem_teamName.setText(item.teamName)
        // The location line joins pareaName and areaName with two spaces, for example "A" and "B"
        // give "A  B". Without a pareaName the line is hidden, even if areaName is set.
        if(!TextUtils.isEmpty(item.pareaName)){
            mtem_location.visibility=View.VISIBLE
            if(!TextUtils.isEmpty(item.areaName)){
                mtem_location.setText(item.pareaName+"  "+item.areaName)
            }else{
                mtem_location.setText(item.pareaName)
            }
        }else{
            mtem_location.visibility=View.GONE
        }

        // Null counts show as zero, so a team with no recorded wins reads "0胜".
        if (item.victoryCount != null) {
            mtem_win.text = item.victoryCount.toString() + "胜"
        } else {
            mtem_win.text = 0.toString() + "胜"
        }
        if (item.failureCount != null) {
            mtem_defeat.text = item.failureCount.toString() + "负"
        } else {
            mtem_defeat.text = 0.toString() + "负"
        }
        // Unlike the win and loss counts, memberCount has no null fallback here.
        mtem_persionNumber.text = item.memberCount.toString() + "人"
        val time_order_mm = helper.getView<TextView>(R.id.time_order_mm)
        // The marker shows only when hasRecruit is exactly 0. A null or any other value hides it.
        if (item.hasRecruit != null) {
            if (item.hasRecruit == 0) {
                time_order_mm.visibility = View.VISIBLE
            } else {
                time_order_mm.visibility = View.GONE
            }
        } else {
            time_order_mm.visibility = View.GONE
        }

        // 仅球队管理者可见管理入口和申请数角标
        if (item.manageId != null
                && item.manageId ==
                UserInfoManageUtil.getPhoneUserInfo().player!!.id) {
            imageView.setVisibility(View.VISIBLE)
            // Only a positive applyCount appears on the badge, for example 3 shows "3". Zero,
            // negative or null values clear it by passing null.
            if (item.applyCount != null) {
                if (item.applyCount!! <= 0) {
                    helper.setBageViewNumber(bageView, null)
                } else {
                    helper.setBageViewNumber(bageView, "${item.applyCount}")
                }
            } else {
                helper.setBageViewNumber(bageView, null)
            }
        } else {
            // Non-managers get the badge cleared along with the hidden icon.
            helper.setBageViewNumber(bageView, null)
            imageView.setVisibility(View.GONE)
        }
    }

    /**
     * 设置球队LOGO
     * @param temaHead 頭像
     */
    fun setHead(headUrl: String?, temaHead: LKCircleImageView) {
        // Team logos use the recycler default drawable for both the placeholder and the error
        // image.
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler).load(headUrl).into(temaHead)

    }
}
