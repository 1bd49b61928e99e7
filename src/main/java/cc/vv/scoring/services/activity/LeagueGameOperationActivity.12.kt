package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.broadcastreceiver.NetStateChangeReceiver
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.LeagueScoringMatchObj
import cc.vv.scoring.services.module.bean.SynachTvRequestObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.server.ServicesHttpServer
import java.util.UUID

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClickableViewAccessibility")
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {

    internal var startPlayingObj: BaseStartGameBean? = null

    private val redColor: Int = ColorUtil.setBCColor(R.color.color_E5284D)
    internal var sectionCountDown: OtherBaseCountDownTimer? = null
    internal var sectionRestCountDown: OtherBaseCountDownTimer? = null
    private var statusType = -1
    private var textColor = greenColor//默认绿色
    private var highlightStatus = -1
    private var rightFoulNumber = 0//右边队犯规数
    private var rightStopNumber = 0//右边队暂停数
    private var leftFoulNumber = 0//左边队犯规数
    private var leftStopNumber = 0//左边队暂停数

    //上次点击的底部item的id 用于区分双击的是哪个图标
    private var lastId = -1

    /**
     * 计时器当前显示的时间
     */
    private var currentTime: String? = null
    private var isDialogShow = true
    private var timeRuleStr = "00:00"
    internal var daoJiShiTimeSection: Long = 0
    private var currentView: View? = null

    /**
     * 弹出结束比赛确认框
     */
    fun closeDialog() {
        GameOperationActivityServer.serverOperaDialog(this, getHandler(), 320, "结束比赛", "确定结束比赛吗?")
    }

    private fun clickEnd(): Boolean {
        // -1 means nothing is highlighted; a true return means message 1001 has been sent.
        if (highlightStatus != -1) {
            getHandler().sendEmptyMessage(1001)
            return true
        } else {
            return false
        }
    }


    override fun onChronometerTick(chronometer: Chronometer?) {
        currentTime = chronometer?.text?.toString()
        if (isDialogShow && timeRuleStr == currentTime) {

        }
    }

    /**
     * 同步数据至电视
     *
     * @param sectionCur    比赛第几节
     * @param scoreA        主队分数
     * @param scoreB        客队分数
     * @param remainingTime 剩余时间
     */
    private fun synchronTVHttp(sectionCur: Int, scoreA: Int?, scoreB: Int?, remainingTime: Long?, direction: Int?, message: String?, state: Int?, changePro: Boolean?, ispause: Int) {
        val obj = SynachTvRequestObj()
        obj.mlogo = (startPlayingObj?.teamALogo)
        obj.mname = (startPlayingObj?.teamAName)
        obj.clogo = (startPlayingObj?.teamBLogo)
        obj.cname = (startPlayingObj?.teamBName)
        obj.mscore = (scoreA)
        obj.cscore = (scoreB)
        // Left-side counters go to the m fields and right-side counters to the c fields, matching
        // teamA to m and teamB to c above.
        obj.mfoul = (leftFoulNumber)
        obj.cfoul = (rightFoulNumber)
        obj.mtimeOut = (leftStopNumber)
        obj.ctimeOut = (rightStopNumber)
        obj.progress = (sectionCur)
        obj.remainingTime = remainingTime
        obj.direction = direction
        obj.message = message
        obj.state = (state)
        obj.changePro = changePro
        obj.changeDir = false
        obj.ispause = ispause
        ServicesHttpServer.addTvData(obj, startPlayingObj?.matchId)
    }

    /**
     * 同步倒计时至电视
     */
    private fun dJSSynchronTVHttp(direction: Int?, changeTime: Boolean?, daojishiTime: Int?) {
        val obj = SynachTvRequestObj()
        obj.direction = direction
        // Marks this as a countdown-only update, unlike the full sync, which sends false.
        obj.changeDir = true
        obj.changeTime = changeTime
        if (daojishiTime != null) {
            // The sent time is one less than the value passed, so 600 goes out as 599; when the
            // value is null, time is not set at all.
            obj.time = daojishiTime.minus(1)
        }
        ServicesHttpServer.addTvData(obj, startPlayingObj?.matchId)
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so network changes are observed only while the
        // screen is in the foreground.
        NetStateChangeReceiver.registerObserver(this)
    }

    override fun onPause() {
        super.onPause()
        NetStateChangeReceiver.unRegisterObserver(this)
    }

    private fun sectionDownCancel() {
        if (sectionCountDown != null) {
            sectionCountDown?.cancel()
            sectionCountDown = null
        }
    }

    private fun sectionCountdown(countDownTime: Long) {
        // Cancel the previous timer before creating one so that only one section countdown ever
        // runs.
        sectionDownCancel()
        sectionCountDown =
                OtherBaseCountDownTimer(1000 + countDownTime * 1000, 1, SectionCountdownCallback(this))
        sectionCountDown?.start()
    }

    private fun sectionRestDownCancel() {
        if (sectionRestCountDown != null) {
            sectionRestCountDown?.cancel()
            sectionRestCountDown = null
        }
    }

    /**
     * 休息倒计时
     */
    private fun sectionRestDown(countDownTime: Long) {
        // Any running rest countdown is cancelled first, so starting a new rest replaces the old
        // one.
        sectionRestDownCancel()
        // Same one-second padding as the section countdown: a 120-second rest becomes 121000 ms.
        sectionRestCountDown = OtherBaseCountDownTimer(
                1000 + countDownTime * 1000,
                1,
                SectionRestDownCallback(this)
        )
        sectionRestCountDown?.start()
    }

    /**
     * 保存到本地数据库
     */
    fun saveLocationDataToDb(
            matchId: String?,
            teamName: String?,
            gamePersonnelId: String?,//球员id
            gamePersonnelNum: String?,
            gamePersonnelName: String?,
            actionItemDesc: String?, //动作名称
            actionItemType: Int?, //动作类型（对应动作ID）
            isGoal: Boolean,  //是否进球
            score: Int?,      //分数
            actionItemTime: String?,  //动作时间
            section: Int?,
            serverTime: String?,
            teamNameType: String?,
            teamId: String?,
            isNetWork: Boolean,
            uuid: String) {
        val obj = LeagueScoringMatchObj()
        obj.matchId = matchId
        obj.teamName = teamName
        obj.gamePersonnelId = gamePersonnelId
        obj.gamePersonnelNum = gamePersonnelNum
        obj.gamePersonnelName = gamePersonnelName
        obj.actionItemDesc = actionItemDesc
        obj.actionItemType = actionItemType
        obj.isGoal = isGoal
        obj.score = score
        obj.actionItemTime = actionItemTime
        // This throws if section is null, so callers must always supply a section.
        obj.setSection(section!!)
        obj.serverTime = serverTime
        obj.teamNameType = teamNameType
        obj.teamId = teamId
        obj.isNetWork = isNetWork
        //唯一识别码
        obj.uuid = uuid
        Log.d("dbSqlite", "actionItemDesc===" + actionItemDesc)
        Log.d("dbSqlite", "gamePersonnelId===" + gamePersonnelId)
        LeagueScoringActionDao.getInstance().insertOrUpdate(System.currentTimeMillis(), obj)
    }

    fun getTimeTextView(sectionTime: Long): String {
        // This records the value as a side effect, so every formatting call overwrites
        // daoJiShiTimeSection.
        daoJiShiTimeSection = sectionTime//记录当前时间
        var sb: String
        // Minutes are not capped at 59: 125 gives "02 : 05" and 3600 gives "60 : 00".
        val fen = sectionTime / 60
        val miao = sectionTime % 60
        if (fen < 10) {
            sb = "0$fen"
        } else {
            sb = "$fen"
        }
        if (miao < 10) {
            sb += " : 0$miao"
        } else {
            sb += " : $miao"
        }
        return sb
    }

    /**
     * 获取随机数 uuid
     */
    fun getUuid(): String {
        val uuid = UUID.randomUUID().toString()
        // Removing the hyphens leaves a 32-character hex string.
        return uuid.replace("-", "")
    }

    /**
     * 双击记录失误
     */
    private inner class DoubleTapListener : GestureDetector.OnDoubleTapListener {

        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            // A double tap only counts when it lands on the same view as the previous tap; this
            // throws if currentView is null.
            if (lastId == currentView!!.id) {
                statusType = 7
                textColor = redColor
                if (startPlayingObj?.match?.getIsshowMistake() == true) {
                    // Ids 0..4 save with true and ids 10..14 save with false; subtracting 10 maps
                    // the second range onto animation slots 0..4, and any other id records
                    // nothing.
                    if (currentView!!.id in 0..4) {
                        saveData(true, currentView!!.id, 7, false, 0)
                        startDescAnimation(currentView!!.id, "失误", true)
                    } else if (currentView!!.id in 10..14) {
                        saveData(false, currentView!!.id, 7, false, 0)
                        startDescAnimation(currentView!!.id - 10, "失误", false)
                    }
                }
                // Resetting to -1 stops a further tap from logging the same mistake twice.
                lastId = -1//双击后赋值为-1
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            return false
        }
    }
}
