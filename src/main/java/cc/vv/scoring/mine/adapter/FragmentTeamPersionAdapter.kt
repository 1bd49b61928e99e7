/*
 * Fills one player row of a team's player list and registers the row area as a clickable child, so
 * the list's item-child listener can open the player. The filling itself lives in the companion's
 * bindPlayer, which FragmentMyTeamPersionAdapter also calls before it adds its own buttons. The
 * head image shows the default person drawable both while it loads and when it fails.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.res.MineTeamPersionListResponseObj

/**
 * 球队详情-球员列表: a player's head, name, area, height and position; a tap on rel_item_onclick
 * opens the player.
 */
class FragmentTeamPersionAdapter(layoutResId: Int) : SimpleCommonAdapter<MineTeamPersionListResponseObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: MineTeamPersionListResponseObj, position: Int) {
        bindPlayer(helper, item)
        helper.addOnClickListener(R.id.rel_item_onclick)
    }

    companion object {
        /**
         * Indexed by positionID minus one, so 1 is 大前锋 and 5 is 得分后卫.
         */
        private val positions = arrayOf("大前锋", "小前锋", "中锋", "控球后卫", "得分后卫")

        /**
         * Fills the player row views (fp_teamHead, fp_team_name, fp_team_location,
         * fp_team_persionNumber); an empty area or height/position line is hidden.
         */
        fun bindPlayer(helper: ExtendViewHolder, item: MineTeamPersionListResponseObj) {
            LKImage.load().scale(ScaleMode.CENTER_CROP)
                    .placeHolder(R.drawable.icon_default_people)
                    .error(R.drawable.icon_default_people)
                    .load(item.faceUrl)
                    .into(helper.getView<ImageView>(R.id.fp_teamHead))
            helper.setText(R.id.fp_team_name, item.name)
            // Null parts drop out, and when both are null the text is empty and the line is hidden
            // below.
            val area = listOfNotNull(item.pareaName, item.areaName).joinToString("  ")
            helper.setText(R.id.fp_team_location, area)
            helper.getView<TextView>(R.id.fp_team_location).visibility = if (area.isEmpty()) View.GONE else View.VISIBLE
            // A null or zero height adds no centimetre part.
            val height = if (item.height != null && item.height != 0) "${item.height}cm" else null
            // A null positionID becomes 0 and so index -1, which getOrNull turns into null like
            // any id outside 1..5. Height 185 with positionID 3 gives "185cm，中锋".
            val info = listOfNotNull(height, positions.getOrNull((item.positionID ?: 0) - 1)).joinToString("，")
            helper.setText(R.id.fp_team_persionNumber, info)
            helper.getView<TextView>(R.id.fp_team_persionNumber).visibility = if (info.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
