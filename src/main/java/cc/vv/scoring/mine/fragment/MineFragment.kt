/*
 * Builds the user's "mine" page, which shows the profile header, VIP state, a player badge and an
 * update marker, and opens the page's sub-screens. Each onResume reloads the name and head image
 * from preferences and sends a version check, a member-detail request and, for players, an
 * apply-count request. Their responses come back through getData, which branches on the response
 * type. It updates the delegate, saves the changed user info and fills memberType, versionCode and
 * isUpdate. The click handlers later pass those fields to the VIP center and settings screens, so
 * the values they send depend on which responses have arrived.
 */
package cc.vv.scoring.mine.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.activity.MineCouponActivity
import cc.vv.scoring.mine.activity.MineGameActivity
import cc.vv.scoring.mine.activity.MineInfoActivity
import cc.vv.scoring.mine.activity.MineMyPointsActivity
import cc.vv.scoring.mine.activity.MineOrderActivity
import cc.vv.scoring.mine.activity.MinePlayerActivity
import cc.vv.scoring.mine.activity.MineTeamActivity
import cc.vv.scoring.mine.activity.MineTeamScoringAcivity
import cc.vv.scoring.mine.activity.MineVideoActivity
import cc.vv.scoring.mine.activity.MineWebDetailActivity
import cc.vv.scoring.mine.activity.SettingActivity
import cc.vv.scoring.mine.activity.VipCenterActivity
import cc.vv.scoring.mine.api.MineApi
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineFragmentDelegate
import cc.vv.scoring.mine.module.res.MineTotalApplyCountResponseObj
import cc.vv.scoring.mine.module.res.MineVersionCheckingResponseObj
import cc.vv.scoring.mine.module.res.MineVipObjectResponsetObj
import cc.vv.scoring.mine.server.MineHttpServer

import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.umeng.analytics.MobclickAgent

import java.text.DecimalFormat

import q.rorbin.badgeview.QBadgeView

class MineFragment : BaseFragmentMVP<MineFragmentDelegate> () {
    /**
     * Holds the memberType from the last member-detail response, or 0 when that response had no
     * data; it stays 0 until a response arrives.
     */
    private var memberType = 0
    private var userPhone : String ?= ""
    /**
     * Stays empty until a version response carries a non-null versionCode.
     */
    private var versionCode : String = ""
    private var isUpdate : Boolean = false
    /**
     * Created in initView; onResume and getData dereference it with !!, so they rely on initView
     * having run first.
     */
    private var badgeView : QBadgeView?=null

    override fun getDelegateClass(): Class<MineFragmentDelegate> = MineFragmentDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *> = MineBinder()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // From API 21 on, the root view gets top padding equal to the status bar height, so its
        // content starts below the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            viewDelegate?.currentLayoutRootViewAlpha?.setPadding(0, BaseActivityMVP.getStatusBarHeight(activity), 0, 0)
        }
        userPhone = UserInfoManageUtil.getPhoneUserInfo()?.client?.account
        badgeView = QBadgeView(context)
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onPageStart in onResume, so the analytics calls open and
        // close the same page.
        MobclickAgent.onPageEnd("我的模块")
        MobclickAgent.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("我的模块")
        MobclickAgent.onResume(activity)
        viewDelegate?.setName(LKPrefUtil.getString(UserInfoSharePreKey.USER_NAME, ""))
            // The fixed query suffix with width and height 300 is appended to whatever URL is
            // stored; if no URL is stored, only the suffix is passed on.
            val headImg = LKPrefUtil.getString(UserInfoSharePreKey.USER_HEAD_IMG, "") + "?imageView2/1/w/300/h/300"
            viewDelegate?.setHead(headImg)
            // Runs on every resume, and its result is handled by the
            // MineVersionCheckingResponseObj branch of getData.
            MineHttpServer.checkVersionCodeUpData(LKAppUtil.getInstance().getChannelType(BaseNewApplication.ChANNELTYPE), 0,UserInfoManageUtil.getPhone()) //检查版本更新
        // With no stored user info, the whole block is skipped, so no member detail or apply count
        // is requested and the VIP area keeps its previous state.
        UserInfoManageUtil.getPhoneUserInfo()?.let {
            MineHttpServer.getMemberDetail()
            // Non-players get the badge reset to 0 with no request; players get a count request
            // only when their player id is non-null.
            if (it.isRelatedPlayer){
                viewDelegate?.setPalyerText("我是球员")
                if (it.player!=null && it.player.id!= null){
                    MineHttpServer.getTotalApplyCount(it.player.id)
                }
            }else{
                viewDelegate?.setTeamNumber(0,badgeView!!)
                viewDelegate?.setPalyerText("成为球员")
            }
            // When client is null, the scoring entry keeps whatever visibility it already had.
            if (it.client!=null){
                if (it.client.isAsCounter){
                    viewDelegate!!.getView<RelativeLayout>(R.id.personal_scroing_layout).visibility = View.VISIBLE
                }else{
                    viewDelegate!!.getView<RelativeLayout>(R.id.personal_scroing_layout).visibility = View.GONE
                }
            }
        }
    }


    /**
     * Most entries are registered through the delegate by view id; the video entry is looked up on
     * requireView, so this must run only after the fragment's view exists.
     */
    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.setClass(activity, MineInfoActivity::class.java)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "40_MineFragmentHeadImage_onclick")
        },R.id.rl_mine_top)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setClass(activity, VipCenterActivity::class.java)
            // Sends memberType as it is at click time, so it is 0 if the member-detail response
            // hasn't arrived yet.
            intent.putExtra("memberType",memberType)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "60_MineFragmentOpenVip_onclick")
        },R.id.open_vip_liear)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setClass(activity, SettingActivity::class.java)
            // Both values reflect the last version response; before it arrives they are false and
            // an empty string.
            intent.putExtra("isUpdate",isUpdate)
            intent.putExtra("versionCode",versionCode)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "39_MineFragmentSetting_onclick")
        },R.id.iv_minefg_setting)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(activity, "99_MineFragment_isPlayer")
            val intent = Intent()
            intent.setClass(activity, MinePlayerActivity::class.java)
            startActivity(intent)
        },R.id.rel_myGamePlayer)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.setClass(activity, MineTeamActivity::class.java)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "41_MineTeamFragment_onclick")
        }, R.id.rel_myteam)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.setClass(activity, MineGameActivity::class.java)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "42_MineGameFragment_onclick")
        }, R.id.rel_mymatch)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.setClass(activity, MineWebDetailActivity :: class.java)
            // Only a user with a player record gets a URL and a true show flag; both other cases
            // send no URL, a false show flag and the NullData marker.
            if (UserInfoManageUtil.getPhoneUserInfo() != null){
                if (UserInfoManageUtil.getPhoneUserInfo()!!.player!= null){
                    intent.putExtra("INTENT_KEY_WEB_TITLE","我的数据")
                    // The player id is appended directly to MineApi.personalData with no separator
                    // added here; for id 42 the URL is personalData followed by "42".
                    intent.putExtra("INTENT_KEY_WEB_URL", MineApi.personalData +UserInfoManageUtil.getPhoneUserInfo()!!.player!!.id )
                    intent.putExtra("INTENT_KEY_IsSHOW",true)
                    intent.putExtra("shareTitle","我的数据")
                }else{
                    intent.putExtra("INTENT_KEY_WEB_TITLE","我的数据")
                    intent.putExtra("INTENT_KEY_IsSHOW",false)
                    intent.putExtra("NullData","NullData")
                }
            }else{
                intent.putExtra("INTENT_KEY_WEB_TITLE","我的数据")
                intent.putExtra("INTENT_KEY_IsSHOW",false)
                intent.putExtra("NullData","NullData")
            }
            startActivity(intent)
            MobclickAgent.onEvent(activity, "43_MineWebDetailActivity_onclick")
        }, R.id.rel_mydate)
        //我的更多
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.setClass(activity, MineOrderActivity::class.java)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "61_MineFragmentOrder_onclick")
        },R.id.rel_dingdan_layout)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.setClass(activity, MineMyPointsActivity::class.java)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "62_MineFragmentMyPoints_onclick")
        },R.id.rel_jifen_layout)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            MobclickAgent.onEvent(activity, "100_MineFragment_perSonalScroing")
            val intent = Intent()
            intent.setClass(activity, MineTeamScoringAcivity::class.java)
            startActivity(intent)
        },R.id.personal_scroing_layout)

        //我的优惠券
        viewDelegate?.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.setClass(activity,MineCouponActivity::class.java)
            startActivity(intent)
            MobclickAgent.onEvent(activity, "142_mine_coupon_onclick")
        },R.id.rel_coupon_layout)

        //我的视频
        requireView().findViewById<RelativeLayout>(R.id.rel_video)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The support check only produces a log line; the video screen opens either way.
                val ffmpeg = FFmpeg.getInstance(context)
                if (!ffmpeg.isSupported()) {
                    Log.e("ZApplication", "Android cup arch not supported!")
                }
                var intent = Intent()
                intent.setClass(activity, MineVideoActivity :: class.java)
                startActivity(intent)
                MobclickAgent.onEvent(activity, "158_myVideo_onclick")
            }
        })
    }

    /**
     * Only three response types are handled; any other response is left to the superclass alone.
     */
    override fun getData(response: BaseResponseObj<*>?) {
        super.getData(response)
        if (response is MineVipObjectResponsetObj){
            if (response.data != null){
                // Stored before branching, so a memberType other than 1 or 2 is still kept here,
                // though nothing else changes for it.
                memberType = response.data!!.memberType
                // Type 1 shows the balance and level and saves asmemberShip 1 with memberType 1;
                // type 2 shows no balance and saves asmemberShip 0 with memberType 2.
                if (response.data!!.memberType == 1){
                    val banlance = response.data!!.accountBalance
                    viewDelegate?.vipBanlanceText("余额: ${doubleToString(banlance)}元")
                    val level = response.data!!.userLevel
                    viewDelegate?.vipLevelText(level)
                    viewDelegate?.isVip(1,response.data!!.memberShipState)
                    val phoneUserInfo = UserInfoManageUtil.getPhoneUserInfo()
                    phoneUserInfo?.setAsmemberShip(1)
                    phoneUserInfo?.setMemberType(1)
                    UserInfoManageUtil.saveUserInfo(phoneUserInfo)
                }else{
                    if (response.data!!.memberType == 2){
                        viewDelegate?.isVip(2,response.data!!.memberShipState)
                        viewDelegate?.vipLevelText(response.data!!.userLevel)
                        val phoneUserInfo = UserInfoManageUtil.getPhoneUserInfo()
                        phoneUserInfo?.setAsmemberShip(0)
                        phoneUserInfo?.setMemberType(2)
                        UserInfoManageUtil.saveUserInfo(phoneUserInfo)
                    }
                }
            }else{
                // A response without data is treated as no membership: the type is reset to 0,
                // saved, and the view is set to the non-VIP state.
                memberType = 0
                val phoneUserInfo = UserInfoManageUtil.getPhoneUserInfo()
                phoneUserInfo?.setAsmemberShip(0)
                phoneUserInfo?.setMemberType(0)
                UserInfoManageUtil.saveUserInfo(phoneUserInfo)
                viewDelegate?.isVip(0,0)
            }
        }else if (response is MineTotalApplyCountResponseObj){
            if (response.data != null){
                // The count both sets the badge and is posted to the host activity's handler as a
                // message with what 4 and the count as obj.
                viewDelegate?.setTeamNumber(response.data as Int,badgeView!!)
                val message = Message()
                message.what = 4
                message.obj = response.data
                mActivity.handler.sendMessage(message)
            }else{
                viewDelegate?.setTeamNumber(0,badgeView!!)
            }
        }else if (response is MineVersionCheckingResponseObj){
            if (response.data != null){
                if (response.data!!.versionCode != null){
                    // Kept even when no update is found, since the settings screen receives it on
                    // every click.
                    versionCode = response.data!!.versionCode
                    // Both versions are split at the dots and compared part by part as
                    // integers. A part that is not all digits makes toInt throw.
                    val versionCodeS = versionCode.split(".")
                    val stringBuffer1: StringBuffer = StringBuffer()
                    for (i in versionCodeS.indices) {
                        stringBuffer1.append(versionCodeS[i])
                    }

                    val versionName1 = UserInfoManageUtil.getVersionName(context)
                    val versionNameS = versionName1.split(".")
                    val stringBuffer2: StringBuffer = StringBuffer()
                    for (i in versionNameS.indices) {
                        stringBuffer2.append(versionNameS[i])
                    }
                    // Each dotted part is compared in order, a missing part counting as 0. isUpdate is only ever set
                    // to true here and is never reset while this fragment lives.
                    if (compareVersion(versionCodeS, versionNameS) > 0){
                        isUpdate = true
                        viewDelegate?.let {
                            it.getView<TextView>(R.id.text_update)?.let {
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Failed responses only show their statusMessage in a short toast; a null response passes a
     * null message.
     */
    override fun getBadCode(response: BaseResponseObj<*>?) {
        super.getBadCode(response)
        LKToastUtil.showToastShort(response?.statusMessage)
    }

    override fun initData() {
    }

    /**
     * Returns the sign of the first part that differs, or 0 when none does. For example, ["1","2"]
     * against ["1","2","0"] gives 0, and ["1","3"] against ["1","2","9"] is positive at the second
     * part.
     */
    private fun compareVersion(a: List<String>, b: List<String>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = if (i < a.size) a[i].toInt() else 0
            val y = if (i < b.size) b[i].toInt() else 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    /**
     * Always gives two decimal places: 5.0 becomes "5.00" and 3.456 becomes "3.46", with the
     * separator taken from the default locale.
     */
    private fun doubleToString(num: Double): String {
        //使用0.00不足位补0，#.##仅保留有效位
        var df = DecimalFormat("0.00")
        return df.format(num)
    }
}
