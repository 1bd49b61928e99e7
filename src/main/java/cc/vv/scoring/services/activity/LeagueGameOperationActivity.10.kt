package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Message
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.broadcastreceiver.NetStateChangeReceiver
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.DescriptionAdapter
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import cc.vv.scoring.services.module.req.ServiceMatchRecordRequestObj
import cc.vv.scoring.services.server.ServicesHttpServer
import java.util.Timer
import java.util.TimerTask

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity :BaseActivityMVP<LeagueGameOperationActivityDelegate> () , View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {

    private var descriptionAdapter: DescriptionAdapter? = null
    private var teamRedList: java.util.ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowList: java.util.ArrayList<GameFirstTeamPlayerObj>? = null
    private var currentView: View? = null
    private var daoJiShiTimeSecond: Long = 0 //倒计时的秒数
    private var countDown: OtherBaseCountDownTimer? = null//进攻倒计时
    internal var startPlayingObj: BaseStartGameBean? = null//比赛详情数据
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor: Int = greenColor// 字体颜色
    private var statusType: Int = -1//4助攻，5篮板
    private var highlightStatus: Int = -1//-1无高亮，0主队高亮，1客队高亮，2篮板高亮
    private var noClickItemId: Int = -1 // 不可点击的头像id
    private var matchId: String? = null // 当前比赛id
    internal var section = 1 //节次
    internal var leftScore = 0
    internal var rightScore = 0
    internal var daoJiShiTimeSection = 0L //倒计时的秒数
    internal var jiaShiSaiSection = 0 // 加时赛次数
    private var serverTime = System.currentTimeMillis() //时间
    private var isJiaShiTime = false //是否是加时赛
    private var leftColorObj = TeamLogColorSelecterObj() // 主队球衣
    private var rightColorObj = TeamLogColorSelecterObj() // 客队球衣
    private var currentTime: String? = null //设备当前真实时间
    private var timer: Timer? = null //开启定时器
    private var tiemTasks: TimerTask? = null
    private var lanbanPositionId: Int? = null // 篮板position
    private var isNetWork: Boolean = true // 是否连接网络



    // 设置点击高亮状态
    private fun setOnClickHighlight(resert: Boolean) {
        val typeStr = when {
            statusType == 4 -> "助攻" //statusType=4,助攻
            statusType == 5 -> "篮板" //statusType=5,篮板
            else -> ""
        }
        textColor = greenColor
        //点击主队高亮
        if (highlightStatus == 0) {
            // The home or away highlight always records allType 4 (assist). The rebound highlight
            // records 5 for whichever team was tapped.
            if (currentView!!.id in 0..4) {
                textColor = greenColor
                // currentView.getId()!=noClickItemId 点击的头像和存储的头像的id不一样
                if (noClickItemId != currentView!!.id) {
                    saveData(true, currentView!!.id, 4, false, 0)
                    // 显示描述
                    descAnimnation(currentView!!.id, typeStr, true)
                }
            }
        } else if (highlightStatus == 1) {//点击客队高亮
            if (currentView!!.id in 10..14) {
                // noClickItemId holds a 0..4 slot index, so the away view id is shifted down by 10
                // before it is compared.
                if (noClickItemId != currentView!!.id - 10) {
                    saveData(false, currentView!!.id, 4, false, 0)
                    // 显示描述
                    descAnimnation(currentView!!.id - 10, typeStr, false)
                }
            }
        } else if (highlightStatus == 2) {//篮板高亮
            if (currentView!!.id in 0..4) {
                saveData(true, currentView!!.id, 5, false, 0)
                // 显示描述
                descAnimnation(currentView!!.id, typeStr, true)
            } else if (currentView!!.id in 10..14) {
                saveData(false, currentView!!.id, 5, false, 0)
                // 显示描述
                descAnimnation(currentView!!.id - 10, typeStr, false)
            }
        }
        // resert picks message 1001 over 1002 after any record has been saved.
        if (resert)
            handler.sendEmptyMessage(1001)
        else
            handler.sendEmptyMessage(1002)
    }




    // 开启进攻倒计时
    private fun offensiveCountdown(countDownTime: Long) {
        // Any running countdown is cancelled first, so two timers never post ticks at once.
        countDownCancel()
        countDown = OtherBaseCountDownTimer(countDownTime * 1000, 1, object : OtherBaseCountDownTimer.CountDownTimerInterface {
            override fun onFinish() {
                // Message 100 marks the end of the attack clock, and 101 is a per-tick refresh.
                handler.sendEmptyMessage(100)//进攻倒计时
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are truncated, so 23999 ms left shows as 23.
                daoJiShiTimeSecond = millisUntilFinished / 1000
                handler.sendEmptyMessage(101)//进攻倒计时
            }
        })
        countDown!!.start()
    }

    // 取消进攻倒计时
    private fun countDownCancel() {
        if (countDown != null) {
            countDown!!.cancel()
            countDown = null
        }
    }


    override fun onDestroy() {
        if (window != null) {
            window.closeAllPanels()
        }
        NetStateChangeReceiver.unRegisterReceiver(this)
        // Both the Timer and its task are cancelled only when both exist.
        if (timer != null && tiemTasks != null) {
            timer!!.cancel()
            tiemTasks!!.cancel()
        }
        super.onDestroy()
        // These countdowns are cancelled after super.onDestroy(), so their callbacks may still
        // post to the handler until then.
        countDownCancel()
        sectionRestDownCancel()
        sectionDownCancel()
        PlayerTelephoneUtil.getInstance().stop()
    }

    //allType: 1一分，2两分，3三分，4助攻，5篮板，6抢断，7失误，8犯规，9盖帽，10-12暂停
    private fun saveData(left: Boolean, playerPos: Int, allType: Int, isJinQiu: Boolean, score: Int) {
        var item: GameFirstTeamPlayerObj?
        var number: String = ""
        // The same id goes into the server record and the local row, so the two can be matched.
        var id = getUuid()
        // playerPos is the view id. Home ids 0..4 index teamRedList directly, and away ids 10..14
        // index teamYellowList after subtracting 10. An id past the list size returns without
        // recording anything.
        when (left) {
            true -> if (teamRedList != null) {
                if (playerPos >= teamRedList!!.size) {
                    return
                }
            }
            false -> if (teamYellowList != null) {
                if (playerPos - 10 >= teamYellowList!!.size) {
                    return
                }
            }
        }

        // 小票数据
        val dayinpiaoObj = ServiceMatchRecordRequestObj()
        val teamName: String
        val direction: Int
        //如果是主队
        if (left) {
            if (teamRedList == null) {
                return
            }
            // 球队信息
            item = teamRedList!![playerPos]
            teamName = startPlayingObj?.teamAName!!
            item!!.teamId = startPlayingObj!!.teamAId
            dayinpiaoObj.teamID = startPlayingObj!!.teamAId
            item.teamColorType = leftColorObj.teamId!!
            // This writes into the shared list item. When the rule is not 0, item.number is
            // replaced by temNumber for every later use of that player.
            if (startPlayingObj?.numberShowRuleType == 0)//赛事配置0显示球衣号码，1显示真实号码
                item.number = item.number
            else
                item.number = item.temNumber
            // Produces, for example, "7号", or an empty string when there is no number.
            number = if (TextUtils.isEmpty(item.number)) "" else item.number!! + "号"
            // Direction 0 is the home side and 1 is the away side for the big-screen sync.
            direction = 0
        } else {
            if (teamYellowList == null) {
                return
            }
            // 球队信息
            item = teamYellowList!![playerPos - 10]
            item!!.teamId = startPlayingObj!!.teamBId
            teamName = startPlayingObj?.teamBName!!
            item.teamColorType = rightColorObj.teamId!!

            dayinpiaoObj.teamID = startPlayingObj!!.teamBId
            if (startPlayingObj?.numberShowRuleType == 0)//赛事配置0显示球衣号码，1显示真实号码
                item.number = item.number
            else
                item.number = item.temNumber
            number = if (TextUtils.isEmpty(item.number)) "" else item.number!! + "号"
            direction = 1

        }
        dayinpiaoObj.id = id
        dayinpiaoObj.matchID = matchId
        // Overtime periods are stored as negative sections, so overtime 2 is sent as -2 and never
        // collides with regulation section 2.
        if (isJiaShiTime)//加时赛取负数
            dayinpiaoObj.section = -jiaShiSaiSection
        else
            dayinpiaoObj.section = section
        dayinpiaoObj.score = score
        dayinpiaoObj.hasScore = isJinQiu
        val userInfoObj = UserInfoManageUtil.getPhoneUserInfo() //创建记录者id
        val client = userInfoObj.client
        // This throws if the phone user has no client, before anything is sent or saved.
        dayinpiaoObj.counterID = client!!.id
        dayinpiaoObj.playerID = item!!.id

        var fouls = ""
        when (allType) {
            1 -> {
                fouls = if (isJinQiu) "一分" else "一分未进"
                dayinpiaoObj.recordItem = "罚球"
            }
            2 -> {
                fouls = if (isJinQiu) "二分" else "二分未进"
                dayinpiaoObj.recordItem = "两分"
            }
            3 -> {
                fouls = if (isJinQiu) "三分" else "三分未进"
                dayinpiaoObj.recordItem = "三分"
            }
            4 -> {
                fouls = "助攻"
                dayinpiaoObj.recordItem = "助攻"
            }
            5 -> {
                // A rebound is offensive ("前板") when the player who took the shot at
                // lanbanPositionId is on the rebounder's team, and defensive ("后板") otherwise.
                // Home slots are 0..4 and away slots are offset by 10.
                if (lanbanPositionId in 0..4) {
                    if (teamRedList!![lanbanPositionId!!].teamId == item!!.teamId) {
                        fouls = "前板"
                        dayinpiaoObj.recordItem = "前板"
                    } else {
                        fouls = "后板"
                        dayinpiaoObj.recordItem = "后板"
                    }
                } else if (lanbanPositionId in 10..15) {
                    if (teamYellowList!![lanbanPositionId!! - 10].teamId == item!!.teamId) {
                        fouls = "前板"
                        dayinpiaoObj.recordItem = "前板"
                    } else {
                        fouls = "后板"
                        dayinpiaoObj.recordItem = "后板"
                    }
                }
                // The shot position is cleared after one use. A later rebound with no new position
                // gets an empty fouls text and no recordItem.
                lanbanPositionId = null
            }
            6 -> {
                fouls = "抢断"
                dayinpiaoObj.recordItem = "抢断"
                ServicesHttpServer.createRecords(dayinpiaoObj)
            }
            7 -> {
                fouls = "失误"
                // 失误
                dayinpiaoObj.recordItem = "失误"
                ServicesHttpServer.createRecords(dayinpiaoObj)
            }
            8 -> {
                fouls = "犯规"
                dayinpiaoObj.recordItem = "犯规"
            }
            9 -> {
                fouls = "盖帽"
                dayinpiaoObj.recordItem = "盖帽"
            }
            10-> {
                fouls = "上半场暂停"
            }
            11-> {
                fouls = "下半场暂停"
            }
            12-> {
                fouls = "加时赛暂停"
            }
        }
        // Steals (6) and turnovers (7) were already sent through createRecords above, so they skip
        // message 1016. Timeouts (10 to 12) send nothing from here.
        if (allType < 10 && allType != 6 && allType != 7) {
            val msg = Message()
            msg.what = 1016
            msg.obj = dayinpiaoObj
            handler.sendMessage(msg)
        }
        // Only types below 10 reach the big screen and the local store.
        if (allType < 10) {
            // 大屏显示的描述
            val desc = when (fouls) {
                "一分" -> "1分"
                "一分未进" -> "1分未进"
                "二分未进" -> "2分未进"
                "三分未进" -> "3分未进"
                "二分" -> "2分"
                "三分" -> "3分"
                "前板" -> "篮板"
                "后板" -> "篮板"
                else -> fouls
            }
            if (isJiaShiTime) {
                // 大屏
                synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection,
                        direction,
                        teamName + " " + number + " " + item!!.name + " " + desc, 1, false, 0)
                //本地存储
                saveLocationDataToDb(matchId, teamName, if (item == null) null else item!!.id, number, if (item == null) null else item!!.name,
                        fouls, allType, isJinQiu, score, currentTime, -jiaShiSaiSection,
                        serverTime.toString(), if (item == null) null else item!!.teamColorType.toString(),
                        item!!.teamId, isNetWork, id)
                if (viewDelegate != null) //更新视图
                    viewDelegate.updateDesc(matchId, descriptionAdapter, -jiaShiSaiSection)
            } else {
                // 大屏
                synchronTVHttp(section, leftScore, rightScore,
                        daoJiShiTimeSection, direction,
                        teamName + " " + number + " " + item!!.name + " " + desc, 1, false, 0)
                //本地存储
                saveLocationDataToDb(matchId, teamName, if (item == null) null else item!!.id, number, if (item == null) null else item!!.name,
                        fouls, allType, isJinQiu, score, currentTime, section, serverTime.toString(),
                        if (item == null) null else item!!.teamColorType.toString(), item!!.teamId, isNetWork, id)
                if (viewDelegate != null) {
                    viewDelegate!!.updateDesc(matchId, descriptionAdapter, section)
                }
            }
        }
    }


}
