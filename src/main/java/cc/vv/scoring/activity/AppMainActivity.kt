/*
 * Main tab screen that sets up the status bar, shows an agreement dialog, checks for app updates
 * and pushes cached match results. initView adjusts the status bar, registers the login and badge
 * receiver, and may open the login screen. initData either waits for the agreement dialog or goes
 * straight to handler message 5, which requests permissions and, on phones, asks for a version
 * check one second later. getData turns the version reply into a forced or optional upgrade, and
 * message 200 or the settings result then hands the downloaded APK to the installer. On each
 * resume, a saved "matchId#phone" key either triggers a one-time aggregation and push of that
 * match's cached stats, guarded by isFirstHttp, or causes all local action records to be deleted.
 */
package cc.vv.scoring.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cc.vv.BaseNewApplication
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.global.UserInfoSharePreKey
import cc.vv.baselibrary.location.LocationUtils
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.util.download.response.AppVersionCheckingResponseObj
import cc.vv.baselibrary.util.toast
import cc.vv.baselibrary.view.imgselector.utils.LKPermissionUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.bean.AppMainTabHostDataObj
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.BaseTableHostDelegate
import cc.vv.scoring.dialog.UserInstructionsDateInfoDialog
import cc.vv.scoring.module.resp.PhoneAppMainResponseObj
import cc.vv.scoring.server.ApkDownloadServer
import cc.vv.scoring.server.PhoneServer
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.module.bean.MatchDetailObj
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.PlayerStaticsObj
import cc.vv.scoring.services.module.res.MatchInfoResponseObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.server.ServicesHttpServer
import java.io.File
import java.util.Arrays

/**
 * 主界面
 */
class AppMainActivity : BaseActivityMVP<BaseTableHostDelegate>() {
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares against it with a
     * 2000 ms window.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Created on first need in initData and kept, so a second initData call reuses the same dialog
     * instead of stacking a new one.
     */
    private var privacyProtocolDialog: UserInstructionsDateInfoDialog? = null
    private var number = 1
    /**
     * 是否已经请求服务器
     */
    private var isFirstHttp: Boolean = false

    override fun getDelegateClass(): Class<BaseTableHostDelegate> {
        return BaseTableHostDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return AppMainTableHostDataBinder()
    }

    override fun bindEvenListener() {

    }

    /**
     * Runs the base setup first, then branches on tablet versus phone so that exactly one of the
     * two status bar treatments applies.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //平板上布局延伸到状态栏下并使状态栏透明
        if (LKAppUtil.getInstance()?.isPad(this) == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Tablet path: LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content draw under a
            // transparent status bar without the layout jumping when bars change.
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        // Paired with registeredListening(false) in onDestroy; both sides use the single
        // myClassBroadcast instance so unregister gets the same object.
        registeredListening(true)
        // A nonzero "type" extra with no logged-in user opens the login screen on top; this
        // activity stays underneath and is not finished.
        if (intent.getIntExtra("type", 0) != 0 && !UserInfoManageUtil.isLogin()) {
            val intent = Intent()
            intent.setClass(this, PhoneLoginActivity::class.java)
            startActivity(intent)
        }
        if (!LKAppUtil.getInstance()!!.isPad(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT > 19) {
            // Phone path: the bar becomes transparent, the content children get system window
            // insets as padding, and the delegate root opts out so insets are not applied twice.
            transparentStatusBar(this)
            setRootView(this)
            viewDelegate?.rootView?.setFitsSystemWindows(false)
        }
    }

    /**
     * Sets the tab model first so the binder has data before any network reply or handler message
     * can reach the delegate.
     */
    override fun initData() {
        //赋值对象
        notifyModelChanged(AppMainTabHostDataObj())
        // Only phones refresh the stored user profile; the reply comes back to getData as a
        // PhoneAppMainResponseObj.
        if (UserInfoManageUtil.isLogin() && !LKAppUtil.getInstance().isPad(this)) {
            PhoneServer.loginUserInfoResponse()
        }
        // Message 5 (permissions plus update check) is held back until the agreement is confirmed;
        // when it is already stored, message 5 is sent at once.
        if (!UserInfoManageUtil.getAgreement()) {
            if (privacyProtocolDialog == null) {
                privacyProtocolDialog = UserInstructionsDateInfoDialog(mContext, R.style.Theme_dialog)
            }
            privacyProtocolDialog?.show()
            // Four numbered text paragraphs for the dialog body, passed in order through
            // setDataList.
            val list = ArrayList<String>()
            list.add("1.\u6211\u4eec\u4f1a\u9075\u5faa\u9690\u79c1\u653f\u7b56\u7684\u6536\u96c6\u3001\u4f7f\u7528\u4fe1\u7528\uff0c\u4f46\u4e0d\u4f1a\u4ec5\u56e0\u540c\u610f\u672c\u9690\u79c1\u653f\u7b56\u800c\u91c7\u7528\u5f3a\u5236\u7684\u6346\u7ed1\u7684\u65b9\u5f0f\u6536\u96c6\u4fe1\u606f\uff1b")
            list.add("2.GPS\u3001\u6444\u50cf\u5934\u3001\u76f8\u518c\u3001\u5b58\u50a8\u6743\u9650\u5747\u4e0d\u4f1a\u9ed8\u8ba4\u5f00\u542f\uff0c\u53ea\u6709\u7ecf\u8fc7\u660e\u793a\u6388\u6743\u624d\u4f1a\u5728\u4e3a\u5b9e\u73b0\u529f\u80fd\u6216\u8005\u670d\u52a1\u65f6\u4f7f\u7528\uff0c\u4e0d\u4f1a\u5728\u529f\u80fd\u6216\u8005\u670d\u52a1\u4e0d\u9700\u8981\u65f6\u800c\u901a\u8fc7\u60a8\u6388\u6743\u7684\u6743\u9650\u6536\u96c6\u4fe1\u606f\uff1b")
            list.add("3.\u4f60\u53ef\u4ee5\u5728\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u4e2d\u67e5\u770b\u3001\u53d8\u66f4\u5e76\u7ba1\u7406\u4f60\u7684\u6388\u6743\uff1b")
            list.add("4.\u4f60\u53ef\u4ee5\u9605\u8bfb\u300a\u670d\u52a1\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u4e86\u89e3\u8be6\u7ec6\u4fe1\u606f\u3002")
            privacyProtocolDialog?.setDataList(list)
            // Back key and outside touches cannot close the dialog, so the flow only continues
            // through confirmOnClick.
            privacyProtocolDialog?.setCancelable(false)
            privacyProtocolDialog?.setCanceledOnTouchOutside(false)
            privacyProtocolDialog?.setEventInterface(object : UserInstructionsDateInfoDialog.EventInterface {
                override fun confirmOnClick() {
                    privacyProtocolDialog?.dismiss()
                    // The flag is saved before message 5 is queued, so permissions and the update
                    // check start only after acceptance is recorded.
                    LKPrefUtil.putBoolean(UserInfoSharePreKey.USER_AGREEMENT, true)
                    handler.sendEmptyMessage(5)
                }
            })
        } else {
            handler.sendEmptyMessage(5)
        }
    }

    /**
     * Runs on every resume; the 500 ms delay defers the database and preference work until after
     * the screen returns.
     */
    override fun onResume() {
        super.onResume()
        // 判断上次比赛数据是否需要同步
        handler.postDelayed(Runnable {
            // The saved value has the form "matchId#phone", e.g. "m1#p1" splits into ["m1", "p1"];
            // index 0 is the match id and index 1 the owning phone.
            val matchId = LKPrefUtil.getString("LAST_MATCHID_KEY", "")
            // No pending match: every locally recorded action is deleted so stale scoring data
            // does not build up.
            if (TextUtils.isEmpty(matchId)) {
                // 删除当前所有数据库数据
                SingleActionDao.getInstance().deleteRecordAll()
            } else {
                // 判断是否已登录且为当前用户的比赛,否则不做数据同步
                if (UserInfoManageUtil.isLogin()) {
                    val lastMatchArray = matchId!!.split("#")
                    // Pushes only a match recorded under the current user's phone; isFirstHttp
                    // blocks repeat pushes while one is in flight and is cleared on success, a bad
                    // code or an HTTP failure.
                    if (lastMatchArray[1] == UserInfoManageUtil.getPhone() && !isFirstHttp) {
                        isFirstHttp = true
                        // 对上次比赛数据缓存进行汇总计算
                        synchronizationServerHttp(lastMatchArray[0])
                    }
                }
            }
        }, 500)
    }

    /**
     * Dispatches each server reply by its concrete response type; replies of other types fall
     * through the when.
     */
    override fun getData(baseResponseObj: BaseResponseObj<*>?) {
        super.getData(baseResponseObj)
        when (baseResponseObj) {
            is MatchInfoResponseObj -> {
                // 数据缓存成功,删除上次比赛id
                isFirstHttp = false
                LKPrefUtil.putString("LAST_MATCHID_KEY", "")
            }
            is PhoneAppMainResponseObj -> {
                val dataObj = baseResponseObj.data
                if (dataObj != null) {
                    // Clears the stored user info block before saving the new one, so fields
                    // missing from the new reply do not linger.
                    LKPrefUtil.clearSP(UserInfoSharePreKey.USERINFO_DATA)
                    UserInfoManageUtil.saveUserInfo(dataObj)
                }
            }
            is AppVersionCheckingResponseObj -> {
                val data = baseResponseObj.data
                if (data != null) {
                    val state = data.state
                    // State 1 is a forced upgrade; with a non-empty objList it applies only to
                    // listed accounts, otherwise to everyone.
                    if (state == 1) {//强制升级
                        if (!TextUtils.isEmpty(data!!.objList)) {
                            val array: List<String>
                            val lists: List<List<String>>
                            val usertels = data!!.objList!!
                            // Comma split, e.g. "a,b" becomes ["a", "b"]; Arrays.asList wraps that
                            // single list, so lists[0] is the account list itself.
                            array = usertels.split(",")
                            lists = Arrays.asList(*arrayOf(array))
                            for (i in lists[0].indices) {
                                if (UserInfoManageUtil.getPhoneUserInfo() != null) {
                                    val phoneUser = UserInfoManageUtil.getPhoneUserInfo()
                                    val phoneObj = phoneUser.client
                                    // Only a matching account gets the forced upgrade (last
                                    // argument 1); if the account is absent, nothing happens, not
                                    // even an optional prompt.
                                    if (phoneObj.account == lists[0][i]) {//判断是否在强制升级名单内
                                        if (ApkDownloadServer.doYouNeedAnUpgrade(this@AppMainActivity, baseResponseObj.data)) {
                                            ApkDownloadServer.versionHasBeenUpdated(this@AppMainActivity, baseResponseObj!!.data, handler, 1)
                                        }
                                    }
                                }
                            }
                        } else {
                            if (ApkDownloadServer.doYouNeedAnUpgrade(this@AppMainActivity, baseResponseObj.data)) {
                                ApkDownloadServer.versionHasBeenUpdated(this@AppMainActivity, baseResponseObj.data, handler, 1)
                            }
                        }
                    } else {//不强制升级
                        // Any state other than 1 offers the upgrade with flag 0 when
                        // doYouNeedAnUpgrade says the installed version is behind.
                        if (ApkDownloadServer.doYouNeedAnUpgrade(this@AppMainActivity, baseResponseObj.data)) {
                            ApkDownloadServer.versionHasBeenUpdated(this@AppMainActivity, baseResponseObj.data, handler, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Message 200 carries the downloaded APK path, 4 carries a badge count for the fourth tab, and
     * 5 is sent after the agreement is accepted.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            200 -> {//安装包下载完成
                if (msg.obj != null) {
                    // Kept in a field so onActivityResult can retry the install after the user
                    // grants unknown-source permission.
                    apkfile = File(msg.obj.toString())
                    if (apkfile != null) {
                        installProcess(apkfile!!)
                    }
                }
            }
            4 ->//设置小标数字
                if (msg.obj != null) {
                    // msg.obj must be a boxed Int here; any other type would throw on the cast.
                    viewDelegate?.setShortNumBerFour(msg.obj as Int)
                }
            5 -> {
                // 申请权限
                LKPermissionUtil.getInstance().requestMorePermission(this@AppMainActivity)
                //延迟1秒去检查升级
                handler.postDelayed(Runnable {
                    //接口升级
                    if (!LKAppUtil.getInstance().isPad(this@AppMainActivity)) {
                        // Phones only; the reply arrives in getData as an
                        // AppVersionCheckingResponseObj.
                        PhoneServer.checkVersionCodeUpData(LKAppUtil.getInstance().getChannelType(BaseNewApplication.ChANNELTYPE), 0, UserInfoManageUtil.getPhone())
                    }
                }, 1000)
            }
        }
    }

    override fun getBadCode(baseResponseObj: BaseResponseObj<*>?) {
        super.getBadCode(baseResponseObj)
        // Releases the upload guard so the next onResume can retry the push.
        isFirstHttp = false
    }

    override fun onHttpFailure(flag: String?, exceptionStr: String?) {
        super.onHttpFailure(flag, exceptionStr)
        // Same reset as getBadCode: after a network failure the key is still set, so a later
        // resume tries the push again.
        isFirstHttp = false
    }

    /**
     * 上次比赛数据同步至服务器
     *
     * @param matchId 上次比赛id
     */
    private fun synchronizationServerHttp(matchId: String) {
        // Reads the stored game type (default 1) and team type (default 0), rebuilds the cached
        // match history, then adds up team scores.
        val gameType = LKPrefUtil.getInt("MATCH_GAME_TYPE", 1)
        val teamType = LKPrefUtil.getInt("MATCH_TEAM_TYPE", 0)
        val historyDataObj = GameOperationActivityServer.getTypeData(gameType, matchId, "红队", "黄队")
        val originTime = historyDataObj.totalTime
        // A numeric total time is formatted by getResultTime; anything else, including an empty
        // value, becomes "00:00".
        val totalTime = if (LKAppUtil.getInstance().isNumeric(originTime)) {
            LKTimeUtil.getInstance().getResultTime((originTime as String).toLong())
        } else {
            "00:00"
        }
        val detailObj = MatchDetailObj()
        val playerStaticsList = GameOperationActivityServer.getMatchInfo(matchId)
        // 获取到列表后分为红队,黄队和蓝队
        val redTeamList = ArrayList<PlayerStaticsObj>()
        val yellowTeamList = ArrayList<PlayerStaticsObj>()
        val blueTeamList = ArrayList<PlayerStaticsObj>()

        // 根据比赛类型计算比分,类型为2时每个进球只计1分
        var blueTeamTotalScore = 0
        // Example: 2 one-point, 3 two-point and 1 three-point makes give 2 + 6 + 3 = 11 normally,
        // but 2 + 3 + 1 = 6 when gameType is 2.
        var redTeamTotalScore = 0
        var yellowTeamTotalScore = 0

        var i = 0
        val size = playerStaticsList.size

        // Rows with a null team name or a name other than the three literals are dropped; a null
        // shot count throws through the !! operators.
        while (i < size) {
            val item = playerStaticsList.get(i)
            val teamName = item.teamName
            if (teamName != null) {
                when (teamName) {
                    "蓝队" -> {
                        blueTeamList.add(item)
                        if (gameType != 2) {
                            blueTeamTotalScore += item.oneScoreShootSuccess!! + item.twoScoreShootSuccess!! * 2 + item.threeScoreShootSuccess!! * 3
                        } else {
                            blueTeamTotalScore += item.oneScoreShootSuccess!! + item.twoScoreShootSuccess!! + item.threeScoreShootSuccess!!
                        }
                    }
                    "红队" -> {
                        redTeamList.add(item)
                        if (gameType != 2) {
                            redTeamTotalScore += item.oneScoreShootSuccess!! + item.twoScoreShootSuccess!! * 2 + item.threeScoreShootSuccess!! * 3
                        } else {
                            redTeamTotalScore += item.oneScoreShootSuccess!! + item.twoScoreShootSuccess!! + item.threeScoreShootSuccess!!
                        }
                    }
                    "黄队" -> {
                        yellowTeamList.add(item)
                        if (gameType != 2) {
                            yellowTeamTotalScore += item.oneScoreShootSuccess!! + item.twoScoreShootSuccess!! * 2 + item.threeScoreShootSuccess!! * 3
                        } else {
                            yellowTeamTotalScore += item.oneScoreShootSuccess!! + item.twoScoreShootSuccess!! + item.threeScoreShootSuccess!!
                        }
                    }
                }
            }
            i++
        }
        // Scores come only from the cached rows; the zero rows added below do not change these
        // totals.
        detailObj.teamType = teamType
        detailObj.blueTotalScore = blueTeamTotalScore
        detailObj.redTotalScore = redTeamTotalScore
        detailObj.yellowTotalScore = yellowTeamTotalScore

        detailObj.totalTime = totalTime
        // Section count defaults to 1 when none was saved.
        detailObj.totalSection = LKPrefUtil.getInt("MATCH_GAME_SECTION", 1)
        // 获取到默认上场红队
        var rDefaultPl: ArrayList<PersonPlayerObj>? = LKPrefUtil.getObject("SAVE_RED_TEAM_DEFALUTLIST", ArrayList<PersonPlayerObj>()) as ArrayList<PersonPlayerObj>?
        if (rDefaultPl != null) {
            // 循环默认上场的球员列表,判断在实际缓存数据中是否有该球员，如果没有安默认数据成绩展示
            var i1 = 0
            // Every default-lineup player without a cached row gets a zeroed row, so players who
            // never scored still appear; matching is by playerId with a linear scan.
            val size1 = rDefaultPl.size
            while (i1 < size1) {
                val personPlayerObj = rDefaultPl.get(i1)
                var isHas = false
                var i2 = 0
                // size2 is read again on each outer pass, so rows added for earlier lineup players
                // are also checked and a repeated lineup id is not added twice.
                val size2 = redTeamList.size
                while (i2 < size2) {
                    val statisticsObj = redTeamList.get(i2)
                    if (statisticsObj.playerId == personPlayerObj.playerId) {
                        isHas = true
                        break
                    }
                    i2++
                }
                if (!isHas) {
                    // 如果在缓存列表中不存在该球员则新建该球员的默认进球成绩对象
                    val tempObj = PlayerStaticsObj()
                    tempObj.playerId = personPlayerObj.playerId
                    tempObj.playerName = personPlayerObj.playerName
                    tempObj.playerNumber = personPlayerObj.playerNumber
                    tempObj.playerTotalScore = 0
                    tempObj.twoScoreShootTotal = 0
                    tempObj.twoScoreShootSuccess = 0
                    tempObj.twoScoreHitRage = "0%"
                            .toString()
                    tempObj.threeScoreShootTotal = 0
                    tempObj.threeScoreShootSuccess = 0
                    tempObj.threeScoreHitRage = "0%"
                            .toString()
                    tempObj.oneScoreShootTotal = 0
                    tempObj.oneScoreShootSuccess = 0
                    tempObj.oneScoreHitRage = "0%"
                            .toString()
                    tempObj.assistNum = 0
                    tempObj.reboundNum = 0
                    tempObj.blockShotNum = 0
                    tempObj.stealNum = 0
                    tempObj.faultNum = 0
                    tempObj.foulNum = 0
                    // The team name must equal the literal used for this list so the server groups
                    // the row with the right team.
                    tempObj.teamName = "红队"
                    redTeamList.add(tempObj)
                }
                i1++
            }
            // A null stored lineup sends redTeam as null instead of the cached red rows.
            detailObj.redTeam = redTeamList
        } else {
            detailObj.redTeam = null
        }
        // 获取到默认上场黄队
        rDefaultPl = LKPrefUtil.getObject("SAVE_YELLOW_TEAM_DEFALUTLIST", ArrayList<PersonPlayerObj>()) as ArrayList<PersonPlayerObj>?
        if (rDefaultPl != null) {
            // 循环默认上场的球员列表,判断在实际缓存数据中是否有该球员，如果没有安默认数据成绩展示
            var i1 = 0
            // Same lineup merge for "黄队"; a missing stored list leaves yellowTeam null.
            val size1 = rDefaultPl.size
            while (i1 < size1) {
                val personPlayerObj = rDefaultPl.get(i1)
                var isHas = false
                var i2 = 0
                val size2 = yellowTeamList.size
                while (i2 < size2) {
                    val statisticsObj = yellowTeamList.get(i2)
                    if (statisticsObj.playerId == personPlayerObj.playerId) {
                        isHas = true
                        break
                    }
                    i2++
                }
                if (!isHas) {
                    // 如果在缓存列表中不存在该球员则新建该球员的默认进球成绩对象
                    val tempObj = PlayerStaticsObj()
                    tempObj.playerId = personPlayerObj.playerId
                    tempObj.playerName = personPlayerObj.playerName
                    tempObj.playerNumber = personPlayerObj.playerNumber
                    tempObj.playerTotalScore = 0
                    tempObj.twoScoreShootTotal = 0
                    tempObj.twoScoreShootSuccess = 0
                    tempObj.twoScoreHitRage = "0%"
                            .toString()
                    tempObj.threeScoreShootTotal = 0
                    tempObj.threeScoreShootSuccess = 0
                    tempObj.threeScoreHitRage = "0%"
                            .toString()
                    tempObj.oneScoreShootTotal = 0
                    tempObj.oneScoreShootSuccess = 0
                    tempObj.oneScoreHitRage = "0%"
                            .toString()
                    tempObj.assistNum = 0
                    tempObj.reboundNum = 0
                    tempObj.blockShotNum = 0
                    tempObj.stealNum = 0
                    tempObj.faultNum = 0
                    tempObj.foulNum = 0
                    tempObj.teamName = "黄队"
                    yellowTeamList.add(tempObj)
                }
                i1++
            }
            detailObj.yellowTeam = yellowTeamList
        } else {
            detailObj.yellowTeam = null
        }

        // 获取到默认上场蓝队
        rDefaultPl = LKPrefUtil.getObject("SAVE_BLUE_TEAM_DEFALUTLIST", ArrayList<PersonPlayerObj>()) as ArrayList<PersonPlayerObj>?
        if (rDefaultPl != null) {
            // 循环默认上场的球员列表,判断在实际缓存数据中是否有该球员，如果没有安默认数据成绩展示
            var i1 = 0
            // Same lineup merge for "蓝队"; a missing stored list leaves blueTeam null.
            val size1 = rDefaultPl.size
            while (i1 < size1) {
                val personPlayerObj = rDefaultPl.get(i1)
                var isHas = false
                var i2 = 0
                val size2 = blueTeamList.size
                while (i2 < size2) {
                    val statisticsObj = blueTeamList.get(i2)
                    if (statisticsObj.playerId == personPlayerObj.playerId) {
                        isHas = true
                        break
                    }
                    i2++
                }
                if (!isHas) {
                    // 如果在缓存列表中不存在该球员则新建该球员的默认进球成绩对象
                    val tempObj = PlayerStaticsObj()
                    tempObj.playerId = personPlayerObj.playerId
                    tempObj.playerName = personPlayerObj.playerName
                    tempObj.playerNumber = personPlayerObj.playerNumber
                    tempObj.playerTotalScore = 0
                    tempObj.twoScoreShootTotal = 0
                    tempObj.twoScoreShootSuccess = 0
                    tempObj.twoScoreHitRage = "0%"
                            .toString()
                    tempObj.threeScoreShootTotal = 0
                    tempObj.threeScoreShootSuccess = 0
                    tempObj.threeScoreHitRage = "0%"
                            .toString()
                    tempObj.oneScoreShootTotal = 0
                    tempObj.oneScoreShootSuccess = 0
                    tempObj.oneScoreHitRage = "0%"
                            .toString()
                    tempObj.assistNum = 0
                    tempObj.reboundNum = 0
                    tempObj.blockShotNum = 0
                    tempObj.stealNum = 0
                    tempObj.faultNum = 0
                    tempObj.foulNum = 0
                    tempObj.teamName = "蓝队"
                    blueTeamList.add(tempObj)
                }
                i1++
            }
            detailObj.blueTeam = blueTeamList
        } else {
            detailObj.blueTeam = null
        }
        // Sends the raw history and the computed detail as two JSON strings; getData clears the
        // saved key when a MatchInfoResponseObj arrives.
        ServicesHttpServer.pushDataToServerHttp(gameType, matchId, LKJsonUtil.objConversionJsonString(historyDataObj), LKJsonUtil.objConversionJsonString(detailObj), false)
    }

    /**
     * 注册通信监听
     *
     * @param register
     */
    private fun registeredListening(register: Boolean) {
        // true registers for both login and badge-number actions; false unregisters only if a
        // receiver exists, so a double unregister does nothing.
        if (register) {
            if (myClassBroadcast == null) {
                myClassBroadcast = MyClassBroadcast()
            }
            val intentFilter = IntentFilter()
            intentFilter.addAction("INTENT_KEY_BROADCAST_INTER_LOGIN")
            intentFilter.addAction("INTENT_KEY_BROADCAST_SHORNUMBER")
            this.registerReceiver(myClassBroadcast, intentFilter)
        } else {
            if (myClassBroadcast != null) {
                this.unregisterReceiver(myClassBroadcast)
                // Clearing the field lets a later register call create a new receiver.
                myClassBroadcast = null
            }
        }
    }

    private var apkfile: File? = null
    private var myClassBroadcast: MyClassBroadcast? = null

    /**
     * Inner class, so it reaches the activity's handler and viewDelegate; UI changes are posted
     * through the handler instead of applied directly.
     */
    internal inner class MyClassBroadcast : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            if ("INTENT_KEY_BROADCAST_INTER_LOGIN" == intent.getAction()) {//登陆接口
                // The "LOGIN" extra is used as the tab index to open, 0 by default.
                val loginType = intent.getIntExtra("LOGIN", 0)
                // Posting 50 ms later clears both badges and switches tabs after the broadcast has
                // returned.
                handler.postDelayed(Runnable {
                    //清空角标数字并切换到对应页
                    viewDelegate?.setShortNumBerThern(0)
                    viewDelegate?.setShortNumBerFour(0)
                    viewDelegate?.setCurrentTab(loginType)
                }, 50)

            } else if ("INTENT_KEY_BROADCAST_SHORNUMBER" == intent.getAction()) {//消息标数字
                // Badge count for the third tab, 0 when the extra is absent.
                val number = intent.getIntExtra("NUMBER", 0)
                handler.postDelayed(Runnable { viewDelegate?.setShortNumBerThern(number) }, 50)
            }
        }
    }

    /**
     * Two back presses within 2000 ms exit, e.g. presses at 0 and 1500 ms exit, while 0 and 2500
     * ms just show the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                    exitApp()
                    this.finish()
                    return true
                } else {
                    "再按一次退出程序".toast()
                    lastBackPressTime = System.currentTimeMillis()
                    return false
                }
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        // The location client is stopped before super.onDestroy; the receiver is unregistered
        // afterwards.
        val locationUtils = LocationUtils.getInstance()
        if (locationUtils != null) {
            val locationClient = locationUtils!!.getLocation(this@AppMainActivity)
            locationClient?.onDestroy()
        }
        super.onDestroy()
        registeredListening(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10086 is the request code used by startInstallPermissionSettingActivity; on return the
        // saved APK is installed again.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            if (apkfile != null) {
                installProcess(apkfile!!)
            }
        }
    }

    /**
     * On API 26+ the app needs permission to install unknown packages; without it the settings
     * screen opens and the install resumes in onActivityResult.
     */
    private fun installProcess(filepath: File) {
        var haveInstallPermission: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = packageManager.canRequestPackageInstalls()
            if (!haveInstallPermission) {//没有未知应用安装权限

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity()
                }

            } else {
                installApk(filepath)
            }
        } else {
            installApk(filepath)
        }
    }

    //8.0安装适配
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        val packageURI = Uri.parse("package:" + packageName)
        // The "package:" URI points the settings screen at this app's own entry.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        startActivityForResult(intent, 10086)
    }

    /**
     * Opens the system installer; NEW_TASK is set on the intent before it is started.
     */
    private fun installApk(apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Below API 24 a plain file URI is used; from 24 on, a FileProvider content URI with read
        // permission granted to the installer is used.
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is the package name plus ".fileprovider".
            intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext!!.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(intent)
    }

    /**
     * Only direct ViewGroup children of android.R.id.content get fitsSystemWindows and
     * clipToPadding; plain views and deeper levels are not changed.
     */
    private fun setRootView(activity: Activity) {
        val parent = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val count = parent.childCount
        for (i in 0 until count) {
            val childView = parent.getChildAt(i)
            if (childView is ViewGroup) {
                childView.setFitsSystemWindows(true)
                childView.setClipToPadding(true)
            }
        }
    }

    /**
     * 使状态栏透明
     */
    @TargetApi(19)
    private fun transparentStatusBar(activity: Activity) {
        // On API 21+ the window draws the bar background itself with a transparent color; older
        // versions fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val window2 = activity.window
            window2.statusBarColor = Color.TRANSPARENT
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

}
