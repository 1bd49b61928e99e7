/*
 * Fills one selectable player row: a selected or unselected marker, the player name, the shirt
 * number and a round avatar. Each field is set from the item, except that a null name leaves the
 * name view as it already was. The avatar always goes through setTeamLogo, so every row uses the
 * same scaling and default image.
 */
package cc.vv.scoring.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineGameFirstTeamPlayerObj

/**
 * 选择球员 适配器
 */

class MineGameFirstPlayerAdapter(layoutInt: Int) : SimpleCommonAdapter<MineGameFirstTeamPlayerObj>(layoutInt) {

    override fun convert(helper: ExtendViewHolder, item: MineGameFirstTeamPlayerObj, position: Int) {
        val ivLpiPplayerPic = helper.getView(R.id.liv_lpiP_playerPic) as ImageView
        val itemTitle = helper.getView(R.id.tv_lpiP_playerName) as TextView
        val tvLpiPplayerNumber = helper.getView(R.id.tv_lpiP_playerNumber) as TextView
        val playerImage = helper.getView(R.id.player_image) as LKCircleImageView
        // Both branches set a drawable, so the marker always matches isSelect on this bind.
        if (item.isSelect) {
            ivLpiPplayerPic.setImageResource(R.drawable.icon_selected_player)
        } else {
            ivLpiPplayerPic.setImageResource(R.drawable.icon_unselected_player)
        }
        if (item.name != null) {
            itemTitle.text = item.name
        }
        if (item.number != null) {
            // The number gets the 号 suffix, so "7" shows as "7号". A null number clears the text.
            tvLpiPplayerNumber?.text = item.number + "号"
        } else {
            tvLpiPplayerNumber?.text = ""
        }
        // A null faceUrl is swapped for an empty string before loading, so the default icon is
        // expected.
        if (item.faceUrl != null) {
            setTeamLogo(item.faceUrl, playerImage)
        } else {
            setTeamLogo("", playerImage)
        }
    }

    /**
     * 设置图片logo
     */
    fun setTeamLogo(headUrl: String?, temaHead: LKCircleImageView) {
        // Loads the URL with centre-crop scaling and uses icon_def_fang as both the placeholder
        // and the error image. The circle view is cast to ImageView for into().
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.mipmap.icon_def_fang)
                .error(R.mipmap.icon_def_fang).load(headUrl).into(temaHead as ImageView)
    }
}
