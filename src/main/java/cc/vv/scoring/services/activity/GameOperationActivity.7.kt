package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    override fun getDelegateClass(): Class<GameOperationActivityDelegate> {
        return GameOperationActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }
    // 增加手机按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // timeStatus 0 means the clock is running and 1 means paused; the shot countdown
                // restarts at 13 only while running.
                if (timeStatus == 0) {
                    isClickVoiceDown = true
                    offensiveCountdown(13)
                }
                // Returning true consumes the key, so the system volume does not change.
                return true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (timeStatus == 0) {
                    timeStatus = 1
                    // Pausing blinks the time view until resume and cancels the shot countdown.
                    viewDelegate?.startOrStopTime(2)
                    val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
                    alphaAnimation.duration = 1000
                    alphaAnimation.repeatCount = Animation.INFINITE
                    viewDelegate?.timeView?.startAnimation(alphaAnimation)
                    countDownCancel()
                } else if (timeStatus == 1) {
                    timeStatus = 0
                    viewDelegate?.startOrStopTime(1)
                    viewDelegate?.timeView?.clearAnimation()
                    // On resume the countdown restarts only if volume-down has been pressed at
                    // least once.
                    if (isClickVoiceDown) {
                        offensiveCountdown(13)
                    }
                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                val winRelayoutView = viewDelegate?.winRelayoutView
                if (winRelayoutView != null) {
                    // While the win layout is shown, back never closes the page; if the upload has
                    // not succeeded it is retried with isClosePage set.
                    if (winRelayoutView?.visibility == View.VISIBLE) {
                        if (!isUpdateHttpSuccess) {
                            isClosePage = true
                            synchronizationServerHttp()
                        }
                        return true
                    }
                }
                closeDialog()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    private var leftFoulNumber = 0//左侧犯规人数
    private var rightFoulNumber = 0//右侧犯规人数
    private var leftType = -1
    private var rightType = -1
    private var startPlayingObj: StartPlayingObj? = null
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var timeStatus = 0
    private var isClickVoiceDown = false//定义音量下键是否被点击过
    private var isUpdateHttpSuccess = false
    private var isClosePage = false
    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor = greenColor


    private var statusType = -1 //状态 0：未进。8：队员犯规。9：队员盖帽。
    private var leftPerView = ArrayList<View>()
    private var rightPerView = ArrayList<View>()
    private var scoreView = ArrayList<ImageView>()
    private var currentView: View? = null//当前选择的控件

    private fun addScoreLogical(dragId: Int, targetId: Int) {
        var flag = false  //是否要进行加分
        var i = 0

        for (view in scoreView) {
            if (dragId == view.id) {
                flag = true
                break
            }
            i++
        }

        if (flag) {
            // Position of the dragged view in scoreView sets the points: index 0 gives 1, 1 gives
            // 2, 2 gives 3; a target id of 0..4 is the left team, any other is the right.
            when (i) {
                0 -> {
                    if (0 <= targetId && 4 >= targetId) {
                        addLeftScore(targetId, 1)
                    } else {
                        addRightScore(targetId, 1)
                    }
                }
                1 -> {
                    if (0 <= targetId && 4 >= targetId) {
                        addLeftScore(targetId, 2)
                    } else {
                        addRightScore(targetId, 2)
                    }
                }
                2 -> {
                    if (0 <= targetId && 4 >= targetId) {
                        addLeftScore(targetId, 3)
                    } else {
                        addRightScore(targetId, 3)
                    }
                }
                else -> {
                }
            }
        }
    }



    private var progressValue = 0
    private var isProgressFill = false
    private var isUpScreen = false

    /**
     * 队员犯规进度条事件
     */
    private fun setProgressValue(id: Int, left: Boolean) {
        // Once the bar is full, further calls do nothing until isProgressFill is cleared again; in
        // this method only the foul branch (8) clears it.
        if (isProgressFill) {
            return
        }
        progressValue += 4
        if (left) {
            viewDelegate?.setUploadProgressLeft(id, progressValue.toInt(), false, leftType)
        } else {
            viewDelegate?.setUploadProgressRight(id, progressValue.toInt(), false, rightType)
        }
        // The runnable checks progressValue 20 ms after each step of 4, so the bar counts as full
        // after 25 steps (25 × 4 = 100); only then is the event recorded.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (progressValue < 100) {
                    handler.sendEmptyMessage(id)
                } else {
                    isProgressFill = true
                    if (statusType == 8) {
                        // 队员犯规
                        if (left) {
                            leftFoulNumber++
                            viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.let { it.text = "$leftFoulNumber 犯规" }
                            val player = teamRedList!![id]
                            // A null foul count counts as zero, so the first foul sets it to 1.
                            if (player.foulNumber != null) {
                                player.foulNumber = (player.foulNumber!! + 1)
                            } else {
                                player.foulNumber = 1
                            }
                            teamRedList!![id] = player
                            viewDelegate?.setLeftFoulNumber(id, player)
                        } else {
                            rightFoulNumber++
                            viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.let { it.text = "$rightFoulNumber 犯规" }
                            // Right-side player ids are offset by 10, so id 12 is index 2 in
                            // teamYellowList and rightPerView.
                            val mId = id - 10
                            val player = teamYellowList!![mId]
                            if (player.foulNumber != null) {
                                player.foulNumber = (player.foulNumber!! + 1)
                            } else {
                                player.foulNumber = 1
                            }
                            teamYellowList!![mId] = player
                            viewDelegate?.setRightFoulNumber(mId, player)
                        }
                    }
                    // Anything other than a foul, started from a player view (id 0..15), is
                    // recorded as a block (9).
                    if (statusType != 8) {
                        if (currentView != null && currentView!!.id in 0..15) {

                            textColor = greenColor
                            statusType = 9
                        }
                    }

                    // A score button as the current view overrides the block status, so a full bar
                    // on a score button is saved as a miss.
                    when (currentView?.id) {
                        R.id.iv_agoT_scoreOne -> statusType = 0
                        R.id.iv_agoT_scoreTwo -> statusType = 0
                        R.id.iv_agoT_scoreThree -> statusType = 0
                    }

                    var descStr = ""
                    when (statusType) {
                        0 -> {
                            // 0 & 未进

                            descStr = "未进"
                            when (currentView?.id) {
                                R.id.iv_agoT_scoreOne -> {
                                    saveData(left, id, 1,isJinQiu = false,score = 1)
                                }
                                R.id.iv_agoT_scoreTwo -> {
                                    saveData(left, id, 2,isJinQiu =false,score = 2)
                                }
                                R.id.iv_agoT_scoreThree -> {
                                    saveData(left, id, 3,isJinQiu =false,score = 3)
                                }
                            }
                            textColor = redColor
                            progressValue = 0

                            // After a miss the status becomes 5 when lanBanStatus is set,
                            // otherwise -1; startPlayingObj must be set by now, or the `!!`
                            // throws.
                            statusType = if (startPlayingObj?.lanBanStatus!!) {
                                // 蓝板
                                5
                            } else {
                                -1
                            }
                        }
                        8 -> {
                            isUpScreen = true
                            // 8 & 队员犯规
                            progressValue = 0
                            isProgressFill = false
                            descStr = "犯规"
                            // 添加犯规数据
                            saveData(left, id, 8,isJinQiu =false,score = 0)
                            textColor = redColor
                        }
                        9 -> {
                            // 9 & 队员盖帽
                            // 添加盖帽数据
                            if (0 > currentView!!.id || 4 < currentView!!.id) {
                                // 右侧 盖帽
                                saveData(false, currentView!!.id, 9,isJinQiu =false,score = 0)
                                startDescAnimation(currentView!!.id - 10, "盖帽", false)
                            } else {
                                // 左侧 盖帽
                                saveData(true, currentView!!.id, 9,isJinQiu =false,score = 0)
                                startDescAnimation(currentView!!.id, "盖帽", true)
                            }
                            return
                        }
                    }
                    if (left) {
                        startDescAnimation(id, descStr, true)
                    } else {
                        startDescAnimation(id - 10, descStr, false)
                    }
                }
            }
        }, 20)
    }

    /**
     * 在对应队员位置播放描述文字的上移动画
     */
    private fun startDescAnimation(posView: Int?, descStr: String, leftDrag: Boolean) {
        // A null or negative position, or one past the end of the team's view list, plays no
        // animation.
        if (posView == null || posView < 0) {
            return
        }
        viewDelegate?.animationDesc?.text = descStr
        viewDelegate?.animationDesc?.setTextColor(textColor)
        var toXDelta = 0f
        var toYDelta = 0f
        var fromXDelta = 0f
        var fromYDelta = 0f
        if (leftDrag) {
            val thisLeft = viewDelegate?.animationDesc?.left
            val thisTop = viewDelegate?.animationDesc?.top
            if (posView >= leftPerView.size) {
                return
            }

            val itemLeftTop = leftPerView[posView].top
            val itemLeftBottom = leftPerView[posView].bottom

            // The left label is shifted to x = 68 and the right label moves right by its left edge
            // minus 73.
            var my = thisLeft!! - 68f
            fromXDelta = -my
            toXDelta = -my
            // Y is the centre of the player row; e.g. row top 200 and bottom 300 with the label
            // top at 600 give fromY = -(600 - 250 - 50) = -300 and toY = -445, a rise of 145 px.
            my = (itemLeftTop + (itemLeftBottom - itemLeftTop) / 2).toFloat()
            fromYDelta = -(thisTop!! - my - 50)
            toYDelta = -(thisTop - my - 50 + 145)
        } else {
            val thisLeft = viewDelegate?.animationDesc?.left
            val thisTop = viewDelegate?.animationDesc?.top
            if (posView >= rightPerView.size) {
                return
            }
            val itemLeftTop = rightPerView[posView].top
            val itemLeftBottom = rightPerView[posView].bottom

            var my = thisLeft!! * 1f - 73
            fromXDelta = my
            toXDelta = my
            my = (itemLeftTop + (itemLeftBottom - itemLeftTop) / 2).toFloat()
            fromYDelta = -(thisTop!! - my - 50)
            toYDelta = -(thisTop - my - 50 + 145)
        }
        val translateAnimation = TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta)
        translateAnimation.duration = 1000
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1000
        // false lets each child animation keep its own interpolator; both run for 1000 ms
        // together.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The label is hidden again when the animation ends, so it only appears during
                // playback.
                viewDelegate?.animationDesc?.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        viewDelegate?.animationDesc?.startAnimation(animationSet)
    }

}
