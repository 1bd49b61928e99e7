/*
 * Binds each PlayerPositionObj to one list row by writing its name into the player_name text view;
 * the SimpleCommonAdapter base calls convert with the row holder, the item and its position.
 */
package cc.vv.scoring.mine.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.PlayerPositionObj

/**
 *
 * 球员岗位列表
 */
class PlayerPositionAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<PlayerPositionObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: PlayerPositionObj, position: Int) {

        val playerName = helper.getView<TextView>(R.id.player_name)
        //岗位
        val name = item.name
        playerName.text = name
    }

}
