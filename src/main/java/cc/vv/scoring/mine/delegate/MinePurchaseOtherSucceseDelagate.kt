/*
 * Fills a purchase-success screen built from activity_pay_other_succese by pushing
 * caller-formatted strings into its text views and wiring its top bar. Each setter looks its view
 * up again by id and keeps no state, so the setters can be called in any order once the layout is
 * in place. No value is parsed or reformatted here, so the caller owns currency, time and number
 * formatting.
 */
package cc.vv.scoring.mine.delegate

import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MinePurchaseOtherSucceseDelagate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_pay_other_succese
    }

    /**
     * Nothing is prepared up front; every widget is fetched on demand by the setters.
     */
    override fun initWidget() {
    }

    fun setTopBarTitle(topBarTitle: String) {
        // With the ?. call, a missing top bar leaves the title unset instead of throwing.
        val topBarView = getView<BaseTopBarView>(R.id.btv_order_topBar)
        topBarView?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_order_topBar)
        // The listener handed in replaces whatever listener the top bar held before.
        topBarView?.setEventInterface(event)
    }

    /**
     * Description 设置支付城市
     */
    fun setOrderCityText(cityname: String) {
        val fencity = getView<TextView>(R.id.city_name) as TextView
        fencity.text = cityname
    }

    /**
     * Description 设置场馆
     */
    fun setChangGuanText(changguanName: String) {
        val changGuanName = getView<TextView>(R.id.changguan_name) as TextView
        changGuanName.text = changguanName
    }

    /**
     * Description 设置到场时间
     */
    fun setDaoChangTimeText(time: String) {
        val tvDaoChang = getView<TextView>(R.id.tv_daochang_time) as TextView
        tvDaoChang.text = time
    }

    /**
     * Description 设置场地名称
     */
    fun setChangDiNameText(name: String) {
        val tvChangdi = getView<TextView>(R.id.tv_changdi_name) as TextView
        tvChangdi.text = name
    }

    fun setNickName(name: String) {
        val tvNickName = getView<TextView>(R.id.name_nicke) as TextView
        tvNickName.text = name
    }

    /**
     * Description 手机号码
     */
    fun setPhoneText(phone: String) {
        val tvPhone = getView<TextView>(R.id.tv_phone) as TextView
        tvPhone.text = phone
    }

    /**
     * Description 设置单价
     */
    fun setPayType(payMoney: String) {
        // Despite the method name, the amount goes to tv_pay_danjia; the total goes through
        // setPayTypeZongJia and the payment method through setOrderPayType.
        val tvPayMoney = getView<TextView>(R.id.tv_pay_danjia) as TextView
        tvPayMoney.text = payMoney
    }

    /**
     * Description  设置总价
     */
    fun setPayTypeZongJia(payMoney: String) {
        val tvZongJia = getView<TextView>(R.id.tv_pay_zongjia) as TextView
        tvZongJia.text = payMoney
    }

    /**
     * Description 设置购买数量
     */
    fun setNumber(number: String) {
        val tvNumber = getView<TextView>(R.id.number_text) as TextView
        tvNumber.text = number
    }

    /**
     * Writes into tv_pay_type, the same view id that the other success delegate fills from its own
     * setPayType.
     */
    fun setOrderPayType(payType: String) {
        val tvPayType = getView<TextView>(R.id.tv_pay_type) as TextView
        tvPayType.text = payType
    }
}
