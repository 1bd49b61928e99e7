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

    private var matchId: String? = null
    //本地redis的id
    private var lanbanPositionId: Int? = null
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
    private var playerTimeList: ArrayList<PlayerTimeBean>? = null
    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    var colorList: ArrayList<TeamLogColorSelecterObj>? = null
    private var playerTimeType: Int = 0
    /**
     * The text colour starts as greenColor.
     */
    private var textColor = greenColor
    private var isStartOrStop: Boolean = false
    private var isRestTime = 1
    private var isKeyDown = true
    private var millSecond = 9
    private var oneScore: Boolean = false
    private var twoScore: Boolean = false
    private var threeScore: Boolean = false
    private var leftStopNumber: Int = 0
    private var leftFoulNumber: Int = 0
    private var rightStopNumber: Int = 0
    private var rightFoulNumber: Int = 0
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
     * Exactly one side holds the ball at the start, and it is the left team.
     */
    private var leftTeamBall = true
    private var rightTeamBall: Boolean = false
    /**
     * Time text shown before any time rule is applied.
     */
    private var timeRuleStr: String = "00:00"

    var selecterColorAdapter: ScoringSelecterColorAdapter? = null
    var leftOrRight: Int = 0

    var colorGridViewDialog: Dialog? = null
    var selecterColorList: ArrayList<TeamLogColorSelecterObj>? = null
    var leftColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    var rightColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    var endSectionType = 1

    private var countDown: OtherBaseCountDownTimer? = null
    internal var sectionCountDown: OtherBaseCountDownTimer? = null
    private var currentTime: String? = null
    private var currentView: View? = null
    /**
     * Internal fields like this one can be read and written by other classes in the same module.
     */
    internal var daoJiShiRestTimeSection: Long = 0L
    private var daoJiShiTimeSecond: Long = 0L
    internal var daoJiShiTimeSection: Long = 0L
    private var delOneKey: String? = null
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null
    private var isClickVoiceDown: Boolean = false
    private var isCountDownTiem: Boolean = false
    private var isEnd: Boolean = false
    private var isJiaShiTime: Boolean = false
    private var isProgressFill: Boolean = false
    private var isUpScreen: Boolean = false
    private var isUpdateHttpSuccess: Boolean = false
    private var isXiaBanChang: Boolean = false
    internal var jiaShiSaiSection: Int = 0
    internal var leftScore: Int = 0
    internal var rightScore: Int = 0
    private var mGestureDetector: GestureDetector? = null
    internal var minSelect: Int? = null
    internal var secondSelect: Int? = null
    internal var startPlayingObj: BaseStartGameBean? = null
    private var timeSectionStatus: Int = 0
    private var timeStatus: Int = 0
    /**
     * Starts from the device clock when the activity is created.
     */
    private var serverTime = System.currentTimeMillis()
    private var isDialogShow = true
    private var startTimeLong = 30000L
    private var endTimeLong = 30000L
    /**
     * -1 is the start value here and in the other id fields above; it equals View.NO_ID, so no
     * view is marked yet.
     */
    private var lastId = -1

    /**
     * These callbacks only flip isNetWork; nothing else here reacts to the change.
     */
    override fun onNetDisconnected() {
        isNetWork = false
    }

    override fun onNetConnected(type: NetworkType?) {
        isNetWork = true
    }

    //判断网络状态
    private var isNetWork = true
    var downTimeShowRuleDialog: Dialog? = null
    private var sqlitePositionuuid: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The status bar is recoloured and switched to dark mode only on phones; tablets keep the
        // default bar.
        if (!LKAppUtil.getInstance().isPad(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColorDiff(this, ColorUtil.setBCColor(R.color.color_1D1C2B))
            StatusBarUtil.setDarkMode(this)
        }

        // The adapter is created here, not at construction, so descriptionAdapter stays null until
        // initView runs.
        descriptionAdapter = DescriptionAdapter(R.layout.recyclerview_description_item)
        val layoutManager = LinearLayoutManager(this)
        // The list needs a layout manager to show any rows; LinearLayoutManager lays them out as a
        // single vertical list.
        viewDelegate?.recyclerView?.layoutManager = layoutManager
        viewDelegate?.recyclerView?.adapter = descriptionAdapter

    }

    /**
     * This field is declared below initView, but its null start value is set at construction,
     * before initView assigns it.
     */
    private var descriptionAdapter: DescriptionAdapter? = null

}
