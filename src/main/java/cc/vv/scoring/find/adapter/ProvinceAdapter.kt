/*
 * Binds a province entry in a selectable list: the name, plus a selection state shown three ways.
 * These are the text view's selected flag, the view_select_bg marker and the row background color.
 */
package cc.vv.scoring.find.adapter

import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.bean.base.pos.ShengObj
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.scoring.find.R

class ProvinceAdapter(layoutResId: Int) : SimpleCommonAdapter<ShengObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: ShengObj, position: Int) {
        var tv_lcnI_name: TextView = helper.getView(R.id.tv_lcnI_name)
        var view_select_bg: View = helper.getView(R.id.view_select_bg)
        tv_lcnI_name.text = item.name
        tv_lcnI_name.isSelected = item.isSelected
        if (item.isSelected) {
            view_select_bg.visibility = View.VISIBLE
            tv_lcnI_name.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
            // lay out the same way.
            view_select_bg.visibility = View.INVISIBLE
            tv_lcnI_name.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F5F5F8))
        }
    }


}
