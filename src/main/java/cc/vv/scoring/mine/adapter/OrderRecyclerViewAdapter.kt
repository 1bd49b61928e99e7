/*
 * Fills one order row with the venue name, totalFee prefixed ¥ and payDate, and shows view_head
 * only on the first row. Unlike the other order adapters, it reads totalFee and payDate rather
 * than initialFee or backFee and createDate.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDetailsDataObj

import java.text.SimpleDateFormat
import java.util.Date

class OrderRecyclerViewAdapter(layoutResId: Int) : SimpleCommonAdapter<MineGetMyOrderDetailsDataObj>(layoutResId) {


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
        }
        if (item.totalFee != null) {
            tvorderMoney.text = "¥"+item.totalFee
        }
        // payDate goes through Date(long) as epoch milliseconds. A null payDate leaves the time
        // label unchanged, and the pattern keeps two spaces before the time.
        if (item.payDate != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val dates: String = simpleDateFormat.format(Date(item.payDate!!)).toString()
            tvorderTime.text = dates
        }
    }
}
