/*
 * Binds MineCouponBean rows: an amount or name, an expiry line and a state label, with background
 * and colours chosen by couponState. Type 1 coupons show a currency icon and a numeric price; all
 * other types show the coupon name. Taps on the state area are registered as child clicks for the
 * caller to handle.
 */
package cc.vv.scoring.mine.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.SimpleCommonAdapter
import cc.vv.baselibrary.adapter.holder.ExtendViewHolder
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.lkbasecomponent.util.LKDateTimeUtil
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.module.bean.MineCouponBean

class MineCouponAdapter(layoutInt: Int) : SimpleCommonAdapter<MineCouponBean>(layoutInt) {
    override fun convert(helper: ExtendViewHolder, item: MineCouponBean, position: Int) {
        val mineCouponPriceIcon = helper.getView<TextView>(R.id.text_money_icon)
        val mineCouponPrice = helper.getView<TextView>(R.id.order_money)
        val mineCouponTime = helper.getView<TextView>(R.id.over_time)
        val mineCouponDescribe = helper.getView<TextView>(R.id.over_describe)
        val mineCouponState = helper.getView<TextView>(R.id.coupon_state)
        val couponLayoutBg = helper.getView<RelativeLayout>(R.id.coupon_layout_bg)
        val couponState = helper.getView<RelativeLayout>(R.id.coupon_state_layout)
        // Type 1 shows the price at 40sp beside the icon. Any other type, including null, hides
        // the icon and shows couponName at 24sp. When a type 1 price is null, the text size is not
        // set, so the view keeps whatever size it already has.
        if (item.couponType == 1) {
            mineCouponPriceIcon.visibility = View.VISIBLE
            if (item.couponPrice != null) {
                mineCouponPrice.text = item.couponPrice.toString()
                mineCouponPrice.textSize = 40f
            } else {
                mineCouponPrice.text = ""
            }
        } else {
            mineCouponPriceIcon.visibility = View.GONE
            mineCouponPrice.text = item.couponName
            mineCouponPrice.textSize = 24f
        }

        if (item.expireDate != null) {
            // expireDate is converted to a Long timestamp and formatted by LKDateTimeUtil after a
            // "valid until" prefix.
            mineCouponTime.text = "有效期至：" + LKDateTimeUtil.formatDateTime(item.expireDate!!.toLong())

        } else {
            mineCouponTime.text = ""
        }

        if (item.couponState != null) {
            // Only states 0, 1, 3 and 4 are styled; 2 or any other value leaves the background,
            // colours and label unchanged.
            when (item.couponState) {
            //未领取，可用
                0 ->{
                    couponLayoutBg.setBackgroundResource(R.drawable.icon_coupon_available_bg)
                    mineCouponPriceIcon.setTextColor(ColorUtil.setBCColor(R.color.color_E5284D))
                    mineCouponPrice.setTextColor(ColorUtil.setBCColor(R.color.color_E5284D))
                    mineCouponDescribe.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
                    mineCouponTime.setTextColor(ColorUtil.setBCColor(R.color.color_93949A))
                    mineCouponState.text = "立即领取"
                }

                //已领取
                1 ->{
                    couponLayoutBg.setBackgroundResource(R.drawable.icon_coupon_already_bg)
                    mineCouponPriceIcon.setTextColor(ColorUtil.setBCColor(R.color.color_F45184))
                    mineCouponPrice.setTextColor(ColorUtil.setBCColor(R.color.color_F45184))
                    mineCouponDescribe.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
                    mineCouponTime.setTextColor(ColorUtil.setBCColor(R.color.color_93949A))
                    mineCouponState.text = "已领取"
                }

                //已过期
                3 ->{
                    couponLayoutBg.setBackgroundResource(R.drawable.icon_coupon_overdue_bg)
                    mineCouponPriceIcon.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
                    mineCouponPrice.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
                    mineCouponDescribe.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
                    mineCouponTime.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
                    mineCouponState.text = "已过期"
                }

                //已用完
                4 ->{
                    couponLayoutBg.setBackgroundResource(R.drawable.icon_coupon_overdue_bg)
                    mineCouponPriceIcon.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
                    mineCouponPrice.setTextColor(ColorUtil.setBCColor(R.color.color_A7A9AF))
                    mineCouponDescribe.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
                    mineCouponTime.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
                    mineCouponState.text = "已用完"
                }
            }
        }
        // Registered for every coupon whatever its state, so taps are reported for expired and
        // used-up coupons too.
        helper.addOnClickListener(R.id.coupon_state_layout)
    }
}
