/*
 * Runs the order payment screen: it reads the order number, package name, amount, order ID and
 * countdown length from the launching Intent, shows them, and lets the user choose WeChat
 * (typeMoneyOrder 1, the default) or Alipay (2). The submit button asks MineHttpServer for prepay
 * data, and getData receives the response. WeChat is then launched through WeiXinShareServer, and
 * its outcome arrives as a broadcast at mBroadcastReceiver. Alipay runs PayTask on a worker thread
 * and posts its result map to the handler as message 3. onHandleMsg also reacts to the
 * abandon-payment dialog (messages 1 and 2) and to the countdown expiry (message 4), while the
 * timer and receiver created in initData are released in onDestroy.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.os.Message
import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.info.PhoneUserAllObj
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.share.WeiXinConstants
import cc.vv.baselibrary.view.share.WeiXinShareServer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePaymentOrderDelegate
import cc.vv.scoring.mine.module.req.MineWeiXinPrepayIdRequestObj
import cc.vv.scoring.mine.module.res.MineWeiXinPrepayIdResponseObj
import cc.vv.scoring.mine.module.res.MineZFBPrepayIdResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.alipay.sdk.app.PayTask
import com.umeng.analytics.MobclickAgent

/**
 * 支付页面
 */
class MinePaymentOrderActivity : BaseActivityMVP<MinePaymentOrderDelegate>() {
    /****支付 1 微信 2 支付宝  */
    private var typeMoneyOrder: Int? = 1
    /***判断支付调起者身份  */
    private var isOpenVip: Boolean? = false
    /**用户信息  */
    private var userInfo: PhoneUserAllObj? = null
    /**dialog提示  */
    private var centerOkAndCanCeDialog: Dialog? = null

    /**
     * Dispatches on msg.what: 3 carries the Alipay result map from the worker thread in getData, 1
     * and 2 are treated, per their comments, as the abandon dialog's cancel and confirm, and 4 is
     * posted by the countdown in startTimeTask; any other value does nothing here.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            3 -> {//支付宝状态
                val payResult = HashMap<String, String>()
                // PayTask.payV2 returns a String-to-String map; every key is visited, and only the
                // resultStatus entry decides what happens next.
                val map = msg!!.obj as Map<String, String>
                for (key in map.keys) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        val string = map[key]
                        // A status equal to none of CODE_SUCCESSE, CODE_CANCNEL,
                        // CODE_NEWWORK_ERROR or CODE__FAIL shows no message and leaves the user on
                        // this screen.
                        if (string == CODE_SUCCESSE) {
                            val intent = Intent()
                            if (isOpenVip == true) {
                                // Only a VIP purchase (isOpenVip from the launching Intent) sets
                                // asmemberShip to 1 on the cached user before saving it, so the
                                // stored copy carries the membership.
                                userInfo?.asmemberShip = 1
                                UserInfoManageUtil.saveUserInfo(userInfo)
                            }
                            intent.putExtra("outTradeNo", outTradeNo)
                            intent.putExtra("isOpenVip", true)
                            intent.setClass(this, MinePurchaseSucceseActivity::class.java)
                            startActivity(intent)
                            // finish removes the payment screen, so Back from the success page
                            // does not return to an already paid order.
                            finish()
                        } else if (string == CODE_CANCNEL) {//中途取消
                            LKToastUtil.showToastShort("交易取消")
                        } else if (string == CODE_NEWWORK_ERROR) {//网络连接错误
                            LKToastUtil.showToastShort("网络连接错误")
                        } else if (string == CODE__FAIL) {//支付失败
                            LKToastUtil.showToastShort("支付失败")
                        }

                    } else if (TextUtils.equals(key, "result")) {
                        var string = map[key]

                    } else if (TextUtils.equals(key, "memo")) {
                        var string = map[key]

                    }
                }
            }
            1 -> {//取消
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog!!.dismiss()
                }
            }
            2 -> {//确认取消订单
                // Acts only once the dialog exists; it is created in initData.
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog!!.dismiss()
                    var intent = Intent()
                    intent.setClass(this, MineOrderActivity::class.java)
                    startActivity(intent)
                    finish()
                }

            }
            4 -> {//计时器时间到了

                val intent = Intent()
                intent.setClass(this, MineOrderActivity::class.java)
                // The page position is passed as the String "2", not an Int, so the receiving side
                // has to read it as a string extra.
                intent.putExtra("setViewPagerPos", "2")
                startActivity(intent)
                finish()
            }
        }
    }

    /**订单号,微信支付异步通知时的标签  */
    private var outTradeNo: String? = null//支付时订单号
    /**套餐名称  */
    private var packageNames: String? = null
    /**支付金额  */
    private var totalFee: String? = null
    /**订单ID  */
    private var orderId: String? = null

    /**
     * Created by startTimeTask from initData and cancelled in onDestroy.
     */
    private var orderTime: CountDownTimer? = null
    /**支付宝 */
    private val CODE_SUCCESSE = "9000"
    private val CODE_SUCCESSE_OR_FAIL = "8000"
    private val CODE__FAIL = "4000"
    private val CODE_REPEAT_REQUEST = "5000"
    /**
     * onHandleMsg compares resultStatus against this constant, CODE_NEWWORK_ERROR, CODE__FAIL and
     * CODE_SUCCESSE.
     */
    private val CODE_CANCNEL = "6001"
    private val CODE_NEWWORK_ERROR = "6002"
    private val CODE = "6004"
    /**
     * Default countdown of 1000*60*30 = 1,800,000 ms (30 minutes), replaced in initData by the
     * timeTask extra when it is present.
     */
    private var time = (1000 * 60 * 30).toLong()//定时任务
    /***微信请求实体  */
    private var request = MineWeiXinPrepayIdRequestObj()
    /***接收微信支付状态  */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        // Handles the two actions registered in initData; the success path matches the Alipay
        // success in onHandleMsg, except that isOpenVip is forwarded exactly as read from the
        // launching Intent.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                if (intent.action == "WIXIN_PAY_SUCCESS") {
                    // This local value shadows the received intent; from here on, intent means the
                    // new Intent for MinePurchaseSucceseActivity.
                    val intent = Intent()

                    if (isOpenVip == true) {
                        userInfo?.asmemberShip = 1
                        UserInfoManageUtil.saveUserInfo(userInfo)
                    }
                    intent.putExtra("outTradeNo", outTradeNo)
                    intent.putExtra("isOpenVip", isOpenVip)
                    intent.setClass(this@MinePaymentOrderActivity, MinePurchaseSucceseActivity::class.java)
                    startActivity(intent)
                    finish()
                } else if (intent.action == "WIXIN_PAY_CANCE") {
                    LKToastUtil.showToastShort("交易取消")
                }
            }
        }
    }

    /**
     * Fills outTradeNo, totalFee and orderId from the Intent for the submit handler in
     * bindEvenListener, and each one stays null when its extra is absent. It also starts the
     * countdown, registers the WeChat receiver and builds the abandon dialog.
     */
    override fun initData() {
        viewDelegate?.setTopBarTitle("支付")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                // The back arrow shows the abandon dialog instead of closing, just like
                // onBackPressed.
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog?.show()
                }
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {
            }

        })
        intent.getBooleanExtra("isOpenVip",false)
        isOpenVip = intent.getBooleanExtra("isOpenVip", false)
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("outTradeNo") != null) {
            outTradeNo = intent.getStringExtra("outTradeNo")
        }
        if (intent.getStringExtra("packageNames") != null) {
            packageNames = intent.getStringExtra("packageNames")
        }
        if (intent.getStringExtra("totalFee") != null) {
            totalFee = intent.getStringExtra("totalFee")
        }
        if (intent.getStringExtra("timeTask") != null) {
            val createdAt = intent.getStringExtra("timeTask")
            // timeTask is parsed as milliseconds, so "600000" gives a 10-minute countdown; a
            // non-numeric value throws NumberFormatException here.
            time = java.lang.Long.parseLong(createdAt)
        }

        startTimeTask(time)
        if (packageNames != null) {
            viewDelegate?.setTaoCanOrder(packageNames!!)
        }
        if (totalFee != null) {
            viewDelegate?.setOrderMoney(totalFee.toString())
        }


        val filter = IntentFilter()
        filter.addAction("WIXIN_PAY_SUCCESS")
        filter.addAction("WIXIN_PAY_CANCE")
        // From API 33 the RECEIVER_NOT_EXPORTED flag keeps other apps from delivering these
        // actions; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mBroadcastReceiver, filter)
        }

        // The handler and what-value 2 go to the dialog; case 2 of onHandleMsg then dismisses it
        // and opens MineOrderActivity.
        centerOkAndCanCeDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "订单支付", "确定放弃支付吗?",
                handler, 2)


        if (UserInfoManageUtil.getPhoneUserInfo() != null) {
            userInfo = UserInfoManageUtil.getPhoneUserInfo()
        }
        // The selection starts on WeChat to match typeMoneyOrder's initial value of 1.
        viewDelegate?.setWeiXinMoneyOrder(true)
        viewDelegate?.setZFBMoneyOrder(false)
    }

    override fun bindEvenListener() {

        // Each option click sets typeMoneyOrder and toggles both indicators, so exactly one shows
        // as selected.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            typeMoneyOrder = 1
            viewDelegate?.setWeiXinMoneyOrder(true)
            viewDelegate?.setZFBMoneyOrder(false)

        }, R.id.rel_weixin_order)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            typeMoneyOrder = 2
            viewDelegate?.setWeiXinMoneyOrder(false)
            viewDelegate?.setZFBMoneyOrder(true)
        }, R.id.rel_zfb_order)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            if (typeMoneyOrder != null) {
                if (typeMoneyOrder == 1) {//微信
                    request.outTradeno = outTradeNo
                    // Converts the decimal amount string to integer hundredths: "12.5" gives
                    // 12.5*100 = 1250.0, rounded to "1250". Math.round also absorbs floating
                    // error, so 0.1*100 = 10.000000000000002 becomes "10".
                    request.totalFee = Math.round(java.lang.Double.valueOf(totalFee) * 100).toString()
                    MineHttpServer.getWeiXinPrepayId(request)
                } else {//支付宝

                    if(orderId != null){
                        // Alipay is requested only when an orderId extra arrived; otherwise the
                        // click just logs the event.
                        MineHttpServer.getZFBPrepayId(orderId!!)
                    }
                }
            } else {
                LKToastUtil.showToastShort("请选择支付方式")
            }

            // Logged on every submit click, whichever branch ran.
            MobclickAgent.onEvent(this, "72_OpenVipPay_onclick")

        }, R.id.tv_post_dingdan)
    }

    /**
     * Dispatches server responses by type; a payment starts only when the response carries the
     * needed fields, otherwise the user sees 交易失败 or the server's error text.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)

        if (obj is MineWeiXinPrepayIdResponseObj) {//微信数据
            val objInfo = obj as MineWeiXinPrepayIdResponseObj?
            if (objInfo?.data != null) {
                // A non-null error inside the data is shown as it is and stops the payment.
                if (objInfo?.data?.error != null) {
                    LKToastUtil.showToastShort(objInfo?.data?.error)
                    return
                }

                // All five fields must be non-empty before WeiXinShareServer gets them, and the
                // result comes back later through mBroadcastReceiver.
                if (!TextUtils.isEmpty(objInfo?.data?.prepay_id) && !TextUtils.isEmpty(objInfo?.data?.nonceStr) &&
                        !TextUtils.isEmpty(objInfo?.data?.sign) && !TextUtils.isEmpty(objInfo?.data?.mchId)
                        && !TextUtils.isEmpty(objInfo?.data?.timeStamp)) {
                    WeiXinShareServer.getInstance(this,
                            WeiXinConstants.WECHAT_APP_ID)
                            .getWeiXinOrderMoney(objInfo?.data?.mchId, objInfo?.data?.prepay_id, objInfo?.data?.nonceStr,
                                    objInfo?.data?.sign, objInfo?.data?.timeStamp)
                } else {
                    LKToastUtil.showToastShort("交易失败")
                }
            } else {
                LKToastUtil.showToastShort("交易失败")
            }
        } else if (obj is MineZFBPrepayIdResponseObj) {//支付宝数据
            val objInfo = obj as MineZFBPrepayIdResponseObj?

            if (objInfo?.data != null) {

                // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its second
                // argument asks the SDK to show its loading indicator.
                val alipayRunnable = Runnable {
                    val alipay = PayTask(this@MinePaymentOrderActivity)
                    val result = alipay.payV2(objInfo?.data, true)
                    val msg = Message()
                    msg.what = 3
                    msg.obj = result
                    // Going through the handler brings the result to case 3 of onHandleMsg.
                    handler.sendMessage(msg)
                }


                val alipayThread = Thread(alipayRunnable)
                alipayThread.start()


            }
        }


    }

    override fun getDelegateClass(): Class<MinePaymentOrderDelegate> {
        return MinePaymentOrderDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Cancelling the timer here keeps a late tick from posting message 4 after the screen is gone,
     * and the unregister pairs with the registration in initData.
     */
    override fun onDestroy() {
        if (orderTime != null) {
            orderTime?.cancel()
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver)
        }
        super.onDestroy()
    }

    /**
     * Back never leaves this screen directly; only the dialog's confirm path (message 2) navigates
     * away.
     */
    override fun onBackPressed() {
        if (centerOkAndCanCeDialog != null) {
            centerOkAndCanCeDialog?.show()
        }
    }

    /**
     * Counts down timeTask milliseconds in one-second ticks and shows only minutes and seconds,
     * padded to two digits. Example: 125,000 ms left gives day 0, hour 0, minute 2 and second 5,
     * shown as 02 and 05.
     */
    private fun startTimeTask(timeTask: Long) {
        orderTime = object : CountDownTimer(timeTask, 1000) {
            override fun onTick(timelong: Long) {
                runOnUiThread {
                    val day = timelong / (1000 * 60 * 60 * 24)
                    val hour = (timelong - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                    val minute = (timelong - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60))/(1000*60)
                    val second = (timelong - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000
                    if (minute >= 10) {
                        viewDelegate?.setTimeOrder(minute.toString())
                    } else {
                        viewDelegate?.setTimeOrder("0" + minute.toString())
                    }
                    if (second >= 10) {
                        viewDelegate?.setTimeSSOrder(second.toString())
                    } else {
                        viewDelegate?.setTimeSSOrder("0" + second.toString())
                    }

                    // When both minute and second reach 0, message 4 sends the user to the order
                    // list; onFinish is empty, so this check is what ends the screen.
                    if (minute <= 0 && second <= 0) {
                          handler.sendEmptyMessage(4)               //计时器时间到了

                    }
                }
            }

            override fun onFinish() {
            }
        }
        orderTime?.start()
    }

    /**
     * Failed responses show the server's statusMessage as a toast, and a null obj shows nothing.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        if (obj != null) {
            LKToastUtil.showToastShort(obj.statusMessage)
        }
    }
}
