/*
 * Fills one coupon row from MinePayCouponBean. It sets the headline, the expiry line, and colours
 * and state labels chosen by couponState. Type 1 shows the currency icon and the price in large
 * text, and other types show the coupon name smaller. Only states 1 and 5 change the background,
 * colours and labels. A null or other state leaves them as the view already had them. A click
 * listener on coupon_state_layout is added for every row, whatever its state.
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
import cc.vv.scoring.mine.module.bean.MinePayCouponBean

class MinePayCouponAdapter(layoutInt: Int) : SimpleCommonAdapter<MinePayCouponBean>(layoutInt) {
    override fun convert(helper: ExtendViewHolder, item: MinePayCouponBean, position: Int) {
        val minePayCouponText = helper.getView(R.id.text_money_icon) as TextView
        val minePayCouponPrice = helper.getView(R.id.order_money) as TextView
        val minePayCouponTime = helper.getView(R.id.over_time) as TextView
        val minePayCouponDescribe = helper.getView(R.id.over_describe) as TextView
        val minePayCouponState = helper.getView(R.id.coupon_state) as TextView
        val layout = helper.getView(R.id.coupon_layout_bg) as RelativeLayout
        val minePayCouponState_Layout = helper.getView(R.id.coupon_state_layout) as RelativeLayout
        // This is the only view cast as nullable, so layouts without balance_text_insufficient
        // still bind. Its later uses are guarded with `?.` or a null check.
        val minePayCouponTextInsufficientMonby = helper.getView(R.id.balance_text_insufficient) as TextView?
        //统一背景的背景
        val minePayCouponBackgroundState = helper.getView(R.id.background_state_text) as TextView
        // For couponType 1 the price is shown at size 40f. If the price is null, the text is
        // cleared and the size is left as it was.
        if (item.couponType == 1) {
            minePayCouponText.setVisibility(View.VISIBLE)
            if (item.couponPrice != null) {
                minePayCouponPrice.setText(item.couponPrice!!.toString())
                minePayCouponPrice.setTextSize(40.0f)
            } else {
                minePayCouponPrice.setText("")
            }
        } else {//优惠券的名称
            // Non-type-1 coupons hide the currency icon and show couponName at 24f.
            minePayCouponPrice.setTextSize(24.0f)
            minePayCouponText.setVisibility(View.GONE)
            minePayCouponPrice.setText(item.couponName)
        }
        if (item.expireDate != null) {
            // The expiry is formatted by LKDateTimeUtil and prefixed with "有效期至：". A null date
            // clears the line.
            minePayCouponTime.setText("有效期至：" + LKDateTimeUtil.formatDateTime(item.expireDate!!))
        } else {
            minePayCouponTime.setText("")
        }

        // The null check comes first, so a null state skips all styling below.
        if (item.couponState != null) {
            when (item.couponState) {
                // State 1 styles the coupon as usable with the available background and red price
                // text. It shows background_state_text reading "使用" and hides both coupon_state
                // and the insufficient-balance text.
                1 -> {//可以使用的
                    //优惠券的布局背景
                    layout.setBackgroundResource(R.drawable.icon_coupon_available_bg)
                    //文档颜色：
                    val intColor = R.color.color_E5284D
                    //优惠金额，优惠券图标
                    minePayCouponText.setTextColor(ColorUtil.setBCColor(intColor))
                    minePayCouponPrice.setTextColor(ColorUtil.setBCColor(intColor))
                    //优惠券描述
                    minePayCouponDescribe.setTextColor(ColorUtil.setBCColor(R.color.color_232636))
                    //时间颜色
                    minePayCouponTime.setTextColor(ColorUtil.setBCColor(R.color.color_93949A))

                    //可用状态：

                    if (minePayCouponBackgroundState != null) {
                        minePayCouponBackgroundState.setVisibility(View.VISIBLE)
                    }
                    if (minePayCouponState != null) {
                        minePayCouponState.setVisibility(View.GONE)
                    }
                    minePayCouponBackgroundState.setText("使用")
                    minePayCouponTextInsufficientMonby?.setVisibility(View.GONE)

                }
                // State 5 mirrors state 1: the overdue background, grey text and the
                // insufficient-balance text are shown. background_state_text is hidden, and
                // coupon_state shows "无法使用".
                5 -> {//不可用状态
                    //优惠券的布局背景
                    layout.setBackgroundResource(R.drawable.icon_coupon_overdue_bg)
                    //文档颜色：
                    val intColor = R.color.color_A7A9AF
                    minePayCouponText.setTextColor(ColorUtil.setBCColor(intColor))
                    minePayCouponPrice.setTextColor(ColorUtil.setBCColor(intColor))
                    //优惠券描述
                    minePayCouponDescribe.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
                    //时间颜色
                    minePayCouponTime.setTextColor(ColorUtil.setBCColor(R.color.color_C9CBD0))
                    //优惠券不可用时显示的底图
                    if (minePayCouponTextInsufficientMonby != null) {
                        minePayCouponTextInsufficientMonby.setVisibility(View.VISIBLE)
                    }

                    //统一的背景
                    if (minePayCouponBackgroundState != null) {
                        minePayCouponBackgroundState.setVisibility(View.GONE)
                    }
                    minePayCouponState.setVisibility(View.VISIBLE)
                    minePayCouponState.setText("无法使用")
                }
            }
        }
        // Item-child clicks are reported for coupon_state_layout on every row, including unusable
        // ones.
        helper.addOnClickListener(R.id.coupon_state_layout)
    }
}
