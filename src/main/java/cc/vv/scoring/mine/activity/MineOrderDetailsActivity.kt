/*
 * Shows the details of one order and lets the user go on paying for a pending one. initData reads
 * string extras from the launching intent. payType sets the bottom button and the status image,
 * and feeType picks which MineHttpServer request is sent for the outTradeNo. The reply arrives in
 * getData, which branches on the response class, fills the delegate's rows, hides rows that do not
 * apply and stores the data in changdiresponse or openvipresponse. For a pending order a countdown
 * based on createDate closes the screen with result 102, and the bottom button passes the stored
 * data and the remaining time to a payment screen.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineOrderDetailsActivityDelegate
import cc.vv.scoring.mine.module.bean.MineGetMyOrderDataObj
import cc.vv.scoring.mine.module.bean.MineOpenVipOrderDetailsDataObj
import cc.vv.scoring.mine.module.req.MineGetMyOrderDetailsRequestObj
import cc.vv.scoring.mine.module.res.MineGetMyOrderDetailsResponsetObj
import cc.vv.scoring.mine.module.res.MineOpenVipOrderDetailsResponsetObj
import cc.vv.scoring.mine.server.MineHttpServer
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class MineOrderDetailsActivity : BaseActivityMVP<MineOrderDetailsActivityDelegate>() {

    /**
     * Parsed from the "payType" string extra in initData, where 0 marks a pending order. It
     * decides the bottom button's action and which rows getData hides. It stays null when the
     * extra is missing or empty, and then the bottom button does nothing.
     */
    private var payType: Int? = null
    /**
     * Parsed from the "feeType" extra. 1 or 2 sends the member order request and later routes
     * payment through openvipresponse. 3 sends the booking order request and routes payment
     * through changdiresponse.
     */
    private var feeType: Int? = null
    /**
     * Set only for feeType 3 when the "recordId" extra is non-empty. A non-null value hides the
     * unit price row and the persons row in getData.
     */
    private var recordId: String? = null
    private var bookingId: String? = null
    /**
     * Taken from the booking response's qrcode when payType is 1. The share row's click does
     * nothing while this is null or empty.
     */
    private var qRCodeUrl: String? = null

    /**
     * Remaining countdown time in milliseconds, updated on each tick. The bottom button sends it
     * as a string extra, and it stays null if no countdown ran.
     */
    var timeTask: Long? = null

    /**
     * Holds the running countdown so that setTimeTask and onDestroy can cancel it.
     */
    private var orderTimer: CountDownTimer? = null

    /**
     * Starts as a newly constructed object and is replaced when a booking detail response carries
     * data. The bottom button reads it for feeType 3, so a tap before the reply arrives sends only
     * whatever that fresh object holds.
     */
    private var changdiresponse: MineGetMyOrderDataObj = MineGetMyOrderDataObj()
    /**
     * Replaced by the member order response's data in getData. The bottom button reads it for
     * feeType 1 or 2.
     */
    private var openvipresponse: MineOpenVipOrderDetailsDataObj = MineOpenVipOrderDetailsDataObj()

    /**
     * Sets up the top bar, configures the page from payType, then requests the order details.
     * Nothing is requested when outTradeNo or feeType is empty, or when feeType is not 1, 2 or 3.
     */
    override fun initData() {
        viewDelegate?.setTopBarTitle("订单详情")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                this@MineOrderDetailsActivity.finish()
            }

            override fun leftCloseClick() {}

            override fun rightOnClick() {}
        })

        //payType  0待支付
        if (!TextUtils.isEmpty(intent.getStringExtra("payType"))){
            // toInt throws NumberFormatException if the extra is not a whole number. Example: "0"
            // gives the "继续支付" button and hides the actual payment row, while "2" gives "返回" and
            // also hides that row.
            payType = intent.getStringExtra("payType").toInt()
            if (payType==0){
                viewDelegate?.setBottomText("继续支付")
                findViewById<RelativeLayout>(R.id.layout_actual_payment).visibility = View.GONE
            }else if (payType==1){
                viewDelegate?.setBottomText("返回")
            }else if (payType==2){
                viewDelegate?.setBottomText("返回")
                findViewById<RelativeLayout>(R.id.layout_actual_payment).visibility = View.GONE
            }else{
                viewDelegate?.setBottomText("返回")
            }
            // The non-null assertion holds because payType was assigned just above.
            viewDelegate?.setOrderTypeImager(payType!!)
        }
        var orderRequest: MineGetMyOrderDetailsRequestObj = MineGetMyOrderDetailsRequestObj()
        //判断订单号是否为空
        if (!TextUtils.isEmpty(intent.getStringExtra("outTradeNo"))) {
            orderRequest.outTradeNo = intent.getStringExtra("outTradeNo")
            //feeType 1 开卡 2充值 3 记录
            if (!TextUtils.isEmpty(intent.getStringExtra("feeType"))) {
                feeType = intent.getStringExtra("feeType").toInt()
                if (feeType == 1 || feeType == 2) {
                    // The reply arrives later through getData; this call does not wait for it.
                    MineHttpServer.getMemberOrderDetail(orderRequest)
                } else if (feeType == 3) {
                    // recordId and bookingId are read only in this branch, so for feeType 1 or 2
                    // they stay null and the booking-only rows keep their default visibility.
                    if (!TextUtils.isEmpty(intent.getStringExtra("recordId"))) {
                        recordId = intent.getStringExtra("recordId")
                    }
                    if (!TextUtils.isEmpty(intent.getStringExtra("bookingId"))) {
                        bookingId = intent.getStringExtra("bookingId")
                    }
                    MineHttpServer.getOrderDetail(orderRequest)
                }
            }
        }
    }

    /**
     * Wires the share row and the bottom button. Both handlers read state that initData and
     * getData have stored in fields.
     */
    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Shares the QR code image to WeChat through the shared dialog instance.
            if (!TextUtils.isEmpty(qRCodeUrl)) {
                BCShareDialog.getInstance().sharImageWeiXin(this@MineOrderDetailsActivity, qRCodeUrl)
            }
        }, R.id.weixin_shar_code_layout)

        // For a non-pending order the bottom button just closes the screen. For a pending order it
        // opens a payment screen chosen by feeType and then closes this one.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            if (payType == null) {
                return@OnClickListener
            }
            if (payType != 0) {
                this@MineOrderDetailsActivity.finish()
            } else {
                // feeType 3 reaches the code below. A null feeType or any value other than 1, 2 or
                // 3 returns without doing anything.
                if (feeType != 1 && feeType != 2) {
                    if (feeType != 3) {
                        return@OnClickListener
                    }
                    // Builds the extras for MinePaymentOrderOtherActivity from changdiresponse.
                    // Each null field is skipped, so the receiving screen finds that extra absent.
                    var intent: Intent = Intent()
                    intent.setClass(this@MineOrderDetailsActivity, MinePaymentOrderOtherActivity::class.java)
                    if (this@MineOrderDetailsActivity.intent.getStringExtra("outTradeNo") != null) {
                        intent.putExtra("outTradeNo", this@MineOrderDetailsActivity.intent.getStringExtra("outTradeNo"))
                    }
                    if (timeTask != null) {
                        intent.putExtra("timeTask", timeTask.toString())
                    }
                    // bookingType 1 sends the first booking detail's start and end times, and any
                    // other bookingType sends singleBookingType instead. Once bookingType is
                    // non-null it is always sent itself, as a string.
                    if (changdiresponse.bookingType != null) {
                        if (changdiresponse.bookingType != 1) {
                            if (changdiresponse.singleBookingType != null) {
                                intent.putExtra("singleBookingType", changdiresponse.singleBookingType!!)
                            }
                        } else if (changdiresponse.bookingDetailList?.isNotEmpty() == true) {
                            if (changdiresponse.bookingDetailList!![0].startTime != null) {
                                intent.putExtra("startTime", changdiresponse.bookingDetailList!![0].startTime.toString())
                            }
                            if (changdiresponse.bookingDetailList!![0].endTime != null) {
                                intent.putExtra("endTime", changdiresponse.bookingDetailList!![0].endTime.toString())
                            }
                        }
                        intent.putExtra("bookingType", changdiresponse.bookingType!!.toString())
                    }
                    if (changdiresponse.tovenueTime != null) {
                        intent.putExtra("reginetTime", changdiresponse.tovenueTime!!.toString())
                    }
                    if (changdiresponse.venueName != null) {
                        intent.putExtra("orderName", changdiresponse.venueName!!)
                    }
                    if (changdiresponse.initialFee != null) {
                        intent.putExtra("totalFee", changdiresponse.initialFee!!.toString())
                    }
                    var size = changdiresponse.bookingDetailList?.size
                    // A null bookingDetailList counts as empty.
                    for (i in 0 until (size ?: 0)) {
                        // The productType extra is set only if some detail has productType 2.
                        // Several matches write the same key with the same value.
                        if (changdiresponse.bookingDetailList!![i]?.productType != null && changdiresponse.bookingDetailList!![i]?.productType == 2) {
                            intent.putExtra("productType", changdiresponse.bookingDetailList!![i]?.productType as Serializable)
                        }
                    }
                    if (changdiresponse.cardList != null) {
                        if (!changdiresponse.cardList!!.isEmpty()) {
                            // Only the first card's balance is sent, and only when the card list
                            // is non-empty.
                            intent.putExtra("balance", changdiresponse.cardList?.get(0)?.accountBalance.toString())
                        }
                    }
                    if (changdiresponse.asmemberShip != null) {
                        intent.putExtra("asmemberShip", changdiresponse.asmemberShip!!.toString())
                    }
                    if (changdiresponse.orderId != null) {
                        intent.putExtra("orderId", changdiresponse.orderId!!)
                    }
                    // The payment screen is started before this one finishes, so going back from
                    // it skips these details.
                    startActivity(intent)
                    finish()
                    return@OnClickListener
                }
                // For feeType 1 or 2, opens MinePaymentOrderActivity with the member order's id,
                // trade number, package name and initial fee. isOpenVip is added only for feeType
                // 1.
                var intent: Intent = Intent()
                intent.setClass(this@MineOrderDetailsActivity, MinePaymentOrderActivity::class.java)
                if (feeType == 1) {
                    intent.putExtra("isOpenVip", true)
                }
                intent.putExtra("orderId", openvipresponse.id)
                intent.putExtra("outTradeNo", openvipresponse.outTradeNo)
                intent.putExtra("packageNames", openvipresponse.packageName)
                intent.putExtra("totalFee", openvipresponse.initialFee.toString())
                if (timeTask != null) {
                    intent.putExtra("timeTask", timeTask.toString())
                }
                startActivity(intent)
                finish()
            }
        }, R.id.tv_bottom)
    }

    /**
     * The base class uses this class to create viewDelegate, whose setters initData and getData
     * call.
     */
    override fun getDelegateClass(): Class<MineOrderDetailsActivityDelegate> {
        return MineOrderDetailsActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * Receives successful responses. The base handling runs first, then the response's class picks
     * which rows are filled.
     */
    override fun getData(baseResponseObj: BaseResponseObj<*>?) {
        super.getData(baseResponseObj)
        if (baseResponseObj is MineGetMyOrderDetailsResponsetObj) {
            // Dates arrive as epoch milliseconds and are formatted in the device's default time
            // zone and locale.
            val orderTiemm: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if (baseResponseObj.data != null) {
                changdiresponse = baseResponseObj.data
                if (baseResponseObj.data.payDate != null) {
                    if (baseResponseObj.data.payType == 1 || baseResponseObj.data.payType == 2) {
                        viewDelegate?.setOrderTimemm(orderTiemm.format(Date(baseResponseObj.data.payDate!!)))
                    } else {
                        viewDelegate?.setOrderTimemm(orderTiemm.format(Date(baseResponseObj.data.payDate!!)))
                    }
                }
                if (baseResponseObj.data.cityName != null) {
                    viewDelegate?.setOrderCityText(baseResponseObj.data.cityName!!)
                }
                if (baseResponseObj.data.venueName != null) {
                    viewDelegate?.setChangGuanText(baseResponseObj.data.venueName!!)
                }
                if (baseResponseObj.data.tovenueTime != null) {
                    viewDelegate?.setTimeText(orderTiemm.format(Date(baseResponseObj.data.tovenueTime!!)))
                }
                // Joins product names with "、" and drops the trailing separator: names A and B
                // give "A、B、", which becomes "A、B". Null names are skipped, and if none are left
                // the court name row is hidden.
                var buffer: StringBuffer? = null
                if (baseResponseObj.data?.bookingDetailList != null) {
                    buffer = StringBuffer()
                    for (i in 0 until baseResponseObj.data.bookingDetailList!!.size) {
                        if (baseResponseObj.data.bookingDetailList!![i].productName != null) {
                            buffer.append(baseResponseObj.data.bookingDetailList!![i].productName!! + "、")
                        }
                    }
                    if (buffer!!.length > 0) {
                        var changdiName = buffer!!.substring(0, buffer!!.length - 1)
                        viewDelegate?.setChangDiText(changdiName)
                    } else {
                        findViewById<RelativeLayout>(R.id.layout_changdi_name).visibility = View.GONE
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.layout_changdi_name).visibility = View.GONE
                }
                // The unit price row shows only when a single fee exists and the page was not
                // opened with a recordId.
                if (baseResponseObj.data.bookingSingleFee != null && recordId == null) {
                    viewDelegate?.seDanJiaText("¥" + baseResponseObj.data.bookingSingleFee)
                } else {
                    findViewById<RelativeLayout>(R.id.layout_danjia).visibility = View.GONE
                }
                // Here payType is the page state from the intent, while data.payType is the
                // payment method whose codes are listed below. Payment method 5 or 3 shows
                // bookingTotalFee. Otherwise couponType 1 shows bookingTotalFee and any other
                // coupon type shows initialFee.
                if (payType == 1 || payType == 4) {
                    when (baseResponseObj.data?.payType) {
                        5 -> viewDelegate?.setZongJiaNumber("¥" + baseResponseObj.data.bookingTotalFee)
                        3 -> viewDelegate?.setZongJiaNumber("¥" + baseResponseObj.data.bookingTotalFee)
                        else -> {
                            when (baseResponseObj.data.couponType) {
                                1 -> if (baseResponseObj.data.bookingTotalFee != null) {
                                    viewDelegate?.setZongJiaNumber("¥" + baseResponseObj.data.bookingTotalFee)
                                }
                                else -> if (baseResponseObj.data.initialFee != null) {
                                    viewDelegate?.setZongJiaNumber("¥" + baseResponseObj.data.initialFee)
                                }
                            }
                        }
                    }
                } else {
                    // Every other page state shows the initial fee as the total.
                    if (baseResponseObj.data.initialFee != null) {
                        viewDelegate?.setZongJiaNumber("¥" + baseResponseObj.data.initialFee)
                    }
                }
                if (baseResponseObj.data.bookingUserName != null) {
                    viewDelegate?.setNickName(baseResponseObj.data.bookingUserName!!)
                }
                if (baseResponseObj.data.bookingPhone != null) {
                    viewDelegate?.setPhoneText(baseResponseObj.data.bookingPhone!!)
                }

                if (recordId != null) {
                    findViewById<RelativeLayout>(R.id.persion_number_layout).visibility = View.GONE
                }
                // This check runs after the recordId check. A bookingType with a null
                // bookingMemberCount hides the row.
                if (baseResponseObj.data.bookingType != null) {
                    if (baseResponseObj.data.bookingMemberCount != null) {
                        viewDelegate?.setPersionNumber(baseResponseObj.data.bookingMemberCount.toString())
                    } else {
                        findViewById<RelativeLayout>(R.id.persion_number_layout).visibility = View.GONE
                    }
                }

                //支付方式：1支付宝
                //2微信
                //3会员卡（1：个人，其它：公司）
                //4优惠券
                //5现金
                if (baseResponseObj.data.payType != null) {
                    if (baseResponseObj.data.payType == 1) {
                        viewDelegate?.setPayType("支付宝")
                    } else if (baseResponseObj.data.payType == 2) {
                        viewDelegate?.setPayType("微信")
                    } else if (baseResponseObj.data.payType == 3) {
                        // For member card payment, memberType 1 gets the personal card label and
                        // any other value gets the company card label. A null memberType leaves
                        // the method text unset.
                        if (baseResponseObj.data.memberType != null) {
                            if (baseResponseObj.data.memberType == 1) {
                                viewDelegate?.setPayType("个人卡")

                            } else {
                                viewDelegate?.setPayType("公司卡")

                            }
                        }
                    } else if (baseResponseObj.data.payType == 4) {
                        viewDelegate?.setPayType("优惠券")
                        // Coupon payment first shows the coupon row and the actual payment row,
                        // then couponType 1 hides both again. Other coupon types show initialFee
                        // as a discount: initialFee 30 gives "-¥30".
                        findViewById<RelativeLayout>(R.id.layout_coupon)?.visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.layout_actual_payment)?.visibility = View.VISIBLE
                        when (baseResponseObj.data.couponType) {
                            1 -> {
                                findViewById<RelativeLayout>(R.id.layout_coupon)?.visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.layout_actual_payment)?.visibility = View.GONE
                            }
                            else -> {
                                findViewById<TextView>(R.id.tv_coupon)?.text = "-¥${baseResponseObj.data.initialFee?.toString()}"
                            }
                        }
                    } else if (baseResponseObj.data.payType == 5) {
                        viewDelegate?.setPayType("现金")
                    }
                    // Filled with bookingTotalFee whenever a payment method is present, even if
                    // the row was hidden above.
                    var tvActualPayment=findViewById<TextView>(R.id.tv_actual_payment)
                    tvActualPayment.setText("¥${baseResponseObj.data.bookingTotalFee}")
                }
                // A pending order gets a 30-minute payment window counted from createDate.
                // Example: an order created 10 minutes ago gives yujiTime 600000 and tomtime
                // 1800000 - 600000 = 1200000, which is a 20-minute countdown.
                if (payType == 0) {
                    var yujiTime: Long
                    var timess: Long
                    var timemm: Long
                    var scetimess: Long
                    if (baseResponseObj.data.createDate != null) {
                        yujiTime = (System.currentTimeMillis() - baseResponseObj.data.createDate!!)
                        timess = 1000
                        timemm = timess * 60
                        scetimess = timemm * 30
                        var tomtime = scetimess - yujiTime

                        // This holds whenever createDate is in the past, so the countdown always
                        // starts below 30 minutes. An order older than 30 minutes gives a negative
                        // value, and CountDownTimer then calls onFinish at once, which closes the
                        // screen with result code 102.
                        if (tomtime < scetimess) {
                            setTimeTask(tomtime)
                        }
                    }
                    // The payment method row is hidden because a pending order has not been paid
                    // yet.
                    findViewById<RelativeLayout>(R.id.pay_type_layout).visibility = View.GONE
                } else if (payType == 1) {
                    // Stores the QR code so that the share row can send it, and shows it in the
                    // view.
                    if (baseResponseObj.data.qrcode != null) {
                        qRCodeUrl = baseResponseObj.data.qrcode
                        viewDelegate?.setImagerSharCode(qRCodeUrl!!)
                    }
                } else if (payType == 2) {
                    findViewById<RelativeLayout>(R.id.pay_type_layout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.order_layout_name).visibility = View.GONE
                }
                // A non-zero asBack shows the remarks row with the "已退款" text, while zero or null
                // leaves that row alone.
                if (baseResponseObj.data.asBack != null) {
                    if (baseResponseObj.data.asBack != 0) {
                        findViewById<RelativeLayout>(R.id.refund_layout)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.remarks_tv)?.text = "已退款"
                    }
                }
            }
        } else if (baseResponseObj is MineOpenVipOrderDetailsResponsetObj) {

            // Member card orders reuse the same layout: booking-only rows are hidden and the order
            // name row is shown before any fields are filled.
            if (baseResponseObj.data != null) {
                findViewById<RelativeLayout>(R.id.layout_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.layout_zongjia_number).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.persion_number_layout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.layout_changdi_name).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.pay_type_layout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.order_layout_name).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.layout_danjia).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.layout_actual_payment).visibility = View.GONE
                openvipresponse = baseResponseObj.data
                if (baseResponseObj.data.totalFee != null) {
                    viewDelegate?.setMonyText("¥" + baseResponseObj.data.totalFee)
                }
                if (baseResponseObj.data.payDate != null) {
                    val orderTiemm: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    viewDelegate?.setOrderTimemm(orderTiemm.format(Date(baseResponseObj.data.payDate!!)))
                }
                if (baseResponseObj.data.cityName != null) {
                    viewDelegate?.setOrderCityText(baseResponseObj.data.cityName!!)

                }
                if (baseResponseObj.data.venueName != null) {
                    viewDelegate?.setChangGuanText(baseResponseObj.data.venueName!!)
                }

                if (baseResponseObj.data.userName != null) {
                    viewDelegate?.setNickName(baseResponseObj.data.userName!!)
                }
                if (baseResponseObj.data.account != null) {
                    viewDelegate?.setPhoneText(baseResponseObj.data.account!!)
                }
                if (baseResponseObj.data.packageName != null) {
                    viewDelegate?.orderName(baseResponseObj.data.packageName!!)
                }
                if (baseResponseObj.data.courtName != null) {
                    viewDelegate?.setChangDiText(baseResponseObj.data.courtName!!)
                }

                // Uses the same 30-minute window and the same check as the booking branch.
                if (payType == 0) {
                    if (baseResponseObj.data.createDate != null) {
                        var yujiTime: Long
                        var timess: Long
                        var timemm: Long
                        var scetimess: Long
                        yujiTime = (System.currentTimeMillis() - baseResponseObj.data.createDate!!)
                        timess = 1000
                        timemm = timess * 60
                        scetimess = timemm * 30
                        var tomtime = scetimess - yujiTime
                        if (tomtime < scetimess) {
                            setTimeTask(tomtime)
                        }
                    }
                }
                // feeType 1 labels the remark "开卡" and any other value "充值", matching the codes
                // that initData reads.
                if (baseResponseObj.data.feeType != null) {
                    findViewById<RelativeLayout>(R.id.refund_layout)?.visibility = View.VISIBLE
                    when (baseResponseObj.data.feeType) {
                        1 -> findViewById<TextView>(R.id.remarks_tv)?.text = "开卡"
                        else -> findViewById<TextView>(R.id.remarks_tv)?.text = "充值"
                    }
                }
            }
        }
    }

    /**
     * Starts a countdown of timeTasks milliseconds that ticks once per second. Any earlier timer
     * is cancelled first, so only the latest one can update the views or close the screen.
     */
    fun setTimeTask(timeTasks: Long) {
        orderTimer?.cancel()
        var orderTime: CountDownTimer? = null
        orderTime = object : CountDownTimer(timeTasks, 1000) {
            override fun onTick(timelong: Long) {
                this@MineOrderDetailsActivity.runOnUiThread {
                    var days: Long
                    var times: Long
                    var timess: Long
                    var timemm: Long
                    days = 1000 * 60 * 60 * 24
                    times = 1000 * 60 * 60
                    timemm = 1000 * 60
                    timess = 1000
                    // Splits the remaining milliseconds into days, hours, minutes and seconds, but
                    // shows only minutes and seconds, each padded to two digits. Example: 754000
                    // gives 0 days, 0 hours, 12 minutes and 34 seconds, shown as "12:" and "34".
                    var tomday = timelong / days
                    var tomtimes = (timelong - days * tomday) / times
                    var tomtimemm = (timelong - days * tomday - times * tomtimes) / timemm
                    var tomtimess = (timelong - days * tomday - times * tomtimes - timemm * tomtimemm) / timess
                    if (tomtimemm >= 10) {
                        viewDelegate?.setOrderTimemm(tomtimemm.toString() + ":")
                    } else {
                        viewDelegate?.setOrderTimemm("0" + tomtimemm.toString() + ":")
                    }
                    if (tomtimess >= 10) {
                        viewDelegate?.setOrderTimess(tomtimess.toString())
                    } else {
                        viewDelegate?.setOrderTimess("0" + tomtimess.toString())
                    }
                    // This value is the remaining time at each tick. The bottom button forwards it
                    // to the payment screen as the "timeTask" extra.
                    timeTask = timelong
                    // Once minutes and seconds both read zero, which means less than one second is
                    // left, the screen sets result code 102 and closes here.
                    if (tomtimemm <= 0 && tomtimess <= 0) {
                        orderTime?.onFinish()
                        this@MineOrderDetailsActivity.setResult(102)
                        this@MineOrderDetailsActivity.finish()
                    }
                }
            }

            // Runs when the countdown expires, and so at once for a zero or negative start time.
            // The caller then receives result code 102.
            override fun onFinish() {
                this@MineOrderDetailsActivity.setResult(102)
                this@MineOrderDetailsActivity.finish()
            }
        }
        orderTimer = orderTime
        orderTime?.start()
    }

    /**
     * Cancelling here stops further ticks from touching views or calling finish after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        orderTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Shows the server's status message for a failed response. A null response gets only the base
     * handling.
     */
    override fun getBadCode(baseResponseObj: BaseResponseObj<*>?) {
        super.getBadCode(baseResponseObj)
        if (baseResponseObj != null) {
            LKToastUtil.showToastShort(baseResponseObj.statusMessage)
        }
    }
}
