/*
 * Shows each PeriodTimeBean as one text line, its timePeriod plus the minutes suffix. The text is
 * dark when isSelected is true and light otherwise, so a null flag counts as unselected.
 */
package cc.vv.scoring.services.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.module.bean.PeriodTimeBean

class BaoChangTimeAdapter(layoutResId: Int) : SimpleCommonAdapter<PeriodTimeBean>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: PeriodTimeBean, position: Int) {
        val changTv = helper.getView<TextView>(R.id.changguan_tv)
        changTv.text = item.timePeriod.toString()+"分钟"

        if (item.isSelected == true) {
            changTv.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
        } else {
            changTv.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
        }
    }
}
