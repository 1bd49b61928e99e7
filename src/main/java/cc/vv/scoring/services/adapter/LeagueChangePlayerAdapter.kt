/*
 * Lists GameFirstTeamPlayerObj entries by name only. When the name is null it writes an empty
 * string, so a reused row never keeps an earlier player's name.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

class LeagueChangePlayerAdapter(layoutResId: Int,numberShowRuleTypes:Int) : SimpleCommonAdapter<GameFirstTeamPlayerObj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: GameFirstTeamPlayerObj, position: Int) {
        val tvPlayer = helper.getView<TextView>(R.id.tv_icp_playerName)

        if (item?.name != null) {
            tvPlayer.text = item.name
        } else {
            tvPlayer.text = ""
        }
    }

}
