package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Chronometer
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(), View.OnTouchListener, View.OnDragListener,
    DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    private var currentView: View? = null // 记录哪个view处于拖拽状态
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null // 默认上场人员
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null
    private var startPlayingObj: StartPlayingObj? = null
    private var leftType = 0
    private var rightType = 1
    private var timeStatus = 0 //0 进攻时间倒计时  1 停表  2计时
    private var isClickVoiceDown = false // false : 第一次点击音量键  true:第二次
    private var isClosePage = false // 是否点击退出
    private var isUpdateHttpSuccess = false // 是否接口更新成功


    override fun getDelegateClass(): Class<GameTestActivityDelegate> {
        return GameTestActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    /**
     * 换人
     * wayType 类型  0长按  1 点击
     */
    override fun changePlayer(
        directionIsLeft: Boolean,
        type: Int,
        changePos: Int,
        wayType: Int
    ) {
        when (wayType) {
            // 长按换人逻辑
            0 -> {
                if (directionIsLeft) {// 左边换人
                    if (type == 0) {// 红队换人
                        // 场上上场的人员
                        val obj = teamRedList!![currentView!!.id] // 场上上场位置被替换的人员
                        // The outgoing player is removed first and the newcomer appended, so the
                        // newcomer goes to the end of the list rather than the vacated slot; the
                        // layout is rebuilt from the new order.
                        teamRedList!!.remove(obj)
                        // 替补上场人员
                        val objCil = teamRedOtherList!![changePos]
                        teamRedOtherList!!.remove(objCil)
                        teamRedList!!.add(objCil)
                        teamRedDefaultList!!.add(objCil)
                        // The default list is saved right after the newcomer is added, so the
                        // stored copy includes him.
                        GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                        // Bench and court keep the same total here: one player leaves each list
                        // and one joins each.
                        teamRedOtherList!!.add(obj) // 场上被换下列表添加到替补中
                        // 更新上场人员列表
                        startPlayingObj?.playerNumberList!!.remove(obj)
                        startPlayingObj?.playerNumberList!!.add(objCil)
                        viewDelegate?.setPersonViewLeft(
                            teamRedList,
                            viewDelegate?.relLayout?.height,
                            this@GameTestActivity,
                            leftType,
                            startPlayingObj?.gameType!!
                        )
                    }
                } else {// 右边换人
                    if (type == 1) {// 黄队换人
                        // 黄队view的id从10开始
                        val obj = teamYellowList!![currentView!!.id - 10] // 场上上场位置被替换的人员
                        teamYellowList!!.remove(obj)
                        // 替补上场人员
                        val objCil = teamYellowOtherList!![changePos]
                        teamYellowOtherList!!.remove(objCil)
                        teamYellowList!!.add(objCil)
                        teamYellowDefaultList!!.add(objCil)
                        GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                        teamYellowOtherList!!.add(obj) // 场上被换下列表添加到替补中
                        // 更新上场人员列表
                        startPlayingObj?.playerNumberList!!.remove(obj)
                        startPlayingObj?.playerNumberList!!.add(objCil)
                        viewDelegate?.setPersonViewRight(
                            teamYellowList,
                            viewDelegate?.relLayout?.height,
                            this@GameTestActivity,
                            rightType,
                            startPlayingObj?.gameType!!
                        )
                    }
                }
            }

            // A tap only adds a bench player without removing anyone, so the court count grows by
            // one.
            1 -> {
                if (directionIsLeft) {
                    if (type == 0) {// 红队换人
                        // 场上上场人数小于5才能换人
                        if (teamRedList!!.size < 5) {
                            // 替补上场人员
                            val objCil = teamRedOtherList!![changePos]
                            teamRedOtherList!!.remove(objCil)
                            teamRedList!!.add(objCil)
                            teamRedDefaultList!!.add(objCil)

                            GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                            startPlayingObj?.playerNumberList!!.add(objCil)
                            viewDelegate?.setPersonViewLeft(
                                teamRedList,
                                viewDelegate?.relLayout?.height,
                                this@GameTestActivity,
                                leftType,
                                startPlayingObj?.gameType!!
                            )
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }

                    }
                } else {// 右边换人
                    if (type == 1) {// 黄队换人
                        if (teamYellowList!!.size < 5) {
                            // 替补上场人员
                            val objCil = teamYellowOtherList!![changePos]
                            teamYellowOtherList!!.remove(objCil)
                            teamYellowList!!.add(objCil)
                            teamYellowDefaultList!!.add(objCil)

                            GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                            startPlayingObj?.playerNumberList!!.add(objCil)
                            viewDelegate?.setPersonViewRight(
                                teamYellowList,
                                viewDelegate?.relLayout?.height,
                                this@GameTestActivity,
                                rightType,
                                startPlayingObj?.gameType!!
                            )
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Volume up toggles between running (0) and paused (1); a timeStatus of 2 is ignored
            // here.
            KeyEvent.KEYCODE_VOLUME_UP -> { // 增加音量
                // 暂停
                if (timeStatus == 0) {
                    timeStatus = 1// 暂停
                    viewDelegate?.startOrStopTime(2)
                    // While paused, the time view blinks from 0.1 to full opacity every 1000 ms
                    // until resume clears it.
                    val animation = AlphaAnimation(0.1f, 1f)
                    animation.duration = 1000
                    animation.repeatCount = Animation.INFINITE
                    viewDelegate?.timeView?.startAnimation(animation)
                    // The attack countdown stops with the clock so it cannot expire during a
                    // pause.
                    countDownCancel()
                } else if (timeStatus == 1) {
                    timeStatus = 0// 运行
                    viewDelegate?.startOrStopTime(1)
                    viewDelegate?.timeView?.clearAnimation()
                    // On resume the attack countdown restarts at 13 only after volume down has
                    // been pressed at least once.
                    if (isClickVoiceDown) {
                        offensiveCountdown(13) // 进攻时间更新
                    }
                }
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {// 减小音量
                // Volume down resets the attack countdown to 13, only while the clock runs.
                if (timeStatus == 0) {
                    isClickVoiceDown = true
                    offensiveCountdown(13)
                }
            }
            KeyEvent.KEYCODE_BACK -> {
                // While the win view is showing, back only sends the result to the server, marking
                // the page to close, and does nothing once the update has succeeded.
                if (viewDelegate?.winRelayoutView?.visibility == View.VISIBLE) {
                    if (!isUpdateHttpSuccess) {
                        isClosePage = true
                        synchronizationServerHttp()
                    }
                } else {
                    closeDialog()
                }
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        // Returning true consumes the volume and back keys, so the system volume stays unchanged
        // and back does not finish the activity by default.
        return true
    }

}
