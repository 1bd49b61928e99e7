/*
 * Pushes preformatted order text into the views of activity_pay_succese and wires its top bar.
 * Every setter repeats its own id lookup and keeps no state, so calls can come in any order. It
 * covers fewer fields than MinePurchaseOtherSucceseDelagate and has no price or quantity setters.
 */
package cc.vv.scoring.mine.delegate

import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MinePurchaseSucceseActivityDelagate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_pay_succese
    }

    override fun initWidget() {
    }

    fun setTopBarTitle(topBarTitle: String) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_order_topBar)
        topBarView?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_order_topBar)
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
     * Here setPayType writes into tv_pay_type, whereas in MinePurchaseOtherSucceseDelagate the
     * method of the same name fills the price view.
     */
    fun setPayType(payType: String) {
        val tvPayType = getView<TextView>(R.id.tv_pay_type) as TextView
        tvPayType.text = payType
    }

    /**
     * Description 设置提示标题
     */
    fun setTitleTiShi(tv_title: String) {
        // The given text replaces whatever tv_titleone showed before.
        val collectText = getView<TextView>(R.id.tv_titleone) as TextView
        collectText.text = tv_title
    }
}
