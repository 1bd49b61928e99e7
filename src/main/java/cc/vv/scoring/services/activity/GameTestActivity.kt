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

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity(): BaseActivityMVP<GameTestActivityDelegate>(),
        View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {


    //比赛id
    private var matchId: String? = null

    /** Interface for receiving information about touches */
    private var mGestureDetector: GestureDetector? = null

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
    private var delTwoKey: String? = null
    private var delThreeKey: String? = null
    private var oneDeleter: Boolean? = null
    private var twoDeleter: Boolean? = null
    private var threeDeleter: Boolean? = null

    //当前比赛一节比赛时间
    private var ruleData = -1
    private var timeRuleStr = "-1"

    //3分得分是否可以恢复  true 可以 false 不可以
    private var oneScore: Boolean = false
    private var twoScore: Boolean = false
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
    private var rightFoulNumber = 0
    private var rightStopNumber = 0

    //左边队伍类型及得分、犯规、暂停数
    private var leftType = 0
    private var leftScore = 0
    private var leftFoulNumber = 0
    private var leftStopNumber = 0

    //点击record记录可以设置是否是主攻
    private var zhuGongSwitchState: Boolean? = false
    private var lanBanSwitchState: Boolean? = false

    //上一个记录按钮
    private var lastId = -1

    //拖动的View
    private var currentView: View? = null

    private var childAt: RelativeLayout? = null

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

    private var scoreStr: String? = ""

    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Status bar styling is applied only on devices that are not pads.
        if (!LKAppUtil.getInstance().isPad(this)) {
            // 5.0以上修改状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarUtil.setColorDiff(this, ColorUtil.setBCColor(R.color.color_1D1C2B));
                StatusBarUtil.setDarkMode(this);
            }
        }
    }

    override fun initData() {
        teamRedList = ArrayList()
        teamRedDefaultList = ArrayList()
        teamYellowDefaultList = ArrayList()
        teamRedOtherList = ArrayList()
        teamYellowList = ArrayList()
        teamYellowOtherList = ArrayList()
        // The timer state and score view are set before the try block, so they are applied even
        // when the match data fails to load.
        viewDelegate?.startOrStopTime(timeStatus)
        viewDelegate?.setLeftScoreOrRightScore(0)
        // Any exception in this block is swallowed and skips the rest of it, but the layout
        // listener and gesture setup below still run.
        try {
            // When no match data is present, an empty StartPlayingObj is created before the rule
            // and team values are read from it.
            if (startPlayingObj == null) {
                startPlayingObj = StartPlayingObj()
                setDataList()
            }
            ruleData = GameOperationActivityServer.getStringToNumber(startPlayingObj?.settingRuleData)
            if (startPlayingObj?.gameType == 1) {
                // The period length is padded to two digits as minutes, e.g. 8 gives "08:00" and
                // 12 gives "12:00"; this happens only when gameType is 1, otherwise timeRuleStr
                // stays "-1".
                timeRuleStr = if (ruleData < 10) "0$ruleData:00" else {
                    "$ruleData:00"
                }
            }
            viewDelegate?.timeView?.onChronometerTickListener = this
            // A null gameType throws here and ends the block, leaving the team lists empty.
            viewDelegate?.setGameType(startPlayingObj?.gameType!!)
            //设置左右队伍名称
            val teamName = startPlayingObj?.teamName
            // A non-empty teamName is read at indexes 0 and 1, so it needs at least two entries or
            // the block stops here.
            if (!teamName.isNullOrEmpty()) {
                viewDelegate?.setLeftLogoImage(leftType, teamName[0])
                viewDelegate?.setRightLogoImage(rightType, teamName[1])
            } else {
                viewDelegate?.setLeftLogoImage(leftType, "红队")
                viewDelegate?.setRightLogoImage(rightType, "黄队")
            }
            //先把参赛队员分成红黄两个
            if (startPlayingObj != null) {
                // A null playerNumberList throws here, so no players are split into teams.
                val size = startPlayingObj!!.playerNumberList!!.size
                for (i in 0 until size) {
                    startPlayingObj!!.playerNumberList!![i].let {
                        // Players whose teamType is null or anything other than 0 or 1 land in
                        // neither team list.
                        if (it.teamType != null && (0 == it.teamType)) {
                            teamRedList!!.add(it)
                        } else if (it.teamType != null && (1 == it.teamType)) {
                            teamYellowList!!.add(it)
                        }
                    }
                }
                //把左右补队员进行保存
                teamRedDefaultList!!.addAll(teamRedList!!)
                GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                teamYellowDefaultList!!.addAll(teamYellowList!!)
                GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
            }
            zhuGongSwitchState = startPlayingObj!!.zhuGongStatus
            lanBanSwitchState = startPlayingObj!!.lanBanStatus
        } catch (e: Exception) {
        }
        viewDelegate?.relLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the view setup and
                // initial save run once, once the layout height is known.
                viewDelegate?.relLayout?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                val height = viewDelegate?.relLayout?.height
                setLeftAndRightPerViewData(height)
                saveData(true, 0, -1, false, 0)
            }

        })
        //点击事件监听
        mGestureDetector = GestureDetector(this, GestureListener())
        mGestureDetector?.setOnDoubleTapListener(DoubleTapListener())

    }
}
