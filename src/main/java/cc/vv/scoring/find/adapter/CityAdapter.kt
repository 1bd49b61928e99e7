/*
 * Binds each city item to a row, putting its name in the text view and copying its isSelected flag
 * to the view's selected state.
 */
package cc.vv.scoring.find.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.scoring.find.R

class CityAdapter(layoutResId: Int) : SimpleCommonAdapter<ShiObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: ShiObj, position: Int) {
        var tvName = helper.getView(R.id.tv_lcnI_name) as TextView
        tvName.text = item.name
        tvName.isSelected = item.isSelected
    }
}
