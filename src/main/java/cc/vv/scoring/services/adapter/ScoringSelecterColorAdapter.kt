/*
 * Shows one team color option per row: a selection marker from isSelecter, plus a color logo and a
 * color team name chosen from teamId. The marker reflects isSelecter only at bind time, so a
 * change to the flag shows after the row is bound again.
 */
package cc.vv.scoring.services.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj

/**
 * 展示队伍名字的adapter
 */
class ScoringSelecterColorAdapter(i: Int) : SimpleCommonAdapter<TeamLogColorSelecterObj>(i) {

    override fun convert(helper: ExtendViewHolder, item: TeamLogColorSelecterObj, position: Int) {
        val selectImage = helper.getView<LKCircleImageView>(R.id.select_image)
        val colorImage = helper.getView<LKCircleImageView>(R.id.color_image)
        val tvColorName = helper.getView<TextView>(R.id.team_color_name)

        // Both branches set an image, so a recycled row never keeps the previous row's marker.
        if (item.isSelecter) {
            selectImage.setImageResource(R.drawable.icon_selected_player)
        } else {
            selectImage.setImageResource(R.drawable.icon_unselected_player)
        }


        // teamId values 1 to 9 map in order to red, yellow, orange, green, blue, violet, brown,
        // black and white. For example, 3 gives the orange logo and 橙队. Any other id sets neither
        // view, so both keep whatever an earlier binding put there.
        when (item.teamId) {
            1 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_red)
                tvColorName.text = "红队"
            }
            2 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_yellow)
                tvColorName.text = "黄队"
            }
            3 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_orange)
                tvColorName.text = "橙队"
            }
            4 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_green)
                tvColorName.text = "绿队"
            }
            5 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_blue)
                tvColorName.text = "蓝队"
            }
            6 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_violet)
                tvColorName.text = "紫队"
            }
            7 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_brown)
                tvColorName.text = "棕队"
            }
            8 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_black)
                tvColorName.text = "黑队"
            }
            9 -> {
                colorImage.setImageResource(R.drawable.icon_team_logo_white)
                tvColorName.text = "白队"
            }
        }


    }
}
