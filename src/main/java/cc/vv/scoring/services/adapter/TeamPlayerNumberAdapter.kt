/*
 * Lists the players already chosen, showing each one's name in a row with a delete icon.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.res.ServiceTeamPersionListResponseObj

/**
 * 显示选择过后的人员列表
 */
class TeamPlayerNumberAdapter(layoutResId: Int) : SimpleCommonAdapter<ServiceTeamPersionListResponseObj>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: ServiceTeamPersionListResponseObj, position: Int) {
        val playerName =helper.getView(R.id.tv_player_name) as TextView
        if(item.name != null){
            playerName.text =item.name
        }


        // Registers the delete icon as a clickable child of this row, so a tap on it can be
        // handled by position by whatever listens on this adapter.
        helper.addOnClickListener(R.id.image_deleter)
    }
}
