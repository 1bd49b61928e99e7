/*
 * Runs the live scoring screen for a two-team match. Player tiles use view ids 0–4 on the left and
 * 10–14 on the right, and drags, long presses, taps and double taps on them become shots, fouls,
 * steals, turnovers, blocks, assists and rebounds. Touches go through a GestureDetector and the
 * drag listener, which post numbered messages to the activity handler; onHandleMsg updates the
 * team lists and counters, and saveData writes each event to the local database and reloads the
 * recent-event list. Volume keys drive the game clock and a shot-clock countdown. Ending a section
 * copies the records into history, and the JSON summary pushed to the server decides which screen
 * opens next.
 */
package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.view.GestureDetector
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.view.OperaPopWindow
import com.jaeger.library.StatusBarUtil
import android.widget.TextView
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.scoring.services.dao.SingleActionDao
import android.content.ClipData
import android.content.Intent
import android.os.Message
import android.view.DragEvent
import android.view.MotionEvent
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.module.res.MatchInfoResponseObj
import java.util.ArrayList
import android.text.TextUtils
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import java.net.URL
import java.net.HttpURLConnection
import android.view.KeyEvent
import android.view.animation.AlphaAnimation
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.binder.ServicesBinder
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import cc.vv.baselibrary.db.daTable.HistoryRecordTable
import cc.vv.baselibrary.db.daTable.SingleActionTable
import cc.vv.scoring.services.dao.HistoryRecordDao
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.scoring.services.module.bean.MatchDetailObj
import cc.vv.scoring.services.module.bean.PlayerStaticsObj
import cc.vv.scoring.services.server.ServicesHttpServer
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util

/**
 * The activity implements the touch, drag, add-view, substitution, record-deletion and chronometer
 * callbacks itself, so every player tile and score image reports back into the same field state.
 */
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity(): BaseActivityMVP<GameTestActivityDelegate>(),
        View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {


    //比赛id
    private var matchId: String? = null

    /** Interface for receiving information about touches */
    private var mGestureDetector: GestureDetector? = null

    /**
     * Set when Back is pressed while the result layout is showing. getData then opens the result
     * page, and getBadCode and onHttpFailure finish the activity instead of leaving it open.
     */
    private var isClosePage: Boolean = false

    //点击弹出框的操作类型
    private var operaType = 0

    //是否结束
    private var isEnd = false

    /**
     * 弹窗查看得分视图信息
     */
    private var helPopWindow: OperaPopWindow? = null

    //右边队伍类型
    private var rightType = 1

    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)

    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)

    /**
     * Color that startDescAnimation gives the floating event label; each caller assigns it just
     * before starting the animation, so the label uses the value current at that moment.
     */
    private var textColor = greenColor

    //开始比赛时间 毫秒
    private var millSecond = 9

    // 是否进入页面直接填充进度条 true 填充 false不填充
    private var isProgressFill: Boolean = false

    //赛程状态
    private var statusType = -1

    //倒计时
    private var countDown: OtherBaseCountDownTimer? = null

    //拖动结束的id
    private var dragEndId = -1

    //高亮
    private var highlightStatus = -1

    //更换球员
    private var changePlayerArrList = ArrayList<PersonPlayerObj>()

    //进度值
    private var progressValue = 0

    //不允许拖动Ard的PositionId
    private var noClickItemId = -1

    //倒计时赛时间结束
    private var daoJiShiTimeSecond = 0L

    //倒计时类型
    private var timeStatus = 0

    //当前比赛进行了多少节
    private var section = 1

    //删除提示框
    private var delOneKey: String? = null

    /**
     * Key of the second visible event row, filled by deleteTwoDesc; the second delete button looks
     * its record up by this key.
     */
    private var delTwoKey: String? = null

    /**
     * Key of the third visible event row, filled by deleteThreeDesc and read by the third delete
     * button.
     */
    private var delThreeKey: String? = null

    /**
     * Tri-state marker for the first delete button: true when row one is a type-7 record directly
     * above a type-6 row, so both go together; false when it is a type-7 record alone; null
     * otherwise.
     */
    private var oneDeleter: Boolean? = null

    /**
     * For the second row: true when it is the type-6 half of a pair whose type-7 record is row
     * one, false when it is a type-7 record above a type-6 row three, null otherwise.
     */
    private var twoDeleter: Boolean? = null

    /**
     * For the third row: true when it is a type-6 record under a type-7 row two, false when it is
     * a type-7 record, null otherwise.
     */
    private var threeDeleter: Boolean? = null

    //当前比赛一节比赛时间
    private var ruleData = -1

    /**
     * Chronometer text at which the time-limit dialog opens; it stays "-1" unless gameType is 1,
     * and a ruleData of 8 makes it "08:00" while 25 makes it "25:00".
     */
    private var timeRuleStr = "-1"

    //3分得分是否可以恢复  true 可以 false 不可以
    private var oneScore: Boolean = false

    /**
     * Set by onScroll when the two-point image starts a drag, so ACTION_DRAG_STARTED knows which
     * image to hide; that handler clears all three flags again.
     */
    private var twoScore: Boolean = false

    /**
     * Same role for the three-point image; at most one of the three flags is true at a time.
     */
    private var threeScore: Boolean = false

    //当前时间
    private var currentTime: String? = null

    //是否已经更新成功,防止更新时间重复计算
    private var isUpdateHttpSuccess = false

    //再次计算时间
    private var serverTime: Long = System.currentTimeMillis()

    //是否是填充页面
    private var isDialogShow: Boolean = true

    //右边得分、犯规、暂停数
    private var rightScore = 0

    /**
     * Team foul count shown on the right. A completed right long-press raises it, and delData
     * lowers it for a deleted type-8 record but stops at 0.
     */
    private var rightFoulNumber = 0

    /**
     * Incremented on each tap of the right timeout area; this class never lowers it.
     */
    private var rightStopNumber = 0

    //左边队伍类型及得分、犯规、暂停数
    private var leftType = 0

    /**
     * Running left total. gameType 2 adds 1 per made shot whatever its value, other types add 1, 2
     * or 3. twoTeamContinueGame resets it to 0 for gameType 0 and 2.
     */
    private var leftScore = 0

    /**
     * Team foul count shown on the left, raised by a completed left long-press and lowered by
     * delData, never below 0.
     */
    private var leftFoulNumber = 0

    /**
     * Left timeout count, raised only by taps on the left timeout area.
     */
    private var leftStopNumber = 0

    //点击record记录可以设置是否是主攻
    private var zhuGongSwitchState: Boolean? = false

    /**
     * Copy of startPlayingObj.lanBanStatus taken in initData and updated by message 311. The
     * settings bubble opens with this value and zhuGongSwitchState, and both are force-unwrapped
     * there.
     */
    private var lanBanSwitchState: Boolean? = false

    //上一个记录按钮
    private var lastId = -1

    //拖动的View
    private var currentView: View? = null

    /**
     * Inner layout of the player tile that a long press or player drag turned white. onTouch's
     * ACTION_UP and ACTION_DRAG_ENDED paint it back to the grey base, and the drop path clears it.
     */
    private var childAt: RelativeLayout? = null

    /**
     * Rotation started by setRotaterepeat; the continue, reset and end buttons cancel it.
     */
    private var loadAnimation: Animation? = null

    //获取左View
    private var leftPerView = ArrayList<View>()

    //右View
    private var rightPerView = ArrayList<View>()

    //获取好球按钮
    private var scoreView = ArrayList<ImageView>()

    private var isUpScreen = false

    //结束播放声音
    private var isClickVoiceDown: Boolean = false

    //暂停记录上传接口
    private var stopSave: Boolean = false

    //原始页面数据
    private var startPlayingObj: StartPlayingObj? = null

    /**
     * Red-yellow score text built by synchronizationServerHttp, e.g. "10-8", and passed to the
     * result page when the match ends.
     */
    private var scoreStr: String? = ""

    /**
     * Red players on court, in tile order: red tile id i is index i here, so removing a player
     * shifts the later tiles down.
     */
    private var teamRedList: ArrayList<PersonPlayerObj>? = null

    /**
     * Every red player who has been on court. Players are appended and never removed; the list
     * feeds saveDefaultList and the zero-filled entries of the server summary.
     */
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null

    /**
     * Red bench players: filled by the add-player dialog, by substitutions and by moves off court.
     */
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null

    /**
     * Yellow players on court; yellow tile id 10 + i is index i here.
     */
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null

    /**
     * Every yellow player who has been on court, appended only, used like the red default list.
     */
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null

    /**
     * Yellow bench players, filled the same ways as the red bench.
     */
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null

    /**
     * Colors the status bar on phones only; tablets keep their default.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (!LKAppUtil.getInstance().isPad(this)) {
            // 5.0以上修改状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarUtil.setColorDiff(this, ColorUtil.setBCColor(R.color.color_1D1C2B));
                StatusBarUtil.setDarkMode(this);
            }
        }
    }

    /**
     * Creates all team lists, fills the generated roster, splits players into red and yellow by
     * teamType, and waits for the first layout pass to build the tiles and write the opening
     * record.
     */
    override fun initData() {
        teamRedList = ArrayList()
        teamRedDefaultList = ArrayList()
        teamYellowDefaultList = ArrayList()
        teamRedOtherList = ArrayList()
        teamYellowList = ArrayList()
        teamYellowOtherList = ArrayList()
        viewDelegate?.startOrStopTime(timeStatus)
        viewDelegate?.setLeftScoreOrRightScore(0)
        try {
            // startPlayingObj starts null and nothing sets it earlier, so this branch always runs
            // and the screen uses the three-a-side roster from setDataList.
            if (startPlayingObj == null) {
                startPlayingObj = StartPlayingObj()
                setDataList()
            }
            // The numeric rule value becomes a time target only for gameType 1. A single-digit
            // value gets a leading zero so it matches the chronometer's two-digit minutes.
            ruleData = GameOperationActivityServer.getStringToNumber(startPlayingObj?.settingRuleData)
            if (startPlayingObj?.gameType == 1) {
                timeRuleStr = if (ruleData < 10) "0$ruleData:00" else {
                    "$ruleData:00"
                }
            }
            // Registers for ticks so onChronometerTick can compare the clock text with
            // timeRuleStr.
            viewDelegate?.timeView?.onChronometerTickListener = this
            viewDelegate?.setGameType(startPlayingObj?.gameType!!)
            //设置左右队伍名称
            val teamName = startPlayingObj?.teamName
            // teamName is indexed at 0 and 1, so a non-empty list needs both entries; a null or
            // empty list falls back to the red and yellow labels.
            if (!teamName.isNullOrEmpty()) {
                viewDelegate?.setLeftLogoImage(leftType, teamName[0])
                viewDelegate?.setRightLogoImage(rightType, teamName[1])
            } else {
                viewDelegate?.setLeftLogoImage(leftType, "红队")
                viewDelegate?.setRightLogoImage(rightType, "黄队")
            }
            //先把参赛队员分成红黄两个
            if (startPlayingObj != null) {
                val size = startPlayingObj!!.playerNumberList!!.size
                for (i in 0 until size) {
                    startPlayingObj!!.playerNumberList!![i].let {
                        // teamType 0 goes to red and 1 to yellow. Players with null or any other
                        // value join neither list and never get a tile.
                        if (it.teamType != null && (0 == it.teamType)) {
                            teamRedList!!.add(it)
                        } else if (it.teamType != null && (1 == it.teamType)) {
                            teamYellowList!!.add(it)
                        }
                    }
                }
                //把左右补队员进行保存
                teamRedDefaultList!!.addAll(teamRedList!!)
                // The default lists start as copies of the starting lineups, so players who never
                // score still appear in the server summary.
                GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                teamYellowDefaultList!!.addAll(teamYellowList!!)
                GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
            }
            zhuGongSwitchState = startPlayingObj!!.zhuGongStatus
            lanBanSwitchState = startPlayingObj!!.lanBanStatus
        } catch (e: Exception) {
        }
        // Tile heights depend on relLayout's measured height, which is 0 before layout. The
        // listener removes itself on its first call, so the tiles and the "-1" start record are
        // created once.
        viewDelegate?.relLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewDelegate?.relLayout?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                val height = viewDelegate?.relLayout?.height
                setLeftAndRightPerViewData(height)
                // Writes the start record for left position 0, so the left list must hold at least
                // one player at this point.
                saveData(true, 0, -1, false, 0)
            }

        })
        //点击事件监听
        mGestureDetector = GestureDetector(this, GestureListener())
        // Double taps go to DoubleTapListener to record turnovers; GestureListener handles taps,
        // scrolls and long presses.
        mGestureDetector?.setOnDoubleTapListener(DoubleTapListener())

    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(value = Build.VERSION_CODES.N)
    override fun bindEvenListener() {
        //左侧字样点击
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Timeouts only count up: each tap adds one and rewrites the label.
                leftStopNumber++
                viewDelegate?.getView<TextView>(R.id.leftZanTing_text)
                        ?.text = (leftStopNumber.toString() + " 暂停")
            }
        }, R.id.left_linear_zanTing)

        //右侧字样点击
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                rightStopNumber++
                viewDelegate?.getView<TextView>(R.id.rightZanTing_text)
                        ?.text = (rightStopNumber.toString() + " 暂停")
            }
        }, R.id.right_linear_zanTing)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
               closeDialog()
            }
        }, R.id.edit_onclick)
        //设置点击事件
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Message 1001 clears any pending assist or rebound highlight before the settings
                // bubble opens.
                handler.sendEmptyMessage(1001)
                // Both switch states are force-unwrapped here; initData copies them from
                // startPlayingObj.
                setBubbleDialogLayout(zhuGongSwitchState!!,lanBanSwitchState!!)
            }
        }, R.id.setting_onclick)
        //事件点击
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap on the general action area only cancels the assist or rebound highlight.
                handler.sendEmptyMessage(1001)
            }
        }, R.id.rl_agoT_actionAll)

        //左侧加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // allSize counts court plus bench players of the team on this side; the 4 remains
                // only if leftType is neither 0 nor 1. Example: 5 on court and 2 on the bench give
                // 7, so the dialog suggests number 8.
                var allSize = 4
                when (leftType) {
                    0 -> allSize = teamRedList!!.size + teamRedOtherList!!.size
                    1 -> allSize = teamYellowList!!.size + teamYellowOtherList!!.size
                }
                // Ten players per team is the cap; the toast returns before any dialog opens.
                if (allSize >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                // The dialog answers through handler message 300 with "name#number" or "number"
                // text.
                GameOperationActivityServer.addPersonDialogView(this@GameTestActivity
                        , handler, 300, "加人", (allSize + 1).toString(), "")

            }
        }, R.id.ll_agoT_leftAddPer)
        //右侧加人
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var allSize = 4
                when (rightType) {
                    0 -> allSize = teamRedList!!.size + teamRedOtherList!!.size
                    1 -> allSize = teamYellowList!!.size + teamYellowOtherList!!.size
                }
                if (allSize >= 10) {
                    LKToastUtil.showToastShort("球员数量已达上限")
                    return
                }

                // Same flow for the right side; the answer arrives as message 301.
                GameOperationActivityServer.addPersonDialogView(this@GameTestActivity
                        , handler, 301, "加人", (allSize + 1).toString(), "")

            }
        }, R.id.ll_agoT_rightAddPer)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // While a highlight is active, a delete tap only clears it (clickEnd sends 1001)
                // and removes nothing.
                if (clickEnd()) {
                    return
                } else {

                    // Scores and foul counters are rolled back before the record is deleted,
                    // because delData must still find the record by its key.
                    delData(delOneKey)
                    // A type-7 row directly above a type-6 row marks the pair that one
                    // player-to-player drop writes (600, then 1009), so both records should go.
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7
                            && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                        oneDeleter = true
                    } else if (SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7)
                        oneDeleter = false
                    else {
                        oneDeleter = null
                    }
                    // Deletes row one, then updateDesc reloads the list; the check below reads
                    // delOneKey afresh.
                    SingleActionDao.getInstance().deleteRecord(delOneKey)
                    viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    // If the pair was flagged and the key now names a type-6 record, that second
                    // half is deleted too and the marker reset.
                    if (oneDeleter != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 6) {
                        if (oneDeleter == true) {
                            SingleActionDao.getInstance().deleteRecord(delOneKey)
                            oneDeleter = null
                            viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                        }

                    }
                }
            }
        }, R.id.iv_agoT_descOne)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickEnd()) {
                    return
                } else {


                    delData(delTwoKey)
                    // Row two being type-6 under a type-7 row one is the same pair seen from
                    // below; row two being type-7 over a type-6 row three is a pair that starts
                    // here.
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6
                            && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                        twoDeleter = true
                    } else if (SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7
                            && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null
                            && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6)
                        twoDeleter = false
                    else {
                        twoDeleter = null
                    }
                    SingleActionDao.getInstance().deleteRecord(delTwoKey)
                    viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    // For a pair above, the type-7 row one is deleted after row two. For a pair
                    // below, the key is re-read after the refresh and deleted if it now names a
                    // type-6 record.
                    if (twoDeleter != null && twoDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delOneKey).actionItemType == 7) {
                        SingleActionDao.getInstance().deleteRecord(delOneKey)
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                        twoDeleter = null
                    } else if (twoDeleter != null && twoDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 6) {
                        twoDeleter = null
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    }
                }
            }
        }, R.id.iv_agoT_descTwo)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickEnd()) {
                    return
                } else {

                    delData(delThreeKey)
                    // Row three pairs upward when it is type-6 under a type-7 row two; a type-7
                    // row three is marked false.
                    if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null
                            && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6
                            && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                        threeDeleter = true
                    } else if (SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 7)
                        threeDeleter = false
                    else {
                        threeDeleter = null
                    }
                    SingleActionDao.getInstance().deleteRecord(delThreeKey)
                    viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    // After row three is deleted, a true marker also deletes the type-7 row two,
                    // and a false marker deletes whatever type-6 record delThreeKey names after
                    // the refresh.
                    if (threeDeleter != null && threeDeleter == true && SingleActionDao.getInstance().queryMajorKeyObj(delTwoKey).actionItemType == 7) {
                        SingleActionDao.getInstance().deleteRecord(delTwoKey)
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                        threeDeleter = null
                    } else if (threeDeleter != null && threeDeleter == false && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey) != null && SingleActionDao.getInstance().queryMajorKeyObj(delThreeKey).actionItemType == 6) {
                        SingleActionDao.getInstance().deleteRecord(delThreeKey)
                        threeDeleter = null
                        viewDelegate?.updateDesc(matchId, this@GameTestActivity, section)
                    }
                }
            }
        }, R.id.iv_agoT_descThree)

        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
              closeDialog()
            }
        }, R.id.ll_agoT_endGame)


        // 继续
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Continue refreshes the timestamp before writing a new "-1" start record for the
                // next section.
                serverTime = System.currentTimeMillis()
                saveData(true, 0, -1, false, 0)
                loadAnimation?.cancel()
                // twoTeamContinueGame resets or keeps the scores according to gameType and
                // advances the section counter.
                twoTeamContinueGame()
            }

        }, R.id.tv_agoT_continueGame)
        //重置
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // operaType 0 tells getData to restart this screen once the server accepts the
                // upload.
                operaType = 0
                // isUpdateHttpSuccess blocks a second upload while one is in flight. getBadCode,
                // onHttpFailure and the reset branch of getData clear it again.
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                loadAnimation?.cancel()

            }
        }, R.id.tv_agoT_resetGame)
        //结束对局
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // operaType 1 makes getData open the result page with the score text and the match
                // id.
                operaType = 1
                if (!isUpdateHttpSuccess) {
                    isUpdateHttpSuccess = true
                    synchronizationServerHttp()
                }
                loadAnimation?.cancel()


            }
        }, R.id.tv_agoT_endGame)

        //全场结束
        viewDelegate?.setOnClickListener(View.OnClickListener { }, R.id.rl_agoT_endAll)
        // The three score images become drag sources; their order in this list maps to 1, 2 and 3
        // points in addScoreLogical.
        scoreView.add(viewDelegate?.imageOne!!)
        scoreView.add(viewDelegate?.imageTwo!!)
        scoreView.add(viewDelegate?.imageThree!!)
        for (i in scoreView.indices) {
            // Each source view is made clickable, so when the touch listener returns false on
            // ACTION_DOWN, as GestureListener.onDown makes it, the view still consumes the gesture
            // and receives the later events.
            scoreView[i].setOnTouchListener(this)
            scoreView[i].isClickable = true
        }
        // The team logos accept drops (substitution) and long presses (bring bench players on
        // court).
        viewDelegate?.leftTeamLogo?.setOnDragListener(this)
        viewDelegate?.leftTeamLogo?.setOnTouchListener(this)
        viewDelegate?.leftTeamLogo?.isClickable = true
        viewDelegate?.rightTeamLogo?.setOnDragListener(this)
        viewDelegate?.rightTeamLogo?.setOnTouchListener(this)
        viewDelegate?.rightTeamLogo?.isClickable = true
        // The rest area is the drop target for moving a player off court; message 700 shows it
        // when a player drag starts and 701 hides it.
        viewDelegate?.restLayout?.setOnDragListener(this)
        viewDelegate?.restLayout?.setOnTouchListener(this)
        viewDelegate?.restLayout?.isClickable = true
    }

	/**
	 * Writes a section-end record the first time the screen stops. stopSave then stays true, and
	 * arriveInRule and a server reply also set it, so a finished section is not closed again here.
	 */
	override fun onStop() {
		super.onStop()
		if (stopSave.not()) {
			stopSave = true
			serverTime = System.currentTimeMillis()
			saveData(true, 0, -2, false, 0)
		}
	}

	/**
	 * Acts only on MatchInfoResponseObj replies: they mark the match as saved and clear the stored
	 * last-match key before the next screen is chosen.
	 */
	override fun getData(obj: BaseResponseObj<*>?) {
		super.getData(obj)

		obj?.let { it ->
			if (obj is MatchInfoResponseObj) {
				stopSave = true

				LKPrefUtil.putString("LAST_MATCHID_KEY", "")
				// A close started with the Back key takes priority over the button choice held in
				// operaType.
				if (isClosePage) {
					val intent = Intent()
					intent.setClass(this, MatchDetailActivity::class.java)
					intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
					startActivity(intent)
					finish()
					isClosePage = false
				} else {
					when (operaType) {
						// Reset restarts this activity; the new instance starts with a null
						// startPlayingObj and builds its roster again through setDataList.
						0 -> {  //刷新本页
							isUpdateHttpSuccess = false
							val intent = Intent()
							intent.setClass(this, GameTestActivity::class.java)
							startActivity(intent)
							finish()
						}
						1 -> {
							val intent = Intent()
							intent.setClass(this, MatchDetailActivity::class.java)
							intent.putExtra("webUrl", ServicesApi.getMatchResultH5Url + matchId)
							intent.putExtra("scoreStr", this.scoreStr)
							intent.putExtra("gameId", matchId)
							startActivity(intent)
							finish()
						}
						else -> {
						}
					}
				}
			}
		}
	}

	/**
	 * Shows the server's message and reopens the upload guard; if the user was leaving with Back,
	 * the screen closes without showing the result page.
	 */
	override fun getBadCode(obj: BaseResponseObj<*>?) {
		super.getBadCode(obj)
		LKToastUtil.showToastShort(obj?.statusMessage)
		isUpdateHttpSuccess = false
		if (isClosePage)
			finish()
	}

	/**
	 * Network failure behaves like a bad reply: a toast, the upload guard reopened, and the screen
	 * closed when leaving with Back.
	 */
	override fun onHttpFailure(url: String?, exceptionStr: String?) {
		super.onHttpFailure(url, exceptionStr)
		LKToastUtil.showToastShort("网络异常")
		isUpdateHttpSuccess = false
		if (isClosePage)
			finish()
	}

	/**
	 * Receives the key of the first visible event row; the delete buttons depend on these three
	 * keys being current.
	 */
	override fun deleteOneDesc(key: String) {
		delOneKey = key
	}

	override fun deleteTwoDesc(key: String) {
		delTwoKey = key
	}

	override fun deleteThreeDesc(key: String) {
		delThreeKey = key
	}

	/**
	 * Left
	 */
	override fun dynamicViewLeft(leftView: View) {
		// Collects left tiles in creation order; startDescAnimation indexes this list by court
		// position.
		leftPerView.add(leftView)
	}

	/**
	 * Wires every collected left tile to this activity for touch and drag, and makes each one
	 * clickable and long-clickable.
	 */
	override fun addLeftViewFinish() {
		val size: Int = leftPerView.size
		for (i in 0 until size) {
			leftPerView[i].setOnDragListener(this@GameTestActivity)
			leftPerView[i].setOnTouchListener(this@GameTestActivity)
			leftPerView[i].isClickable = true
			leftPerView[i].isLongClickable = true
		}
	}

	/**
	 * Detaches the listeners before the list is cleared, so old tiles stop reporting once the side
	 * is rebuilt.
	 */
	override fun cleanLeftListener() {
		val size: Int = leftPerView.size
		for (i in 0 until size) {
			leftPerView[i].setOnDragListener(null)
			leftPerView[i].setOnTouchListener(null)
		}
		leftPerView.clear()
	}

	/**
	 * Right
	 */
	override fun dynamicViewRight(rightView: View) {
		rightPerView.add(rightView)
	}

	/**
	 * Counterpart of addLeftViewFinish for the right side, whose tile ids run from 10 to 14.
	 */
	override fun addRightViewFinish() {
		val size: Int = rightPerView.size
		for (i in 0 until size) {
			rightPerView[i].setOnDragListener(this@GameTestActivity)
			rightPerView[i].setOnTouchListener(this@GameTestActivity)
			rightPerView[i].isClickable = true
			rightPerView[i].isLongClickable = true
		}
	}

	override fun cleanRightListener() {
		val size: Int = rightPerView.size
		for (i in 0 until size) {
			rightPerView[i].setOnDragListener(null)
			rightPerView[i].setOnTouchListener(null)
		}
		rightPerView.clear()
	}

	/**
	 * 手势事件
	 */
	override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
		// Every gesture and drag handler reads currentView, so it is set first for every touched
		// source: tiles, score images, logos and the rest area.
		currentView = view
		if (p1?.action == MotionEvent.ACTION_UP) {
			progressValue = 0 //归零，用于拖动结束 && 滑动结束（针对快速操作）
			// Removing all handler callbacks stops a running progress fill, which re-posts itself
			// through the handler; it also drops any other message still queued.
			handler.removeCallbacksAndMessages(null)
			if (childAt != null) childAt!!.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//设置班底
			childAt = null
			viewDelegate?.setUploadProgressLeft(-1, 0, true, leftType)
			viewDelegate?.setUploadProgressRight(-1, 0, true, rightType)
			// 1001 is only queued here, so the gesture detector below still sees statusType 4 or 5
			// and can record the assist or rebound in onSingleTapUp before the reset runs.
			if (statusType == 4 || statusType == 5) {
				handler.sendEmptyMessage(1001)
			}
		}
		// The detector's result becomes the touch listener's return value.
		return mGestureDetector?.onTouchEvent(p1)!!
	}

	/**
	 * Thin alias for startDescAnimation, used by setOnClickHighlight.
	 */
	private fun descAnimnation(i: Int, desc: String, left: Boolean) {
		startDescAnimation(i, desc, left)
	}

	/**
	 * Drag
	 * 拖动操作
	 */
	override fun onDrag(view: View?, event: DragEvent?): Boolean {
		// Every view with this listener receives each drag event, so the branches decide by view
		// (the target) and currentView (the view whose touch started the drag).
		when (event?.action) {

			DragEvent.ACTION_DRAG_EXITED -> {
				// After a fill completes, leaving a target no longer resets the bars.
				if (isProgressFill) return false
				handler.removeCallbacksAndMessages(null)
				viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
				viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
			}

			DragEvent.ACTION_DRAG_ENTERED -> {
				//拖动状态刷新
				if (isProgressFill) return false
				// Dragging a left player over a teammate or over the rest area just returns; only
				// an opposing tile or a score-image drag starts the fill below.
				if (currentView!!.id in 0..4) {
					if (view?.id in 0..4) {
						dragEndId = view!!.id
						return true
					}
					if (view!!.id == R.id.rl_agoT_rest) {
						return true
					}
					// Over an opposing player the drag counts as a steal attempt (statusType 6)
					// while the fill runs.
					textColor = greenColor
					statusType = 6
				} else if (currentView!!.id in 10..14) {
					if (view?.id in 10..14) {
						dragEndId = view!!.id
						return true
					}
					if (view!!.id == R.id.rl_agoT_rest) {
						return true
					}
					textColor = greenColor
					statusType = 6
				}

				progressValue = 0
				viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
				viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
				handler.removeCallbacksAndMessages(null)

				// The fill starts by sending the target's id as the message code; codes 0–4 and
				// 10–14 route to setProgressValue for that side.
				val message = Message()
				message.what = view!!.id
				handler.sendMessage(message)
			}

			DragEvent.ACTION_DROP -> {
				//获取拖动剪辑的文本
				handler.removeCallbacksAndMessages(null)
				// The clip text is the source view's id as written in onScroll. Non-numeric text
				// ends the drop with only the progress bars cleared.
				val item: ClipData.Item = event!!.clipData.getItemAt(0)
				val itemStr: String = item.text.toString()
				val targetId: Int? = view?.id
				val dragId: Int? = if (LKAppUtil.getInstance().isNumeric(itemStr)) itemStr.toInt() else null
				if (dragId == null || targetId == null) {
					handler.sendEmptyMessage(1000)
					return true
				}
				// Without a completed fill, the drop is an immediate action: onto a team logo,
				// onto the rest area, onto an opposing player, or a score image onto a player.
				if (isProgressFill.not()) { //进入加减分
					if (currentView!!.id in 0..4) {
						// The elvis operator binds before in, so this tests the target id (or
						// dragId when there is no target) against the same side's range; a drop on
						// a teammate does nothing.
						if (view?.id ?: dragId in 0..4) {
							return true
						}
						if (view != null && view!!.id == R.id.ll_agoT_leftTeam) {
							// 302 opens the substitution dialog for the dragged left player.
							handler.sendEmptyMessage(302)
						} else if (view != null && view!!.id == R.id.rl_agoT_rest) {
							handler.sendEmptyMessage(306)
						} else {
							if (view!!.id in 10..14) {
								textColor = greenColor
								statusType = 6
								// 600 saves a steal for the dragged player, then 1009 saves a
								// type-7 record for the target, whose position travels in obj. The
								// two records form the pair that the delete buttons remove
								// together.
								handler.sendEmptyMessage(600)
								//显示文本
								val message = Message()
								message.what = 1009
								message.obj = view.id
								handler.sendMessage(message)
							}
						}
					} else if (currentView!!.id in 10..14) {
						if (view?.id ?: dragId in 10..14) {
							return true
						}
						if (view != null && view!!.id == R.id.ll_agoT_rightTeam) {
							handler.sendEmptyMessage(303)
						} else if (view != null && view!!.id == R.id.rl_agoT_rest) {
							handler.sendEmptyMessage(307)
						} else {
							if (view!!.id in 0..4) {
								textColor = greenColor
								statusType = 6
								handler.sendEmptyMessage(600)
								//显示文本
								val message = Message()
								message.what = 1009
								message.obj = view.id
								handler.sendMessage(message)
							}
						}
					} else {
						// Any other source is a score image; addScoreLogical maps it and the
						// target tile to a side and a point value.
						addScoreLogical(dragId, targetId)
					}
				} else {
					// After a completed fill, a drop whose source id lies outside 0–15 moves to
					// rebound selection when rebounds are enabled; a player-tile source sets
					// statusType 9.
					if (dragId !in 0..15) {
						if (startPlayingObj?.lanBanStatus!!) {
							statusType = 5
							childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//设置班底
							childAt = null
							highlightStatus = 2
							viewDelegate?.setLeftHighlight(-1, true)
							viewDelegate?.setRightHighlight(-1, true)
						} else {
							statusType = -1
						}
					} else {
						statusType = 9
						handler.sendEmptyMessage(900)
					}
				}
				// Clears both progress bars after every drop that gets this far.
				handler.sendEmptyMessage(1000)
			}

			DragEvent.ACTION_DRAG_STARTED -> {
				// isEnd marks a live drag, so ACTION_DRAG_ENDED, which also reaches every
				// listener, resets the screen only once.
				isEnd = true
				// ACTION_DRAG_STARTED reaches every listener too. The first call hides the dragged
				// score image and clears the flags, so later calls skip the hiding.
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

				// Only player drags show the rest area.
				if (currentView?.id in 0..15) {
					handler.sendEmptyMessage(700)
				}
			}

			DragEvent.ACTION_DRAG_ENDED -> {
				// Hides the rest area on each ENDED delivery.
				handler.sendEmptyMessage(701)

				if (isEnd) {
					//归零
					isEnd = false
					childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))//设置班底
					viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
					viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
					handler.removeCallbacksAndMessages(null)
					viewDelegate?.imageOne?.visibility = View.VISIBLE
					viewDelegate?.imageTwo?.visibility = View.VISIBLE
					viewDelegate?.imageThree?.visibility = View.VISIBLE
					isProgressFill = false
					progressValue = 0
				}
			}
		}
		return true
	}

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        if (msg == null) {
            return
        }
        // Message codes: 0–14 drive progress fills, 100 and 101 the shot clock, 300–311 the roster
        // and settings, 320 the end of a section, 350 and 351 the time sync, 600 and 1009 the
        // steal pair, 700 and 701 the rest area, 1000–1003 the resets.
        when (msg.what) {
            // The code is the tile id, so a fill on tile 3 keeps sending 3 until it completes.
            0, 1, 2, 3, 4 -> setProgressValue(msg.what, true)

            10, 11, 12, 13, 14 -> setProgressValue(msg.what, false)

            // countdown finished
            100 -> {
                viewDelegate?.setMiddleCountDowntime("0.0", 1)
                // Plays the buzzer sound once and drops the timer.
                PlayerTelephoneUtil.getInstance().startMp3(this@GameTestActivity, false)
                countDownCancel()
            }

            // countdown tick
            101 -> {
                // Shows whole seconds at 5 and above, and seconds plus a tenths digit below 5.
                // millSecond steps from 9 to 0, one per tick message, then wraps, so 4 seconds
                // left reads 4.9, 4.8 and so on.
                val l = daoJiShiTimeSecond % 60
                if (millSecond < 0) {
                    millSecond = 9
                }
                if (l < 5) {
                    viewDelegate?.setMiddleCountDowntime(l.toString() + "." + millSecond, 1)
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime(l.toString(), 0)
                }
            }

            // add a player to the left team's bench, obj is "name#number" or "number"
            300 -> {
                val obj = PersonPlayerObj()
                obj.teamType = leftType
                // A single part is taken as the number with no name. With two parts an empty name
                // also becomes "-", so "#23" gives number 23 and name "-".
                val array = (msg.obj as String?)?.split("#")
                when {
                    array != null && array.size == 1 -> {
                        obj.playerNumber = array[0]
                        obj.playerName = "-"
                        obj.playerId = GameOperationActivityServer.getPlayerId()
                    }
                    array != null && array.size == 2 -> {
                        val name = array[0]
                        val number = array[1]
                        if (TextUtils.isEmpty(name)) {
                            obj.playerNumber = number
                            obj.playerName = "-"
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        } else {
                            obj.playerNumber = number
                            obj.playerName = name
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        }
                    }
                }
                // The new player always starts on the bench of the side that opened the dialog.
                when (leftType) {
                    0 -> //红队
                        teamRedOtherList!!.add(obj)
                    1 -> teamYellowOtherList!!.add(obj)
                }
            }

            // add a player to the right team's bench
            301 -> {
                val obj = PersonPlayerObj()
                obj.teamType = rightType
                val array = (msg.obj as String?)?.split("#")
                when {
                    array != null && array.size == 1 -> {
                        obj.playerNumber = array[0]
                        obj.playerName = "-"
                        obj.playerId = GameOperationActivityServer.getPlayerId()
                    }
                    array != null && array.size == 2 -> {
                        val name = array[0]
                        val number = array[1]
                        if (TextUtils.isEmpty(name)) {
                            obj.playerNumber = number
                            obj.playerName = "-"
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        } else {
                            obj.playerNumber = number
                            obj.playerName = name
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        }
                    }
                }
                when (rightType) {
                    0 -> //红队
                        teamRedOtherList!!.add(obj)
                    1 -> teamYellowOtherList!!.add(obj)
                }
            }

            // substitute a left court player
            302 -> {
                // The dialog gets a fresh copy of the bench list; the choice comes back through
                // changePlayer with wayType 0.
                changePlayerArrList.clear()
                // Substitution is handled only for red on the left and yellow on the right, which
                // matches the fixed side types.
                if (leftType == 0) {
                    if (teamRedOtherList!!.size > 0) {
                        // Only a left court tile can be swapped this way.
                        if (currentView!!.id in 0..4) {
                            for (i in teamRedOtherList!!.indices) {
                                //场下队员的数据
                                changePlayerArrList.add(teamRedOtherList!![i])
                            }
                            GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, true, leftType, this@GameTestActivity, 0)
                        }
                    } else {
                        LKToastUtil.showToastShort("无可替换队员")
                    }
                }
            }

            // substitute a right court player
            303 -> {
                changePlayerArrList.clear()
                if (rightType == 1) {
                    if (teamYellowOtherList!!.size > 0) {
                        if (currentView!!.id in 10..14) {
                            for (i in teamYellowOtherList!!.indices) {
                                changePlayerArrList.add(teamYellowOtherList!![i])
                            }
                            GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, false, rightType, this@GameTestActivity, 0)
                        }
                    } else {
                        LKToastUtil.showToastShort("无可替换队员")
                    }
                }
            }

            // bring a bench player onto the court, left team
            304 -> if (teamRedList!!.size < 5) {
                // Bringing a bench player on needs a free court slot (fewer than 5); the choice
                // returns through changePlayer with wayType 1.
                changePlayerArrList.clear()
                if (leftType == 0) {
                    if (teamRedOtherList!!.size > 0) {
                        for (i in teamRedOtherList!!.indices) {
                            //场下队员的数据
                            changePlayerArrList.add(teamRedOtherList!![i])
                        }
                        GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, true, leftType, this@GameTestActivity, 1)
                    } else {
                        LKToastUtil.showToastShort("场下暂无球员")
                    }
                }
            } else {
                LKToastUtil.showToastShort("场上人数已满5人")
            }

            // bring a bench player onto the court, right team
            305 -> if (teamYellowList!!.size < 5) {
                changePlayerArrList.clear()
                if (rightType == 1) {
                    if (teamYellowOtherList!!.size > 0) {
                        for (i in teamYellowOtherList!!.indices) {
                            changePlayerArrList.add(teamYellowOtherList!![i])
                        }
                        GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, false, rightType, this@GameTestActivity, 1)
                    } else {
                        LKToastUtil.showToastShort("场下暂无球员")
                    }
                }
            } else {
                LKToastUtil.showToastShort("场上人数已满5人")
            }

            // ask before moving a left court player to the bench
            306 -> {
                // Hides the rest area before asking; a confirmed answer comes back as 308.
                handler.sendEmptyMessage(701)
                // At least one player must stay on court.
                if (teamRedList!!.size > 1) {
                    GameOperationActivityServer.serverOperaDialog(this@GameTestActivity, this@GameTestActivity.getHandler(), 308, "确定要将此球员移到场下吗?", "")
                } else {
                    //场上仅有一名球员不可以移出场下
                    LKToastUtil.showToastShort("场上最少需要1名球员")
                }
            }

            // ask before moving a right court player to the bench
            307 -> {
                handler.sendEmptyMessage(701)
                //场上仅有一名球员不可以移出场下
                if (teamYellowList!!.size > 1) {
                    GameOperationActivityServer.serverOperaDialog(this@GameTestActivity, this@GameTestActivity.getHandler(), 309, "确定要将此球员移到场下吗?", "")
                } else {
                    LKToastUtil.showToastShort("场上最少需要1名球员")
                }
            }

            // move the selected left court player to the bench
            308 -> {
                if (leftType == 0) {
                    // The tile id is the court index, so the player in that position moves to the
                    // bench and the tiles are rebuilt from the shorter list.
                    val bean = teamRedList!![currentView!!.id]
                    teamRedList!!.remove(bean)
                    teamRedOtherList!!.add(bean)
                    //添加到原始数据
                    teamRedDefaultList!!.add(bean)
                    GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                    viewDelegate?.setPersonViewLeft(teamRedList, viewDelegate?.relLayout?.height, this@GameTestActivity, leftType, startPlayingObj?.gameType!!)
                }
            }

            // move the selected right court player to the bench
            309 -> {
                if (rightType == 1) {
                    // Right tiles start at 10, so tile 12 removes yellow index 2.
                    val bean2 = teamYellowList!![currentView!!.id - 10]
                    teamYellowList!!.remove(bean2)
                    teamYellowOtherList!!.add(bean2)
                    teamYellowDefaultList!!.add(bean2)
                    GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                    viewDelegate?.setPersonViewRight(teamYellowList, viewDelegate?.relLayout?.height, this@GameTestActivity, rightType, startPlayingObj?.gameType!!)
                }
            }

            310 -> try {
                // Switch changes from the settings bubble; an obj that is not a Boolean leaves the
                // state unchanged.
                zhuGongSwitchState = msg.obj as Boolean
                startPlayingObj?.zhuGongStatus = zhuGongSwitchState!!
            } catch (e: Exception) {
            }

            311 -> try {
                lanBanSwitchState = msg.obj as Boolean
                startPlayingObj?.lanBanStatus = lanBanSwitchState!!
            } catch (e: Exception) {
            }

            // 320 is the confirm code of the end-match dialog.
            320 -> arriveInRule()

            // read the current time from a web server's Date header
            350 -> object : Thread() {
                override fun run() {
                    try {
                        // Runs on a separate thread because connecting blocks. The response's Date
                        // header becomes the record timestamp, and URLConnection reports 0 when
                        // that header is missing.
                        val url = URL("http://www.baidu.com")//取得资源对象
                        val uc = url.openConnection()//生成连接对象
                        try {
                            uc.connect()//发出连接
                            val ld = uc.date //读取时间(网络时间)
                            serverTime = ld
                            handler.sendEmptyMessage(351)
                        } finally {
                            (uc as? HttpURLConnection)?.disconnect()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }.start()

            // Writes a fresh start record with the synced timestamp.
            351 -> saveData(true, 0, -1, false, 0)

            // steal
            600 -> if (currentView?.id in 0..4) {
                //左边队伍拿到了球权
                saveData(true, currentView!!.id, 6, false, 0)
                // Left tile ids equal left animation positions; right ones subtract 10.
                startDescAnimation(currentView?.id, "抢断", true)
            } else {
                //右边边队伍拿到了球权
                saveData(false, currentView!!.id, 6, false, 0)
                startDescAnimation(currentView?.id!! - 10, "抢断", false)
            }

            700 -> viewDelegate?.setRestLayout(true)

            701 -> viewDelegate?.setRestLayout(false)

            1000 -> {
                viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
                viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
            }

            1001 -> {
                // Full reset: both highlights go off, and statusType, highlightStatus and lastId
                // return to -1, which also cancels a pending double-tap match.
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
                statusType = -1
                highlightStatus = statusType
                lastId = highlightStatus
            }

            1002 -> {
                // Clears only the visuals; statusType stays 4 or 5, so later gestures can still
                // record an assist or rebound.
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
            }

            1003 -> {
                // After the time-limit dialog is confirmed, the tick listener is removed so the
                // dialog cannot reopen, and then the section is closed.
                isDialogShow = true
                //让时间停止走动
                currentTime = ""
                viewDelegate?.timeView?.onChronometerTickListener = null
                arriveInRule()
            }

            1003 -> {
                timeStatus = 2
                viewDelegate?.startOrStopTime(timeStatus)
            }

            // foul on a player, obj is the player position
            1009 -> if (msg.obj != null) {
                // A left dragger was dropped on a right tile, so the record goes to the right list
                // (left = false) at the target's position, and the reverse for a right dragger.
                if (currentView!!.id in 0..4) {
                    //左边队伍   球员被打手犯规
                    saveData(false, msg.obj as Int, 7, false, 0)
                } else if (currentView!!.id in 10..14) {
                    //右边队伍 球员被打手犯规
                    saveData(true, msg.obj as Int, 7, false, 0)
                }
            }
        }
    }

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
        // wayType 0 swaps a court player for a bench player; wayType 1 only moves a bench player
        // onto the court.
        when (wayType) {
            // 长按换人逻辑
            0 -> {
                if (directionIsLeft) {// 左边换人
                    if (type == 0) {// 红队换人
                        // 场上上场的人员
                        val obj = teamRedList!![currentView!!.id] // 场上上场位置被替换的人员
                        teamRedList!!.remove(obj)
                        // 替补上场人员
                        val objCil = teamRedOtherList!![changePos]
                        teamRedOtherList!!.remove(objCil)
                        // The incoming player is appended rather than put in the vacated slot:
                        // swapping tile 1 (B) in [A, B, C] for X gives [A, C, X], and the tiles
                        // are rebuilt in that order.
                        teamRedList!!.add(objCil)
                        teamRedDefaultList!!.add(objCil)
                        GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                        teamRedOtherList!!.add(obj) // 场上被换下列表添加到替补中
                        // 更新上场人员列表
                        startPlayingObj?.playerNumberList!!.remove(obj)
                        // playerNumberList is kept as the match lineup alongside the per-team
                        // lists.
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

            1 -> {
                if (directionIsLeft) {
                    if (type == 0) {// 红队换人
                        // 场上上场人数小于5才能换人
                        if (teamRedList!!.size < 5) {
                            // 替补上场人员
                            val objCil = teamRedOtherList!![changePos]
                            // changePos indexes the bench list as the dialog showed it, a copy
                            // taken when the dialog opened.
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
        // The volume keys are the game controls; returning true for them keeps the system volume
        // unchanged.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> { // 增加音量
                // 暂停
                if (timeStatus == 0) {
                    // Pausing freezes the clock display, starts a blinking fade that repeats until
                    // resume, and cancels the shot clock.
                    timeStatus = 1// 暂停
                    viewDelegate?.startOrStopTime(2)
                    val animation = AlphaAnimation(0.1f, 1f)
                    animation.duration = 1000
                    animation.repeatCount = Animation.INFINITE
                    viewDelegate?.timeView?.startAnimation(animation)
                    countDownCancel()
                } else if (timeStatus == 1) {
                    timeStatus = 0// 运行
                    viewDelegate?.startOrStopTime(1)
                    viewDelegate?.timeView?.clearAnimation()
                    // Once the shot clock has been used, resuming restarts it from the top rather
                    // than from where it paused.
                    if (isClickVoiceDown) {
                        offensiveCountdown(13) // 进攻时间更新
                    }
                }
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {// 减小音量
                // The shot clock can only start while the game clock runs.
                if (timeStatus == 0) {
                    isClickVoiceDown = true
                    offensiveCountdown(13)
                }
            }
            KeyEvent.KEYCODE_BACK -> {
                // With the result layout showing, Back uploads and then leaves through getData;
                // another press during the upload does nothing. Otherwise Back asks to end the
                // match.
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
        return true
    }

    /**
     * Advances a tile's bar by 4 every 20 ms through the handler until it reaches 100, about 25
     * steps or half a second. It then acts on statusType: 8 adds a foul, 0 logs a missed shot from
     * a hovering score image, 9 logs a block. A touch release, drag exit or new long press removes
     * the pending callbacks and stops the loop.
     */
    private fun setProgressValue(id: Int, left: Boolean) {
        // A completed fill ignores further steps until ACTION_DRAG_ENDED or a new foul clears it.
        if (isProgressFill) {
            return
        }
        progressValue += 4
        if (left) {
            viewDelegate?.setUploadProgressLeft(id, progressValue, false,leftType)
        } else {
            viewDelegate?.setUploadProgressRight(id, progressValue, false,rightType)
        }
        // Keeps re-triggering through the handler until the progress reaches 100
        handler.postDelayed({
            if (progressValue < 100) {
                handler.sendEmptyMessage(id)
            } else {
                isProgressFill = true
                // onLongPress sets 8, so holding a tile until the bar is full records a foul for
                // that player and the team.
                if (statusType == 8) {
                    if (left) {
                        leftFoulNumber++
                        viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.text = "$leftFoulNumber 犯规"
                        // Left foul lookups use the red list, with the tile id used directly as
                        // the index.
                        val personPlayerObj = teamRedList!![id]
                        if (personPlayerObj.foulNumber != null) {
                            val foulNumber = personPlayerObj.foulNumber!!
                            personPlayerObj.foulNumber = foulNumber + 1
                        } else {
                            personPlayerObj.foulNumber = 1
                        }
                        teamRedList!![id] = personPlayerObj
                        viewDelegate?.setLeftFoulNumber(id, personPlayerObj)
                    } else {
                        rightFoulNumber++
                        viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.text = "$rightFoulNumber 犯规"
                        // Right-team player ids start at 10
                        val rightId = id - 10
                        val personPlayerObj = teamYellowList!![rightId]
                        if (personPlayerObj.foulNumber != null) {
                            val foulNumber = personPlayerObj.foulNumber!!
                            personPlayerObj.foulNumber = foulNumber + 1
                        } else {
                            personPlayerObj.foulNumber = 1
                        }
                        teamYellowList!![rightId] = personPlayerObj
                        viewDelegate?.setRightFoulNumber(rightId, personPlayerObj)
                    }
                }
                // Any other completed fill started from a player tile becomes a block.
                if (statusType != 8&&(currentView?.id in 0..15)) {
                    textColor = greenColor
                    statusType = 9
                }
                var stringStatus = ""
                var score = 0
                val cV = currentView?.id
                when (cV) {
                    // A hovering score image overrides everything with statusType 0: the shot was
                    // attempted but missed, and it is logged with isJinQiu false and its point
                    // value.
                    R.id.iv_agoT_scoreOne, R.id.iv_agoT_scoreTwo, R.id.iv_agoT_scoreThree -> statusType = 0
                }
                when (statusType) {
                    0 -> {
                        stringStatus = "未进"
                        when (currentView?.id) {
                            R.id.iv_agoT_scoreOne -> {
                                score = 1
                                saveData(left, id, 1, false, score)
                            }
                            R.id.iv_agoT_scoreTwo -> {
                                score = 2
                                saveData(left, id, 2, false, score)
                            }
                            R.id.iv_agoT_scoreThree -> {
                                score = 3
                                saveData(left, id, 3, false, score)
                            }
                        }
                        textColor = redColor
                        progressValue = 0
                        // After a miss, rebound selection opens when rebounds are enabled.
                        if (startPlayingObj?.lanBanStatus!!) {
                            statusType = 5
                        } else {
                            statusType = -1
                        }
                    }
                    8 -> {
                        isUpScreen = true
                        // A foul fill re-arms at once, so the same tile can be held again.
                        progressValue = 0
                        isProgressFill = false
                        stringStatus = "犯规"
                        score = 0
                        saveData(left, id, 8, false, score)
                        textColor = redColor
                    }
                    // Blocks animate on the dragged player and return early, skipping the shared
                    // label below.
                    9 -> {
                        if (currentView!!.id in 0..4) {
                            saveData(true, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id, "盖帽", true)
                        } else {
                            saveData(false, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id - 10, "盖帽", false)
                        }
                        return@postDelayed
                    }
                }
                // id is the target tile; right tiles subtract 10 for the animation index.
                if (left) {
                    startDescAnimation(id, stringStatus, true)
                } else {
                    startDescAnimation(id - 10, stringStatus, false)
                }
            }
        }, 20L)
    }

    /**
     * Floats a text label from the player's tile: X stays at a fixed side offset while Y rises 145
     * px over one second as the label fades in. For a label top of 400 and a tile spanning
     * 100–200, the start offset is -(400 - 150 - 50) = -200 and the end is -345. Null, negative or
     * out-of-range positions do nothing.
     */
    private fun startDescAnimation(posView: Int?, descStr: String, leftDrag: Boolean) {
        if (posView == null || posView < 0) {
            return
        }
        viewDelegate?.animationDesc?.text = descStr
        viewDelegate?.animationDesc?.setTextColor(textColor)
        var fromXDelta: Float
        var toXDelta: Float
        var fromYDelta:Float
        var toYDelta:Float
        if (leftDrag) {
            val left = viewDelegate?.animationDesc?.left
            val top = viewDelegate?.animationDesc?.top
            if(posView>=leftPerView.size) return
            val preTop = leftPerView[posView].top
            val preBottom = leftPerView[posView].bottom
            fromXDelta = -(left!!.toFloat() - 68)
            toXDelta = -(left.toFloat() - 68)
            fromYDelta = -(top!! - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50)
            toYDelta = -(top - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50 + 145)
        } else {
            val left = viewDelegate?.animationDesc?.left
            val top = viewDelegate?.animationDesc?.top
            if(posView>=rightPerView.size) return
            val preTop = rightPerView[posView].top
            val preBottom = rightPerView[posView].bottom
            fromXDelta = left!!.toFloat() - 73
            toXDelta =  left.toFloat() - 73
            fromYDelta = -(top!! - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50)
            toYDelta = -(top - ((preBottom - preTop) / 2 + preTop) * 1.0f - 50 + 145)
        }
        val translateAnimation = TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta)
        translateAnimation.duration = 1000
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1000
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        // Visibility follows the animation, so the label shows only while it runs.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.VISIBLE
            }
        })
        viewDelegate?.animationDesc?.startAnimation(animationSet)
    }

    /**
     * Finds which score image was dropped by comparing ids with scoreView; index 0, 1 and 2 mean
     * 1, 2 and 3 points. Targets 0–4 score for the left side, any other target for the right.
     */
    private fun addScoreLogical(dragId: Int, targetId: Int) {
        for (i in 0 until scoreView.size) {
            if (dragId == scoreView[i].id) {
                if (targetId in 0..4) {
                    when (i) {
                        0 -> {
                            addLeftScore(targetId, 1)
                        }
                        1 -> {
                            addLeftScore(targetId, 2)
                        }
                        2 -> {
                            addLeftScore(targetId, 3)
                        }
                    }
                } else {
                    when (i) {
                        0 -> {
                            addRightScore(targetId, 1)
                        }
                        1 -> {
                            addRightScore(targetId, 2)
                        }
                        2 -> {
                            addRightScore(targetId, 3)
                        }
                    }
                }
                return
            }
        }
    }


    /**
     * Finds the tile by id in leftPerView, credits the team and the player, saves the made shot
     * and may open assist selection.
     */
    private fun addLeftScore(tagId: Int, score: Int) {
        var size = leftPerView.size
        for (i in 0 until size) {
            var cont = leftPerView[i]
            if (tagId == cont.id) {
                // gameType 2 counts every made shot as 1: a three adds 1 there and 3 in the other
                // types.
                leftScore = leftScore + if (startPlayingObj?.gameType == 2) 1 else score
                textColor = greenColor
                startDescAnimation(i, "+$score", true)
                viewDelegate?.setLeftScore(leftScore)
                // 更新助攻的UI
                if (score != 1 && teamRedList!!.size > 1) {
                    // 判断是否开启了助攻颜色的变化
                    if (startPlayingObj?.zhuGongStatus!!) {
                        // 每次加助攻前把之前的助攻干掉
                        if (childAt != null) {
                            // Only one tile can be white at a time; the previous one is reset
                            // before the assist highlight.
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                        }
                        childAt = null
                        // 每次都把没有高亮的数据项缓存
                        noClickItemId = tagId
                        // noClickItemId holds the scorer, so setOnClickHighlight will not credit
                        // the scorer with their own assist.
                        viewDelegate?.setLeftHighlight(tagId, true)
                        // Free throws and teams with a single court player never open assist
                        // selection.
                        statusType = 4 // 助攻
                        highlightStatus = 0
                    } else {
                        // 不修改高亮颜色
                        statusType = -1 // 没有点击助攻 也没有点击篮板
                        highlightStatus = -1
                    }
                } else {
                    // 不修改高亮颜色
                    statusType = -1 // 没有点击助攻 也没有点击篮板
                    highlightStatus = -1
                }
                // Player stats use the red list; leftType is 0 throughout this class, so the left
                // side is red.
                var personPlayerObj = teamRedList!![tagId]
                when (score) {
                    1 -> {
                        if (personPlayerObj.scoingNumber != null) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = 1
                        }
                        teamRedList!![tagId] = personPlayerObj
                        viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                        // isJinQiu true marks a made shot, which delData later reverses.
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
                return
            }
        }
    }

    /**
     * Right-side counterpart of addLeftScore; tile ids 10–14 become yellow indexes 0–4.
     */
    private fun addRightScore(tagId: Int, score: Int) {
        var size = rightPerView.size
        for (i in 0 until size) { // 这里拿到右方View 循环 找到被点击的那个View
            var cont = rightPerView[i]
            if (tagId == cont.id) {
                rightScore = rightScore + if (startPlayingObj?.gameType == 2) 1 else score
                textColor = greenColor
                startDescAnimation(i, "+$score", false)
                viewDelegate?.setRightScore(rightScore)
                // 更新助攻的UI
                if (score != 1 && teamYellowList!!.size > 1) {
                    // 判断是否开启了助攻颜色的变化
                    if (startPlayingObj?.zhuGongStatus!!) {
                        // 每次加助攻前把之前的助攻干掉
                        if (childAt != null) {
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                        }
                        childAt = null
                        // 每次都把没有高亮的数据项缓存
                        noClickItemId = tagId - 10
                        // noClickItemId is stored as a yellow index, the form in which
                        // setOnClickHighlight compares it.
                        viewDelegate?.setRightHighlight(noClickItemId, true)
                        statusType = 4 // 助攻
                        highlightStatus = 1
                    } else {
                        // 不修改高亮颜色
                        statusType = -1 // 没有点击助攻 也没有点击篮板
                        highlightStatus = -1
                    }
                } else {
                    // 不修改高亮颜色
                    statusType = -1 // 没有点击助攻 也没有点击篮板
                    highlightStatus = -1
                }
                val realId = tagId - 10
                var personPlayerObj = teamYellowList!![realId]
                when (score) {
                    1 -> {
                        if (personPlayerObj.scoingNumber != null) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = 1
                        }
                        teamYellowList!![realId] = personPlayerObj
                        viewDelegate?.setRightScroingNumber(realId, personPlayerObj)
                        // saveData takes the raw tile id for the right side and subtracts 10
                        // itself.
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
                        teamYellowList!![realId] = personPlayerObj
                        viewDelegate?.setRightScroingNumber(realId, personPlayerObj)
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
                        teamYellowList!![realId] = personPlayerObj
                        viewDelegate?.setRightScroingNumber(realId, personPlayerObj)
                        saveData(false, tagId, 3, true, 3)
                    }
                }
                return
            }
        }
    }

    /**
     * Records an assist or a rebound for the tapped or scrolled tile while a highlight is pending.
     */
    private fun setOnClickHighlight(resert: Boolean) {
        var description = "" // 描述内容
        if (statusType == 4) { // 助攻状态
            description = "助攻"
        } else if (statusType == 5) { // 篮板状态
            description = "篮板"
        }

        textColor = greenColor
        // highlightStatus 0 accepts only left tiles, 1 only right tiles, and 2 (rebound) either
        // side; assists skip the scorer.
        if (highlightStatus == 0 && currentView?.id!! in 0..4) {
            textColor = greenColor
            if (noClickItemId != currentView?.id!!) {
                saveData(true, currentView?.id!!, 4, false, 0)
                descAnimnation(currentView?.id!!, description, true)
            }
        } else if (highlightStatus == 1 && currentView?.id!! in 10..14) {
            if (noClickItemId != currentView?.id!! - 10) {
                saveData(false, currentView?.id!!, 4, false, 0)
                descAnimnation(currentView?.id!! - 10, description, false)
            }
        } else if (highlightStatus == 2) {
            if (currentView?.id!! in 0..4) {
                saveData(true, currentView?.id!!, 5, false, 0)
                descAnimnation(currentView?.id!!, description, true)
            } else if (currentView?.id!! in 10..14) {
                saveData(false, currentView?.id!!, 5, false, 0)
                descAnimnation(currentView?.id!! - 10, description, false)
            }
        }

        // A tap ends the highlight with a full reset (1001); a scroll only clears the visuals
        // (1002).
        if (resert) {
            handler.sendEmptyMessage(1001)
        } else {
            handler.sendEmptyMessage(1002)
        }
    }

    /**
     * 进攻倒计时
     */
    private fun offensiveCountdown(countDownTime:Long) {
        // Cancels any running countdown first, so two timers never update the display together.
        countDownCancel()
        // 13 becomes 13000, the unit that onTick divides by 1000 to get seconds.
        countDown = OtherBaseCountDownTimer(countDownTime * 1000, 1, object : OtherBaseCountDownTimer.CountDownTimerInterface {
            override fun onFinish() {

                //计时结束，进攻超时
                handler.sendEmptyMessage(100)
            }

            override fun onTick(millisUntilFinished: Long) {
                // A tick just after start can read 13; the cap keeps the display starting at 12.
                daoJiShiTimeSecond = millisUntilFinished / 1000
                if(daoJiShiTimeSecond>12){
                    daoJiShiTimeSecond = 12
                }
                //计时后，用handler发送消息，更新view显示
                handler.sendEmptyMessage(101)
            }
        })
        countDown?.start()
    }


    private fun countDownCancel(){
        // Nulls the timer after cancelling, so a later check sees no countdown.
        if (countDown != null ) {
            countDown?.cancel()
            countDown = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shot clock and any buzzer audio when the screen is destroyed.
        countDownCancel()
        /**
         * 停止语音
         */
        PlayerTelephoneUtil.getInstance().stop()
    }

    /**
     * 保存数据
     */
    private fun saveData(left:Boolean,playerPos:Int,allType:Int,isJinQiu:Boolean,score:Int) {
        // Resolves the team label and the player from the side and position, maps allType to its
        // label, and writes one record with the clock text and serverTime. Right positions arrive
        // as tile ids and have 10 subtracted: (false, 12, 2, ...) with rightType 1 saves a
        // two-pointer for yellow index 2. The position must exist in that list.
        var teamtypea:String = ""
        var playerObj: PersonPlayerObj? = null
        var type :String = ""
        if(left){
            when(leftType){
                0->{
                    teamtypea = "红队"
                    playerObj = teamRedList!![playerPos]
                }
                1->{
                    teamtypea = "黄队"
                    playerObj = teamYellowList!![playerPos]
                }
            }
        }else{
            when(rightType){
                0->{
                    teamtypea = "红队"
                    playerObj = teamRedList!![playerPos-10]
                }
                1->{
                    teamtypea = "黄队"
                    playerObj = teamYellowList!![playerPos-10]
                }
            }
        }
        // Types -3, -2 and -1 are bookkeeping records; 1 to 9 are game events.
        when(allType){
            -3->type = "默认统计数据"
            -2->type = "本节结束"
            -1->type = "首次开始"
            1-> type = "罚球"
            2-> type = "二分"
            3-> type = "三分"
            4-> type = "助攻"
            5-> type = "篮板"
            6-> type = "抢断"
            7-> type = "失误"
            8-> type = "犯规"
            9-> type = "盖帽"

        }
        // Bookkeeping records store their own type as the section value; game events store the
        // current section.
        if(allType == -1){//首次开始
            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,-1,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }else if(allType == -2){

            // A section-end record always carries the current time.
            serverTime = System.currentTimeMillis()

            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,-2,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }else if(allType == -3){//默认
            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,-3,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }else{
            GameOperationActivityServer.saveLocationDataToDb(matchId,teamtypea,playerObj?.playerId,playerObj?.playerNumber,playerObj?.playerName,type,allType,isJinQiu,score,currentTime,section,startPlayingObj?.gameType,serverTime.toString(),startPlayingObj?.teamType,playerObj!!.teamType.toString())
        }
        // Reloads the recent-event list after every write.
        viewDelegate?.updateDesc(matchId,this,section)
    }

    // 删除数据记录对应的会修改哪些数据**********************************************************************************
    private fun delData(delKey: String?) {

        // Rolls back the counters of a record before it is deleted: made shots lower the team
        // score and the player's points, and a foul lowers the team and player foul counts; other
        // types change nothing. The side is chosen by matching the record's team name with the
        // left team name.
        val table = SingleActionDao.getInstance().queryMajorKeyObj(delKey)
        if (viewDelegate?.leftTeamName == table?.teamName) {
            //左边  更改比分值
            if (table.isGoal) { //判断得分减分
                // In gameType 2 every made shot was worth 1; otherwise the stored score is
                // subtracted, so deleting a three takes 10 down to 7.
                leftScore -= if (startPlayingObj?.gameType == 2) {
                    1
                } else {
                    table.score
                }
                viewDelegate?.setLeftScore(leftScore)
            }
            // The player may be on court or on the bench by now, so both lists are searched.
            if (table!!.isGoal) { //修改每个人的球员分数等级
                if (table.actionItemType == 1 || table.actionItemType == 2 || table.actionItemType == 3) {
                    for (i in 0 until teamRedList!!.size) {
                        if (table.gamePersonnelId == teamRedList!![i].playerId) {
                            val obj1 = teamRedList!![i]
                            if (startPlayingObj?.gameType == 2) {
                                // In gameType 2 the player's points never go below 0; other types
                                // subtract the shot value, which equals actionItemType 1 to 3.
                                if (obj1.scoingNumber!! > 0) obj1.scoingNumber =
                                    teamRedList!![i].scoingNumber!! - 1
                            } else {
                                obj1.scoingNumber =
                                    teamRedList!![i].scoingNumber!! - table.actionItemType
                            }
                            teamRedList!![i] = obj1
                            // Only court players have tiles to refresh.
                            viewDelegate?.setLeftScroingNumber(i, obj1)
                            break
                        }
                    }
                    for (i in 0 until teamRedOtherList!!.size) {
                        if (table.gamePersonnelId == teamRedOtherList!![i].playerId) {
                            if (startPlayingObj?.gameType == 2) {
                                val obj = teamRedOtherList!![i]
                                if (obj.scoingNumber!! > 0) obj.scoingNumber =
                                    teamRedOtherList!![i].scoingNumber!! - 1
                                teamRedOtherList!![i] = obj
                            } else {
                                val obj = teamRedOtherList!![i]
                                obj.scoingNumber =
                                    teamRedOtherList!![i].scoingNumber!! - table.actionItemType
                                teamRedOtherList!![i] = obj
                            }
                            break
                        }
                    }
                }
            } else {
                if (table.actionItemType == 8) {
                    // A team count already at 0 stops the rollback.
                    if (leftFoulNumber == 0) return
                    leftFoulNumber--
                    val tvFoulNumber =
                        viewDelegate?.getView(R.id.leftFanGui_text) as TextView?
                    tvFoulNumber?.text = "$leftFoulNumber" + "犯规"
                    //把犯规人的犯规次数减一
                    for (i in 0 until teamRedList!!.size) {
                        if (table.gamePersonnelId == teamRedList!![i].playerId) {
                            val obj = teamRedList!![i]
                            obj.foulNumber = teamRedList!![i].foulNumber!! - 1
                            teamRedList!![i] = obj
                            viewDelegate?.setLeftFoulNumber(i, obj)
                            break
                        }
                    }
                    for (i in 0 until teamRedOtherList!!.size) {
                        if (table.gamePersonnelId == teamRedOtherList!![i].playerId) {
                            val obj = teamRedOtherList!![i]
                            obj.foulNumber = teamRedOtherList!![i].foulNumber!! - 1
                            teamRedOtherList!![i] = obj
                            break
                        }
                    }
                }
            }
        } else {
            //右边  更改比分值
            if (table.isGoal) { //判断得分减分
                rightScore -= if (startPlayingObj?.gameType == 2) {
                    1
                } else {
                    table.score
                }
                viewDelegate?.setRightScore(rightScore)
            }
            //修改每个人的球员分数等级
            if (table.isGoal) {
                if (table.actionItemType == 1 || table.actionItemType == 2 || table.actionItemType == 3) {
                    for (i in 0 until teamYellowList!!.size) {
                        if (table.gamePersonnelId == teamYellowList!![i].playerId) {
                            val obj1 = teamYellowList!![i]
                            if (startPlayingObj?.gameType == 2) {
                                if (obj1.scoingNumber!! > 0) obj1.scoingNumber =
                                    teamYellowList!![i].scoingNumber!! - 1
                            } else {
                                obj1.scoingNumber =
                                    teamYellowList!![i].scoingNumber!! - table.actionItemType
                            }
                            teamYellowList!![i] = obj1
                            viewDelegate?.setRightScroingNumber(i, obj1)
                            break
                        }
                    }
                    for (i in 0 until teamYellowOtherList!!.size) {
                        if (table.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                            if (startPlayingObj?.gameType == 2) {
                                val obj = teamYellowOtherList!![i]
                                if (obj.scoingNumber!! > 0) obj.scoingNumber =
                                    teamYellowOtherList!![i].scoingNumber!! - 1
                                teamYellowOtherList!![i] = obj
                            } else {
                                val obj = teamYellowOtherList!![i]
                                obj.scoingNumber =
                                    teamYellowOtherList!![i].scoingNumber!! - table.actionItemType
                                teamYellowOtherList!![i] = obj
                            }

                            break
                        }
                    }
                }
            } else {
                if (table.actionItemType == 8) {
                    if (rightFoulNumber == 0) return
                    rightFoulNumber--
                    val tvFoulNumber =
                        viewDelegate?.getView(R.id.rightFanGui_text) as TextView?
                    tvFoulNumber?.text = "$rightFoulNumber" + "犯规"
                    //把犯规人的犯规次数减一
                    for (i in 0 until teamYellowList!!.size) {
                        if (table.gamePersonnelId == teamYellowList!![i].playerId) {
                            val obj = teamYellowList!![i]
                            obj.foulNumber = teamYellowList!![i].foulNumber!! - 1
                            teamYellowList!![i] = obj
                            viewDelegate?.setRightFoulNumber(i, obj)
                            break
                        }
                    }
                    for (i in 0 until teamYellowOtherList!!.size) {
                        if (table.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                            val obj = teamYellowOtherList!![i]
                            obj.foulNumber = teamYellowOtherList!![i].foulNumber!! - 1
                            teamYellowOtherList!![i] = obj
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * 关闭比赛   结束比赛
     */
    fun closeDialog() {
        // A confirmed dialog answers with message 320, which runs arriveInRule.
        GameOperationActivityServer.serverOperaDialog(this, handler, 320, "结束比赛", "确定结束比赛吗?")
    }

    /**
     * 大场赛逻辑   本节模拟 下节相同状态
     */
    private fun twoTeamContinueGame() {
        // Hides the result layout before the next section starts.
        viewDelegate?.teamWinLogical(false, null, null, null, null, null, null)
        // gameType 0 and 2 start each section at 0–0; gameType 1 carries the score over.
        if (startPlayingObj?.gameType == 0) {
            leftScore = 0
            rightScore = 0
        } else if (startPlayingObj?.gameType == 1) {
            //类型1不清零比分
        } else if (startPlayingObj?.gameType == 2) {
            leftScore = 0
            rightScore = 0
        }
        viewDelegate?.setLeftScore(leftScore)
        viewDelegate?.setRightScore(rightScore)
        section += 1
        // The section number is also stored in preferences.
        LKPrefUtil.putInt("MATCH_GAME_SECTION", section)
        timeStatus = 0
        if (startPlayingObj?.teamName != null && startPlayingObj?.teamName!!.isNotEmpty()) {
            //两边TextView的显示内容
            viewDelegate?.setLeftLogoImage(leftType, startPlayingObj?.teamName!![0])
            viewDelegate?.setRightLogoImage(rightType, startPlayingObj?.teamName!![1])

        } else {
            //两边TextView的显示内容
            viewDelegate?.setLeftLogoImage(leftType, "红队")
            viewDelegate?.setRightLogoImage(rightType, "黄队")
        }
        viewDelegate?.startOrStopTime(timeStatus)
        // Restores the tick listener that was removed when the time limit ended the last section.
        viewDelegate?.timeView?.setOnChronometerTickListener(this)
        // Resets the shot-clock display to 12.
        viewDelegate?.setMiddleCountDowntime("12", 0)
        setLeftAndRightPerViewData(viewDelegate?.relLayout?.height)
        viewDelegate?.updateDesc(matchId,this@GameTestActivity,section)
    }

    /**
     * 按左右队伍类型设置两边的队员视图
     */
    private fun setLeftAndRightPerViewData(highView: Int?) {
        // Builds each side's tiles from the court list that matches its team type; the height
        // sizes the tiles.
        when (leftType) {
            0 -> viewDelegate?.setPersonViewLeft(teamRedList, highView, this, leftType, startPlayingObj?.gameType!!)
            1 -> viewDelegate?.setPersonViewLeft(teamYellowList, highView, this, leftType, startPlayingObj?.gameType!!)
        }
        when (rightType) {
            0 -> viewDelegate?.setPersonViewRight(teamRedList, highView, this, rightType, startPlayingObj?.gameType!!)
            1 -> viewDelegate?.setPersonViewRight(teamYellowList, highView, this, rightType, startPlayingObj?.gameType!!)
        }
    }

    /**
     * 处于高亮状态时发送结束消息
     */
    private fun clickEnd(): Boolean {
        // Returns true and clears the highlight when an assist or rebound choice is pending.
        if (highlightStatus != -1) {
            handler.sendEmptyMessage(1001)
            return true
        }
        return false
    }

    /**
     * 比赛规则弹出界面
     */
    private fun arriveInRule() {
        // Closes the section: marks saving as done, stops both clocks, shows the result with a
        // winner, writes a section-end record and copies each record of the match into the history
        // table.
        stopSave = true
        countDownCancel()
        serverTime = System.currentTimeMillis()
        timeStatus = 2
        viewDelegate?.startOrStopTime(timeStatus)
        // Example: 21–18 passes leftType as the winner, 18–21 passes rightType, and 20–20 passes
        // 3.
        if (leftScore > rightScore) {
            viewDelegate?.teamWinLogical(true, leftType, "红队", "红队", "黄队", leftScore, rightScore)
        } else if (leftScore < rightScore) {
            viewDelegate?.teamWinLogical(true, rightType, "黄队", "红队", "黄队", leftScore, rightScore)
        } else if (leftScore == rightScore) {
            viewDelegate?.teamWinLogical(true, 3, null, "红队", "黄队", leftScore, rightScore)
        }
        saveData(true, 0, -2, false, 0)
        //查询本场的全部记录
        val singleActionList: List<SingleActionTable> = SingleActionDao.getInstance().queryAllRecord(matchId)
        for (i in singleActionList.indices) {
            val table = singleActionList[i]
            val history = HistoryRecordTable()
            history.systemCurrentTime_ = table.systemCurrentTime_
            history.matchId = table.matchId
            history.teamName = table.teamName
            history.gamePersonnelId = table.gamePersonnelId
            history.gamePersonnelNum = table.gamePersonnelNum
            history.gamePersonnelName = table.gamePersonnelName
            history.actionItemDesc = table.actionItemDesc
            history.actionItemType = table.actionItemType
            history.isGoal = table.isGoal
            history.score = table.score
            history.actionItemTime = table.actionItemTime
            history.section = table.section
            history.gameType = table.gameType
            history.serverTime = table.serverTime
            history.teamType = table.teamType
            //插入本次记录到全场总记录表
            HistoryRecordDao.getInstance().insertOrUpdate(history)
        }
    }

    /**
     * 通用关闭比赛
     */
    fun closeScoringDialog(title: String, content: String, what: Int) {
        GameOperationActivityServer.serverScoringOperaDialog(this, handler, what, title, content)
    }

    /**
     * Copies the clock text into currentTime, which every saved record carries. For gameType 1 it
     * opens the time-limit dialog when the text equals timeRuleStr exactly.
     */
    override fun onChronometerTick(chronometer: Chronometer?) {
        currentTime = chronometer?.text?.toString()
        if (startPlayingObj?.gameType != null) {
            if (startPlayingObj?.gameType == 1 && isDialogShow) {
                if (timeRuleStr == currentTime) {
                    // The dialog answers with 1003.
                    closeScoringDialog("比赛时间已到${ruleData}分钟", "确定结束比赛吗?", 1003)
                }
            }
        }
    }

    /**
     * 同步服务器数据
     */
    private fun synchronizationServerHttp() {
        // Builds the match summary from the stored per-player stats and uploads it; getData
        // handles the reply.
        val typeData = GameOperationActivityServer.getTypeData(startPlayingObj?.gameType!!, matchId, "红队", "黄队")
        val totalTime = typeData.totalTime
        var resultTime: String

        // A total time that is not numeric is sent as "00:00".
        resultTime = if (LKAppUtil.getInstance().isNumeric(totalTime)) {
            LKTimeUtil.getInstance().getResultTime(totalTime!!.toLong())
        } else {
            "00:00"
        }

        val obj = MatchDetailObj()
        val matchInfo = GameOperationActivityServer.getMatchInfo(matchId)
        val list = ArrayList<PlayerStaticsObj>()
        val yellowList = ArrayList<PlayerStaticsObj>()
        var currentTeamRedScore = 0
        var currentTeamYellowScore = 0
        matchInfo.indices.forEach { i ->
            val obj1 = matchInfo[i]
            when (obj1.teamName) {
                "红队" -> {
                    list.add(obj1)
                    val oneShootSuccess = obj1.oneScoreShootSuccess!!
                    val twoShootSuccess = obj1.twoScoreShootSuccess!!
                    val threeShootSuccess = obj1.threeScoreShootSuccess!!
                    // Team score: 3 free throws, 2 twos and 1 three give 3 + 4 + 3 = 10, or 6 in
                    // gameType 2, where every make counts 1.
                    currentTeamRedScore += when {
                        startPlayingObj!!.gameType == 2 -> (oneShootSuccess + twoShootSuccess
                                + threeShootSuccess)
                        else -> (oneShootSuccess + twoShootSuccess * 2
                                + threeShootSuccess * 3)
                    }
                }
                "黄队" -> {
                    yellowList.add(obj1)
                    val oneShootSuccess = obj1.oneScoreShootSuccess!!
                    val twoShootSuccess = obj1.twoScoreShootSuccess!!
                    val threeShootSuccess = obj1.threeScoreShootSuccess!!
                    currentTeamYellowScore += when {
                        startPlayingObj!!.gameType == 2 -> (oneShootSuccess + twoShootSuccess
                                + threeShootSuccess)
                        else -> (oneShootSuccess + twoShootSuccess * 2
                                + threeShootSuccess * 3)
                    }
                }
            }
        }
        // Red score first, e.g. "10-8".
        scoreStr = "$currentTeamRedScore-$currentTeamYellowScore"
        obj.teamType = startPlayingObj?.teamType
        // Only red and yellow teams exist here, so the blue total is zeroed and the blue list
        // nulled.
        obj.blueTotalScore = 0
        obj.redTotalScore = currentTeamRedScore
        obj.yellowTotalScore = currentTeamYellowScore
        obj.totalTime = resultTime
        obj.totalSection = section
        for (i in 0 until this.teamRedDefaultList!!.size) {
            val obj1 = this.teamRedDefaultList!![i]
            // Players without stats get a zeroed entry. Because that entry is added to list, a
            // player listed twice in the default list is added only once.
            val isHaveStatus = list.indices.any { list[it].playerId == obj1.playerId }
            if (!isHaveStatus) {
                val staticsObj = PlayerStaticsObj()
                staticsObj.playerId = obj1.playerId
                staticsObj.playerName = obj1.playerName
                staticsObj.playerNumber = obj1.playerNumber
                staticsObj.playerTotalScore = 0
                staticsObj.twoScoreShootTotal = 0
                staticsObj.twoScoreShootSuccess = 0
                staticsObj.twoScoreHitRage = "0%"
                staticsObj.threeScoreShootTotal = 0
                staticsObj.threeScoreShootSuccess = 0
                staticsObj.threeScoreHitRage = "0%"
                staticsObj.oneScoreShootTotal = 0
                staticsObj.oneScoreShootSuccess = 0
                staticsObj.oneScoreHitRage = "0%"
                staticsObj.assistNum = 0
                staticsObj.reboundNum = 0
                staticsObj.blockShotNum = 0
                staticsObj.stealNum = 0
                staticsObj.faultNum = 0
                staticsObj.foulNum = 0
                staticsObj.teamName = "红队"
                list.add(staticsObj)
            }
        }
        obj.redTeam = list
        for (i in 0 until this.teamYellowDefaultList!!.size) {
            val obj1 = this.teamYellowDefaultList!![i]
            val isHaveStatus = yellowList.indices.any { yellowList[it].playerId == obj1.playerId }
            if (!isHaveStatus) {
                val staticsObj = PlayerStaticsObj()
                staticsObj.playerId = obj1.playerId
                staticsObj.playerName = obj1.playerName
                staticsObj.playerNumber = obj1.playerNumber
                staticsObj.playerTotalScore = 0
                staticsObj.twoScoreShootTotal = 0
                staticsObj.twoScoreShootSuccess = 0
                staticsObj.twoScoreHitRage = "0%"
                staticsObj.threeScoreShootTotal = 0
                staticsObj.threeScoreShootSuccess = 0
                staticsObj.threeScoreHitRage = "0%"
                staticsObj.oneScoreShootTotal = 0
                staticsObj.oneScoreShootSuccess = 0
                staticsObj.oneScoreHitRage = "0%"
                staticsObj.assistNum = 0
                staticsObj.reboundNum = 0
                staticsObj.blockShotNum = 0
                staticsObj.stealNum = 0
                staticsObj.faultNum = 0
                staticsObj.foulNum = 0
                staticsObj.teamName = "黄队"
                yellowList.add(staticsObj)
            }
        }
        obj.yellowTeam = yellowList
        obj.blueTeam = null
        val objConversionJsonString = LKJsonUtil.objConversionJsonString(obj)
        // Sends the type data and the summary as two JSON strings.
        ServicesHttpServer.pushDataToServerHttp(startPlayingObj?.gameType, matchId,
                LKJsonUtil.objConversionJsonString(typeData), objConversionJsonString)
    }

    /**
     * Fills startPlayingObj with a generated match: three red and three yellow players numbered
     * 1–3 with no names, gameType 1, assist and rebound on. It also stores the match type and team
     * type in preferences.
     */
    private fun setDataList() {
        val list = ArrayList<PersonPlayerObj>()
        list.clear()
        // Stores the match id with the user's phone value; getData clears this key once the upload
        // succeeds.
        matchId = GameOperationActivityServer.matchId

        //记录当前的matchId
        LKPrefUtil.putString("LAST_MATCHID_KEY", matchId + "#" + UserInfoManageUtil.getPhone())

        for (i in 0..2) {
            val obj = PersonPlayerObj()
            obj.teamType = 0
            obj.playerNumber = (i + 1).toString()
            obj.playerName = "-"
            obj.playerId = GameOperationActivityServer.getPlayerId()
            list.add(obj)
        }

        for (i in 0..2) {
            val obj = PersonPlayerObj()
            obj.teamType = 1
            obj.playerNumber = (i + 1).toString()
            obj.playerName = "-"
            obj.playerId = GameOperationActivityServer.getPlayerId()
            list.add(obj)
        }
        startPlayingObj?.gameType = 1
        startPlayingObj?.settingRuleData = "25分钟"
        startPlayingObj?.teamType = 0
        startPlayingObj?.playerNumberList = list
        startPlayingObj?.zhuGongStatus = true
        startPlayingObj?.lanBanStatus = true
        LKPrefUtil.putInt("MATCH_GAME_TYPE", 1)
        LKPrefUtil.putInt("MATCH_TEAM_TYPE", 0)
    }

    /**
     * 设置蓝版是否开启，助攻是否开启
     */
    fun setBubbleDialogLayout(zgStatus: Boolean, lbStatus: Boolean) {
        // Opens the settings bubble under the settings icon with switches for assist and rebound;
        // changes come back through messages 310 and 311.
        val mContext = this@GameTestActivity
        val view = LayoutInflater.from(mContext).inflate(R.layout.activity_service_score_menu_layout, null)
        val settingOnclick = viewDelegate?.getView<ImageView>(R.id.setting_onclick)
        //气泡框body
        val bubbleLayout = BubbleLayout(mContext)
        bubbleLayout.bubbleColor = ColorUtil.setBCColor(R.color.color_FFFFFF)
        bubbleLayout.shadowColor = ColorUtil.setBCColor(R.color.color_1D1C2B)

        bubbleLayout.lookLength = Util.dpToPx(mContext, 14f)
        bubbleLayout.lookWidth = Util.dpToPx(mContext, 15f)
        bubbleLayout.bubbleRadius = Util.dpToPx(mContext, 10f)
        // 弹窗样式
        val builder = BubbleDialog(mContext)
                .addContentView(view)
                .setBubbleLayout(bubbleLayout)
                .setClickedView(settingOnclick)
                .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)
                .setTransParentBackground()
                .setRelativeOffset(-8)

        builder.show()

        val button = view.findViewById<SwitchButton>(R.id.swb_los_setZhuGong)
        val lanban = view.findViewById<SwitchButton>(R.id.swb_los_setLanBan)
        // The switches start from the states passed in.
        button?.isChecked = zgStatus
        lanban.isChecked = lbStatus
        button?.setOnCheckedChangeListener { switchButton, isChecked ->
            Message().apply {
                what = 310
                obj = isChecked
                handler?.sendMessage(this)
            }
        }
        lanban.setOnCheckedChangeListener { switchButton, isChecked ->
            Message().apply {
                what = 311
                obj = isChecked
                handler?.sendMessage(this)
            }
        }
    }

    /**
     * 设置图片loading旋转
     */
    fun setRotaterepeat(image: ImageView) {
        // Linear interpolation keeps the spin speed even. The animation is kept in a field so the
        // continue, reset and end buttons can cancel it.
        loadAnimation = AnimationUtils.loadAnimation(this, R.anim.response_bg_anim)
        val lin = LinearInterpolator()
        loadAnimation?.interpolator = lin
        image.startAnimation(loadAnimation)
    }


    /**
     * Turns a double tap on a player tile into a turnover record.
     */
    private inner class DoubleTapListener : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(p0: MotionEvent?): Boolean {
            return false
        }

        override fun onDoubleTap(p0: MotionEvent?): Boolean {
            return true
        }

        override fun onDoubleTapEvent(p0: MotionEvent?): Boolean {
            // onSingleTapUp set lastId on the first tap, so only a second tap on the same view
            // matches. Resetting lastId to -1 makes the later double-tap events skip this branch.
            when (lastId) {
                currentView!!.id -> {
                    statusType = 7
                    textColor = redColor
                    when (currentView!!.id) {
                        in 0..4 -> {
                            saveData(true, currentView!!.id, 7, false, 0)
                            startDescAnimation(currentView!!.id, "失误", true)
                        }
                        in 10..14 -> {
                            saveData(false, currentView!!.id, 7, false, 0)
                            startDescAnimation(currentView!!.id - 10, "失误", false)
                        }
                    }
                    lastId = -1
                }
            }
            return true
        }
    }

    /**
     * Handles taps, long presses and scrolls on player tiles, score images, team logos and the
     * rest area; scrolls start the drags that onDrag handles.
     */
    private inner class GestureListener : GestureDetector.OnGestureListener {
        private var x1 = 0F
        private var x2 = 0F
        private var y1 = 0F
        private var y2 = 0F
        override fun onShowPress(p0: MotionEvent?) {

        }

        override fun onSingleTapUp(p0: MotionEvent?): Boolean {

            // Remembers the tapped view for double-tap matching.
            lastId = currentView!!.id
            if (statusType == 4 || statusType == 5) setOnClickHighlight(true)
            return true
        }

        /**
         * Returns false; the tiles still receive the rest of the gesture because they are
         * clickable.
         */
        override fun onDown(p0: MotionEvent?): Boolean {
            x1 = p0!!.x
            y1 = p0.y

            return false
        }

        override fun onFling(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            return true
        }

        override fun onScroll(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
            // While an assist or rebound is pending, a scroll records it instead of starting a
            // drag.
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(false)
                return true
            } else {
                x2 = p1!!.x
                y2 = p1!!.y

                when (currentView?.id) {
                    R.id.iv_agoT_scoreOne -> {
                        oneScore = true
                        twoScore = false
                        threeScore = false
                        // The clip carries the source id as text; onDrag parses it back into
                        // dragId.
                        val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val sd = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(data, sd, currentView, 0)
                    }
                    R.id.iv_agoT_scoreTwo -> {
                        oneScore = false
                        twoScore = true
                        threeScore = false
                        val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val sd = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(data, sd, currentView, 0)
                    }
                    R.id.iv_agoT_scoreThree -> {
                        oneScore = false
                        twoScore = false
                        threeScore = true
                        val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val sd = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(data, sd, currentView, 0)
                    }
                    R.id.ll_agoT_leftTeam -> {
                        return true
                    }
                    R.id.ll_agoT_rightTeam -> {
                        return true
                    }
                    R.id.rl_agoT_rest -> {
                        return true
                    }
                    else -> {
                        // Player views start dragging their icon once moved far enough
                        val distance_y = y1 - y2
                        val distance_gap = 50f
                        // A player drag starts only after the finger moves more than 50 px along
                        // either axis from the down point.
                        if (distance_y > distance_gap || y2 - y1 > distance_gap || x1 - x2 > distance_gap || x2 - x1 > distance_gap) {
                            val parentRelativeLayout = currentView as RelativeLayout

                            when (currentView!!.id) {
                                in 0..4 -> childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                                in 10..14 -> childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                            }

                            // The tile's icon becomes the drag shadow and is hidden meanwhile; the
                            // inner layout turns white until the drag ends.
                            val icon = childAt?.findViewById<ImageView>(R.id.tv_lapP_playerDesc)
                            icon?.visibility = View.INVISIBLE
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            val data = ClipData.newPlainText("dataText", currentView?.id.toString())
                            val sd = View.DragShadowBuilder(icon)
                            icon?.startDrag(data, sd, icon, 0)
                        }
                    }
                }
                return true
            }
        }

        override fun onLongPress(p0: MotionEvent?) {
            // A long press cancels double-tap matching.
            lastId = -1

            //连续点击高亮
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            } else if (currentView!!.id < 15) {
                try {
                    progressValue = 0
                    statusType = 8
                    //先重置进度
                    handler.removeCallbacksAndMessages(null)

                    // The cast expects a player tile to be a RelativeLayout whose first child is
                    // the inner layout.
                    val parentRelativeLayout = currentView as RelativeLayout
                    if (currentView!!.id in 0..4) {
                        childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        setProgressValue(currentView!!.id, true)
                    } else {
                        childAt = parentRelativeLayout.getChildAt(0) as RelativeLayout
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                        setProgressValue(currentView!!.id, false)
                    }
                } catch (e: Exception) {

                }
            }//自由加减分
            else {
                if (currentView!!.id == R.id.ll_agoT_leftTeam) {
                    handler.sendEmptyMessage(304)
                } else if (currentView!!.id == R.id.ll_agoT_rightTeam) {
                    handler.sendEmptyMessage(305)
                }
            }
        }
    }
}
