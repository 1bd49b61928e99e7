/*
 * Lists year choices, adding a 年 suffix to every name except the 全部 entry and copying isSelected
 * to the view's selected state.
 */
package cc.vv.scoring.find.adapter

import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.find.R
import cc.vv.scoring.find.module.bean.DateObj

class YearAdapter(layoutResId: Int) : SimpleCommonAdapter<DateObj>(layoutResId) {

    override fun convert(helper: ExtendViewHolder, item: DateObj, position: Int) {
        val yearName = helper.getView<TextView>(R.id.tv_lcnI_name)
        // For example, the name "N" is shown as "N年", while "全部" is shown unchanged.
        if ("全部" != item.name)
            yearName.text = "${item.name}年"
        else
            yearName.text = item.name

        yearName.isSelected = item.isSelected
    }
}
