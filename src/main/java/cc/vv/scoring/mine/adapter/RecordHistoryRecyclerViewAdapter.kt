/*
 * Fills one payment-record row from a MineGetMyOrderDetailsDataObj with the venue name, a
 * formatted pay time, and an amount whose text, color and refund marker depend on asBack. Each
 * view is written only when its source value is non-null, so a null field leaves that view as it
 * was.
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

//申请记录
class RecordHistoryRecyclerViewAdapter constructor(layoutResId: Int) : SimpleCommonAdapter<MineGetMyOrderDetailsDataObj>(layoutResId) {
    override fun convert(helper: ExtendViewHolder, item: MineGetMyOrderDetailsDataObj, position: Int) {
        val tv_title_order = helper.getView<TextView>(R.id.tv_title_order)//球馆名称
        val tv_order_money = helper.getView<TextView>(R.id.tv_order_money)//订单金额
        val tv_time = helper.getView<TextView>(R.id.tv_order_time)//支付时间
        val text_time = helper.getView<TextView>(R.id.text_asBack)//退款标记
        if (item.venueName!=null){
            tv_title_order.text = item.venueName
        }

        if (item.payDate!=null){
            // payDate is read as epoch milliseconds and printed as year-month-day
            // hour:minute:second in the device's default locale and time zone.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            tv_time.text = format.format(Date(item.payDate!!))
        }

        // An asBack of 0 marks a plain payment, shown as ¥ plus totalFee (30 gives ¥30) in
        // color_232636 with the refund marker hidden. Any other value shows -¥ plus backFee (30
        // gives -¥30) in color_E5284D with the marker visible.
        if (item.asBack!=null) {
            val asBack = item.asBack
            asBack?.let {
                if (it == 0) {
                    if (item.totalFee!=null) {
                        tv_order_money.text = "¥" + item.totalFee
                        tv_order_money.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
                        text_time.visibility = View.GONE
                    }
                } else {
                    if (item.backFee!=null) {
                        tv_order_money.text = "-¥" + item.backFee
                        tv_order_money.setTextColor(ColorUtil.setBCColor(R.color.color_E5284D))
                        text_time.visibility = View.VISIBLE
                    }
                }
            }
        }else{
            // A null asBack is treated the same as 0, so the row shows the total fee as a payment.
            if (item.totalFee!=null) {
                tv_order_money.text = "¥" + item.totalFee
                tv_order_money.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
                text_time.visibility = View.GONE
            }
        }

    }
}
