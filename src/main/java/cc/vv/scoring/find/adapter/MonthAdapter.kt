/*
 * Binds one month choice to tv_lcnI_name and adds the 月 suffix to every name except 全部. It also
 * copies the item's isSelected flag onto the text view, so its selector state can show the chosen
 * month.
 */
package cc.vv.scoring.find.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.DateObj

class MonthAdapter(layoutResId: Int) : SimpleCommonAdapter<DateObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: DateObj, position: Int) {
        var tv_lcnI_name: TextView = helper.getView(R.id.tv_lcnI_name)
        if("全部" != item.name){
            tv_lcnI_name.text = item.name+"月"
        } else {
            tv_lcnI_name.text = item.name
        }
        tv_lcnI_name.isSelected = item.isSelected
    }


}
