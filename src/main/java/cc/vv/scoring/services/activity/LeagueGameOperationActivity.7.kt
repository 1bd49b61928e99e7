package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Chronometer
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import cc.vv.scoring.services.module.bean.PlayerTimeBean
import cc.vv.scoring.services.module.req.ServiceChangePlayerRequestObj
import cc.vv.scoring.services.server.ServicesHttpServer

// Handles player changes and the volume key presses that start, pause and reset the game timers.
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener,
        View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface,
        DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {

    private var teamRedList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamRedOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var addTeamPlayerLeftOrRight: Boolean? = null
    private var matchId: String? = null
    private var isCountDownTiem: Boolean = false
    private var isClickVoiceDown: Boolean = false
    private var daoJiShiTimeSecond: Long = 0
    private var isStartOrStop: Boolean = false
    private var timeSectionStatus: Int = 0
    private var timeStatus: Int = 0
    var startPlayingObj: BaseStartGameBean? = null
    var daoJiShiTimeSection: Long = 0
    private var isJiaShiTime:Boolean = false
    var sectionCountDown: OtherBaseCountDownTimer? = null
    var section = 1
    var jiaShiSaiSection =0
    private var countDown: OtherBaseCountDownTimer? = null
    private var currentView: View? = null
    private var playerTimeList: ArrayList<PlayerTimeBean>? = null
    var leftScore = 0
    var rightScore = 0

    /**
     * wayType 0 swaps the player on currentView for the changePos player from the matching other
     * list; wayType 1 only brings a player on. Left uses team A and the red lists, right uses team
     * B and the yellow lists. Any other wayType does nothing.
     */
    override fun changePlayer(directionIsLeft: Boolean, type: Int, changePos: Int, wayType: Int) {
        when (wayType) {
            0 -> {
                if (directionIsLeft) {
                    // Cleared first so the list holds only this change's records: a start time for
                    // the incoming player and an end time for the outgoing one. If the list is
                    // null, nothing is recorded.
                    playerTimeList?.clear()
                    val objOut = teamRedList!![currentView!!.id]
                    val objIn = teamRedOtherList!![changePos]

                    val requestPlayer = ServiceChangePlayerRequestObj()
                    requestPlayer.asclient = true
                    requestPlayer.matchId = startPlayingObj?.matchId
                    requestPlayer.teamId = startPlayingObj?.teamAId
                    requestPlayer.downplayerId = objOut.id
                    requestPlayer.upplayerId = objIn.id
                    addTeamPlayerLeftOrRight = true
                    ServicesHttpServer.setChangePlayer(requestPlayer)

                    val objIN = PlayerTimeBean()
                    objIN.matchId = matchId
                    objIN.playerId = objIn.id
                    objIN.teamId = startPlayingObj?.teamAId
                    objIN.startTime = System.currentTimeMillis()

                    val objOUT = PlayerTimeBean()
                    objOUT.teamId = startPlayingObj?.teamAId ?:null
                    objOUT.playerId = objOut.id
                    objOUT.matchId = matchId
                    objOUT.endTime = System.currentTimeMillis()

                    playerTimeList?.add(objIN)
                    playerTimeList?.add(objOUT)

                } else {
                    playerTimeList?.clear()
                    // Right-side views have ids offset by 10, so view id 12 maps to teamYellowList
                    // index 2. Left-side ids index teamRedList directly.
                    val objOut = teamYellowList!![currentView!!.id - 10]
                    val objIn = teamYellowOtherList!![changePos]

                    val requestPlayer = ServiceChangePlayerRequestObj()
                    requestPlayer.asclient = true
                    requestPlayer.matchId = startPlayingObj?.matchId
                    requestPlayer.teamId = startPlayingObj?.teamBId
                    requestPlayer.downplayerId = objOut.id
                    requestPlayer.upplayerId = objIn.id
                    addTeamPlayerLeftOrRight = false
                    ServicesHttpServer.setChangePlayer(requestPlayer)

                    val objIN = PlayerTimeBean()
                    objIN.matchId = matchId
                    objIN.playerId = objIn.id
                    objIN.teamId = startPlayingObj?.teamBId
                    objIN.startTime = System.currentTimeMillis()
                    val objOUT = PlayerTimeBean()
                    objOUT.teamId = startPlayingObj?.teamBId ?:null
                    objOUT.playerId = objOut.id
                    objOUT.matchId = matchId
                    objOUT.endTime = System.currentTimeMillis()

                    playerTimeList?.add(objIN)
                    playerTimeList?.add(objOUT)
                }
            }
            1 -> {
                if (directionIsLeft) {
                    playerTimeList?.clear();
                    val objOut = teamRedOtherList!![changePos]
                    addTeamPlayerLeftOrRight = true
                    // The !! calls throw before any request is sent if the match id, player id or
                    // team A id is null.
                    ServicesHttpServer.setMatchPlaying(startPlayingObj?.matchId!!, objOut.id!!, startPlayingObj?.teamAId!!)

                    val objIN = PlayerTimeBean()
                    objIN.teamId = startPlayingObj?.teamAId ?:null
                    objIN.playerId = objOut.id
                    objIN.matchId = matchId
                    objIN.startTime = System.currentTimeMillis()

                    playerTimeList?.add(objIN)

                } else {
                    playerTimeList?.clear()
                    val objOUT = teamYellowOtherList!![changePos]
                    addTeamPlayerLeftOrRight = false
                    ServicesHttpServer.setMatchPlaying(startPlayingObj?.matchId!!, objOUT.id!!, startPlayingObj?.teamBId!!)

                    val objIN1 = PlayerTimeBean()
                    objIN1.teamId = startPlayingObj?.teamBId ?:null
                    objIN1.playerId = objOUT.id
                    objIN1.matchId = matchId
                    objIN1.startTime = System.currentTimeMillis()

                    playerTimeList?.add(objIN1)
                }
            }
        }
    }

    override fun getDelegateClass(): Class<LeagueGameOperationActivityDelegate> {
        return LeagueGameOperationActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }
    private var isKeyDown: Boolean = true
    /**
     * While isKeyDown is false, both volume keys are still consumed but change nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if(isKeyDown){
                    // Status 0 means the section clock is running and 1 means it is paused.
                    // Pausing also stops the offensive countdown and sets timeStatus to 1.
                    if (timeSectionStatus == 0) {
                        timeSectionStatus = 1
                        timeStatus = 1
                        //小节暂停
                        if (sectionCountDown != null) {
                            sectionCountDown!!.cancel()
                        }
                        // Blinks the time view from 10% to full opacity each second until it is
                        // resumed, marking the pause.
                        val animator = AlphaAnimation(0.10f, 1.0f).apply {
                            duration = 1000
                            repeatCount = Animation.INFINITE
                        }
                        viewDelegate?.timeView?.startAnimation(animator)
                        if (countDown != null) {
                            countDown!!.cancel()
                        }
                        dJSSynchronTVHttp(null, false, daoJiShiTimeSecond.toInt())
                        if(isJiaShiTime){
                            // In overtime the section is sent negated, so overtime period 2 goes
                            // out as -2. The last argument is 1 for a pause and 2 for a resume.
                            synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, 1)
                        }else{
                            synchronTVHttp(section, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, 1)
                        }
                    } else if (timeSectionStatus == 1) {
                        timeSectionStatus = 0
                        //小节开始
                        sectionCountdown(daoJiShiTimeSection)
                        viewDelegate?.timeView?.clearAnimation()
                        if(isJiaShiTime){
                            synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, 2)
                        }else{
                            synchronTVHttp(section, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, 2)
                        }
                        // The offensive countdown restarts only if a volume down press has started
                        // it before. Otherwise the TV is told it is stopped.
                        if (isClickVoiceDown) {
                            offensiveCountdown(daoJiShiTimeSecond)
                            dJSSynchronTVHttp(null, true, daoJiShiTimeSecond.toInt())
                        } else {
                            dJSSynchronTVHttp(null, false, daoJiShiTimeSecond.toInt())
                        }

                    } else {
                        // Any other status value is reset to running and the section resumes
                        // without a TV sync.
                        timeSectionStatus = 0
                        //小节 暂停 恢复
                        sectionCountdown(daoJiShiTimeSection)
                        viewDelegate?.timeView?.clearAnimation()
                    }
                }
                // Returning true keeps the press from reaching super, so the volume keys act only
                // as game controls here.
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {

                if(isKeyDown) {
                    // Starts the offensive countdown when it is idle, or when it is running with
                    // isStartOrStop set. While the section is paused it only cancels the
                    // countdown.
                    if ((timeStatus == 0 || (timeStatus == 1 && timeSectionStatus == 0 && isStartOrStop))) {
                        //24
                        if (timeSectionStatus == 0) {
                            timeStatus = 0
                            isClickVoiceDown = true
                            // The stored value is one more than the number shown: 25 shows 24, 15
                            // shows 14, 13 shows 12. With isCountDownTiem a current 15 is kept and
                            // any other value becomes 25.
                            if (isCountDownTiem) {
                                if (daoJiShiTimeSecond == 25L) {
                                    daoJiShiTimeSecond = 25
                                    viewDelegate?.setMiddleCountDowntime(24.toString(), 0)
                                } else if (daoJiShiTimeSecond == 15L) {
                                    daoJiShiTimeSecond = 15
                                    viewDelegate?.setMiddleCountDowntime(14.toString(), 0)
                                } else {
                                    daoJiShiTimeSecond = 25
                                    viewDelegate?.setMiddleCountDowntime(24.toString(), 0)
                                }
                                offensiveCountdown(daoJiShiTimeSecond)
                            } else {
                                daoJiShiTimeSecond = 13
                                viewDelegate?.setMiddleCountDowntime(12.toString(), 0)
                                offensiveCountdown(daoJiShiTimeSecond)
                            }
                            dJSSynchronTVHttp(null, true, daoJiShiTimeSecond.toInt())
                        } else {
                            if (countDown != null) {
                                countDown!!.cancel()
                            }
                        }

                    } else if (timeStatus == 1 && timeSectionStatus == 0 && !isStartOrStop) {
                        //24 暂停
                        if (countDown != null) {
                            // With isStartOrStop false, a press while the countdown runs pauses it
                            // rather than restarting it.
                            countDown!!.cancel()
                        }
                        timeStatus = 0
                    }
                }
                return true
            }
            // Back is consumed here, so super's back handling is never reached from this screen.
            KeyEvent.KEYCODE_BACK -> {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
