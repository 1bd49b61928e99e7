/*
 * Runs a whole-venue booking form. The user picks a city, venue, arrival time, booking duration,
 * courts and headcount, then submits an order. The click handlers in bindEvenListener check
 * earlier choices and either request lists through ServicesHttpServer or open bottom dialogs.
 * Responses arrive in getData, which fills the lists and shows the dialogs. Taps inside the
 * dialogs reach onItemClick, and dialog buttons post handler messages to onHandleMsg. The shared
 * state is request (the court query), baochangOrSankerequest (the order), the court lists, the
 * prices and the billing cycle. Changing the city, venue, time or duration clears the selected
 * courts and the price text, so the price is always recomputed from a fresh court pick.
 */
package cc.vv.scoring.services.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.adapter.openvipadapter.ChangGuanAdapter
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.openvipbean.VenueChangGuanDataObj
import cc.vv.baselibrary.location.LocationUtils
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.DoubleUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.lkbasecomponent.util.LKDateTimeUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.ServiceRegionActivity
import cc.vv.scoring.services.adapter.BaoChangTimeAdapter
import cc.vv.scoring.services.adapter.ChangdiAdapter
import cc.vv.scoring.services.adapter.PeopleNumberAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceBaoChangFragmentDelegate
import cc.vv.scoring.services.module.bean.ServiceBaoChangOrSanKeDataObj
import cc.vv.scoring.services.module.bean.ServicebookingDetailList
import cc.vv.scoring.services.module.bean.VenueChangDiData
import cc.vv.scoring.services.module.req.ServiceBaoChangOrSanKeRequestObj
import cc.vv.scoring.services.module.req.VenueChangDiRequestObj
import cc.vv.scoring.services.module.res.ServiceDefaultBookingVoResponseObj
import cc.vv.scoring.services.module.res.VenueChangDiResponseObj
import cc.vv.scoring.services.module.res.VenueChangGuanResponseObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.server.ServicesHttpServer

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * 包场购票
 */
class ServiceBaoChangFragment : BaseFragmentMVP<ServiceBaoChangFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener
{
	// Headcount cap for full courts (courtType not 0); getScheduledNumberList turns it into the
	// headcount options. It is set from the venue pick or the default-booking response.
	var companyFullViewCount: Int? = null
	var nocompanyNoFullViewCount: Int? = null

	// Venue id; copied into request.venueId for court queries and into the order at submit.
	private var changguanId: String? = null
	// City id sent with the venue query. It starts from BaseNewApplication.LOCATION_CITY_ID when
	// that is nonzero, and the region screen result replaces it.
	var areaId: Int = 0
	var areaName: String? = null
	var cityId: String? = null
	// Venue booking window as strings. It starts as "" and is only overwritten with non-null
	// values, because timeList, compareTime and the date picker dereference it with !!.
	private var startString: String? = ""
	private var endString: String? = ""
	// Ends up holding the id of the last court in changDiSelectlist when the court dialog is
	// confirmed.
	private var changDiId: String? = null
	var mChangdiAdapter: ChangdiAdapter? = null
	var mChangGuanAdapter: ChangGuanAdapter? = null
	var mBaochangAdapter: BaoChangTimeAdapter? = null

	var companyNoFullViewCount: Int? = null
	// Billing cycle code. getZongJiaOrHeJi maps 0..7 to units of 30..240 minutes.
	private var baochangTime: Int? = 0
	// Chosen duration in minutes. It feeds the price, the detail endTime and bookingTime.
	private var baochangSelecterTime: Int? = null//选择包场时长
	// 较少使用变量尽量不设置为全局变量

	private var productNum: Int? = null//哪个时间段

	// Unit price for a full court; noCompanyHalftimePrice below is the unit price for a half court
	// (courtType 0).
	private var noCompanyFullAudiencePrice: Double? = null
	var nocompanyFullViewCount: Int? = null
	private var noCompanyHalftimePrice: Double? = null

	// payDanJia is the unit price of the last tapped court type. payZongJia is the total for one
	// court; the order total multiplies it by the number of courts.
	private var payDanJia: Double? = null
	private var payZongJia: Double? = null
	// Court picker built in setChangDiSelect. It cannot be cancelled, and its confirm button posts
	// message 4.
	var bottomDialog1: Dialog? = null//场地选择
	private var telPhoneDialog: Dialog? = null//拨打电话dialog
	var peopleNumberDialog: Dialog? = null//人数选择
	var bottomDialogbaochang: Dialog? = null//包场选择
	var bottomDialogchangguan: Dialog? = null//场馆

	var peopleNumberAdapter: PeopleNumberAdapter? = null//预计人数
	var changGuanlist: ArrayList<VenueChangGuanDataObj>? = null
	var changDilist: ArrayList<VenueChangDiData>? = null
	var peopleNumberlist: ArrayList<String>? = null
	// Court-list query, holding venueId, startTime (millis), scheduledTime (minutes) and type 1.
	private var request: VenueChangDiRequestObj = VenueChangDiRequestObj()
	// Order body; most fields are filled only in the submit handler.
	private var baochangOrSankerequest: ServiceBaoChangOrSanKeRequestObj = ServiceBaoChangOrSanKeRequestObj()
	// Rebuilt on each submit, one entry per selected court.
	private var bookingDetailList = ArrayList<ServicebookingDetailList>()

	// Courts the user has ticked. onItemClick, message 4, the court-list response and the price
	// total all read it; it is cleared whenever the venue, time, duration or city changes.
	var changDiSelectlist: ArrayList<VenueChangDiData>? = ArrayList()
	// Number of bookable days passed to the date picker; 0 blocks picking a date.
	private var mobileBookDay: Int? = 1


	// All four adapters share this listener, so the adapter's type decides the branch.
	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
	{
		if (adapter is ChangdiAdapter)
		{
			var item = adapter.getItem(position)
			// Selecting a free court. If its asMobileMuti is null or non-zero, other unselected
			// courts stay free only when they match its courtType and asMobileMuti; all others are
			// greyed via isTextSelect. For example, a half court with asMobileMuti 1 leaves other
			// such half courts free but greys full courts and half courts with asMobileMuti 0. If
			// asMobileMuti is 0, every other court is greyed and deselected.
			if (item?.isSelected == false && item?.isTextSelect == false)
			{
				//选中
				item.isSelected = true
				if (!changDiSelectlist!!.contains(item))
				{
					changDiSelectlist?.add(item)
				}

				if (item?.asMobileMuti == null||item?.asMobileMuti != 0) {
					for (i in 0 until changDilist!!.size) {
						if (item?.id == changDilist!![i].id) {
							changDilist?.set(i, item)
						} else {
							if (changDilist!![i].isSelected == false) {
								if (item?.courtType == changDilist!![i].courtType) {
									changDilist!![i].isTextSelect = false
									if (item?.asMobileMuti != changDilist!![i].asMobileMuti) {
										changDilist!![i].isTextSelect = true
									}
								} else {
									changDilist!![i].isTextSelect = true
								}

							}
						}
					}
				}else{
					for (i in 0 until changDilist!!.size) {
						if (item?.id == changDilist!![i].id) {
							changDilist?.set(i, item)
						} else {
							changDilist!![i].isTextSelect = true
							changDilist!![i].isSelected = false
						}
					}
				}

			} else if (item?.isSelected == true)
			{
				// Deselecting. While other courts remain selected, only the tapped court is freed
				// and the others keep their grey state; once none remain selected, every court is
				// freed.
				item.isSelected = false
				if (changDiSelectlist!!.contains(item))
				{
					changDiSelectlist?.remove(item)
				}

				if (!changDiSelectlist!!.isEmpty()) {
					for (i in 0 until changDilist!!.size) {
						if (item?.id == changDilist!![i].id) {
							changDilist!![i].isTextSelect = false
							changDilist!![i].isSelected = false
						}
					}
				}else{
					for (i in 0 until changDilist!!.size) {
						changDilist!![i].isTextSelect = false
						changDilist!![i].isSelected = false
					}
				}
			} else {
				// A tap on a greyed court changes nothing, not even the price or headcount.
				return
			}


			// After any select or deselect, the list is redrawn, the headcount options are rebuilt
			// from the tapped court type's cap, the price is recomputed and the headcount is reset
			// to 5.
			mChangdiAdapter?.notifyDataSetChanged()
			peopleNumberlist?.clear()

			// The price is chosen from the tapped court's courtType, with 0 meaning half court.
			// getZongJiaOrHeJi reads changDiSelectlist's size, so it must run after the add or
			// remove above.
			if (item?.courtType==0){
				//半场
				if (noCompanyHalftimePrice != null) {
					payDanJia = noCompanyHalftimePrice
					getZongJiaOrHeJi(noCompanyHalftimePrice!!)
				}
				if (companyNoFullViewCount!=null){
					peopleNumberlist?.addAll(viewDelegate?.getScheduledNumberList(companyNoFullViewCount!!)!!)
				}
			}else{
				if (noCompanyFullAudiencePrice != null) {
					payDanJia = noCompanyFullAudiencePrice
					getZongJiaOrHeJi(noCompanyFullAudiencePrice!!)
				}
				if (companyFullViewCount!=null){

					peopleNumberlist?.addAll(viewDelegate?.getScheduledNumberList(companyFullViewCount!!)!!)
				}
			}
			peopleNumberAdapter?.setNewData(peopleNumberlist)
			// Every court tap resets the headcount to 5, the same default initData sets.
			baochangOrSankerequest.bookingMemberCount = 5
			viewDelegate?.setScheduledNumber()?.text = "5"
			MobclickAgent.onEvent(activity, "53_BaoChangSelectChangDi_onclick")
		} else if (adapter is ChangGuanAdapter)
		{
			//选择场馆
			adapter.getItem(position)!!.let {
				viewDelegate?.setChangGuanText()?.text = it.venueName!!
				viewDelegate?.venuePhone?.text = it.venuePhone
				if (it.mobileBookDay != null){
					mobileBookDay = it.mobileBookDay
				}
				if (it.bookStartTime != null){
					startString = it.bookStartTime
				}
				if (it.bookEndTime != null){
					endString = it.bookEndTime
				}
				if (it.cityId != null){
					cityId = it.cityId
				}
				if (it?.venueId!=null){
					changguanId = it.venueId
					request.venueId   = changguanId
				}
				if ( it!!.billingCycle!=null){
					baochangTime = it.billingCycle
				}
				if (it.noCompanyFullAudiencePrice!=null){
					noCompanyFullAudiencePrice = it?.noCompanyFullAudiencePrice
				}
				if (it.noCompanyHalftimePrice!=null){
					noCompanyHalftimePrice = it.noCompanyHalftimePrice
				}
				if (it.nocompanyFullViewCount!=null){
					nocompanyFullViewCount = it.nocompanyFullViewCount
				}
				if (it.nocompanyNoFullViewCount!=null){
					nocompanyNoFullViewCount = it.nocompanyNoFullViewCount
				}
				if (it.companyFullViewCount!=null){
					companyFullViewCount = it.companyFullViewCount
				}
				if (it.companyNoFullViewCount!=null){
					companyNoFullViewCount = it.companyNoFullViewCount
				}
				viewDelegate?.setSelecterBaoChangTime()?.text = ""
				viewDelegate?.setDanJiaText("")
				viewDelegate?.setHejiText("")
				viewDelegate?.setChangDiText()?.text = ""
				changDiSelectlist?.clear()
				viewDelegate?.setSelecterTime()?.text = ""
				bottomDialogchangguan?.dismiss()
			}
		}else if (adapter is BaoChangTimeAdapter)
		{
			//选择包场时间
			val item = adapter.getItem(position)
			// Only items flagged isSelected can be chosen; any other item shows a toast naming
			// endString as the closing time.
			if (item?.isSelected == true)
			{
				// 1-based position in the duration list, sent as productNum in each booking
				// detail.
				productNum = position+1
				viewDelegate?.setSelecterBaoChangTime()?.text = "" + item.timePeriod + "分钟"
				request.scheduledTime = item.timePeriod
				baochangSelecterTime = item.timePeriod
				viewDelegate?.setDanJiaText("")
				viewDelegate?.setHejiText("")
				viewDelegate?.setChangDiText()?.text = ""
				changDiSelectlist?.clear()
				bottomDialogbaochang?.dismiss()
			}else{
				LKToastUtil.showToastShort("场馆将在"+endString+"休息，请重新选择到场时间或包场时长")
			}
		}else if (adapter is PeopleNumberAdapter)
		{
			// Items are the strings built by getScheduledNumberList; toInt stores the number in
			// the order.
			val item = adapter.getItem(position)
			baochangOrSankerequest.bookingMemberCount = item?.toInt()
			viewDelegate?.setScheduledNumber()?.text = item
			peopleNumberDialog?.dismiss()
		}
	}

	// Message codes used here: 1 closes whichever of the venue, duration, headcount or phone
	// dialogs is showing; 2 carries the picked date string (code 2 is passed to
	// chooseBaoChangData); 3 comes from the phone dialog; 4 comes from the court dialog's confirm
	// button.
	override fun onHandleMsg(msg: Message?) {
		super.onHandleMsg(msg)
		when (msg?.what) {
			1 -> {
				if (bottomDialogchangguan != null && bottomDialogchangguan!!.isShowing()) {
					bottomDialogchangguan?.dismiss()
				}
				if (bottomDialogbaochang != null && bottomDialogbaochang!!.isShowing()) {
					bottomDialogbaochang?.dismiss()
				}

				if (peopleNumberDialog != null && peopleNumberDialog!!.isShowing()) {
					peopleNumberDialog?.dismiss()
				}
				if (telPhoneDialog != null && telPhoneDialog!!.isShowing()) {
					telPhoneDialog?.dismiss()
				}
			}
			2 -> {
				if (msg.obj != null) {
					LKTimeUtil.getInstance().getLongTime(msg.obj.toString(), "yyyy-MM-dd HH:mm")
					// Parses the "yyyy-MM-dd HH:mm" text to millis; timeList, compareTime and each
					// detail's start and end times use request.startTime.
					request.startTime = LKTimeUtil.getInstance().getLongTime(msg.obj.toString(), "yyyy-MM-dd HH:mm")
					viewDelegate?.setSelecterTime()?.text = msg.obj.toString()
				}
			}
			3 -> {
				telPhoneDialog?.dismiss()
				// ACTION_DIAL opens the dialer with the venue number filled in, without placing
				// the call.
				val uri = Uri.parse("tel:" + viewDelegate?.venuePhone?.text.toString())
				val intent = Intent(Intent.ACTION_DIAL, uri)
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				startActivity(intent)
			}
			4 -> {
				//确定  选择场地
				if (bottomDialog1 != null && bottomDialog1!!.isShowing()) {
					bottomDialog1?.dismiss()
				}
				// Builds a label such as "A(半场)、B(全场)" for courts A (half) and B (full).
				var sb = StringBuffer()
				if (!changDiSelectlist!!.isEmpty()) {
					for (i in 0 until changDiSelectlist!!.size) {
						if (changDiSelectlist!![i].courtType==0) {
							sb.append(changDiSelectlist!![i].courtName + "(半场)、")
						}else{
							sb.append(changDiSelectlist!![i].courtName + "(全场)、")
						}
						changDiId = changDiSelectlist!![i].id
					}
					// Drops the single trailing "、".
					var changDiText = sb.substring(0, sb.length - 1)
					viewDelegate?.setChangDiText()?.text = changDiText
				} else {
					// An empty selection clears the court text, and that empty text blocks the
					// headcount dialog and submit.
					changDiSelectlist?.clear()
					viewDelegate?.setChangDiText()?.text = ""
				}
			}
		}
	}

	// Fills the city from cached location, creates the adapters, lists and dialogs, and sets
	// defaults. setChangDiSelect creates mChangdiAdapter, so bindEvenListener can only attach to
	// it after this runs, because it uses safe calls.
	@SuppressLint("MissingPermission")
	override fun initData() {
		if (!TextUtils.isEmpty(BaseNewApplication.LOCATION_CITY)) {
			viewDelegate?.locationText?.text = BaseNewApplication.LOCATION_CITY
		}
		if (BaseNewApplication.LOCATION_CITY_ID !=0){
			areaId = BaseNewApplication.LOCATION_CITY_ID
		}
		mChangGuanAdapter = ChangGuanAdapter(R.layout.recyclerview_changguan_dialog_item)
		mBaochangAdapter = BaoChangTimeAdapter(R.layout.recyclerview_changguan_dialog_item)
		peopleNumberAdapter = PeopleNumberAdapter(R.layout.recyclerview_scheduled_type_dialog_item)
		changDilist = ArrayList()
		changGuanlist = ArrayList()
		peopleNumberlist = ArrayList()
		setChangDiSelect()
		bottomDialogchangguan = LKDialogUtil.getBottomRecyclerviewDialog1(activity, cc.vv.baselibrary.R.style.Theme_dialog, handler, "选择场馆", mChangGuanAdapter)
		bottomDialogbaochang = LKDialogUtil.getBottomRecyclerviewDialog1(activity, cc.vv.baselibrary.R.style.Theme_dialog, handler, "选择包场时长", mBaochangAdapter)
		peopleNumberDialog = LKDialogUtil.getBottomRecyclerviewDialog1(activity, cc.vv.baselibrary.R.style.Theme_dialog, handler, "选择人数", peopleNumberAdapter)
		request.type = 1
		// The location listener only stops the client on its first callback; no location value is
		// read here.
		if (LocationUtils.getInstance().getLocation(activity) != null) {
			var loca = LocationUtils.getInstance().getLocation(activity) as AMapLocationClient
			loca.setLocationListener(AMapLocationListener {
				loca.stopLocation()
			})
		}
		// Starts from the delegate's current-time string, so a duration list can be built before
		// the user picks a date.
		request.startTime = LKDateTimeUtil.getTimeMill(viewDelegate?.setCurrentTime())
		viewDelegate?.setSelecterTime()?.text = viewDelegate?.setCurrentTime()
		baochangOrSankerequest.bookingMemberCount = 5
	}

	// Each click handler checks the prerequisites in the order city, venue, time, duration and
	// court, and shows a toast for the first one missing.
	override fun bindEvenListener() {
		mChangdiAdapter?.onItemClickListener = this
		mChangGuanAdapter?.onItemClickListener = this
		mBaochangAdapter?.onItemClickListener = this
		peopleNumberAdapter?.onItemClickListener = this
		viewDelegate?.setOnClickListener(View.OnClickListener {
			//选择预计人数
			var name = viewDelegate?.setChangDiText()?.text
			if (!TextUtils.isEmpty(name)) {
				MobclickAgent.onEvent(activity, "132_baoChangNumber_onclick")
				peopleNumberDialog?.show()
			}else{
				LKToastUtil.showToastShort("请选择场地")
			}

		}, R.id.rel_number)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			MobclickAgent.onEvent(activity, "52_BaoChangLocation_onclick")
			var reginIntent = Intent()
			reginIntent.setClass(activity, ServiceRegionActivity::class.java)
			// onActivityResult acts only when both the request and result codes are 99.
			startActivityForResult(reginIntent, 99)
		}, R.id.rel_location)

		viewDelegate?.setOnClickListener(View.OnClickListener {
			//选择日期
			if (TextUtils.isEmpty(viewDelegate?.locationText?.text)) {
				LKToastUtil.showToastShort("请选择位置")
			} else {
				if (TextUtils.isEmpty(viewDelegate?.setChangGuanText()?.text)) {
					LKToastUtil.showToastShort("请选择场馆")
				} else {
					// mobileBookDay 0 means no bookable days, so the picker is not opened.
					if (mobileBookDay!=0) {
						GameOperationActivityServer.chooseBaoChangData(activity, handler, 2, 3,mobileBookDay!!,startString!!,endString!!)
					} else {
						LKToastUtil.showToastShort("没有可预订时间")
					}
				}
			}

		}, R.id.select_time)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			//选择场地加筛选
			if (TextUtils.isEmpty(viewDelegate?.locationText?.text)) {
				LKToastUtil.showToastShort("请选择位置")
			} else {
				if (TextUtils.isEmpty(viewDelegate?.setChangGuanText()?.text)) {
					LKToastUtil.showToastShort("请选择场馆")
				} else {
					if (TextUtils.isEmpty(viewDelegate?.setSelecterTime()?.text)) {
						LKToastUtil.showToastShort("请选择时间")
					} else {
						if (TextUtils.isEmpty(viewDelegate?.setSelecterBaoChangTime()?.text)) {
							LKToastUtil.showToastShort("请选择包场时长")
						} else {
							// The result arrives in getData as VenueChangDiResponseObj, which
							// opens the court dialog.
							ServicesHttpServer.getVenueChangDiList(request)
						}
					}
				}
			}

		}, R.id.select_changdi)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			//选择场馆加筛选
			if (TextUtils.isEmpty(viewDelegate?.locationText?.text)) {
				LKToastUtil.showToastShort("请选择位置")
			} else {
				// The venue query uses the trimmed city text and areaId; the result arrives in
				// getData as VenueChangGuanResponseObj.
				areaName = viewDelegate?.locationText?.text?.trim().toString()
				var areaid = areaId.toString()
				var reginShiname = areaName!!
				ServicesHttpServer.getVenueChangGuanList(areaid, reginShiname)
			}

		}, R.id.select_changguan)


		viewDelegate?.setOnClickListener(View.OnClickListener {
			//选择包场时长
			if (TextUtils.isEmpty(viewDelegate?.setChangGuanText()?.text)) {
				LKToastUtil.showToastShort("请选择场馆")
			} else {

				if(TextUtils.isEmpty(viewDelegate?.setSelecterTime()?.text))
				{
					LKToastUtil.showToastShort("请选择时间")
				}else {
					//筛选出数值
					if (baochangTime!=null){
						// timeList builds the durations from the billing cycle, the start millis
						// and the closing time; an empty result shows a toast instead of the
						// dialog.
						if (!GameOperationActivityServer.timeList(baochangTime!!, request.startTime!!,endString!!).isEmpty()){
							mBaochangAdapter?.setNewData(GameOperationActivityServer.timeList(baochangTime!!, request.startTime!!,endString!!))
							if (bottomDialogbaochang != null) {
								bottomDialogbaochang?.show()
							}
						}else{
							LKToastUtil.showToastShort("该场馆暂无包场时长信息")
						}

					}else{
						LKToastUtil.showToastShort("请选择场馆")
					}
				}
			}
		}, R.id.select_baochang_time)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			//下单
			val f = SimpleDateFormat("yyyy-MM-dd HH:mm")
			//下单接口
			if (TextUtils.isEmpty(viewDelegate?.locationText?.text)) {
				LKToastUtil.showToastShort("请选择位置")
			} else {
				if (TextUtils.isEmpty(viewDelegate?.setChangGuanText()?.text)) {
					LKToastUtil.showToastShort("请选择场馆")
				} else {
					if (TextUtils.isEmpty(viewDelegate?.setSelecterTime()?.text)) {
						LKToastUtil.showToastShort("请选择时间")
					} else {
						if (TextUtils.isEmpty(viewDelegate?.setSelecterBaoChangTime()?.text)) {
							LKToastUtil.showToastShort("请选择包场时长")
						}else {
							if (TextUtils.isEmpty(viewDelegate?.setChangDiText()?.text)) {
								LKToastUtil.showToastShort("请选择场地")
							}else{
								UserInfoManageUtil.getPhoneUserInfo().asmemberShip
								// Fixed codes are sent as shown: bookingType 1, bookingState 2,
								// registerSource 0.
								baochangOrSankerequest.asmemberShip = UserInfoManageUtil.getPhoneUserInfo().asmemberShip
								baochangOrSankerequest.bookingPhone = UserInfoManageUtil.getPhoneUserInfo().client.account
								baochangOrSankerequest.bookingType = 1
								baochangOrSankerequest.bookingSingleFee =payDanJia
								baochangOrSankerequest.bookingState = 2
								baochangOrSankerequest.registerSource = 0
								// Cleared first so that a repeated submit does not append a second
								// set of details.
								bookingDetailList.clear()
								//包场的时候，是根据场地数来组合bookingDetailList的
								for (i in 0 until changDiSelectlist!!.size){
									//productType    productId   productNum singleFee startTime  endTime
									var bookingDetailEntity = ServicebookingDetailList()
									bookingDetailEntity.bookingType = 1
									bookingDetailEntity.productId = changDiSelectlist!![i].id
									bookingDetailEntity.productType = 1
									bookingDetailEntity.productNum = productNum
									bookingDetailEntity.singleFee =payDanJia
									bookingDetailEntity.totalFee =payZongJia
									bookingDetailEntity.startTime = request.startTime
									// Start plus minutes times 60000; for example, 90 minutes adds
									// 5,400,000 ms.
									bookingDetailEntity.endTime = request.startTime!!+ baochangSelecterTime!!*60*1000
									bookingDetailList.add(bookingDetailEntity)
								}
								baochangOrSankerequest.bookingDetailList = bookingDetailList
								// Integer division maps 30 minutes to 0, 60 to 1 and 90 to 2.
								baochangOrSankerequest.bookingTime = (baochangSelecterTime!!/30-1)
								// Per-court total times the number of courts, rounded to two
								// decimals; for example, 150.0 × 2 gives 300.0. payZongJia is set
								// only by getZongJiaOrHeJi after a court tap.
								baochangOrSankerequest.bookingTotalFee = DoubleUtil.round(payZongJia!!*changDiSelectlist!!.size.toDouble(),2)
								baochangOrSankerequest.bookingUserId = UserInfoManageUtil.getUserId()
								baochangOrSankerequest.bookingUserName = UserInfoManageUtil.getPhoneUserInfo().client.name
								baochangOrSankerequest.cityId = cityId

								//选择人数
								baochangOrSankerequest.hasSubmitOrder = 1
								// A headcount typed in the edit field overrides the dialog choice.
								if (!TextUtils.isEmpty(viewDelegate?.getPersionEditText()?.trim().toString())) {
									baochangOrSankerequest.bookingMemberCount = viewDelegate?.getPersionEditText()?.toInt()
								}
								var date: Date? = null
								// Arrival time is parsed again from the time text with the same
								// pattern.
								date = f.parse(viewDelegate?.setSelecterTime()?.text.toString())
								var time: Long = date!!.time
								baochangOrSankerequest.tovenueTime = time
								baochangOrSankerequest.venueId = changguanId
								// The created order returns to getData as
								// ServiceBaoChangOrSanKeDataObj.
								ServicesHttpServer.bookingChangGuan(baochangOrSankerequest)
								MobclickAgent.onEvent(activity, "54_BaoChangPostSubmit_onclick")
							}
						}
					}
				}
			}
		}, R.id.tv_post_dingdan)

		viewDelegate?.setOnClickListener(View.OnClickListener {
			if (! TextUtils.isEmpty(viewDelegate?.venuePhone?.text))
			{
				// The phone dialog is rebuilt on each click and posts message 3 to dial.
				telPhoneDialog = LKDialogUtil.getIOSCardViewDialog(activity, true, "场馆电话", viewDelegate?.venuePhone?.text.toString(), handler, 3)
				telPhoneDialog?.show()
			}
			MobclickAgent.onEvent(activity, "157_venuePhone_onclick")
		}, R.id.text_phone)


	}

	// Branches on the response type; each branch fills state and opens the next dialog or screen.
	override fun getData(obj: BaseResponseObj<*>?) {
		super.getData(obj)
		// A created order opens the payment screen through the router. Its extras come from the
		// booking, the first detail entry and the first card's balance, and then the host activity
		// is finished.
		if (obj is ServiceBaoChangOrSanKeDataObj) {
			if (obj.data!= null && obj.data.booking!= null)
			{
				var i = RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.MinePaymentOrderOtherActivity")
				if (obj.data.booking?.outTradeNo!=null){
					i?.putExtra("outTradeNo", obj.data.booking?.outTradeNo)
				}
				i?.putExtra("bookingType", "1")
				if (obj.data.booking?.bookingDetailList!=null){
					if (obj.data.booking?.bookingDetailList!![0].startTime!=null){
						i?.putExtra("startTime", obj.data.booking?.bookingDetailList!![0].startTime!!.toString())
					}
					if (obj.data.booking?.bookingDetailList!![0].endTime!=null){
						i?.putExtra("endTime", obj.data.booking?.bookingDetailList!![0].endTime!!.toString())
					}
				}
				if (obj.data.booking?.tovenueTime!=null){
					i?.putExtra("reginetTime", obj.data.booking?.tovenueTime!!.toString())
				}
				if (obj.data.booking?.venueName!=null){
					i?.putExtra("orderName", obj.data.booking?.venueName!!)
				}
				if (obj.data.booking?.bookingTotalFee != null) {
					i?.putExtra("totalFee", obj.data.booking?.bookingTotalFee!!.toString())
				}
				if (obj.data.cardList!=null){
					if (!obj.data.cardList!!.isEmpty()) {
						i?.putExtra("balance", obj.data.cardList!![0]?.accountBalance!!.toString())
					}
				}
				if (obj.data.booking?.asmemberShip!=null){
					i?.putExtra("asmemberShip", obj.data.booking?.asmemberShip!!.toString())
				}
				if (obj.data.booking?.orderId!=null){
					i?.putExtra("orderId", obj.data.booking?.orderId!!)
				}
				activity.startActivity(i!!)
				activity.finish()
			}
		} else if (obj is VenueChangGuanResponseObj) {
			// Replaces the venue list and shows its dialog; a null or empty list only shows a
			// toast.
			if (obj.data!=null){
				if (!obj.data.isEmpty()){
					if (changGuanlist != null) {
						changGuanlist?.clear()
						changGuanlist?.addAll(obj.data)
						mChangGuanAdapter?.setNewData(changGuanlist)
						if (bottomDialogchangguan != null) {
							bottomDialogchangguan?.show()
						}
					}
				}else{
					LKToastUtil.showToastShort("该城市暂无场馆")
				}
			}else{
				LKToastUtil.showToastShort("该城市暂无场馆")
			}

		} else if (obj is VenueChangDiResponseObj) {
			//接收场地的数据
			if (obj.data != null) {
				if (!obj.data.isEmpty()){

					// Keeps only courts whose idle is 0. The prior selection is then reapplied:
					// each selected object replaces the fresh one with the same id, so its flags
					// survive, and conflicting courts are greyed.
					changDilist?.clear()
					for (i in 0 until obj.data.size){
						if (obj.data[i].idle==0){
							changDilist?.add(obj.data[i])
						}
					}
					if (!changDilist!!.isEmpty()) {
						//如果有选择的场地,如果有选择的全半场，选择的时候就只能半场和半场 全场和全场
						if (!changDiSelectlist!!.isEmpty()) {
							// Multi-select mode (the first selected court's asMobileMuti is not 0,
							// null included). A court is greyed if it differs from any selected
							// court in courtType or asMobileMuti.
							if (changDiSelectlist!![0].asMobileMuti != 0) {
								for (i in 0 until changDilist!!.size) {
									for (index in 0 until changDiSelectlist!!.size) {
										if (changDilist!![i].id == changDiSelectlist!![index].id) {
											changDilist?.set(i, changDiSelectlist!![index])
										} else {
											if (changDilist!![i].courtType != changDiSelectlist!![index].courtType) {
												changDilist!![i].isTextSelect = true
											} else {
												if (changDilist!![i].asMobileMuti != changDiSelectlist!![index].asMobileMuti) {
													changDilist!![i].isTextSelect = true
												}
											}
										}
									}
								}
							} else {
								// Single-select mode. Everything except the one selected court is
								// greyed.
								for (i in 0 until changDilist!!.size) {
									if (changDilist!![i].id == changDiSelectlist!![0].id) {
										changDilist?.set(i, changDiSelectlist!![0])
									} else {
										changDilist!![i].isTextSelect = true
									}
								}
							}
						}
						mChangdiAdapter?.setNewData(changDilist)
						if (bottomDialog1 != null) {
							bottomDialog1?.show()
						}
					}else{
						LKToastUtil.showToastShort("该场馆暂无可用场地")
					}
				}else{
					LKToastUtil.showToastShort("该场馆暂无场地")
				}
			}else{
				LKToastUtil.showToastShort("该场馆暂无场地")
			}

		} else if (obj is ServiceDefaultBookingVoResponseObj){
			// Pre-fills the form from the default booking: city, venue, phone, booking window,
			// prices and caps. It relies on request.startTime already set in initData.
			if (obj.data!=null){
					if (obj.data.mobileBookDay!=null){
						mobileBookDay = obj.data.mobileBookDay
						// A mobileBookDay of 0 means nothing can be booked, and the time field
						// is then left empty instead of showing a date.
						if (mobileBookDay!=null && mobileBookDay==0){
							viewDelegate?.setSelecterTime()?.setText("")
						}
					}
					if (obj.data?.bookStartTime!=null){
						startString = obj.data?.bookStartTime
					}
					if (obj.data?.bookEndTime!=null){
						endString = obj.data?.bookEndTime
					}
					if (obj.data.cityId!=null){
						cityId = obj.data.cityId
					}
					if (obj.data.cityName!=null){
						areaName = obj.data.cityName
						viewDelegate?.locationText?.text = areaName
					}
					if (obj.data.venueId!=null) {
						changguanId = obj.data.venueId
						request.venueId = changguanId
					}
					if (obj.data.venueName!=null){
						viewDelegate?.setChangGuanText()?.text = obj.data.venueName
					}
					if (obj.data.venuePhone!=null){
						viewDelegate?.venuePhone?.text = obj.data.venuePhone
					}
					if (obj.data!!.billingCycle!=null){
						baochangTime = obj.data!!.billingCycle
						//获取到包场时间后
						if (!GameOperationActivityServer.timeList(baochangTime!!, request.startTime!!,endString!!).isEmpty()) {
							//定成最小的包场时间
							var periodTimeBean = GameOperationActivityServer.timeList(baochangTime!!, request.startTime!!,endString!!)[0]
							// When the shortest duration fits before closing, it is preselected as
							// productNum 1; otherwise the duration stays empty. Either way, the
							// courts and price are cleared.
							if (compareTime(request.startTime!!, endString!!,periodTimeBean!!.timePeriod!!)){
								productNum = 1
								viewDelegate?.setSelecterBaoChangTime()?.text = "" + periodTimeBean.timePeriod + "分钟"
								request.scheduledTime = periodTimeBean.timePeriod
								baochangSelecterTime = periodTimeBean.timePeriod
								viewDelegate?.setDanJiaText("")
								viewDelegate?.setHejiText("")
								viewDelegate?.setChangDiText()?.text = ""
								changDiSelectlist?.clear()
							}else{
								viewDelegate?.setSelecterBaoChangTime()?.text = ""
								viewDelegate?.setDanJiaText("")
								viewDelegate?.setHejiText("")
								viewDelegate?.setChangDiText()?.text = ""
								changDiSelectlist?.clear()
							}
						}
					}
					// Prices are stored but not shown until a court is tapped.
					if (obj.data!!.noCompanyFullAudiencePrice != null) {
						noCompanyFullAudiencePrice = obj.data!!.noCompanyFullAudiencePrice
					}
					if (obj.data!!.noCompanyHalftimePrice != null) {
						noCompanyHalftimePrice = obj.data!!.noCompanyHalftimePrice
					}

					if (obj.data!!.nocompanyFullViewCount!=null){
						nocompanyFullViewCount = obj.data!!.nocompanyFullViewCount
					}
					if (obj.data!!.nocompanyNoFullViewCount!=null){
						nocompanyNoFullViewCount = obj.data!!.nocompanyNoFullViewCount
					}
					if (obj.data!!.companyFullViewCount!=null){
						companyFullViewCount = obj.data!!.companyFullViewCount
					}
					if (obj.data!!.companyNoFullViewCount!=null){
						companyNoFullViewCount = obj.data!!.companyNoFullViewCount
					}

			}

		}
	}

	override fun getDelegateClass(): Class<ServiceBaoChangFragmentDelegate> {
		return ServiceBaoChangFragmentDelegate::class.java
	}

	override fun getDataBinder(): BaseDataBinder<*, *>? {
		return ServicesBinder()
	}

	// A new city clears the venue and everything after it, including the time. areaId is parsed
	// from the returned id string.
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == 99 && resultCode == 99) {
			if (data!= null)
			{
				if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))) {
					areaName = data.getStringExtra("reginShiName")
				}
				if (!TextUtils.isEmpty(data.getStringExtra("reginShiId"))) {
					var stringId = data.getStringExtra("reginShiId")
					areaId = stringId.toInt()
				}
				if (areaName!= null)
				{
					viewDelegate?.locationText?.text = areaName.toString()
					viewDelegate?.setChangGuanText()?.text = ""
					viewDelegate?.setSelecterBaoChangTime()?.text = ""
					viewDelegate?.setDanJiaText("")
					viewDelegate?.setHejiText("")
					viewDelegate?.setChangDiText()?.text = ""
					changDiSelectlist?.clear()
					viewDelegate?.setSelecterTime()?.text = ""
				}
			}

		}
	}

	/**
	 * 获取总价或者是合计
	 */
	private fun getZongJiaOrHeJi(danjia: Double) {
		// Per-court total is the minutes divided by the cycle length (integer division), times the
		// unit price. For example, cycle 1 (60 min) with 150 minutes at 100.0 gives 150/60 = 2, so
		// 200.0. A code outside 0..7 leaves payZongJia unchanged.
		when(baochangTime){
			0->{
				//30分钟的
				if(baochangSelecterTime!=null){
				payZongJia = (baochangSelecterTime!!/30).toDouble()*danjia
				viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/30分钟")
				}
			}
			1->{
				//60分钟的
				if(baochangSelecterTime!=null){
				payZongJia = (baochangSelecterTime!!/60).toDouble()*danjia
				viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/60分钟")
				}
			}
			2->{
				//90分钟的
				if(baochangSelecterTime!=null){
					payZongJia = (baochangSelecterTime!!/90).toDouble()*danjia
					viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/90分钟")
				}
			}
			3->{
				//120分钟的
				if(baochangSelecterTime!=null){
					payZongJia = (baochangSelecterTime!!/120).toDouble()*danjia
					viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/120分钟")
				}
			}
			4->{
				//150分钟的
				if(baochangSelecterTime!=null){
					payZongJia = (baochangSelecterTime!!/150).toDouble()*danjia
					viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/150分钟")
				}
			}
			5->{
				//180分钟的
				if(baochangSelecterTime!=null){
					payZongJia = (baochangSelecterTime!!/180).toDouble()*danjia
					// Only cycle code 5 also sets productNum, to 6, replacing the list position.
					productNum = 6
					viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/180分钟")
				}
			}
			6->{
				//210分钟的
				if(baochangSelecterTime!=null){
					payZongJia = (baochangSelecterTime!!/210).toDouble()*danjia
					viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/210分钟")
				}
			}
			7->{
				//240分钟的
				if(baochangSelecterTime!=null){
					payZongJia = (baochangSelecterTime!!/240).toDouble()*danjia
					viewDelegate?.setDanJiaText("¥"+danjia.toString()+"/240分钟")
				}
			}
		}
		// The sum shown is the per-court total times the court count; for example, 200.0 × 3 shows
		// ¥600.0.
		viewDelegate?.setHejiText("¥"+ DoubleUtil.round(payZongJia!!*changDiSelectlist!!.size.toDouble(),2))
	}

	override fun getBadCode(obj: BaseResponseObj<*>?) {
		super.getBadCode(obj)
		if (obj!=null){
			// Server-side failures show the response's statusMessage.
			LKToastUtil.showToastShort(obj.statusMessage)
		}
	}

	override fun onHttpFailure(url: String?, exceptionStr: String?) {
		super.onHttpFailure(url, exceptionStr)
		if(exceptionStr!=null){
			// Network failures show the exception text when there is one.
			LKToastUtil.showToastShort(exceptionStr)
		}
	}

	override fun onResume() {
		super.onResume()
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("入场购票-包场购票")
	}

	override fun onPause() {
		super.onPause()
		MobclickAgent.onPageEnd("入场购票-包场购票");
	}

	// Builds the court dialog around mChangdiAdapter. Confirm posts message 4, and back or an
	// outside tap does not close the dialog.
	private fun setChangDiSelect() {
		mChangdiAdapter = ChangdiAdapter(R.layout.recyclerview_changdi_dialog_item)
		var vv = LayoutInflater.from(activity).inflate(R.layout.recycelerview_place_dialog, null)
		var tv_cancle =vv.findViewById<TextView>(R.id.tv_canCle)
		var recycler = vv.findViewById<RecyclerView>(R.id.recycler_dialog_changdi)
		var tv_confirm = vv.findViewById<TextView>(R.id.tv_confirm)
		var l = LinearLayoutManager(activity)
		recycler.layoutManager = l
		recycler.adapter= mChangdiAdapter
		tv_confirm.setOnClickListener(View.OnClickListener {
			handler.sendEmptyMessage(4)
		})
		bottomDialog1 = LKDialogUtil.getBottomDialog1(activity, vv, R.style.Theme_dialog)
		bottomDialog1?.setCanceledOnTouchOutside(false)
		bottomDialog1?.setCancelable(false)
	}

	private fun compareTime(selectTime:Long, endTime: String, currtentTime: Int):Boolean {
		// Returns true when the duration in minutes is at most the interval
		// BaseTimeUtil.getTimeInterval reports between the start's hour:minute and endTime. For
		// example, 90 against an interval of 120 fits, while 150 does not; an equal value counts
		// as fitting.
		if (currtentTime> BaseTimeUtil.getTimeInterval(LKDateTimeUtil.getTimeHourMin(LKDateTimeUtil.formatDateTimeHour(selectTime)),LKDateTimeUtil.getTimeHourMin(endTime))){
			return false
		}else{
			return true
		}
	}
}
