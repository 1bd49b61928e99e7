/*
 * Binds players in a selection list: a selected or unselected icon from isSelecter, the player's
 * name, and a phone line that is masked when it passes LKStringUtil's phone check. No views are
 * registered for clicks here.
 */
package cc.vv.scoring.services.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.lkbasecomponent.util.LKStringUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * 选人adapter
 */
class SelectTeamPlayerAdapter(i: Int) : SimpleCommonAdapter<PersonPlayerObj>(i) {

    override fun convert(helper: ExtendViewHolder, item: PersonPlayerObj, position: Int) {
        val ivPlayerPic = helper.getView<ImageView>(R.id.liv_lpiP_playerPic)
        val tvName = helper.getView<TextView>(R.id.text_player_name)
        val tvPhone = helper.getView<TextView>(R.id.text_player_phone)

        if (item.isSelecter) {
            ivPlayerPic.setImageResource(R.drawable.icon_selected_player)
        } else {
            ivPlayerPic.setImageResource(R.drawable.icon_unselected_player)
        }

        if (item.playerName != null) {
            tvName.text = item.playerName
        } else {
            tvName.text = ""
        }

        if (item.playPhone != null) {
            // Accepted numbers keep characters 0–2 and 7–10 and replace 3–6 with four stars, e.g.
            // 12345678901 becomes 123****8901. Other non-null strings are shown as given.
            if (LKStringUtil.isPhoneNumber(item.playPhone)) {
                // 手机号中间四位打码
                tvPhone.text = item.playPhone!!.substring(0, 3) + "****" + item.playPhone!!.substring(7, 11)
                //可见
                tvPhone.visibility = View.VISIBLE
            } else {
                tvPhone.text = item.playPhone
                //可见
                tvPhone.visibility = View.VISIBLE
            }
        } else {
            // A null phone only clears the text. The view's visibility is left as it was.
            tvPhone.text = ""
        }
    }
}
