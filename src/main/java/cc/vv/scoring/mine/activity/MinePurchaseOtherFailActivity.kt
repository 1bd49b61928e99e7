/*
 * Shows the result screen after a failed purchase. On start, if the "outTradeNo" extra is present
 * and non-empty, it asks MineHttpServer.getOrderDetail for that order's details. Error responses
 * show their statusMessage as a toast. The bottom button copies the order number and the order
 * fields held in changdiresponse into string extras, opens MinePaymentOrderOtherActivity and
 * closes this screen. Both the top bar's back arrow and the system back key open MineOrderActivity
 * with setViewPagerPos "1" instead of simply closing.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePurchaseOtherFailDelagate
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDataObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderDetailsRequestObj
import cc.vv.scoring.mine.server.MineHttpServer

class MinePurchaseOtherFailActivity : BaseActivityMVP<MinePurchaseOtherFailDelagate>() {

    /**
     * Sent on as the "timeTask" extra, in string form, only when it is non-null.
     */
    private var timeTask: Long? = null
    /**
     * Order details that the bottom button reads; each field becomes an extra only when it is
     * non-null.
     */
    private var changdiresponse: MineGetMyOrderDataObj = MineGetMyOrderDataObj()

    override fun initData() {
        viewDelegate?.setTopBarTitle("预定结果")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                var intent: Intent = Intent()
                intent.putExtra("setViewPagerPos", "1")
                intent.setClass(this@MinePurchaseOtherFailActivity, MineOrderActivity::class.java)
                startActivity(intent)
                this@MinePurchaseOtherFailActivity.finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
        var obj = MineGetMyOrderDetailsRequestObj()
        // getStringExtra gives null when the extra is absent. The request goes out only for a
        // present, non-empty order number, so without one no details are fetched.
        if (intent.getStringExtra("outTradeNo") != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("outTradeNo"))) {
                obj.outTradeNo = intent.getStringExtra("outTradeNo")
                MineHttpServer.getOrderDetail(obj)
            }
        }

    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
    }

    override fun bindEvenListener() {
        // Builds the payment intent one optional extra at a time, so the payment screen must
        // handle any missing key.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent: Intent = Intent()
            intent.setClass(this@MinePurchaseOtherFailActivity, MinePaymentOrderOtherActivity::class.java)
            if (this@MinePurchaseOtherFailActivity.intent.getStringExtra("outTradeNo") != null) {
                intent.putExtra("outTradeNo", this@MinePurchaseOtherFailActivity.intent.getStringExtra("outTradeNo"))
            }
            if (timeTask != null) {
                intent.putExtra("timeTask", timeTask.toString())
            }
            // The first booking detail's start and end times go out only for bookingType 1, while
            // bookingType itself is sent for any non-null value. For example, bookingType 2 sends
            // bookingType "2" but no startTime or endTime.
            if (changdiresponse.bookingType != null) {
                if (changdiresponse.bookingType == 1) {
                    if (changdiresponse.bookingDetailList!![0].startTime != null) {
                        intent.putExtra("startTime", changdiresponse.bookingDetailList!![0].startTime.toString())
                    }
                    if (changdiresponse.bookingDetailList!![0].endTime != null) {
                        intent.putExtra("endTime", changdiresponse.bookingDetailList!![0].endTime.toString())
                    }
                }
                intent.putExtra("bookingType", changdiresponse.bookingType.toString())
            }
            // tovenueTime is passed under the key "reginetTime", and venueName under "orderName".
            if (changdiresponse.tovenueTime != null) {
                intent.putExtra("reginetTime", changdiresponse.tovenueTime.toString())
            }
            if (changdiresponse.venueName != null) {
                intent.putExtra("orderName", changdiresponse.venueName)
            }
            if (changdiresponse.bookingTotalFee != null) {
                intent.putExtra("totalFee", changdiresponse.bookingTotalFee.toString())
            }
            // The balance extra is added only when cardList is non-null and has at least one
            // entry. It holds accountBalance in string form.
            if (changdiresponse.cardList != null) {
                if (changdiresponse.cardList!!.isNotEmpty()) {
                    intent.putExtra("balance", changdiresponse.accountBalance.toString() + "")
                }
            }
            if (changdiresponse.asmemberShip != null) {
                intent.putExtra("asmemberShip", changdiresponse.asmemberShip.toString())
            }
            if (changdiresponse.orderId != null) {
                intent.putExtra("orderId", changdiresponse.orderId)
            }
            // Finishing right after the start keeps this result screen off the back stack beneath
            // the payment screen.
            startActivity(intent)
            this@MinePurchaseOtherFailActivity.finish()
        }, R.id.tv_bottom)
    }

    override fun getDelegateClass(): Class<MinePurchaseOtherFailDelagate> {
        return MinePurchaseOtherFailDelagate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * After the base handling, a non-null failure response's statusMessage is shown as a short
     * toast.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        if (obj != null) {
            LKToastUtil.showToastShort(obj.statusMessage)
        }
    }


    /**
     * super is not called, so back never just closes this screen. Like the top bar arrow, it opens
     * the order list with setViewPagerPos "1" and then finishes.
     */
    override fun onBackPressed() {
        var intent: Intent = Intent()
        intent.putExtra("setViewPagerPos", "1")
        intent.setClass(this@MinePurchaseOtherFailActivity, MineOrderActivity::class.java)
        startActivity(intent)
        this@MinePurchaseOtherFailActivity.finish()
    }
}
