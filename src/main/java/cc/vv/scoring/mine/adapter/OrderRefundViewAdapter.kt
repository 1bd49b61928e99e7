/*
 * Fills one order row with the venue name, backFee shown as a negative amount, and createDate as
 * yyyy-MM-dd HH:mm:ss. Each gets its own colour resource through ColorUtil.setBCColor. view_head
 * is visible only at position 0.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

import java.text.SimpleDateFormat
import java.util.Date

class OrderRefundViewAdapter(layoutResId: Int) : SimpleCommonAdapter<MineGetMyOrderDetailsDataObj>(layoutResId) {


    override fun convert(helper: ExtendViewHolder, item: MineGetMyOrderDetailsDataObj, position: Int) {
        val tvTitleOrder = helper.getView<TextView>(R.id.tv_title_order)
        val tvorderMoney = helper.getView<TextView>(R.id.tv_order_money);
        val tvorderTime = helper.getView<TextView>(R.id.tv_order_time);
        val view_head = helper.getView<View>(R.id.view_head)
        if (position == 0) {
            view_head.visibility = View.VISIBLE
        } else {
            view_head.visibility = View.GONE
        }

        if (item.venueName != null) {
            tvTitleOrder.text = item.venueName
            tvTitleOrder.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
        }
        // The minus sign is added as text, not computed, so a backFee of 30 reads -¥30. A null
        // backFee keeps the earlier text and colour on a recycled row.
        if (item.backFee != null) {
            tvorderMoney.text = "-¥"+item.backFee
            tvorderMoney.setTextColor(ColorUtil.setBCColor(R.color.color_E5284D))
        }
        if (item.createDate != null) {
            // createDate is read as epoch milliseconds and shown in the device's default time
            // zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dates: String = simpleDateFormat.format(Date(item.createDate!!)).toString()
            tvorderTime.text = dates
            tvorderTime.setTextColor(ColorUtil.setBCColor(R.color.color_93949A))
        }
    }
}
