/*
 * Inflates activity_pay_other_fail and fills its order-detail views: city, venue, arrival time,
 * court name, nickname, phone, unit price, total and a number field. It also sets the
 * btv_order_topBar title and handler. Each setter writes its string verbatim into one TextView
 * found by id, so any formatting, such as a currency sign, must already be in the argument.
 */
package cc.vv.scoring.mine.delegate

import android.view.View
import android.widget.TextView
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

public class MinePurchaseOtherFailDelagate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.activity_pay_other_fail
    }

    override fun initWidget() {
    }

    /**
     * 设置标题
     *
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val btvUser = getView<View>(R.id.btv_order_topBar) as BaseTopBarView?
        btvUser?.title = topBarTitle
    }

    /**
     * 右上角完成按钮
     *
     * @param event
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val btvUser = getView<View>(R.id.btv_order_topBar) as BaseTopBarView?
        btvUser?.setEventInterface(event)
    }

    // 设置城市
    fun setOrderCityText(cityname: String) {
        // The non-null cast throws if no view is found for this id. The same holds for every id
        // used by the setters below.
        val tv = getView<View>(R.id.city_name) as TextView
        tv.text = cityname
    }

    // 设置场馆名称
    fun setChangGuanText(changguanName: String) {
        val tv = getView<View>(R.id.changguan_name) as TextView
        tv.text = changguanName
    }

    // 设置到场时间
    fun setDaoChangTimeText(time: String) {
        val tv = getView<View>(R.id.tv_daochang_time) as TextView
        tv.text = time
    }

    // 设置场地名称
    fun setChangDiNameText(name: String) {
        val tv = getView<View>(R.id.tv_changdi_name) as TextView
        tv.text = name
    }

    // 设置用户昵称
    fun setNickName(name: String) {
        // Casting to TextView works whether name_nicke is a TextView or an EditText, since
        // EditText extends TextView.
        val et = getView<View>(R.id.name_nicke) as TextView
        et.text = name
    }

    // 设置手机号码
    fun setPhoneText(phone: String) {
        val et = getView<View>(R.id.tv_phone) as TextView
        et.text = phone
    }

    // 设置套餐单价
    fun setPayType(payMoney: String) {
        val et = getView<View>(R.id.tv_pay_danjia) as TextView
        et.text = payMoney
    }

    // 设置总价金额
    fun setPayTypeZongJia(payMoney: String) {
        val et = getView<View>(R.id.tv_pay_zongjia) as TextView
        et.text = payMoney
    }

    /**
     * As with the other setters, the string goes into number_text unchanged.
     */
    fun setNumber(number: String) {
        val tv = getView<View>(R.id.number_text) as TextView
        tv.text = number
    }
}
