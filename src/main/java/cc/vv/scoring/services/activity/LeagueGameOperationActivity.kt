/*
 * Runs a live basketball scoring screen for one league match: gestures on score images, player
 * views and team areas become recorded actions that change the score, foul and timeout counters,
 * are stored locally, mostly uploaded one at a time, and are mirrored to a TV scoreboard. initData
 * reads the match from the intent, starts the section clock and a periodic upload retry, and
 * fetches the rosters after the first layout. Touches flow from onTouch through a GestureDetector
 * and onDrag into saveData, the common recorder. onHandleMsg is the message-driven state machine
 * fed by clocks, dialogs, drags and server answers, and all paths share currentView, statusType,
 * highlightStatus and section.
 */
package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.view.GestureDetector
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.baselibrary.vFinal.enums.NetworkType
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.DescriptionAdapter
import cc.vv.scoring.services.adapter.ScoringSelecterColorAdapter
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import cc.vv.scoring.services.module.bean.PlayerTimeBean
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import com.jaeger.library.StatusBarUtil
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import cc.vv.baselibrary.broadcastreceiver.NetStateChangeReceiver
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.lkbasecomponent.util.LkNetworkUtil
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.server.ServicesHttpServer
import android.os.Handler
import android.os.Message
import android.widget.TextView
import cc.vv.baselibrary.db.daTable.LeagueActionTable
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.scoring.services.server.GameOperationActivityServer
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.DoubleClickListener
import android.content.Intent
import android.util.Log
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.module.res.ServiceAddJoinTeamPlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceChangePlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceDeleterRecordResponseObj
import cc.vv.scoring.services.module.res.ServiceEndMatchResponseObj
import cc.vv.scoring.services.module.res.ServiceLeftNoStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceLeftYesStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceMatchRecordResponseObj
import cc.vv.scoring.services.module.res.ServicePlayersTimeParamResponseObj
import cc.vv.scoring.services.module.res.ServiceRightNoStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceRightYesStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceStagePlayerResponseObj
import android.view.DragEvent
import android.view.MotionEvent
import android.view.KeyEvent
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.module.req.ServiceChangePlayerRequestObj
import cc.vv.scoring.services.module.req.ServiceAddJoinTeamPlayerRequestObj
import cc.vv.scoring.services.module.req.ServicePlayersTimeParamRequestObj
import cc.vv.scoring.services.module.req.ServiceStartEverySectionRequestObj
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.text.TextUtils
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.scoring.services.module.req.ServiceMatchRecordRequestObj
import cc.vv.scoring.services.module.bean.LeagueScoringMatchObj
import cc.vv.scoring.services.module.bean.SynachTvRequestObj
import java.util.UUID
import android.content.ClipData

/**
 * League game scoring screen: shared state fields, their accessors and the
 * start-up view setup.
 */
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(),
        View.OnTouchListener,
        View.OnDragListener,
        DynamicAddViewInterface,
        ChangePlayerInterface,
        DeleteRecordsInterface,
        Chronometer.OnChronometerTickListener,
        View.OnClickListener,
        NetStateChangeObserver {

    /**
     * Match being scored, copied from startPlayingObj in initData and used as the key for every
     * DAO query, description refresh and record upload.
     */
    private var matchId: String? = null
    //本地redis的id
    private var lanbanPositionId: Int? = null
    /**
     * Fires every endTimeLong ms after a startTimeLong delay (30 s each) and posts 1017, so
     * records saved without network or left waiting are retried; both timer and task are cancelled
     * in onDestroy.
     */
    private var timer: Timer? = null
    private var tiemTasks: TimerTask? = null
    //左边队伍球员idList
    private var teamRedList: ArrayList<GameFirstTeamPlayerObj>? = null
    //右边队伍球员idList
    private var teamYellowList: ArrayList<GameFirstTeamPlayerObj>? = null
    //左边队伍替补球员列表
    private var teamRedOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    //右边队伍替补球员列表
    private var teamYellowOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    /**
     * Player on/off timestamps from the latest roster change; each change clears it before adding
     * its entries, and upPlayerTime sends whatever it holds with the next timeout or rest.
     */
    private var playerTimeList: ArrayList<PlayerTimeBean>? = null
    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    var colorList: ArrayList<TeamLogColorSelecterObj>? = null
    /**
     * Sent as ispause in the 1014 scoreboard sync: startRest sets it to 1 and the 52 message sets
     * it back to 0 when the next section starts.
     */
    private var playerTimeType: Int = 0
    /**
     * Colour given to the floating action label by startDescAnimation; each recording path sets it
     * just before the label is animated.
     */
    private var textColor = greenColor
    /**
     * True after the shot-clock button paused the clock; volume-down then resets and restarts it,
     * while with timeStatus 1 and this flag false volume-down only cancels the shot clock.
     */
    private var isStartOrStop: Boolean = false
    /**
     * Which step the end-section button performs after a dialog was declined: with endSectionType
     * 3, 1 posts 48, 2 and 4 post 52, 3 posts 49; with endSectionType 1, 5 posts 74 so the match
     * ends without asking again.
     */
    private var isRestTime = 1
    private var isKeyDown = true
    /**
     * Digit shown after the point in the last five shot-clock seconds; each 101 message shows it
     * and then decrements it, and it wraps back to 9 once it has dropped below 0.
     */
    private var millSecond = 9
    /**
     * Set by onScroll for whichever score image starts a drag, so ACTION_DRAG_STARTED can hide
     * that image; all three are cleared right after hiding.
     */
    private var oneScore: Boolean = false
    private var twoScore: Boolean = false
    private var threeScore: Boolean = false
    /**
     * Timeouts used by teamA in the current half or overtime, restored from the DAO in initData
     * and reset to 0 by the 52 message at halftime and at each overtime.
     */
    private var leftStopNumber: Int = 0
    /**
     * Team fouls shown for teamA in this section, never raised past the rule's per-section limit,
     * so the display is capped; the 52 message resets it to 0.
     */
    private var leftFoulNumber: Int = 0
    private var rightStopNumber: Int = 0
    private var rightFoulNumber: Int = 0
    /**
     * Fill of the press progress bar in percent; setProgressValue adds 4 per 20 ms step, so 25
     * steps reach 100, and touch-up or drag exit drops it back to 0.
     */
    private var progressValue: Int = 0
    //左边计时器替换球员InterFace父VIIew
    private var childAt: RelativeLayout? = null
    //是否是左边的
    private var addTeamPlayerLeftOrRight: Boolean? = null
    //记录子view视图,方便点击遍历找到自己
    private var leftPerView = ArrayList<View>()
    //记录子view视图,方便点击遍历找到自己
    private var rightPerView = ArrayList<View>()
    //计分板
    private var scoreView = ArrayList<ImageView>()
    //更换背景色的需要判断的状态
    private var statusType = -1
    //拖拽结束显示的id
    private var dragEndId = -1
    //点击后高亮的id
    private var highlightStatus = -1
    //更换自己的在球员list的集合
    private var changePlayerArrList = ArrayList<GameFirstTeamPlayerObj>()
    //不能点击的Id集合
    private var noClickItemId = -1
    //比赛正在进行的节点
    internal var section = 1
    //这个是节休息的倒计时
    internal var sectionRestCountDown: OtherBaseCountDownTimer? = null
    /**
     * Ball possession flags; the 1010 and 1011 messages set them so that exactly one of the two is
     * true.
     */
    private var leftTeamBall = true
    private var rightTeamBall: Boolean = false
    private var timeRuleStr: String = "00:00"

    /**
     * Adapter reused by every colour dialog opened from a tap on a team area.
     */
    var selecterColorAdapter: ScoringSelecterColorAdapter? = null
    /**
     * Side whose colour dialog is open, 1 for teamA and 2 for teamB; the 1008 message reads it to
     * repaint only that logo.
     */
    var leftOrRight: Int = 0

    var colorGridViewDialog: Dialog? = null
    var selecterColorList: ArrayList<TeamLogColorSelecterObj>? = null
    /**
     * Colour currently picked for teamA; its teamId is the colour number 1-9, which setColorList
     * turns into the list index teamId - 1.
     */
    var leftColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    var rightColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    /**
     * Mode of the end-section button: 1 during play, 2 while a rest runs, 3 after a section-end,
     * overtime-rest or rest-end dialog was declined.
     */
    var endSectionType = 1

    /**
     * Shot clock timer, replaced by every offensiveCountdown call and cleared by countDownCancel.
     */
    private var countDown: OtherBaseCountDownTimer? = null
    /**
     * Section clock timer; its tick callback, not onFinish, handles the end of the section when
     * the display reaches 00 : 00.
     */
    internal var sectionCountDown: OtherBaseCountDownTimer? = null
    /**
     * Last text of the chronometer, stored as the action time of each record made by saveData.
     */
    private var currentTime: String? = null
    /**
     * View that received the latest touch; the gesture callbacks, onDrag and messages handled
     * later all read it to know which player or control is meant.
     */
    private var currentView: View? = null
    /**
     * Rest seconds left, written on each tick by SectionRestDownCallback.
     */
    internal var daoJiShiRestTimeSection: Long = 0L
    /**
     * Shot-clock seconds kept one above the value shown: 25 displays 24, and dJSSynchronTVHttp
     * also sends 24, because the countdown ticks floor the remaining milliseconds.
     */
    private var daoJiShiTimeSecond: Long = 0L
    /**
     * Section seconds left; clock ticks and the time picker write it, and volume-up restarts the
     * section clock from it.
     */
    internal var daoJiShiTimeSection: Long = 0L
    private var delOneKey: String? = null
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null
    /**
     * Becomes true once volume-down has started the shot clock; the shot-clock button and the
     * shot-clock resume on volume-up both depend on it.
     */
    private var isClickVoiceDown: Boolean = false
    /**
     * True for a full game, which uses the 24-second shot clock; false for the 12-second one.
     */
    private var isCountDownTiem: Boolean = false
    /**
     * Set at drag start so the cleanup in ACTION_DRAG_ENDED runs once, even though every view with
     * a drag listener receives that event.
     */
    private var isEnd: Boolean = false
    /**
     * True once the match is in overtime; it switches timeout limits and types and makes records
     * and TV updates use the negative overtime number.
     */
    private var isJiaShiTime: Boolean = false
    /**
     * True when a hover or press filled the progress bar; while set, drag enter and exit are
     * refused and a drop is read as a missed shot or a block.
     */
    private var isProgressFill: Boolean = false
    private var isUpScreen: Boolean = false
    private var isUpdateHttpSuccess: Boolean = false
    /**
     * True in the second half; selects the second-half timeout limit, timeout type 11 and the
     * second-half stored timeout count.
     */
    private var isXiaBanChang: Boolean = false
    /**
     * Overtime number, 1 in the first overtime; records and TV updates use its negative as the
     * section.
     */
    internal var jiaShiSaiSection: Int = 0
    /**
     * Team totals, rebuilt from stored records when the bench rosters arrive, then raised by each
     * score and lowered by each deleted score.
     */
    internal var leftScore: Int = 0
    internal var rightScore: Int = 0
    private var mGestureDetector: GestureDetector? = null
    /**
     * Minutes and seconds of the section clock at the last tick, passed to the time picker as its
     * starting value and overwritten by the 1019 choice.
     */
    internal var minSelect: Int? = null
    internal var secondSelect: Int? = null
    /**
     * Match, team and rule settings from the intent; nearly every path reads it with non-null
     * assertions.
     */
    internal var startPlayingObj: BaseStartGameBean? = null
    /**
     * Section clock state: 0 running, 1 paused by volume-up.
     */
    private var timeSectionStatus: Int = 0
    /**
     * Shot clock state: 0 running, 1 paused by volume-up or the shot-clock button.
     */
    private var timeStatus: Int = 0
    /**
     * Time taken when the screen starts and stored with every record made by saveData as
     * serverTime.
     */
    private var serverTime = System.currentTimeMillis()
    private var isDialogShow = true
    /**
     * Delay and period of the upload retry timer, in milliseconds.
     */
    private var startTimeLong = 30000L
    private var endTimeLong = 30000L
    /**
     * Id of the view of the last single tap; a double tap on that same view records a turnover,
     * and -1 means nothing is pending.
     */
    private var lastId = -1

    /**
     * Connectivity callbacks arrive only between onResume and onPause. isNetWork gates the 1016
     * and 1017 uploads; a failed request also sets it false and any answered request sets it true.
     */
    override fun onNetDisconnected() {
        isNetWork = false
    }

    override fun onNetConnected(type: NetworkType?) {
        isNetWork = true
    }

    //判断网络状态
    private var isNetWork = true
    /**
     * Bottom sheet offering a 14 or 24 second shot clock, built in initData and opened by a long
     * press on the shot clock.
     */
    var downTimeShowRuleDialog: Dialog? = null
    /**
     * Id of the record being uploaded; while non-null an upload is in flight, so 1016 queues new
     * records and 1017 waits. The success, rejection and failure callbacks clear it.
     */
    private var sqlitePositionuuid: String? = null
    /**
     * Records created while an upload was in flight; 1017 sends these before looking for offline
     * rows in the DAO.
     */
    private val pendingRecords = ArrayList<ServiceMatchRecordRequestObj>()

    /**
     * Colours the status bar on phones only, then attaches the description list that updateDesc
     * later fills with the section's actions.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (!LKAppUtil.getInstance().isPad(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColorDiff(this, ColorUtil.setBCColor(R.color.color_1D1C2B))
            StatusBarUtil.setDarkMode(this)
        }

        descriptionAdapter = DescriptionAdapter(R.layout.recyclerview_description_item)
        val layoutManager = LinearLayoutManager(this)
        viewDelegate?.recyclerView?.layoutManager = layoutManager
        viewDelegate?.recyclerView?.adapter = descriptionAdapter

    }

    /**
     * Description list adapter, created in initView and refreshed through viewDelegate.updateDesc
     * after each recorded or deleted action.
     */
    private var descriptionAdapter: DescriptionAdapter? = null


    override fun initData() {

        // The TimerTask runs on the Timer's own thread, so it only posts 1017 and the upload work
        // happens in onHandleMsg.
        timer = Timer()
        tiemTasks = object : TimerTask() {
            override fun run() {
                handler?.sendEmptyMessage(1017)
            }
        }
        timer!!.schedule(tiemTasks, startTimeLong, endTimeLong)

        // The lists are created before the roster requests and gestures that fill them can run.
        teamRedList = ArrayList()
        teamRedOtherList = ArrayList()
        teamYellowList = ArrayList()
        teamYellowOtherList = ArrayList()
        playerTimeList = ArrayList()
        colorList = ArrayList()
        selecterColorList = ArrayList()
        leftColorObj.teamId = 1
        leftColorObj.isSelecter = true
        rightColorObj.teamId = 2
        rightColorObj.isSelecter = true

        // Pairs with unRegisterReceiver in onDestroy; the observer for connectivity callbacks is
        // added separately in onResume.
        NetStateChangeReceiver.registerReceiver(this)

        // If the extra is missing or one of the asserted values is null, the catch skips the rest
        // of this block silently.
        try {
            startPlayingObj = intent.getSerializableExtra("startGameObj") as BaseStartGameBean


            // Starts the section clock at once with the full section length in seconds, e.g. 600
            // for a ten-minute section.
            sectionCountdown(viewDelegate?.setSectionDownTime(startPlayingObj?.rule?.sectionTime!!)!!)
            // Non-full games use the 12-second shot clock (13 stored) and full games the 24-second
            // one (25 stored); only the display is set here, the clock itself waits for
            // volume-down.
            if (startPlayingObj!!.match?.isfullGame != 1) {
                isCountDownTiem = false
                daoJiShiTimeSecond = 13
                viewDelegate?.setMiddleCountDowntime("12", 0)
            } else {
                isCountDownTiem = true
                daoJiShiTimeSecond = 25//全场
                viewDelegate?.setMiddleCountDowntime("24", 0)
            }
            // Sends the stored value, which reaches the TV one lower, matching the display.
            dJSSynchronTVHttp(0, false, daoJiShiTimeSecond.toInt())
            serverTime = System.currentTimeMillis()
            matchId = startPlayingObj?.matchId
            viewDelegate?.timeView?.onChronometerTickListener = this@LeagueGameOperationActivity
            viewDelegate?.setLeftLogoImage(startPlayingObj?.teamAName!!, leftColorObj.teamId!!)
            viewDelegate?.setRightLogoImage(startPlayingObj?.teamBName!!, rightColorObj.teamId!!)
            // Reads the current network state directly, because the receiver only reports later
            // changes.
            isNetWork = LkNetworkUtil.getNetworkTypeStaet(this)


        } catch (e: Exception) {
        }
        // The listener removes itself on the first layout pass, so it fires only once: the rosters
        // are asked for then, since they are laid out to relLayout's height.
        viewDelegate?.relLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewDelegate?.relLayout?.viewTreeObserver?.removeGlobalOnLayoutListener(this);
                ServicesHttpServer.getLeftYesStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamAId!!)
                ServicesHttpServer.getLeftNoStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamAId!!)
                ServicesHttpServer.getRightYesStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamBId!!)
                ServicesHttpServer.getRightNoStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamBId!!)
            }
        });

        // One detector serves every view; onTouch sets currentView before feeding it each event,
        // which is how the callbacks know the view.
        mGestureDetector = GestureDetector(this, GestureListener())
        mGestureDetector?.setOnDoubleTapListener(DoubleTapListener())

        selecterColorAdapter = ScoringSelecterColorAdapter(R.layout.adapter_color_selecter_item)
        // The dialog's three rows route to onClick, which sets the shot clock to 14 or 24 seconds
        // or only closes the dialog.
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.dialog_rest_down_time_layout, null);
        val oneFourLayout: LinearLayout = inflate.findViewById(R.id.one_four_layout);
        val twoFourLayout: LinearLayout = inflate.findViewById(R.id.two_four_layout);
        val cancelLayout: LinearLayout = inflate.findViewById(R.id.cancel_layout);
        downTimeShowRuleDialog = LKDialogUtil.getBottomDialog1(this, inflate, R.style.Theme_dialog);
        oneFourLayout.setOnClickListener(this)
        twoFourLayout.setOnClickListener(this)
        cancelLayout.setOnClickListener(this)
        // A negative currentSection means overtime: with 4 regular sections and currentSection -2,
        // section becomes 6, jiaShiSaiSection 2 and the label shows overtime 2. Timeouts are then
        // counted for that overtime only.
        if (startPlayingObj?.currentSection!! < 0) {//如果是加时赛
            section = viewDelegate?.getGameSection(startPlayingObj?.rule?.sectionCount!!)!! + Math.abs(startPlayingObj?.currentSection!!)
            jiaShiSaiSection = Math.abs(startPlayingObj?.currentSection!!)
            viewDelegate?.setGameType()?.text = "加"+jiaShiSaiSection
            viewDelegate?.updateDesc(matchId, descriptionAdapter, startPlayingObj?.currentSection!!)
            leftStopNumber = LeagueScoringActionDao.getInstance().querySectionStopNumber(startPlayingObj?.teamAId, startPlayingObj?.currentSection!!, matchId).toInt()
            rightStopNumber = LeagueScoringActionDao.getInstance().querySectionStopNumber(startPlayingObj?.teamBId, startPlayingObj?.currentSection!!, matchId).toInt()
            isJiaShiTime = true
        } else {//是正常的赛程
            section = startPlayingObj?.currentSection!!
            viewDelegate?.setGameType()?.text = "第${section}节"
            viewDelegate?.updateDesc(matchId, descriptionAdapter, section)
            // Regular play: sections up to half the count belong to the first half, e.g. sections
            // 1-2 of 4, later ones to the second half, and each half has its own stored timeout
            // total.
            if (section<=(viewDelegate?.getGameSection(startPlayingObj?.rule?.sectionCount!!)!!/2)){//这里是算出上半场的暂停次数
                    leftStopNumber = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamAId, matchId).toInt()
                    rightStopNumber = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamBId, matchId).toInt()
                }else if (section<=viewDelegate?.getGameSection(startPlayingObj?.rule?.sectionCount!!)!!){
                    isXiaBanChang = true
                    leftStopNumber = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamAId, matchId).toInt()
                    rightStopNumber = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamBId, matchId).toInt()

                }
        }
        // Shows the restored timeout counts and sends the first full scoreboard to the TV through
        // 1014.
        viewDelegate?.leftStopNumberText?.text = "${leftStopNumber} 暂停"
        viewDelegate?.rightStopNumberText?.text = "${rightStopNumber} 暂停"
        viewDelegate?.setTeamBall(1)
        handler.sendEmptyMessage(1014)
    }

    /**
     * Handles only the three shot-clock dialog rows wired in initData; the new value is shown, but
     * the clock restarts only on volume-down or the shot-clock button.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.one_four_layout -> {
                if (downTimeShowRuleDialog != null) {
                    downTimeShowRuleDialog?.dismiss()
                    daoJiShiTimeSecond = 14
                    viewDelegate?.setMiddleCountDowntime("14", 0)
                }
            }
            R.id.two_four_layout -> {
                if (downTimeShowRuleDialog != null) {
                    downTimeShowRuleDialog?.dismiss()
                    daoJiShiTimeSecond = 24
                    viewDelegate?.setMiddleCountDowntime("24", 0)
                }
            }
            R.id.cancel_layout -> {
                if (downTimeShowRuleDialog != null) {
                    downTimeShowRuleDialog?.dismiss()
                }
            }
            else -> {
            }
        }

    }

    /**
     * 封装选择队伍颜色数据
     */
    fun setColorList(): ArrayList<TeamLogColorSelecterObj> {
        // Rebuilds nine colour entries with teamId 1-9, then puts the two picked objects at index
        // teamId - 1, e.g. colour 4 at index 3, so the dialog shows them with their isSelecter
        // flag. If both teams hold the same colour, the teamB object takes that slot.
        colorList?.clear()
        for (i in 1..9) {
            val teamColor = TeamLogColorSelecterObj()
            teamColor.teamId = i
            when (i) {
                1 -> teamColor.teamName = "红队"
                2 -> teamColor.teamName = "黄队"
                3 -> teamColor.teamName = "橙队"
                4 -> teamColor.teamName = "绿队"
                5 -> teamColor.teamName = "蓝队"
                6 -> teamColor.teamName = "紫队"
                7 -> teamColor.teamName = "棕队"
                8 -> teamColor.teamName = "黑队"
                9 -> teamColor.teamName = "白队"
            }
            colorList!!.add(teamColor)
        }
        colorList!!.set(leftColorObj.teamId!! - 1, leftColorObj)
        colorList!!.set(rightColorObj.teamId!! - 1, rightColorObj)
        return colorList!!
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun bindEvenListener() {
        //描述的子控件监听
        descriptionAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, _, position ->
            //获取当前点击的action实体
            if (clickEnd()) {
                return@OnItemChildClickListener
            }
            // A tap while an assist or rebound choice is pending only cancels that choice;
            // otherwise the action is undone. delData and the 1018 lookup both read the row from
            // the DAO, so they must run before deleteRecord removes it.
            val actionEntity = adapter?.getItem(position) as LeagueActionTable
            delData(actionEntity.systemCurrentTime_)
            //通知handler删除该条记录
            val msgDelete = Message()
            msgDelete.obj = LeagueScoringActionDao.getInstance().queryMajorKeyObj(actionEntity.systemCurrentTime_)
            msgDelete.what = 1018
            handler.sendMessage(msgDelete)

            //从本地删除该条数据
            LeagueScoringActionDao.getInstance().deleteRecord(actionEntity.systemCurrentTime_)
            //7和6成对出现 删除任意一个 另外一个也一并删除
            when (actionEntity.actionItemType) {
                // A steal (6) and the turnover (7) stored with it are deleted together: for a
                // steal the row above is checked, for a turnover the row below.
                6 -> {
                    if (position != 0 && position - 1 <= adapter.data.size) {
                        val actionEntityPrevious = adapter?.getItem(position - 1) as LeagueActionTable
                        if (actionEntityPrevious.actionItemType == 7) {
                            delData(actionEntityPrevious.systemCurrentTime_)
                            val msgDeleteTan = Message()
                            msgDeleteTan.obj = LeagueScoringActionDao.getInstance().queryMajorKeyObj(actionEntityPrevious.systemCurrentTime_)
                            msgDeleteTan.what = 1018
                            handler.sendMessage(msgDeleteTan)
                            LeagueScoringActionDao.getInstance().deleteRecord(actionEntityPrevious.systemCurrentTime_)
                        }
                    }
                }
                7 -> {
                    if (position + 1 < adapter.data.size) {
                        val actionEntityNext = adapter?.getItem(position + 1) as LeagueActionTable
                        if (actionEntityNext.actionItemType == 6) {
                            delData(actionEntityNext.systemCurrentTime_)
                            val msgDeleteTan = Message()
                            msgDeleteTan.obj = LeagueScoringActionDao.getInstance().queryMajorKeyObj(actionEntityNext.systemCurrentTime_)
                            msgDeleteTan.what = 1018
                            handler.sendMessage(msgDeleteTan)
                            LeagueScoringActionDao.getInstance().deleteRecord(actionEntityNext.systemCurrentTime_)
                        }
                    }
                }
            }
            // Refreshes the list for the current period, using the negative overtime number in
            // overtime.
            if (isJiaShiTime)//加时赛
                viewDelegate?.updateDesc(matchId, descriptionAdapter, -jiaShiSaiSection)
            else
                viewDelegate?.updateDesc(matchId, descriptionAdapter, section)

        }
        //点击节时间 选择时间
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The section time can be edited only while volume-up has paused the section clock.
            // The picker's maximum is the section or overtime length in whole minutes, e.g. 600 s
            // gives 10, and the choice comes back as message 1019.
            if (timeSectionStatus == 1) {
                if (isJiaShiTime) {//加时赛
                    val playOffTime = viewDelegate?.setSectionDownTime(startPlayingObj?.rule?.playoffTime!!)
                    //将秒转为分钟
                    val min = playOffTime!! / 60
                    viewDelegate?.setSectionTimeMin(this@LeagueGameOperationActivity, "选择时间", handler, 1019, min.toInt(), minSelect!!, secondSelect!!)
                } else {//非加时赛
                    val maxTime = viewDelegate?.setSectionDownTime(startPlayingObj?.rule?.sectionTime!!)
                    //将秒转为分钟
                    val min = maxTime!! / 60
                    viewDelegate?.setSectionTimeMin(this@LeagueGameOperationActivity, "选择时间", handler, 1019, min.toInt(), minSelect!!, secondSelect!!)
                }
            }
        }, R.id.ct_agoT_time)

        // The long press offers the 14/24 second choice only in full-game mode while the shot
        // clock is paused.
        viewDelegate?.getView<LinearLayout>(R.id.reset_time_layout)?.setOnLongClickListener {
            if (isCountDownTiem && timeStatus == 1) {//是倒计时 并且 处于暂停状态
                downTimeShowRuleDialog?.show()
            }
            true
        }

        viewDelegate?.setOnClickListener(View.OnClickListener {
            //倒计时秒数不是60的整数倍时才可以点击
            if (isKeyDown && isClickVoiceDown) {
                // A remaining value of 0 means the shot clock has run out, so the button then does
                // nothing.
                if (daoJiShiTimeSecond % 60 != 0L) {
                    // Resuming shows the value, tells the TV the clock runs, and restarts with one
                    // extra second so the first floored tick reads the same value, e.g. 8 seconds
                    // left starts a 9000 ms timer.
                    if (timeStatus == 1 && timeSectionStatus == 0) {//开始
                        timeStatus = 0
                        if (daoJiShiTimeSecond % 60 < 5) {
                            viewDelegate?.setMiddleCountDowntime((daoJiShiTimeSecond % 60).toString() + "." + millSecond, 1)
                        } else {
                            viewDelegate?.setMiddleCountDowntime(daoJiShiTimeSecond.toString(), 0)
                        }
                        dJSSynchronTVHttp(null, true, daoJiShiTimeSecond.toInt())
                        offensiveCountdown(daoJiShiTimeSecond + 1)

                        isStartOrStop = false
                    } else if (timeStatus == 0) {//暂停
                        // Pausing cancels the timer and keeps daoJiShiTimeSecond where the last
                        // tick left it; isStartOrStop lets the next volume-down reset and restart
                        // it.
                        timeStatus = 1
                        countDown?.cancel()
                        dJSSynchronTVHttp(null, false, daoJiShiTimeSecond.toInt())
                        isStartOrStop = true
                    }
                }
            }
        }, R.id.reset_time_layout)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            finish()
        }, R.id.edit_onclick)

        // The settings button and the action area both post 1001, clearing any pending highlight
        // state.
        viewDelegate?.setOnClickListener(View.OnClickListener {
            handler.sendEmptyMessage(1001)
        }, R.id.setting_onclick)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            handler.sendEmptyMessage(1001)
        }, R.id.rl_agoT_actionAll)

        //添加左边球员
        viewDelegate?.setOnClickListener(View.OnClickListener {
            GameOperationActivityServer.leagueGameaddPersonDialogView(this@LeagueGameOperationActivity, handler, 300, "添加临时球员")
        }, R.id.ll_agoT_leftAddPer)

        //添加右边球员
        viewDelegate?.setOnClickListener(View.OnClickListener {
            GameOperationActivityServer.leagueGameaddPersonDialogView(this@LeagueGameOperationActivity, handler, 301, "添加临时球员")
        }, R.id.ll_agoT_rightAddPer)
        //结束按钮结束比赛
        viewDelegate?.setOnClickListener(View.OnClickListener {
            closeDialog()
        }, R.id.ll_agoT_endGame)

        //结束本节按钮
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // Behaviour depends on endSectionType and isRestTime, which the declined-dialog
            // messages 71, 73, 54 and 75 set, so a declined dialog leaves this button to carry out
            // the step directly.
            if (endSectionType == 1)//正常结束节次
            {
                // isRestTime 5 follows a declined end-match dialog, so 74 ends the match without
                // asking again.
                if (isRestTime == 5) {
                    handler.sendEmptyMessage(74)
                } else
                    GameOperationActivityServer.serverScoringDialog(this@LeagueGameOperationActivity, handler, 51, null, "结束本节", "确定结束本节吗?")
            } else if (endSectionType == 2) {
                // During a rest, confirming posts 52, which starts the next section or overtime.
                GameOperationActivityServer.serverScoringDialog(this@LeagueGameOperationActivity, handler, 52, 50, "休息结束", "确定进入比赛倒计时吗?")
            } else if (endSectionType == 3)
            {
                // 1 starts the section rest, 2 and 4 start the next section or overtime, 3 starts
                // the overtime rest.
                if (isRestTime == 1) {
                    handler.sendEmptyMessage(48)
                } else if (isRestTime == 2)
                    handler.sendEmptyMessage(52)
                else if (isRestTime == 3)
                    handler.sendEmptyMessage(49)
                else if (isRestTime == 4)
                    handler.sendEmptyMessage(52)
            }

        }, R.id.ll_agoT_endSectionGame)

        //继续比赛
        viewDelegate?.setOnClickListener(View.OnClickListener {
        }, R.id.tv_agoT_continueGame)
        //重置比赛

        viewDelegate?.setOnClickListener(View.OnClickListener {
        }, R.id.tv_agoT_resetGame)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            closeDialog()

        }, R.id.tv_agoT_endGame)

        viewDelegate?.setOnClickListener(View.OnClickListener {
        }, R.id.rl_agoT_endAll)

        // Score images only act as drag sources; the logos and the rest layout also accept drops.
        scoreView.add(viewDelegate?.imageOne!!)
        scoreView.add(viewDelegate?.imageTwo!!)
        scoreView.add(viewDelegate?.imageThree!!)
        for (i in scoreView.indices) {
            scoreView[i].setOnTouchListener(this)
            scoreView[i].isClickable = true
        }
        viewDelegate?.leftTeamLogo?.setOnDragListener(this)
        viewDelegate?.leftTeamLogo?.setOnTouchListener(this)
        viewDelegate?.leftTeamLogo?.isClickable = true
        viewDelegate?.rightTeamLogo?.setOnDragListener(this)
        viewDelegate?.rightTeamLogo?.setOnTouchListener(this)
        viewDelegate?.rightTeamLogo?.isClickable = true
        viewDelegate?.restLayout?.setOnDragListener(this)
        viewDelegate?.restLayout?.setOnTouchListener(this)
        viewDelegate?.restLayout?.isClickable = true

        //双击事件
        viewDelegate?.leftTeamNameLayout?.setOnTouchListener(DoubleClickListener(object : DoubleClickListener.MyClickCallBack {
            // A single tap is a timeout for teamA. The limit comes from the overtime rule or the
            // current half's rule, and the stored type is 12, 11 or 10 to match. Timeouts go
            // straight to the DAO, not through saveData, so they are not uploaded as records; 1012
            // refreshes the list and uploads player times with type 1.
            override fun oneClick() {
                //单击进行暂停;
                if (isJiaShiTime)//加时赛
                {
                    if (leftStopNumber >= viewDelegate?.getPlayoffSuspendCount(startPlayingObj?.rule?.playoffSuspendCount!!)!!)
                        LKToastUtil.showToastShort(startPlayingObj?.teamAName + "球队暂停次数已达上限")
                    else {
                        leftStopNumber += 1
                        //保存暂停;
                        saveLocationDataToDb(startPlayingObj?.matchId, startPlayingObj?.teamAName, null, null, null, "暂停", 12, false, 0, null, section, null, leftColorObj.teamId.toString(), startPlayingObj?.teamAId, isNetWork, uuid)
                        handler.sendEmptyMessage(1012)

                    }
                } else {
                    if (isXiaBanChang)//是下半场
                    {
                        if (leftStopNumber >= viewDelegate?.getHalfSuspendCount(startPlayingObj?.rule?.lastHalfSuspendCount!!)!!)
                            LKToastUtil.showToastShort(startPlayingObj?.teamAName + "球队暂停次数已达上限")
                        else {
                            leftStopNumber += 1
                            //保存暂停;
                            saveLocationDataToDb(startPlayingObj?.matchId, startPlayingObj?.teamAName, null, null, null, "暂停", 11, false, 0, null, section, null, leftColorObj.teamId.toString(), startPlayingObj?.teamAId, isNetWork, uuid)
                            handler.sendEmptyMessage(1012)
                        }
                    } else {
                        if (leftStopNumber >= viewDelegate?.getHalfSuspendCount(startPlayingObj?.rule?.firstHalfSuspendCount!!)!!)
                            LKToastUtil.showToastShort(startPlayingObj?.teamAName + "球队暂停次数已达上限")
                        else {
                            leftStopNumber += 1
                            //保存暂停;
                            saveLocationDataToDb(startPlayingObj?.matchId, startPlayingObj?.teamAName, null, null, null, "暂停", 10, false, 0, null, section, null, leftColorObj.teamId.toString(), startPlayingObj?.teamAId, isNetWork, uuid)
                            handler.sendEmptyMessage(1012)
                        }
                    }
                }
                // The counter is shown and sent to the TV even when the limit blocked the timeout.
                viewDelegate?.getView<TextView>(R.id.leftZanTing_text)?.text = leftStopNumber.toString() + " 暂停"
                if (isJiaShiTime)//加时赛
                    synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection, -1, "暂停", 1, false, 0)
                else
                    synchronTVHttp(section, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, 0)


            }

            // If teamA already has possession the tap only re-shows it; otherwise a dialog asks
            // first and posts 1010 on confirm.
            override fun doubleClick() {
                //双击交换球权
                if (leftTeamBall && !rightTeamBall) {
                    LKToastUtil.showToastShort("球权已属于" + startPlayingObj?.teamAName)
                    viewDelegate?.setTeamBall(1)
                } else if (!leftTeamBall && rightTeamBall) {
                    GameOperationActivityServer.serverScoringDialog(this@LeagueGameOperationActivity, handler as Handler, 1010, null, "交换球权", "确认球权交给" + startPlayingObj?.teamAName + "吗")

                }
            }
        }))

        //双击事件
        viewDelegate?.rightTeamNameLayout?.setOnTouchListener(DoubleClickListener(object : DoubleClickListener.MyClickCallBack {
            // Same as teamA's handler, using teamB's counter, name and id.
            override fun oneClick() {
                //单击进行暂停;
                if (isJiaShiTime)//加时赛
                {
                    if (rightStopNumber >= viewDelegate?.getPlayoffSuspendCount(startPlayingObj?.rule?.playoffSuspendCount!!)!!)
                        LKToastUtil.showToastShort(startPlayingObj?.teamBName + "球队暂停次数已达上限")
                    else {
                        rightStopNumber += 1
                        //保存暂停;
                        saveLocationDataToDb(startPlayingObj?.matchId, startPlayingObj?.teamBName, null, null, null, "暂停", 12, false, 0, null, section, null, rightColorObj.teamId.toString(), startPlayingObj?.teamBId, isNetWork, uuid)
                        handler.sendEmptyMessage(1012)

                    }
                } else {
                    if (isXiaBanChang)//是下半场
                    {
                        if (rightStopNumber >= viewDelegate?.getHalfSuspendCount(startPlayingObj?.rule?.lastHalfSuspendCount!!)!!)
                            LKToastUtil.showToastShort(startPlayingObj?.teamBName + "球队暂停次数已达上限")
                        else {
                            rightStopNumber += 1
                            //保存暂停;
                            saveLocationDataToDb(startPlayingObj?.matchId, startPlayingObj?.teamBName, null, null, null, "暂停", 11, false, 0, null, section, null, rightColorObj.teamId.toString(), startPlayingObj?.teamBId, isNetWork, uuid)
                            handler.sendEmptyMessage(1012)
                        }
                    } else {
                        if (rightStopNumber >= viewDelegate?.getHalfSuspendCount(startPlayingObj?.rule?.firstHalfSuspendCount!!)!!)
                            LKToastUtil.showToastShort(startPlayingObj?.teamBName + "球队暂停次数已达上限")
                        else {
                            rightStopNumber += 1
                            //保存暂停;
                            saveLocationDataToDb(startPlayingObj?.matchId, startPlayingObj?.teamBName, null, null, null, "暂停", 10, false, 0, null, section, null, rightColorObj.teamId.toString(), startPlayingObj?.teamBId, isNetWork, uuid)
                            handler.sendEmptyMessage(1012)
                        }
                    }
                }
                viewDelegate?.getView<TextView>(R.id.rightZanTing_text)?.text = rightStopNumber.toString() + " 暂停"
                if (isJiaShiTime)//加时赛
                    synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection, -1, "暂停", 1, false, 0)
                else
                    synchronTVHttp(section, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, 0)

            }

            // Mirror of teamA's double tap: the confirm posts 1011 to give possession to teamB.
            override fun doubleClick() {
                //双击交换球权
                if (!leftTeamBall && rightTeamBall) {
                    LKToastUtil.showToastShort("球权已属于" + startPlayingObj?.teamBName)
                    viewDelegate?.setTeamBall(2)
                } else if (leftTeamBall && !rightTeamBall) {
                    GameOperationActivityServer.serverScoringDialog(this@LeagueGameOperationActivity, handler as Handler, 1011, null, "交换球权", "确认球权交给" + startPlayingObj?.teamBName + "吗")
                }
            }
        }))

    }

    /**
     * Any answered request shows the network is up, so uploads may resume.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        isNetWork = true
        when (obj) {
            is ServiceDeleterRecordResponseObj -> {
            }
            is ServiceEndMatchResponseObj -> {
                // End of match: the list screen is told to refresh, the match's local records are
                // removed, the TV gets the final state (state 2) and the stopped shot clock, then
                // the result page replaces this screen.
                val intent = Intent()
                intent.action = "SCORING_LIST_REFRESH"
                sendBroadcast(intent)
                LeagueScoringActionDao.getInstance().deleteMatchIdRecordAll(startPlayingObj?.matchId)
                if (isJiaShiTime) {
                    synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection, -1, "", 2, false, 1)
                } else {
                    synchronTVHttp(section, leftScore, rightScore, daoJiShiTimeSection, -1, "", 2, false, 1)
                }
                dJSSynchronTVHttp(-1, false, daoJiShiTimeSecond.toInt())
                val intent2 = RouterTransferCenterUtil.getInstance().getRouterIntent(this@LeagueGameOperationActivity, "cc.vv.scoring.mine.activity.MineWebDetailActivity")
                intent2.putExtra("INTENT_KEY_WEB_TITLE", startPlayingObj?.teamAName + "-" + startPlayingObj?.teamBName)
                intent2.putExtra("INTENT_KEY_WEB_URL", ServicesApi.gameResult + startPlayingObj?.matchId)
                intent2.putExtra("INTENT_KEY_IsSHOW", true)
                startActivity(intent2)
                finish()
            }
            is ServiceMatchRecordResponseObj -> {
                // Marks the uploaded row in the DAO, frees the upload slot and posts 1017 to send
                // the next queued or offline record.
                if (sqlitePositionuuid != null) {
                    LeagueScoringActionDao.getInstance().upDateRecord(sqlitePositionuuid!!, matchId)
                    Log.d("zgcUpLoad", " 操作项" + sqlitePositionuuid)
                    sqlitePositionuuid = null
                    handler.sendEmptyMessage(1017)
                }
            }
            is ServicePlayersTimeParamResponseObj -> {
            }
            // Never reached: the branch above already matches this type.
            is ServicePlayersTimeParamResponseObj -> {
                if (endSectionType == 2) {
                    playerTimeType = 1
                    handler.sendEmptyMessage(1014)
                }
            }
            is ServiceStagePlayerResponseObj -> {
                // A player moved on or off court: the rosters are fetched again, and during a rest
                // the TV also gets the rest flag.
                if (obj != null) {
                    handler.sendEmptyMessage(1013)
                    if (endSectionType == 2) {
                        playerTimeType = 1
                        handler.sendEmptyMessage(1014)
                    }
                }
            }
            is ServiceChangePlayerResponseObj -> {
                if (obj != null) {
                    handler.sendEmptyMessage(1013)
                    if (endSectionType == 2) {
                        playerTimeType = 1
                    }
                }
            }
            is ServiceAddJoinTeamPlayerResponseObj -> {
                if (obj.data != null) {
                    handler.sendEmptyMessage(1013)
                    if (endSectionType == 2) {
                        playerTimeType = 1
                    }
                }
            }
            is ServiceLeftNoStartGamePlayerResponse -> {
                // Bench roster for teamA. The team score is rebuilt here from the stored records,
                // so a restarted screen shows the saved total. Each player's points and fouls also
                // come from the DAO, with fouls capped at the rule's personal limit.
                if (obj.data != null) {
                    teamRedOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    leftScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    viewDelegate?.setLeftScore(leftScore, handler)
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamRedOtherList?.add(obj.data!![n])
                    }
                } else {
                    teamRedOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    leftScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    viewDelegate?.setLeftScore(leftScore, handler)
                }

            }

            is ServiceRightNoStartGamePlayerResponse -> {
                // Same as teamA's bench handling, for teamB and the right score.
                if (obj.data != null) {
                    teamYellowOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    rightScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    viewDelegate?.setRightScore(rightScore, handler)
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamYellowOtherList?.add(obj.data!![n])
                    }
                } else {
                    teamYellowOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    rightScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    viewDelegate?.setRightScore(rightScore, handler)
                }
            }
            is ServiceLeftYesStartGamePlayerResponse -> {
                // On-court roster for teamA: team fouls for the current period (negative in
                // overtime) are capped at the per-section limit, e.g. limit 5 with 7 stored shows
                // 5. Players then get points and capped fouls, and the delegate lays them out to
                // relLayout's height.
                if (obj.data != null) {
                    teamRedList?.clear()
                    if (isJiaShiTime) {
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamAId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            leftFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            leftFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamAId).toInt()
                        }
                    } else {
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamAId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            leftFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            leftFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamAId).toInt()
                        }
                    }
                    viewDelegate?.leftFanGuiText?.text = leftFoulNumber.toString() + " 犯规"
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamRedList?.add(obj.data!![n])
                    }
                    viewDelegate?.setPersonViewLeft(teamRedList, viewDelegate?.relLayout?.height, this@LeagueGameOperationActivity, leftColorObj.teamId!!, startPlayingObj?.numberShowRuleType!!)
                }
            }
            is ServiceRightYesStartGamePlayerResponse -> {
                // Same as teamA's on-court roster handling, for teamB.
                if (obj.data != null) {
                    teamYellowList?.clear()
                    if (isJiaShiTime) {
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamBId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            rightFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            rightFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamBId).toInt()
                        }
                    } else {
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamBId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            rightFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            rightFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamBId).toInt()
                        }
                    }
                    viewDelegate?.rightFanGuiText?.text = rightFoulNumber.toString() + " 犯规"
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamYellowList?.add(obj.data!![n])
                    }
                    viewDelegate?.setPersonViewRight(teamYellowList, viewDelegate?.relLayout?.height, this@LeagueGameOperationActivity, rightColorObj.teamId!!, startPlayingObj?.numberShowRuleType!!)
                }
            }
        }
    }

    /**
     * A rejected request frees the upload slot and stops uploads until a later answer or
     * connectivity change sets isNetWork again; the DAO row is not marked uploaded, so 1017 can
     * pick it up later.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        sqlitePositionuuid = null
        LKToastUtil.showToastShort(obj?.statusMessage)
        isUpdateHttpSuccess = false
        isNetWork = false
    }

    /**
     * 接口请求失败回调
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        // Same recovery as getBadCode: frees the upload slot and pauses uploads until the network
        // is seen again.
        super.onHttpFailure(url, exceptionStr)
        LKToastUtil.showToastShort("联系不上服务器了,请检查网络")
        sqlitePositionuuid = null
        isUpdateHttpSuccess = false
        isNetWork = false
    }

    /**
     * Keys passed in through DeleteRecordsInterface are only stored in this class.
     */
    override fun deleteOneDesc(key: String) {
        this.delOneKey = key

    }

    override fun deleteTwoDesc(key: String) {
        this.delTwoKey = key

    }

    override fun deleteThreeDesc(key: String) {
        this.delThreeKey = key

    }


    /**
     * 动态加载进来的left的view
     */
    override fun dynamicViewLeft(leftView: View) {
        leftPerView.add(leftView)
    }

    /**
     * Called once the delegate has created the left views, so each gets this activity as touch and
     * drag listener and can start long presses.
     */
    override fun addLeftViewFinish() {
        val size = leftPerView.size
        for (i in 0 until size) {
            leftPerView[i].setOnDragListener(this)
            leftPerView[i].setOnTouchListener(this)
            leftPerView[i].isClickable = true
            leftPerView[i].isLongClickable = true
        }
    }

    /**
     * Detaches and forgets the old left views before a rebuild, so stale rows stop receiving
     * gestures and indexes restart at 0.
     */
    override fun cleanLeftListener() {
        val size = leftPerView.size
        for (i in 0 until size) {
            leftPerView[i].setOnDragListener(null)
            leftPerView[i].setOnTouchListener(null)
        }
        leftPerView.clear()

    }

    override fun dynamicViewRight(rightView: View) {
        rightPerView.add(rightView)
    }

    override fun addRightViewFinish() {
        val size = rightPerView.size
        for (i in 0 until size) {
            rightPerView[i].setOnDragListener(this)
            rightPerView[i].setOnTouchListener(this)
            rightPerView[i].isClickable = true
            rightPerView[i].isLongClickable = true
        }

    }

    override fun cleanRightListener() {
        val size = rightPerView.size
        for (i in 0 until size) {
            rightPerView[i].setOnDragListener(null)
            rightPerView[i].setOnTouchListener(null)
        }
        rightPerView.clear()
    }

    /**
     * 拖动view是中断进度条,取消时间

     */
    override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
        // The touched view is stored first, because the gesture detector's callbacks receive no
        // view and read currentView instead.
        currentView = view
        // Finger lifted: any long-press fill is abandoned. removeCallbacksAndMessages(null) drops
        // every queued message and runnable, including the pending fill step.
        if (p1?.action == MotionEvent.ACTION_UP) {
            progressValue = 0
            handler.removeCallbacksAndMessages(null)
            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
            childAt = null
            viewDelegate?.setUploadProgressLeft(-1, 0, true, 0)
            viewDelegate?.setUploadProgressRight(-1, 0, true, 1)
            //获取动画状态
            if (statusType == 4 || statusType == 5) {
                // 1001 is queued, not run, so onSingleTapUp, called by the detector below, still
                // sees the pending assist or rebound and records it before the state is cleared.
                handler.sendEmptyMessage(1001)
            }
        }
        return mGestureDetector?.onTouchEvent(p1)!!

    }

    /**
     * 执行动画
     * posView中断动画位置
     */
    private fun descAnimnation(posView: Int, descStr: String?, isAddAnimation: Boolean) {
        startDescAnimation(posView, descStr, isAddAnimation)
    }

    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        when (event?.action) {
        //拖动开始事件
            DragEvent.ACTION_DRAG_STARTED -> {
                // Every view with a drag listener gets this event, so the flags are cleared right
                // after the first one hides the source score image.
                isEnd = true
                if(oneScore == true){
                    viewDelegate?.imageOne?.visibility = View.INVISIBLE
                }else if(twoScore == true){
                    viewDelegate?.imageTwo?.visibility = View.INVISIBLE
                }else if(threeScore == true){
                    viewDelegate?.imageThree?.visibility = View.INVISIBLE
                }
                oneScore = false
                twoScore = false
                threeScore = false

                //中断动画
                if((0..15).contains(currentView?.id)){
                    // A dragged player shows the bench drop area, unless the match has an
                    // eventRule.
                    val eventRule = startPlayingObj?.eventRule
                    if(eventRule ==null ){
                        handler.sendEmptyMessage(700)
                    }
                }
            }
        //拖动进入可接受的区域

            DragEvent.ACTION_DRAG_ENTERED -> {
                // A player over a team-mate or the rest area is accepted without a fill; over an
                // opponent statusType becomes 6 and the fill starts, so an early drop is a steal
                // and a full fill a block. Otherwise the fill restarts on the hovered view by
                // posting its id, which ids 0-4 and 10-14 route to setProgressValue.
                if (isProgressFill)
                    return false
                if (currentView!!.id in (0..4)) {
                    if ((0..4).contains(view?.id)) {
                        dragEndId = view!!.id
                        return true
                    }
                    if (view!!.id == R.id.rl_agoT_rest) {
                        return true
                    }
                    textColor = greenColor
                    statusType = 6
                } else if (currentView!!.id in (10..14)) {
                    if ((10..14).contains(view?.id)) {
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
                viewDelegate?.setUploadProgressLeft(0, 0, true, 0)
                viewDelegate?.setUploadProgressRight(0, 0, true, 1)
                handler.removeCallbacksAndMessages(null)

                val msg = Message()
                msg.what = view?.id!!
                handler.sendMessage(msg)
            }
        //拖动离开可接受的区域

            DragEvent.ACTION_DRAG_EXITED -> {
                // Leaving a view stops its fill and empties both progress bars.
                if (isProgressFill)
                    return false
                handler.removeCallbacksAndMessages(null)
                viewDelegate?.setUploadProgressLeft(0, 0, true, 0)
                viewDelegate?.setUploadProgressRight(0, 0, true, 1)

            }
        //拖动到可接受的区域并释放

            DragEvent.ACTION_DROP -> {
                handler.removeCallbacksAndMessages(null)
                //获取拖动数据
                val item = event!!.clipData.getItemAt(0)
                //获取拖动数据中的key
                val key = item.text.toString()
                //查看是当前符合是否为数字
                var keyInt: Int? = null
                // The clip text is the dragged view's id, put there by onScroll; a non-numeric
                // text or a missing target id only resets the bars.
                val id = view?.id

                if (LKAppUtil.getInstance().isNumeric(key)) {
                    keyInt = Integer.parseInt(key)
                }

                //判断是否为空
                if (keyInt == null || id == null) {
                    handler.sendEmptyMessage(1000)
                    return true
                }
                // After a full fill, a score image dropped on a player was already recorded as a
                // miss by setProgressValue, so the target becomes the rebound reference and both
                // sides wait for a tap to pick the rebounder. A player dropped after the fill had
                // already been recorded as a block.
                if (isProgressFill) {
                    if (keyInt !in (0..15)) {
                        Log.d("zgcView","view==="+view?.id)
                        lanbanPositionId = view?.id
                        statusType = 5
                        childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                        childAt = null
                        highlightStatus = 2
                        viewDelegate?.setLeftHighlight(-1, true)
                        viewDelegate?.setRightHighlight(-1, true)
                    } else {
                        statusType = 9
                        handler.sendEmptyMessage(900)
                    }
                }else {
                    // Quick drop by a teamA player: onto the own team area it opens substitution
                    // (302), onto the rest area it asks to bench the player (306), onto a teamB
                    // player it records a steal for the dragger and a turnover for the target when
                    // steals are shown.
                    if(currentView!!.id in (0..4) ){
                        if(view?.id in (0..4)){
                            return true
                        }else if(view?.id ==R.id.ll_agoT_leftTeam){
                            handler.sendEmptyMessage(302)
                        }else if(view?.id ==R.id.rl_agoT_rest){
                            handler.sendEmptyMessage(306)
                        }else if(view?.id in(10..14)){
                            Log.d("zgcViewId","viewId10-14==="+view?.id)
                            if(startPlayingObj?.match!!.isshowSTL == true){
                                statusType = 6
                                textColor = greenColor
                                handler.sendEmptyMessage(600)

                                val msg = Message()
                                msg.what = 1009
                                msg.obj = view?.id
                                handler.sendMessage(msg)

                            }
                        }

                    }else if(currentView!!.id in (10..14)){
                        if(view?.id in (10..14)){
                            return true
                        } else if(view?.id ==R.id.ll_agoT_rightTeam){
                            handler.sendEmptyMessage(303)
                        }else if(view?.id ==R.id.rl_agoT_rest){
                            handler.sendEmptyMessage(307)
                        }else if(view?.id in (0..4)){
                            Log.d("zgcViewId","viewId0-4==="+view?.id)
                            //快接后拉
                            if(startPlayingObj?.match!!.isshowSTL == true){
                                statusType = 6
                                textColor = greenColor
                                handler.sendEmptyMessage(600)
                                val msg = Message()
                                msg.what = 1009
                                msg.obj = view?.id
                                handler.sendMessage(msg)
                            }
                        }
                    }else {
                        // Anything else is a score image dropped before the fill; addScoreLogical
                        // ignores targets that are not player views.
                        addScoreLogical(keyInt, id)
                    }
                }
                handler.sendEmptyMessage(1000)

            }
        //拖动结束时调用

            DragEvent.ACTION_DRAG_ENDED -> {
                // Hides the rest area; the isEnd flag makes the remaining reset run only for the
                // first view that receives this event.
                handler.sendEmptyMessage(701)
                if (isEnd) {
                    isEnd = false
                    //拖动结束开启进度条
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    viewDelegate?.setUploadProgressLeft(0, 0, true, 0)
                    viewDelegate?.setUploadProgressRight(0, 0, true, 1)
                    handler.removeCallbacksAndMessages(null)
                    viewDelegate?.imageOne?.visibility = View.VISIBLE
                    viewDelegate?.imageTwo?.visibility = View.VISIBLE
                    viewDelegate?.imageThree?.visibility = View.VISIBLE
                    isProgressFill = false
                    progressValue = 0
                }
            }
        //拖动到一个可接受的view,触发该条件
            DragEvent.ACTION_DRAG_LOCATION -> {

            }

        }
        return true
    }

    /**
     * Called by the substitution dialog. wayType 0 swaps the dragged on-court player (the index
     * from currentView) with bench entry changePos; wayType 1 moves bench entry changePos onto the
     * court. playerTimeList then holds a start time for the incoming player and an end time for
     * the outgoing one, sent by the next upPlayerTime.
     */
    override fun changePlayer(directionIsLeft: Boolean, type: Int, changePos: Int, wayType: Int) {
        when (wayType) {
            0 -> {
                if (directionIsLeft) {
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
                    // The bench player goes on court, so only a start time is recorded.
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
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Volume-up toggles the section clock. Pausing also stops the shot clock and
                // blinks the time view; resuming restarts the section clock from
                // daoJiShiTimeSection and restarts the shot clock only if volume-down had started
                // it. The TV gets ispause 1 on pause and 2 on resume.
                if(isKeyDown){
                    if (timeSectionStatus == 0) {
                        timeSectionStatus = 1
                        timeStatus = 1
                        //小节暂停
                        if (sectionCountDown != null) {
                            sectionCountDown!!.cancel()
                        }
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
                        if (isClickVoiceDown) {
                            offensiveCountdown(daoJiShiTimeSecond)
                            dJSSynchronTVHttp(null, true, daoJiShiTimeSecond.toInt())
                        } else {
                            dJSSynchronTVHttp(null, false, daoJiShiTimeSecond.toInt())
                        }

                    } else {
                        timeSectionStatus = 0
                        //小节 暂停 恢复
                        sectionCountdown(daoJiShiTimeSection)
                        viewDelegate?.timeView?.clearAnimation()
                    }
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {

                if(isKeyDown) {
                    // Volume-down resets and starts the shot clock while it runs or after the
                    // button paused it, but only while the section clock runs; with the section
                    // paused it only cancels the shot clock. In full games a stored 15 is kept,
                    // otherwise 25 is set; non-full games use 13. Shown values are one lower.
                    if ((timeStatus == 0 || (timeStatus == 1 && timeSectionStatus == 0 && isStartOrStop))) {
                        //24
                        if (timeSectionStatus == 0) {
                            timeStatus = 0
                            isClickVoiceDown = true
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
                            // Shot clock paused by volume-up: this press stops its timer and sets
                            // state 0, so the next press restarts it.
                            countDown!!.cancel()
                        }
                        timeStatus = 0
                    }
                }
                return true
            }
            // Back is consumed, so the screen is left through the edit button or the end-of-match
            // flow.
            KeyEvent.KEYCODE_BACK -> {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * One fill step for player view id: adds 4 and schedules the next step 20 ms later by posting
     * id again, which comes back here through onHandleMsg. At 100 it decides what the press meant
     * from statusType and currentView. Lifting the finger or leaving the view removes the queued
     * step.
     */
    private fun setProgressValue(id: Int, left: Boolean) {
        if (isProgressFill) return
        progressValue += 4
        if (left) {
            viewDelegate?.setUploadProgressLeft(id, progressValue, false, 0)
        } else {
            viewDelegate?.setUploadProgressRight(id, progressValue, false, 1)
        }
        handler.postDelayed({
            if (progressValue < 100) handler.sendEmptyMessage(id)
            else {
                var str = ""
                isProgressFill = true
                val sectionJs = if (isJiaShiTime) -jiaShiSaiSection else section


                // Long-press foul: the fill resets at once. If the section's team fouls already
                // reached the limit, the player's foul is still recorded but the team counter is
                // not raised; a player at the personal limit gets only a toast. Example: limit 5
                // with 5 stored, player on 2 fouls: the player goes to 3, the team stays at 5.
                if (statusType == 8) {
                    isUpScreen = true
                    isProgressFill = false
                    progressValue = 0
                    str = "犯规"
                    if (left) {
                        val gameFirstTeamPlayerObj = teamRedList!!.get(id)
                        if (gameFirstTeamPlayerObj.foulNumber != null) {
                            if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(sectionJs, matchId, startPlayingObj?.teamAId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                                LKToastUtil.showToastShort(startPlayingObj?.teamAName + "队犯规次数已达上限")
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    saveData(left, id, 8, false, 0)
                                }
                            } else {
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    leftFoulNumber++
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    saveData(left, id, 8, false, 0)
                                }
                            }
                        } else {
                            // First foul of a player with no stored count; the team counter rises
                            // only below the section limit.
                            gameFirstTeamPlayerObj.foulNumber = 1
                            if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(sectionJs, matchId, startPlayingObj?.teamAId).toInt() < viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) leftFoulNumber++
                            saveData(left, id, 8, false, 0)
                        }
                        viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.text = "$leftFoulNumber 犯规"
                        teamRedList!![id] = gameFirstTeamPlayerObj
                        viewDelegate?.setLeftFoulNumber(id, gameFirstTeamPlayerObj)
                    } else {
                        val player_np = id - 10
                        val gameFirstTeamPlayerObj = teamYellowList!!.get(player_np)
                        if (gameFirstTeamPlayerObj.foulNumber != null) {
                            if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(sectionJs, matchId, startPlayingObj?.teamBId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                                LKToastUtil.showToastShort(startPlayingObj?.teamBName + "队犯规次数已达上限")
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    saveData(left, id, 8, false, 0)
                                }
                            } else {
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    rightFoulNumber++
                                    saveData(left, id, 8, false, 0)
                                }
                            }
                        } else {
                            gameFirstTeamPlayerObj.foulNumber = 1
                            if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(sectionJs, matchId, startPlayingObj?.teamBId).toInt() < viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) rightFoulNumber++
                            saveData(left, id, 8, false, 0)
                        }
                        viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.text = "$rightFoulNumber 犯规"
                        teamYellowList!![player_np] = gameFirstTeamPlayerObj
                        viewDelegate?.setRightFoulNumber(player_np, gameFirstTeamPlayerObj)

                    }
                    textColor = redColor
                }

                // A player held over another player until the bar is full becomes a block for the
                // dragging player.
                if (statusType != 8 && currentView?.id in 0..15) {
                    // 不是犯规且拖到球员上时记为盖帽
                    textColor = greenColor
                    statusType = 9
                }



                // A score image held over a player until full is a missed shot for that player;
                // the state then moves to 5 so a tap on a player records the rebound.
                when (currentView?.id) {
                    R.id.iv_agoT_scoreOne -> statusType = 0
                    R.id.iv_agoT_scoreTwo -> statusType = 0
                    R.id.iv_agoT_scoreThree -> statusType = 0
                }
                if (statusType == 0) {
                    str = "未进"
                    currentView?.let {
                        if (it.id == R.id.iv_agoT_scoreOne) {
                            saveData(left, id, 1, false, 0)
                        } else if (it.id == R.id.iv_agoT_scoreTwo) {
                            saveData(left, id, 2, false, 0)
                        } else if (it.id == R.id.iv_agoT_scoreThree) {
                            saveData(left, id, 3, false, 0)
                        }
                    }
                    textColor = redColor
                    progressValue = 0
                    statusType = 5
                } else if (statusType == 9) {
                    // Blocks are stored only if the match shows them; the return skips the label
                    // at the target player in either case.
                    if (startPlayingObj?.match?.isshowBLK == true) {
                        if (currentView!!.id in 0..4) {
                            saveData(true, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id, "盖帽", true)
                        } else {
                            saveData(false, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id - 10, "盖帽", false)
                        }
                    }
                    return@postDelayed
                }
                // Label for the foul or miss above the target player; ids 10-14 become right-side
                // positions 0-4.
                if (left) startDescAnimation(id, str, true)
                else startDescAnimation(id - 10, str, false)
            }
        }, 20)
    }

    /**
     * Floats descStr over player row posView: the label keeps a fixed x offset and moves from 50
     * px below the row's vertical centre to 95 px above it while fading in over one second.
     * Example: label top 400, row top 100 and bottom 200 give offsets -200 to -345, i.e. y 200 to
     * 55.
     */
    private fun startDescAnimation(posView: Int? , descStr: String?, leftDrag: Boolean) {
        if (posView == null || posView < 0) {
            return
        }
        viewDelegate?.animationDesc?.text = descStr
        viewDelegate?.animationDesc?.setTextColor(textColor)
        val xFrom = viewDelegate?.animationDesc?.left
        val yFrom = viewDelegate?.animationDesc?.top

        var xTo: Float = 0f
        var yTo: Float = 0f
        var xFromDrag: Float = 0f
        var yFromDrag: Float = 0f
        if (leftDrag) {
            // Positions outside the collected views are ignored, as are null and negative ones
            // above.
            if (posView >= leftPerView.size) return
            leftPerView[posView].let {
                val t = it.top
                val b = it.bottom
                xFromDrag = (-(xFrom!! - 68f)).toFloat()
                xTo = (-(xFrom - 68f)).toFloat()
                yFromDrag = (-(yFrom!! * 1f -t * 1f - (b - t) / 2 - 50)).toFloat()
                yTo = (-(yFrom * 1f - t * 1f - (b - t) / 2 - 50 + 145)).toFloat()
            }
        } else {
            if (posView >= rightPerView.size) return
            rightPerView[posView].let {
                val t = it.top
                val b = it.bottom
                xFromDrag = xFrom!! * 1f - 73
                xTo = xFrom * 1f - 73
                yFromDrag = (-(yFrom!! * 1f -t * 1f - (b - t) / 2 - 50)).toFloat()
                yTo = (-(yFrom * 1f - t * 1f - (b - t) / 2 - 50 + 145)).toFloat()
            }
        }
        val translateAnimation = TranslateAnimation(xFromDrag, xTo, yFromDrag, yTo)
        translateAnimation.duration = 1000
        val translateAnimation2 = AlphaAnimation(0f, 1f)
        translateAnimation2.duration = 1000
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(translateAnimation2)
        animationSet.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                viewDelegate?.animationDesc?.visibility = View.INVISIBLE
            }

        })
        viewDelegate?.animationDesc?.startAnimation(animationSet)
    }

    /**
     * dragId is the score image's id; its index in scoreView gives the points (index 0 is 1
     * point). Targets 0-4 score for teamA, any other id goes to the teamB path, where an id that
     * matches no player view does nothing.
     */
    private fun addScoreLogical(dragId: Int , targetId: Int) {
        var isScore = false
        var scorePos = 0
        scoreView.forEachIndexed { index, imageView ->
            if (!isScore && dragId == imageView.id) {
                isScore = true
                scorePos = index
            }
        }
        if (isScore) {
            if (targetId < 0 || 4 < targetId) {
                //右边分
                when(scorePos) {
                    0 -> addRightScore(targetId , 1)
                    1 -> addRightScore(targetId , 2)
                    2 -> addRightScore(targetId , 3)
                }
            } else {
                //左边分
                when(scorePos) {
                    0 -> addLeftScore(targetId , 1)
                    1 -> addLeftScore(targetId , 2)
                    2 -> addLeftScore(targetId , 3)
                }
            }
        }
    }

    /**
     * tagId is the player view id, which also indexes teamRedList. A two- or three-pointer with
     * another team-mate on court and assists shown highlights the team and waits for a tap
     * (statusType 4), with the scorer excluded; otherwise any pending state is cleared. The
     * player's points and the stored record follow.
     */
    private fun addLeftScore(tagId: Int , score: Int){
        var posView = -1
        leftPerView.forEachIndexed { index, rltView ->
            if (posView < 0 && tagId == rltView.id) {
                posView = index
            }
        }
        if (posView < 0) return
        leftScore += score
        textColor = greenColor
        startDescAnimation(posView, "+" + score, true)
        viewDelegate?.setLeftScore(leftScore , handler)
        if (score != 1) {
            //开始计算可以切换的选手
            if (teamRedList!!.size > 1) {
                //开启ASTVis吗
                if (startPlayingObj?.match!!.isshowAST == true) {
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    childAt = null
                    noClickItemId = tagId
                    viewDelegate?.setLeftHighlight(tagId , true)
                    statusType = 4
                    highlightStatus = 0
                } else {
                    statusType = -1
                    highlightStatus = -1
                }
            } else {
                statusType = -1
                highlightStatus = -1
            }
        } else {
            statusType = -1
            highlightStatus = -1
        }

        val get = teamRedList!!.get(tagId)
        when(score) {
            1 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 1 else 1
                    teamRedList!!.set(tagId , get)
                    viewDelegate?.setLeftScroingNumber(tagId , get)
                    saveData(true , tagId , 1 , true , 1)
                }
            }
            2 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 2 else 2
                    teamRedList!!.set(tagId , get)
                    viewDelegate?.setLeftScroingNumber(tagId , get)
                    saveData(true , tagId , 2 , true , 2)
                }
            }
            3 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 3 else 3
                    teamRedList!!.set(tagId , get)
                    viewDelegate?.setLeftScroingNumber(tagId , get)
                    saveData(true , tagId , 3 , true , 3)
                }
            }
        }
    }
    /**
     * Mirror for teamB: list positions are tagId - 10, while saveData receives the raw id and
     * subtracts 10 itself.
     */
    private fun addRightScore(tagId: Int , score: Int){
        var posView = -1
        rightPerView.forEachIndexed { index, rltView ->
            if (posView < 0 && tagId == rltView.id) {
                posView = index
            }
        }
        if (posView < 0) return
        rightScore += score
        textColor = greenColor
        startDescAnimation(posView, "+" + score, false)
        viewDelegate?.setRightScore(rightScore , handler)
        if (score != 1) {
            //开始计算可以切换的选手
            if (teamYellowList!!.size > 1) {
                //开启ASTVis吗
                if (startPlayingObj?.match!!.isshowAST == true) {
                    childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                    childAt = null
                    noClickItemId = tagId - 10
                    viewDelegate?.setRightHighlight(tagId - 10, true)
                    highlightStatus = 1
                    statusType = 4
                } else {
                    statusType = -1
                    highlightStatus = -1
                }
            } else {
                statusType = -1
                highlightStatus = -1
            }
        } else {
            statusType = -1
            highlightStatus = -1
        }

        val get = teamYellowList!!.get(tagId - 10)
        when(score) {
            1 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 1 else 1
                    teamYellowList!!.set(tagId - 10 , get)
                    viewDelegate?.setRightScroingNumber(tagId - 10 , get)
                    saveData(false , tagId , 1 , true , 1)
                }
            }
            2 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 2 else 2
                    teamYellowList!!.set(tagId - 10 , get)
                    viewDelegate?.setRightScroingNumber(tagId - 10 , get)
                    saveData(false , tagId , 2 , true , 2)
                }
            }
            3 -> {
                get.run {
                    get.scoingNumber = if (get.scoingNumber != null) get.scoingNumber!! + 3 else 3
                    teamYellowList!!.set(tagId - 10 , get)
                    viewDelegate?.setRightScroingNumber(tagId - 10 , get)
                    saveData(false , tagId , 3 , true , 3)
                }
            }
        }
    }

    // 设置点击高亮状态
    private fun setOnClickHighlight(resert: Boolean) {
        // Resolves a pending assist or rebound with currentView as the chosen player: assists come
        // only from the scoring side and never from the scorer, stored in noClickItemId; rebounds
        // come from either side. resert true clears the whole state via 1001; false, from a
        // scroll, only removes the highlight via 1002.
        val typeStr = when {
            statusType == 4 -> "助攻" //statusType=4,助攻
            statusType == 5 -> "篮板" //statusType=5,篮板
            else -> ""
        }
        textColor = greenColor
        //点击主队高亮
        if (highlightStatus == 0) {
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
        if (resert)
            handler.sendEmptyMessage(1001)
        else
            handler.sendEmptyMessage(1002)
    }




    // 开启进攻倒计时
    private fun offensiveCountdown(countDownTime: Long) {
        // Replaces any running shot clock. Each tick floors the remaining milliseconds into
        // daoJiShiTimeSecond and posts 101 for the display; the finish posts 100 for the buzzer
        // and the 0.0 display.
        countDownCancel()
        countDown = OtherBaseCountDownTimer(countDownTime * 1000, 1, object : OtherBaseCountDownTimer.CountDownTimerInterface {
            override fun onFinish() {
                handler.sendEmptyMessage(100)//进攻倒计时
            }

            override fun onTick(millisUntilFinished: Long) {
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


    /**
     * Stops the retry timer, all three countdowns and the sound player, so none of them keeps
     * posting to the handler after the screen is gone.
     */
    override fun onDestroy() {
        if (window != null) {
            window.closeAllPanels()
        }
        NetStateChangeReceiver.unRegisterReceiver(this)
        if (timer != null && tiemTasks != null) {
            timer!!.cancel()
            tiemTasks!!.cancel()
        }
        super.onDestroy()
        countDownCancel()
        sectionRestDownCancel()
        sectionDownCancel()
        PlayerTelephoneUtil.getInstance().stop()
    }

    //allType: 1一分，2两分，3三分，4助攻，5篮板，6抢断，7失误，8犯规，9盖帽，10-12暂停
    private fun saveData(left: Boolean, playerPos: Int, allType: Int, isJinQiu: Boolean, score: Int) {
        // Player actions pass through here. For teamA playerPos is the list index, for teamB the
        // view id 10-14, e.g. 12 is teamYellowList[2]; an index past the roster returns early. One
        // uuid is read once and used for both the upload and the local row, so upDateRecord can
        // later mark the right row.
        var item: GameFirstTeamPlayerObj?
        var number: String = ""
        var id = uuid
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
            // A numberShowRuleType other than 0 overwrites number with temNumber on the roster
            // entry itself.
            if (startPlayingObj?.numberShowRuleType == 0)//赛事配置0显示球衣号码，1显示真实号码
                item.number = item.number
            else
                item.number = item.temNumber
            number = if (TextUtils.isEmpty(item.number)) "" else item.number!! + "号"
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
        // Overtime periods are stored negative, e.g. the second overtime as -2.
        if (isJiaShiTime)//加时赛取负数
            dayinpiaoObj.section = -jiaShiSaiSection
        else
            dayinpiaoObj.section = section
        dayinpiaoObj.score = score
        dayinpiaoObj.hasScore = isJinQiu
        val userInfoObj = UserInfoManageUtil.getPhoneUserInfo() //创建记录者id
        val client = userInfoObj.client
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
                // Rebound side: if the player the missed shot was dropped on belongs to the
                // rebounder's team it is an offensive rebound, otherwise a defensive one.
                // lanbanPositionId is consumed here.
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
                lanbanPositionId = null
            }
            // Steals and turnovers are sent at once, outside the 1016 queue and its network check.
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
        // Other player actions go through 1016, which uploads one at a time while the network is
        // up. Types 10-12 are neither uploaded nor stored here.
        if (allType < 10 && allType != 6 && allType != 7) {
            val msg = Message()
            msg.what = 1016
            msg.obj = dayinpiaoObj
            handler.sendMessage(msg)
        }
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
            // The TV line names team, number, player and the short action text, without the
            // rebound kind; the local row reuses id so it matches the upload.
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

    // Reverses a recorded action (goal, foul or stoppage) for either team and refreshes the matching displays.
    private fun delData(delKey:String?){
        var bean: LeagueActionTable? = LeagueScoringActionDao.getInstance().queryMajorKeyObj(delKey)
        if (bean!=null){
            // Any row whose teamId is not teamA's is undone on the teamB side. For scores, the
            // player's points drop by actionItemType, which equals the points for types 1-3, on
            // both the court and bench copies.
            if (startPlayingObj?.teamAId == bean.teamId){
                if (bean.isGoal){
                    leftScore -= bean.score
                    viewDelegate?.setLeftScore(leftScore,handler)
                }
                if (bean.isGoal){
                    if (bean.actionItemType == 1 ||bean.actionItemType == 2 ||bean.actionItemType == 3){
                        var sizeRed = teamRedList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamRedList!![i].id){
                                var pl = teamRedList!![i]
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamRedList!![i] = pl
                                viewDelegate?.setLeftScroingNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamRedOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamRedOtherList!![i].id){
                                var pl = teamRedOtherList!![i]
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamRedOtherList!![i] = pl
                                break
                            }
                        }
                    }
                }else{
                    if (bean.actionItemType == 8){//犯规
                        // The row is still in the DAO here, so the count includes it. The counter
                        // drops only when that count is within the limit, since above it the
                        // display was already capped: limit 5 with 6 stored stays at 5, with 5
                        // stored goes to 4.
                        if (leftFoulNumber!=0){

                            if (isJiaShiTime){
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(-jiaShiSaiSection,matchId, startPlayingObj!!.teamAId)
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    leftFoulNumber --
                                }
                            }else{
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(section,matchId, startPlayingObj!!.teamAId)
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    leftFoulNumber --
                                }
                            }
                        }
                        (viewDelegate?.getView(R.id.leftFanGui_text) as TextView?)?.setText("$leftFoulNumber 犯规")
                        var sizeRed = teamRedList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamRedList!![i].id){
                                var pl = teamRedList!![i]
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamRedList!![i] = pl
                                viewDelegate?.setLeftFoulNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamRedOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamRedOtherList!![i].id){
                                var pl = teamRedOtherList!![i]
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamRedOtherList!![i] = pl
                                break
                            }
                        }
                    }else if (bean.actionItemType == 10 ||bean.actionItemType == 11 ||bean.actionItemType == 12 ){
                        // The timeout counter drops by one when it is positive and not above the
                        // stored count for the current half or overtime.
                        if (isJiaShiTime){
                            var tempCount = LeagueScoringActionDao.getInstance().querySectionJiaShiGameStopNumber(startPlayingObj?.teamAId,startPlayingObj?.matchId)
                            if (leftStopNumber!=0 && leftStopNumber<=tempCount){
                                leftStopNumber --
                            }
                        }else{
                            if (isXiaBanChang){
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamAId,startPlayingObj?.matchId)
                                if (leftStopNumber!=0 && leftStopNumber<=tempCount){
                                    leftStopNumber --
                                }
                            }else{
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamAId,startPlayingObj?.matchId)
                                if (leftStopNumber!=0 && leftStopNumber<=tempCount){
                                    leftStopNumber --
                                }
                            }
                        }

                        (viewDelegate?.getView(R.id.leftZanTing_text) as TextView?)?.setText("$leftStopNumber 暂停")
                    }
                }
            }else{
                if (bean.isGoal){
                    rightScore -= bean.score
                    viewDelegate?.setRightScore(rightScore,handler)
                }
                if (bean.isGoal){
                    if (bean.actionItemType == 1 ||bean.actionItemType == 2 ||bean.actionItemType == 3){
                        var sizeRed = teamYellowList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamYellowList!![i].id){
                                var pl = teamYellowList!![i]
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamYellowList!![i] = pl
                                viewDelegate?.setRightScroingNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamYellowOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamYellowOtherList!![i].id){
                                var pl = teamYellowOtherList!![i]
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamYellowOtherList!![i] = pl
                                break
                            }
                        }
                    }
                }else{
                    if (bean.actionItemType == 8){//犯规
                        if (rightFoulNumber!=0){
                            if (isJiaShiTime){
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(-jiaShiSaiSection,matchId, startPlayingObj!!.teamBId)
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    rightFoulNumber --
                                }
                            }else{
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(section,matchId, startPlayingObj!!.teamBId)
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    rightFoulNumber --
                                }
                            }
                        }
                        (viewDelegate?.getView(R.id.rightFanGui_text) as TextView?)?.setText("$rightFoulNumber 犯规")
                        var sizeRed = teamYellowList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamYellowList!![i].id){
                                var pl = teamYellowList!![i]
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamYellowList!![i] = pl
                                viewDelegate?.setRightFoulNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamYellowOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamYellowOtherList!![i].id){
                                var pl = teamYellowOtherList!![i]
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamYellowOtherList!![i] = pl
                                break
                            }
                        }
                    }else if (bean.actionItemType == 10 ||bean.actionItemType == 11 ||bean.actionItemType == 12 ){
                        if (isJiaShiTime){
                            var tempCount = LeagueScoringActionDao.getInstance().querySectionJiaShiGameStopNumber(startPlayingObj?.teamBId,startPlayingObj?.matchId)
                            if (rightStopNumber!=0 && rightStopNumber<=tempCount){
                                rightStopNumber --
                            }
                        }else{
                            if (isXiaBanChang){
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamBId,startPlayingObj?.matchId)
                                if (rightStopNumber!=0 && rightStopNumber<=tempCount){
                                    rightStopNumber --
                                }
                            }else{
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamBId,startPlayingObj?.matchId)
                                if (rightStopNumber!=0 && rightStopNumber<=tempCount){
                                    rightStopNumber --
                                }
                            }
                        }
                        (viewDelegate?.getView(R.id.rightZanTing_text) as TextView?)?.setText("$rightStopNumber 暂停")
                    }
                }
            }
            // Sends the corrected counters and scores to the TV.
            if (isJiaShiTime){
                synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore,daoJiShiTimeSection, -1, "", 1, false, 0)
            }else{
                synchronTVHttp(section, leftScore, rightScore,daoJiShiTimeSection, -1, "", 1, false, 0)
            }
        }
    }

    /**
     * 弹出结束比赛确认框
     */
    fun closeDialog() {
        GameOperationActivityServer.serverOperaDialog(this, getHandler(), 320, "结束比赛", "确定结束比赛吗?")
    }

    /**
     * Returns true, and queues 1001 to cancel it, when an assist or rebound choice is pending.
     */
    private fun clickEnd(): Boolean {
        if (highlightStatus != -1) {
            getHandler().sendEmptyMessage(1001)
            return true
        } else {
            return false
        }
    }


    /**
     * currentTime follows the chronometer text and becomes the action time of new records.
     */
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
        // Builds a full scoreboard snapshot: names, logos, scores, current foul and timeout
        // counters, period (negative in overtime), section seconds left and an optional message
        // with its side. state 2 is sent at match end; ispause carries 1 or 2 for section pause or
        // resume, otherwise playerTimeType.
        val obj = SynachTvRequestObj()
        obj.mlogo = (startPlayingObj?.teamALogo)
        obj.mname = (startPlayingObj?.teamAName)
        obj.clogo = (startPlayingObj?.teamBLogo)
        obj.cname = (startPlayingObj?.teamBName)
        obj.mscore = (scoreA)
        obj.cscore = (scoreB)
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
        // Shot-clock-only update, marked by changeDir true. time is one below the stored seconds,
        // e.g. 25 is sent as 24, matching the shown value; changeTime true means the clock runs.
        val obj = SynachTvRequestObj()
        obj.direction = direction
        obj.changeDir = true
        obj.changeTime = changeTime
        if (daojishiTime != null) {
            obj.time = daojishiTime.minus(1)
        }
        ServicesHttpServer.addTvData(obj, startPlayingObj?.matchId)
    }

    override fun onResume() {
        super.onResume()
        // Connectivity callbacks are received only while the screen is in front.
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

    /**
     * Adds one second so the first floored tick shows the full time and the display reaches 00 :
     * 00 before the timer ends: 600 s runs 601000 ms, showing 10 : 00 down to 00 : 00.
     */
    private fun sectionCountdown(countDownTime: Long) {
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
        // Rest countdown of countDownTime seconds plus one, for the same reason as the section
        // clock; SectionRestDownCallback handles its ticks.
        sectionRestDownCancel()
        sectionRestCountDown = OtherBaseCountDownTimer(
                1000 + countDownTime * 1000,
                1,
                SectionRestDownCallback(this)
        )
        sectionRestCountDown?.start()
    }

    /**
     * 节倒计时
     */
    class SectionCountdownCallback : OtherBaseCountDownTimer.CountDownTimerInterface {
            internal val activity: LeagueGameOperationActivity

            constructor(activity: LeagueGameOperationActivity){
                this.activity=activity
            }

            /**
             * Only fields are written here; the view work goes through runOnUiThread. Example: 125
             * s left gives 2 minutes and 5 seconds, shown as 02 : 05.
             */
            override fun onTick(millisUntilFinished: Long) {
                    activity.daoJiShiTimeSection = millisUntilFinished / 1000
                    val minTotal = activity.daoJiShiTimeSection / 60L
                    val secondTotal = activity.daoJiShiTimeSection % 60L
                    activity.minSelect = minTotal.toInt()
                    activity.secondSelect = secondTotal.toInt()
                    val minStr = if (minTotal < 10) "0" + minTotal else minTotal.toString()
                    val secStr = if (secondTotal < 10) "0" + secondTotal else secondTotal.toString()
                    activity.runOnUiThread(LeagueGameOperationActivitySectionCountdown1OnTick1(this, minStr, secStr))
            }

            /**
             * The end of a section is handled by the 00 : 00 tick instead.
             */
            override fun onFinish() {

            }

    }

    /***
     * 节  倒计时   开始
     * @param minStr
     * @param secStr
     */
    internal class LeagueGameOperationActivitySectionCountdown1OnTick1(private val countdown: SectionCountdownCallback, internal val minStr: String, internal val secStr: String) : Runnable
    {
        override fun run()
        {
            // At 00 : 00 after the last regular section or an overtime, a tie asks to start the
            // overtime rest (72, declined 73) and a lead asks to end the match (74, declined 75).
            // Earlier sections ask to start the rest (51, declined 71). Each path cancels the
            // timer so later ticks cannot show the dialog again.
            if (countdown.activity.viewDelegate?.timeView != null)
            {
                countdown.activity.viewDelegate?.timeView?.setText(minStr + " : " + secStr)
            }
            if (minStr == "00" && secStr == "00")
            {
                if (countdown.activity.section >= countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!! && countdown.activity.leftScore == countdown.activity.rightScore)
                {
                    //加时赛
                    if (countdown.activity.section == countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!!)
                    {
                        GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 72, 73, "第" + countdown.activity.section + "节已结束", "确定进入休息倒计时吗?")
                    } else
                    {
                        GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 72, 73, "加" + countdown.activity.jiaShiSaiSection + "节已结束", "确定进入休息倒计时吗?")
                    }
                    if (countdown.activity.sectionCountDown != null)
                    {
                        countdown.activity.sectionCountDown?.cancel()
                    }
                    return
                } else
                {
                    //结束比赛
                    if (countdown.activity.section >= countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!! && countdown.activity.leftScore != countdown.activity.rightScore)
                    {
                        if (countdown.activity.section == countdown.activity.viewDelegate?.getGameSection(countdown.activity.startPlayingObj?.rule?.sectionCount!!)!!)
                        {
                            GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 74, 75, "第" + countdown.activity.section + "节已结束", "确定结束比赛吗?")
                        } else
                        {
                            GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 74, 75, "加" + countdown.activity.jiaShiSaiSection + "节已结束", "确定结束比赛吗?")
                        }
                        if (countdown.activity.sectionCountDown != null)
                        {
                            countdown.activity.sectionCountDown?.cancel()
                        }
                        return
                    }
                }
            }
            // Reached only for sections before the last, since both later cases return above.
            if (minStr == "00" && secStr == "00")
            {

                // 进入某一节休场
                GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 51, 71, "第" + countdown.activity.section + "节已结束", "确定进入休息倒计时吗?")
                if (countdown.activity.sectionCountDown != null)
                {
                    countdown.activity.sectionCountDown?.cancel()
                }
            }
        }
    }

    /**
     * 节休场倒计时
     */
    class SectionRestDownCallback : OtherBaseCountDownTimer.CountDownTimerInterface {
            val activity: LeagueGameOperationActivity

            constructor(activity: LeagueGameOperationActivity){
                this.activity=activity
            }

            /**
             * Rest seconds left, formatted like the section clock.
             */
            override fun onTick(millisUntilFinished: Long) {
                    activity.daoJiShiRestTimeSection = millisUntilFinished / 1000
                    val minTotal = activity.daoJiShiRestTimeSection / 60L
                    val secondTotal = activity.daoJiShiRestTimeSection % 60L
                    val minStr = if (minTotal < 10) "0" + minTotal else minTotal.toString()
                    val secStr = if (secondTotal < 10) "0" + secondTotal else secondTotal.toString()
                    activity.runOnUiThread(LeagueGameOperationActivitySectionRestDown1OnTick1(this, minStr, secStr))
            }

            override fun onFinish() {

            }

    }

    //节  休场倒计时   开始
    internal class LeagueGameOperationActivitySectionRestDown1OnTick1(private val countdown: SectionRestDownCallback, internal val minStr: String, internal val secStr: String) : Runnable
    {
        override fun run()
        {
            // At 00 : 00 asks to start the next section or overtime (52); declining posts 54.
            if (countdown.activity.viewDelegate?.timeView != null)
            {
                countdown.activity.viewDelegate?.timeView?.setText(minStr + " : " + secStr)
            }
            if (minStr == "00" && secStr == "00")
            {

                GameOperationActivityServer.serverScoringDialog(countdown.activity, countdown.activity.handler, 52, 54, "休息结束", "确定进入比赛倒计时吗?")
                if (countdown.activity.sectionRestCountDown != null)
                {
                    countdown.activity.sectionRestCountDown?.cancel()
                }
            }
        }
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
        // Stores one action through insertOrUpdate with the current time in ms as first argument;
        // uuid ties the row to its upload. section must be non-null.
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
        obj.section = section!!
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

    /**
     * Also sets daoJiShiTimeSection, so the chosen time is where the paused section clock resumes.
     * Example: 605 gives 10 : 05.
     */
    fun getTimeTextView(sectionTime: Long): String {
        daoJiShiTimeSection = sectionTime//记录当前时间
        var sb: String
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
    val uuid: String get() {
        // Each read yields a new 32-character hex id, so callers read it once per action.
        val uuid = UUID.randomUUID().toString()
        return uuid.replace("-", "")
    }

    /**
     * 双击记录失误
     */
    private inner class DoubleTapListener : GestureDetector.OnDoubleTapListener {

        /**
         * Fires for the events of the second tap. It counts only when the first tap, through
         * onSingleTapUp, set lastId to the same view; resetting lastId stops later events of the
         * same double tap from recording again. Turnovers are stored only if the match shows them.
         */
        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            if (lastId == currentView!!.id) {
                statusType = 7
                textColor = redColor
                if (startPlayingObj?.match?.isshowMistake == true) {
                    if (currentView!!.id in 0..4) {
                        saveData(true, currentView!!.id, 7, false, 0)
                        startDescAnimation(currentView!!.id, "失误", true)
                    } else if (currentView!!.id in 10..14) {
                        saveData(false, currentView!!.id, 7, false, 0)
                        startDescAnimation(currentView!!.id - 10, "失误", false)
                    }
                }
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

    /**
     * 手势类
     */
    private inner class GestureListener : GestureDetector.OnGestureListener {
        private var x1 = 0f
        private var x2 = 0f
        private var y1 = 0f
        private var y2 = 0f

        /**
         * Start point of the gesture, compared in onScroll to decide when a player drag begins.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            x1 = e?.x!!
            y1 = e?.y!!
            return false
        }

        override fun onShowPress(e: MotionEvent?) {

        }

        /**
         * Remembers the view for double-tap detection, resolves a pending assist or rebound, and
         * opens the colour dialog for a team area; 1007 and 1008 come back from that dialog.
         */
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            lastId = currentView!!.id

            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(true)
            }
            // 1007 / 1008 are the handler message codes passed on to the colour dialog
            when (currentView?.id) {
                R.id.ll_agoT_leftTeam -> {
                    leftOrRight = 1
                    colorGridViewDialog = GameOperationActivityServer.getBottomGridViewDialog(this@LeagueGameOperationActivity, cc.vv.baselibrary.R.style.Theme_dialog, this@LeagueGameOperationActivity.handler, "更换颜色", selecterColorAdapter!!,
                            1007, 1008,
                            setColorList(),
                            leftColorObj, rightColorObj, leftOrRight)
                    colorGridViewDialog?.show()
                }
                R.id.ll_agoT_rightTeam -> {
                    leftOrRight = 2
                    colorGridViewDialog = GameOperationActivityServer.getBottomGridViewDialog(this@LeagueGameOperationActivity, cc.vv.baselibrary.R.style.Theme_dialog, this@LeagueGameOperationActivity.handler, "更换颜色", selecterColorAdapter!!,
                            1007, 1008,
                            setColorList(),
                            leftColorObj, rightColorObj, leftOrRight)
                    colorGridViewDialog?.show()

                }
                else -> {
                }
            }
            return true
        }

        /**
         * With an assist or rebound pending, a scroll also picks currentView. Otherwise score
         * images start a drag at once with their id as clip text; team and rest areas do nothing;
         * player views drag their inner image only after the finger moved more than 50 px on
         * either axis.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (statusType == 4 || statusType == 5) {
                setOnClickHighlight(false)
            } else {
                x2 = e2?.x!!
                y2 = e2?.y!!
                //开始拖动
                when (currentView?.id) {
                    R.id.iv_agoT_scoreOne -> {
                        oneScore = true
                        twoScore = false
                        threeScore = false

                        val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val myShadow = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(dragData, myShadow, currentView, 0)
                    }
                    R.id.iv_agoT_scoreTwo -> {
                        twoScore = true
                        oneScore = false
                        threeScore = false

                        val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val myShadow = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(dragData, myShadow, currentView, 0)
                    }
                    R.id.iv_agoT_scoreThree -> {
                        threeScore = true
                        oneScore = false
                        twoScore = false

                        val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                        val myShadow = View.DragShadowBuilder(currentView)
                        currentView?.startDrag(dragData, myShadow, currentView, 0)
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
                        if (y1 - y2 > 50 || y2 - y1 > 50 || x1 - x2 > 50 || x2 - x1 > 50) {

                            val btn = currentView as RelativeLayout
                            if (currentView!!.id >= 0 && currentView!!.id <= 4) {
                                childAt = btn.getChildAt(0) as RelativeLayout
                            } else if (currentView!!.id >= 10 && currentView!!.id <= 14) {
                                childAt = btn.getChildAt(0) as RelativeLayout
                            }
                            val image = childAt?.findViewById<View>(R.id.tv_lapP_playerDesc) as ImageView?
                            image?.visibility = View.INVISIBLE
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            //要放进行拖动的数据
                            val dragData = ClipData.newPlainText("dataText", currentView?.id.toString())
                            //拖动时候出现的View镜像
                            val myShadow = View.DragShadowBuilder(image)

                            image?.startDrag(dragData, myShadow, image, 0)
                        }
                    }
                }
            }
            return true
        }

        /**
         * Outside a pending choice, a long press on a player (id below 15) starts the foul fill
         * with statusType 8; ids outside 0-4 count as teamB. A long press on a team area asks to
         * bring a bench player on (304/305) when no eventRule is set.
         */
        override fun onLongPress(e: MotionEvent?) {
            lastId = -1
            if (statusType != 4 && statusType != 5) {
                if (currentView!!.id < 15) {
                    //球员球队相关
                    try {
                        progressValue = 0

                        statusType = 8
                        handler.removeCallbacksAndMessages(null)
                        val btn = currentView as RelativeLayout
                        if (currentView!!.id < 0 || currentView!!.id > 4) {
                            //右边
                            childAt = btn.getChildAt(0) as RelativeLayout
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            Log.d("scoring", "right_currentView!!.id====" + currentView!!.id)
                            setProgressValue(currentView!!.id, false)
                        } else {
                            //左边
                            childAt = btn.getChildAt(0) as RelativeLayout
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
                            Log.d("scoring", "left_currentView!!.id====" + currentView!!.id)
                            setProgressValue(currentView!!.id, true)
                        }
                    } catch (e: Exception) {
                    }

                } else {
                    if (currentView!!.id == R.id.ll_agoT_leftTeam) {
                        if (startPlayingObj?.eventRule == null) {
                            handler.sendEmptyMessage(304)
                        }

                    } else if (currentView!!.id == R.id.ll_agoT_rightTeam) {
                        if (startPlayingObj?.eventRule == null) {
                            handler.sendEmptyMessage(305)
                        }
                    }
                }

            } else {
                setOnClickHighlight(true)
            }
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {

            return true
        }
    }

    /**
     * The steps that the views, dialogs, clocks and server answers post to the handler.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // sectionCount falls back to 0 without a rule; sectionCur, the period used for records and
        // the TV, is negative in overtime.
        val sectionCount = viewDelegate?.getGameSection(startPlayingObj?.rule?.sectionCount ?: 0) ?: 0
        val sectionCur = if (isJiaShiTime) -jiaShiSaiSection else section
        when (msg?.what) {
            // Press-fill steps posted by setProgressValue and onDrag: the message number is the
            // player view id.
            0, 1, 2, 3, 4 -> setProgressValue(msg.what, true)
            10, 11, 12, 13, 14 -> setProgressValue(msg.what, false)
            100 -> {//进攻倒计时结束
                viewDelegate?.setMiddleCountDowntime("0.0", 1)
                PlayerTelephoneUtil.getInstance().startMp3(this@LeagueGameOperationActivity, false)
                countDownCancel()
            }
            101 -> {//进攻倒计时赋值,最后5秒显示十分之一秒
                // result is the remaining shot-clock seconds; the decimal digit is shown only
                // below 5.
                val result = daoJiShiTimeSecond % 60
                if (millSecond < 0) {
                    millSecond = 9
                }
                if (result < 5) {
                    viewDelegate?.setMiddleCountDowntime(result.toString() + "." + millSecond, 1)
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime(result.toString(), 0)
                }
            }
            300, 301 -> {//添加临时球员
                // msg.obj is the player from the add-player dialog; 300 adds to teamA, 301 to
                // teamB.
                val player = msg.obj as? GameFirstTeamPlayerObj ?: return
                val request = ServiceAddJoinTeamPlayerRequestObj()
                request.matchid = matchId
                request.teamid = if (msg.what == 300) startPlayingObj?.teamAId else startPlayingObj?.teamBId
                request.name = player.name
                request.number = player.number
                addTeamPlayerLeftOrRight = msg.what == 300
                ServicesHttpServer.setJoinTeamPlayer(request)
            }
            // wayType 0 swaps players; wayType 1 brings a bench player on and needs fewer than 5
            // on court. The dialog gets a copy of the bench list and answers through changePlayer.
            302, 303, 304, 305 -> {//302/303 换人, 304/305 队员上场
                val isLeft = msg.what == 302 || msg.what == 304
                val wayType = if (msg.what < 304) 0 else 1
                val otherList = if (isLeft) teamRedOtherList else teamYellowOtherList
                if (wayType == 1 && (if (isLeft) teamRedList else teamYellowList)!!.size >= 5) {
                    LKToastUtil.showToastShort("场上人数已满5人")
                } else if (otherList.isNullOrEmpty()) {
                    LKToastUtil.showToastShort(if (wayType == 0) "无可替换队员" else "场下暂无球员")
                } else {
                    changePlayerArrList.clear()
                    changePlayerArrList.addAll(otherList)
                    GameOperationActivityServer.changePlayerDialog(this@LeagueGameOperationActivity, changePlayerArrList, isLeft, if (isLeft) 0 else 1, this@LeagueGameOperationActivity, wayType, startPlayingObj?.numberShowRuleType ?: 0)
                }
            }
            // Confirmation posts 308/309 (msg.what + 2); at least two must be on court so one
            // remains.
            306, 307 -> {//队员下场,确认后 308/309
                handler.sendEmptyMessage(701)
                if ((if (msg.what == 306) teamRedList else teamYellowList)!!.size > 1) {
                    GameOperationActivityServer.serverOperaDialog(this@LeagueGameOperationActivity, handler, msg.what + 2, "确定要将此球员移到场下吗?", "")
                } else {
                    LKToastUtil.showToastShort("场上最少需要1名球员")
                }
            }
            // Uses currentView, still the dragged player, to find who leaves; playerTimeList gets
            // only the end time.
            308, 309 -> {//确定下场
                val isLeft = msg.what == 308
                val objOut = if (isLeft) teamRedList!![currentView!!.id] else teamYellowList!![currentView!!.id - 10]
                val teamId = if (isLeft) startPlayingObj?.teamAId else startPlayingObj?.teamBId
                addTeamPlayerLeftOrRight = isLeft
                ServicesHttpServer.setMatchPlayingEnd(startPlayingObj?.matchId!!, objOut.id!!, teamId!!)
                playerTimeList?.clear()
                val objOUT = PlayerTimeBean()
                objOUT.teamId = teamId
                objOUT.playerId = objOut.id
                objOUT.matchId = matchId
                objOUT.endTime = System.currentTimeMillis()
                playerTimeList?.add(objOUT)
            }
            320, 74 -> ServicesHttpServer.endMatch(startPlayingObj?.matchId!!)//结束比赛
            48, 51 -> {//结束本节,进入节间或半场休息
                if (section >= sectionCount) {
                    // 最后一节:平局进入加时赛休息,否则确认结束比赛
                    if (leftScore == rightScore) {
                        handler.sendEmptyMessage(72)
                    } else {
                        GameOperationActivityServer.serverScoringDialog(this@LeagueGameOperationActivity, handler, 74, 75, "第" + section + "节已结束", "确定结束比赛吗?")
                    }
                    return
                }
                // The section ending the first half gets halftime, e.g. section 2 of 4; others get
                // restTimeBetweenSection minutes. The player-time type is 3 or 2.
                val isHalf = section == sectionCount / 2
                startRest(if (isHalf) viewDelegate?.getHalfTime(startPlayingObj?.rule?.halfTime ?: 0) ?: 0L else (startPlayingObj?.rule?.restTimeBetweenSection ?: 0) * 60L, if (isHalf) 3 else 2)
            }
            49, 72 -> startRest((startPlayingObj?.rule?.playoffRestTime ?: 0) * 60L, 4)//加时赛前休息
            71 -> {//不进入休息,结束本节按钮再进入
                endSectionType = 3
                isRestTime = 1
            }
            // Declined overtime-rest dialog; the end-section button later posts 49.
            73 -> {
                endSectionType = 3
                isRestTime = 3
            }
            54 -> {//休息结束后暂不开始,结束本节按钮再开始
                endSectionType = 3
                // After the last regular section the button later starts overtime (4), otherwise
                // the next section (2); both post 52.
                isRestTime = if (section >= sectionCount) 4 else 2
            }
            75 -> {//暂不结束比赛,结束本节按钮直接结束
                endSectionType = 1
                isRestTime = 5
            }
            52 -> {//休息结束,开始下一节或加时赛
                sectionRestDownCancel()
                // From the last regular section or an overtime, the next period is an overtime:
                // with 4 sections the first overtime is section 5, labelled overtime 1, with
                // timeouts reset and the overtime length. Otherwise the next section starts, and
                // crossing into the second half resets timeouts.
                if (section >= sectionCount) {
                    isJiaShiTime = true
                    jiaShiSaiSection += 1
                    section = sectionCount + jiaShiSaiSection
                    viewDelegate?.setGameType()?.text = "加" + jiaShiSaiSection
                    leftStopNumber = 0
                    rightStopNumber = 0
                    sectionCountdown(viewDelegate?.getplayoffTime(startPlayingObj?.rule?.playoffTime ?: 0) ?: 0L)
                } else {
                    section += 1
                    viewDelegate?.setGameType()?.text = "第${section}节"
                    if (!isXiaBanChang && section > sectionCount / 2) {
                        isXiaBanChang = true
                        leftStopNumber = 0
                        rightStopNumber = 0
                    }
                    sectionCountdown(viewDelegate?.setSectionDownTime(startPlayingObj?.rule?.sectionTime ?: 0) ?: 0L)
                }
                // Team fouls reset every period; the server is told the new period (negative in
                // overtime) and the TV gets the new state.
                val sectionNext = if (isJiaShiTime) -jiaShiSaiSection else section
                leftFoulNumber = 0
                rightFoulNumber = 0
                viewDelegate?.leftFanGuiText?.text = "0 犯规"
                viewDelegate?.rightFanGuiText?.text = "0 犯规"
                viewDelegate?.leftStopNumberText?.text = "${leftStopNumber} 暂停"
                viewDelegate?.rightStopNumberText?.text = "${rightStopNumber} 暂停"
                timeSectionStatus = 0
                endSectionType = 1
                isRestTime = 1
                playerTimeType = 0
                viewDelegate?.setTextSectionOrRest()?.text = "结束本节"
                viewDelegate?.updateDesc(matchId, descriptionAdapter, sectionNext)
                val request = ServiceStartEverySectionRequestObj()
                request.matchId = startPlayingObj?.matchId
                request.section = sectionNext
                ServicesHttpServer.getStartSection(request)
                handler.sendEmptyMessage(1014)
            }
            600 -> {//抢断
                // currentView is the dragging player, credited with the steal; 1009 then records
                // the target's turnover.
                if (currentView != null && currentView!!.id in 0..4) {
                    saveData(true, currentView!!.id, 6, false, 0)
                    startDescAnimation(currentView!!.id, "抢断", true)
                } else {
                    saveData(false, currentView!!.id, 6, false, 0)
                    startDescAnimation(currentView!!.id - 10, "抢断", false)
                }
            }
            700 -> viewDelegate?.setRestLayout(true)//显示下场布局
            701 -> viewDelegate?.setRestLayout(false)
            1000 -> {//全部复原
                viewDelegate?.setUploadProgressLeft(0, 0, true, 0)
                viewDelegate?.setUploadProgressRight(0, 0, true, 1)
            }
            1001 -> {//恢复队伍状态
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
                // statusType values used in this class: -1 none, 0 missed shot, 4 assist and 5
                // rebound waiting for a tap, 6 steal, 7 turnover, 8 foul press, 9 block.
                statusType = -1
                // highlightStatus: 0 teamA highlighted for an assist, 1 teamB for an assist, 2
                // both sides for a rebound, -1 none.
                highlightStatus = -1
                lastId = -1
            }
            1002 -> {//取消两侧高亮
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
            }
            1007 -> if (colorGridViewDialog != null) {
                colorGridViewDialog?.dismiss()
                setColorList()
            }
            1008 -> if (colorGridViewDialog != null) {
                colorGridViewDialog?.dismiss()
                if (leftOrRight == 1) {//左侧队伍颜色
                    viewDelegate?.setLeftLogoImage(leftColorObj.teamId!!)
                } else if (leftOrRight == 2) {//右侧队伍颜色
                    viewDelegate?.setRightLogoImage(rightColorObj.teamId!!)
                }
                setColorList()
            }
            1009 -> if (msg.obj != null) {//被抢断的球员记失误
                // msg.obj is the target view id, on the side opposite the dragger.
                if (currentView!!.id in 0..4) {
                    saveData(false, msg.obj as Int, 7, false, 0)
                } else if (currentView!!.id in 10..14) {
                    saveData(true, msg.obj as Int, 7, false, 0)
                }
            }
            1010, 1011 -> {//交换球权
                leftTeamBall = msg.what == 1010
                rightTeamBall = !leftTeamBall
                viewDelegate?.setTeamBall(if (leftTeamBall) 1 else 2)
            }
            1012 -> {//暂停已保存
                viewDelegate?.updateDesc(matchId, descriptionAdapter, sectionCur)
                upPlayerTime(1)
            }
            1013 -> {//场上场下名单有变,重新获取
                ServicesHttpServer.getLeftYesStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamAId!!)
                ServicesHttpServer.getLeftNoStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamAId!!)
                ServicesHttpServer.getRightYesStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamBId!!)
                ServicesHttpServer.getRightNoStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamBId!!)
            }
            1014 -> synchronTVHttp(sectionCur, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, playerTimeType)
            1016 -> if (isNetWork) {//上传该条记录
                // One upload at a time: with one in flight, the record waits in pendingRecords.
                // Without network nothing is sent; the row is already in the DAO for 1017.
                val record = msg.obj as ServiceMatchRecordRequestObj
                if (sqlitePositionuuid != null) {
                    pendingRecords.add(record)
                    return
                }
                sqlitePositionuuid = record.id
                ServicesHttpServer.createRecords(record)
            }
            1017 -> {//补传没网时保存的记录
                // Runs from the retry timer and after each successful upload. Queued records go
                // first; then the first stored offline row of a player action type (below 10) is
                // rebuilt into a request, with its stored uuid as id.
                if (!isNetWork || sqlitePositionuuid != null) return
                if (pendingRecords.isNotEmpty()) {
                    val next = pendingRecords.removeAt(0)
                    sqlitePositionuuid = next.id
                    ServicesHttpServer.createRecords(next)
                    return
                }
                val row = LeagueScoringActionDao.getInstance().queryNotNetWorkRecord(matchId)?.firstOrNull { it.actionItemType < 10 } ?: return
                val record = ServiceMatchRecordRequestObj()
                record.id = row.uuid
                record.matchID = row.matchId
                record.teamID = row.teamId
                record.playerID = row.gamePersonnelId
                record.counterID = UserInfoManageUtil.getPhoneUserInfo().client?.id
                record.section = row.section
                record.score = row.score
                record.hasScore = row.isGoal
                record.recordItem = when (row.actionItemType) { 1 -> "罚球" 2 -> "两分" 3 -> "三分" else -> row.actionItemDesc }
                sqlitePositionuuid = row.uuid
                ServicesHttpServer.createRecords(record)
            }
            // The row was read before the local delete, so its uuid is still known here.
            1018 -> (msg.obj as LeagueActionTable?)?.uuid?.let { ServicesHttpServer.deleterString(it) }//服务器删除该条记录
            // arg1 and arg2 are minutes and seconds; 1014 sends the new time to the TV.
            1019 -> {//选择的节时间
                minSelect = msg.arg1
                secondSelect = msg.arg2
                viewDelegate?.timeView?.text = getTimeTextView(msg.arg1 * 60L + msg.arg2)
                handler.sendEmptyMessage(1014)
            }
        }
    }

    /**
     * 结束本节进入休息倒计时,上传球员时段
     */
    private fun startRest(restTime: Long, timeType: Int) {
        // Stops the section clock, switches the button to end-rest mode, starts the rest
        // countdown, uploads player times with timeType and tells the TV a rest is running through
        // playerTimeType 1.
        sectionDownCancel()
        endSectionType = 2
        playerTimeType = 1
        viewDelegate?.setTextSectionOrRest()?.text = "结束休息"
        sectionRestDown(restTime)
        upPlayerTime(timeType)
        handler.sendEmptyMessage(1014)
    }

    /**
     * 上传球员时段 type: 1 暂停,2 局间,3 半场休息,4 加时
     */
    private fun upPlayerTime(type: Int) {
        // Sends the current playerTimeList with the given type and the current time; the list is
        // not cleared here, only by the next roster change.
        val request = ServicePlayersTimeParamRequestObj()
        request.matchId = startPlayingObj?.matchId
        request.type = type
        request.time = System.currentTimeMillis()
        request.timelist = playerTimeList
        ServicesHttpServer.upPlayerTime(request)
    }
}
