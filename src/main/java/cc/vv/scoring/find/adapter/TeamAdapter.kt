/*
 * Fills a team row with the logo image, name, win/loss record, area and member count, all
 * formatted from one SearchTeamObj.
 */
package cc.vv.scoring.find.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.SearchTeamObj

class TeamAdapter(layoutResId: Int) : SimpleCommonAdapter<SearchTeamObj>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: SearchTeamObj, position: Int) {
        val logoImg = helper.getView<LKCircleImageView>(R.id.liv_lti_teamPic)

        // The logo is loaded center-cropped, and the same default image shows while loading and
        // when loading fails.
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.mipmap.icon_def_image)
            .error(R.mipmap.icon_def_image).load(item.logo).into(logoImg)

        val name = helper.getView<TextView>(R.id.tv_lti_teamName)
        name?.text = item.teamName

        val winResult = helper.getView<TextView>(R.id.tv_lti_teamResult)
        // Counts get Chinese suffixes, e.g. victoryCount 5 and failureCount 2 give "5胜/2负".
        winResult?.text = "${item.victoryCount}胜/${item.failureCount}负"

        val area = helper.getView<TextView>(R.id.tv_lti_area)
        // Shows the parent area name, then the area name, separated by three spaces.
        area?.text = "${item.pareaName}   ${item.areaName}"

        val playerNum = helper.getView<TextView>(R.id.tv_lti_teamPlayerNum)
        // For example, memberCount 12 gives "12人".
        playerNum?.text = "${item.memberCount}人"
    }
}
