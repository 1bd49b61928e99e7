/*
 * Binds venue court rows: each row shows the court name with a half-court or full-court suffix,
 * plus a selection icon and text colour picked from the item's isSelected and isTextSelect flags.
 * Selection state lives only on the VenueChangDiData beans, so callers change the flags and then
 * refresh the list.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.VenueChangDiData

class ChangdiAdapter(layoutResId: Int) : SimpleCommonAdapter<VenueChangDiData>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: VenueChangDiData, position: Int) {
        val changdiName = helper.getView<TextView>(R.id.changDi_name)
        val selectName = helper.getView<ImageView>(R.id.select_changDi)

        // The name is written only when both fields are non-null; otherwise the view's text is
        // left as it was. courtType 0 gives the half-court suffix, and any other value, such as 1,
        // gives the full-court suffix.
        if (item.courtName != null && item.courtType != null) {
            when (item.courtType) {
                0 -> changdiName.text = item.courtName!! + "(半场)"
                else -> changdiName.text = item.courtName!! + "(全场)"
            }

        }
        if (item.isSelected == false && item.isTextSelect == false) {//两个都是false正常未选中
            selectName?.setImageResource(R.drawable.icon_unselected_player)
            changdiName?.setTextColor(ColorUtil.setBCColor(R.color.color_232636))

        } else if (item.isSelected == true && item.isTextSelect == false) {//isSelected 为TRUE
            selectName?.setImageResource(R.drawable.icon_selected_player)
            changdiName?.setTextColor(ColorUtil.setBCColor(R.color.color_232636))

        } else if (item.isSelected == false && item.isTextSelect == true) {//isTextSelect 为TRUE
            selectName?.setImageResource(R.drawable.icon_cannot_choose)
            changdiName?.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
        }
    }

}
