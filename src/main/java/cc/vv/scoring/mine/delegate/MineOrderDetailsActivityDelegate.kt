/*
 * Fills the order-details screen, each public method fetching one or two views from
 * activity_order_details_layout by id and writing text, an image or visibility into them. The
 * class keeps no state, so the host can call the setters in any order. setOrderTypeImager picks
 * the header background, icon and status label from an integer status. For statuses other than 0
 * and 1 it hides tv_order_time_mm, so a later setOrderTimemm still writes into a hidden view. The
 * setters for seconds time, share code and money reveal views that start out hidden.
 */
package cc.vv.scoring.mine.delegate

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineOrderDetailsActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_order_details_layout
    }


    fun setTopBarTitle(topBarTitle: String) {
        val toolBar = getView<BaseTopBarView>(R.id.btv_order_details_topBar)
        toolBar?.setTitle(topBarTitle)
    }


    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val toolBar = getView<BaseTopBarView>(R.id.btv_order_details_topBar)
        toolBar?.setEventInterface(event)
    }


    /**
     * Maps the status to header visuals: 0 gives the pending background and 待支付, 1 the success
     * background and 已支付, and 2 the expired background, icon and 已过期. Any other value, for example
     * 3, gets the expired background with the success icon and 已退款. Cases 0 and 1 set no
     * visibility, so after a call with 2 or 3 the status label and minute time stay hidden.
     */
    fun setOrderTypeImager(type: Int) {
        val iconType = getView<ImageView>(R.id.icon_image_order)
        val orderType = getView<TextView>(R.id.tv_order_type)
        val timemm = getView<TextView>(R.id.tv_order_time_mm)
        val orderLayout = getView<RelativeLayout>(R.id.rel_order_details_bg)
        when (type) {
            0 -> {
                orderLayout.background = context.resources.getDrawable(R.drawable.icon_order_daipay_details_bg)
                iconType.setImageResource(R.drawable.icon_order_details_daipay)
                orderType.text = "待支付"
            }
            1 -> {
                orderLayout.background = context.resources.getDrawable(R.drawable.icon_order_success_details_bg)
                iconType.setImageResource(R.drawable.icon_order_details_succes)
                orderType.text = "已支付"
            }
            2 -> {
                orderLayout.background = context.resources.getDrawable(R.drawable.icon_order_over_details_bg)
                iconType.setImageResource(R.drawable.icon_order_details_over)
                // Expired orders show their status in tv_order_over instead, and the usual status
                // label and minute time are hidden.
                val overdueTipsView = getView<TextView>(R.id.tv_order_over)
                overdueTipsView.text = "已过期"
                overdueTipsView.visibility = View.VISIBLE
                orderType.visibility = View.GONE
                timemm.visibility = View.GONE
            }
            else -> {
                orderLayout.background = context.resources.getDrawable(R.drawable.icon_order_over_details_bg)
                iconType.setImageResource(R.drawable.icon_order_details_succes)

                val refundStatusView = getView<TextView>(R.id.tv_order_over)
                refundStatusView.text = "已退款"
                refundStatusView.visibility = View.VISIBLE
                orderType.visibility = View.GONE
                timemm.visibility = View.GONE
            }
        }
    }


    fun setOrderTimemm(timeText: String) {
        val orderType = getView<TextView>(R.id.tv_order_time_mm)
        orderType.text = timeText
    }


    /**
     * Unlike setOrderTimemm, this also makes its view visible, so the seconds time appears only
     * once this is called.
     */
    fun setOrderTimess(timeText: String) {
        val orderType = getView<TextView>(R.id.tv_order_time_ss)
        orderType.visibility = View.VISIBLE
        orderType.text = timeText
    }


    fun setOrderCityText(cityname: String) {
        val orderType = getView<TextView>(R.id.city_name)
        orderType.text = cityname
    }


    fun setChangGuanText(changguanName: String) {
        val orderType = getView<TextView>(R.id.changguan_name)
        orderType.text = changguanName
    }


    fun setTimeText(time: String) {
        val orderType = getView<TextView>(R.id.time_tv)
        orderType.text = time
    }


    fun setChangDiText(changdiName: String) {
        val orderType = getView<TextView>(R.id.changdi_name)
        orderType.text = changdiName
    }


    fun setNickName(name: String) {
        val orderType = getView<TextView>(R.id.name_nicke)
        orderType.text = name
    }


    fun setPhoneText(phone: String) {
        val orderType = getView<TextView>(R.id.tv_phone)
        orderType.text = phone
    }


    fun seDanJiaText(danjia: String) {
        val orderType = getView<TextView>(R.id.tv_danjia)
        orderType.text = danjia
    }


    fun setPersionNumber(persionNumber: String) {
        val orderType = getView<TextView>(R.id.tv_persion_number)
        orderType.text = persionNumber
    }


    fun setZongJiaNumber(zongjiaNumber: String) {
        val orderType = getView<TextView>(R.id.tv_zongjia_number)
        orderType.text = zongjiaNumber
    }


    fun setPayType(payType: String) {
        val orderType = getView<TextView>(R.id.tv_pay_type)
        orderType.text = payType
    }


    fun setBottomText(bottomText: String) {
        val orderType = getView<TextView>(R.id.tv_bottom)
        orderType.text = bottomText
    }


    fun orderName(ordername: String) {
        val orderType = getView<TextView>(R.id.tv_oder_name)
        orderType.text = ordername
    }

    /**
     * The code container and its sharing row are both revealed before loading starts, so they show
     * the placeholder until the image arrives. A failed load shows the same drawable.
     */
    fun setImagerSharCode(url: String) {
        val codelayout = getView<RelativeLayout>(R.id.code_image_layout)
        val weixinLayout = getView<LinearLayout>(R.id.weixin_shar_code_layout)
        codelayout.setVisibility(View.VISIBLE)
        weixinLayout.setVisibility(View.VISIBLE)
        val codeImager = getView<ImageView>(R.id.code_imageview)
        LKImage.load()
                .scale(ScaleMode.CENTER_CROP)
                .placeHolder(R.drawable.icon_default_recycler)
                .error(R.drawable.icon_default_recycler)
                .load(url)
                .into(codeImager)
    }

    fun setMonyText(mony: String) {
        // The money row appears only through this call, and the text is written after the row is
        // shown.
        val moneyLayout = getView<RelativeLayout>(R.id.money_name_layout)
        moneyLayout.setVisibility(View.VISIBLE)
        val moneyText = getView<TextView>(R.id.tv_money_name)
        moneyText.setText(mony)
    }

}
