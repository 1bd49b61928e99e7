/*
 * Binds team list items to rows, showing the logo, name, region, win and loss counts, member
 * count, and a recruiting marker. If the signed-in user's player id equals the team's manageId,
 * the row also shows a control icon and a badge with the application count. Otherwise the icon is
 * hidden and the badge is cleared. Each branch sets visibility and the badge explicitly, so a
 * reused row never keeps state from an earlier item.
 */
package cc.vv.scoring.find.adapter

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
import cc.vv.scoring.find.R

class FindTeamRecyclerViewAdapter(layoutResId: Int) : SimpleCommonAdapter<BaseTeamListResponseObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: BaseTeamListResponseObj, position: Int) {
        var temaHead: LKCircleImageView

        var teamName: TextView
        var locationTv: TextView
        var tvTeamDefeat: TextView
        var tvTeamPersionNumber: TextView
        var tvTeamWin: TextView
        var tagLayout: LinearLayout
        var tvOrder: TextView
        var controller: ImageView?

        temaHead = helper.getView(R.id.lkImage_teamHead) as LKCircleImageView
        teamName = helper.getView(R.id.tv_team_name) as TextView
        locationTv = helper.getView(R.id.tv_team_location) as TextView
        tvTeamDefeat = helper.getView(R.id.tv_team_defeat) as TextView
        tvTeamWin = helper.getView(R.id.tv_team_win) as TextView
        tvTeamPersionNumber = helper.getView(R.id.tv_team_persionNumber) as TextView
        tagLayout = helper.getView(R.id.linear_lkImage_teamHead) as LinearLayout
        controller = helper.getView(R.id.mine_team_controller) as ImageView

        setHead(item.logo, temaHead)
        teamName.text = item.teamName

        // The region line joins pareaName and areaName with two spaces. It shows pareaName alone
        // when areaName is empty, and it is hidden when pareaName is empty.
        if (!TextUtils.isEmpty(item.pareaName)) {
            locationTv.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.areaName)) {
                locationTv.text = item.pareaName + "  " + item.areaName
            } else {
                locationTv.text = item.pareaName
            }
        } else {
            locationTv.visibility = View.GONE
        }

        // A null count is shown as zero, so a null victoryCount gives "0胜".
        if (item.victoryCount != null) {
            tvTeamWin.text = item.victoryCount.toString() + "胜"
        } else {
            tvTeamWin.text = "0胜"
        }

        if (item.failureCount != null) {
            tvTeamDefeat.text = item.failureCount.toString() + "负"
        } else {
            tvTeamDefeat.text = "0负"
        }

        tvTeamPersionNumber.text = item.memberCount.toString() + "人"

        tvOrder = helper.getView(R.id.time_order_mm) as TextView
        // The marker is shown only when hasRecruit is exactly 0. A null value or any other number
        // hides it.
        if (item.hasRecruit != null) {
            if (item.hasRecruit!! == 0) {
                tvOrder.visibility = View.VISIBLE
            } else {
                tvOrder.visibility=View.GONE
            }
        } else {
            tvOrder.visibility=View.GONE
        }

        // Each link in the user-info chain is null-checked before the ids are compared. Any null,
        // or ids that differ, takes the else branch, which hides the controller and clears the
        // badge.
        if (item.manageId != null && UserInfoManageUtil.getPhoneUserInfo() != null
                && UserInfoManageUtil.getPhoneUserInfo().player != null && UserInfoManageUtil.getPhoneUserInfo().player.id != null
                && item.manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {

            controller?.visibility=View.VISIBLE
            // The badge shows the count only when applyCount is above 0. A null, zero or negative
            // count passes null, which clears the badge.
            if(item.applyCount==null){
                helper.setBageViewNumber(tagLayout, null)
            }else if(item.applyCount!! > 0){
                helper.setBageViewNumber(tagLayout, item.applyCount.toString())
            }else{
                helper.setBageViewNumber(tagLayout, null)
            }
        } else {
            helper.setBageViewNumber(tagLayout, null)
            controller?.visibility=View.GONE
        }
    }


    /**
     * Loads the logo center-cropped, with icon_default_recycler as both the placeholder and the
     * error image.
     */
    fun setHead(headUrl: String?, temaHead: LKCircleImageView) {
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.drawable.icon_default_recycler).error(R.drawable.icon_default_recycler).load(headUrl).into(temaHead)
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
}
