/*
 * Inflates activity_payment_order_layout and fills the payment-order screen: the top bar title and
 * its click handler, the package name, the total price, and the selected icon for the weixin and
 * zfb payment rows. It also shows a countdown split across a minutes view and a seconds view. Each
 * setter writes only its own view, so keeping the two payment rows mutually exclusive is up to the
 * caller, which must call both setters.
 */
package cc.vv.scoring.mine.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

public class MinePaymentOrderDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_payment_order_layout
    }

    override fun initWidget() {

    }
    /**
     * 设置标题
     *
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val btvUser = getView<View>(R.id.payment_order_topBar) as BaseTopBarView?
        btvUser?.title =topBarTitle
    }

    /**
     * 右上角完成按钮
     *
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val btvUser = getView<View>(R.id.payment_order_topBar) as BaseTopBarView?
        btvUser?.setEventInterface(event)
    }

    // 设置套餐类型
    fun setTaoCanOrder(order: String) {
        // The non-null cast throws if no view is found for this id, so the layout must contain
        // taocan_name.
        val tv = getView<View>(R.id.taocan_name) as TextView
        tv.text = order
    }

    //设置订单总价
    fun setOrderMoney(ordermoney: String) {
        val tv = getView<View>(R.id.order_money) as TextView
        tv.text = ordermoney
    }

    /***
     * 设置微信支付选中状态
     ***/
    fun setWeiXinMoneyOrder(isSelecter: Boolean) {
        val iv = getView<View>(R.id.weixin_right_iv) as ImageView
        // Only this row's icon changes. Selecting weixin does not clear zfb.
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
     * 装载订单分钟
     */
    fun setTimeOrder(mm: String) {
        val tv = getView<View>(R.id.time_order_mm) as TextView
        // The colon is added here, so minutes "04" and seconds "59" render as "04:" and "59" in
        // their two views.
        tv.text = mm + ":"
    }

    /***
     * 装载订单秒
     */
    fun setTimeSSOrder(ss: String) {
        val tv = getView<View>(R.id.timei_order_ss) as TextView
        tv.text = ss
    }
}
