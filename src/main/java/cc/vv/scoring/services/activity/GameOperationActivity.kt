/*
 * Runs the live scoring screen of a basketball-style match. Touches on the player slots, the three
 * score icons, the team areas and the rest area go to one gesture detector and to drag listeners,
 * which turn them into handler messages. onHandleMsg then runs roster changes, foul progress bars,
 * steals, assists, rebounds and the end-of-game dialogs. Each recorded action passes through
 * saveData into the local action table, and the delete buttons undo rows through delData. leftType
 * and rightType (0 red, 1 yellow, 2 blue) choose which on-court, bench and default lists a side
 * uses. initData must fill those lists before the layout callback draws the slots. arriveInRule,
 * synchronizationServerHttp and getData then end the match in that order.
 */
package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.view.GestureDetector
import android.view.View
import android.view.animation.Animation
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import cc.vv.scoring.services.view.OperaPopWindow
import com.jaeger.library.StatusBarUtil
import java.util.ArrayList
import android.util.Log
import android.view.ViewTreeObserver
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.server.GameOperationActivityServer
import android.widget.TextView
import cc.vv.baselibrary.util.LKToastUtil
import android.content.Intent
import android.os.Message
import android.view.DragEvent
import android.view.MotionEvent
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.module.res.MatchInfoResponseObj
import android.text.TextUtils
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import java.net.URL
import java.net.HttpURLConnection
import android.view.Gravity
import android.widget.LinearLayout
import cc.vv.scoring.services.view.PlayerRightView
import cc.vv.scoring.services.view.PlayerView
import android.view.KeyEvent
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.baselibrary.db.daTable.SingleActionTable
import cc.vv.baselibrary.db.daTable.HistoryRecordTable
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.scoring.services.dao.HistoryRecordDao
import cc.vv.scoring.services.module.bean.MatchDetailObj
import cc.vv.scoring.services.module.bean.PlayerStaticsObj
import cc.vv.scoring.services.server.ServicesHttpServer
import android.content.ClipData
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import cc.vv.baselibrary.view.SwitchButton
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util

/**
 * 比赛中的主计时计分器
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClickableViewAccessibility")
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener
        , DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {


    // Set to 0 by the reset button and to 1 by the end button. After a successful upload, getData
    // reads it to decide between restarting this screen and opening the match detail page.
    private var operaType = 0

    /**
     * 倒计时目标时间
     */
    private var daoJiShiTimeSecond: Long = 0

    // The running shot-clock timer made by offensiveCountdown. countDownCancel cancels it and sets
    // it to null, so at most one timer posts messages 100 and 101 at a time.
    private var countDown: OtherBaseCountDownTimer? = null

    // Chronometer text from the last tick. saveData stores it as the action time of every record,
    // and onChronometerTick compares it with timeRuleStr. Message 1003 clears it to an empty
    // string.
    private var currentTime: String? = null

    // Volume-up switches it between 0 and 1. arriveInRule and message 1006 set it to 2. The
    // shot-clock keys only act while it is 0, and twoTeamContinueGame sets it back to 0.
    private var timeStatus = 0

    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)

    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)

    // Color of the next floating description label. Callers set it just before startDescAnimation,
    // which reads it when the animation starts.
    private var textColor = greenColor


    /**
     * 缺省时间，默认为 9
     */
    private var millSecond = 9

    /**
     * 屏幕下面工具操作栏
     */
    private lateinit var helPopWindow: OperaPopWindow


    // Nine color entries built by setColorList. The entries for the two current side choices are
    // swapped in at index teamId - 1.
    var colorList: ArrayList<TeamLogColorSelecterObj>? = null

    var selecterColorList: ArrayList<TeamLogColorSelecterObj>? = null

    // Messages 1007 and 1008 dismiss this dialog only when it is set, and then rebuild colorList.
    var colorGridViewDialog: Dialog? = null


    // Left slot views in the order the delegate reports them through dynamicViewLeft. A position
    // in this list is the index used by startDescAnimation and addLeftScore for the label
    // animation.
    private var leftPerView = ArrayList<View>()

    // Right slot views, filled and cleared the same way as leftPerView. A position here matches a
    // slot id minus 10.
    private var rightPerView = ArrayList<View>()


    /**
     * 存储单前中间玩家队员
     */
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null

    // Red players on court. A left slot id 0..4, or a right slot id minus 10, indexes this list
    // directly when red plays that side.
    private var teamRedList: ArrayList<PersonPlayerObj>? = null

    // Red bench players. Substitutions and new players from the add dialog land here, and the
    // substitution dialogs list them.
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null

    // Every red player who has been on court or sent to the bench. synchronizationServerHttp adds
    // zero-stat upload entries for players in this list who have no recorded actions.
    private var teamBlueDefaultList: ArrayList<PersonPlayerObj>? = null

    private var teamBlueList: ArrayList<PersonPlayerObj>? = null

    private var teamBlueOtherList: ArrayList<PersonPlayerObj>? = null

    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null

    // Yellow on-court list. Its bench and default lists follow the same rules as the red ones.
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null

    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null


    // Inner layout of the slot currently painted white during a drag or long press. A touch-up, a
    // scoring drop, a rebound prompt or the drag end paints it grey again and clears it.
    private var childAt: RelativeLayout? = null

    // The last view passed to onTouch. Gesture callbacks and most handler branches read its id and
    // unwrap it with !!, so they rely on a touch having come first.
    private var currentView: View? = null


    // The one-, two- and three-point icons, in that order. addScoreLogical turns the position of
    // the dragged icon into 1, 2 or 3 points.
    private var scoreView = ArrayList<ImageView>()

    // Database key of the record in the first description row, set through deleteOneDesc.
    // delTwoKey and delThreeKey hold the second and third rows the same way.
    private var delOneKey: String? = null

    private var delTwoKey: String? = null

    private var delThreeKey: String? = null



    /**
     * 动画显示
     */
    private var loadAnimation: Animation? = null

    // Gets every touch event from onTouch. Its GestureListener and DoubleTapListener turn them
    // into drags, fouls, turnovers and assist or rebound taps.
    private var mGestureDetector: GestureDetector? = null

    // 左右 0 左  1 右
    var leftOrRight = 0

    // 普通分 2分 3分
    private var oneScore = false

    // oneScore, twoScore and threeScore mark which icon onScroll began dragging.
    // ACTION_DRAG_STARTED reads them once to hide that icon and then clears all three.
    private var twoScore = false

    private var threeScore = false


    // 删除左或右
    private var oneDeleter: Boolean? = null

    // oneDeleter, twoDeleter and threeDeleter are three-state flags, each set by its delete
    // button. Before the tapped row is removed, they record whether it formed a turnover/steal
    // pair with a neighbour, so the partner can be removed after the refresh.
    private var twoDeleter: Boolean? = null

    private var threeDeleter: Boolean? = null


    // 左侧暂停记次数
    private var leftStopNumber = 0

    // 右侧暂停记次数
    private var rightStopNumber = 0

    // 左侧犯规记次数
    private var leftFoulNumber = 0

    // 右侧犯规记次数
    private var rightFoulNumber = 0

    // 左侧总分
    private var leftScore = 0

    // 右侧总分
    private var rightScore = 0

    // 左侧还是右侧
    private var leftType = -1

    // 左侧还是右侧
    private var rightType = -1

    // 状态
    private var statusType = -1

    // Set when a drag from a slot enters another slot on the same side.
    private var dragEndId = -1

    // 0 means a left assist is awaited, 1 a right assist, 2 a rebound on either side, and -1
    // nothing. While it is not -1, clickEnd makes the delete buttons cancel the mode instead of
    // deleting.
    private var highlightStatus = -1

    // Scratch copy of a bench list handed to the substitution dialog. Every branch clears it
    // before filling it.
    private var changePlayerArrList = ArrayList<PersonPlayerObj>()

    // List index of the player who just scored. setOnClickHighlight will not credit that player
    // with the assist.
    private var noClickItemId = -1

    // Period number, starting at 1. Ordinary records carry it. twoTeamContinueGame increases it
    // and saves it under MATCH_GAME_SECTION.
    private var section: Int = 1

    // Number parsed from the saved rule setting. Timed games (gameType 1) read it as minutes,
    // points games (0) as a score target, and goal-count games (2) as a number of baskets.
    private var ruleData = -1

    // Clock text that ends a timed game. It is built in initData, for example ruleData 8 gives
    // "08:00" and 12 gives "12:00". It stays "-1" for untimed modes.
    private var timeRuleStr = "-1"

    // Timestamp stored with each record. It is reset before start and section-end records. Message
    // 350 can replace it with the Date header of a web response.
    private var serverTime = System.currentTimeMillis()

    // Final score text such as "15-12", or three numbers for three-team play.
    // synchronizationServerHttp builds it and getData passes it to the detail page.
    private var scoreStr = ""

    private var matchId: String? = null

    // Match setup read from preferences under START_GAME_SAVE_OBJ. Roster changes and switch
    // toggles write it back under the same key, so the stored copy follows the live lineup.
    private var startPlayingObj: StartPlayingObj? = null

    // Long-press or hover fill level. setProgressValue adds 4 per step, so 25 steps reach 100,
    // with a 20 ms delay between steps.
    private var progressValue: Int = 0

    // Becomes true when the bar reaches 100. After that, setProgressValue does nothing, and onDrag
    // ignores enter and exit events and takes the full branch on drop. It is reset at drag end and
    // after a foul.
    private var isProgressFill: Boolean = false

    // Allows the target-reached dialogs. Message 1006, sent when the user declines ending the
    // match, sets it to false so the same target does not prompt again.
    private var isDialogShow: Boolean = true


    // Only set to true, in the foul branch of setProgressValue.
    private var isUpScreen: Boolean = false

    /**
     * 判断是否点击语音播报 是否松开
     */
    private var isClickVoiceDown = false

    // True from ACTION_DRAG_STARTED until the first ACTION_DRAG_ENDED. Every listening view
    // receives ENDED, and this guard makes the cleanup run once per drag.
    private var isEnd = false

    // Color choice for the left side. Its teamId (1..9) picks the logo and its slot in colorList.
    // rightColorObj does the same for the right side.
    var leftColorObj = TeamLogColorSelecterObj()

    var rightColorObj = TeamLogColorSelecterObj()

    // Assist-prompt switch. lanBanSwitchState is the rebound switch. Both start from the setup and
    // change through messages 310 and 311.
    private var zhuGongSwitchState: Boolean? = false

    private var lanBanSwitchState: Boolean? = false


    // Once true, onStop writes no pause record. arriveInRule, a successful upload and onStop
    // itself set it, and nothing in this class clears it.
    private var stopSave: Boolean = false

    // Set when back is pressed while the winner panel shows. Upload success or failure then leaves
    // the screen instead of following operaType.
    private var isClosePage: Boolean = false

    // True while an upload is in flight or after it has succeeded, so repeated taps send only one
    // request. Failure callbacks reset it to allow a retry.
    private var isUpdateHttpSuccess: Boolean = false

    // Id of the view from the last single tap-up. A double tap whose events land on the same id
    // records a turnover.
    private var lastId = -1


    // Tints the status bar on devices that are not tablets, then has the delegate start its score
    // display at 0.
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        if (!LKAppUtil.getInstance().isPad(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             StatusBarUtil.setColorDiff(this, ColorUtil.setBCColor(R.color.color_1D1C2B));
             StatusBarUtil.setDarkMode(this);

        }

        viewDelegate?.setLeftScoreOrRightScore(0)
    }


    override fun getDelegateClass(): Class<GameOperationActivityDelegate> {
        return GameOperationActivityDelegate::class.java
    }

    // Creates the nine team lists and reads the saved setup. It sorts players into on-court lists
    // by teamType, with counters zeroed, and stores copies as defaults. Drawing the slots waits
    // for layout so the container height is known. Everything from reading preferences to the
    // switch states sits in one try with an empty catch, so a null field ends that part early and
    // leaves the lists partly filled.
    override fun initData() {
        teamRedList = ArrayList()
        teamRedOtherList = ArrayList()
        teamYellowList = ArrayList()
        teamYellowOtherList = ArrayList()
        teamBlueList = ArrayList()
        teamBlueOtherList = ArrayList()

        teamRedDefaultList = ArrayList()
        teamYellowDefaultList = ArrayList()
        teamBlueDefaultList = ArrayList()
        this.colorList = ArrayList()
        this.selecterColorList = ArrayList()

        // Applies the initial clock state 0 before any match data is read.
        viewDelegate?.startOrStopTime(timeStatus)

        // Default colors: left is teamId 1 and right is teamId 2, both marked selected.
        // setColorList places these objects at index teamId - 1.
        leftColorObj.teamId = 1
        leftColorObj.isSelecter = true
        leftColorObj.teamName = "红队"

        rightColorObj.teamId = 2
        rightColorObj.isSelecter = true
        rightColorObj.teamName = "黄队"

        try {
            startPlayingObj = LKPrefUtil.getObject("START_GAME_SAVE_OBJ", StartPlayingObj())

            // The !! throws when gameType or teamType is missing. The surrounding catch then skips
            // the rest of the setup.
            LKPrefUtil.putInt("MATCH_GAME_TYPE", startPlayingObj?.gameType!!)
            LKPrefUtil.putInt("MATCH_TEAM_TYPE", startPlayingObj?.teamType!!)
            serverTime = System.currentTimeMillis()

            // The left side starts on the red lists (type 0) and the right side on the yellow
            // lists (type 1). Continuing a three-team game may rotate these values.
            leftType = 0
            rightType = 1

            matchId = GameOperationActivityServer.matchId
            // Stores the match id joined to the user's phone with "#". getData clears this entry
            // after a successful upload.
            LKPrefUtil.putString("LAST_MATCHID_KEY", matchId + "#" + UserInfoManageUtil.getPhone())
            ruleData = GameOperationActivityServer.getStringToNumber(startPlayingObj?.settingRuleData)
            // Only timed games get a clock target. Single-digit minutes are zero-padded so the
            // string matches chronometer text exactly.
            if (null != startPlayingObj?.gameType && startPlayingObj?.gameType == 1) {
                timeRuleStr = if (ruleData < 10) {
                    "0$ruleData:00"
                } else {
                    "$ruleData:00"
                }
            }

            Log.d("zgctimeRuleStr", "timeRuleStr===$timeRuleStr")
            Log.d("zgcruleData", "ruleData===$ruleData")

            // Without this listener, currentTime would never update and timed games would never
            // reach their end dialog.
            viewDelegate?.timeView?.onChronometerTickListener = this

            viewDelegate?.setGameType(startPlayingObj?.gameType!!)

            // teamName[0] labels the left logo and teamName[1] the right logo. Both indexes must
            // exist or the !! chain throws into the catch.
            viewDelegate?.setLeftLogoImage(leftType, startPlayingObj?.teamName!![0], leftColorObj.teamId!!)
            viewDelegate?.setRightLogoImage(rightType, startPlayingObj?.teamName!![1], rightColorObj.teamId!!)

            if (startPlayingObj != null) {
                val playerNumberList = startPlayingObj!!.playerNumberList
                val listSize = playerNumberList!!.size
                for (j in 0 until listSize) {
                    val personObj = startPlayingObj!!.playerNumberList!![j]
                    // The condition reduces to teamType == 0. A player with a null teamType, or
                    // any type other than 0, 1 or 2, matches no branch and is left out of every
                    // list.
                    if (null != personObj.teamType && 0 == personObj.teamType || 0 == personObj.teamType) {
                        personObj.scoingNumber = 0
                        personObj.foulNumber = 0
                        teamRedList!!.add(personObj)
                    } else if (null != personObj.teamType && 1 == personObj.teamType) {
                        personObj.scoingNumber = 0
                        personObj.foulNumber = 0
                        teamYellowList!!.add(personObj)
                    } else if (null != personObj.teamType && 2 == personObj.teamType) {
                        personObj.scoingNumber = 0
                        personObj.foulNumber = 0
                        teamBlueList!!.add(personObj)
                    }
                }

                // Each default list starts as a copy of its on-court list and is saved under type
                // index 0, 1 or 2.
                teamRedDefaultList!!.addAll(teamRedList!!)
                GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)

                teamYellowDefaultList!!.addAll(teamYellowList!!)
                GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)

                teamBlueDefaultList!!.addAll(teamBlueList!!)
                GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)
            }

            zhuGongSwitchState = startPlayingObj!!.zhuGongStatus
            lanBanSwitchState = startPlayingObj!!.lanBanStatus
        } catch (e: Exception) {
        }

        //初始化数据为 0 ，默认红队
        viewDelegate?.relLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once: it removes itself before doing anything. It then draws both sides using
            // the now-known container height and saves the first-start record (statistics -1).
            // That record uses slot 0 of the left team, so the left list needs at least one
            // player.
            override fun onGlobalLayout() {
                viewDelegate?.relLayout?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                setLeftAndRightPerViewData(viewDelegate?.relLayout?.height)

                saveData(true, 0, -1, false, 0)
            }
        })

        // Both listeners share one detector, so a single stream of touches yields single taps,
        // scrolls, long presses and double-tap events.
        mGestureDetector = GestureDetector(this, GestureListener())
        mGestureDetector?.setOnDoubleTapListener(DoubleTapListener())

        // Empties the local action table at start-up, so the description rows only show actions
        // from this screen.
        SingleActionDao.getInstance().deleteRecordAll()
    }

    /**
     * 描    述：设置RecyclerView适配器中item的颜色list
     */
    fun setColorList() {
        // Rebuilds nine fresh entries with ids 1..9, then overwrites two of them with the selected
        // side objects. For example, left teamId 1 and right teamId 2 replace indexes 0 and 1. A
        // teamId outside 1..9 throws.
        colorList?.clear()
        for (i in 1..9) {
            val colorObj = TeamLogColorSelecterObj()
            colorObj.teamId = i
            if (i == 1) {
                colorObj.teamName = "红队"
            } else if (i == 2) {
                colorObj.teamName = "黄队"
            } else if (i == 3) {
                colorObj.teamName = "橙队"
            } else if (i == 4) {
                colorObj.teamName = "绿队"
            } else if (i == 5) {
                colorObj.teamName = "蓝队"
            } else if (i == 6) {
                colorObj.teamName = "紫队"
            } else if (i == 7) {
                colorObj.teamName = "棕队"
            } else if (i == 8) {
                colorObj.teamName = "黑队"
            } else if (i == 9) {
                colorObj.teamName = "白队"
            }
            colorList!!.add(colorObj)
        }
        colorList!![leftColorObj.teamId!! - 1] = leftColorObj
        colorList!![rightColorObj.teamId!! - 1] = rightColorObj
    }

    //拦截点击，不做处理
    private object ConsumeClickListener : View.OnClickListener {
        /**
         * Registered on rl_agoT_endAll so that taps on that area are consumed and do nothing.
         */
        override fun onClick(view: View) {

        }
    }

    // Wires click listeners through the delegate, then touch and drag listeners. The three
    // scoreView additions throw NullPointerException when the delegate or its images are missing,
    // so this must run after the delegate has built its views.
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(24)
    override fun bindEvenListener() {

        //暂停
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Counts left timeouts with no upper limit. setPersonObjList sets the count back
                // to 0 in two-team play.
                leftStopNumber++//左边队伍暂停次数
                viewDelegate?.getView<TextView>(R.id.leftZanTing_text)?.text = "$leftStopNumber 暂停"
            }
        }, R.id.left_linear_zanTing)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                rightStopNumber++//右边队伍暂停次数
                viewDelegate?.getView<TextView>(R.id.rightZanTing_text)?.text = "$rightStopNumber 暂停"
            }
        }, R.id.right_linear_zanTing)

        //关闭结束流程弹框
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                closeDialog()
            }
        }, R.id.edit_onclick)

        //编辑当前事件
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Message 1001 clears any pending assist or rebound mode before the settings
                // bubble opens. Switch changes in the bubble come back as messages 310 and 311.
                handler.sendEmptyMessage(1001)//关闭
                setBubbleDialogLayout(zhuGongSwitchState!!, lanBanSwitchState!!)//开启

            }
        }, R.id.setting_onclick)

        //顶部动作描述rl
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tapping the action strip cancels a pending assist or rebound prompt.
                handler.sendEmptyMessage(1001)
            }
        }, R.id.rl_agoT_actionAll)

        //左边队伍加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Counts on-court plus bench players of the team now playing on the left. An
                // unknown type counts as 4. For example, 5 on court plus 5 on the bench gives 10,
                // which hits the limit, and no dialog opens.
                val changeCount = when (leftType) {
                    0 -> teamRedList!!.size + teamRedOtherList!!.size
                    1 -> teamYellowList!!.size + teamYellowOtherList!!.size
                    2 -> teamBlueList!!.size + teamBlueOtherList!!.size
                    else -> 4
                }
                if (changeCount >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                // Prefills the number field with changeCount + 1. The entered text comes back as
                // message 300 with the value in obj.
                GameOperationActivityServer.addPersonDialogView(this@GameOperationActivity, handler, 300, "加人", "${changeCount + 1}", "")

            }
        }, R.id.ll_agoT_leftAddPer)
        //右边队伍加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val changeCount = when (rightType) {
                    0 -> teamRedList!!.size + teamRedOtherList!!.size
                    1 -> teamYellowList!!.size + teamYellowOtherList!!.size
                    2 -> teamBlueList!!.size + teamBlueOtherList!!.size
                    else -> 4
                }
                if (changeCount >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                GameOperationActivityServer.addPersonDialogView(this@GameOperationActivity, handler, 301, "加人", "${changeCount + 1}", "")
            }
        }, R.id.ll_agoT_rightAddPer)
        /**删除事件逻辑处理
         *  1、若删除进球事件，则 判断前一操作是否为换人，若是，则删除两条操作
         *  2、若删除换人事件，则 判断前一操作是否为进球事件，若是，则删除两条操作
         *  3、若是普通操作，直接删除操作
         */
        //删除第一条动作记录
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                //到达终结比赛的界面不可以操作事件
                if (clickEnd()) return
                //删除位置事件关联对象
                delData(delOneKey)
                //开始删除事件流程
                if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7 && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                    // Row one is a turnover (7) directly above a steal (6), the pair written by a
                    // cross-side drop: message 600 saves the steal first, then 1009 saves the
                    // turnover. True marks that the steal should be removed as well.
                    oneDeleter = true
                } else if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                    oneDeleter = false
                } else {
                    oneDeleter = null
                }
                // Only the tapped row went through delData above. Steal and turnover records
                // change no score or foul count, so the partner row needs no undo.
                SingleActionDao.getInstance().deleteRecord(delOneKey)//删除
                viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                // updateDesc is given this activity, and delOneKey is read again after it. The
                // second delete runs only when that key now names a steal and the pair flag is
                // set.
                if (oneDeleter != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null) {
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 6 && oneDeleter == true) {
                        //进球
                        SingleActionDao.getInstance().deleteRecord(delOneKey)//删除
                        oneDeleter = null
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        return
                    }
                }
            }
        }, R.id.iv_agoT_descOne)
        //删除第二条动作记录
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //到达终结比赛的界面不可以操作事件
                if (clickEnd()) return
                //删除位置事件关联对象
                delData(delTwoKey)
                // true means row two is a steal below a turnover in row one, and both are removed.
                // false means row two is a turnover above a steal in row three. These calls read
                // rows one and two without a null check, so both keys must name existing records.
                if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6 && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {

                    //开始删除事件流程
                    twoDeleter = true
                } else if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7 && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6) {

                    //开始删除事件流程
                    twoDeleter = false
                } else {
                    twoDeleter = null
                }
                SingleActionDao.getInstance().deleteRecord(delTwoKey)//删除第二行
                viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                //处理关联记录
                if (twoDeleter != null) {
                    // Removes row one, the turnover partner, after the first refresh.
                    if (twoDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                        //换人
                        SingleActionDao.getInstance().deleteRecord(delOneKey)//删除第一行
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        twoDeleter = null
                    } else if (twoDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                        //进球
                        twoDeleter = null
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)//删除第二行并更新数据
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        return
                    }
                }
            }
        }, R.id.iv_agoT_descTwo)
        //删除第三条动作记录
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            // Mirrors the row-one button for row three. true means a steal under a turnover in row
            // two. false means a turnover whose steal follows it in the table.
            override fun onClick(view: View) {
                //到达终结比赛的界面不可以操作事件
                if (clickEnd()) return
                //删除位置事件关联对象
                delData(delThreeKey)
                //开始删除事件流程
                if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6 && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                    //开始删除事件流程
                    threeDeleter = true
                } else if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 7) {
                    threeDeleter = false
                } else {
                    threeDeleter = null
                }
                // The row-two partner, or the record that moves into row three after the refresh,
                // is checked below.
                SingleActionDao.getInstance().deleteRecord(delThreeKey)//删除
                viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                //处理关联记录
                if (threeDeleter != null) {
                    if (threeDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                        //开始删除事件流程
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)//删除
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                        threeDeleter = null
                    } else if (threeDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6) {
                        SingleActionDao.getInstance().deleteRecord(delThreeKey)//删除
                        threeDeleter = null
                        viewDelegate?.updateDesc(matchId, this@GameOperationActivity, section)//刷新
                    }
                }
            }
        }, R.id.iv_agoT_descThree)

        //点击空区域退出
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                closeDialog()
            }
        }, R.id.ll_agoT_endGame)

        //继续比赛
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Takes a fresh timestamp so the new first-start record (statistics -1) is not
                // stamped with an older time.
                serverTime = System.currentTimeMillis()

                // 结束本节
                saveData(true, 0, -1, false, 0)

                //关闭同步动画
                if (loadAnimation != null) loadAnimation!!.cancel()

                //判断是否为两队比赛
                if (startPlayingObj?.teamType != null && startPlayingObj!!.teamType == 0) {
                    twoTeamContinueGame()
                    return
                }

                // Three-team rotation: the winner stays, and the loser's place goes to the third
                // team through getOtherType. For example, with left 0, right 1 and left ahead,
                // rightType becomes getOtherType(0, 1). If right wins, its team moves to the left.
                // A tie changes nothing, and this branch only updates the two type fields.
                if (leftScore > rightScore) {
                    //左边胜利-右边下场（另一支队伍上场）
                    rightType = GameOperationActivityServer.getOtherType(leftType, rightType)
                } else if (leftScore < rightScore) {
                    //左边下场（右边队伍移到左边，另一支队伍上场）-右边胜利
                    val type = GameOperationActivityServer.getOtherType(leftType, rightType)
                    leftType = rightType
                    rightType = type
                }
            }
        }, R.id.tv_agoT_continueGame)

        /**
         * 比赛状态设置：
         * 重置比赛、结束比赛：记录操作类型并同步服务器
         */
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            // Reset flow. operaType 0 makes a successful upload restart this screen. The flag
            // blocks a second request while one is pending or has already succeeded.
            override fun onClick(view: View) {

                operaType = 0
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                if (loadAnimation != null) loadAnimation!!.cancel()
            }
        }, R.id.tv_agoT_resetGame)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            // End flow. operaType 1 makes a successful upload open the match detail page with
            // scoreStr and the match id.
            override fun onClick(view: View) {

                operaType = 1
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                //关闭同步动画
                if (loadAnimation != null) loadAnimation!!.cancel()
            }
        }, R.id.tv_agoT_endGame)
        //拦截结束弹框区域的点击
        viewDelegate?.setOnClickListener(ConsumeClickListener, R.id.rl_agoT_endAll)

        //设置进球图标的触摸监听
        scoreView.add(viewDelegate?.imageOne ?: throw NullPointerException())
        scoreView.add(viewDelegate?.imageTwo ?: throw NullPointerException())
        scoreView.add(viewDelegate?.imageThree ?: throw NullPointerException())
        for (i in scoreView.indices) {
            scoreView[i].setOnTouchListener(this)
            scoreView[i].isClickable = true
        }

        //设置拖动的监听（可拖动事件源）
        viewDelegate?.leftTeamLogo?.setOnDragListener(this)
        // The team logos and the rest area both accept drops and send their touches to the gesture
        // detector. Long presses on a team area open the add-player flow (304/305).
        viewDelegate?.leftTeamLogo?.setOnTouchListener(this)
        viewDelegate?.leftTeamLogo?.isClickable = true
        viewDelegate?.rightTeamLogo?.setOnDragListener(this)
        viewDelegate?.rightTeamLogo?.setOnTouchListener(this)
        viewDelegate?.rightTeamLogo?.isClickable = true
        viewDelegate?.restLayout?.setOnDragListener(this)
        viewDelegate?.restLayout?.setOnTouchListener(this)
        viewDelegate?.restLayout?.isClickable = true
    }

    /**
     * 请求成功回调
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        // Only a MatchInfoResponseObj counts as an upload success. It stops later pause records
        // and clears the saved last-match entry before navigating.
        super.getData(obj)
        if (obj is MatchInfoResponseObj) {
            stopSave = true
            LKPrefUtil.putString("LAST_MATCHID_KEY", "")

            // A back press during the result view overrides operaType: open the results page and
            // close this screen.
            if (isClosePage) {
                val intent = Intent()
                intent.setClass(this, MatchDetailActivity::class.java)
                intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
                startActivity(intent)
                this@GameOperationActivity.finish()
                isClosePage = false
            } else {
                when (operaType) {
                    0 -> {
                        val intent = Intent()
                        intent.setClass(this, GameOperationActivity::class.java)
                        startActivity(intent)
                        exit(1)
                        this@GameOperationActivity.finish()
                    }
                    1 -> {
                        val intent = Intent()
                        intent.setClass(this, MatchDetailActivity::class.java)
                        intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
                        intent.putExtra("scoreStr", scoreStr)
                        intent.putExtra("gameId", matchId)
                        startActivity(intent)
                        closePageToHistory()
                    }
                }
            }
        }
    }

    /**
     * 请求失败回调
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        // Shows the server's message and clears the upload flag so the user can retry. If back had
        // been pressed, the screen closes anyway.
        super.getBadCode(obj)
        LKToastUtil.showToastShort(obj?.statusMessage)
        isUpdateHttpSuccess = false
        if (isClosePage) {
            closePageToHistory()
        }
    }

    // Network failure is handled like a bad status code: a toast, the upload allowed again, and
    // leave the screen if back was pressed.
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        LKToastUtil.showToastShort("网络异常")
        isUpdateHttpSuccess = false
        if (isClosePage) {
            closePageToHistory()
        }
    }

    // Broadcasts BROADCAST_GAMETYPE_CHANGE with the current gameType so receivers can react, then
    // calls the base exit(2) and finishes.
    private fun closePageToHistory() {
        val intent = Intent()
        intent.putExtra("type", startPlayingObj?.gameType)
        intent.action = "BROADCAST_GAMETYPE_CHANGE"
        sendBroadcast(intent)
        exit(2)
        this@GameOperationActivity.finish()
    }

    /**
     * 刪除一分记录
     */
    override fun deleteOneDesc(key: String) {
        // Stores the key of the record in the first description row. The row-one delete button
        // reads it.
        delOneKey = key
    }

    /**
     * 删除两分记录
     */
    override fun deleteTwoDesc(key: String) {
        delTwoKey = key
    }

    /**
     * 删除三分记录
     */
    override fun deleteThreeDesc(key: String) {
        delThreeKey = key
    }

    /**
     * 左边动态view
     */
    override fun dynamicViewLeft(leftView: View) {
        // The delegate calls this once per left slot. The order of calls sets the index each slot
        // has in this list.
        leftPerView.add(leftView)
    }

    /**
     * 左边动态加载完成
     */
    override fun addLeftViewFinish() {
        // Makes every collected left slot a drag target and touch source. Nothing happens if the
        // list is empty.
        val size = leftPerView.size
        for (i in 0..(size - 1)) {
            leftPerView[i].setOnDragListener(this)
            leftPerView[i].setOnTouchListener(this)
            leftPerView[i].isClickable = true
            leftPerView[i].isLongClickable = true
        }
    }

    /**
     * 清除左边动态加载view的监听器
     */
    override fun cleanLeftListener() {
        // Detaches the listeners, then empties the list. Without the clear, views from an earlier
        // redraw would keep the low indexes, and labels and scores would match the wrong slots.
        val size = leftPerView.size
        for (i in 0..(size - 1)) {
            leftPerView[i].setOnDragListener(null)
            leftPerView[i].setOnTouchListener(null)
        }
        leftPerView.clear()
    }

    /**
     * 右边动态view
     */
    override fun dynamicViewRight(rightView: View) {
        rightPerView.add(rightView)
    }

    /**
     * 右边动态加载完成
     */
    override fun addRightViewFinish() {
        val size = rightPerView.size
        for (i in 0..(size - 1)) {
            rightPerView[i].setOnDragListener(this)
            rightPerView[i].setOnTouchListener(this)
            rightPerView[i].isClickable = true
            rightPerView[i].isLongClickable = true
        }
    }

    /**
     * 清除右边动态view的监听器
     */
    override fun cleanRightListener() {
        // Detaches and clears the right slots for the same reason as cleanLeftListener.
        val size = rightPerView.size
        for (i in 0..(size - 1)) {
            rightPerView[i].setOnDragListener(null)
            rightPerView[i].setOnTouchListener(null)
        }
        rightPerView.clear()
    }

    /**
     * 触摸回调
     * @view 触摸的按钮
     * @MotionEvent 触摸事件（down,up,move）
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Every registered view funnels its touches here. The touched view is remembered first so
        // that all gesture callbacks can read its id.
        currentView = view
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            progressValue = 0
            // On finger-up, all queued handler work is dropped, including pending progress steps.
            // Releasing a long press before the bar fills therefore records no foul.
            handler.removeCallbacksAndMessages(null)
            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
            childAt = null
            // 上传进度重置
            viewDelegate?.setUploadProgressLeft(-1, 0,true, leftType)
            viewDelegate?.setUploadProgressRight(-1, 0,true, rightType)
            // The detector call below runs before this queued 1001 is handled. A tap in assist or
            // rebound mode is therefore recorded by onSingleTapUp before the mode is cleared.
            if (statusType == 4 || statusType == 5) {
                handler.sendEmptyMessage(1001)
            }
        }
        // The !! relies on initData having created the detector. The detector's result tells the
        // framework whether the touch was consumed.
        return mGestureDetector?.onTouchEvent(event)!!
    }

    /**
     * 绘制描述动画
     */
    private fun descAnimnation(i: Int, desc: String, left: Boolean) {
        // Thin wrapper used by the assist and rebound path of setOnClickHighlight.
        startDescAnimation(i, desc, left)
    }

    /**
     * 拖动监听
     * @view 接收拖动事件的view
     */
    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        // Each registered view receives drag events. Entering a slot starts a progress fill for
        // that slot. Dropping before the fill completes scores a basket, records a steal and
        // turnover, or opens a roster action. Dropping after the fill completes takes the rebound
        // or block path. Returning true keeps this view in the drag.
        when (event?.action) {
        // 离开目标区域
            DragEvent.ACTION_DRAG_EXITED -> {
                // Leaving a target stops the fill and resets both bars, unless the bar is already
                // full. A full bar keeps its result until the drop or the drag end.
                if (isProgressFill) {
                    return false
                } else {
                    handler.removeCallbacksAndMessages(null)
                    viewDelegate?.setUploadProgressLeft(0, 0,true, leftType)
                    viewDelegate?.setUploadProgressRight(0, 0,true, rightType)
                }
            }

        // 进入目标区域
            DragEvent.ACTION_DRAG_ENTERED -> {
                // Slot ids are 0..4 on the left and 10..14 on the right. Generated resource ids,
                // such as those of the score icons, are outside these ranges.
                if (isProgressFill) {
                    return false
                }
                // 判断开始拖动的区域（左边）
                if (currentView!!.id >= 0 && currentView!!.id <= 4) {

                    // 判断拖动结束区域（左边0-4）
                    if (view?.id in 0..4) {
                        // Hovering over a teammate's slot, or over the rest area, starts no
                        // progress bar.
                        dragEndId = view!!.id
                        return true
                    }

                    // 判断拖动结束区域（剩余区域）
                    if (view!!.id == R.id.rl_agoT_rest) {
                        return true
                    }

                    // A slot dragged over an opposing slot or a team area is treated as a possible
                    // steal (statusType 6).
                    textColor = greenColor
                    statusType = 6
                } else if (currentView!!.id >= 10 && currentView!!.id <= 14) {
                    // 判断拖动结束区域（右边10-14）
                    if (view?.id in 10..14) {
                        dragEndId = view!!.id
                        return true
                    }

                    // 判断拖动结束区域（剩余区域）
                    if (view!!.id == R.id.rl_agoT_rest) {
                        return true
                    }

                    textColor = greenColor
                    statusType = 6

                }
                // Restarts the fill from 0. The message code is the target view id, so only slot
                // ids 0..4 and 10..14 start stepping in onHandleMsg.
                progressValue = 0
                viewDelegate?.setUploadProgressLeft(0, 0,true, leftType)
                viewDelegate?.setUploadProgressRight(0, 0,true, rightType)
                handler.removeCallbacksAndMessages(null)
                val obtain = Message()
                obtain.what = view?.id!!
                handler.sendMessage(obtain)
            }
        // 拖动结束
            DragEvent.ACTION_DRAG_ENDED -> {
                // Hides the rest area on every delivery of ENDED. The isEnd guard below makes the
                // remaining cleanup run only once per drag.
                handler.sendEmptyMessage(701)
                if (isEnd) {
                    isEnd = false
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    viewDelegate?.setUploadProgressLeft(0, 0,true, leftType)
                    viewDelegate?.setUploadProgressRight(0, 0,true, rightType)
                    handler.removeCallbacksAndMessages(null)
                    viewDelegate?.imageOne?.visibility=View.VISIBLE
                    viewDelegate?.imageTwo?.visibility=View.VISIBLE
                    viewDelegate?.imageThree?.visibility=View.VISIBLE
                    isProgressFill = false
                    progressValue = 0
                }
            }
        // 放下
            DragEvent.ACTION_DROP -> {
                handler.removeCallbacksAndMessages(null)
                // Clip data is only available during ACTION_DROP. It carries the id of the dragged
                // view as text, set by onScroll.
                val item = event.clipData.getItemAt(0)
                val dragData = item.text.toString()
                val targetId = view?.id
                // Non-numeric clip text yields null, and the drop only resets the progress bars.
                val dragId: Int? = if (LKAppUtil.getInstance().isNumeric(dragData)) dragData.toInt() else null
                if (dragId == null || targetId == null) {
                    handler.sendEmptyMessage(1000)
                    return true
                }

                // Drop before the bar is full. A slot dropped on its own side does nothing.
                // Dropped on its own team area, it opens a substitution. Dropped on the rest area,
                // it asks to bench the player. Dropped on an opposing slot, it records a steal and
                // a turnover. A score icon adds points.
                if (!isProgressFill) {
                    if (currentView!!.id >= 0 && currentView!!.id <= 4) {
                        if (view?.id in 0..4) {
                            return true
                        }
                        if (view != null && view.id == R.id.ll_agoT_leftTeam) {
                            handler.sendEmptyMessage(302)
                        } else if (view != null && view.id == R.id.rl_agoT_rest) {
                            handler.sendEmptyMessage(306)
                        } else if (view!!.id in 10..14) {
                            Log.d("xyzViewId", "viewId10-14===${view.id}")
                            // Message 600 records the steal for the dragged player. Message 1009,
                            // carrying the target id, records the turnover for the player dropped
                            // on.
                            statusType = 6
                            textColor = greenColor
                            handler.sendEmptyMessage(600)
                            val obtain = Message()
                            obtain.what = 1009
                            obtain.obj = view.id
                            handler.sendMessage(obtain)
                        }
                    } else if (currentView!!.id >= 10 && currentView!!.id <= 14) {
                        if (view?.id in 10..14) {
                            return true
                        }
                        if (view != null && view.id == R.id.ll_agoT_rightTeam) {
                            handler.sendEmptyMessage(303)
                        } else if (view != null && view.id == R.id.rl_agoT_rest) {
                            handler.sendEmptyMessage(307)
                        } else if (view!!.id in 0..4) {
                            Log.d("xyzViewId", "viewId0-4===${view.id}")
                            statusType = 6
                            textColor = greenColor
                            handler.sendEmptyMessage(600)
                            val obtain = Message()
                            obtain.what = 1009
                            obtain.obj = view.id
                            handler.sendMessage(obtain)
                        }

                    } else {
                        // The source is a score icon here, because slot sources were handled
                        // above.
                        addScoreLogical(dragId, targetId)
                    }
                } else {
                    // Drop after the bar is full. A dragged slot (id 0..15) sets the block state
                    // and posts 900. A score icon opens rebound mode when rebounds are on, with
                    // highlightStatus 2 accepting a tap on either side.
                    if (dragId in 0..15) {
                        // 投篮动画
                        statusType = 9
                        handler.sendEmptyMessage(900)
                    } else {
                        if (startPlayingObj?.lanBanStatus!!) {
                            statusType = 5
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                            childAt = null
                            highlightStatus = 2
                            viewDelegate?.setLeftHighlight(-1, true)
                            viewDelegate?.setRightHighlight(-1, true)
                        } else {
                            statusType = -1
                        }

                    }


                }
                handler.sendEmptyMessage(1000)
            }

        // 开始拖动
            DragEvent.ACTION_DRAG_STARTED -> {
                // STARTED is delivered to every listening view. The score flags are read by the
                // first receiver to hide the dragged icon, then cleared so later receivers skip
                // it.
                isEnd = true
                if (oneScore) {
                    viewDelegate?.imageOne?.visibility = View.INVISIBLE
                } else if (twoScore) {
                    viewDelegate?.imageTwo?.visibility = View.INVISIBLE
                } else if (threeScore) {
                    viewDelegate?.imageThree?.visibility = View.INVISIBLE
                }
                oneScore = false
                twoScore = false
                threeScore = false
                // A drag that begins from a player slot shows the rest area as a drop target.
                if (currentView?.id in 0..15) {
                    handler.sendEmptyMessage(700)
                }
            }

        }

        // Returning true for ACTION_DRAG_STARTED is what keeps a view receiving the later events
        // of the drag.
        return true

    }

    // Central dispatcher for all message codes. The first when turns slot ids into progress steps:
    // left for 0..4, right for 10..14. Those ids come from onDrag and from setProgressValue
    // re-posting itself. The second when handles the named codes.
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        var temp: List<String>? = null
        when (msg?.what) {
            0 -> {
                setProgressValue(0, true)

            }
            1 -> {
                setProgressValue(1, true)
            }
            2 -> {
                setProgressValue(2, true)
            }
            3 -> {
                setProgressValue(3, true)
            }
            4 -> {
                setProgressValue(4, true)
            }
            10 -> {
                setProgressValue(10, false)

            }
            11 -> {
                setProgressValue(11, false)
            }
            12 -> {
                setProgressValue(12, false)
            }

            13 -> {
                setProgressValue(13, false)
            }
            14 -> {
                setProgressValue(14, false)
            }
        }

        when (msg?.what) {
            // Shot clock expired: shows "0.0", starts the sound through PlayerTelephoneUtil and
            // drops the timer.
            100 -> {//倒计时结束
                viewDelegate?.setMiddleCountDowntime("0.0", 1)
                PlayerTelephoneUtil.getInstance().startMp3(this@GameOperationActivity, false)
                countDownCancel()
            }
            101 -> {//计时倒计时赋值

                // Whole seconds left, which onTick caps at 12. Under 5 seconds a tenths digit is
                // added from millSecond. That digit counts 9 down to 0 once per message and wraps.
                // For example, with result 3 the display goes "3.9", then "3.8". The digit follows
                // the message count, not the elapsed time.
                val result = daoJiShiTimeSecond % 60
                Log.e("score_debug", "result看看y呀==" + result)
                if (millSecond < 0) {
                    millSecond = 9
                }
                if (result < 5) {
                    viewDelegate?.setMiddleCountDowntime(result.toString() + "" + "." + millSecond, 1)
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime(result.toString(), 0)
                }
            }
            300 -> {//左侧增加队员
                val otherPlayerObj = PersonPlayerObj()
                otherPlayerObj.teamType = leftType
                // The add-player dialog returns "name#number" or just "number". For example, "A#7"
                // gives name A and number 7, "#7" gives name "-", and "7" gives number 7 with name
                // "-".
                if (msg!!.obj != null) {
                    temp = (msg.obj as String).split("#")
                }
                if (null != temp && temp.size == 1) {
                    //只有一个值，那么为号码
                    otherPlayerObj.playerNumber = temp[0]
                    otherPlayerObj.playerName = "-"
                    otherPlayerObj.playerId = GameOperationActivityServer.getPlayerId()
                } else if (temp != null && temp.size == 2) {
                    val playerName = temp[0]
                    val playerNumber = temp[1]
                    if (TextUtils.isEmpty(playerName)) {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = "-"
                        otherPlayerObj.playerId = GameOperationActivityServer.getPlayerId()
                    } else {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = playerName
                        otherPlayerObj.playerId = GameOperationActivityServer.getPlayerId()
                    }
                }
                // New players go to the bench of the team now on the left. They get on court
                // through the 304 or 302 dialogs.
                when (leftType) {
                    0//添加进队里
                    -> teamRedOtherList!!.add(otherPlayerObj)
                    1 -> teamYellowOtherList!!.add(otherPlayerObj)
                    2 -> teamBlueOtherList!!.add(otherPlayerObj)
                }
            }
            // Same parsing as 300, but the player goes to the bench of the team now on the right.
            301 -> {//右侧增加队员

                val otherPlayerObj = PersonPlayerObj()
                otherPlayerObj.teamType = rightType
                if (msg!!.obj != null) {
                    temp = (msg.obj as String).split("#")
                }
                if (null != temp && temp.size == 1) {
                    //只有一个值，那么为号码
                    otherPlayerObj.playerNumber = temp[0]
                    otherPlayerObj.playerName = "-"
                    otherPlayerObj.playerId = GameOperationActivityServer.getPlayerId()
                } else if (temp != null && temp.size == 2) {
                    val playerName = temp[0]
                    val playerNumber = temp[1]
                    if (TextUtils.isEmpty(playerName)) {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = "-"
                        otherPlayerObj.playerId = GameOperationActivityServer.getPlayerId()
                    } else {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = playerName
                        otherPlayerObj.playerId = GameOperationActivityServer.getPlayerId()
                    }
                }
                when (rightType) {
                    0//添加进队里
                    -> teamRedOtherList!!.add(otherPlayerObj)
                    1 -> teamYellowOtherList!!.add(otherPlayerObj)
                    2 -> teamBlueOtherList!!.add(otherPlayerObj)
                }
            }
            // Left slot dropped on the left team area: offers the bench in free-swap mode (last
            // argument 0), but only if the dragged view is a left slot. An empty bench gives a
            // toast.
            302 -> {
                //替换左边球员
                changePlayerArrList.clear()
                when (leftType) {
                    0 -> {//红色队伍

                        if (teamRedOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 0..4) {
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 0..4) {
                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    2 -> {//篮青队伍
                        if (teamBlueOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 0..4) {
                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                }
            }
            // Right-side mirror of 302. Only right slot sources (10..14) open the dialog.
            303 -> {
                //替换右边球员
                changePlayerArrList.clear()
                when (rightType) {
                    0 -> {//红色队伍
                        if (teamRedOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 10..14) {
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 10..14) {
                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    2 -> {//篮青队伍

                        if (teamBlueOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 10..14) {
                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                }
            }
            // Long press on the left team area: opens limited mode (last argument 1), which adds a
            // bench player without removing anyone. It needs fewer than 5 on court and a non-empty
            // bench.
            304 -> {//左侧队员上场


                when (leftType) {
                    0 -> {//红色队伍

                        if (teamRedList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamRedOtherList!!.size > 0) {
                                //启动弹起
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }

                    }
                    1 -> {//黄色队伍

                        if (teamYellowList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamYellowOtherList!!.size > 0) {

                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                    2 -> {//篮青队伍

                        if (teamBlueList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamBlueOtherList!!.size > 0) {

                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                }
            }
            // Right-side mirror of 304, checked against rightType's lists.
            305 -> {//右侧队员上场

                when (rightType) {
                    0 -> {//红色队伍

                        if (teamRedList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamRedOtherList!!.size > 0) {

                                //启动弹起
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }

                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamYellowOtherList!!.size > 0) {

                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")

                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")

                        }

                    }
                    2 -> {//篮青队伍

                        if (teamBlueList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamBlueOtherList!!.size > 0) {

                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                }
            }
            306 -> {//左侧队员下场

                // Left slot dropped on the rest area: hides the rest area, refuses to leave the
                // court empty, and asks for confirmation, which posts 308.
                getHandler().sendEmptyMessage(701)
                when (leftType) {
                    0 -> {//红色队伍

                        if (teamRedList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 308, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }

                    }
                    1 -> {//黄色队伍
                        if (teamYellowList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 308, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                    2 -> {//篮青队伍
                        if (teamBlueList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 308, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                }
            }
            // Right-side mirror of 306. Confirmation posts 309.
            307 -> {//右侧队员下场

                getHandler().sendEmptyMessage(701)
                when (rightType) {
                    0 -> {//红色队伍

                        if (teamRedList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 309, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 309, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")

                        }
                    }
                    2 -> {//篮青队伍
                        if (teamBlueList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 309, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                }
            }
            // Confirmed benching of a left player. The dragged slot id is the list index. The
            // player moves from on-court to bench and is also added to the default list. The
            // player is removed from the saved setup's player list, the setup is written back, and
            // the left slots are redrawn.
            308 -> {//左侧确定操作
                when (leftType) {
                    0 -> {//红色队伍
                        val obg = teamRedList!!.get(currentView!!.getId())
                        teamRedList!!.remove(obg)
                        teamRedOtherList!!.add(obg)
                        teamRedDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewLeft(teamRedList, viewDelegate.relLayout?.height, this@GameOperationActivity, leftType, startPlayingObj!!.gameType!!)
                        }
                    }
                    1 -> {//黄色队伍
                        val obg = teamYellowList!!.get(currentView!!.getId())
                        teamYellowList!!.remove(obg)
                        teamYellowOtherList!!.add(obg)
                        teamYellowDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewLeft(teamYellowList, viewDelegate.relLayout?.height, this@GameOperationActivity, leftType, startPlayingObj!!.gameType!!)
                        }
                    }
                    2 -> {//篮青队伍
                        val obg = teamBlueList!!.get(currentView!!.getId())
                        teamBlueList!!.remove(obg)
                        teamBlueOtherList!!.add(obg)
                        teamBlueDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewLeft(teamBlueList, viewDelegate.relLayout?.height, this@GameOperationActivity, leftType, startPlayingObj!!.gameType!!)
                        }
                    }
                }
            }
            // Confirmed benching of a right player. The index is the slot id minus 10, so id 12
            // removes list entry 2.
            309 -> {//右侧确定操作
                when (rightType) {
                    0 -> {//红色队伍
                        val obg = teamRedList!!.get(currentView!!.getId() - 10)
                        teamRedList!!.remove(obg)
                        teamRedOtherList!!.add(obg)
                        teamRedDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewRight(teamRedList, viewDelegate.relLayout?.height, this@GameOperationActivity, rightType, startPlayingObj!!.gameType!!)
                        }
                    }
                    1 -> {//黄色队伍
                        val obg = teamYellowList!!.get(currentView!!.getId() - 10)
                        teamYellowList!!.remove(obg)
                        teamYellowOtherList!!.add(obg)
                        teamYellowDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewRight(teamYellowList, viewDelegate.relLayout?.height, this@GameOperationActivity, rightType, startPlayingObj!!.gameType!!)
                        }
                    }
                    2 -> {//篮青队伍
                        val obg = teamBlueList!!.get(currentView!!.getId() - 10)
                        teamBlueList!!.remove(obg)
                        teamBlueOtherList!!.add(obg)
                        teamBlueDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewRight(teamBlueList, viewDelegate.relLayout?.height, this@GameOperationActivity, rightType, startPlayingObj!!.gameType!!)
                        }
                    }
                }
            }
            // Assist switch toggled in the bubble. The new state is written into the setup and
            // saved. A non-Boolean obj is swallowed by the empty catch.
            310 -> {//助攻开关状态
                try {
                    zhuGongSwitchState = msg!!.obj as Boolean
                    startPlayingObj?.zhuGongStatus = zhuGongSwitchState!!
                    LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                } catch (e: Exception) {
                }
            }
            311 -> {//篮板开关状态
                try {
                    lanBanSwitchState = msg!!.obj as Boolean
                    startPlayingObj?.lanBanStatus = lanBanSwitchState!!
                    LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                } catch (e: Exception) {
                }
            }
            // Confirmation of the generic end dialog (CLOSE_DIALOG): end the match with the
            // current scores.
            320 -> {//发送到达点数

                arriveInRule()
            }
            // Runs scoreListener. setLeftScore and setRightScore receive this handler.
            321 -> {
                scoreListener()
            }
            // Reads the Date header of a web response on a background thread, so the network call
            // stays off the main thread. The thread only sets serverTime, then posts 351 so the
            // save runs on the handler's thread. Any exception is only printed.
            // URLConnection.getDate returns 0 when the header is absent.
            350 -> {//系统网络时间
                object : Thread() {
                    override fun run() {
                        try {
                            val url = URL("http://www.baidu.com")//取得资源对象

                            val uc = url.openConnection()//生成连接对象

                            try {
                                uc.connect() //发出连接

                                val ld = uc.getDate() //取得网站日期时间

                                serverTime = ld
                                getHandler().sendEmptyMessage(351)
                            } finally {
                                (uc as? HttpURLConnection)?.disconnect()
                            }
                        } catch (mfe: Exception) {
                            mfe.printStackTrace()
                        }

                    }
                }.start()
            }
            351 -> {//保存数据
                saveData(true, 0, -1, false, 0)
            }
            // Steal for the dragged player. A left id saves on the left side. Any other id is
            // treated as a right slot, so its label index is id - 10.
            600 -> {//抢断
                if (currentView != null && currentView!!.getId() in 0..4) {
                    saveData(true, currentView!!.getId(), 6, false, 0)
                    startDescAnimation(currentView!!.getId(), "抢断", true)
                } else {
                    saveData(false, currentView!!.getId(), 6, false, 0)
                    startDescAnimation(currentView!!.getId() - 10, "抢断", false)
                }
            }
            // Codes 700 and 701 show and hide the rest area drop target during slot drags.
            700 -> {//显示休息布局
                viewDelegate?.setRestLayout(true)
            }
            701 -> {//隐藏休息布局
                viewDelegate?.setRestLayout(false)
            }
            // Resets both progress bars to 0 without touching the assist or rebound mode.
            1000 -> {
                //全部复原
                viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
                viewDelegate?.setUploadProgressRight(0, 0, true, rightType)

            }
            // Leaves assist or rebound mode completely: clears the highlights, statusType,
            // highlightStatus and the double-tap anchor.
            1001 -> {
                //仅仅恢复队伍状态
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
                statusType = -1
                highlightStatus = -1
                lastId = -1
            }
            // Only clears the highlights. statusType stays, so the next tap still records the
            // assist or rebound.
            1002 -> {
                //取消两侧高亮
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
            }
            // Time target confirmed. The tick listener is removed so the same clock text cannot
            // raise the dialog again before the match ends.
            1003 -> {
                isDialogShow = true
                currentTime = ""
                viewDelegate?.timeView?.setOnChronometerTickListener(null)
                arriveInRule()
            }
            1004, 1005 -> {
                isDialogShow = true
                arriveInRule()
            }
            // The user declined to end at the target. Later prompts are suppressed and the clock
            // state becomes 2.
            1006 -> {
                //切换计时状态
                isDialogShow = false
                timeStatus = 2
                viewDelegate?.startOrStopTime(timeStatus)
            }
            1007 -> if (colorGridViewDialog != null) {
                colorGridViewDialog?.dismiss()
                setColorList()
            }
            // After a color pick, reapplies the logo of the side named by leftOrRight (1 left, 2
            // right), then rebuilds colorList with the new choice.
            1008 -> if (colorGridViewDialog != null) {
                colorGridViewDialog?.dismiss()
                if (leftOrRight == 1) {//左侧队伍颜色
                    viewDelegate.setLeftLogoImage(leftColorObj.teamId!!)
                } else if (leftOrRight == 2) {//右侧队伍颜色
                    viewDelegate.setRightLogoImage(rightColorObj.teamId!!)
                }
                setColorList()
            }
            // Turnover for the player dropped on. The side is the opposite of the dragged slot's
            // side. The raw target id is passed because saveData subtracts 10 on the right.
            1009 -> if (msg!!.obj != null) {
                if (currentView!!.getId() >= 0 && 4 >= currentView!!.getId()) {
                    saveData(false, msg.obj as Int, 7, false, 0)
                } else if (10 <= currentView!!.getId() && 14 >= currentView!!.getId()) {
                    saveData(true, msg.obj as Int, 7, false, 0)
                }
            }
        }
    }

    /**
     * 队员的换人
     *
     * @param type 球队 0 红队 1 黄队 2 蓝队
     * @param changePos 替补列表中换上球员的位置
     * @param wayType 换人方式 0 自由式 1 限制式
     * @param directionIsLeft 方向是否在左边
     * */
    override fun changePlayer(directionIsLeft: Boolean, type: Int, changePos: Int, wayType: Int) {
        // wayType 0 swaps the pressed on-court player for bench entry changePos. wayType 1 only
        // brings the bench player on when fewer than 5 are on court. Each path updates the default
        // list, rewrites the saved setup's player list, saves it and redraws that side. The
        // on-court index comes from currentView, minus 10 on the right.
        when (wayType) {
            //自由式
            0 -> {

                if (directionIsLeft) {
                    when (type) {
                        0 -> {
                            val redChange = teamRedList!![currentView!!.id]
                            teamRedList!!.remove(redChange)
                            //移出左边
                            viewDelegate?.getView<PlayerView?>(R.id.ll_agoT_leftPlayerOne)?.removeFoulTextView(currentView!!.id)

                            //自由式的需要交换位置
                            val selectBack = teamRedOtherList!![changePos]
                            //从替补中移除
                            teamRedOtherList!!.remove(selectBack)
                            // The incoming player is appended, so the slots after the vacated one
                            // shift up. For example, [A,B,C,D,E] swapping C (id 2) for bench F
                            // becomes [A,B,D,E,F].
                            teamRedList!!.add(selectBack)

                            //更新默认选择列表
                            teamRedDefaultList!!.add(selectBack)
                            // Adds the incoming player to the default list so the upload roster
                            // includes them.
                            GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)

                            //换下的队员放回替补
                            teamRedOtherList!!.add(redChange)
                            startPlayingObj?.playerNumberList!!.remove(redChange)
                            //加入上场名单
                            startPlayingObj?.playerNumberList!!.add(selectBack)
                            //同步数据
                            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                            viewDelegate?.let { viewDelegate ->
                                viewDelegate.setPersonViewLeft(teamRedList, viewDelegate.relLayout?.height, this, leftType, startPlayingObj?.gameType!!)
                            }

                        }
                        1 -> {
                            val yellowChange = teamYellowList!![currentView!!.id]
                            teamYellowList!!.remove(yellowChange)

                            //自由式的需要交换位置
                            val selectBack = teamYellowOtherList!![changePos]
                            //从替补中移除
                            teamYellowOtherList!!.remove(selectBack)
                            teamYellowList!!.add(selectBack)

                            //更新默认选择列表 并且保存
                            teamYellowDefaultList!!.add(selectBack)
                            GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)

                            //换下的队员放回替补
                            teamYellowOtherList!!.add(yellowChange)
                            startPlayingObj?.playerNumberList!!.remove(yellowChange)

                            //加入上场名单
                            startPlayingObj?.playerNumberList!!.add(selectBack)
                            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                            viewDelegate?.let { viewDelegate ->
                                viewDelegate.setPersonViewLeft(teamYellowList, viewDelegate.relLayout?.height, this, leftType, startPlayingObj?.gameType!!)
                            }

                        }

                        2 -> {
                            val blueChange = teamBlueList!![currentView!!.id]
                            teamBlueList!!.remove(blueChange)

                            //自由式的需要交换位置
                            val selectBack = teamBlueOtherList!![changePos]
                            //从替补中移除
                            teamBlueOtherList!!.remove(selectBack)
                            teamBlueList!!.add(selectBack)

                            //更新默认选择列表
                            teamBlueDefaultList!!.add(selectBack)
                            GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)

                            //换下的队员放回替补
                            teamBlueOtherList!!.add(blueChange)
                            startPlayingObj?.playerNumberList!!.remove(blueChange)

                            //加入上场名单
                            startPlayingObj?.playerNumberList!!.add(selectBack)
                            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                            viewDelegate?.let { viewDelegate ->
                                viewDelegate.setPersonViewLeft(teamBlueList, viewDelegate.relLayout?.height, this, leftType, startPlayingObj?.gameType!!)
                            }

                        }
                    }

                } else {
                    when (type) {
                        0 -> {
                            // Right side: slot id minus 10 indexes the on-court list, so id 11
                            // picks entry 1.
                            val redChange = teamRedList!![currentView!!.id - 10]
                            teamRedList!!.remove(redChange)

                            //自由式的需要交换位置
                            val selectBack = teamRedOtherList!![changePos]
                            //从替补中移除
                            teamRedOtherList!!.remove(selectBack)
                            teamRedList!!.add(selectBack)

                            //更新默认选择列表
                            teamRedDefaultList!!.add(selectBack)
                            GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)

                            //换下的队员放回替补
                            teamRedOtherList!!.add(redChange)
                            startPlayingObj?.playerNumberList!!.remove(redChange)
                            //加入上场名单
                            startPlayingObj?.playerNumberList!!.add(selectBack)
                            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                            viewDelegate?.let { viewDelegate ->
                                viewDelegate.setPersonViewRight(teamRedList, viewDelegate.relLayout?.height, this, rightType, startPlayingObj?.gameType!!)
                            }

                        }
                        1 -> {
                            val yellowChange = teamYellowList!![currentView!!.id - 10]
                            //移出右边
                            viewDelegate?.getView<PlayerRightView?>(R.id.ll_agoT_rightPlayerTwo)?.removeFoulTextView(currentView!!.id - 10)
                            teamYellowList!!.remove(yellowChange)

                            //自由式的需要交换位置
                            val selectBack = teamYellowOtherList!![changePos]
                            //从替补中移除
                            teamYellowOtherList!!.remove(selectBack)
                            teamYellowList!!.add(selectBack)

                            //更新默认选择列表
                            teamYellowDefaultList!!.add(selectBack)
                            GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)

                            //换下的队员放回替补
                            teamYellowOtherList!!.add(yellowChange)
                            startPlayingObj?.playerNumberList!!.remove(yellowChange)
                            //加入上场名单
                            startPlayingObj?.playerNumberList!!.add(selectBack)
                            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                            viewDelegate?.let { viewDelegate ->
                                viewDelegate.setPersonViewRight(teamYellowList, viewDelegate.relLayout?.height, this, rightType, startPlayingObj?.gameType!!)
                            }

                        }

                        2 -> {
                            val blueChange = teamBlueList!![currentView!!.id - 10]
                            teamBlueList!!.remove(blueChange)

                            //自由式的需要交换位置
                            val selectBack = teamBlueOtherList!![changePos]
                            //从替补中移除
                            teamBlueOtherList!!.remove(selectBack)
                            teamBlueList!!.add(selectBack)

                            //更新默认选择列表
                            teamBlueDefaultList!!.add(selectBack)
                            GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)

                            //换下的队员放回替补
                            teamBlueOtherList!!.add(blueChange)
                            startPlayingObj?.playerNumberList!!.remove(blueChange)
                            //加入上场名单
                            startPlayingObj?.playerNumberList!!.add(selectBack)
                            LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                            viewDelegate?.let { viewDelegate ->
                                viewDelegate.setPersonViewRight(teamBlueList, viewDelegate.relLayout?.height, this, rightType, startPlayingObj?.gameType!!)
                            }

                        }
                    }
                }
            }
            //限制式的
            1 -> {
                // Limited mode adds without removing anyone, so each branch first checks the
                // 5-player cap and otherwise shows a toast.
                if (directionIsLeft) {
                    when (type) {
                        0 -> {
                            if (teamRedList!!.size < 5) {
                                val selectBack = teamRedOtherList!![changePos]
                                //从替补中移除
                                teamRedOtherList!!.remove(selectBack)
                                teamRedList!!.add(selectBack)

                                //更新默认选择列表
                                teamRedDefaultList!!.add(selectBack)
                                GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)

                                startPlayingObj?.playerNumberList!!.add(selectBack)
                                LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                                viewDelegate?.let {
                                    it.setPersonViewLeft(teamRedList, viewDelegate?.relLayout?.height, this, leftType, startPlayingObj?.gameType!!)
                                }
                            } else {
                                LKToastUtil.showToastShort("场上人数已满5人")
                            }


                        }
                        1 -> {
                            if (teamYellowList!!.size < 5) {
                                val selectBack = teamYellowOtherList!![changePos]
                                //从替补中移除
                                teamYellowOtherList!!.remove(selectBack)
                                teamYellowList!!.add(selectBack)

                                //更新默认选择列表 并且保存
                                teamYellowDefaultList!!.add(selectBack)
                                GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)


                                startPlayingObj?.playerNumberList!!.add(selectBack)
                                LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                                viewDelegate?.let {
                                    it.setPersonViewLeft(teamYellowList, viewDelegate?.relLayout?.height, this, leftType, startPlayingObj?.gameType!!)
                                }

                            } else {
                                LKToastUtil.showToastShort("场上人数已满5人")
                            }


                        }

                        2 -> {
                            if (teamBlueList!!.size < 5) {
                                val selectBack = teamBlueOtherList!![changePos]
                                //从替补中移除
                                teamBlueOtherList!!.remove(selectBack)
                                teamBlueList!!.add(selectBack)

                                //更新默认选择列表
                                teamBlueDefaultList!!.add(selectBack)
                                GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)


                                startPlayingObj?.playerNumberList!!.add(selectBack)
                                LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                                viewDelegate?.let {
                                    it.setPersonViewLeft(teamBlueList, viewDelegate?.relLayout?.height, this, leftType, startPlayingObj?.gameType!!)
                                }

                            } else {
                                LKToastUtil.showToastShort("场上人数已满5人")
                            }


                        }
                    }

                } else {
                    when (type) {
                        0 -> {
                            if (teamRedList!!.size < 5) {
                                val selectBack = teamRedOtherList!![changePos]
                                //从替补中移除
                                teamRedOtherList!!.remove(selectBack)
                                teamRedList!!.add(selectBack)

                                //更新默认选择列表
                                teamRedDefaultList!!.add(selectBack)
                                GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)


                                //加入上场名单
                                startPlayingObj?.playerNumberList!!.add(selectBack)
                                LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                                viewDelegate?.let {
                                    it.setPersonViewRight(teamRedList, viewDelegate?.relLayout?.height, this, rightType, startPlayingObj?.gameType!!)
                                }

                            } else {
                                LKToastUtil.showToastShort("场上人数已满5人")
                            }


                        }
                        1 -> {
                            if (teamYellowList!!.size < 5) {
                                val selectBack = teamYellowOtherList!![changePos]
                                //从替补中移除
                                teamYellowOtherList!!.remove(selectBack)
                                teamYellowList!!.add(selectBack)

                                //更新默认选择列表
                                teamYellowDefaultList!!.add(selectBack)
                                GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)


                                //加入上场名单
                                startPlayingObj?.playerNumberList!!.add(selectBack)
                                LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                                viewDelegate?.let {
                                    it.setPersonViewRight(teamYellowList, viewDelegate?.relLayout?.height, this, rightType, startPlayingObj?.gameType!!)
                                }

                            } else {
                                LKToastUtil.showToastShort("场上人数已满5人")
                            }


                        }

                        2 -> {
                            if (teamBlueList!!.size < 5) {
                                val selectBack = teamBlueOtherList!![changePos]
                                //从替补中移除
                                teamBlueOtherList!!.remove(selectBack)
                                teamBlueList!!.add(selectBack)

                                //更新默认选择列表
                                teamBlueDefaultList!!.add(selectBack)
                                GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)

                                //加入上场名单
                                startPlayingObj?.playerNumberList!!.add(selectBack)
                                LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)

                                viewDelegate?.let {
                                    it.setPersonViewRight(teamBlueList, viewDelegate?.relLayout?.height, this, rightType, startPlayingObj?.gameType!!)
                                }

                            } else {
                                LKToastUtil.showToastShort("场上人数已满5人")
                            }

                        }
                    }
                }
            }
        }

    }


    // Supplies the binder behind the upload request. Its results arrive in getData, getBadCode or
    // onHttpFailure.
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    // 增加手机按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Volume-down starts a 13 s shot clock only while the game clock state is 0.
                // isClickVoiceDown is never cleared in this class, so later resumes with volume-up
                // restart the shot clock too.
                if (timeStatus == 0) {
                    isClickVoiceDown = true
                    offensiveCountdown(13)
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (timeStatus == 0) {
                    // From state 0, volume-up stops the clock: state 1, a blinking timer and the
                    // shot clock cancelled. Pressing again returns to 0, stops the blink and
                    // restarts the shot clock if volume-down was used earlier.
                    timeStatus = 1
                    viewDelegate?.startOrStopTime(2)
                    // The alpha animation repeats forever until clearAnimation in the resume
                    // branch removes it.
                    val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
                    alphaAnimation.duration = 1000
                    alphaAnimation.repeatCount = Animation.INFINITE
                    viewDelegate?.timeView?.startAnimation(alphaAnimation)
                    countDownCancel()
                } else if (timeStatus == 1) {
                    timeStatus = 0
                    viewDelegate?.startOrStopTime(1)
                    viewDelegate?.timeView?.clearAnimation()
                    if (isClickVoiceDown) {
                        offensiveCountdown(13)
                    }
                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                // Back press: while the winner panel shows, it starts the closing upload (once)
                // and swallows the key. Otherwise it opens the end-match confirmation. The key
                // never reaches the default back handling.
                val winRelayoutView = viewDelegate?.winRelayoutView
                if (winRelayoutView != null) {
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

    // Finds the position of the dropped icon in scoreView. Index 0, 1 or 2 means 1, 2 or 3 points.
    // Targets 0..4 score on the left, any other target on the right. For example, imageTwo dropped
    // on slot 12 calls addRightScore(12, 2). An unknown drag id adds nothing.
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



    /**
     * 队员犯规进度条事件
     */
    private fun setProgressValue(id: Int, left: Boolean) {
        // One fill step: adds 4 to the bar, draws it, and 20 ms later either posts message id
        // again, which loops back here through onHandleMsg, or finishes at 100. The id must be a
        // slot id, 0..4 or 10..14, for the loop to continue. Once full, statusType decides the
        // outcome: foul, block or missed shot.
        if (isProgressFill) {
            return
        }
        progressValue += 4
        if (left) {
            viewDelegate?.setUploadProgressLeft(id, progressValue.toInt(), false, leftType)
        } else {
            viewDelegate?.setUploadProgressRight(id, progressValue.toInt(), false, rightType)
        }
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (progressValue < 100) {
                    handler.sendEmptyMessage(id)
                } else {
                    // Marks the bar as full so that repeated calls and drag enter or exit events
                    // no longer change it.
                    isProgressFill = true
                    // Foul after a long press (statusType 8). The side's foul count and the
                    // player's foulNumber go up by one, with null counted as 0.
                    if (statusType == 8) {
                        // 队员犯规
                        if (left) {
                            leftFoulNumber++
                            viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.let { it.text = "$leftFoulNumber 犯规" }
                            // teamList picks the list of the left team's type. Its second argument
                            // is only used for an unknown type.
                            val leftTeamList = teamList(leftType, teamRedList)
                            val player = leftTeamList!![id]
                            if (player.foulNumber != null) {
                                player.foulNumber = (player.foulNumber!! + 1)
                            } else {
                                player.foulNumber = 1
                            }
                            leftTeamList[id] = player
                            viewDelegate?.setLeftFoulNumber(id, player)
                        } else {
                            rightFoulNumber++
                            viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.let { it.text = "$rightFoulNumber 犯规" }
                            // Right-side player ids are offset by 10, so id 12 is index 2 in
                            // the right team's list and rightPerView.
                            val mId = id - 10
                            val rightTeamList = teamList(rightType, teamYellowList)
                            val player = rightTeamList!![mId]
                            if (player.foulNumber != null) {
                                player.foulNumber = (player.foulNumber!! + 1)
                            } else {
                                player.foulNumber = 1
                            }
                            rightTeamList[mId] = player
                            viewDelegate?.setRightFoulNumber(mId, player)
                        }
                    }
                    // A full bar not caused by a long press, with a slot as the source, is a block
                    // (9). A score-icon source is set to 0 just below.
                    if (statusType != 8) {
                        if (currentView != null && currentView!!.id in 0..15) {

                            textColor = greenColor
                            statusType = 9
                        }
                    }

                    when (currentView?.id) {
                        R.id.iv_agoT_scoreOne -> statusType = 0
                        R.id.iv_agoT_scoreTwo -> statusType = 0
                        R.id.iv_agoT_scoreThree -> statusType = 0
                    }

                    // descStr stays empty for paths that never set it. The block path returns
                    // before the label is drawn.
                    var descStr = ""
                    when (statusType) {
                        0 -> {
                            // 0 & 未进

                            descStr = "未进"
                            when (currentView?.id) {
                                R.id.iv_agoT_scoreOne -> {
                                    // Missed shot: saved with the points of the icon as statistics
                                    // and score, but isJinQiu false, so no points are added.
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

                            // After a miss, rebound mode starts only when rebounds are switched
                            // on.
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
                            // A foul resets the fill right away, so another long press can start a
                            // new bar without a drag end.
                            isProgressFill = false
                            descStr = "犯规"
                            // 添加犯规数据
                            saveData(left, id, 8,isJinQiu =false,score = 0)
                            textColor = redColor
                        }
                        // Block by the dragged player. The side comes from the source slot id, not
                        // the hovered one.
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
                            // Returns before the shared label below, so only the block label
                            // plays.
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
        // Moves the shared label from beside slot posView upward while fading it in over 1 s, then
        // hides it. A negative index, or one beyond the slot list, draws nothing.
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

            // Horizontal shift is constant along the path: the label's own left edge minus 68 px,
            // negated, on the left side, and left edge minus 73 px on the right.
            var my = thisLeft!! - 68f
            fromXDelta = -my
            toXDelta = -my
            my = (itemLeftTop + (itemLeftBottom - itemLeftTop) / 2).toFloat()
            // Vertical start is 50 px below the slot's middle, measured from the label's top, and
            // the label rises 145 px. For example, label top 600 and slot middle 200 give
            // fromYDelta -350 and toYDelta -495.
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
        // The set does not share one interpolator, so the move and the fade keep their own.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.VISIBLE
            }

            // Hiding at the end matters because a finished animation would otherwise leave the
            // label showing where the layout puts it.
            override fun onAnimationEnd(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        viewDelegate?.animationDesc?.startAnimation(animationSet)
    }

    /**
     * The player list of the team a side plays now (0 red, 1 yellow, 2 blue), or other while the
     * side has none.
     */
    private fun teamList(type: Int, other: ArrayList<PersonPlayerObj>?) = when (type) {
        0 -> teamRedList
        1 -> teamYellowList
        2 -> teamBlueList
        else -> other
    }

    /**
     * 加左边的分数
     */
    private fun addLeftScore(tagId: Int, score: Int) {
        // Finds the left view whose id equals tagId. If no view matches, nothing changes. The loop
        // index i drives the animation, while tagId itself indexes the left team's list.
        l@for (i in leftPerView.indices) {
            val view = leftPerView[i]
            if (tagId != view.id) continue
            // In goal-count mode (gameType 2) every basket adds 1 to the team total, whatever the
            // icon. Otherwise it adds the icon's points. The label still shows "+score".
            leftScore += if (startPlayingObj?.gameType == 2) 1 else score
            textColor  = greenColor
            // 控制分数的动画
            startDescAnimation(i, "+$score", true)
            viewDelegate?.setLeftScore(leftScore, this.handler)
            // Starts an assist prompt only for 2- or 3-point baskets, when the assist switch is on
            // and teamRedList holds more than one player.
            if (score != 1 && teamRedList!!.size > 1 && startPlayingObj?.zhuGongStatus!!) {
                childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//先设置上一个View的背景色为非选中的颜色
                childAt = null
                // The scorer's index is remembered so their own slot cannot take the assist.
                noClickItemId = tagId
                viewDelegate?.setLeftHighlight(tagId , true)//让当前的View不可入球
                statusType = 4//助攻
                highlightStatus = 0
            }else{
                statusType = -1
                highlightStatus = -1
            }
            // Left view ids are 0..4 and are used directly as indexes into the left team's list.
            val leftTeamList = teamList(leftType, teamRedList)
            // The left slot id is the list index here, while i above is only the label position.
            // Each points branch updates scoingNumber the same way: +1 in gameType 2, otherwise
            // +points, starting from the value itself when null.
            val personPlayerObj = leftTeamList!![tagId]
            when (score) {
                1 -> {
                    if (personPlayerObj.scoingNumber != null) {
                        personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                    } else {
                        personPlayerObj.scoingNumber = 1
                    }
                    leftTeamList[tagId] = personPlayerObj
                    viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                    // Saves with isJinQiu true and the icon's points. delData later reverses it
                    // from these fields.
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
                    leftTeamList[tagId] = personPlayerObj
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
                    leftTeamList[tagId] = personPlayerObj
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
            // Right team total follows the same gameType 2 rule as the left.
            rightScore += if (startPlayingObj?.gameType == 2) 1 else score
            textColor = greenColor
            startDescAnimation(i, "+$score", false)
            viewDelegate?.setRightScore(rightScore, this.handler)
            // The scorer's list index is tagId - 10, and that right slot is highlighted as the one
            // that cannot take the assist.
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
            val rightTeamList = teamList(rightType, teamYellowList)
            // Right slot ids 10..14 map to list indexes 0..4. The record is saved with the raw id
            // because saveData subtracts 10 itself.
            val personPlayerObj = rightTeamList!![tagId - 10]
            when (score) {
                1 -> {
                    if (personPlayerObj.scoingNumber != null) {
                        personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                    } else {
                        personPlayerObj.scoingNumber = 1
                    }
                    rightTeamList[tagId - 10] = personPlayerObj
                    viewDelegate?.setRightScroingNumber(tagId - 10, personPlayerObj)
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
                    rightTeamList[tagId - 10] = personPlayerObj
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
                    rightTeamList[tagId - 10] = personPlayerObj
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
        // Records the follow-up action for the tapped slot. Highlight 0 or 1 saves statistics 4
        // (assist) on that side. Highlight 2 saves 5 (rebound) on whichever side was tapped. The
        // label text comes from statusType. resert true fully ends the mode; false only clears the
        // highlight.
        var descContent = ""//统计助攻和篮板要展示的描述
        if (statusType == 4){//设置助攻展示的状态
            descContent = "助攻"
        }else if (statusType == 5){//设置篮板展示的状态
            descContent = "篮板"
        }
        textColor = greenColor
        if (highlightStatus == 0){//证明左边人选中
            // Only a left teammate other than the scorer counts. For example, if noClickItemId is
            // 2, a tap on slot 2 records nothing.
            if (currentView!!.id in 0..4 && noClickItemId != currentView!!.id){
                textColor = greenColor
                /*
                * 针对左边的
                * */
                saveData(true, currentView!!.id,4, false, 0)
                descAnimnation(currentView!!.id, descContent, true)
            }
        }else if (highlightStatus == 1){//证明右边人选中
            if (currentView!!.id in 10..14 && noClickItemId != currentView!!.id - 10){
                /*
               * 右边的要-10,因为右边的ID从10开始
               * */
                saveData(false, currentView!!.id ,4, false, 0)
                descAnimnation(currentView!!.id-10, descContent, false)
            }
        }else if (highlightStatus == 2){

            // Rebound mode accepts either side. Ids outside both slot ranges record nothing.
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
        // Always cancels the previous timer first. It then starts a new one only after volume-down
        // has been used, counting countDownTime × 1000 ms.
        countDownCancel()
        if (!isClickVoiceDown) return
        countDown = OtherBaseCountDownTimer(countDownTime * 1000, 1,
                object : OtherBaseCountDownTimer.CountDownTimerInterface {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds left, capped at 12. A 13 s timer at 13000 ms would give
                        // 13, which becomes 12, so the display never shows more than 12.
                        daoJiShiTimeSecond = millisUntilFinished / 1000
                        if (daoJiShiTimeSecond > 12) {
                            daoJiShiTimeSecond = 12
                        }
                        handler.sendEmptyMessage(101)//更新进攻读秒
                    }

                    override fun onFinish() {
                        handler.sendEmptyMessage(100)//读秒结束
                    }
                })
        countDown!!.start()
    }


    // Cancelling and setting to null lets the null check skip extra cancels and stops further tick
    // messages.
    private fun countDownCancel() {
        if (countDown != null) {
            countDown!!.cancel()
            countDown = null
        }
    }



    // Closes the window's panels before teardown. After the base call, the shot-clock timer and
    // the sound player are stopped so nothing keeps running after the screen is gone.
    override fun onDestroy() {
        /*
        * 关闭window的所有面板
        * */
        if (window != null) {
            window.closeAllPanels()
        }
        super.onDestroy()
        countDownCancel()
        PlayerTelephoneUtil.getInstance().stop()
    }


    // 把数据写入到本地数据库
    private fun saveData(isLeft: Boolean, position: Int, statistics: Int, isJinQiu: Boolean,
                         score: Int) {
        // 当前球员对象
        var playerObj: PersonPlayerObj? = null
        // Team names come from the setup for red (0) and yellow (1). Blue uses the fixed name 蓝队,
        // which synchronizationServerHttp matches for the third team. An unknown side type leaves
        // the name empty and the player null.
        var currentTeamName = ""
        if (isLeft) { // 处理左边的比分
            when (leftType) {
                0 ->
                {
                    currentTeamName = startPlayingObj?.teamName!![0]
                    playerObj = teamRedList!![position]
                }
                1 ->
                {
                    currentTeamName = startPlayingObj?.teamName!![1]
                    playerObj = teamYellowList!![position]
                }
                2 ->
                {
                    currentTeamName = "蓝队"
                    playerObj = teamBlueList!![position]
                }
            }
        } else { // 处理右边的比分，右侧位置从 10 开始
            // Right positions arrive as slot ids, so 10 is subtracted: position 13 reads list
            // entry 3.
            when (rightType) {
                0 ->
                {
                    currentTeamName = startPlayingObj?.teamName!![0]
                    playerObj = teamRedList!![position - 10]
                }
                1 ->
                {
                    currentTeamName = startPlayingObj?.teamName!![1]
                    playerObj = teamYellowList!![position - 10]
                }
                2 ->
                {
                    currentTeamName = "蓝队"
                    playerObj = teamBlueList!![position - 10]
                }
            }
        }

        // 技术统计名称
        var statisticsName = ""
        // Statistic codes: 1 free throw, 2 two points, 3 three points, 4 assist, 5 rebound, 6
        // steal, 7 turnover, 8 foul, 9 block. -1 marks first start and -2 marks section end.
        when (statistics) {
            1 -> statisticsName = "罚球"
            2 -> statisticsName = "二分"
            3 -> statisticsName = "三分"
            4 -> statisticsName = "助攻"
            5 -> statisticsName = "篮板"
            6 -> statisticsName = "抢断"
            7 -> statisticsName = "失误"
            8 -> statisticsName = "犯规"
            9 -> statisticsName = "盖帽"
            -1 -> statisticsName = "首次开始"
            -2 -> statisticsName = "本节结束"
        }

        // Start and end markers store -1 or -2 in the section column instead of the period number.
        // A null player's teamType is stored as the text "null" by Kotlin's toString on null.
        when (statistics) {
            -1 -> { // 首次开始，节数记为 -1
                GameOperationActivityServer.saveLocationDataToDb(matchId, currentTeamName,
                        playerObj?.playerId, playerObj?.playerNumber, playerObj?.playerName,
                        statisticsName, statistics, isJinQiu, score, currentTime, -1,
                        startPlayingObj?.gameType, serverTime.toString(),
                        startPlayingObj?.teamType, playerObj?.teamType.toString())
            }
            -2 -> { // 本节结束，刷新时间戳，节数记为 -2
                // A section-end record always gets a fresh timestamp.
                serverTime = System.currentTimeMillis()
                GameOperationActivityServer.saveLocationDataToDb(matchId, currentTeamName,
                        playerObj?.playerId, playerObj?.playerNumber, playerObj?.playerName,
                        statisticsName, statistics, isJinQiu, score, currentTime, -2,
                        startPlayingObj?.gameType, serverTime.toString(),
                        startPlayingObj?.teamType, playerObj?.teamType.toString())
            }
            else -> {
                GameOperationActivityServer.saveLocationDataToDb(matchId, currentTeamName,
                        playerObj?.playerId,
                        playerObj?.playerNumber, playerObj?.playerName, statisticsName, statistics,
                        isJinQiu, score, currentTime, section, startPlayingObj?.gameType,
                        serverTime.toString(), startPlayingObj?.teamType,
                        playerObj?.teamType.toString())
            }
        }

        // 更新比赛描述
        viewDelegate?.updateDesc(matchId, this, section)
    }

    /**
     * 根据key查出记录 回退该记录对应的比分、犯规数和球员数据
     * @param delKey 删除的key
     */
    private fun delData(delKey: String?) {
        // Undoes the effects of one record before it is deleted. The side is chosen by comparing
        // the record's team name with the delegate's left team name, and any other name is treated
        // as right. The team total changes only for goals. For player counters, red lists are
        // searched on the left and yellow lists on the right, on-court list first and then bench.
        // A missing record does nothing.
        val scorceTemp: SingleActionTable? = SingleActionDao.getInstance().queryMajorKeyObj(delKey)

        if (null != scorceTemp) {
            //  若 左队
            if (viewDelegate?.leftTeamName == scorceTemp.teamName) {
                // 改变左队比分
                // 若为得分动作
                if (scorceTemp.isGoal) {
                    // Reverses the team total: 1 in goal-count mode, otherwise the stored score.
                    leftScore -= if (startPlayingObj?.gameType == 2) 1 else scorceTemp.score
                    viewDelegate?.setLeftScore(leftScore, handler)
                }

                // 若此动作为得分动作并且actionItemType为1、2、3
                // 目前这里 不同的动作 有不同的得分
                if (scorceTemp.isGoal && (scorceTemp.actionItemType == 1 || scorceTemp.actionItemType == 2 || scorceTemp.actionItemType == 3)) {

                    // 为左队首发赋值
                    run teamRedList@ {
                        teamRedList!!.size.let {
                            for (i in 0 until it) {
                                if (scorceTemp.gamePersonnelId == teamRedList!![i].playerId) {

                                    val obj: PersonPlayerObj = teamRedList!![i]
                                    obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                        if (obj.scoingNumber!! > 0) {
                                            teamRedList!![i].scoingNumber!! - 1
                                        } else {
                                            obj.scoingNumber!!
                                        }
                                    } else {
                                        // actionItemType 1, 2 or 3 equals the points, so a 3-point
                                        // record takes 7 down to 4. In gameType 2 the count drops
                                        // by 1 but never below 0.
                                        teamRedList!![i].scoingNumber!! - scorceTemp.actionItemType
                                    }
                                    teamRedList!![i] = obj
                                    viewDelegate?.setLeftScroingNumber(i, obj)
                                    // return@teamRedList only leaves the run block, so the bench
                                    // search still runs. A bench match returns from the whole
                                    // method, which skips the foul block. That block needs a
                                    // non-goal record and cannot apply here.
                                    return@teamRedList
                                }
                            }
                        }

                    }


                    // 为左队替补赋值
                    teamRedOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamRedOtherList!![i].playerId) {
                                val obj: PersonPlayerObj = teamRedOtherList!![i]
                                obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                    if (obj.scoingNumber!! > 0) {
                                        teamRedOtherList!![i].scoingNumber!! - 1
                                    } else {
                                        obj.scoingNumber!!
                                    }
                                } else {
                                    teamRedOtherList!![i].scoingNumber!! - scorceTemp.actionItemType
                                }
                                teamRedOtherList!![i] = obj
                                return
                            }

                        }
                    }
                }

                // 该动作不为得分动作 且 为犯规动作
                if (!scorceTemp.isGoal && scorceTemp.actionItemType == 8) {//犯规死数减去1
                    // A non-goal foul (8) lowers the side's foul count and the player's foulNumber
                    // by one.
                    leftFoulNumber--

                    viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.text = "" + leftFoulNumber + "犯规"

                    // 为左队首发赋值
                    run teamRedList@ {
                        teamRedList!!.size.let {
                            for (i in 0 until it) {
                                if (scorceTemp.gamePersonnelId == teamRedList!![i].playerId) {

                                    val obj: PersonPlayerObj = teamRedList!![i]
                                    val foulNumber: Int = teamRedList!![i].foulNumber!! - 1
                                    obj.foulNumber = foulNumber
                                    teamRedList!![i] = obj
                                    viewDelegate?.setLeftFoulNumber(i, obj)
                                    return@teamRedList
                                }
                            }
                        }
                    }


                    // 为左队替补赋值
                    teamRedOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamRedOtherList!![i].playerId) {

                                val obj: PersonPlayerObj = teamRedOtherList!![i]
                                val foulNumber: Int = teamRedOtherList!![i].foulNumber!! - 1
                                obj.foulNumber = foulNumber
                                teamRedOtherList!![i] = obj
                                return
                            }
                        }
                    }
                }

            }
            //            若 右队
            else {
                // 改变右队比分
                // 若为得分动作
                if (scorceTemp.isGoal) {
                    // Right-side undo uses the same rules as the left, but against the yellow
                    // lists.
                    rightScore -= if (startPlayingObj?.gameType == 2) 1 else scorceTemp.score
                    viewDelegate?.setRightScore(rightScore, handler)
                }

                // 若此动作为得分动作并且actionItemType为1、2、3
                // 目前这里 不同的动作 有不同的得分
                if (scorceTemp.isGoal && (scorceTemp.actionItemType == 1 || scorceTemp.actionItemType == 2 || scorceTemp.actionItemType == 3)) {

                    // 为右队首发赋值
                    run teamRedList@ {
                        teamYellowList!!.size.let {
                            for (i in 0 until it) {
                                if (scorceTemp.gamePersonnelId == teamYellowList!![i].playerId) {

                                    val obj: PersonPlayerObj = teamYellowList!![i]
                                    obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                        if (obj.scoingNumber!! > 0) {
                                            teamYellowList!![i].scoingNumber!! - 1
                                        } else {
                                            obj.scoingNumber!!
                                        }
                                    } else {
                                        teamYellowList!![i].scoingNumber!! - scorceTemp.actionItemType
                                    }
                                    teamYellowList!![i] = obj
                                    viewDelegate?.setRightScroingNumber(i, obj)
                                    return@teamRedList
                                }
                            }
                        }
                    }

                    // 为右队替补赋值
                    teamYellowOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                                val obj: PersonPlayerObj = teamYellowOtherList!![i]
                                obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                    if (obj.scoingNumber!! > 0) {
                                        teamYellowOtherList!![i].scoingNumber!! - 1
                                    } else {
                                        obj.scoingNumber!!
                                    }
                                } else {
                                    teamYellowOtherList!![i].scoingNumber!! - scorceTemp.actionItemType
                                }

                                teamYellowOtherList!![i] = obj
                                return
                            }

                        }
                    }
                }

                // 该动作不为得分动作 且 为犯规动作
                if (!scorceTemp.isGoal && scorceTemp.actionItemType == 8) {//犯规死数减去1
                    rightFoulNumber--
                    viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.text = "" + rightFoulNumber + "犯规"

                    // 为右队首发赋值
                    run teamRedList@ {
                        teamYellowList!!.size.let {
                            for (i in 0 until it) {
                                if (scorceTemp.gamePersonnelId != teamYellowList!![i].playerId) continue
                                val obj: PersonPlayerObj = teamYellowList!![i]
                                val foulNumber: Int = teamYellowList!![i].foulNumber!! - 1
                                obj.foulNumber = foulNumber
                                teamYellowList!![i] = obj
                                viewDelegate?.setRightFoulNumber(i, obj)
                                return@teamRedList
                            }
                        }
                    }

                    // 为右队替补赋值
                    teamYellowOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                                val obj: PersonPlayerObj = teamYellowOtherList!![i]
                                val foulNumber: Int = teamYellowOtherList!![i].foulNumber!! - 1
                                obj.foulNumber = foulNumber
                                teamYellowOtherList!![i] = obj
                                return
                            }

                        }
                    }
                }
            }
        }
    }

    // Message code the end-match confirmation posts. onHandleMsg routes 320 to arriveInRule.
    private val CLOSE_DIALOG = 320                                  //关闭比赛

    /**
     * 关闭提示对话框
     * **/
    fun closeDialog() {
        GameOperationActivityServer.serverOperaDialog(this, getHandler(), CLOSE_DIALOG,
                "结束比赛", "确定结束比赛吗?")
    }


    // Opens the target-reached confirmation. what is 1003, 1004 or 1005, and the dialog posts it
    // back to the handler.
    fun closeScoringDialog(title: String, content: String, what: Int) {
        GameOperationActivityServer.serverScoringOperaDialog(this,getHandler(),what,title,content)
    }

    /**
     * 两队继续比赛
     * **/
    private fun twoTeamContinueGame() {
        // Starts the next section of a two-team match. It hides the winner panel and clears the
        // scores for points and goal-count modes, while timed mode keeps them. It moves to the
        // next section, saves it, restarts the clock with a reattached tick listener, shows 12 on
        // the shot clock and redraws both sides.
        viewDelegate?.teamWinLogical(false, null, null, null, null, null, null)
         when (startPlayingObj?.gameType) {
            0 -> {
                leftScore = 0
                rightScore = 0
                setPersonObjList()
            }
            1 -> {
            }
            2 -> {
                leftScore = 0
                rightScore = 0
                setPersonObjList()
            }
        }
        viewDelegate?.setLeftScore(leftScore, null)
        viewDelegate?.setRightScore(rightScore, null)
        section += 1
        LKPrefUtil.putInt("MATCH_GAME_SECTION", section)
        timeStatus = 0
        viewDelegate?.setLeftLogoImage(leftType, startPlayingObj?.teamName!![0], leftColorObj.teamId!!)
        viewDelegate?.setRightLogoImage(rightType, startPlayingObj?.teamName!![1], rightColorObj.teamId!!)
        viewDelegate?.startOrStopTime(timeStatus)
        // Message 1003 removed this listener, so it must be added again for the next timed
        // section.
        viewDelegate?.timeView?.setOnChronometerTickListener(this)
        viewDelegate?.setMiddleCountDowntime("12", 0)
        var leftAndRightH: Int? = viewDelegate?.relLayout?.height
        setLeftAndRightPerViewData(leftAndRightH)
        viewDelegate?.updateDesc(matchId, this, section)
    }

    /**
     * 设置左右人员数据
     * **/
    private fun setLeftAndRightPerViewData(highView:Int?){
        // Draws each side from the on-court list of its current type, using the given container
        // height. An unknown type leaves that side as it was.
        when (leftType) {
            0 -> viewDelegate?.setPersonViewLeft(teamRedList, highView, this, leftType, startPlayingObj?.gameType!!)
            1 -> viewDelegate?.setPersonViewLeft(teamYellowList, highView, this, leftType, startPlayingObj?.gameType!!)
            2 -> viewDelegate?.setPersonViewLeft(teamBlueList, highView, this, leftType, startPlayingObj?.gameType!!)
        }
        when (rightType) {
            0 -> viewDelegate?.setPersonViewRight(teamRedList, highView, this, rightType, startPlayingObj?.gameType!!)
            1 -> viewDelegate?.setPersonViewRight(teamYellowList, highView, this, rightType, startPlayingObj?.gameType!!)
            2 -> viewDelegate?.setPersonViewRight(teamBlueList, highView, this, rightType, startPlayingObj?.gameType!!)
        }
    }

    /**
     * 设置人员列表数据
     * **/
    fun setPersonObjList() {
        // Zeroes the timeout and foul counters and their labels. It also zeroes scoring and fouls
        // for every red and yellow player, on court and on the bench, and pushes the on-court
        // values to the slots. Blue lists are not touched. A size of 0 gives an empty range, and a
        // null list throws at the !!.
        leftFoulNumber = 0
        rightFoulNumber = 0
        leftStopNumber = 0
        rightStopNumber = 0
        (viewDelegate?.getView(R.id.leftFanGui_text) as TextView?)?.text = "" + leftFoulNumber + "犯规"
        (viewDelegate?.getView(R.id.rightZanTing_text) as TextView?)?.text = "" + rightStopNumber + "暂停"
        (viewDelegate?.getView(R.id.rightFanGui_text) as TextView?)?.text = "" + rightFoulNumber + "犯规"
        (viewDelegate?.getView(R.id.leftZanTing_text) as TextView?)?.text = "" + leftStopNumber + "暂停"
        //重置红队
        var leftSize: Int? = teamRedList?.size
        for (i in 0..leftSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamRedList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamRedList?.set(i, personObj!!)
            viewDelegate?.setLeftFoulNumber(i, personObj!!)
            viewDelegate?.setLeftScroingNumber(i, personObj!!)
            // Every reset player is appended to the default list again, whether or not it was
            // already there.
            teamRedDefaultList?.add(teamRedList?.get(i)!!)
        }
        var otherLeftSize: Int? = teamRedOtherList?.size
        for (i in 0..otherLeftSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamRedOtherList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamRedOtherList?.set(i, personObj!!)
            teamRedDefaultList?.add(teamRedOtherList?.get(i)!!)
        }
        //重置黄队
        var rightSize: Int? = teamYellowList?.size
        for (i in 0..rightSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamYellowList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamYellowList?.set(i, personObj!!)
            viewDelegate?.setRightFoulNumber(i, personObj!!)
            viewDelegate?.setRightScroingNumber(i, personObj!!)
            teamYellowDefaultList?.add(teamYellowList?.get(i)!!)
        }
        var otherRightSize: Int? = teamYellowOtherList?.size
        for (i in 0..otherRightSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamYellowOtherList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamYellowOtherList?.set(i, personObj!!)
            teamYellowDefaultList?.add(teamYellowOtherList?.get(i)!!)
        }

    }

    /**
     * 有点击状态时发送消息并返回true
     * **/
    private fun clickEnd(): Boolean {
        // While an assist or rebound is awaited, a delete tap cancels the mode instead of
        // deleting, and the caller returns.
        if (highlightStatus != -1) {
            getHandler().sendEmptyMessage(1001)
            return true
        }
        return false
    }

    /**
     * 时间规则到了处理
     */
    private fun arriveInRule() {
        // Ends play with the current scores. stopSave is set first so that onStop adds no second
        // end record. The clock and shot clock stop, and the winner panel shows.
        stopSave = true
        countDownCancel()
        timeStatus = 2
        viewDelegate?.startOrStopTime(timeStatus)
        // The winning side's type is passed as the winner, and a tie passes 3 with no winner name.
        if (leftScore > rightScore) {
            viewDelegate?.teamWinLogical(true, leftType, startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1], leftScore, rightScore)
        } else if (leftScore < rightScore) {
            viewDelegate?.teamWinLogical(true, rightType, startPlayingObj?.teamName!![1], startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1], leftScore, rightScore)
        } else {
            viewDelegate?.teamWinLogical(true, 3, null, startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1], leftScore, rightScore)
        }
        // The section-end record (-2) is saved before the copy below, so it ends up in the history
        // table too.
        saveData(true, 0, -2, false, 0)
        // Copies every action of this match field by field into the history table through
        // insertOrUpdate.
        val allRecord = SingleActionDao.getInstance().queryAllRecord(matchId)
        allRecord.forEach {
            val table = HistoryRecordTable()
            table.systemCurrentTime_ = it.systemCurrentTime_
            table.matchId = it.matchId
            table.teamName = it.teamName
            table.gamePersonnelId = it.gamePersonnelId
            table.gamePersonnelNum = it.gamePersonnelNum
            table.gamePersonnelName = it.gamePersonnelName
            table.actionItemDesc = it.actionItemDesc
            table.actionItemType = it.actionItemType
            table.isGoal = it.isGoal
            table.score = it.score
            table.actionItemTime = it.actionItemTime
            table.section = it.section
            table.gameType = it.gameType
            table.serverTime = it.serverTime
            table.teamType = it.teamType
            HistoryRecordDao.getInstance().insertOrUpdate(table)
        }
    }

    /**
     * 得分监听
     */
    private fun scoreListener() {
        // Points mode (0) and goal-count mode (2) end when either side reaches ruleData. For
        // example, with a target of 21 and a left score of 21, the dialog opens. Declining sets
        // isDialogShow to false and stops later prompts.
        if (startPlayingObj?.gameType == 0 && isDialogShow) {
            if (ruleData <= leftScore || ruleData <= rightScore) {
                closeScoringDialog("比分已达到设定${ruleData}分", "确定结束比赛吗?", 1004)
            }
        } else if (startPlayingObj?.gameType == 2 && isDialogShow) {
            if (ruleData <= leftScore || ruleData <= rightScore) {
                closeScoringDialog("比赛进球数已达到${ruleData}球", "确定结束比赛吗?", 1005)
            }
        }
    }

    // Keeps currentTime in step with the clock. In timed mode, an exact text match with
    // timeRuleStr, such as "08:00", opens the end dialog once per matching tick.
    override fun onChronometerTick(cmt: Chronometer?) {
        val text = cmt?.text
        currentTime = text?.toString()
        if (startPlayingObj?.gameType == 1 && isDialogShow && timeRuleStr == currentTime) {
            closeScoringDialog("比赛时间已到${ruleData}分钟", "确定结束比赛吗?", 1003)
        }
    }

    /**
     * 汇总比赛统计数据并上传服务器
     */
    private fun synchronizationServerHttp() {
        // Builds the upload from the local tables. Per-player stats are grouped by team name. Team
        // totals are made shots in gameType 2, otherwise 1×ones + 2×twos + 3×threes. For example,
        // 2 ones, 3 twos and 1 three give 2 + 6 + 3 = 11. Roster players with no stats are added
        // with zeros. Results come back through getData, getBadCode or onHttpFailure.
        val historyDataObj = GameOperationActivityServer.getTypeData(startPlayingObj?.gameType!!, matchId, startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1])
        val timeS = historyDataObj.totalTime
        // A non-numeric total time is uploaded as "00:00".
        val result = if (LKAppUtil.getInstance().isNumeric(timeS)) {
            LKTimeUtil.getInstance().getResultTime(timeS!!.toLong())
        } else {
            "00:00"
        }
        var blueTotal = 0
        var redTotal = 0
        var yellowTotal = 0
        //红方玩家列表
        val redTeam = ArrayList<PlayerStaticsObj>()
        //蓝方玩家列表
        val blueTeam = ArrayList<PlayerStaticsObj>()

        val yellowTeam = ArrayList<PlayerStaticsObj>()

        // teamName[0] entries go to redTeam and redTotal, and teamName[1] entries to blueTeam and
        // blueTotal. Entries named 蓝队 go to yellowTeam and yellowTotal, matching the name saveData
        // writes for the third team.
        val matchInfo = GameOperationActivityServer.getMatchInfo(matchId)
        matchInfo.forEach {
            if (it.teamName == startPlayingObj!!.teamName!![0]) {
                redTeam.add(it)
                val oneScoreShootSuccess = it.oneScoreShootSuccess//1
                val twoScoreShootSuccess = it.twoScoreShootSuccess//2
                val threeScoreShootSuccess = it.threeScoreShootSuccess//3
                redTotal += if (startPlayingObj?.gameType == 2) {
                    oneScoreShootSuccess!! + twoScoreShootSuccess!! + threeScoreShootSuccess!!
                } else {
                    oneScoreShootSuccess!! + twoScoreShootSuccess!! * 2 + threeScoreShootSuccess!! * 3
                }
            } else if (it.teamName == startPlayingObj!!.teamName!![1]) {
                blueTeam.add(it)
                val oneScoreShootSuccess = it.oneScoreShootSuccess
                val twoScoreShootSuccess = it.twoScoreShootSuccess
                val threeScoreShootSuccess = it.threeScoreShootSuccess
                blueTotal += if (startPlayingObj?.gameType == 2) {
                    oneScoreShootSuccess!! + twoScoreShootSuccess!! + threeScoreShootSuccess!!
                } else {
                    oneScoreShootSuccess!! + twoScoreShootSuccess!! * 2 + threeScoreShootSuccess!! * 3
                }

            } else if (it.teamName == "蓝队") {
                yellowTeam.add(it)
                val oneScoreShootSuccess = it.oneScoreShootSuccess
                val twoScoreShootSuccess = it.twoScoreShootSuccess
                val threeScoreShootSuccess = it.threeScoreShootSuccess

                yellowTotal += if (startPlayingObj?.gameType == 2) {
                    oneScoreShootSuccess!! + twoScoreShootSuccess!! + threeScoreShootSuccess!!
                } else {
                    oneScoreShootSuccess!! + twoScoreShootSuccess!! * 2 + threeScoreShootSuccess!! * 3
                }
            }
        }

        // For teamType 0 the text is "red-second", for example "15-12". For teamType 1 the third
        // team's total is added as a third number.
        if (startPlayingObj?.teamType == 0) {
            scoreStr = "$redTotal-$blueTotal"
        } else if (startPlayingObj?.teamType == 1) {
            scoreStr = "$redTotal-$blueTotal-$yellowTotal"
        }

        val dto = MatchDetailObj()
        dto.teamType = startPlayingObj?.teamType
        // The third team's total is stored in blueTotalScore and the second team's total in
        // yellowTotalScore.
        dto.blueTotalScore = yellowTotal
        dto.redTotalScore = redTotal
        dto.yellowTotalScore = blueTotal
        dto.totalTime = result
        dto.totalSection = section

        // Each red roster player without a stats entry gets a zero-filled entry, with "0%" hit
        // rates, under teamName[0].
        for (i in teamRedDefaultList?.indices!!) {
            val objTable = teamRedDefaultList!![i]
            var isOk = false
            for (i1 in redTeam.indices) {
                if (redTeam[i1].playerId == objTable.playerId) {
                    isOk = true
                    break
                }
            }
            if (!isOk) {
                val personTable = PlayerStaticsObj()
                personTable.playerId = objTable.playerId
                personTable.playerName = objTable.playerName
                personTable.playerNumber = objTable.playerNumber
                personTable.playerTotalScore = 0
                personTable.twoScoreShootTotal = 0
                personTable.twoScoreShootSuccess = 0
                personTable.twoScoreHitRage = "0%"
                personTable.threeScoreShootTotal = 0
                personTable.threeScoreShootSuccess = 0
                personTable.threeScoreHitRage = "0%"
                personTable.oneScoreShootTotal = 0
                personTable.oneScoreShootSuccess = 0
                personTable.oneScoreHitRage = "0%"
                personTable.assistNum = 0
                personTable.reboundNum = 0
                personTable.blockShotNum = 0
                personTable.stealNum = 0
                personTable.faultNum = 0
                personTable.foulNum = 0
                personTable.teamName = startPlayingObj?.teamName!![0]
                redTeam.add(personTable)
            }
        }
        dto.redTeam = redTeam

        for (j in teamYellowDefaultList?.indices!!) {
            val objTable = teamYellowDefaultList!![j]
            var isOk = false
            for (i1 in blueTeam.indices) {
                if (blueTeam[i1].playerId == objTable.playerId) {
                    isOk = true
                    break
                }
            }
            if (!isOk) {
                val personTable = PlayerStaticsObj()
                personTable.playerId = objTable.playerId
                personTable.playerName = objTable.playerName
                personTable.playerNumber = objTable.playerNumber
                personTable.playerTotalScore = 0
                personTable.twoScoreShootTotal = 0
                personTable.twoScoreShootSuccess = 0
                personTable.twoScoreHitRage = "0%"
                personTable.threeScoreShootTotal = 0
                personTable.threeScoreShootSuccess = 0
                personTable.threeScoreHitRage = "0%"
                personTable.oneScoreShootTotal = 0
                personTable.oneScoreShootSuccess = 0
                personTable.oneScoreHitRage = "0%"
                personTable.assistNum = 0
                personTable.reboundNum = 0
                personTable.blockShotNum = 0
                personTable.stealNum = 0
                personTable.faultNum = 0
                personTable.foulNum = 0
                personTable.teamName = startPlayingObj?.teamName!![1]
                blueTeam.add(personTable)
            }
        }
        // The second team's list, including its zero-filled players, goes into yellowTeam.
        dto.yellowTeam = blueTeam
        val matchDetailStr = LKJsonUtil.objConversionJsonString(dto)
        val historyStr = LKJsonUtil.objConversionJsonString(historyDataObj)
        // Sends the match type, id, history JSON and detail JSON. The binder routes the response
        // to the callbacks above.
        ServicesHttpServer.pushDataToServerHttp(startPlayingObj?.gameType, matchId, historyStr, matchDetailStr)
    }

    // Leaving the foreground once writes one section-end record with a fresh timestamp. After
    // that, stopSave stays true, so later stops write nothing.
    override fun onStop() {
        super.onStop()
        if (stopSave) {
            return
        }
        stopSave = true
        serverTime = System.currentTimeMillis()
        /**保存数据,暂停*/
        saveData(true, 0, -2, false, 0)

    }

    /**
     *  设置显示bubbledialog
     */
    fun setBubbleDialogLayout(zgStatus: Boolean, lbStatus: Boolean) {
        // Opens a bubble under the settings icon with the assist and rebound switches set to the
        // given states. Each toggle is sent as message 310 or 311, so the state changes and the
        // setup save happen on the handler.
        val context = GameOperationActivity@ this
        val zgLayout = LayoutInflater.from(context).inflate(R.layout.activity_service_score_menu_layout, null)
        val setOnclik = viewDelegate?.getView(R.id.setting_onclick) as ImageView?
        val bubbleLayout = BubbleLayout(context)
        bubbleLayout.setBubbleColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
        bubbleLayout.setShadowColor(-0x1)
        bubbleLayout.setLookLength(Util.dpToPx(context, 14F))
        bubbleLayout.setLookWidth(Util.dpToPx(context, 15f))
        bubbleLayout.setBubbleRadius(Util.dpToPx(context, 10F))
        val bubbleDialog = BubbleDialog(context)
        bubbleDialog.addContentView(zgLayout)
        bubbleDialog.setBubbleLayout(bubbleLayout)
        bubbleDialog.setClickedView(setOnclik)
        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)
        bubbleDialog.setTransParentBackground()
        bubbleDialog.setRelativeOffset(-8)
        bubbleDialog.show()

        val switZhuGong = zgLayout.findViewById(R.id.swb_los_setZhuGong) as SwitchButton?
        val swiLanBan = zgLayout.findViewById(R.id.swb_los_setLanBan) as SwitchButton
        switZhuGong?.setChecked(zgStatus)
        swiLanBan.setChecked(lbStatus)
        switZhuGong?.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                val msg = Message()
                msg.what = 310
                msg.obj = isChecked
                handler?.sendMessage(msg)
            }
        })
        swiLanBan.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                val msg = Message()
                msg.what = 311
                msg.obj = isChecked
                handler?.sendMessage(msg)
            }
        })
    }

    /********************样式和动画**************************/
    /**设置应答背景图片旋转*/
    fun setRotaterepeat(image: ImageView) {
        // Keeps the rotation animation in a field so that the continue, reset and end buttons can
        // cancel it.
        loadAnimation = AnimationUtils.loadAnimation(GameOperationActivity@ this, R.anim.response_bg_anim)
        loadAnimation?.interpolator = LinearInterpolator() as Interpolator?
        image.startAnimation(loadAnimation)
    }

    // Only the events of the second tap are used. A turnover is recorded when they land on the
    // same view as the preceding single tap-up.
    private inner class DoubleTapListener : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(p0: MotionEvent?): Boolean {
            return false
        }

        override fun onDoubleTap(p0: MotionEvent?): Boolean {
            return true
        }

        override fun onDoubleTapEvent(p0: MotionEvent?): Boolean {
            // lastId is reset after recording, so the later move and up events of the same double
            // tap do not record it again. A long press or a mode reset also clears it.
            if (lastId == currentView!!.id) {
                statusType = 7
                textColor = redColor!!
                if(currentView!!.id in 0..4){
                    saveData(true, currentView!!.id, 7, false, 0)
                    startDescAnimation(currentView!!.id, "失误", true)
                }else if(currentView!!.id in 10..14){
                    saveData(false, currentView!!.id, 7, false, 0)
                    startDescAnimation(currentView!!.id-10, "失误", false)
                }
                lastId = -1
            }
            return true
        }
    }

    // Reads single taps, scrolls and long presses from the shared detector. x1 and y1 are taken at
    // finger-down so onScroll can measure how far the finger moved.
    private inner class GestureListener : GestureDetector.OnGestureListener {
        private var x1 = 0f
        private var y1 = 0f

        private var x2 = 0f
        private var y2 = 0f

        override fun onShowPress(p0: MotionEvent?) {

        }

        override fun onSingleTapUp(p0: MotionEvent?): Boolean {
            // Remembers the tapped view for the double-tap check. In assist or rebound mode, a tap
            // also records the action and ends the mode.
            lastId = currentView!!.id
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            }
            return true
        }

        /**
         * Returns false, but the press point is still kept for the distance check in onScroll.
         */
        override fun onDown(p0: MotionEvent?): Boolean {
            x1 = p0!!.x//按下点X坐标
            y1 = p0.y//按下点Y坐标
            return false
        }

        @SuppressLint("NewApi")
        override fun onScroll(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            // A scroll during assist or rebound mode only clears the highlight. The mode stays so
            // a later tap can still record it.
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(false)
                return true
            }
            x2 = p1?.x!!//终点X坐标
            y2 = p1?.y!!//终点Y坐标
            when (currentView?.id) {
                R.id.iv_agoT_scoreOne -> {//设置1,2,3分类
                    oneScore = true
                    twoScore = false
                    threeScore = false
                    // The clip text carries the icon's id for ACTION_DROP, and the icon itself is
                    // the drag's local state and shadow.
                    val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                    val shadow: View.DragShadowBuilder = View.DragShadowBuilder(currentView)
                    currentView?.startDrag(dataText, shadow, currentView, 0)
                }
                R.id.iv_agoT_scoreTwo -> {
                    twoScore = true
                    oneScore = false
                    threeScore = false
                    val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                    val shadow: View.DragShadowBuilder = View.DragShadowBuilder(currentView)
                    currentView?.startDrag(dataText, shadow, currentView, 0)
                }
                R.id.iv_agoT_scoreThree -> {
                    threeScore = true
                    oneScore = false
                    twoScore = false
                    val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                    val shadow: View.DragShadowBuilder = View.DragShadowBuilder(currentView)
                    currentView?.startDrag(dataText, shadow, currentView, 0)
                }
                R.id.ll_agoT_leftTeam -> {//选择主队后
                    return true
                }
                R.id.ll_agoT_rightTeam -> {//选择客队后
                    return true
                }
                R.id.rl_agoT_rest -> {
                    return true
                }
                else -> {
                    // A slot starts dragging only after the finger moves more than 50 px on either
                    // axis. For example, a press at (100, 200) moved to (100, 260) moves 60 px and
                    // starts it.
                    if (y1 - y2 > 50 || y2 - y1 > 50 || x1 - x2 > 50 || x2 - x1 > 50) {
                        val view = currentView as RelativeLayout//点击的控件ID对应队员位置（0..4, 10..14）
                        if (currentView!!.id in 0..4) {
                            childAt = view.getChildAt(0) as RelativeLayout
                        } else if (currentView!!.id in 10..14) {
                            childAt = view.getChildAt(0) as RelativeLayout
                        }
                        // The slot's description image is hidden and dragged as the shadow, while
                        // its background turns white to show the pick.
                        val tvPlayerDesc = childAt?.findViewById(R.id.tv_lapP_playerDesc) as ImageView?
                        tvPlayerDesc?.setVisibility(View.INVISIBLE)//隐藏队员描述图标
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))

                        val dataText: ClipData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val shadow: View.DragShadowBuilder = View.DragShadowBuilder(tvPlayerDesc)
                        tvPlayerDesc?.startDrag(dataText, shadow, tvPlayerDesc, 0)
                    }
                }
            }
            return true
        }

        override fun onLongPress(p0: MotionEvent?) {
            // A long press clears lastId so it cannot be the first half of a turnover double tap.
            lastId = -1
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            } else if (currentView?.id!! < 15) {//点击的是队员控件
                try {
                    progressValue = 0
                    statusType = 8
                    handler.removeCallbacksAndMessages(null)
                    val view = currentView as RelativeLayout//点击的控件ID对应队员位置（0..4, 10..14）
                    if (currentView!!.id in 0..4) {
                        childAt = view.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        Log.d("zgc", "left_currentView!!.id====" + currentView!!.id)
                        setProgressValue(currentView!!.id, true)
                    } else {
                        childAt = view.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        Log.d("zgc", "right_currentView!!.id====" + currentView!!.id)
                        setProgressValue(currentView!!.id, false)
                    }
                } catch (e: Exception) {
                    //忽略异常
                }
            } else if (currentView!!.id == R.id.ll_agoT_leftTeam) { //长按主队
                // Long press on a team area asks to bring a bench player on, through 304 for left
                // and 305 for right.
                handler.sendEmptyMessage(304)
            } else if (currentView!!.id == R.id.ll_agoT_rightTeam) {
                handler.sendEmptyMessage(305)
            }
        }

        /**
         * Flings are consumed without action. Drags start from onScroll instead.
         */
        override fun onFling(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            return true
        }
    }
}
