/*
 * Shows the result page after a booking is paid: it fills order fields and refreshes the stored
 * user info. On start it sets the title, wires the top-bar back arrow, and requests the order
 * details only when a non-empty "outTradeNo" extra is present; it always requests the logged-in
 * user's info. getData checks the runtime type of each response. Order details fill the labels
 * through viewDelegate, and user info replaces the stored user data. The top-bar back arrow, the
 * bottom button and system back all open MineOrderActivity with "setViewPagerPos" set to "1", then
 * finish this page.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePurchaseOtherSucceseDelagate
import cc.vv.scoring.mine.module.bean.MineBookingDetailListData
import cc.vv.scoring.mine.module.req.MineGetMyOrderDetailsRequestObj
import cc.vv.scoring.mine.module.res.MineAppMainResponseObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderDetailsResponsetObj
import cc.vv.scoring.mine.server.MineHttpServer

class MinePurchaseOtherSucceseActivity : BaseActivityMVP<MinePurchaseOtherSucceseDelagate>() {
    override fun initData() {
        viewDelegate?.setTopBarTitle("购买结果")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                val intent = Intent()
                // The position goes in as the String "1", not an Int, so it has to be read with
                // getStringExtra; getIntExtra would return its default.
                intent.putExtra("setViewPagerPos", "1")
                intent.setClass(this@MinePurchaseOtherSucceseActivity, MineOrderActivity::class.java)
                startActivity(intent)
                finish()
            }

            override fun rightOnClick() {

            }

            override fun leftCloseClick() {

            }

        })

        var request = MineGetMyOrderDetailsRequestObj()
        // TextUtils.isEmpty treats a missing extra (null) as empty, so without a trade number no
        // detail request is sent at all.
        if (!TextUtils.isEmpty(intent.getStringExtra("outTradeNo"))) {
            request.outTradeNo = intent.getStringExtra("outTradeNo")
            MineHttpServer.getOrderDetail(request)
        }
        // The user-info refresh runs whether or not an order number was given.
        MineHttpServer.loginUserInfoResponse()
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener({
            val intent = Intent()
            intent.putExtra("setViewPagerPos", "1")
            intent.setClass(this@MinePurchaseOtherSucceseActivity, MineOrderActivity::class.java)
            startActivity(intent)
            finish()
        }, R.id.tv_bottom)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is MineGetMyOrderDetailsResponsetObj) {
            val response = obj as MineGetMyOrderDetailsResponsetObj?
            val bean = response!!.data
            // When data is null, no label is set and the venue row is left visible.
            if (bean != null) {
                if (bean.cityName != null) {
                    viewDelegate?.setOrderCityText(bean.cityName!!)
                }
                if (bean.venueName != null) {
                    viewDelegate?.setChangGuanText(bean.venueName!!)
                }
                if (bean.bookingUserName != null) {
                    viewDelegate?.setNickName(bean.bookingUserName!!)
                }
                if (bean.tovenueTime != null) {
                    // The raw tovenueTime is formatted with the pattern "yyyy-MM-dd HH:mm" before
                    // it is shown.
                    val str = BaseTimeUtil.getStrTime(bean.tovenueTime, "yyyy-MM-dd HH:mm")
                    viewDelegate?.setDaoChangTimeText(str)
                }
                if (bean.bookingPhone != null) {
                    viewDelegate?.setPhoneText(bean.bookingPhone!!)

                }
                if (bean.bookingMemberCount != null) {
                    // The count gets a "人" suffix, for example 3 becomes "3人".
                    viewDelegate?.setNumber(bean.bookingMemberCount.toString() + "人")
                }
                
                // The codes map as 1 Alipay, 2 WeChat, 3 member card and 4 coupon; any other value
                // leaves the pay-type label unset.
                if(bean.payType != null){
                    if (bean.payType == 1){
                        viewDelegate?.setOrderPayType("支付宝")
                    }else if (bean.payType == 2){
                        viewDelegate?.setOrderPayType("微信")
                    }else if (bean.payType == 3){
                        viewDelegate?.setOrderPayType("会员卡")
                    }else if (bean.payType == 4){
                        viewDelegate?.setOrderPayType("优惠券")
                    }


                }
                if (bean.bookingSingleFee != null) {
                    viewDelegate?.setPayType("¥" + bean.bookingSingleFee)  //单价
                }
                
                // Payment type 3 decides the total before couponType is looked at, so couponType
                // is ignored for member-card orders.
                if(bean.payType != null && bean.payType == 3){  //会员卡的时候
                    viewDelegate?.setPayTypeZongJia("¥" + bean.bookingTotalFee)
                }else{    //非会员卡时按是否使用优惠券决定显示的总价
                    // Example: payType 1, couponType null and initialFee 100 show "¥100". With
                    // couponType 1, bookingTotalFee is shown instead, and nothing is set if that
                    // fee is null.
                    if(bean.couponType != null && bean.couponType == 1){
                        if (bean.bookingTotalFee != null) {
                            viewDelegate?.setPayTypeZongJia("¥" + bean.bookingTotalFee)
                        }
                    }else{
                        if (bean.initialFee != null) {
                            viewDelegate?.setPayTypeZongJia("¥" + bean.initialFee)
                        }

                    }

                }


                // Non-null product names are joined with "、"; for example ["A", null, "B"] becomes
                // "A、B". A null list, or one with no names, hides changdi_layout instead.
                if (bean.bookingDetailList != null) {
                    val bocc: List<MineBookingDetailListData> = bean.bookingDetailList!!
                    var num = StringBuffer()
                    for (i in 0 .. bocc.size - 1){
                        if (bocc.get(i).productName != null) {
                            num.append(bocc.get(i).productName!! +"、")
                        }
                    }
                    if (num.length >0 ){
                        var str=num.substring(0,num.length-1)  //删除最后的、
                        viewDelegate?.setChangDiNameText(str)
                    }else{
                        // This branch is reached when every entry had a null productName,
                        // including an empty list.
                        val v = viewDelegate?.getView<RelativeLayout>(R.id.changdi_layout)
                        if (v != null) {
                            v.visibility = View.GONE
                        }
                    }
                } else {
                    val v = viewDelegate?.getView<RelativeLayout>(R.id.changdi_layout)
                    if (v != null) {
                        v.visibility = View.GONE
                    }
                }
            }
        } else if (obj is MineAppMainResponseObj) {
            val response = obj as MineAppMainResponseObj?
            if (response!!.data != null) {
                // The stored user-info entry is cleared first and the new data is saved after it,
                // so the save is the last write.
                val bean = response.data ?: return
                LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA)
                UserInfoManageUtil.saveUserInfo(bean)
            }
        }
    }

    override fun getDelegateClass(): Class<MinePurchaseOtherSucceseDelagate> {
        return MinePurchaseOtherSucceseDelagate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    //错误提示
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // After base handling, the server's statusMessage is shown as a short toast; a null
        // response shows nothing.
        if (obj != null) {
            LKToastUtil.showToastShort(obj.statusMessage)
        }
    }

    /**
     * super is not called, so system back never returns to the previous screen; it goes to the
     * order list the same way as the top-bar arrow.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("setViewPagerPos", "1")
        intent.setClass(this@MinePurchaseOtherSucceseActivity, MineOrderActivity::class.java)
        startActivity(intent)
        finish()
    }

}
