/*
 * Runs the payment page for a venue booking order: the user picks WeChat Pay, Alipay, member-card
 * balance or a coupon, the payable amount is recomputed from server fee data, and the matching
 * payment flow is started. initData reads the order extras, starts the countdown and builds the
 * dialogs and card adapter. onResume asks for the member card list, and getData chains the card
 * list response into a fee-info request whose response sets onFinalPrice, request.totalFee and the
 * on-screen totals. The submit button branches on typeMoneyOrder. Results return as handler
 * message 3 (Alipay), a local broadcast (WeChat), or onActivityResult codes 103 (face payment) and
 * 210 (coupon picker). All of these paths share and overwrite typeMoneyOrder, vipPayType,
 * vipStateType, balance, totalFee and the coupon fields.
 */
package cc.vv.scoring.mine.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.DoubleUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.share.WeiXinConstants
import cc.vv.baselibrary.view.share.WeiXinShareServer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.VipListAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePaymentOrderOtherDelegate
import cc.vv.scoring.mine.module.bean.MineGetVenueFeeInfoBean
import cc.vv.scoring.mine.module.bean.MineMemberCardListBean
import cc.vv.scoring.mine.module.req.MineWeiXinPrepayIdRequestObj
import cc.vv.scoring.mine.module.res.MineGetVenueFeeInfoResponseObj
import cc.vv.scoring.mine.module.res.MineMemberCardListResponseObj
import cc.vv.scoring.mine.module.res.MineWeiXinPrepayIdResponseObj
import cc.vv.scoring.mine.module.res.MineZFBPrepayIdResponseObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent

/**
 * Listens for clicks on the vip_cancel_layout id and for row clicks in the member card dialog's
 * list.
 */
class MinePaymentOrderOtherActivity : BaseActivityMVP<MinePaymentOrderOtherDelegate>(),View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

	//请求到的会员卡列表
	private var cardList:ArrayList<MineMemberCardListBean>? = null
	//会员卡列表弹窗布局
	private var vipListLaytout:View? = null
	/**
	 * Bottom dialog holding the member card list, built in setVipListSelect; handler message 1
	 * dismisses it along with every other dialog.
	 */
	private var vipListDialog:Dialog? = null
	/**
	 * Created in setVipListSelect, which initData calls, so bindEvenListener can attach the row
	 * listener only after that has run; getData feeds it cardList.
	 */
	private var mVipListAdapter:VipListAdapter? = null
	//支付成功
	private val CODE_SUCCESSE = "9000"
	//收银台支付成功或者失败
	private val CODE_SUCCESSE_OR_FAIL = "8000"
	/**
	 * Alipay resultStatus that onHandleMsg turns into a payment-failed toast.
	 */
	private val CODE__FAIL = "4000"
	//重复请求
	private val CODE_REPEAT_REQUEST = "5000"
	//用户中途取消
	private val CODE_CANCNEL  = "6001"
	//网络连接错误
	private val CODE_NEWWORK_ERROR  = "6002"
	private val CODE  = "6004"
	//优惠券id
	private var couponId:String?= null
	//优惠券金额
	private var couponPrice:String? = null
	/**
	 * Start of the reserved slot as HH:mm, set only for bookingType "1" and used to build the
	 * reservation time line.
	 */
	private var startTime:String? = null
	/**
	 * End of the reserved slot as HH:mm, set only for bookingType "1".
	 */
	private var endTime:String? = null
	//订单金额
	private var totalFee:String? = null
	//设置的用户余额
	private var balance:String? = null
	//会员卡id
	private var vipId:String? = null
	//订单id
	private var orderId:String? = null
	//实付金额
	private var onFinalPrice = 0.0
	//倒计时时间
	private var time = 1800000L
	//微信预支付请求参数
	private var request = MineWeiXinPrepayIdRequestObj()
	//支付方式 1-微信 2-支付宝 3-余额 4-优惠券，默认余额支付
	private var typeMoneyOrder:Int? = 3
	//订单类型，"1" 为包场
	private var bookingType:String = ""
	//微信微信需要订单id
	private var outTradeNo:String = ""
	//预定时间
	private var reginetTime:String = ""
	//订单名称
	private var orderName:String = ""
	private var asmemberShip:String  = ""
	//优惠券类型
	private var couponType:Int ?= 0
	//会员卡类型
	private var vipPayType:Int ?= 0
	//商品类型
	private var productType = 1
	//	下单类型
	private var singleBookingType:Int ?= 0
	//	会员卡状态
	private var vipStateType:Int ?= 0
	//	优惠券页面返回的会员类型
	private var memberType:Int ?= 0

	/**
	 * Started in startTimeTask and cancelled in onDestroy, so it does not keep ticking after the
	 * page is gone.
	 */
	var orderTime:CountDownTimer? = null

	/**
	 * Handler entry point for message ids: 3 carries the Alipay result from the worker thread, 1
	 * closes every dialog, 2, 5 and 6 match the ids given to the abandon and face dialogs when
	 * they are built, and 4 opens the order list on its third tab.
	 */
	override fun onHandleMsg(msg: Message?) {
		super.onHandleMsg(msg)
		when(msg?.what){
			3->{
				val result = HashMap<String, String>()
				// PayTask.payV2 returns its result as a map of string keys to string values, and
				// getData posts that map here unchanged.
				val map = msg?.obj as Map<String, String>
				for (key in map.keys) {
					// Only the resultStatus entry is read. Statuses other than the five compared
					// below leave the page unchanged and show nothing.
					if (TextUtils.equals(key, "resultStatus")) {
						val value = map[key]
						// On success the purchase page gets outTradeNo, and finish removes this
						// page so Back does not return to a paid order.
						if(value == CODE_SUCCESSE){
							val intent = Intent()
							intent.putExtra("outTradeNo",outTradeNo)
							intent.setClass(this, MinePurchaseOtherSucceseActivity::class.java)
							startActivity(intent)
							finish()
						}else if(value == CODE_CANCNEL){
							LKToastUtil.showToastShort("交易取消")
						}else if(value == CODE_NEWWORK_ERROR){
							LKToastUtil.showToastShort("网络连接错误")
						}else if(value == CODE__FAIL){
							LKToastUtil.showToastShort("支付失败")
						}else if(value == CODE_REPEAT_REQUEST){
							LKToastUtil.showToastShort("重复请求")
						}
					}
				}
			}
			1 ->{
				// Calling dismiss on a dialog that is not showing does nothing, so this clears
				// whichever of the four dialogs is open.
				centerOkAndCanCeDialog?.dismiss()
				hasFaceDialog?.dismiss()
				faceCheckDialog?.dismiss()
				vipListDialog?.dismiss()
			}
			2 ->{
				// Confirming the abandon dialog leaves for the order list and finishes this page;
				// the order itself is left as it is.
				if(centerOkAndCanCeDialog != null){
					centerOkAndCanCeDialog?.dismiss()
					val intent = Intent()
					intent.setClass(this@MinePaymentOrderOtherActivity,MineOrderActivity::class.java)
					startActivity(intent)
					finish()
				}
			}
			// Same exit as 2, but it also asks the order list to open at pager position "2".
			4 ->{
				val intent = Intent()
				intent.setClass(this@MinePaymentOrderOtherActivity,MineOrderActivity::class.java)
				intent.putExtra("setViewPagerPos","2")
				startActivity(intent)
				finish()
			}
			// Face data is missing, so it opens face capture without finishing. On return,
			// onResume runs again, but it reloads cards only if no card is chosen yet.
			5 ->{
				if(hasFaceDialog != null){
					hasFaceDialog?.dismiss()
					val intent = Intent()
					intent.setClass(this, FaceEngineActivity::class.java)
					startActivity(intent)
				}
			}
			// Face payment is switched off. It opens the same face screen as case 5 and also keeps
			// this page open.
			6 ->{
				if(faceCheckDialog != null){
					faceCheckDialog?.dismiss()
					val intent = Intent()
					intent.setClass(this, FaceEngineActivity::class.java)
					startActivity(intent)
				}
			}
		}
	}

	/**
	 * Sets the title and points the top-bar back button at the abandon dialog, the same as
	 * onBackPressed, so neither path leaves without confirmation.
	 */
	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		viewDelegate?.setTopBarTitle("支付订单")
		viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
			override fun leftOnClick() {
				centerOkAndCanCeDialog?.show()
			}
			override fun leftCloseClick() {}
			override fun rightOnClick() {}
		})
		// getData uses cardList with !!, so the list must exist before the first card list
		// response arrives.
		cardList = ArrayList()
		// Ids 5 and 6 given here are the cases onHandleMsg handles when these dialogs are
		// confirmed.
		hasFaceDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "订单支付", "您还没有人脸数据，录入后才能预订", handler, 5)
		faceCheckDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true, "订单支付", "人脸支付开关未开启,是否开启", handler, 6)
	}

	/**
	 * Hides the card dialog only if it exists and is showing; any other view id is ignored.
	 */
	override fun onClick(v:View?) {
		when (v?.id){
			R.id.vip_cancel_layout -> {
				if(vipListDialog != null){
					if(vipListDialog!!.isShowing){
						vipListDialog?.dismiss()
					}
				}
			}
		}
	}

	/**
	 * Copies the order extras into fields. Each string extra is used only when non-empty, so a
	 * missing extra keeps the field's default.
	 */
	override fun initData() {
		if(!TextUtils.isEmpty(intent.getStringExtra("bookingType"))){
			bookingType = intent.getStringExtra("bookingType")
		}
		if (!TextUtils.isEmpty(intent.getStringExtra("outTradeNo"))) {
			outTradeNo = intent.getStringExtra("outTradeNo")
		}
		// timeTask is the remaining time in milliseconds, so "600000" gives a 10-minute countdown
		// instead of the default 1800000 (30 minutes). A non-numeric value throws
		// NumberFormatException.
		if(!TextUtils.isEmpty(intent.getStringExtra("timeTask"))){
			val timTask = intent.getStringExtra("timeTask")
			time = timTask.toLong()
		}
		productType = intent.getIntExtra("productType",1)
		// reginetTime is epoch milliseconds shown as yyyy-MM-dd. The reservation line and the
		// order title are set only when this extra is present.
		if(!TextUtils.isEmpty(intent.getStringExtra("reginetTime"))){
			val registTime = intent.getStringExtra("reginetTime")
			reginetTime = BaseTimeUtil.getStrTime(registTime.toLong(),"yyyy-MM-dd")
			// For bookingType "1" the start time is shown alone first. If endTime exists, the line
			// is replaced by "date | start~end".
			if(bookingType == "1"){
				if (!TextUtils.isEmpty(intent.getStringExtra("startTime"))) {
					val beginTime = intent.getStringExtra("startTime")
					startTime = BaseTimeUtil.getStrTime(beginTime.toLong(),"HH:mm")
					viewDelegate?.setOrderReserveTime(startTime!!)
				}
				if (!TextUtils.isEmpty(intent.getStringExtra("endTime"))) {
					val stopTime = intent.getStringExtra("endTime")
					endTime = BaseTimeUtil.getStrTime(stopTime.toLong(),"HH:mm")
					viewDelegate?.setOrderReserveTime("${reginetTime} | ${startTime}~${endTime}")
				}
				if (!TextUtils.isEmpty(intent.getStringExtra("orderName"))) {
					orderName = intent.getStringExtra("orderName")
					viewDelegate?.setTaoCanOrder("${orderName}包场购票")
				}
			}else{
				// Other booking types show the fixed 09:00~22:00 window instead of a slot.
				viewDelegate?.setOrderReserveTime("${reginetTime} | 09:00~22:00")
				if (!TextUtils.isEmpty(intent.getStringExtra("orderName"))) {
					orderName = intent.getStringExtra("orderName")
					viewDelegate?.setTaoCanOrder("${orderName}散客购票")
				}
			}
		}
		if(!TextUtils.isEmpty(intent.getStringExtra("totalFee"))){
			totalFee = intent.getStringExtra("totalFee")
				// Initial prepay amount in hundredths, for example "35.5" becomes "3550". The
				// fee-info response overwrites it with the computed price.
				request.totalFee = Math.round((totalFee!!.toDouble()) * 100).toString()
		}
		// The balance extra is also written into the stored user info, so other screens reading
		// accountBalance see it.
		if(!TextUtils.isEmpty(intent.getStringExtra("balance"))){
			balance = intent.getStringExtra("balance")
			var user = UserInfoManageUtil.getPhoneUserInfo()
			user.accountBalance = balance!!.toDouble()
			UserInfoManageUtil.saveUserInfo(user)
		}
		if(!TextUtils.isEmpty(intent.getStringExtra("orderId"))){
			orderId = intent.getStringExtra("orderId")
		}

		singleBookingType = intent.getIntExtra("singleBookingType",0)
		viewDelegate?.setDiscountName("使用会员余额支付可享受优惠")
		// The countdown starts once here, using time as set from timeTask above.
		startTimeTask()
		if(totalFee != null)
			viewDelegate?.setOrderMoney(totalFee!!)
		// Abandon dialog wired to message 2, so confirming it leaves for the order list.
		centerOkAndCanCeDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this,true,"订单支付","确定放弃支付吗?",handler,2)
		// Builds the card dialog and mVipListAdapter before bindEvenListener uses the adapter.
		setVipListSelect()
	}

	/**
	 * Makes a tapped card the active one. Only cards with memberShipState 0 are taken; taps on
	 * cards in other states do nothing.
	 */
	override fun onItemClick(adapter:BaseQuickAdapter<*,*>?, view:View?, position:Int) {
		val item = adapter?.getItem(position) as MineMemberCardListBean
		// For bookingType "2", a personal card (memberType 1) is refused unless singleBookingType
		// is 1.
		if(bookingType == "2"){
			if(singleBookingType != 1){
				if(item.memberType == 1 ){
					MobclickAgent.onEvent(this, "138_membership1_onclick")
					LKToastUtil.showToastShort("个人卡只能给自己买票")
					return
				}
			}
		}
		when(item.memberShipState){
			0 ->{
				vipId =item.id
				vipPayType = item.memberType
				vipStateType = item.memberShipState
				balance = item.accountBalance.toString()
				// totalFee here is the last computed payable amount (getData stores onFinalPrice
				// into it), not the original extra. With total 50 and a card balance of 30, the
				// card is flagged short, the method is forced to balance and any coupon is
				// cleared.
				if(totalFee!!.toDouble() > item.accountBalance!!){
					viewDelegate?.setVipBanlace(item.accountBalance, vipPayType,false)
					typeMoneyOrder = 3
					viewDelegate?.setWeiXinMoneyOrder(false)
					viewDelegate?.setZFBMoneyOrder(false)
					viewDelegate?.setBanlanceMoneyOrder(true)
					couponId = null
					couponPrice = null
					viewDelegate?.setCouponText("")
				}else{
					viewDelegate?.setVipBanlace(item.accountBalance, vipPayType,true)
				}
				// Refetches fee info so getData reprices for the newly chosen card type.
				MineHttpServer.getVenueFeeInfo(orderId)
				vipListDialog?.dismiss()
				if(item.memberType != 1){
					MobclickAgent.onEvent(this, "139_membership2_onclick")
				}else{
					MobclickAgent.onEvent(this, "138_membership1_onclick")
				}
			}
		}
	}

	/**
	 * Wires every payment-page control through the delegate, keyed by view id.
	 */
	override fun bindEvenListener() {
		mVipListAdapter?.setOnItemClickListener(this@MinePaymentOrderOtherActivity)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// The card picker opens only after setVipListSelect built the dialog and at least one
			// card has loaded.
			if(vipListDialog != null){
				if(cardList?.size != 0){
					MobclickAgent.onEvent(this, "135_replace_membership_onclick")
					vipListDialog?.show()
				}
			}
		},R.id.replace_membership)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// Coupons are refused for productType 2. For bookingType "2" the picker is told
			// memberType 1. Its result is read in onActivityResult only when both request and
			// result codes are 210.
			if(productType != 2){
				MobclickAgent.onEvent(this, "137_couponPay_onclick")
				val intent = Intent()
				intent.setClass(this@MinePaymentOrderOtherActivity, MinePayCouponActivity::class.java)
				if(bookingType == "2"){
					intent.putExtra("memberType",1)
				}
				intent.putExtra("orderId",orderId)
				startActivityForResult(intent,210)
			}else{
				LKToastUtil.showToastShort("该订单不支持优惠券支付")
			}
		},R.id.rel_coupon)
		// Choosing WeChat drops any coupon and refetches fee info, because getData prices WeChat
		// and Alipay differently from card balance.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			MobclickAgent.onEvent(this, "133_weiXinPay_onclick")
			typeMoneyOrder = 1
			viewDelegate?.setWeiXinMoneyOrder(true)
			viewDelegate?.setZFBMoneyOrder(false)
			viewDelegate?.setBanlanceMoneyOrder(false)
			couponId = null
			couponPrice = null
			viewDelegate?.setCouponText("")
			MineHttpServer.getVenueFeeInfo(orderId)
		},R.id.rel_weixin_order)
		// Same as the WeChat row, but it sets method 2 for Alipay.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			MobclickAgent.onEvent(this, "134_zfbPay_onclick")
			typeMoneyOrder = 2
			viewDelegate?.setWeiXinMoneyOrder(false)
			viewDelegate?.setZFBMoneyOrder(true)
			viewDelegate?.setBanlanceMoneyOrder(false)
			couponId = null
			couponPrice = null
			viewDelegate?.setCouponText("")
			MineHttpServer.getVenueFeeInfo(orderId)
		},R.id.rel_zfb_order)
		// Picking balance repeats the card checks done at submit. vipStateType 1, 2 and 3 each
		// show their own message, and any other non-zero state blocks without a message.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			MobclickAgent.onEvent(this, "136_balancePay_onclick")
			if(vipPayType == 1 && bookingType == "2"){
				if(singleBookingType != 1){
					LKToastUtil.showToastShort("个人卡只能给自己买票")
					return@OnClickListener
				}
			}
			if(vipPayType == 1 && vipStateType != 0 ){
				when(vipStateType){
					1 ->{
						LKToastUtil.showToastShort("个人卡已过期")
					}
					2 ->{
						LKToastUtil.showToastShort("个人卡已禁用")
					}
					3 ->{
						LKToastUtil.showToastShort("个人卡已暂停")
					}
				}
				return@OnClickListener
			}
			else if(vipPayType == 2 && vipStateType != 0){
				when(vipStateType){
					1 ->{
						LKToastUtil.showToastShort("公司卡已过期")
					}
					2 ->{
						LKToastUtil.showToastShort("公司卡已禁用")
					}
					3 ->{
						LKToastUtil.showToastShort("公司卡已暂停")
					}
				}
				return@OnClickListener
			}
			typeMoneyOrder = 3
			viewDelegate?.setWeiXinMoneyOrder(false)
			viewDelegate?.setZFBMoneyOrder(false)
			viewDelegate?.setBanlanceMoneyOrder(true)
			couponId = null
			couponPrice = null
			viewDelegate?.setCouponText("")
			// vipPayType starts as 0 and is copied from card memberType, so it is null only when
			// the card bean's memberType is null.
			if(vipPayType != null){
				MineHttpServer.getVenueFeeInfo(orderId)
			}
		},R.id.rel_balance_order)
		// Opens the membership centre with the user's stored memberType. On return, onResume
		// reloads cards because vipId is still null.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val intent = Intent()
			intent.setClass(this@MinePaymentOrderOtherActivity,VipCenterActivity::class.java)
			intent.putExtra("memberType",UserInfoManageUtil.getPhoneUserInfo().memberType)
			startActivity(intent)
			MobclickAgent.onEvent(this@MinePaymentOrderOtherActivity, "59_openVip_onclick")
		},R.id.rel_no_vip_balance_order)
		// Submit: starts the payment flow for the current typeMoneyOrder.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			MobclickAgent.onEvent(this@MinePaymentOrderOtherActivity, "58_PayMentOrderPostSubmit_onclick")
			if(typeMoneyOrder != null){
				when(typeMoneyOrder){
					//微信支付
					1 ->{
						// broadcastOther marks the receiver as registered, so onDestroy knows to
						// unregister it.
						broadcastOther = mBroadcastReceiver
						val filter = IntentFilter()
						filter.addAction("WIXIN_PAY_SUCCESS")
						filter.addAction("WIXIN_PAY_CANCE")
						// From Android 13 the receiver is registered as not exported, so only
						// broadcasts sent from inside this app reach it.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
						} else {
							registerReceiver(mBroadcastReceiver, filter)
						}
						// request.totalFee already holds the amount last computed in getData, or
						// the initData value if fee info never arrived.
						request.outTradeno = outTradeNo
						MineHttpServer.getWeiXinPrepayId(request)
					}
					//支付宝支付
					2 ->{
						// The Alipay order string is requested by orderId; getData hands it to
						// PayTask on a worker thread.
						MineHttpServer.getZFBPrepayId(orderId)
					}
					//会员卡支付
					3 ->{
						// Checked again here because balance can be the default method after the
						// card list loads, without the balance row ever being tapped.
						if(vipPayType == 1 && bookingType == "2"){
							if(singleBookingType != 1){
								LKToastUtil.showToastShort("个人卡只能给自己买票")
								return@OnClickListener
							}
						}
						if(vipPayType == 1 && vipStateType != 0 ){
							when(vipStateType){
								1 ->{
									LKToastUtil.showToastShort("个人卡已过期")
								}
								2 ->{
									LKToastUtil.showToastShort("个人卡已禁用")
								}
								3 ->{
									LKToastUtil.showToastShort("个人卡已暂停")
								}
							}
							return@OnClickListener
						}
						else if(vipPayType == 2 && vipStateType != 0 ){
							when(vipStateType){
								1 ->{
									LKToastUtil.showToastShort("公司卡已过期")
								}
								2 ->{
									LKToastUtil.showToastShort("公司卡已禁用")
								}
								3 ->{
									LKToastUtil.showToastShort("公司卡已暂停")
								}
							}
							return@OnClickListener
						}else if(totalFee!!.toDouble() > balance!!.toDouble()){
							LKToastUtil.showToastShort("余额不足")
						}else{
							// Balance payment goes through face verification. It needs hasFaceData
							// and hasFacePay both equal to 1; otherwise the matching dialog
							// (message 5 or 6) is shown.
							if(UserInfoManageUtil.getPhoneUserInfo()!=null){
								if(UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData==1){
									if(UserInfoManageUtil.getPhoneUserInfo().client.hasFacePay==1){
										UserInfoManageUtil.getPhoneUserInfo().asmemberShip
										// The liveness screen is resolved by class name through
										// the router. Request code 103 is treated as a completed
										// payment only when the result code is also 103.
										val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this@MinePaymentOrderOtherActivity,"cc.vv.scoring.activity.FaceAppLivenessActivity")
										intent.putExtra("responseType",3)
										intent.putExtra("orderId",orderId)
										intent.putExtra("totalFee",totalFee)
										if(vipPayType != null)
										// Only the card id travels with the request; the amount is
										// the already computed totalFee.
										intent.putExtra("cardId",vipId)
										startActivityForResult(intent,103)
									}else{
										faceCheckDialog?.show()
									}
								}else{
									hasFaceDialog?.show()
								}
							}
						}
					}
					//优惠券
					4 ->{
						// The coupon path uses the same face checks but sends couponId instead of
						// cardId.
						if(UserInfoManageUtil.getPhoneUserInfo()!=null) {
							if(UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData==1){
								if(UserInfoManageUtil.getPhoneUserInfo().client.hasFacePay==1){
									val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this@MinePaymentOrderOtherActivity,"cc.vv.scoring.activity.FaceAppLivenessActivity")
									intent.putExtra("responseType", 3)
									intent.putExtra("orderId", orderId)
									intent.putExtra("couponId", couponId)
									intent.putExtra("totalFee",totalFee)
									startActivityForResult(intent,103)
								}else{
									faceCheckDialog?.show()
								}
							}else{
								hasFaceDialog?.show()
							}
						}

					}
				}
			}else{
				LKToastUtil.showToastShort("请选择支付方式")
			}
		},R.id.tv_post_dingdan)
	}

	/**
	 * Routes each network response by its type: WeChat prepay, Alipay order, card list or fee
	 * info.
	 */
	override fun getData(obj: BaseResponseObj<*>?) {
		super.getData(obj)
		if(obj is MineWeiXinPrepayIdResponseObj){
			// WeChat Pay is started only when all five signing fields are non-empty; otherwise a
			// transaction-failed toast is shown.
			if(obj?.data != null && !TextUtils.isEmpty(obj?.data?.prepay_id) && !TextUtils.isEmpty(obj?.data?.nonceStr) && !TextUtils.isEmpty(obj?.data?.sign) && !TextUtils.isEmpty(obj?.data?.mchId) && !TextUtils.isEmpty(obj?.data?.timeStamp)){
				WeiXinShareServer.getInstance(this,WeiXinConstants.WECHAT_APP_ID).getWeiXinOrderMoney(obj?.data?.mchId!!,obj?.data?.prepay_id!!,obj?.data?.nonceStr!!,obj?.data?.sign!!,obj?.data?.timeStamp!!)
			}else{
				LKToastUtil.showToastShort("交易失败")
			}
		}else if(obj is MineZFBPrepayIdResponseObj){
			if(obj.data != null){
				// payV2 blocks while the Alipay UI runs, so it is called off the main thread. The
				// result is posted to handler as message 3 instead of touching views from the
				// worker.
				Thread{
					val alipay = PayTask(this)
					val result = alipay.payV2(obj?.data, true)
					val msg = Message()
					msg.what = 3
					msg.obj = result
					handler.sendMessage(msg)
				}.start()
			}
		}else if(obj is MineMemberCardListResponseObj){
			// Replaces the list contents rather than appending, so a repeated onResume load does
			// not duplicate cards.
			if(obj?.data != null){
				cardList?.clear()
				cardList?.addAll(obj.data!!)
				mVipListAdapter?.setNewData(cardList)
			}
			// When cards exist, the first card becomes the active one and balance becomes the
			// method. Its membership state is not checked here; submit and the balance row check
			// it.
			if(cardList!!.isNotEmpty()){
				var repalceCard = findViewById<ImageView>(R.id.replace_membership)
				repalceCard.visibility = View.VISIBLE
				var voucherNoVip = findViewById<RelativeLayout>(R.id.rel_no_vip_balance_order)
				voucherNoVip.visibility = View.GONE
				var voucherVip = findViewById<RelativeLayout>(R.id.rel_balance_order)
				voucherVip.visibility = View.VISIBLE
				vipPayType = cardList!![0].memberType
				vipId = cardList!![0].id
				vipStateType = cardList!![0].memberShipState
				balance = cardList!![0].accountBalance.toString()
				if(totalFee!!.toDouble() > cardList!![0].accountBalance!!){
					viewDelegate?.setVipBanlace(cardList!![0].accountBalance,cardList!![0].memberType,false)
				}else{
					viewDelegate?.setVipBanlace(cardList!![0].accountBalance,cardList!![0].memberType,true)
				}
				viewDelegate?.setWeiXinMoneyOrder(false)
				viewDelegate?.setZFBMoneyOrder(false)
				typeMoneyOrder = 3
				viewDelegate?.setBanlanceMoneyOrder(true)
			}else{
				var repalceCard = findViewById<ImageView>(R.id.replace_membership)
				repalceCard.visibility = View.GONE
				var voucherNoVip = findViewById<RelativeLayout>(R.id.rel_no_vip_balance_order)
				voucherNoVip.visibility = View.VISIBLE
				var voucherVip = findViewById<RelativeLayout>(R.id.rel_balance_order)
				voucherVip.visibility = View.GONE
				viewDelegate?.setWeiXinMoneyOrder(true)
				viewDelegate?.setZFBMoneyOrder(false)
				typeMoneyOrder = 1
				viewDelegate?.setBanlanceMoneyOrder(false)
			}
			// Fee info is fetched after every card list so the price matches the method that was
			// just defaulted.
			MineHttpServer.getVenueFeeInfo(orderId)
		}else if(obj is MineGetVenueFeeInfoResponseObj){
			if(obj?.data != null){
				// Totals are rebuilt from zero. totalFee is reset to the original extra because
				// the end of this branch overwrote it with the previous computed price.
				onFinalPrice = 0.0
				if(intent.getStringExtra("totalFee") != null)
				totalFee = intent.getStringExtra("totalFee")
				//支付方式	4 优惠券
				for (data in obj?.data as List<MineGetVenueFeeInfoBean?>) {
					if(typeMoneyOrder == 3){
						if(data?.productType == 1){
							if(bookingType == "1"){
								// Balance payment on a bookingType "1" booking uses noCompany
								// prices for card type 1 and company prices for type 2, half-court
								// when courtType is 0. For example, a full price of 100 with
								// productNum 2 adds 200.
								if(vipPayType == 1){
//									 1 全场
										if(data?.courtType != 0){
											onFinalPrice += DoubleUtil.mul(data?.noCompanyFullAudiencePrice!!,data?.productNum!!.toDouble())
										}else{
//									     0,半场
											onFinalPrice  += DoubleUtil.mul(data?.noCompanyHalftimePrice!!,data?.productNum!!.toDouble())
										}
								}else if(vipPayType ==2){
//									 1 全场
									if(data?.courtType != 0){
										onFinalPrice += DoubleUtil.mul(data?.companyFullAudiencePrice!!,data?.productNum!!.toDouble())
									}else{
//									     0,半场
										onFinalPrice  += DoubleUtil.mul(data?.companyHalftimePrice!!,data?.productNum!!.toDouble())
									}
								}
							}else{
								// On other booking types, a personal card pays memberPrice only
								// when singleBookingType is 1, and a company card always pays
								// memberPrice.
								if(vipPayType == 1){
//									singleBookingType 为 1 时取 memberPrice，否则取 ordinaryPrice
									if(singleBookingType != 1){
										onFinalPrice += DoubleUtil.mul(data?.ordinaryPrice!!,data?.productNum!!.toDouble())
									}else{
										onFinalPrice  += DoubleUtil.mul(data?.memberPrice!!,data?.productNum!!.toDouble())
									}
								}else if(vipPayType ==2){
									onFinalPrice += DoubleUtil.mul(data?.memberPrice!!,data?.productNum!!.toDouble())
								}
							}
						}else if(data?.productType == 2){
							onFinalPrice += data?.totalPrice!!
						}
					}else if(typeMoneyOrder == 4){
						// Coupon pricing depends on couponType and the member type returned by the
						// picker. Combinations not matched here add nothing, so onFinalPrice can
						// stay 0.
						when(couponType){
							1 -> {
								if(bookingType == "2"){
									if(memberType != 1){
										onFinalPrice += DoubleUtil.mul(data?.memberPrice!!,data?.productNum!!.toDouble())
									}else{
										onFinalPrice += DoubleUtil.mul(data?.ordinaryPrice!!,data?.productNum!!.toDouble())
									}
								}else{
									if(memberType == 2){
										if(data?.courtType != 0){
											onFinalPrice += DoubleUtil.mul(data?.companyFullAudiencePrice!!,data?.productNum!!.toDouble())
										}else{
//									     0,半场
											onFinalPrice  += DoubleUtil.mul(data?.companyHalftimePrice!!,data?.productNum!!.toDouble())
										}
									}
								}
							}
							2 ->{
								if(bookingType == "2"){
									onFinalPrice += DoubleUtil.mul(data?.ordinaryPrice!!,data?.productNum!!.toDouble())
								}
							}
							3 ->{
								if(singleBookingType == 1 && bookingType == "2"){
									onFinalPrice += DoubleUtil.mul(data?.ordinaryPrice!!,data?.productNum!!.toDouble())
								}
							}
						}
					}else if(typeMoneyOrder == 1 || typeMoneyOrder == 2){
						// WeChat and Alipay use noCompany court prices for bookingType "1" and
						// ordinaryPrice otherwise.
						if(data?.productType == 1){
							if(bookingType == "1"){
								//									 1 全场
								if(data?.courtType != 0){
									onFinalPrice += DoubleUtil.mul(data?.noCompanyFullAudiencePrice!!,data?.productNum!!.toDouble())
								}else{
//									     0,半场
									onFinalPrice  += DoubleUtil.mul(data?.noCompanyHalftimePrice!!,data?.productNum!!.toDouble())
								}
							}else{
								onFinalPrice += DoubleUtil.mul(data?.ordinaryPrice!!,data?.productNum!!.toDouble())
							}
						}else if(data?.productType == 2){
							onFinalPrice += data?.totalPrice!!
						}
					}
				}
				// The prepay amount is sent in hundredths of the displayed amount, so 12.5 becomes
				// "1250". The amount is rounded to the nearest hundredth.
				request.totalFee = Math.round(onFinalPrice * 100).toString()
				// The discount is the original order total minus the computed price, for example
				// 120 - 96 = 24.
				var discount = DoubleUtil.sub(totalFee!!.toDouble(),onFinalPrice)
				when(typeMoneyOrder){
					3 ->{
						// A computed price above the original total would give a negative
						// discount, so 0 is shown instead.
						if(discount < 0)
							viewDelegate?.setDiscountName("已优惠0元")
						else
							viewDelegate?.setDiscountName("已优惠${discount}元")
					}
					4 ->{
						if(couponType == 1){
							viewDelegate?.setDiscountName("")
						}else{
							// For couponType other than 1, the whole original total is shown as
							// deducted, and the payable amount below is shown as 0.0.
							viewDelegate?.setDiscountName("优惠券抵扣${totalFee!!.toDouble()}")

						}
					}
					else ->{
						viewDelegate?.setDiscountName("使用会员余额支付可享受优惠")
					}
				}
					// From here on totalFee holds the computed price; onItemClick and the submit
					// balance check compare against it.
					totalFee = onFinalPrice.toString()
				// Refreshes the balance flag for every card of the active card type. If several
				// cards share that type, the last one in the list sets the display.
				if(vipPayType == 1){
					for (i in cardList!!.indices) {
						var card = cardList!![i]
						if(card.memberType == 1){
							if(totalFee!!.toDouble() > cardList!![i].accountBalance!!){
								viewDelegate?.setVipBanlace(cardList!![i].accountBalance,1,false)
							}else{
								viewDelegate?.setVipBanlace(cardList!![i].accountBalance,1,true)
							}
						}
					}
				}else if(vipPayType == 2){
					for (i in cardList!!.indices) {
						var card = cardList!![i]
						if(card.memberType == 2){
							if(totalFee!!.toDouble() > cardList!![i].accountBalance!!){
								viewDelegate?.setVipBanlace(cardList!![i].accountBalance,2,false)
							}else{
								viewDelegate?.setVipBanlace(cardList!![i].accountBalance,2,true)
							}
						}
					}
				}
				// Coupon types other than 1 show a payable of 0.0; every other case shows the
				// computed price.
				if(typeMoneyOrder == 4) {
					if(couponType == 1){
						viewDelegate?.setOrderMoney(onFinalPrice.toString())
					}else{
						viewDelegate?.setOrderMoney("0.0")
					}
				}else{
					viewDelegate?.setOrderMoney(onFinalPrice.toString())
				}
			}
		}
	}

	/**
	 * Handles the face-payment result (103) and the coupon picker result (210); each counts only
	 * when request and result codes match.
	 */
	override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if(requestCode == 103 && resultCode == 103){
			val intent = Intent()
			intent.putExtra("outTradeNo",outTradeNo)
			intent.setClass(this, MinePurchaseOtherSucceseActivity::class.java)
			startActivity(intent)
			finish()
		}
		if(requestCode == 210 && resultCode == 210){
			if(data != null){
				if(data.getStringExtra("couponId") != null){
					couponId = data.getStringExtra("couponId")
				}
				if(data.getStringExtra("couponPrice") != null){
					couponPrice = data.getStringExtra("couponPrice")
					viewDelegate?.setCouponText("${couponPrice}元优惠券")
				}
				if(data.getStringExtra("couponName") != null){
					// A couponName replaces the price text set just above, so the name wins when
					// both extras are present.
					couponPrice = data.getStringExtra("couponName")
					viewDelegate?.setCouponText("${couponPrice}")
				}
				couponType = data.getIntExtra("couponType",0)
				var memberType = data.getIntExtra("memberType",0)
				this.memberType = memberType
			}
			// The fee response is handled later in getData, which reads typeMoneyOrder then, so it
			// must be 4 by that time for coupon pricing to apply.
			MineHttpServer.getVenueFeeInfo(orderId)
			typeMoneyOrder = 4
			viewDelegate?.setWeiXinMoneyOrder(false)
			viewDelegate?.setZFBMoneyOrder(false)
			viewDelegate?.setBanlanceMoneyOrder(false)
		}
	}

	/**
	 * Abandon-payment confirmation dialog built in initData; its confirm is handled as message 2.
	 */
	private var centerOkAndCanCeDialog : Dialog? = null
	/**
	 * Shown when the user has no face data; its confirm is handled as message 5.
	 */
	private var hasFaceDialog : Dialog? = null
	/**
	 * Shown when face payment is turned off; its confirm is handled as message 6.
	 */
	private var faceCheckDialog : Dialog? = null

	override fun getDelegateClass(): Class<MinePaymentOrderOtherDelegate> {
		return MinePaymentOrderOtherDelegate::class.java
	}

	override fun getDataBinder(): BaseDataBinder<*, *> {
		return MineBinder()
	}

	override fun onResume() {
		super.onResume()
		MobclickAgent.onResume(this)
		// vipId is set once a card is loaded or picked, typeMoneyOrder 4 once a coupon is picked.
		// After that, resuming (for example, back from VipCenterActivity or the coupon picker)
		// keeps the current choice instead of reloading cards.
		if(vipId == null && typeMoneyOrder != 4){
			MineHttpServer.getMemberCardList(UserInfoManageUtil.getUserId())
		}
	}

	override fun onPause() {
		super.onPause()
		MobclickAgent.onPause(this)
	}

	/**
	 * Unregisters the receiver only if a WeChat submit registered it.
	 */
	override fun onDestroy() {
		orderTime?.cancel()
		if (broadcastOther != null)
			this.unregisterReceiver(mBroadcastReceiver)
		super.onDestroy()
	}

	/**
	 * super is not called, so Back never closes the page directly; leaving goes through confirming
	 * the abandon dialog (message 2).
	 */
	override fun onBackPressed() {
		centerOkAndCanCeDialog?.show()
	}

	private fun startTimeTask() {
		// The timer draws the time left each second and drives expiry after time milliseconds.
		orderTime = MinePaymentOrderOtherStartTimeTask(this, time, 1000L)
		orderTime?.start()
	}

	/**
	 * Shows the server's statusMessage for any failed request, after the base handling.
	 */
	override fun getBadCode(obj:BaseResponseObj<*>?) {
		super.getBadCode(obj)
		LKToastUtil.showToastShort(obj?.statusMessage)
	}

	/**
	 * Receives the WeChat Pay outcome broadcasts registered at submit. Success opens the purchase
	 * page with outTradeNo and finishes; cancel only shows a toast.
	 */
	private val mBroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			if (intent != null) {
				if (intent.action == "WIXIN_PAY_SUCCESS") {
					val intentWX = Intent()
					intentWX.putExtra("outTradeNo",outTradeNo)
					intentWX?.setClass(this@MinePaymentOrderOtherActivity, MinePurchaseOtherSucceseActivity::class.java)
					startActivity(intentWX)
					finish()
				}else if(intent.action == "WIXIN_PAY_CANCE"){
					LKToastUtil.showToastShort("交易取消")
				}
			}
		}
	}

	/**
	 * Null until the first WeChat submit registers mBroadcastReceiver.
	 */
	private var broadcastOther: BroadcastReceiver? = null
	/**
	 * Builds the card picker. Its cancel row sends message 1, which closes all dialogs, and rows
	 * go to mVipListAdapter, whose item listener is attached in bindEvenListener.
	 */
	private fun setVipListSelect() {
		mVipListAdapter = VipListAdapter(R.layout.adapter_vip_list_item)
		vipListLaytout = LayoutInflater.from(this).inflate(R.layout.recycelerview_viplist_dialog, null)
		val mRecycelr = vipListLaytout?.findViewById<RecyclerView>(R.id.recycler_dialog_vip)!!
		val cancelLayout = vipListLaytout?.findViewById<LinearLayout>(R.id.cancel_layout)!!
		cancelLayout.setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View?) {
				handler?.sendEmptyMessage(1)
			}
		})
		mRecycelr.layoutManager = LinearLayoutManager(this)
		mRecycelr.adapter = mVipListAdapter
		vipListDialog = LKDialogUtil.getBottomDialog1(this@MinePaymentOrderOtherActivity, vipListLaytout, R.style.Theme_dialog)
	}
}
