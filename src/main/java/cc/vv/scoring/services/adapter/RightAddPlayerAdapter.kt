/*
 * Binds players added on the end page's free-throw list. Each row shows the name and number and
 * registers the number, the name and the delete icon as click targets.
 */
package cc.vv.scoring.services.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * 结束页面自由篮添加球员adapter
 */
class RightAddPlayerAdapter(layoutInt: Int) : SimpleCommonAdapter<PersonPlayerObj>(layoutInt) {

    override fun convert(helper: ExtendViewHolder, item: PersonPlayerObj, position: Int) {
        val tvName = helper.getView<TextView>(R.id.text_player_name)
        val tvNumber = helper.getView<TextView>(R.id.text_player_number)

        if (item.playerName != null) {
            tvName.text = item.playerName
        } else {
            tvName.text = ""
        }

        if (item.playerNumber != null) {
            tvNumber.text = item.playerNumber + "号"
        } else {
            // The position-based number is stored on the item, not only displayed, so a player at
            // position 0 keeps 1 as their number after binding.
            item.playerNumber = (position + 1).toString()
            tvNumber.text = item.playerNumber + "号"
        }

        // teamType defaults to 1 only when it is unset, so a value already chosen is left alone.
        if (item.teamType == null) {
            item.teamType = 1
        }

        helper.addOnClickListener(R.id.text_player_number)
        helper.addOnClickListener(R.id.text_player_name)
        helper.addOnClickListener(R.id.image_deleter)
    }

}
