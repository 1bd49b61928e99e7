/*
 * Fills one team row for search results: logo, name, location, win and loss counts, member count,
 * and a recruit marker. It also sets the manager controls. The controller icon and the
 * pending-application badge appear only when item.manageId equals the player id of the user from
 * UserInfoManageUtil.getPhoneUserInfo(). Every other path hides the controller and passes null to
 * setBageViewNumber to clear the badge.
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

/*
*@Title  MineSearchTeamAdapter
*@Description  搜索球队的适配器
*/
class MineSearchTeamAdapter(i: Int) : SimpleCommonAdapter<BaseTeamListResponseObj>(i) {

    override fun convert(helper: ExtendViewHolder, item: BaseTeamListResponseObj, position: Int) {
        val teamHeadImage = helper.getView(R.id.lkImage_teamHead) as LKCircleImageView
        val teamName = helper.getView(R.id.tv_team_name) as TextView
        val teamLocation = helper.getView(R.id.tv_team_location) as TextView
        val teamDefeat = helper.getView(R.id.tv_team_defeat) as TextView
        val teamWin = helper.getView(R.id.tv_team_win) as TextView
        val tvTeamPersionNumber = helper.getView(R.id.tv_team_persionNumber) as TextView
        val llLkImageTeamHead = helper.getView(R.id.linear_lkImage_teamHead) as LinearLayout
        val ivMineTeamController = helper.getView(R.id.mine_team_controller) as ImageView

        // The logo goes through setHead, which falls back to icon_default_recycler.
        setHead(item.logo, teamHeadImage)
        teamName.text = item.teamName
        // The location needs pareaName, and areaName is optional. With both set it shows "A  B".
        // With only the parent it shows "A". With no parent the view is hidden, even if areaName
        // is set.
        if (!TextUtils.isEmpty(item.pareaName)) {
            teamLocation.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.areaName)) {
                teamLocation.text = item.pareaName + "  " + item.areaName
            } else {
                teamLocation.text = item.pareaName
            }
        } else {
            teamLocation.visibility = View.GONE
        }
        // Null counts fall back to zero, so a missing victoryCount shows "0胜" and a missing
        // failureCount shows "0负".
        if (item.victoryCount != null) {
            teamWin.text = "${item.victoryCount}胜"
        } else {
            teamWin.text = "0胜"
        }
        if (item.failureCount != null) {
            teamDefeat.text = "${item.failureCount}负"
        } else {
            teamDefeat.text = "0负"
        }
        // memberCount goes straight into the template, so 12 gives "12人".
        tvTeamPersionNumber.text = "${item.memberCount}人"
        //招募专用控件
        val timeOrderImage = helper.getView(R.id.time_order_mm) as TextView
        // Only hasRecruit == 0 shows time_order_mm. Any other value, or null, hides it.
        if (item.hasRecruit != null) {
            when (item.hasRecruit) {
                0 -> timeOrderImage.visibility = View.VISIBLE//已经招募
                else -> timeOrderImage.visibility = View.GONE
            }
        } else {//正常显示
            timeOrderImage.visibility = View.GONE
        }
        if (item.manageId != null) {
            // Each level of the user info is checked for null before player.id is read. If any
            // level is missing, the row is treated as not managed by this user.
            if (UserInfoManageUtil.getPhoneUserInfo() != null && UserInfoManageUtil.getPhoneUserInfo().player != null && UserInfoManageUtil.getPhoneUserInfo().player.id != null) {
                // Kotlin == compares these ids with equals, not by reference.
                if (item.manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {
                    ivMineTeamController.visibility = View.VISIBLE
                    // The badge shows only for a positive applyCount, so 3 displays as "3". Zero
                    // or null clears the badge.
                    if (item.applyCount != null) {
                        if (item.applyCount!! > 0) {
                            helper.setBageViewNumber(llLkImageTeamHead as View, item.applyCount.toString())
                        } else {
                            helper.setBageViewNumber(llLkImageTeamHead as View, null)
                        }
                    } else {
                        helper.setBageViewNumber(llLkImageTeamHead as View, null)
                    }
                } else {
                    helper.setBageViewNumber(llLkImageTeamHead as View, null)
                    ivMineTeamController.visibility = View.GONE
                }
            } else {
                helper.setBageViewNumber(llLkImageTeamHead as View, null)
                ivMineTeamController.visibility = View.GONE
            }
        } else {
            helper.setBageViewNumber(llLkImageTeamHead as View, null)
            ivMineTeamController.visibility = View.GONE
        }
    }

    /**
     * Loads the team logo with centre-crop scaling and uses icon_default_recycler as both the
     * placeholder and the error image.
     */
    fun setHead(headUrl: String?, temaHead: LKCircleImageView) {
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler).load(headUrl).into(temaHead as ImageView)
    }
}
