/*
 * Collects the fields needed to open a membership (company name, birthday, sex, city, venue,
 * package, face data and agreement) and submits them as one order request. initData builds two
 * bottom-sheet lists (venues and packages) and a confirm-exit dialog, then checks location
 * permission before reading the location. A location fix requests a default booking; getData
 * handles that reply and the list, package and order replies as they come back. Dialog and picker
 * results arrive as handler messages whose codes are handled in onHandleMsg. The shared request
 * object is filled field by field, and the order reply moves on to the payment screen.
 */
package cc.vv.scoring.mine.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.adapter.openvipadapter.ChangGuanAdapter
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.openvipbean.VenueChangGuanDataObj
import cc.vv.baselibrary.location.LocationUtils
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.adapter.TaoCanAdapter
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineOpenVipActivityDelegate
import cc.vv.scoring.mine.module.bean.MineSetMealListDataobj
import cc.vv.scoring.mine.module.req.MineOpenVipRequestObj
import cc.vv.scoring.mine.module.res.MineDefaultBookingVoResponseObj
import cc.vv.scoring.mine.module.res.MineOpenVipReponseObj
import cc.vv.scoring.mine.module.res.MineSetMealListResponseobj
import cc.vv.scoring.mine.module.res.MineVenueChangGuanResponseObj
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.mine.server.MineHttpServer

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent

/**
 * Serves as the item click listener for both list adapters and tells them apart by adapter type in
 * onItemClick.
 */
class MineOpenVipActivity : BaseActivityMVP<MineOpenVipActivityDelegate>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Only 0 and 1 change the displayed sex in onHandleMsg, but any value carried by message 16 is
     * copied into request.sex.
     */
    private var sexType: Int? = 0xffff//0 男  1 女
    /**
     * Bottom sheet that lists venues; it is shown only when the venue list reply is non-empty, and
     * closed by an item click, the OK row or the outer layout.
     */
    private var bottomDialogchangguan: Dialog? = null
    private var mChangGuanAdapter: ChangGuanAdapter? = null
    /**
     * Backing list for the venue adapter; each venue reply clears it and refills it before
     * setNewData.
     */
    private var changGuanlist: ArrayList<VenueChangGuanDataObj>? = null
    /**
     * Backing list for the package adapter, refilled the same way; its first entry is used for
     * auto-selection after a location-driven fetch.
     */
    private var taocanlist: ArrayList<MineSetMealListDataobj>? = null
    private var bottomDialogTaoCan: Dialog? = null
    private var mTaoCanAdapter: TaoCanAdapter? = null
    /**
     * The single request submitted on checkout. Each picker, callback and reply writes its own
     * field into it, so values persist until overwritten.
     */
    private var request = MineOpenVipRequestObj()
    private var areaName: String? = null
    private var venueCityId: String? = null
    /**
     * The currently chosen venue. The package button needs it to be non-empty, and picking a new
     * region sets it back to null.
     */
    private var venueId: String? = null

    /**
     * A venue click copies venueId and cityId into both the fields and the request, then blanks
     * the package text. Because that text is blank, submit is refused until a package for the new
     * venue is picked.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is ChangGuanAdapter) {
            val item = adapter.getItem(position)
            viewDelegate?.setChangGuan(item?.venueName!!)
            if (item!!.venueId != null) {
                venueId = item.venueId
                if (request != null) {
                    request?.venueId = item.venueId
                }
            }
            if (item.cityId != null) {
                venueCityId = item.cityId
                request?.cityId = item.cityId
            }
            viewDelegate?.setTaoCanType("")
            if (bottomDialogchangguan != null) {
                bottomDialogchangguan!!.dismiss()
            }

        }else if(adapter is TaoCanAdapter){
            // A package click shows its name and stores its id as request.packageId; a null name
            // or id leaves the earlier value in place.
            val item = adapter.getItem(position)
            if(item!!.packageName!=null){
                viewDelegate?.setTaoCanType(item.packageName!!)
            }
            if(item!!.id!=null){
                request?.packageId=item.id
            }
            if(bottomDialogTaoCan!=null){
                bottomDialogTaoCan!!.dismiss()
            }
        }
    }

    /**
     * Confirm-exit dialog. It is wired to the handler with code 2, and both the top-bar back
     * button and onBackPressed show it.
     */
    private var centerOkAndCanCeDialog: Dialog? = null


    /**
     * Fills the name, phone, userId and memberType from stored user info and the launching intent,
     * builds the adapters and dialogs, and then starts the location flow. The memberType extra
     * defaults to 0 when it is absent.
     */
    override fun initData() {
        MobclickAgent.onEvent(this,"143_openVipType_onclick")
        viewDelegate?.setTopBarTitle("开通会员")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                if (centerOkAndCanCeDialog != null) {
                    centerOkAndCanCeDialog!!.show()
                }
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }
        })
        viewDelegate?.setName(UserInfoManageUtil.getPhoneUserInfo().client.name)
        viewDelegate?.setPhoneText(UserInfoManageUtil.getPhoneUserInfo().client.account)
        request?.userId = UserInfoManageUtil.getUserId()

        var vipType = intent.getIntExtra("memberType", 0)
        request?.memberType = intent.getIntExtra("memberType", 0)
        viewDelegate?.setVipType(intent.getIntExtra("memberType", 0))
        // Only memberType 2 asks the delegate for the company name layout, and only that type
        // requires a company name on submit.
        if (intent.getIntExtra("memberType", 0) == 2) {
            viewDelegate?.getCompanyNameLayout()
        }
        viewDelegate?.setCondition(isOnClick!!)


        // Both adapters use the same item layout; the two lists differ only in their data class
        // and adapter.
        mChangGuanAdapter = ChangGuanAdapter(R.layout.recyclerview_changguan_dialog_item)
        mTaoCanAdapter = TaoCanAdapter(R.layout.recyclerview_changguan_dialog_item)
        changGuanlist = java.util.ArrayList<VenueChangGuanDataObj>()
        taocanlist = java.util.ArrayList<MineSetMealListDataobj>()

        // Seeds the location text and areaId from the application-wide cached city, which
        // getLocation updates. A cached id of 0 leaves areaId unchanged.
        if (!TextUtils.isEmpty(BaseNewApplication.LOCATION_CITY)) {
            viewDelegate?.setLcationText()?.text = BaseNewApplication.LOCATION_CITY
        }
        val locationCity_Id = BaseNewApplication.LOCATION_CITY_ID
        if (locationCity_Id != 0) {
            areaId = locationCity_Id
        }

        //初始化场馆弹出框
        val view1 = LayoutInflater.from(this)
                .inflate(R.layout.mine_recyclerview_changguan_dialog, null)
        // Each dialog inflates its own copy of the same layout. The linear_ok and layout_dialog
        // views found here become dismiss targets in bindEvenListener.
        linear_ok_changguan = view1.findViewById(R.id.linear_ok) as LinearLayout?
        title_name = view1.findViewById(R.id.title_name) as TextView?
        title_name?.text = "选择场馆"
        recycler_dialog_changguan = view1.findViewById(R.id.recycler_dialog_changdi) as RecyclerView?
        layout_dialogchangguan = view1.findViewById(R.id.layout_dialog) as LinearLayout?
        recycler_dialog_changguan?.layoutManager = LinearLayoutManager(this)
        recycler_dialog_changguan?.adapter = mChangGuanAdapter

        // Both bottom sheets are built once here and reused. Replies only swap the adapter data
        // and show the sheet again.
        bottomDialogchangguan = LKDialogUtil.getBottomDialog1(this, view1, cc.vv.baselibrary.R.style.Theme_dialog)

        //初始化套餐弹出框
        val view = LayoutInflater.from(this)
                .inflate(R.layout.mine_recyclerview_changguan_dialog, null)
        linear_ok_TaoCan = view.findViewById(R.id.linear_ok) as LinearLayout?
        title_name_taocan = view.findViewById(R.id.title_name) as TextView?
        title_name_taocan?.text = "选择套餐"
        recycler_dialog_taocan = view.findViewById(R.id.recycler_dialog_changdi) as RecyclerView?
        layout_dialogTaoCan = view.findViewById(R.id.layout_dialog) as LinearLayout?
        recycler_dialog_taocan?.layoutManager = LinearLayoutManager(this)
        recycler_dialog_taocan?.adapter = mTaoCanAdapter

        bottomDialogTaoCan = LKDialogUtil.getBottomDialog1(this, view, cc.vv.baselibrary.R.style.Theme_dialog)


        // The trailing 2 and the handler tie the dialog's buttons to the what == 2 and what == 1
        // branches of onHandleMsg.
        centerOkAndCanCeDialog = LKDialogUtil.getCenterOkAndCanCeDialog(this, true,
                "开通会员", "确定返回吗?", handler, 2)

        // Starts with the agreement condition set to true, which matches the initial value of
        // isOnClick.
        viewDelegate?.setCondition(true)


        // Without coarse location permission the permission is requested, and
        // onRequestPermissionsResult calls getLocation once it is granted. Otherwise the location
        // is read right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
        ) {
            LKPermissionUtil.getInstance()!!.requestLocation(this)
        } else {
            getLocation()
        }
    }

    private var title_name_taocan:TextView?=null
    private var linear_ok_TaoCan:LinearLayout?=null
    private var layout_dialogTaoCan:LinearLayout?=null
    private var recycler_dialog_taocan: RecyclerView? = null
    /**
     * Chooses how a package reply is used: true auto-selects the first package, false opens the
     * package sheet. Each request site sets it just before calling getTaoCanList.
     */
    private var isLocationTaoCan:Boolean=false
    private var title_name:TextView?=null
    private var linear_ok_changguan:LinearLayout?=null
    private var layout_dialogchangguan:LinearLayout?=null
    private var recycler_dialog_changguan: RecyclerView? = null
    /**
     * Attaches a one-shot listener to the location client that the utility returns. A successful
     * fix requests the default booking for those coordinates and updates the application-wide city
     * cache.
     */
    private fun getLocation() {
        if (LocationUtils.getInstance()!!.getLocation(this) != null) {
            val mLocationClient: AMapLocationClient = LocationUtils.getInstance()!!.getLocation(this)!!
            mLocationClient.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation?) {
                    //停止定位
                    mLocationClient.stopLocation()
                    // A null location is ignored. Error code 0 is success, and any other code only
                    // shows a toast.
                    if (aMapLocation != null) {
                        if (aMapLocation.errorCode == 0) {
                            Log.d("zgcLocation", "latitude===" + aMapLocation.latitude)
                            Log.d("zgcLocation", "longitude===" + aMapLocation.longitude)
                            if (MineHttpServer != null) {
                                MineHttpServer!!.getDefaultBookingVo(aMapLocation.latitude, aMapLocation.longitude)
                            }
                            // The city code is cached as an Int: for example "0755" becomes 755,
                            // and a code that is not numeric becomes 0, which initData then treats
                            // as having no cached city.
                            BaseNewApplication.LOCATION_CITY_ID = aMapLocation.cityCode.toIntOrNull() ?: 0
                            BaseNewApplication.LOCATION_CITY = aMapLocation.city
                            BaseNewApplication.LOCATION_PARNCITY = aMapLocation.province
                        } else {
                            //定位失败
                            LKToastUtil.showToastShort("定位失败，请检查权限")
                        }
                    }
                }
            } as AMapLocationListener)
        }
    }

    /**
     * Written from the cached city id in initData and from the region picker result.
     */
    private var areaId: Int = 0

    /**
     * Handles handler messages: 1 and 2 come from the confirm dialog, 3 from the birthday picker
     * and 16 from the sex picker. Only the code 2 branch finishes the activity.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        if (msg?.what == 2) {
            //确定退出按钮
            if (centerOkAndCanCeDialog != null) {
                centerOkAndCanCeDialog!!.dismiss()
                finish()
            }
        } else if (msg?.what == 1) {
            //取消按钮
            if (centerOkAndCanCeDialog != null) {
                centerOkAndCanCeDialog!!.dismiss()
            }
        }else if(msg?.what == 3){
            // The picker's result text is used both as request.birthday and as the displayed date,
            // so the two always match.
            if(msg.obj!=null){
                request!!.birthday=msg.obj.toString()
                viewDelegate?.birthdayText(msg.obj.toString())
            }
        }else if(msg?.what==16){
            // Message 16 carries the chosen sex as an Int in obj.
            sexType = msg?.obj as Int?
            if (sexType!= null && sexType == 0) {
                //男
                MobclickAgent.onEvent(this,"69_OpenVipSelectSex_Man_onclick")
                viewDelegate?.setSexType("男")
            }else  if (sexType!= null && sexType == 1) {
                //女
                MobclickAgent.onEvent(this,"70_OpenVipSelectSex_WoMan_onclick")
                viewDelegate?.setSexType("女")
            }
            request?.sex=sexType
        }
    }

    /**
     * Refreshes the face-data label on each resume. A face capture made in FaceEngineActivity
     * therefore shows up once the user returns. The label is non-empty only when hasFaceData is 1.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        if(UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData!=1){
            viewDelegate?.setFaceData("")
        }else{
            viewDelegate?.setFaceData("已添加")
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    private var isOnClick: Boolean? = true
    /**
     * Wires the adapters, the form rows, the dismiss targets of both sheets and submit. The
     * adapters and dialog views are set only if initData has already created them, because each
     * one is null-checked first.
     */
    override fun bindEvenListener() {

        if (mChangGuanAdapter != null) {
            mChangGuanAdapter!!.onItemClickListener = this
        }
        if (mTaoCanAdapter != null) {
            mTaoCanAdapter!!.onItemClickListener = this
        }

        // The select_image tap toggles isOnClick and the delegate's condition together, and submit
        // refuses to send while it is false.
        viewDelegate?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                if (isOnClick == false) {
                    viewDelegate?.setCondition(true)
                    isOnClick = true
                } else {
                    viewDelegate?.setCondition(false)
                    isOnClick = false
                }

            }
        }, R.id.select_image)


        viewDelegate?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // FaceEngineActivity is opened only when hasFaceData is exactly 0. The analytics
                // event is logged either way.
                if (UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData == 0) {
                    var intent = Intent()
                    intent.setClass(this@MineOpenVipActivity, FaceEngineActivity::class.java)
                    startActivity(intent)
                }
                MobclickAgent.onEvent(this@MineOpenVipActivity,"65_OpenVipFace_onclick")
            }
        }, R.id.rel_facedata)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                //选择日期
                AvatarOperationServer.setBirthdayData(this@MineOpenVipActivity, handler, 3, 2, 1993, 5, 15)
                MobclickAgent.onEvent(this@MineOpenVipActivity,"66_OpenVipSelectTime_onclick")
            }
        }, R.id.select_time)


        viewDelegate?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                MobclickAgent.onEvent(this@MineOpenVipActivity,"67_OpenVipLocation_onclick")
                val intent = RouterTransferCenterUtil.getInstance().getRouterIntent(this@MineOpenVipActivity, "cc.vv.scoring.services.activity.ServiceRegionActivity")
                // Request code 99 must match the check in onActivityResult. That check also
                // requires result code 99.
                startActivityForResult(intent, 99)
            }
        }, R.id.rel_location)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Fetches venues for the current venueCityId and the trimmed location text. When
                // no location is shown, a toast appears instead.
                if (!TextUtils.isEmpty(viewDelegate?.setLcationText()?.text)) {
                    areaName = viewDelegate?.setLcationText()?.text?.trim().toString()
                    MineHttpServer!!.getVenueChangGuanList(venueCityId, areaName)
                } else {
                    LKToastUtil.showToastShort("请选择位置")
                }

            }

        }, R.id.select_changguan)

        // Fetches packages for the chosen venue and opens the sheet when the reply arrives.
        // memberType 1 sends 0 as the last argument, and any other type, such as 2, sends 1.
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!TextUtils.isEmpty(venueId)) {
                    var vipType = intent.getIntExtra("memberType", 0)
                    isLocationTaoCan=false
                    if (intent.getIntExtra("memberType", 0) == 1) {
                        MineHttpServer!!.getTaoCanList(venueCityId!!, venueId!!, 0)
                    } else {
                        MineHttpServer!!.getTaoCanList(venueCityId!!, venueId!!, 1)
                    }
                } else {
                    LKToastUtil.showToastShort("请选择场馆")
                }
                MobclickAgent.onEvent(this@MineOpenVipActivity,"68_OpenVipTanCan_onclick")
            }

        }, R.id.select_taocan_type)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
            //弹出选择性别框
                val view = LayoutInflater.from(this@MineOpenVipActivity
                ).inflate(R.layout.mineinfo_dialog_layout, null, false)
                // Code 16 routes the chosen sex back to the what == 16 branch of onHandleMsg.
                AvatarOperationServer.getBottomDialog1(this@MineOpenVipActivity, view, handler, 16)
            }
        }, R.id.select_sex)

        // The OK row and the outer layout of each sheet only dismiss it; the selection itself is
        // made in onItemClick.
        if(linear_ok_changguan!=null){
            linear_ok_changguan!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                   if(bottomDialogchangguan!=null){
                       bottomDialogchangguan!!.dismiss()
                   }
                }

            })
        }

        if (layout_dialogchangguan!=null){
            layout_dialogchangguan!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(bottomDialogchangguan!=null){
                        bottomDialogchangguan!!.dismiss()
                    }
                }

            })
        }

        if(linear_ok_TaoCan!=null){
            linear_ok_TaoCan!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(bottomDialogTaoCan!=null){
                        bottomDialogTaoCan!!.dismiss()
                    }
                }

            })
        }

        if (layout_dialogTaoCan!=null){
            layout_dialogTaoCan!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(bottomDialogTaoCan!=null){
                        bottomDialogTaoCan!!.dismiss()
                    }
                }

            })
        }

        // Submit checks its fields in a fixed order and stops at the first failure with a toast.
        // Only when every check passes is the request sent.
        viewDelegate?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                MobclickAgent.onEvent(this@MineOpenVipActivity,"71_OpenVipPostSubmit_onclick")

                var vipType = intent.getIntExtra("memberType", 0)
                if (vipType == 2) {
                    if (TextUtils.isEmpty(viewDelegate?.getCompanyEditText())) {
                        LKToastUtil.showToastShort("公司名称不能为空")
                        return
                    } else {
                        if (request != null) {
                            request?.companyName=viewDelegate?.getCompanyEditText()
                        }
                    }
                }

                // The face label is checked first, and hasFaceData == 1 is checked again below.
                // That covers a label left stale since the last onResume.
                if (TextUtils.isEmpty((viewDelegate?.getView<TextView?>(R.id.face_text))?.text)) {
                    LKToastUtil.showToastShort("请添加人脸数据")
                    return
                }

                if (TextUtils.isEmpty((viewDelegate?.getView<TextView?>(R.id.time_tv))?.text)) {
                    LKToastUtil.showToastShort("请选择出生日期")
                    return
                }

                if (TextUtils.isEmpty((viewDelegate?.getView<TextView?>(R.id.location_tv))?.text)) {
                    LKToastUtil.showToastShort("请选择城市")
                    return
                }

                if (UserInfoManageUtil.getPhoneUserInfo().client.hasFaceData!=1) {
                    LKToastUtil.showToastShort("请设置人脸数据")
                    return
                }

                if (TextUtils.isEmpty((viewDelegate?.getView<TextView?>(R.id.changguan_tv))?.text)) {
                    LKToastUtil.showToastShort("请选择场馆")
                    return
                }

                if (TextUtils.isEmpty((viewDelegate?.getView<TextView?>(R.id.select_sex_tv))?.text)) {
                    LKToastUtil.showToastShort("请选择性别")
                    return
                }

                if (TextUtils.isEmpty((viewDelegate?.getView<TextView?>(R.id.taocan_type_time_tv))?.text)) {
                    LKToastUtil.showToastShort("请选择套餐类型")
                    return
                }


                // The agreement check comes last, so all the field errors are reported before it.
                var condition = isOnClick
                if (condition == false) {
                    LKToastUtil.showToastShort("请勾选人脸数据使用协议")
                    return
                } else {
                    MineHttpServer!!.openVipMember(request)
                }
            }
        }, R.id.tv_post_dingdan)

    }

    /**
     * Sorts each reply by its type. The default booking fills city and venue and fetches packages,
     * the list replies fill the sheets, and the order reply opens payment.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        if(obj is MineDefaultBookingVoResponseObj){
            if(obj.data!=null){
                if(obj.data!!.cityId!=null){
                    venueCityId = obj.data!!.cityId
                    request?.cityId=venueCityId
                }
                if(obj.data!!.cityName!=null){
                    areaName = obj.data!!.cityName

                    viewDelegate?.setLcationText()?.text = areaName
                }
                if(obj.data!!.venueId!=null){
                    venueId=obj.data!!.venueId
                    request?.venueId=venueId
                }
                if(obj.data!!.venueName!=null){
                    viewDelegate?.setChangGuan(obj.data!!.venueName!!)
                }
                // This fetch sets isLocationTaoCan to true, so the reply auto-selects the first
                // package instead of opening the sheet. It uses the same memberType-to-0/1 mapping
                // as the package button.
                if (!TextUtils.isEmpty(venueId)) {
                    var vipType = intent.getIntExtra("memberType", 0)
                    isLocationTaoCan=true
                    if (intent.getIntExtra("memberType", 0) == 1) {
                        MineHttpServer!!.getTaoCanList(venueCityId!!, venueId!!, 0)
                    } else {
                        MineHttpServer!!.getTaoCanList(venueCityId!!, venueId!!, 1)
                    }
                } else {
                    LKToastUtil.showToastShort("请选择场馆")
                }
            }
        }else if (obj is MineVenueChangGuanResponseObj) {
            // A null or empty venue list shows a toast and leaves the sheet and the previous list
            // untouched.
            if (obj.data != null && !obj.data!!.isEmpty()) {

                if(changGuanlist != null){
                    changGuanlist!!.clear()
                    changGuanlist!!.addAll(obj.data!!)
                    if(mChangGuanAdapter!=null){
                        mChangGuanAdapter!!.setNewData(changGuanlist)
                    }
                    if(bottomDialogchangguan!=null){
                        bottomDialogchangguan!!.show()
                    }
                }

            }else{
                LKToastUtil.showToastShort("该城市暂无场馆")
            }
        }else if(obj is MineSetMealListResponseobj) {
            // A null or empty package list shows a toast, and no package is selected.
            if(obj.data!=null&&!obj.data!!.isEmpty()){

                if(taocanlist != null){
                    taocanlist!!.clear()
                    taocanlist!!.addAll(obj.data!!)
                    if(mTaoCanAdapter!=null){
                        mTaoCanAdapter!!.setNewData(taocanlist)
                    }
                    // When true, only the first package's name and id are taken, from
                    // taocanlist[0] right after the refill.
                    if(!isLocationTaoCan){
                        if(bottomDialogTaoCan!=null){
                            bottomDialogTaoCan!!.show()
                        }
                    }else{
                        var date = taocanlist?.get(0)?.packageName
                        if(date!=null){
                            viewDelegate?.setTaoCanType(date)
                        }
                        var date1=taocanlist?.get(0)?.id
                        if(date1!=null){
                            request?.packageId=date1
                        }
                    }
                }


            }else{
                LKToastUtil.showToastShort("该场馆暂无套餐")
            }
        }else if(obj is MineOpenVipReponseObj){
            // Sends the order id, trade number, package name, total fee as a string and an
            // isOpenVip flag to MinePaymentOrderActivity. It then sets result 101 and finishes
            // this screen.
            if(obj.data != null){
                val dataObj=obj.data
                if(dataObj!=null){
                    val intent = Intent()
                    intent.setClass(this,MinePaymentOrderActivity::class.java)
                    intent.putExtra("orderId",dataObj.id)
                    intent.putExtra("outTradeNo",dataObj.outTradeNo)
                    intent.putExtra("packageNames",dataObj.packageName)
                    intent.putExtra("totalFee",dataObj.totalFee.toString())
                    intent.putExtra("isOpenVip",true)
                    startActivity(intent)
                    setResult(RESULT_VIP)
                    finish()
                }
            }
        }
    }

    override fun getDelegateClass(): Class<MineOpenVipActivityDelegate> {
        return MineOpenVipActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * Network failures and bad status codes both show the server-side text as a toast and leave
     * the form as it was.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        LKToastUtil.showToastShort(exceptionStr)
    }

    /**
     * Takes the region picker result. A reginShiId of "110" sets areaId to 110, and both
     * venueCityId and request.cityId to "110".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99 && resultCode == 99 && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("reginShiName"))) {
                areaName = data.getStringExtra("reginShiName")
            }
            if (!TextUtils.isEmpty(data.getStringExtra("reginShiId"))) {
                val areaId_Intet = data.getStringExtra("reginShiId")
                areaId = Integer.parseInt(areaId_Intet)
                venueCityId = areaId_Intet
                request?.cityId = venueCityId
            }
            // A region change blanks the venue and package text and clears venueId. The package
            // button then asks for a venue until a new one is picked.
            if (areaName != null) {
                viewDelegate?.setLcationText()?.text = areaName
                viewDelegate?.setChangGuan("")
                viewDelegate?.setTaoCanType("")
                venueId=null
                request?.venueId=venueId
            }
        }
    }

    /**
     * Does not call super, so back only shows the confirm dialog. The activity finishes only
     * through the dialog's code 2 message.
     */
    override fun onBackPressed() {
        if (centerOkAndCanCeDialog != null) {
            centerOkAndCanCeDialog!!.show()
        }
    }

    /**
     * Shows the response's statusMessage as a toast; a null response gives a null message.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
    }


    /**
     * Result code set just before finishing, after a successful order reply.
     */
    private val RESULT_VIP = 101
    /**
     * Only request code 504 with a first grant result of 0, which equals PERMISSION_GRANTED, reads
     * the location. Any other combination shows the permission-denied toast, including other
     * request codes and an empty result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //动态申请定位之后的回调
        if (requestCode == 504 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            getLocation()
        } else {
            LKToastUtil.showToastShort("定位权限被禁止")
        }
    }
}
