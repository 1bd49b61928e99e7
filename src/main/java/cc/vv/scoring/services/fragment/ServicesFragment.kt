/*
 * Drives the services tab: it fetches the unread system-message summary and the advertisement
 * banner list, and routes taps on the score history, scan, system message, venue reservation and
 * bidding tournament entries. The system-message request runs in initView, on every onResume and
 * on pull-to-refresh, but only when a user id exists. Responses arrive in getData, where the
 * message result updates the title, date and badge and is re-broadcast, while the advertisement
 * result is passed through the handler to onHandleMsg, which builds the banner. A receiver
 * registered in initView and removed in onDestroy lets other screens push a new badge count.
 */
package cc.vv.scoring.services.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.bean.request.AdvertismentRequestObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.view.banner.ImgBannerView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.ScanActivity
import cc.vv.scoring.services.activity.ScoringHistoryActivity
import cc.vv.scoring.services.activity.ServiceBiddingTournamentActivity
import cc.vv.scoring.services.activity.ServiceSysTemMsgActivity
import cc.vv.scoring.services.activity.VenueReservationActivity
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServicesFragmentDelegate
import cc.vv.scoring.services.module.res.ServiceAdvertismentResponseObj
import cc.vv.scoring.services.module.res.SysTeamMessageResponsObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.server.ServicesHttpServer

import com.umeng.analytics.MobclickAgent

import java.text.SimpleDateFormat
import java.util.Date

import q.rorbin.badgeview.QBadgeView

/**
 * The fragment is also the swipe listener, so every pull calls onRefresh and waits for getData,
 * getBadCode or onHttpFailure to stop the spinner.
 */
class ServicesFragment : BaseFragmentMVP<ServicesFragmentDelegate>(),SwipeRefreshLayout.OnRefreshListener{
    /**系统消息未读数角标*/
    var badgeView:QBadgeView? = null

    /**广播接受者*/
    private var myClassBroadcast:ServiceFragmentClassBroadcast? = null

    /**
     * Request filter for the banner ads; its type and state are set in initView before the only
     * request that uses it.
     */
    private var advertimentObject = AdvertismentRequestObj()
    /**
     * Kept after onHandleMsg so that banner clicks can map a slide position back to its
     * advertisement's link and title.
     */
    private var advertimentResponseObj:ServiceAdvertismentResponseObj? = null

    /**
     * 刷新
     */
    override fun onRefresh() {
        /**刷新获取系统消息*/
        if(UserInfoManageUtil.getUserId() != null){
            // With no user id there is no request to end the refresh, so the else branch stops the
            // spinner at once.
            ServicesHttpServer.getSysteamMessageHttp(UserInfoManageUtil.getUserId())
        }else{
            viewDelegate?.stopRefreshing()
        }
    }

    override fun initData() {
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // 5.0以上修改状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the root view is padded down by the status bar height, so its content
            // starts below the bar.
            viewDelegate?.currentLayoutRootView?.setPadding(0, BaseActivityMVP.getStatusBarHeight(activity), 0, 0)
        }

        ///注册广播
        registeredListening(true)

        if(UserInfoManageUtil.getUserId() != null){
            // Created after this request is sent, but getData and the receiver cast it to
            // non-null, so a response must not be handled before this runs.
            ServicesHttpServer.getSysteamMessageHttp(UserInfoManageUtil.getUserId())
        }

        badgeView = QBadgeView(context)

        advertimentObject.advertiseType = 2
        advertimentObject.advertiseState = 1
        // The reply is expected back in getData as a ServiceAdvertismentResponseObj.
        ServicesHttpServer.getAdVertimentList(advertimentObject)
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // What 1 is the code getData uses to pass an advertisement response here.
        if(msg?.what == 1){
            advertimentResponseObj = msg.obj as ServiceAdvertismentResponseObj
            var serviceList = ArrayList<String>()
            // Only ads with a non-empty logo become slides. Example: data [A with logo, B without,
            // C with] gives the list [A, C], and the click handler repeats this filter so that
            // positions still line up.
            for (position in 0 until advertimentResponseObj?.data?.size!!){
                if(!(TextUtils.isEmpty(advertimentResponseObj?.data?.get(position)?.advertiseLogo))){
                    serviceList.add(advertimentResponseObj?.data?.get(position)?.advertiseLogo as String)
                }
            }
            setServiceAdvtermentList(serviceList)
        }
    }

    override fun bindEvenListener() {
        /**刷新*/
        viewDelegate?.bindRefreshListener(this)

        /**计分历史*/
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Tap on score history: unlogged users go to the routed phone login screen, and others
            // open ScoringHistoryActivity.
            MobclickAgent.onEvent(activity, "37_ServiceFragmentScoring_onclick")
            //友盟统计
            if(!(UserInfoManageUtil.isLogin())){
                // The router may return null, and then nothing starts. CLEAR_TOP with SINGLE_TOP
                // reuses an existing login activity instead of stacking a new one, and typeTable 2
                // is passed to it.
                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity,"cc.vv.scoring.activity.PhoneLoginActivity")
                if(intent != null){
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("typeTable",2)
                    startActivity(intent)
                }
            }else{
                var  intent = Intent()
                intent.setClass(activity, ScoringHistoryActivity::class.java)
                startActivity(intent)
            }
        },R.id.rl_serMain_score)

        /**扫码*/
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Scan needs a login first, then the camera permission. When the permission is missing
            // it is requested with code 501, and onRequestPermissionsResult opens ScanActivity if
            // it is granted.
            if(!(UserInfoManageUtil.isLogin())){
                var intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity,"cc.vv.scoring.activity.PhoneLoginActivity")
                if(intent != null){
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("typeTable",2)
                    startActivity(intent)
                }
            }else{
                //判断是否有相机权限
                if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    requestPermissions(
                            arrayOf(Manifest.permission.CAMERA)
                            , 501);
                } else {
                    var  intent = Intent()
                    intent.setClass(activity,ScanActivity::class.java)
                    startActivity(intent)
                }
            }
        },R.id.rl_serMain_scan)

        /**系统消息*/
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The system message list opens with no login check.
            MobclickAgent.onEvent(activity,"38_ServiceFragmentSysTeam_onclick")
                var intent = Intent()
                intent.setClass(activity, ServiceSysTemMsgActivity::class.java)
                startActivity(intent)
        },R.id.rl_system_push)

        /**场馆预约*/
        viewDelegate?.setOnClickListener(View.OnClickListener {
            //需要先定位
            if(ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                // Without fine location permission the venue screen is not opened, and the
                // permission handling is passed to GameOperationActivityServer.
                GameOperationActivityServer.openLocationerission(this@ServicesFragment.activity)
            }else{
                //华为手机需要检测GPS是否打开
                val locationManager:LocationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // The GPS check runs only when the maker is exactly "HUAWEI". If GPS is off there,
                // the GPS prompt is shown and the click returns before the analytics event and the
                // navigation.
                if("HUAWEI" == Build.MANUFACTURER){
                    if( !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        //第一步：先判断GPS是否打开
                        GameOperationActivityServer.initGPSLayouts(this@ServicesFragment.activity)
                        return@OnClickListener
                    }
                }
                MobclickAgent.onEvent(activity,"49_ServiceFragmentChangGuan_onclick")
                var intent = Intent()
                intent.setClass(activity, VenueReservationActivity::class.java)
                activity.startActivity(intent)
            }
        },R.id.rl_venue_reservation)

        /**竞价赛事*/
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The tournament screen opens with no login or permission check.
            MobclickAgent.onEvent(activity,"95_ServiceFragment_tournament")
            var intent = Intent()
            intent.setClass(activity, ServiceBiddingTournamentActivity::class.java)
            activity.startActivity(intent)
        },R.id.rl_bidding_tournament)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // The spinner stops for every successful response, whatever its type.
        viewDelegate?.stopRefreshing()
        if(obj is SysTeamMessageResponsObj){
            //系统消息返回
            if(obj.data != null){
                if(obj.data?.msg != null){
                    // When msg is present, its title is shown and sentTime is read as epoch
                    // milliseconds and shown as two-digit month/day, MM/dd.
                    viewDelegate?.setSysTeamTitle(obj.data?.msg?.title as String)
                    var simpleDateFormat = SimpleDateFormat("MM/dd")
                    viewDelegate?.setSysTeamTimeDater(simpleDateFormat.format(Date(obj.data?.msg?.sentTime as Long)))
                }else{
                    viewDelegate?.setSysTeamTitle("")
                }
                if(obj.data?.count != null){
                    // A missing count is treated as 0, which clears the badge.
                    viewDelegate?.setSysTeamNumber(obj.data?.count as Int,badgeView as QBadgeView)
                }else{
                    viewDelegate?.setSysTeamNumber(0,badgeView as QBadgeView)
                }

                //列表界面收到广播,然后发送对应的广播,中间界面的按钮需要做修改
                var intent = Intent()
                if(obj.data?.count != null){
                    intent.putExtra("NUMBER",obj.data?.count as Int)
                }else{
                    intent.putExtra("NUMBER",0)
                }
                // The action differs from the INTENT_KEY_BAGENUMBER that this fragment listens
                // for, so the broadcast reaches other screens and not its own receiver.
                intent.action = "INTENT_KEY_BROADCAST_SHORNUMBER"
                activity.sendBroadcast(intent)
            }
        }else if(obj is ServiceAdvertismentResponseObj){
            // Non-null data goes to onHandleMsg, which hides the placeholder image. Null data
            // leaves the placeholder showing.
            if(obj?.data != null){
                var msg = Message()
                msg.what = 1
                msg.obj = obj
                handler.sendMessage(msg)
                (viewDelegate?.getView(R.id.baner_imageView) as ImageView).visibility = View.GONE
            }else{
                (viewDelegate?.getView(R.id.baner_imageView) as ImageView).visibility = View.VISIBLE
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // This page name must match the one passed to onPageStart in onResume so that the
        // analytics pair up.
        MobclickAgent.onPageEnd("服务模块")
        MobclickAgent.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("服务模块")
        MobclickAgent.onResume(activity)
        if(UserInfoManageUtil.getUserId() != null){
            // Refetching on each resume updates the badge after a return from the message list or
            // any other screen.
            ServicesHttpServer.getSysteamMessageHttp(UserInfoManageUtil.getUserId())
        }
    }

    override fun getDelegateClass(): Class<ServicesFragmentDelegate> {
        return ServicesFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }

    /**
     * A server error code also stops the spinner, so refresh never stays stuck.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        viewDelegate?.stopRefreshing()
    }

    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        // A network failure also stops the spinner.
        viewDelegate?.stopRefreshing()
    }

    /**
     * 注册消息通知的广播
     */
    private fun registeredListening(register:Boolean){
        if(register){
            // The receiver object is reused if it exists, and a new IntentFilter is registered on
            // the host activity each time.
            if(myClassBroadcast == null){
                myClassBroadcast = ServiceFragmentClassBroadcast()
            }
            var intentFilter = IntentFilter()
            intentFilter.addAction("INTENT_KEY_BAGENUMBER")
            activity.registerReceiver(myClassBroadcast,intentFilter)
        }else{
            if(myClassBroadcast != null){
                // Clearing the field makes a second unregister call a no-op and avoids
                // unregistering a receiver that was never registered.
                activity.unregisterReceiver(myClassBroadcast)
                myClassBroadcast = null
            }
        }
    }

    /**
     * 广播接受者
     */
    private inner class ServiceFragmentClassBroadcast:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent == null){
                return
            }
            // Only the badge action is handled, and a missing NUMBER extra counts as 0.
            if("INTENT_KEY_BAGENUMBER" == intent.action){
                var number = intent.getIntExtra("NUMBER",0)
                viewDelegate?.setSysTeamNumber(number,badgeView as QBadgeView)
            }
        }
    }

    /**
     * Unregistering here keeps the activity from holding a receiver bound to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        registeredListening(false)
    }

    /**
     * 设置轮播图
     */
    fun setServiceAdvtermentList(list: ArrayList<String>){
        // An empty list shows the static placeholder image instead of the banner.
        if(list.size == 0){
            (viewDelegate?.getView(R.id.baner_imageView) as ImageView).visibility = View.VISIBLE
        }else{
            (viewDelegate?.getView(R.id.baner_imageView) as ImageView).visibility = View.GONE
            // The banner is sized from its current width and height, with icon_service_banner_bg
            // as the background drawable.
            viewDelegate?.setViewpagerBanner()?.initWHPercentage(viewDelegate?.setViewpagerBanner()?.width as Int,viewDelegate?.setViewpagerBanner()?.height as Int, R.drawable.icon_service_banner_bg)
            viewDelegate?.setViewpagerBanner()?.initImgData(list,object :ImgBannerView.ImgBannerClickInter{
                override fun bannerClickListener(imgPath: String?, position: Int) {
                    //跳转到广告链接对应的界面
                    val ad = advertimentResponseObj?.data?.filter { !TextUtils.isEmpty(it?.advertiseLogo) }?.getOrNull(position)
                    if(!(TextUtils.isEmpty(ad?.advertiseLink))){
                        val advertLink = ad?.advertiseLink as String
                        var intent:Intent? = null
                        // A link containing the substring "activity" opens the push detail page
                        // with "?userId=" and the client id appended. Any other link opens the
                        // mine web detail page unchanged.
                        if(advertLink.indexOf("activity") != -1){
                            intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity,"cc.vv.scoring.activity.WebPushDetailActivity")
                            intent?.putExtra("INTENT_KEY_WEB_URL", advertLink + "?userId=" + UserInfoManageUtil.getPhoneUserInfo().client.id)
                        }else{
                            intent = RouterTransferCenterUtil.getInstance().getRouterIntent(activity,"cc.vv.scoring.mine.activity.MineWebDetailActivity")
                            intent?.putExtra("INTENT_KEY_WEB_URL", advertLink)
                        }

                        // The advertiser name becomes the page title only when it is present.
                        if(!(TextUtils.isEmpty(ad?.advertiser)) && intent != null){
                            intent.putExtra("INTENT_KEY_WEB_TITLE", ad?.advertiser)
                        }
                        intent?.putExtra("INTENT_KEY_IsSHOW",false)
                        startActivity(intent)
                    }
                }

            })
            //轮播点
            viewDelegate?.setViewpagerBanner()?.initIndicatorView(this@ServicesFragment.activity.resources.getDimensionPixelSize(R.dimen.dp_2),this@ServicesFragment.activity.resources.getDimensionPixelSize(R.dimen.dp_2))
        }

    }

    ///////////////////6.0权限申请////////////////////
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 501, from the scan tap, is handled. An empty grantResults, which happens when
        // the request is interrupted, matches neither branch, so nothing happens.
        if (requestCode == 501 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // 获得授权

            var  intent = Intent()
            intent.setClass(activity,ScanActivity::class.java)
            startActivity(intent)
        } else if (requestCode == 501 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // 被禁止授权
            LKToastUtil.showToastShort("相机权限被禁止无法使用该功能")
        }
    }
}
