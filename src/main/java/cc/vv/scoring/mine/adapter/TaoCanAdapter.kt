package cc.vv.scoring.mine.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cc.vv.baselibrary.R
import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.module.bean.MineSetMealListDataobj

class TaoCanAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<MineSetMealListDataobj>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: MineSetMealListDataobj, position: Int) {
        val changguan_tv = helper.getView<TextView>(R.id.changguan_tv)
        if (item.packageName != null) {
            changguan_tv!!.text = item.packageName
        }
        // A price replaces the plain name with name plus price, e.g. Basic and 99 give Basic(99元).
        // It applies only when the name is non-null.
        if (item.packageName != null && item.packagePrice != null) {
            changguan_tv!!.text = item.packageName!! + "(" + item.packagePrice + "元" + ")"

        }

    }
}
