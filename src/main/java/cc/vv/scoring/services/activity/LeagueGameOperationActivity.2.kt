package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.support.annotation.RequiresApi
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Chronometer
import android.widget.LinearLayout

import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.broadcastreceiver.NetStateChangeReceiver
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.lkbasecomponent.util.LkNetworkUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.DescriptionAdapter
import cc.vv.scoring.services.adapter.ScoringSelecterColorAdapter
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import cc.vv.scoring.services.module.bean.PlayerTimeBean
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import cc.vv.scoring.services.server.ServicesHttpServer

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

@RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClickableViewAccessibility")
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {

    private var playerTimeList: ArrayList<PlayerTimeBean>? = null
    private var startTimeLong: Long = 30 * 1000
    private var endTimeLong: Long = 30 * 1000
    private var timer: Timer? = null
    private var tiemTasks: TimerTask? = null

    private var daoJiShiTimeSecond: Long = 0;//倒计时的时间
    private var leftStopNumber: Int = 0//左侧暂停的次数
    private var rightStopNumber: Int = 0//右侧暂停的次数
    var startPlayingObj: BaseStartGameBean? = null//开始比赛的bean
    private var serverTime: Long = System.currentTimeMillis()
    private var matchId: String? = null
    private var descriptionAdapter: DescriptionAdapter? = null
    private var isNetWork: Boolean = true
    private var colorList: ArrayList<TeamLogColorSelecterObj>? = null
    private var selecterColorList: ArrayList<TeamLogColorSelecterObj>? = null
    private var selecterColorAdapter: ScoringSelecterColorAdapter? = null
    private var downTimeShowRuleDialog: Dialog? = null
    private var isCountDownTiem: Boolean = false
    private var isJiaShiTime: Boolean = false
    private var isXiaBanChang: Boolean = false
    var jiaShiSaiSection: Int = 0
    var section: Int = 1
    private var mGestureDetector: GestureDetector? = null
    private var teamRedList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamRedOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var leftColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    private var rightColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    override fun initData() {

        timer = Timer()
        tiemTasks = object : TimerTask() {
            override fun run() {
                handler?.sendEmptyMessage(1017)
            }
        }
        // Runs on the Timer's own thread, so it only posts message 1017 to the handler. First run
        // comes after 30 000 ms, then repeats every 30 000 ms until the timer is cancelled.
        timer!!.schedule(tiemTasks, startTimeLong, endTimeLong)

        teamRedList = ArrayList()
        teamRedOtherList = ArrayList()
        teamYellowList = ArrayList()
        teamYellowOtherList = ArrayList()
        playerTimeList = ArrayList()
        colorList = ArrayList()
        selecterColorList = ArrayList()
        // Team ids 1 and 2 are passed to the left and right logo setters below, so the left side
        // is always 1 and the right always 2.
        leftColorObj.teamId = 1
        leftColorObj.isSelecter = true
        rightColorObj.teamId = 2
        rightColorObj.isSelecter = true

        NetStateChangeReceiver.registerReceiver(this)

        // If any `!!` or the cast fails, every line left in this block is skipped and the
        // exception is swallowed. Setup then continues below with whatever was already assigned.
        try {
            startPlayingObj = intent.getSerializableExtra("startGameObj") as BaseStartGameBean

            ServicesHttpServer.getLeftYesStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamAId!!)
            ServicesHttpServer.getLeftNoStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamAId!!)
            ServicesHttpServer.getRightYesStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamBId!!)
            ServicesHttpServer.getRightNoStartGamePlayer(startPlayingObj?.matchId!!, startPlayingObj?.teamBId!!)

            sectionCountdown(viewDelegate?.setSectionDownTime(startPlayingObj?.rule?.sectionTime!!)!!)
            // Any value other than 1 gives the 12-second count and leaves isCountDownTiem false.
            // Only 1 gives the 24-second count.
            if (startPlayingObj!!.match?.isfullGame != 1) {
                isCountDownTiem = false
                // The stored seconds are one above the displayed text: 13 for "12", and 25 for
                // "24".
                daoJiShiTimeSecond = 13
                viewDelegate?.setMiddleCountDowntime("12", 0)
            } else {
                isCountDownTiem = true
                daoJiShiTimeSecond = 25//全场
                viewDelegate?.setMiddleCountDowntime("24", 0)
            }
            dJSSynchronTVHttp(0, false, daoJiShiTimeSecond.toInt())
            // Reset after the network calls and countdown setup have been issued.
            serverTime = System.currentTimeMillis()
            matchId = startPlayingObj?.matchId
            viewDelegate?.timeView?.onChronometerTickListener = this@LeagueGameOperationActivity
            viewDelegate?.setLeftLogoImage(startPlayingObj?.teamAName!!, leftColorObj.teamId!!)
            viewDelegate?.setRightLogoImage(startPlayingObj?.teamBName!!, rightColorObj.teamId!!)
            isNetWork = LkNetworkUtil.getNetworkTypeStaet(this)


        } catch (e: Exception) {
        }
        // The listener removes itself on the first layout pass, so it fires only once.
        viewDelegate?.relLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewDelegate?.relLayout?.viewTreeObserver?.removeGlobalOnLayoutListener(this);
            }
        });

        mGestureDetector = GestureDetector(this, GestureListener())
        mGestureDetector?.setOnDoubleTapListener(DoubleTapListener())

        selecterColorAdapter = ScoringSelecterColorAdapter(R.layout.adapter_color_selecter_item)
        // Inflated once here with a null parent. The same dialog and its three click targets are
        // reused for every later show.
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.dialog_rest_down_time_layout, null);
        val oneFourLayout: LinearLayout = inflate.findViewById(R.id.one_four_layout);
        val twoFourLayout: LinearLayout = inflate.findViewById(R.id.two_four_layout);
        val cancelLayout: LinearLayout = inflate.findViewById(R.id.cancel_layout);
        downTimeShowRuleDialog = LKDialogUtil.getBottomDialog1(this, inflate, R.style.Theme_dialog);
        oneFourLayout.setOnClickListener(this)
        twoFourLayout.setOnClickListener(this)
        cancelLayout.setOnClickListener(this)
        // A negative currentSection marks overtime, and its absolute value is the overtime number.
        // For example, 4 regular sections and currentSection -2 give section 6 and the label "加2".
        if (startPlayingObj?.currentSection!! < 0) {//如果是加时赛
            section = viewDelegate?.getGameSection(startPlayingObj?.rule?.sectionCount!!)!! + Math.abs(startPlayingObj?.currentSection!!)
            jiaShiSaiSection = Math.abs(startPlayingObj?.currentSection!!)
            viewDelegate?.setGameType()?.text = "加"+jiaShiSaiSection
            viewDelegate?.updateDesc(matchId, descriptionAdapter, startPlayingObj?.currentSection!!)
            // Overtime timeouts are counted per overtime section, queried with the negative
            // section value as stored.
            leftStopNumber = LeagueScoringActionDao.getInstance().querySectionStopNumber(startPlayingObj?.teamAId, startPlayingObj?.currentSection!!, matchId).toInt()
            rightStopNumber = LeagueScoringActionDao.getInstance().querySectionStopNumber(startPlayingObj?.teamBId, startPlayingObj?.currentSection!!, matchId).toInt()
            isJiaShiTime = true
        } else {//是正常的赛程
            section = startPlayingObj?.currentSection!!
            viewDelegate?.setGameType()?.text = "第${section}节"
            viewDelegate?.updateDesc(matchId, descriptionAdapter, section)
            // Integer half of the regular section count. With 4 sections, sections 1–2 count
            // first-half timeouts and 3–4 count second-half ones. With 5 sections the first half
            // is only 1–2.
            if (section<=(viewDelegate?.getGameSection(startPlayingObj?.rule?.sectionCount!!)!!/2)){//这里是算出上半场的暂停次数
                    leftStopNumber = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamAId, matchId).toInt()
                    rightStopNumber = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamBId, matchId).toInt()
                }else if (section<=viewDelegate?.getGameSection(startPlayingObj?.rule?.sectionCount!!)!!){
                    isXiaBanChang = true
                    leftStopNumber = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamAId, matchId).toInt()
                    rightStopNumber = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamBId, matchId).toInt()

                }
        }
        viewDelegate?.leftStopNumberText?.text = "${leftStopNumber} 暂停"
        viewDelegate?.rightStopNumberText?.text = "${rightStopNumber} 暂停"
        viewDelegate?.setTeamBall(1)
        // Sent only after the section and both stop numbers are set, so message 1014 sees the
        // restored state.
        handler.sendEmptyMessage(1014)
    }

}
