/*
 * Inflates activity_payment_order_other_layout and fills a payment-order screen. It shows the
 * package name, total, countdown and the weixin and zfb rows. It also shows coupon text, a
 * discount name, a reservation time, a balance payment row and a member-balance line.
 * setVipBanlace builds the balance line as HTML, choosing the card label from the type and the
 * amount colour from the adequacy flag. Text setters show their argument verbatim. Each selection
 * setter changes only its own icon, so the caller must set all three payment rows to get one
 * choice.
 */
package cc.vv.scoring.mine.delegate

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MinePaymentOrderOtherDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_payment_order_other_layout
    }

    override fun initWidget() {

    }

    /**
     * 设置标题
     *
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val btvUser = getView<View>(R.id.payment_order_other_topBar) as BaseTopBarView?
        btvUser?.title =topBarTitle
    }

    /**
     * 右上角完成按钮
     *
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val btvUser = getView<View>(R.id.payment_order_other_topBar) as BaseTopBarView?
        btvUser?.setEventInterface(event)
    }

    // 设置套餐类型
    fun setTaoCanOrder(order: String) {
        val tv = getView<View>(R.id.taocan_name) as TextView
        tv.text = order
    }

    /**
     * 设置优惠券数量
     *
     * */
    fun setCouponText(couponPay:String){
        val tv = getView<View>(R.id.coupon_text) as TextView
        tv.text = couponPay
    }

    //设置订单总价
    fun setOrderMoney(ordermoney: String) {
        val tv = getView<View>(R.id.order_money) as TextView
        tv.text = ordermoney
    }

    /**
     * 设置 优惠折扣名称
     *
     * @param discount
     */
    fun setDiscountName(discount: String) {
        val tv = getView<View>(R.id.youhui_name) as TextView
        tv.text = discount
    }

    /**
     * 设置 vip 余额 个人公司
     *
     * @param ordermoney
     * @param vipType     vip用户的类型，1：个人类型；其他按公司类型显示
     * @param isAdequate
     */
    fun setVipBanlace(ordermoney: Double?, vipType: Int?, isAdequate: Boolean) {
        // A vipType of 1 picks the personal-card label. Any other value, null included, picks the
        // company-card label. When isAdequate is true the amount is coloured #5C5C66; when false
        // it is coloured #E5284D.
        val tv = getView<View>(R.id.tv_banlace_text) as TextView
        val str: String
        if (vipType == 1) {
            if (isAdequate) {
                // The Double is joined in its default string form. With vipType 1, an amount of
                // 12.5 and isAdequate true, the line reads 个人卡 with 12.5 in the #5C5C66 colour. An
                // amount of 12.0 prints as "12.0", and a null amount prints as "null".
                str = "余额（个人卡：<font color=\"#5C5C66\">" + ordermoney + "</font>元）"
            } else {
                str = "余额（个人卡：<font color=\"#E5284D\">" + ordermoney + "</font>元）"
            }
        } else {
            if (isAdequate) {
                str = "余额（公司卡：<font color=\"#5C5C66\">" + ordermoney + "</font>元）"
            } else {
                str = "余额（公司卡：<font color=\"#E5284D\">" + ordermoney + "</font>元）"
            }
        }
        // The single-argument Html.fromHtml is deprecated from API 24 (N). Newer devices therefore
        // use FROM_HTML_MODE_LEGACY, and older ones fall back to the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv.text = Html.fromHtml(str)
        }
    }


    /***
     * 设置微信支付选中状态
     ***/
    fun setWeiXinMoneyOrder(isSelecter: Boolean) {
        val iv = getView<View>(R.id.weixin_right_iv) as ImageView
        if (isSelecter) {
            iv.setImageResource(R.mipmap.select_icon)
        } else {
            iv.setImageResource(R.mipmap.unselect_icon)
        }
    }

    /***
     * 设置支付宝支付选中状态
     ***/
    fun setZFBMoneyOrder(isSelecter: Boolean) {
        val iv = getView<View>(R.id.zfb_order_right_iv) as ImageView
        if (isSelecter) {
            iv.setImageResource(R.mipmap.select_icon)
        } else {
            iv.setImageResource(R.mipmap.unselect_icon)
        }
    }

    /***
     * 设置余额支付选中状态
     ***/
    fun setBanlanceMoneyOrder(isSelecter: Boolean) {
        // The balance row has its own icon. Selecting it does not reset the weixin or zfb icons.
        val iv = getView<View>(R.id.balance_order_right_iv) as ImageView
        if (isSelecter) {
            iv.setImageResource(R.mipmap.select_icon)
        } else {
            iv.setImageResource(R.mipmap.unselect_icon)
        }
    }

    /***
     * 装载订单分钟
     */
    fun setTimeOrder(mm: String) {
        val tv = getView<View>(R.id.time_order_mm) as TextView
        // Only the minutes get the trailing colon, so the seconds string passed to setTimeSSOrder
        // should not carry one.
        tv.text = mm + ":"
    }

    /***
     * 装载订单秒
     */
    fun setTimeSSOrder(ss: String) {
        val tv = getView<View>(R.id.timei_order_ss) as TextView
        tv.text = ss
    }

    /**
     * 设置订单预约时间
     * @param time
     */
    fun setOrderReserveTime(time: String) {
        val tv = getView<View>(R.id.tv_time) as TextView
        tv.text = time
    }
}
