/*
 * Shows one package entry as its name and a price prefixed 售价:¥. It also registers the item
 * background as a child click target, so clicks reach the listener set on the adapter.
 */
package cc.vv.scoring.mine.adapter

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineSetMealListDataobj

class MineXuFeiTaoCanAdapter(layoutResId: Int) : SimpleCommonAdapter<MineSetMealListDataobj>(layoutResId) {


    @SuppressLint("SetTextI18n")
    override fun convert(helper: ExtendViewHolder, item: MineSetMealListDataobj, position: Int) {
        val xuFei_taoCan_item_bg = helper.getView<LinearLayout>(R.id.xuFei_taoCan_item_bg)
        val taocan_name = helper.getView<TextView>(R.id.taocan_name)
        val taocanTotal = helper.getView<TextView>(R.id.taocan_total)

        // Null fields are skipped, not cleared, so a recycled row keeps the previous item's text.
        // A price of 99 reads 售价:¥99.
        if (item.packageName != null) {
            taocan_name.text = item.packageName
        }
        if (item.packagePrice != null) {
            taocanTotal.text = "售价:¥" + item.packagePrice
        }

        helper.addOnClickListener(R.id.xuFei_taoCan_item_bg)

    }
}
