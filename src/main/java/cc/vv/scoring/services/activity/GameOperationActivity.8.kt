package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.RelativeLayout
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>()
        , View.OnTouchListener, View.OnDragListener
        , DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener{
    /*
* 记录设置[选人]检录的 左右两边的视图
* */
    private var leftPerView: ArrayList<View> = ArrayList()
    private var rightPerView: ArrayList<View> = ArrayList()
    /*
    * 记录进行中传递过来的数据
    * */
    private var startPlayingObj: StartPlayingObj? = null
    // These lists must be set before any score is added, because addLeftScore and addRightScore
    // dereference them with !!.
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null

    private var leftScore: Int = 0
    private var rightScore: Int = 0
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor = greenColor

    /*
    * 计时器相关
    * */
    private var isClickVoiceDown = false//true表示开启声音、false表示关闭声音
    private var countDown: OtherBaseCountDownTimer? = null
    private var daoJiShiTimeSecond: Long = 0//进攻读秒的时间(秒)

    private var currentView:View? = null//当前最后一个选中的View
    private var childAt:RelativeLayout? = null

    /*
    * 助攻和篮板对应的状态
    * 助攻:statusType = 4
    * 篮板:statusType = 5
    * */
    private var statusType:Int = -1
    /*
    * 高亮显示当前的入球的人
    * 左:highlightStatus = 0
    * 右:highlightStatus = 1
    * 所有:highlightStatus = 2
    * 未设置:highlightStatus = -1
    * */
    private var highlightStatus = -1
    /*
    * 不能被选中的Item
    * */
    private var noClickItemId = -1

    /**
     * 加左边的分数
     */
    private fun addLeftScore(tagId: Int, score: Int) {
        // Finds the left view whose id equals tagId. If no view matches, nothing changes. The loop
        // index i drives the animation, while tagId itself indexes teamRedList.
        l@for (i in leftPerView.indices) {
            val view = leftPerView[i]
            if (tagId != view.id) continue
            // In gameType 2 every basket adds 1 to the team total whatever the shot value, but the
            // animation still shows "+$score". For example, a 3-pointer there adds 1 to leftScore
            // while "+3" is displayed.
            leftScore += if (startPlayingObj?.gameType == 2) 1 else score
            textColor  = greenColor
            // 控制分数的动画
            startDescAnimation(i, "+$score", true)
            viewDelegate?.setLeftScore(leftScore, this.handler)
            // Assist mode only starts for 2- or 3-point baskets, when the team has more than one
            // player and zhuGongStatus is set. The scorer is stored in noClickItemId so that
            // player cannot be credited with their own assist.
            if (score != 1 && teamRedList!!.size > 1 && startPlayingObj?.zhuGongStatus!!) {
                // The previously selected view is reset to the unselected colour before childAt is
                // cleared, so no stale selection survives into assist mode.
                childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//先设置上一个View的背景色为非选中的颜色
                childAt = null
                noClickItemId = tagId
                viewDelegate?.setLeftHighlight(tagId , true)//让当前的View不可入球
                statusType = 4//助攻
                highlightStatus = 0
            }else{
                statusType = -1
                highlightStatus = -1
            }
            // Left view ids are 0..4 and are used directly as indexes into teamRedList.
            val personPlayerObj = teamRedList!![tagId]
            when (score) {
                1 -> {
                    if (personPlayerObj.scoingNumber != null) {
                        personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                    } else {
                        personPlayerObj.scoingNumber = 1
                    }
                    teamRedList!![tagId] = personPlayerObj
                    viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                    saveData(true, tagId, 1, true, 1)
                }
                2 -> {
                    if (personPlayerObj.scoingNumber != null) {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 2
                        }
                    } else {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = 1
                        } else {
                            personPlayerObj.scoingNumber = 2
                        }
                    }
                    teamRedList!![tagId] = personPlayerObj
                    viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                    saveData(true, tagId, 2, true, 2)
                }
                3 -> {

                    if (personPlayerObj.scoingNumber != null) {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 3
                        }
                    } else {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = 1
                        } else {
                            personPlayerObj.scoingNumber = 3
                        }
                    }
                    teamRedList!![tagId] = personPlayerObj
                    viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                    saveData(true, tagId, 3, true, 3)
                }
            }
            break@l
        }
    }

    /**
     * 加右边的分数
     */
    private fun addRightScore(tagId: Int, score: Int) {
        r@for (i in rightPerView.indices) {
            val view = rightPerView[i]
            if (tagId != view.id) continue
            rightScore += if (startPlayingObj?.gameType == 2) 1 else score
            textColor = greenColor
            startDescAnimation(i, "+$score", false)
            viewDelegate?.setRightScore(rightScore, this.handler)
            if (score != 1 && teamYellowList!!.size > 1 && startPlayingObj?.zhuGongStatus!!) {
                childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//先设置上一个View的背景色为非选中的颜色
                childAt = null
                /*
                * [tagId-10], 10是右边距Index的间隔
                * */
                noClickItemId = tagId - 10
                viewDelegate?.setRightHighlight(noClickItemId,true)//让当前的View不可入球
                highlightStatus = 1
                statusType = 4//助攻
            }else{
                statusType = -1
                highlightStatus = -1
            }
            // 右边的Index是从10开始的,这里 -10 获取右边数组的索引
            val personPlayerObj = teamYellowList!![tagId - 10]
            when (score) {
                1 -> {
                    if (personPlayerObj.scoingNumber != null) {
                        personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                    } else {
                        personPlayerObj.scoingNumber = 1
                    }
                    teamYellowList!![tagId - 10] = personPlayerObj
                    viewDelegate?.setRightScroingNumber(tagId - 10, personPlayerObj)
                    // saveData receives the raw view id (10..14) here, not the list index.
                    saveData(false, tagId, 1, true, 1)
                }
                2 -> {
                    if (personPlayerObj.scoingNumber != null) {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 2
                        }
                    } else {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = 1
                        } else {
                            personPlayerObj.scoingNumber = 2
                        }
                    }
                    teamYellowList!![tagId - 10] = personPlayerObj
                    viewDelegate?.setRightScroingNumber(tagId - 10, personPlayerObj)
                    saveData(false, tagId, 2, true, 2)
                }
                3 -> {
                    if (personPlayerObj.scoingNumber != null) {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 3
                        }
                    } else {
                        if (startPlayingObj?.gameType == 2) {
                            personPlayerObj.scoingNumber = 1
                        } else {
                            personPlayerObj.scoingNumber = 3
                        }
                    }
                    teamYellowList!![tagId - 10] = personPlayerObj
                    viewDelegate?.setRightScroingNumber(tagId - 10, personPlayerObj)
                    saveData(false, tagId, 3, true, 3)
                }
            }
            break@r
        }
    }

    /*
    * 点击两边的区域后,根据当前的状态记录助攻或篮板事件
    * resert 决定发送给handler的消息
    * */
    private fun setOnClickHighlight(resert:Boolean){
        // When statusType is neither 4 nor 5, the animation text stays empty.
        var descContent = ""//统计助攻和篮板要展示的描述
        if (statusType == 4){//设置助攻展示的状态
            descContent = "助攻"
        }else if (statusType == 5){//设置篮板展示的状态
            descContent = "篮板"
        }
        textColor = greenColor
        if (highlightStatus == 0){//证明左边人选中
            // currentView must be non-null whenever highlightStatus is 0, 1 or 2. An assist is
            // only recorded for a left player other than the scorer.
            if (currentView!!.id in 0..4 && noClickItemId != currentView!!.id){
                textColor = greenColor
                /*
                * 针对左边的
                * */
                saveData(true, currentView!!.id,4, false, 0)
                descAnimnation(currentView!!.id, descContent, true)
            }
        }else if (highlightStatus == 1){//证明右边人选中
            // noClickItemId holds a list index for the right side, so the view id is shifted by 10
            // before comparing.
            if (currentView!!.id in 10..14 && noClickItemId != currentView!!.id - 10){
                /*
               * 右边的要-10,因为右边的ID从10开始
               * */
                saveData(false, currentView!!.id ,4, false, 0)
                descAnimnation(currentView!!.id-10, descContent, false)
            }
        }else if (highlightStatus == 2){

            // Rebound mode (highlightStatus 2) accepts either side and picks the side from the id
            // range. Ids outside 0..4 and 10..14 record nothing.
            if (currentView!!.id !in 0..4) {
                if (currentView!!.id in 10..14){
                    saveData(false, currentView!!.id,5, false, 0)
                    descAnimnation(currentView!!.id-10, descContent, false)
                }
            }else{
                saveData(true, currentView!!.id,5, false, 0 )
                descAnimnation(currentView!!.id, descContent, true)
            }
        }
        // Message 1001 or 1002 is always sent, even when no event was recorded.
        if (resert) {
            handler.sendEmptyMessage(1001)
        } else {
            handler.sendEmptyMessage(1002)
        }
    }

    /**
     * 获取进攻读秒的时间(秒)
     *
     * @param countDownTime
     */
    private fun offensiveCountdown(countDownTime: Long) {
        // The running countdown is cancelled before the voice check, so switching the voice off
        // still stops the previous countdown.
        countDownCancel()
        if (!isClickVoiceDown) return
        countDown = OtherBaseCountDownTimer(countDownTime * 1000, 1,
                object : OtherBaseCountDownTimer.CountDownTimerInterface {
                    override fun onTick(millisUntilFinished: Long) {
                        // The shown value is clamped to 12 seconds. For example, with 20000 ms
                        // left it shows 12, and with 11500 ms left it shows 11 (integer division).
                        daoJiShiTimeSecond = millisUntilFinished / 1000
                        if (daoJiShiTimeSecond > 12) {
                            daoJiShiTimeSecond = 12
                        }
                        // Timer callbacks only post messages and leave the screen update to the
                        // handler.
                        handler.sendEmptyMessage(101)//更新进攻读秒
                    }

                    override fun onFinish() {
                        handler.sendEmptyMessage(100)//读秒结束
                    }
                })
        countDown!!.start()
    }


    private fun countDownCancel() {
        if (countDown != null) {
            countDown!!.cancel()
            countDown = null
        }
    }



    override fun onDestroy() {
        /*
        * 关闭window的所有面板
        * */
        if (window != null) {
            window.closeAllPanels()
        }
        super.onDestroy()
        // Cancelling here stops onTick and onFinish from posting 101 or 100 to the handler after
        // the activity is destroyed.
        countDownCancel()
        PlayerTelephoneUtil.getInstance().stop()
    }


}
