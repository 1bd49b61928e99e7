/*
 * Shows each PersonPlayerObj as two texts: the jersey number with a number suffix and trailing
 * spaces, and the player's name.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PersonPlayerObj

class ChangePlayerAdapter(layoutId: Int) : SimpleCommonAdapter<PersonPlayerObj>(layoutId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: PersonPlayerObj, position: Int) {
        val tv_icp_playerNum = helper.getView<TextView>(R.id.tv_icp_playerNum)
        val tv_icp_playerName = helper.getView<TextView>(R.id.tv_icp_playerName)
        // The string template writes a null playerNumber out as the text null.
        tv_icp_playerNum.text = "${item.playerNumber}号   "
        tv_icp_playerName.text = item.playerName
    }
}
