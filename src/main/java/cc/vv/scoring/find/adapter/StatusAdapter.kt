/*
 * Binds each status option's name to a text view and copies the item's isSelected flag to the
 * view's selected state.
 */
package cc.vv.scoring.find.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.StatusObj

class StatusAdapter(layoutResId: Int) : SimpleCommonAdapter<StatusObj>(layoutResId){


    override fun convert(helper: ExtendViewHolder, item: StatusObj, position: Int) {
        val statusName = helper.getView<TextView>(R.id.tv_lcnI_name)

        statusName.text = item.name
        // This is set on every bind, so a recycled view never keeps the previous row's selection.
        statusName.isSelected = item.isSelected
    }
}
