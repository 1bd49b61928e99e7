/*
 * Binds yellow-side players in quick scoring. Each row shows the player's name and number and
 * registers the number and name views as clickable children.
 */
package cc.vv.scoring.services.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * 快速计分黄队球员adapter
 */
class QuicklyRightAdapTer(i: Int) : SimpleCommonAdapter<PersonPlayerObj>(i) {

    override fun convert(helper: ExtendViewHolder, item: PersonPlayerObj, position: Int) {
        val tvNumber = helper.getView<TextView>(R.id.text_player_number)
        val tvName = helper.getView<TextView>(R.id.text_player_name)

        // Binding writes into the item itself, marking it selected and as team type 1 each time
        // the row is bound.
        item.isSelecter = true
        item.teamType = 1

        if (item.playerName != null) {
            tvName.text = item.playerName
        } else {
            tvName.text = ""
        }

        if (item.playerNumber != null) {
            tvNumber.text = item.playerNumber + "号"
        } else {
            // Without a number, the row shows position + 1, e.g. 3号 for position 2, but the item
            // keeps its null number.
            tvNumber.text = (position + 1).toString() + "号"
        }

        helper.addOnClickListener(R.id.text_player_number)
                .addOnClickListener(R.id.text_player_name)
    }
}
