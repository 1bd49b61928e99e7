/*
 * Runs the single-visitor ticket booking screen: it collects a city, venue, ticket type, head
 * count and arrival time, then submits one booking request. All choices build up in the single
 * `baochangOrSankerequest` object, while `ordinaryPrice` holds the current venue's unit price used
 * for every total shown or sent. `initData` builds three bottom-sheet pickers and asks for a
 * location fix. That fix fetches a default booking, which `getData` uses to prefill city, venue
 * and price. Clicks open the pickers or request a venue list. `onItemClick` and `onHandleMsg`
 * (messages 1, 2 and 3) apply the picks. Submitting sends the request, and the order reply opens a
 * payment screen and finishes the activity.
 */
package cc.vv.scoring.services.fragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.adapter.openvipadapter.ChangGuanAdapter
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.openvipbean.VenueChangGuanDataObj
import cc.vv.baselibrary.location.LocationUtils
import cc.vv.baselibrary.util.DoubleUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.ServiceRegionActivity
import cc.vv.scoring.services.adapter.PeopleNumberAdapter
import cc.vv.scoring.services.adapter.ScheduledTypeAdapter
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceSanKeFragmentDelegate
import cc.vv.scoring.services.module.bean.ServiceBaoChangOrSanKeDataObj
import cc.vv.scoring.services.module.bean.ServiceDefaultBookingVoBean
import cc.vv.scoring.services.module.bean.ServicebookingDetailList
import cc.vv.scoring.services.module.bean.SingleBookingTypeBean
import cc.vv.scoring.services.module.req.ServiceBaoChangOrSanKeRequestObj
import cc.vv.scoring.services.module.res.ServiceDefaultBookingVoResponseObj
import cc.vv.scoring.services.module.res.VenueChangGuanResponseObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.server.ServicesHttpServer

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent

import java.text.SimpleDateFormat

/**
 * 散客购票
 */
class ServiceSanKeFragment : BaseFragmentMVP<ServiceSanKeFragmentDelegate>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * One request instance is kept for the fragment's lifetime and filled in step by step:
     * defaults in initData, type, count and fees in onItemClick, time in onHandleMsg, and
     * everything else on submit.
     */
    private var baochangOrSankerequest = ServiceBaoChangOrSanKeRequestObj()
    /**
     * Adapters and dialogs are created in initData, so they are null until it has run; the
     * null-safe calls elsewhere rely on that.
     */
    var mChangGuanAdapter: ChangGuanAdapter? = null
    var scheduledTypeAdapter: ScheduledTypeAdapter? = null
    var peopleNumberAdapter: PeopleNumberAdapter? = null
    var bottomDialogchangguan: Dialog? = null
    var scheduledTypeDialog: Dialog? = null
    var peopleNumberDialog: Dialog? = null
    /**
     * Cleared and refilled with each non-empty venue list reply before it is handed to the venue
     * adapter.
     */
    var changGuanlist: ArrayList<VenueChangGuanDataObj>? = null
    //区域ID
    var areaId: Int = 0
    //区域名称
    var areaName: String? = null
    //排单类型列表
    var scheduledTypelist: ArrayList<SingleBookingTypeBean>? = null
    //人数列表
    var peopleNumberlist: ArrayList<String>? = null

    /**
     * Unit price of the selected venue; null means unknown, and then no total is shown and submit
     * leaves the fee fields as they are. With price 30.0 and count 3, the total sent and shown is
     * DoubleUtil.mul(30.0, 3).
     */
    private var ordinaryPrice: Double? = null
    /**
     * Rebuilt on each tap of the phone text, and closed by messages 1 and 3 in onHandleMsg.
     */
    private var telPhoneDialog: Dialog? = null
    /**
     * Set from a picked venue or from the default booking reply, and sent as venueId on submit.
     */
    private var changguanId: String? = null
    //城市ID
    private var cityId: String? = null
    //场地ID
    private var changDiId: String? = null
    private var bookingDetailList = ArrayList<ServicebookingDetailList>()

    /**
     * Prefills the location label and areaId from the app-wide location, copies the delegate's
     * type and count lists into the picker adapters, builds the pickers, and starts a one-shot
     * location request.
     */
    override fun initData() {
        if (!TextUtils.isEmpty(BaseNewApplication.LOCATION_CITY)) {
            if (null != viewDelegate) {
                val locationText = viewDelegate!!.locationText
                locationText?.text = BaseNewApplication.LOCATION_CITY
            }
        }
        val id = BaseNewApplication.LOCATION_CITY_ID
        // A city id of 0 counts as unknown, so areaId keeps its current value and the venue query
        // sends whatever areaId already holds.
        if (BaseNewApplication.LOCATION_CITY_ID != 0) {
            areaId = BaseNewApplication.LOCATION_CITY_ID
        }
        mChangGuanAdapter = ChangGuanAdapter(R.layout.recyclerview_changguan_dialog_item)
        scheduledTypeAdapter = ScheduledTypeAdapter(R.layout.recyclerview_scheduled_type_dialog_item)
        peopleNumberAdapter = PeopleNumberAdapter(R.layout.recyclerview_scheduled_type_dialog_item)
        changGuanlist = ArrayList()
        scheduledTypelist = ArrayList()
        // The `!!` requires the delegate and its list to exist before initData runs; a null
        // delegate or list throws here.
        scheduledTypelist?.addAll(viewDelegate!!.scheduledTypelist!!)
        scheduledTypeAdapter?.setNewData(scheduledTypelist)

        peopleNumberlist = ArrayList()
        peopleNumberlist?.addAll(viewDelegate!!.scheduledNumberList!!)
        peopleNumberAdapter?.setNewData(peopleNumberlist)

        // All three pickers get the fragment's handler, whose messages arrive in onHandleMsg;
        // message 1 there closes every open picker.
        bottomDialogchangguan = LKDialogUtil.getBottomRecyclerviewDialog1(activity, cc.vv.baselibrary.R.style.Theme_dialog, handler, "选择场馆", mChangGuanAdapter)
        scheduledTypeDialog = LKDialogUtil.getBottomRecyclerviewDialog1(activity, cc.vv.baselibrary.R.style.Theme_dialog, handler, "购票类型", scheduledTypeAdapter)
        peopleNumberDialog = LKDialogUtil.getBottomRecyclerviewDialog1(activity, cc.vv.baselibrary.R.style.Theme_dialog, handler, "选择人数", peopleNumberAdapter)
        // Only registers a listener when LocationUtils returns a client; otherwise no default
        // booking is fetched and the form starts empty apart from the cached city.
        if (LocationUtils.getInstance().getLocation(activity) != null) {
            val locationClient = LocationUtils.getInstance().getLocation(activity) as AMapLocationClient?
            locationClient!!.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    // Stopping first means only the first callback is used for each initData run.
                    locationClient!!.stopLocation()
                    if (location != null) {
                        if (location!!.errorCode == 0) {
                            Log.d("zgc3Location", "latitude===" + location!!.latitude)
                            Log.d("zgc3Location", "longitude===" + location!!.longitude)
                            //定位成功
                            ServicesHttpServer.getDefaultBookingVo(location!!.latitude, location!!.longitude)
                            // Writes the app-wide location so later screens and the next initData
                            // prefill from it. A city code that is not numeric leaves it unknown (0).
                            BaseNewApplication.LOCATION_CITY_ID = location!!.cityCode.toIntOrNull() ?: 0
                            BaseNewApplication.LOCATION_CITY = location!!.city
                            BaseNewApplication.LOCATION_PARNCITY = location!!.province

                        } else {
                            // A non-zero error code only shows a toast; a null location is ignored
                            // without any message.
                            LKToastUtil.showToastShort("定位失败，请检查权限")
                        }
                    }
                }
            })
        }

        // Defaults match the label below: one member and type 1, which the count picker treats as
        // buying for oneself, so the count stays 1.
        baochangOrSankerequest?.bookingMemberCount = 1
        baochangOrSankerequest?.singleBookingType = 1
        viewDelegate?.setScheduledType()?.text = "给自己购票"
        // The submit handler parses this text as yyyy-MM-dd HH:mm, so setCurrentTime must produce
        // that format.
        viewDelegate?.setSelecterTime()?.text = viewDelegate?.setCurrentTime()
    }

    /**
     * Sends item taps from all three adapters to this fragment's onItemClick, then binds each form
     * row to its action.
     */
    override fun bindEvenListener() {

        mChangGuanAdapter?.onItemClickListener = this
        scheduledTypeAdapter?.onItemClickListener = this
        peopleNumberAdapter?.onItemClickListener = this
        //排单类型
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(activity, "140_select_scheduled_type_onclick")
            scheduledTypeDialog?.show()
        }, R.id.select_scheduled_type)
        //人数
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // For type 1 the count picker stays closed and the count remains 1; a null type or any
            // other type opens it.
            if (baochangOrSankerequest?.singleBookingType != null) {
                val singleBookingType = baochangOrSankerequest?.singleBookingType
                if (singleBookingType == 1) {
                    //给自己购票
                } else {
                    peopleNumberDialog?.show()
                }
            } else {
                peopleNumberDialog?.show()
            }

            MobclickAgent.onEvent(activity, "141_select_scheduled_number_onclick")
        }, R.id.select_scheduled_Number)
        //区域
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(activity, "55_SankeLocation_onclick")
            val intent = Intent()
            intent.setClass(activity, ServiceRegionActivity::class.java!!)
            // onActivityResult only accepts the result when both request code and result code are
            // 99.
            startActivityForResult(intent, 99)
        }, R.id.rel_sanke_location)
        //场次
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // A location and then a venue must be shown before a time can be picked; onHandleMsg
            // treats a message with what == 2 as the chosen time.
            val text = viewDelegate?.locationText?.text
            if (TextUtils.isEmpty(text)) {
                LKToastUtil.showToastShort("请选择位置")
            } else {
                val setChangGuanText = viewDelegate?.setChangGuanText()?.text
                if (TextUtils.isEmpty(setChangGuanText)) {
                    LKToastUtil.showToastShort("请选择场馆")
                } else {
                    GameOperationActivityServer.chooseData(activity, handler, 2, 3)
                }
            }
        }, R.id.select_sanke_time)
        //场馆
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val text = viewDelegate?.locationText?.text
            if (TextUtils.isEmpty(text)) {
                LKToastUtil.showToastShort("请选择位置")
            } else {
                // The trimmed label text becomes areaName. The venue list reply is handled in
                // getData, which opens the venue picker only when the list is non-empty.
                areaName = viewDelegate?.locationText?.text?.trim().toString()
                ServicesHttpServer.getVenueChangGuanList(areaId.toString() + "", areaName!!)
            }
        }, R.id.select_sanke_changguan)
        //提交订单
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Checks location, venue and time in that order; the first empty field shows its toast
            // and stops the submit.
            val text = viewDelegate?.locationText?.text
            if (TextUtils.isEmpty(text)) {
                LKToastUtil.showToastShort("请选择位置")
            } else {
                val text2 = viewDelegate?.setChangGuanText()?.text
                if (TextUtils.isEmpty(text2)) {
                    LKToastUtil.showToastShort("请选择场馆")
                } else {
                    val text3 = viewDelegate?.setSelecterTime()?.text
                    if (TextUtils.isEmpty(text3)) {
                        LKToastUtil.showToastShort("请选择时间")
                    } else {
                        val asmemberShip = UserInfoManageUtil.getPhoneUserInfo().asmemberShip
                        baochangOrSankerequest?.asmemberShip = UserInfoManageUtil.getPhoneUserInfo().asmemberShip
                        baochangOrSankerequest?.bookingPhone = UserInfoManageUtil.getPhoneUserInfo().client.account
                        baochangOrSankerequest?.bookingType = 2
                        // With no known price, the fee fields keep their last values. After a
                        // venue change both were set to null in onItemClick.
                        if (ordinaryPrice != null) {
                            //单价
                            baochangOrSankerequest?.bookingSingleFee = ordinaryPrice
                            //总价
                            baochangOrSankerequest?.bookingTotalFee = DoubleUtil.mul(ordinaryPrice!!, baochangOrSankerequest?.bookingMemberCount!!)
                        }
                        baochangOrSankerequest?.bookingState = 2
                        baochangOrSankerequest?.registerSource = 0
                        baochangOrSankerequest?.bookingDetailList = bookingDetailList
                        baochangOrSankerequest?.bookingUserId = UserInfoManageUtil.getUserId()
                        baochangOrSankerequest?.bookingUserName = UserInfoManageUtil.getPhoneUserInfo().client.name
                        baochangOrSankerequest?.cityId = cityId
                        baochangOrSankerequest?.hasSubmitOrder = 1
                        baochangOrSankerequest?.courtId = changDiId

                        // Re-parsing the label overwrites any tovenueTime set by message 2. Text
                        // in any other format makes parse throw ParseException.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        val parse = simpleDateFormat.parse(viewDelegate?.setSelecterTime()?.text.toString())
                        val time = parse.time
                        baochangOrSankerequest?.tovenueTime = time
                        baochangOrSankerequest?.venueId = changguanId

                        //请求接口
                        ServicesHttpServer.singlebookingChangGuan(baochangOrSankerequest)
                        MobclickAgent.onEvent(activity, "57_SankePostSubmit_onclick")
                    }
                }
            }
        }, R.id.tv_sanke_post_dingdan)
        //场馆电话
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val text = viewDelegate?.venuePhone?.text
            if (!TextUtils.isEmpty(text)) {
                // The dialog gets the handler and the code 3; onHandleMsg answers what == 3 by
                // closing this dialog and opening the dialer.
                telPhoneDialog = LKDialogUtil.getIOSCardViewDialog(activity, true, "场馆电话", viewDelegate?.venuePhone?.text.toString(), handler, 3)
                telPhoneDialog?.show()
            }
            //拨打电话统计
            MobclickAgent.onEvent(activity, "157_venuePhone_onclick")
        }, R.id.text_phone)
    }


    /**
     * Dispatches on the adapter's runtime type, because all three adapters share this listener.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            //场馆列表数据
            is ChangGuanAdapter -> {
                val venueChangGuanDataObj = adapter.getItem(position)
                // A venue pick always updates the name and phone, but keeps the previous venue and
                // city ids when the item's ids are null.
                viewDelegate?.setChangGuanText()?.text = venueChangGuanDataObj?.venueName!!
                viewDelegate?.venuePhone?.text = venueChangGuanDataObj?.venuePhone
                if (venueChangGuanDataObj!!.venueId != null) {
                    changguanId = venueChangGuanDataObj!!.venueId
                }
                if (venueChangGuanDataObj!!.cityId != null) {
                    cityId = venueChangGuanDataObj!!.cityId
                }
                // Clears the time and both prices so none carry over from another venue; the user
                // must pick a time again before submit passes its checks.
                viewDelegate?.setSelecterTime()?.text = ""
                viewDelegate?.setDanJiaText()?.text = ""
                viewDelegate?.setHeJiText()?.text = ""
                ordinaryPrice = null
                baochangOrSankerequest?.bookingSingleFee = null
                baochangOrSankerequest?.bookingTotalFee = null
                if (venueChangGuanDataObj!!.ordinaryPrice != null) {
                    ordinaryPrice = venueChangGuanDataObj!!.ordinaryPrice
                    viewDelegate.setDanJiaText().text = "¥" + ordinaryPrice + "/1人"
                    // The total uses the current count, so a count chosen before the venue change
                    // is kept. For example, price 25.0 and count 2 shows "¥" plus
                    // DoubleUtil.mul(25.0, 2).
                    viewDelegate.setHeJiText().text = ("¥" + DoubleUtil.mul(ordinaryPrice!!.toDouble(), baochangOrSankerequest?.bookingMemberCount!!))
                }
                if (bottomDialogchangguan != null) {
                    bottomDialogchangguan?.dismiss()
                }

            }
        //排单类型
            is ScheduledTypeAdapter -> {
                //切换购票类型后人数重置为1
                val singleBookingTypeBean = adapter.getItem(position)
                // Changing the type resets the count to 1, so with a known price both the shown
                // and the stored total become DoubleUtil.mul(price, 1).
                baochangOrSankerequest?.singleBookingType = singleBookingTypeBean?.scheduledType
                viewDelegate?.setScheduledType()?.text = singleBookingTypeBean?.scheduledTypeName
                baochangOrSankerequest?.bookingMemberCount = 1
                viewDelegate?.setScheduledNumber()?.text = 1.toString()
                if (ordinaryPrice != null) {
                    baochangOrSankerequest?.bookingSingleFee = ordinaryPrice
                    viewDelegate?.setHeJiText()?.text = ("¥" + DoubleUtil.mul(ordinaryPrice!!.toDouble(), baochangOrSankerequest!!.bookingMemberCount!!))
                    baochangOrSankerequest?.bookingTotalFee = DoubleUtil.mul(ordinaryPrice!!.toDouble(), baochangOrSankerequest!!.bookingMemberCount!!)
                }

                if (scheduledTypeDialog != null) {
                    scheduledTypeDialog?.dismiss()
                }

            }
        //人数
            is PeopleNumberAdapter -> {
                val peopleNumberBean = adapter.getItem(position)
                // The count comes from the picker's string; a string that is not an integer makes
                // toInt throw NumberFormatException.
                baochangOrSankerequest?.bookingMemberCount = peopleNumberBean?.toInt()
                viewDelegate?.setScheduledNumber()?.text = peopleNumberBean
                if (ordinaryPrice != null) {
                    baochangOrSankerequest?.bookingSingleFee = ordinaryPrice
                    viewDelegate?.setHeJiText()?.text = ("¥" + DoubleUtil.mul(ordinaryPrice!!.toDouble(), baochangOrSankerequest!!.bookingMemberCount!!))
                    baochangOrSankerequest?.bookingTotalFee = DoubleUtil.mul(ordinaryPrice!!.toDouble(), baochangOrSankerequest!!.bookingMemberCount!!)
                }

                if (peopleNumberDialog != null) {
                    peopleNumberDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Handles handler messages: 1 closes any open picker or phone dialog, 2 takes the chosen time
     * string, and 3 dials the venue phone.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        if (msg?.what == 1) {
            //选择场馆
            if (bottomDialogchangguan != null) {
                if (bottomDialogchangguan!!.isShowing) {
                    bottomDialogchangguan?.dismiss()
                }
            }
            //排单类型
            if (scheduledTypeDialog != null) {
                if (scheduledTypeDialog!!.isShowing) {
                    scheduledTypeDialog?.dismiss()
                }
            }
            //人数
            if (peopleNumberDialog != null) {
                if (peopleNumberDialog!!.isShowing) {
                    peopleNumberDialog?.dismiss()
                }
            }
            //电话是否是已弹出，若弹出，则关闭弹出框
            if (telPhoneDialog != null) {
                if (telPhoneDialog!!.isShowing) {
                    telPhoneDialog?.dismiss()
                }
            }
        } else if (msg?.what == 2) {
            //选择时间弹出框
            if (msg?.obj != null) {
                // Stores the parsed time in milliseconds and shows the raw string; a null obj
                // leaves both unchanged.
                val longTime = LKTimeUtil.getInstance().getLongTime(msg?.obj.toString(), "yyyy-MM-dd HH:mm")
                baochangOrSankerequest?.tovenueTime = longTime
                viewDelegate?.setSelecterTime()?.text = msg?.obj.toString()
            }
        } else if (msg?.what == 3) {
            if (telPhoneDialog != null) {
                telPhoneDialog?.dismiss()
            }
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            val uri = Uri.parse("tel:" + viewDelegate?.venuePhone?.text.toString())
            val intent = Intent(Intent.ACTION_DIAL, uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun getDelegateClass(): Class<ServiceSanKeFragmentDelegate> {
        return ServiceSanKeFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }

    /**
     * Dispatches on the reply type: a venue list fills and opens the venue picker, a booking reply
     * opens payment, and a default booking prefills the form.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if (obj is VenueChangGuanResponseObj) {
            if (obj?.data != null) {
                // Only a non-empty list replaces the picker contents and opens it; an empty or
                // null list shows a toast instead.
                var venueChangGuanlist = obj?.data as List<VenueChangGuanDataObj>
                if (venueChangGuanlist.size > 0) {
                    if (changGuanlist != null) {
                        changGuanlist?.clear()
                        changGuanlist?.addAll(venueChangGuanlist)
                        mChangGuanAdapter?.setNewData(changGuanlist)
                        if (bottomDialogchangguan != null) {
                            bottomDialogchangguan?.show()
                        }
                    }
                } else {
                    LKToastUtil.showToastShort("该城市暂无场馆")
                }
            } else {
                LKToastUtil.showToastShort("该城市暂无场馆")
            }
        } else if (obj is ServiceBaoChangOrSanKeDataObj) {
            //订单
            val dataObj = (obj as ServiceBaoChangOrSanKeDataObj)
            // Nothing happens unless the reply holds a booking. The payment activity is found by
            // its class name through the router, and each extra is added only when its field is
            // non-null.
            if (dataObj?.data != null && dataObj?.data?.booking != null) {
                val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity, "cc.vv.scoring.mine.activity.MinePaymentOrderOtherActivity")
                if (dataObj?.data?.booking?.outTradeNo != null) {
                    intent.putExtra("outTradeNo", dataObj?.data?.booking?.outTradeNo)
                }
                intent.putExtra("bookingType", "2")
                if (dataObj?.data?.booking?.bookingDetailList != null) {
                    // Start and end times come from the first detail entry only.
                    if (dataObj?.data?.booking?.bookingDetailList!!.get(0).startTime != null) {
                        intent.putExtra("startTime", dataObj?.data?.booking?.bookingDetailList!!.get(0).startTime.toString() + "")
                    }
                    if (dataObj?.data?.booking?.bookingDetailList!!.get(0).endTime != null) {
                        intent.putExtra("endTime", dataObj?.data?.booking?.bookingDetailList!!.get(0).endTime.toString() + "")
                    }
                }
                if (dataObj?.data?.booking?.tovenueTime != null) {
                    intent.putExtra("reginetTime", dataObj?.data?.booking?.tovenueTime.toString() + "")
                }
                if (dataObj?.data?.booking?.venueName != null) {
                    intent.putExtra("orderName", dataObj?.data?.booking?.venueName)
                }
                if (dataObj?.data?.booking?.bookingTotalFee != null) {
                    intent.putExtra("totalFee", dataObj?.data?.booking?.bookingTotalFee.toString() + "")
                }
                if (dataObj?.data?.cardList != null) {
                    if (!dataObj?.data?.cardList!!.isEmpty()) {
                        // The balance comes from the first card only.
                        intent.putExtra("balance", dataObj?.data?.cardList?.get(0)?.accountBalance.toString() + "")
                    }
                }
                if (dataObj?.data?.booking?.asmemberShip != null) {
                    intent.putExtra("asmemberShip", dataObj?.data?.booking?.asmemberShip.toString() + "")
                }
                if (dataObj?.data?.booking?.orderId != null) {
                    intent.putExtra("orderId", dataObj?.data?.booking?.orderId)
                }
                if (dataObj?.data?.booking?.singleBookingType != null) {
                    intent.putExtra("singleBookingType", dataObj?.data?.booking?.singleBookingType!!)
                }

                // Finishing the hosting activity means Back from the payment screen does not
                // return to this form.
                activity.startActivity(intent)
                activity.finish()
            }
        }else if(obj is ServiceDefaultBookingVoResponseObj){
            // Each field the reply leaves null keeps its current value, so fields chosen earlier
            // survive a partial default.
            var serviceDefaultBookingVoResponseObj = obj as ServiceDefaultBookingVoResponseObj
            if (serviceDefaultBookingVoResponseObj?.data != null) {
                if (serviceDefaultBookingVoResponseObj?.data?.cityId != null) {
                    cityId = serviceDefaultBookingVoResponseObj?.data?.cityId
                }

                if (serviceDefaultBookingVoResponseObj?.data?.cityName != null) {
                    areaName = serviceDefaultBookingVoResponseObj?.data?.cityName
                    if (viewDelegate != null) {
                        val locationText = viewDelegate!!.locationText
                        locationText?.text = areaName
                    }
                }
                if (serviceDefaultBookingVoResponseObj?.data?.venueId != null) {
                    changguanId = serviceDefaultBookingVoResponseObj?.data?.venueId
                }
                if (serviceDefaultBookingVoResponseObj?.data?.venueName != null) {
                    viewDelegate?.setChangGuanText()?.text = serviceDefaultBookingVoResponseObj?.data?.venueName
                }

                if (serviceDefaultBookingVoResponseObj?.data?.venuePhone != null) {
                    viewDelegate?.venuePhone?.text = serviceDefaultBookingVoResponseObj?.data?.venuePhone
                }

                // The displayed prices are refreshed whenever a price is known, using the current
                // count, which is 1 right after initData.
                val dataObj = serviceDefaultBookingVoResponseObj?.data as ServiceDefaultBookingVoBean
                //单价
                if (dataObj?.ordinaryPrice != null) {
                    ordinaryPrice = dataObj?.ordinaryPrice
                }
                if (ordinaryPrice != null) {
                    viewDelegate.setDanJiaText().text = "¥" + ordinaryPrice + "/1人"
                    viewDelegate.setHeJiText().text = ("¥" + DoubleUtil.mul(ordinaryPrice!!.toDouble(), baochangOrSankerequest?.bookingMemberCount!!))
                }
            }
        }
    }

    /**
     * Any reply with a bad status code shows its statusMessage as a toast; a null reply shows
     * nothing.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        if (obj != null) {
            LKToastUtil.showToastShort(obj.statusMessage)
        }
    }

    /**
     * Takes the region picked in ServiceRegionActivity. The name and id change only when
     * non-empty, and a non-numeric id makes parseInt throw. The venue, time and price labels are
     * then cleared, so a new venue must be picked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99 && resultCode == 99 && data != null) {
            if (!TextUtils.isEmpty(data?.getStringExtra("reginShiName"))) {
                areaName = data?.getStringExtra("reginShiName")
            }
            if (!TextUtils.isEmpty(data?.getStringExtra("reginShiId"))) {
                areaId = Integer.parseInt(data?.getStringExtra("reginShiId"))
            }
            if (areaName != null) {
                if (null != viewDelegate) {
                    val locationText = viewDelegate!!.locationText
                    locationText?.text = areaName!!.toString()
                }
            }
            viewDelegate?.setChangGuanText()?.text = ""
            viewDelegate?.setSelecterTime()?.text = ""
            viewDelegate?.setDanJiaText()?.text = ""
            viewDelegate?.setHeJiText()?.text = ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so analytics times each visible stretch of this page.
        MobclickAgent.onPageStart("入场购票-散客购票")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("入场购票-散客购票")
    }
}
