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

/**
 * 比赛中的主计时计分器
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClickableViewAccessibility")
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener
        , DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {


    private var operaType = 0

    /**
     * 倒计时目标时间
     */
    private var daoJiShiTimeSecond: Long = 0

    // Null until a countdown is created, so every use needs a null check.
    private var countDown: OtherBaseCountDownTimer? = null

    private var currentTime: String? = null

    private var timeStatus = 0

    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)

    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)

    // Starts with greenColor until it is reassigned.
    private var textColor = greenColor


    /**
     * 缺省时间，默认为 9
     */
    private var millSecond = 9

    /**
     * 屏幕下面工具操作栏
     */
    private lateinit var helPopWindow: OperaPopWindow


    var colorList: ArrayList<TeamLogColorSelecterObj>? = null

    var selecterColorList: ArrayList<TeamLogColorSelecterObj>? = null

    var colorGridViewDialog: Dialog? = null


    private var leftPerView = ArrayList<View>()
    private var rightPerView = ArrayList<View>()


    /**
     * 存储单前中间玩家队员
     */
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null

    private var teamRedList: ArrayList<PersonPlayerObj>? = null

    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null

    private var teamBlueDefaultList: ArrayList<PersonPlayerObj>? = null

    private var teamBlueList: ArrayList<PersonPlayerObj>? = null

    private var teamBlueOtherList: ArrayList<PersonPlayerObj>? = null

    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null

    private var teamYellowList: ArrayList<PersonPlayerObj>? = null

    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null


    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    private lateinit var childAt: RelativeLayout


    private var currentView: View? = null


    private var scoreView = ArrayList<ImageView>()

    private var delOneKey: String? = null
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null



    /**
     * 动画显示
     */
    private var loadAnimation: Animation? = null

    private var mGestureDetector: GestureDetector? = null

    // 左右 0 左  1 右
    var leftOrRight = 0

    // 普通分 2分 3分
    private var oneScore = false
    private var twoScore = false
    private var threeScore = false


    // 删除左或右
    private var oneDeleter: Boolean? = null
    // Nullable, so each flag has three states: null, true and false.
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

    // Starts at -1 until a value is assigned.
    private var dragEndId = -1
    private var highlightStatus = -1

    private var changePlayerArrList = ArrayList<PersonPlayerObj>()
    private var noClickItemId = -1
    // Counting starts at 1, not 0.
    private var section: Int = 1

    private var ruleData = -1
    // Kept as a string whose default "-1" matches the -1 default of ruleData.
    private var timeRuleStr = "-1"

    // Set from the device clock, in milliseconds, when the activity object is created, not when
    // the page is shown.
    private var serverTime = System.currentTimeMillis()

    private var scoreStr = ""

    private var matchId: String? = null

    private var startPlayingObj: StartPlayingObj? = null

    private var progressValue: Int = 0

    private var isProgressFill: Boolean = false
    private var isDialogShow: Boolean = true


    private var isUpScreen: Boolean = false

    /**
     * 判断是否点击语音播报 是否松开
     */
    private var isClickVoiceDown = false

    private var isEnd = false
    var leftColorObj = TeamLogColorSelecterObj()
    var rightColorObj = TeamLogColorSelecterObj()
    // Nullable but starts at false, so null appears only if it is assigned later.
    private var zhuGongSwitchState: Boolean? = false
    private var lanBanSwitchState: Boolean? = false


    private var stopSave: Boolean = false
    private var isClosePage: Boolean = false

    private var isUpdateHttpSuccess: Boolean = false

    private var lastId = -1


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // Status-bar tinting and dark mode apply only on phones; on a pad the default status bar
        // stays untouched.
        if (!LKAppUtil.getInstance().isPad(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             StatusBarUtil.setColorDiff(this, ColorUtil.setBCColor(R.color.color_1D1C2B));
             StatusBarUtil.setDarkMode(this);

        }

        // Runs after super.initView; the safe call does nothing when viewDelegate is null.
        viewDelegate?.setLeftScoreOrRightScore(0)
    }


}
