/*
 * Runs the live scoring screen for one match. initData reads the match object from the intent,
 * turns its rule codes into limits and times, restores the section clock and scores, and asks the
 * server for both teams' on-court and bench lists. Each button sets operationType (and scoreType
 * for shots) and opens a player list. onItemChildClick applies that action to the tapped player,
 * saves it through ScoringDao, posts it through AppHomeServer and pushes a display update with
 * synchronTVHttp. Four timers post to the shared handler, and onHandleMsg redraws the clocks and
 * steps through section ends, rests, overtime and game end using confirm dialogs. Server replies
 * arrive in getData, which refills the lists and moves section forward or back.
 */
package cc.vv.scoring.activity.pad

import cc.vv.baselibrary.util.BaseCountDownTimer
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.adapter.AllLeftPersonAdapter
import cc.vv.scoring.adapter.AllRightPersonAdapter
import cc.vv.scoring.adapter.HuanRenLeftOneAdapter
import cc.vv.scoring.adapter.HuanRenLeftTwoAdapter
import cc.vv.scoring.adapter.HuanRenRightFourAdapter
import cc.vv.scoring.adapter.HuanRenRightThreeAdapter
import cc.vv.scoring.delegate.IPadOperationActivityDelegate
import cc.vv.scoring.module.bean.BeainGameObj
import cc.vv.scoring.module.bean.TeamMemberObj
import cc.vv.scoring.server.AppHomeServer

import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

import me.jessyan.autosize.internal.CancelAdapt
import android.util.Log
import android.view.View
import android.widget.TextView
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.scoring.R
import cc.vv.scoring.server.IPadOperationSever
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.scoring.enums.RecordType
import cc.vv.scoring.enums.getType
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.scoring.module.req.AddGameRecordRequestObj
import cc.vv.scoring.module.req.SynachTvRequestObj
import android.content.Intent
import cc.vv.scoring.mine.server.AvatarOperationServer
import cc.vv.scoring.module.bean.TeamPeoObj
import cc.vv.scoring.server.ChooseHeadOperationServer
import cc.vv.scoring.server.ResourceChooseServer
import java.io.Serializable
import android.os.Message
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.find.binder.FindBinder
import android.annotation.SuppressLint
import android.text.TextUtils
import cc.vv.scoring.api.AppMainApi
import cc.vv.scoring.module.resp.AddPersonAResponseObj
import cc.vv.scoring.module.resp.AddPersonBResponseObj
import cc.vv.scoring.module.resp.BeginGameResponseObj
import cc.vv.scoring.module.resp.ChoosePeopleResponseObj
import cc.vv.scoring.module.resp.EndGameResponseObj
import cc.vv.scoring.module.resp.EndSectionResponseObj
import cc.vv.scoring.module.resp.EndSectionTwoResponseObj
import cc.vv.scoring.module.resp.GetMemberAResponseObj
import cc.vv.scoring.module.resp.GetMemberAResponseObjNo
import cc.vv.scoring.module.resp.GetMemberBResponseObj
import cc.vv.scoring.module.resp.GetMemberBResponseObjNo
import cc.vv.scoring.module.resp.JiaShiSaiStartSectionResponseObj
import cc.vv.scoring.module.resp.StartSectionResponseObj
import cc.vv.scoring.module.resp.SynachDjsTvResponseObj
import cc.vv.scoring.module.resp.SynachTvResponseObj
import android.view.KeyEvent
import android.view.MotionEvent
import cc.vv.scoring.dao.ScoringDao
import cc.vv.scoring.module.bean.OperaScoringObj
import java.util.UUID

/**
 * CancelAdapt opts this screen out of AutoSize's density adaptation, so layouts keep the device's
 * own dp scale. The activity can also serve as the item-child click listener for the
 * BaseQuickAdapter lists.
 *
 * iPad scoring screen. Clicks on the child views of the player lists record
 * scores, fouls and substitutions for the left and right teams.
 *
 * Pad scoring activity: the message handler drives the match clock,
 * section changes and the countdown displays.
 *
 * Scoring screen holding four timers: shot clock, section, rest and overtime.
 */
class IPadOperationActivity : BaseActivityMVP<IPadOperationActivityDelegate>(), BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {

    /**
     * Pause flag last sent with a full display sync. It is 0 before ordinary record syncs, 1 when
     * the section clock is stopped or a section ends, and 2 when play resumes. synchronTVHttp
     * takes a parameter of the same name, so what gets sent is whatever the caller passes, usually
     * this value.
     */
    private var ispause = 0
    /**
     * Seconds left in the current section. It is written on every section-clock tick (milliseconds
     * / 1000), by the time-edit wheel (message 30), or from gameObj.pauseTime when a paused match
     * is reopened. It is sent as recordTime and remainingTime in every record and sync.
     */
    private var daoJiShiTimeSecond: Long = 0

    /**
     * Points credited by a scoring tap. Only the free-throw, two and three buttons set it, to 1, 2
     * or 3. Other buttons leave it alone, so a later foul or pause record still carries the last
     * shot's value into saveLocationDb.
     */
    private var scoreType = 0//加分类型
    /**
     * Attack-clock seconds. Start, reset and section changes set it to 24 when match.isfullGame is
     * 1 and to 12 otherwise, and every countDown tick overwrites it with the seconds remaining.
     */
    private var djsTime = 24L //定义游戏的倒计时为24s

    /**
     * Match passed in by the previous screen. initData dereferences its rule fields with !!, so a
     * missing extra leaves this null and initData throws at the first rule lookup.
     */
    private var gameObj: BeainGameObj? = null

    //记录时间的字符串
    private var rightMiaoShu: String? = null
    /**
     * Text of the last missed shot on each side. The rebound pick that follows a miss
     * (operationType 16) puts it in front of the rebounder's description.
     */
    private var leftMiaoShu: String? = null
    //左边的总分是多少
    private var leftTotalScore = 0
    //右边的总分是多少
    private var rightTotalScore = 0

    //总共的犯规次数
    private var geRenfanguiTotalCount = 0
    /**
     * Foul limits built from rule codes. A team triggers its notice once its count goes above
     * qiuDuifanGuiTotalCount (strictly greater). A player triggers his once his count reaches
     * geRenfanguiTotalCount. 65500 is used where the rule is unlimited.
     */
    private var qiuDuifanGuiTotalCount = 0

    //左边犯规的次数
    private var leftFanGuiCount = 0
    //右边犯规的次数
    private var rightFanGuiCount = 0

    /**
     * Rest between sections, in seconds. Used by message 50 when the section that just ended is
     * not the half.
     */
    private var danJieXiuXiTime: Long = 0
    /**
     * Sub-second part of the section clock in milliseconds, always a multiple of 100. Message 101
     * sets it from millSecond and the time wheel sets it from its third column. It is added back
     * when a stopped clock resumes.
     */
    private var hmTime: Long = 0

    /**
     * Seconds left on jiaShiSaiCountDown; message 105 draws it as mm : ss.
     */
    private var jssTimeTotal: Long = 0

    //倒计时定时器
    private var countDown: BaseCountDownTimer? = null
    //加时赛定时器
    private var jiaShiSaiCountDown: BaseCountDownTimer? = null
    //休息倒计时定时器
    private var xiuXiCountDown: BaseCountDownTimer? = null
    //半场休息时间
    private var halfXiuXiTime: Long = 0

    /**
     * Rest before an overtime section, in seconds (playoffRestTime minutes × 60). Messages 60, 75
     * and 90 run it on jiaShiSaiCountDown.
     */
    private var jisShiSaiXiuXiTime: Long = 0
    /**
     * Seconds left on xiuXiCountDown; message 103 draws it.
     */
    private var xxdjsTotalTime: Long = 0

    /**
     * Full length of a regular section in seconds, from IPadOperationSever.setSectionDownTime. It
     * is recomputed on every StartSectionResponseObj.
     */
    private var sectionDownTime: Long = 0
    /**
     * Full length of an overtime section in seconds, taken from rule.playoffTime. It stays 0 until
     * a match is opened in overtime or an overtime section starts.
     */
    private var jsSectionDownTime: Long = 0
    /**
     * The section clock. Its ticks post message 101 and its end posts 100. It is the only timer
     * built on OtherBaseCountDownTimer and is given milliseconds.
     */
    private var sectionCountDown: OtherBaseCountDownTimer? = null

    /**
     * Set once in initData from a negative currentSection. Later code tests section < 0 directly,
     * since section changes during play.
     */
    private var isJiaShiSai = false

    /**
     * Six adapters for six lists: left and right on-court lists for scoring, plus four
     * substitution lists. initData hands the same on-court ArrayList to two adapters per side, so
     * a change to a member's isSelectChoose shows in both.
     */
    private var mAdapterLeft: AllLeftPersonAdapter? = null
    private var mAdapterRight: AllRightPersonAdapter? = null
    private var mAdapterLeftOne: HuanRenLeftOneAdapter? = null
    private var mAdapterLeftTwo: HuanRenLeftTwoAdapter? = null
    private var mAdapterRightThree: HuanRenRightThreeAdapter? = null
    private var mAdapterRightFour: HuanRenRightFourAdapter? = null

    //所有左边的队员成员
    private var mDataListLeft: ArrayList<TeamMemberObj>? = null
    //所有右边的队员成员
    private var mDataListRight: ArrayList<TeamMemberObj>? = null
    //左边替补上场的
    private var mDataListLeftNo: ArrayList<TeamMemberObj>? = null
    //右边替补上场的
    private var mDataListRightNo: ArrayList<TeamMemberObj>? = null

    /**
     * Id of the player whose miss was recorded last. The next rebound pick looks for it in the
     * rebounder's team list to choose record type 1 or 2.
     */
    private var playerId: String? = null

    //左边单节犯规的次数
    private var leftDanJieFangui = 0
    //右边单节犯规的次数
    private var rightDanJieFangui = 0
    //上半场暂停次数
    private var sbcPauseCountleft = 0
    /**
     * Cached copies of per-half pause counts. The pause buttons reload them from LKPrefUtil on
     * every click, so the stored values are the real counts and survive a restart.
     */
    private var sbcPauseCountright = 0
    //下半场暂停次数
    private var xbcPauseCountright = 0
    private var xbcPauseCountleft = 0
    //加时赛暂停次数
    private var jssPauseCountleft = 0
    /**
     * Overtime pause counts, read and written the same way as the half counts above.
     */
    private var jssPauseCountright = 0
    //左边暂停的次数
    private var leftPauseCount = 0
    //右边暂停的次数
    private var rightPauseCount = 0
    /**
     * Clock state. 0 means the section clock is running, 1 stopped, 2 section over and waiting for
     * the next, 3 a rest countdown is shown. Both stopwatch buttons branch on it.
     */
    private var stopWatchType = 0
    /**
     * True while the section clock is stopped. Only then does tapping the section time open the
     * time-edit wheel. A rest countdown clears it.
     */
    private var stopWatch = false
    /**
     * Set to "A" or "B" after a substitution is submitted. Each ChoosePeopleResponseObj then
     * reloads that team's two lists. It is never cleared, so later replies reload the same team.
     */
    private var mResponseHuanRenType: String? = null
    /**
     * True when the last recorded miss was on the left. The rebound handlers use it to decide
     * which side's description gets the miss text.
     */
    private var leftWeiJin = false
    /**
     * Set by message 8 and cleared by EndGameResponseObj. While it is true, the display-sync
     * replies chain into the final sync and the end-game request (see getData).
     */
    private var isEndGame: Boolean = false
    /**
     * Whether the attack clock is running as far as the buttons are concerned. It is sent as
     * changeTime with every attack-clock sync.
     */
    private var restartTime: Boolean = false
    /**
     * Current action code, 1 to 16, matching the RecordType mappings below. It is -1 until a
     * button picks one. Stopwatch, end-game and end-section buttons also overwrite it (13, 14,
     * 15).
     */
    private var operationType = -1
    /**
     * Current section. Regular sections count up from 1 and overtime counts down from -1. It is 0
     * after the last regular section ends tied and before the first overtime section starts.
     */
    private var section = 1
    /**
     * Pause limits per half and for overtime, built from rule codes. A code the mappings do not
     * list keeps the default of 1.
     */
    private var shangbanchangZongZanTing = 1
    private var xiabanchangZongZanTing = 1
    private var jiashisaiZongZanTing = 1
    /**
     * Wheel columns for the time-edit dialog: 0–59 minutes, 0–59 seconds and ten tenths of a
     * second (0, 100 … 900 ms). The index chosen in each column comes back as a number in message
     * 30.
     */
    private val arrListOne = ArrayList<String>()
    private val arrListTwo = ArrayList<String>()
    private val arrListThree = ArrayList<String>()

    private var onlyJieShuBiSai = false

    /**
     * Starts true. Message -2 or 9 clears it. While it is true, the end-game button at the last
     * regular section with a tied score offers to end the section instead of the game.
     */
    private var sectionOvergame = true

    /**
     * Tenths digit shown in the last minute of a section. Each 101 tick shows it and then
     * decrements it, wrapping from -1 back to 9.
     */
    private var millSecond: Int = 9

    /**
     * Turns false once less section time is left than the attack clock's full length (e.g. under
     * 24 s in a full game). The attack clock then stops at 0 instead of restarting, and the attack
     * button uses other layout flags.
     */
    private var sectionDJSTime: Boolean = true

    /**
     * Asks the server for the match on every resume. The BeginGameResponseObj reply in getData
     * overwrites scores, fouls and pauses with the server's values.
     */
    override fun onResume() {
        super.onResume()
        AppHomeServer.startGame(gameObj?.matchId)
    }


    /**
     * Runs once before bindEvenListener. It must create the four member lists and the adapters
     * before any reply or click can use them.
     */
    override fun initData() {
        mDataListLeft = ArrayList<TeamMemberObj>()
        mDataListLeftNo = ArrayList<TeamMemberObj>()

        mDataListRight = ArrayList<TeamMemberObj>()
        mDataListRightNo = ArrayList<TeamMemberObj>()

        //初始化数据
        for (i in 0 until 60) {
            // Labels for the minute column. The second and tenths columns follow the same pattern.
            arrListOne.add(i.toString() + " 分钟")
        }

        for (i in 0 until 60) {
            arrListTwo.add(i.toString() + " 秒")
        }

        for (i in 0 until 10) {
            arrListThree.add((i * 100).toString() + " 毫秒")
        }

        // A missing or wrong-typed extra is swallowed here. gameObj then stays null and the first
        // rule lookup below throws.
        try {
            gameObj = intent.getSerializableExtra("INTENT_KEY_TEAM_OBJ") as BeainGameObj
        } catch (e: Exception) {
        }

        //第一步：获取规则界面传过来的规则，对比加以处理   填充赛事规则所有相关数据（暂停次数、节次、换人次数、犯规次数、左右身份判断等功能）
        when (gameObj?.rule?.foulCountTeamSection!!) {
            //团队犯规启用 1、4次2、5次3、6次4、7次5、不限

            1 -> qiuDuifanGuiTotalCount = 4
            // Team foul limit code: 1 gives 4, 2 gives 5 and so on. A code outside 1–5 leaves the
            // limit at 0, so every team foul would pass it.
            2 -> qiuDuifanGuiTotalCount = 5
            3 -> qiuDuifanGuiTotalCount = 6
            4 -> qiuDuifanGuiTotalCount = 7
            5 -> qiuDuifanGuiTotalCount = 65500   //无限
        }

        // Personal foul limit code. With code 2 the limit is 5, so a player's fifth foul triggers
        // the personal notice. An unlisted code leaves 0.
        when (gameObj?.rule?.foulCountPerson!!) {
            //个人犯规启用
            1 -> geRenfanguiTotalCount = 4
            2 -> geRenfanguiTotalCount = 5
            3 -> geRenfanguiTotalCount = 6
            4 -> geRenfanguiTotalCount = 65500  //不限
        }
        when (gameObj?.rule?.firstHalfSuspendCount) {//上半场总暂停次数 接口返回1，转为2；返回2，转换为3；返回3，转为4；返回4，转换为65500；返回5，转为1
            1 -> shangbanchangZongZanTing = 2
            2 -> shangbanchangZongZanTing = 3
            3 -> shangbanchangZongZanTing = 4
            4 -> shangbanchangZongZanTing = 65500
            5 -> shangbanchangZongZanTing = 1
        }
        when (gameObj?.rule?.lastHalfSuspendCount) {//下半场总暂停次数 接口返回1，转为2；返回2，转换为3；返回3，转为4；返回4，转换为65500；返回5，转为1
            1 -> xiabanchangZongZanTing = 2
            2 -> xiabanchangZongZanTing = 3
            3 -> xiabanchangZongZanTing = 4
            4 -> xiabanchangZongZanTing = 65500
            5 -> xiabanchangZongZanTing = 1
        }
        // Overtime has no code 5 here. An unlisted code keeps jiashisaiZongZanTing at 1.
        when (gameObj?.rule?.playoffSuspendCount) {//加时赛暂停次数 接口返回1，转为1；返回2，转换为2；返回3，转为3；返回4，转换为65500
            1 -> jiashisaiZongZanTing = 1
            2 -> jiashisaiZongZanTing = 2
            3 -> jiashisaiZongZanTing = 3
            4 -> jiashisaiZongZanTing = 65500
        }

        // Throws if the server sent no section. A negative value means the match is being resumed
        // in overtime.
        section = gameObj?.currentSection!!//默认从服务器拿section 开始是1  如果是加时赛的话是-1    节次判断   确定是不是进入加时赛

        if (section < 0) {
            isJiaShiSai = true
        } else {
            isJiaShiSai = false
        }
        //节间休息时间
        danJieXiuXiTime = gameObj?.rule?.restTimeBetweenSection!! * 60L    //需要乘以60 秒
        //中场休息时间
        when (gameObj?.rule?.halfTime!!) {
            // Halftime rest code mapped to seconds: 1 is 300 s (5 min), up to 8 at 1800 s (30
            // min). restTimeBetweenSection just above is in minutes, e.g. 2 becomes 120 s. An
            // unlisted halftime code leaves 0.
            1 -> halfXiuXiTime = 300L
            2 -> halfXiuXiTime = 480L
            3 -> halfXiuXiTime = 600L
            4 -> halfXiuXiTime = 720L
            5 -> halfXiuXiTime = 900L
            6 -> halfXiuXiTime = 1200L
            7 -> halfXiuXiTime = 1500L
            8 -> halfXiuXiTime = 1800L
        }
        //加时赛休息时间（分钟转为秒）
        jisShiSaiXiuXiTime = (gameObj?.rule?.playoffRestTime!! * 60).toLong()
        //加时赛节次时间
        /*   1,4分钟
             2,5分钟
             3,6分钟
             4,8分钟
             5,10分钟
             6,3分钟   */
        if (isJiaShiSai) {
            // Only one of the two section lengths is filled here, depending on isJiaShiSai. The
            // other stays 0 until the matching start-section reply sets it.
            when (gameObj?.rule?.playoffTime) {
                1 -> jsSectionDownTime = 4 * 60L
                2 -> jsSectionDownTime = 5 * 60L
                3 -> jsSectionDownTime = 6 * 60L
                4 -> jsSectionDownTime = 8 * 60L
                5 -> jsSectionDownTime = 10 * 60L
                6 -> jsSectionDownTime = 3 * 60L
            }
        } else {
            sectionDownTime = IPadOperationSever.setSectionDownTime(gameObj?.rule?.sectionTime!!)
        }


        //第二步：根据节次的情况，进入头部节次计时器的倒计时    (没开始、开始中、暂停中的各种状态不同)
        if (gameObj?.isendSection!!) {

            // The server says the section already ended. The overlay is shown and the stopwatch
            // button will offer the next section (state 2).
            stopWatchType = 2        //本节结束

            viewDelegate?.showFuCeng(true)
        } else if (gameObj?.ispause!!) {

            stopWatch = true

            viewDelegate?.showFuCeng(true)

            // A paused match resumes showing the server's pause time. The section timer is not
            // started until the stopwatch is pressed.
            daoJiShiTimeSecond = gameObj?.pauseTime!!.toLong()

            // For example, pauseTime 125 splits into 2 minutes and 5 seconds and is shown as "02 :
            // 05".
            val miniTime: Long = daoJiShiTimeSecond / 60    //分
            val second: Long = daoJiShiTimeSecond % 60      //秒

            var strMiniAt: String = if (miniTime < 10) {
                "0$miniTime"
            } else {
                miniTime.toString()
            }

            var strSecondAt: String = if (second < 10) {
                "0$second"
            } else {
                second.toString()
            }

            viewDelegate?.setMiddleCountDowntime("$strMiniAt : $strSecondAt")

            stopWatchType = 1        //暂停中
        } else {

            //计时中：根据保存的本节开始时间计算剩余时间
            stopWatchType = 0

            // This key holds the wall-clock millisecond at which the current section effectively
            // began. The default 0 (anything under 100) means this device has not started the
            // section yet.
            var times: Long = LKPrefUtil.getLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, 0)//第一次进入是0

            // First entry: start the full section length, then store now as the start.
            if (times < 100) {
                sectionCountdown(if (isJiaShiSai) jsSectionDownTime else sectionDownTime)
                LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, System.currentTimeMillis())//第一次进入保存
            } else {
                var counttimeEnd: Long = System.currentTimeMillis()

                // Later entry: remaining time is length minus elapsed wall time. For example, a
                // 600 s section whose stored start was 90 s ago restarts at 510 s, so time spent
                // away from the screen keeps counting.
                var timess: Long = (counttimeEnd - times) / 1000//已经过去的秒数

                sectionCountdown((if (isJiaShiSai) jsSectionDownTime else sectionDownTime) - timess)

            }
        }
        //第三步：填充分数

        leftFanGuiCount = if (gameObj?.teamAFGCount != null) gameObj?.teamAFGCount!! else 0//先获取完全转为容错  判断是不是null  ----左队犯规数
        // Null foul and pause counts from the server fall back to 0.
        rightFanGuiCount = if (gameObj?.teamBFGCount != null) gameObj?.teamBFGCount!! else 0//右队犯规数

        leftPauseCount = if (gameObj?.teamAZTCount != null) gameObj?.teamAZTCount!! else 0//左队暂停数
        rightPauseCount = if (gameObj?.teamBZTCount != null) gameObj?.teamBZTCount!! else 0//右队暂停数


        handler.postDelayed({
            viewDelegate?.setLeftBgColor(gameObj?.match)
        }, 200L)

        // replace players in and left behind player list
        AppHomeServer.getMemberAListYes(true, gameObj?.teamAId, gameObj?.matchId)
        Log.d("zgcid", "teamAId" + gameObj?.teamAId)
        AppHomeServer.getMemberBListYes(true, gameObj?.teamBId, gameObj?.matchId)
        Log.d("zgcid", "teamBId" + gameObj?.teamBId)

        // Bench requests (false) for both teams. Together with the on-court requests (true) above,
        // their replies arrive in getData as GetMemberA/B ResponseObj(No). They refill the lists
        // created at the top of this method in place, so the adapters bound below see the data.
        AppHomeServer.getMemberAListNo(false, gameObj?.teamAId, gameObj?.matchId)
        AppHomeServer.getMemberBListNo(false, gameObj?.teamBId, gameObj?.matchId)

        viewDelegate?.setTitleStr(gameObj?.teamAName + "——" + gameObj?.teamBName)

        viewDelegate?.setImageLeft(gameObj?.teamALogo)
        viewDelegate?.setTeamNameLeft(gameObj?.teamAName)

        viewDelegate?.setImageRight(gameObj?.teamBLogo)
        viewDelegate?.setTeamNameRight(gameObj?.teamBName)

        // Shows the server's currentSection, which equals section at this point.
        viewDelegate?.setMiddleCurrentJie(gameObj?.currentSection)

        viewDelegate?.setScoreLeft(gameObj?.teamAScore)
        viewDelegate?.setScoreRight(gameObj?.teamBScore)

        viewDelegate?.setFoulLeftCount(leftFanGuiCount)
        viewDelegate?.setFoulRightCount(rightFanGuiCount)

        viewDelegate?.setPauseLeftCount(leftPauseCount)
        viewDelegate?.setPauseRightCount(rightPauseCount)

        viewDelegate?.setCancelStopWatch(stopWatchType)

        //第四步：设置当前分数
        if (gameObj?.teamAScore != null) {
            // Local totals start at 0 and take the server's score only when it is present. Every
            // scoring tap adds to these.
            leftTotalScore = gameObj?.teamAScore!!
        }
        if (gameObj?.teamBScore != null) {
            rightTotalScore = gameObj?.teamBScore!!
        }

        //24 还是12 、剩余时间信息
        if (gameObj?.match?.isfullGame == 1) {
            // Attack clock length follows match.isfullGame: 1 gives 24 s. Otherwise 12 s, the
            // 14-second reset button is hidden and the other reset button is relabelled.
            djsTime = 24L
            viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())//看赛事返回24秒还是12秒
        } else {
            djsTime = 12L
            viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
            viewDelegate?.getView<TextView>(R.id.tv_apO_opOneForRight)?.visibility = View.GONE
            viewDelegate?.getView<TextView>(R.id.tv_apO_opTwoForRight)?.text = "12秒复位"
        }


        //第五步：Activity的设置

        //左-上场
        mAdapterLeft = AllLeftPersonAdapter(R.layout.item_all_person, gameObj?.matchId!!)
        // matchId!! here throws if the match has no id.
        viewDelegate?.setRecyclerViewAdapterLeft(mAdapterLeft)

        viewDelegate?.setAdapterDataLeft(mAdapterLeft, mDataListLeft)

        //右-上场
        mAdapterRight = AllRightPersonAdapter(R.layout.item_all_person_right, gameObj?.matchId!!)
        viewDelegate?.setRecyclerViewAdapterRight(mAdapterRight)

        viewDelegate?.setAdapterDataRight(mAdapterRight, mDataListRight)

        //左-没上场
        mAdapterLeftOne = HuanRenLeftOneAdapter(R.layout.item_huanren_one)
        viewDelegate?.setHuanRenRecyclerViewAdapterLeftOne(mAdapterLeftOne)
        viewDelegate?.setHuanRenAdapterDataLeftOne(mAdapterLeftOne, mDataListLeftNo)
        //左-没上场-下场
        mAdapterLeftTwo = HuanRenLeftTwoAdapter(R.layout.item_huanren_two)
        viewDelegate?.setHuanRenRecyclerViewAdapterLeftTwo(mAdapterLeftTwo)
        // This substitution adapter gets mDataListLeft, the same list as mAdapterLeft, so toggling
        // a player here marks him in the scoring list's data too.
        viewDelegate?.setHuanRenAdapterDataLeftTwo(mAdapterLeftTwo, mDataListLeft)
        //右-没上场
        mAdapterRightThree = HuanRenRightThreeAdapter(R.layout.item_huanren_three)
        viewDelegate?.setHuanRenRecyclerViewAdapterRightThree(mAdapterRightThree)
        // Likewise shares mDataListRight with mAdapterRight. The two bench adapters hold
        // mDataListLeftNo and mDataListRightNo.
        viewDelegate?.setHuanRenAdapterDataRightThree(mAdapterRightThree, mDataListRight)
        //右-没上场-下场
        mAdapterRightFour = HuanRenRightFourAdapter(R.layout.item_huanren_four)
        viewDelegate?.setHuanRenRecyclerViewAdapterRightFour(mAdapterRightFour)
        viewDelegate?.setHuanRenAdapterDataRightFour(mAdapterRightFour, mDataListRightNo)

        //第一个布局设置   球权键显示   底部线
        viewDelegate?.setballPermisionPointImager(true)

        // First attack-clock sync: no time and direction 0, the same direction message 300 sends
        // when the possession arrow is reset.
        synchronDjsTimeTVHttp(null, 0, null)
    }
    /**
     * position indexes the list behind the tapped row: the left or right on-court list for scoring
     * rows, or the list each substitution adapter holds. The whole body sits in one try/catch, so
     * a bad index or null stops the branch after its earlier steps have already run.
     */
    override
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        try {
            when (view?.id) {
                R.id.tv_iap_score -> {
                    // Made shot. For example, scoreType 3 moves a left total of 40 to 43. The same
                    // uuid ties the local row and the server record together.
                    leftTotalScore += scoreType
                    viewDelegate?.setScoreLeft(leftTotalScore)
                    viewDelegate?.showMemberView(false, "", 0)
                    viewDelegate?.setDescLeftStr(
                        mDataListLeft?.get(position)?.name
                            .toString() + "得" + scoreType + "分"
                    )
                    val uuid = getUuid()
                    saveLocationDb(
                        gameObj?.teamAId,
                        mDataListLeft?.get(position)?.id,
                        mDataListLeft?.get(position)?.number,
                        scoreType, true,
                        0, 0, 0,
                        0, 0, 0, 0, 0, section, operationType, "left", uuid
                    )

                    // The record type here is scoreType. The three scoring buttons set it equal to
                    // operationType, so the record item matches.
                    operaChoosePeopleHttp(
                        scoreType, true, true, position,
                        scoreType, section, 0, uuid
                    )
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore,
                        daoJiShiTimeSecond, -1, (mDataListLeft?.get(position)?.name + "得" + scoreType + "分"), 1,
                        false, false, false, 0
                    )
                    // After a made two or three (not a free throw) the list switches to assist
                    // mode (9) for the same side. The scorer's id is passed to the adapters'
                    // setType.
                    if (scoreType != 1) {
                        operationType = 9
                        setScoringListView(operationType, 0, mDataListLeft?.get(position)?.id)

                    }
                }
                R.id.tv_iap_isJinQiuNo -> {
                    // Missed shot. The miss is recorded with no score, the shooter is kept in
                    // playerId, and both lists open in rebound mode 16 (size argument 2).
                    leftWeiJin = true
                    val uuid = getUuid()
                    saveLocationDb(
                        gameObj?.teamAId,
                        mDataListLeft?.get(position)?.id,
                        mDataListLeft?.get(position)?.number,
                        scoreType, false,
                        0, 0, 0,
                        0, 0, 0, 0, 0, section, operationType, "left", uuid
                    )
                    operaChoosePeopleHttp(
                        operationType, true, false, position,
                        0, section, 0, uuid
                    )
                    playerId= mDataListLeft?.get(position)?.id
                    leftMiaoShu= mDataListLeft?.get(position)?.name+(scoreType.toString()+" 分未中")
                    viewDelegate?.setDescLeftStr(leftMiaoShu)
                    operationType = 16
                    setScoringListView(operationType, 2)
                }
                // A tap on a player's name applies the current operationType to him. Mode 16
                // records a rebound, and every other mode records that action, with extra
                // bookkeeping for fouls.
                R.id.ll_iap_perName -> {
                    val leftDescStr: String = mDataListLeft?.get(position)?.name.toString() + viewDelegate?.leftTopStr
                    viewDelegate?.showMemberView(false, "", 2)
                    val uuid = getUuid()
                    // Rebound after a miss. If the rebounder's team list contains the shooter, the
                    // record type is 1 (QIANBAN), otherwise 2 (HOUBAN). For example, a left miss
                    // picked up by a left player sends 1.
                    if(operationType ==16){
                            if(leftWeiJin) viewDelegate?.setDescLeftStr(leftMiaoShu+","+leftDescStr)
                            else  viewDelegate?.setDescLeftStr(leftDescStr)
                            var idIn = mDataListLeft!!.stream().anyMatch { item -> playerId == item.id }
                            if (idIn){
                                operaChoosePeopleHttp(
                                    operationType, true, false, position,
                                    0, section, 1, uuid
                                )
                            }else{
                                operaChoosePeopleHttp(
                                    operationType, true, false, position,
                                    0, section, 2, uuid
                                )
                            }

                    }else{
                    if (operationType == 4) { //犯规
                        leftFanGuiCount++
                        val shangcogeRen =
                            LKPrefUtil.getInt("geRenFanGuiNum" + gameObj?.matchId + mDataListLeft?.get(position)?.id,0)+1
                        // Personal fouls are counted in preferences per match and player, so they
                        // survive a restart and are not reset when a section starts. Team fouls
                        // live only in leftFanGuiCount.
                        LKPrefUtil.putInt("geRenFanGuiNum" + gameObj?.matchId + mDataListLeft?.get(position)?.id,shangcogeRen)
                        viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                        var isStop: Boolean = false
                        // Team limit is strictly exceeded. With a limit of 5 the sixth team foul
                        // posts the team notice at 200 ms.
                        if (leftFanGuiCount > qiuDuifanGuiTotalCount) {
                            getHandler().postDelayed(IPadOperationActivityOnItemChildClick1, 200)
                            isStop = true
                        }
                        // Personal limit is reached. If the team notice is also due, the personal
                        // notice waits 2500 ms so the two do not fire together. Otherwise it posts
                        // at 200 ms. Below the limit, a toast with the running count appears after
                        // 2500 ms.
                        if (shangcogeRen >= geRenfanguiTotalCount) {
                            if (isStop) {
                                getHandler().postDelayed(IPadOperationActivityOnItemChildClick2, 2500)
                            } else {
                                getHandler().postDelayed(IPadOperationActivityOnItemChildClick3, 200)
                            }

                        }else{
                            if(mDataListLeft?.get(position)?.number!=null){
                                getHandler().postDelayed({
                                    LKToastUtil.showToastShort(
                                        mDataListLeft?.get(position)?.number.toString() + "号" + mDataListLeft?.get(position)?.name + "已犯规" + shangcogeRen.toString() + "次"
                                    )
                                }, 2500)
                            }else{
                                getHandler().postDelayed({
                                    LKToastUtil.showToastShort(
                                        mDataListLeft?.get(position)?.name + "已犯规" + shangcogeRen.toString() + "次"
                                    )
                                }, 2500)
                            }
                        }
                    }
                    // Non-rebound actions overwrite the description and record the action with no
                    // score and type index 0.
                    viewDelegate?.setDescLeftStr(leftDescStr)

                    operaChoosePeopleHttp(
                        operationType, true, false, position,
                        0, section, 0, uuid
                    )

                }
                    // Text for the display sync. Both branches above reach this point, so every
                    // name tap sends one sync and saves one local row. Mode 16 uses the rebound
                    // label.
                    var descKou:String? =null
                    when (operationType) {
                        1 -> descKou =mDataListLeft?.get(position)?.name + "1分未中"
                        2 -> descKou = mDataListLeft?.get(position)?.name + RecordType.LIANGFEN.type + "未中"
                       3 -> descKou = mDataListLeft?.get(position)?.name + RecordType.SANFEN.type + "未中"
                        4-> descKou = mDataListLeft?.get(position)?.name + RecordType.FANGUI.type
                        5 -> descKou =mDataListLeft?.get(position)?.name + RecordType.SHIWU.type
                        6-> descKou = mDataListLeft?.get(position)?.name + RecordType.HUANREN.type
                        7 -> descKou =mDataListLeft?.get(position)?.name + RecordType.JIAOZANTING.type
                        8 -> descKou = mDataListLeft?.get(position)?.name + RecordType.LANBAN.type
                        9 -> descKou = mDataListLeft?.get(position)?.name + RecordType.ZHUGONG.type
                        10-> descKou = mDataListLeft?.get(position)?.name + RecordType.QIANGDUAN.type
                        11-> descKou = mDataListLeft?.get(position)?.name + RecordType.GAIMAO.type
                        12-> descKou = mDataListLeft?.get(position)?.name + RecordType.JINGONGDAOJISHI.type
                        13-> descKou = mDataListLeft?.get(position)?.name + RecordType.TINGBIAO.type
                        14-> descKou = mDataListLeft?.get(position)?.name + RecordType.JIESHUBISAI.type
                        15-> descKou = mDataListLeft?.get(position)?.name + RecordType.JIESHUBENJIE.type
                        16->descKou = mDataListLeft?.get(position)?.name + RecordType.LANBAN.type
                    }
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, -1, descKou, 1,
                        false, false, false, 0
                    )
                    // Saved after the server call with the same uuid. scoreType is whatever the
                    // last shot button set.
                    saveLocationDb(
                        gameObj?.teamAId,
                        mDataListLeft?.get(position)?.id,
                        mDataListLeft?.get(position)?.number, scoreType, false,
                        0, 0, 0, 0, 0, 0, 0, 0, section, operationType, "left", uuid
                    )
                }

                // Mirror of the left made-shot branch. Here the record type passed is
                // operationType, which equals scoreType for shot buttons.
                R.id.tv_iapRight_score -> {
                    val uuid = getUuid()
                    rightTotalScore += scoreType
                    viewDelegate?.setScoreRight(rightTotalScore)
                    viewDelegate?.showMemberView(false, "", 1)
                    viewDelegate?.setDescRightStr(
                        mDataListRight?.get(position)?.name
                            .toString() + "得" + scoreType + "分"
                    )
                    saveLocationDb(
                        gameObj?.teamBId,
                        mDataListRight?.get(position)?.id,
                        mDataListRight?.get(position)?.number,
                        scoreType, true,
                        0, 0, 0,
                        0, 0, 0, 0, 0, section, operationType, "right", uuid
                    )
                    operaChoosePeopleHttp(
                        operationType, false, true, position,
                        scoreType, section, 0, uuid
                    )
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore,
                        daoJiShiTimeSecond, -1, (mDataListRight?.get(position)?.name + "得" + scoreType + "分"), 1,
                        false, false, false, 0
                    )
                    if (scoreType != 1) {
                        operationType = 9
                        setScoringListView(operationType, 1, mDataListRight?.get(position)?.id)

                    }
                }
                R.id.tv_iapRight_isJinQiuNo -> {
                    val uuid = getUuid()
                    // A right-side miss clears leftWeiJin, so the next rebound puts rightMiaoShu
                    // in front of the right description.
                    leftWeiJin = false
                    saveLocationDb(
                            gameObj?.teamBId,
                            mDataListRight?.get(position)?.id,mDataListRight?.get(position)?.number,
                            scoreType, false,
                            0, 0, 0,
                            0, 0, 0, 0, 0, section, operationType, "right", uuid
                    )
                    operaChoosePeopleHttp(
                        operationType, false, false, position,
                        0, section, 0, uuid
                    )
                    playerId=mDataListRight?.get(position)?.id
                    operationType = 16
                    setScoringListView(operationType, 2)
                    rightMiaoShu =mDataListRight?.get(position)?.name + (scoreType.toString() + " 分未中")
                    viewDelegate?.setDescRightStr(rightMiaoShu)
                }
                R.id.ll_iapRight_perName -> {
                    val uuid = getUuid()
                    val rightDescStr: String = mDataListRight?.get(position)?.name.toString() + viewDelegate?.rightTopStr
                    // Right-side rebound. The miss text is added only when the miss was on the
                    // right (leftWeiJin false). The type 1 or 2 choice matches the left side.
                    if(operationType ==16){
                        if(leftWeiJin) viewDelegate?.setDescRightStr(rightDescStr)
                        else  viewDelegate?.setDescRightStr(rightMiaoShu+","+rightDescStr)
                        var idIn = mDataListRight!!.stream().anyMatch { item -> playerId == item.id }
                        if (idIn){
                            operaChoosePeopleHttp(
                                operationType, false, false, position,
                                0, section, 1, uuid
                            )
                        }else{
                            operaChoosePeopleHttp(
                                operationType, false, false, position,
                                0, section, 2, uuid
                            )
                        }

                    }else{
                    // Same foul bookkeeping as the left side, but against rightFanGuiCount and the
                    // right player's preference key.
                    if (operationType == 4) { //犯规
                        rightFanGuiCount++
                        val rightshangcogeRen =
                            LKPrefUtil.getInt("geRenFanGuiNum" + gameObj?.matchId + mDataListRight?.get(position)?.id,0)+1
                        LKPrefUtil.putInt("geRenFanGuiNum" + gameObj?.matchId + mDataListRight?.get(position)?.id,rightshangcogeRen)
                        viewDelegate?.setFoulRightCount(rightFanGuiCount)
                        var isStop= false
                        if (rightFanGuiCount > qiuDuifanGuiTotalCount ) {
                            getHandler().postDelayed(IPadOperationActivityOnItemChildClick6, 200)
                            isStop = true
                        }
                        if (rightshangcogeRen >= geRenfanguiTotalCount ) {
                            if (isStop) {
                                getHandler().postDelayed(IPadOperationActivityOnItemChildClick7, 2500)
                            } else {
                                getHandler().postDelayed(IPadOperationActivityOnItemChildClick8, 200)
                            }
                        }else {
                            getHandler().postDelayed({
                                if (mDataListRight?.get(position)?.number != null) {
                                    LKToastUtil.showToastShort(
                                            mDataListRight?.get(position)?.number.toString() + "号" + mDataListRight?.get(position)?.name + "已犯规" + rightshangcogeRen.toString() + "次"
                                    )
                                } else {
                                    LKToastUtil.showToastShort(
                                            mDataListRight?.get(position)?.name + "已犯规" + rightshangcogeRen.toString() + "次"
                                    )
                                }
                            }, 2500)
                        }
                    }
                        viewDelegate?.setDescRightStr(rightDescStr)
                        operaChoosePeopleHttp(
                            operationType, false, false, position,
                            0, section, 0, uuid
                        )
                    }
                    // Reached by both branches. It closes the member view, then syncs the display
                    // and saves a local row exactly as the left side does.
                    viewDelegate?.showMemberView(false, "", 2)
                    var rightStr: String? = null
                    when (operationType) {
                        1 -> rightStr = mDataListRight?.get(position)?.name + "1分未中"
                        2 -> rightStr = mDataListRight?.get(position)?.name + RecordType.LIANGFEN.type + "未中"
                        3 -> rightStr = mDataListRight?.get(position)?.name + RecordType.SANFEN.type + "未中"
                        4 -> rightStr = mDataListRight?.get(position)?.name + RecordType.FANGUI.type
                        5 -> rightStr = mDataListRight?.get(position)?.name + RecordType.SHIWU.type
                        6 -> rightStr = mDataListRight?.get(position)?.name + RecordType.HUANREN.type
                        7 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JIAOZANTING.type
                        8 -> rightStr = mDataListRight?.get(position)?.name + RecordType.LANBAN.type
                        9 -> rightStr = mDataListRight?.get(position)?.name + RecordType.ZHUGONG.type
                        10 -> rightStr = mDataListRight?.get(position)?.name + RecordType.QIANGDUAN.type
                        11 -> rightStr = mDataListRight?.get(position)?.name + RecordType.GAIMAO.type
                        12 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JINGONGDAOJISHI.type
                        13 -> rightStr = mDataListRight?.get(position)?.name + RecordType.TINGBIAO.type
                        14 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JIESHUBISAI.type
                        15 -> rightStr = mDataListRight?.get(position)?.name + RecordType.JIESHUBENJIE.type
                        16 ->rightStr = mDataListRight?.get(position)?.name + RecordType.LANBAN.type
                    }
                    ispause = 0
                    synchronTVHttp(
                        section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, -1, rightStr, 1,
                        false, false, false, 0
                    )
                    saveLocationDb(
                        gameObj?.teamBId,
                        mDataListRight?.get(position)?.id,
                        mDataListRight?.get(position)?.number, scoreType, false,
                        0, 0, 0, 0, 0, 0, 0, 0, section, operationType, "right", uuid
                    )

                }
                R.id.tv_huaR_one -> {
                    // Substitution rows toggle isSelectChoose. The submit buttons later pair the
                    // selected bench and on-court players by order.
                    if (mDataListLeftNo?.get(position) != null) {
                        mDataListLeftNo?.get(position)?.isSelectChoose =
                            !mDataListLeftNo?.get(position)?.isSelectChoose!!
                    }
                    mAdapterLeftOne?.notifyDataSetChanged()
                }
                R.id.ll_huaR_two -> {
                    if (mDataListLeft?.get(position) != null) {
                        mDataListLeft?.get(position)?.isSelectChoose = !mDataListLeft?.get(position)?.isSelectChoose!!
                    }

                    mAdapterLeftTwo?.notifyDataSetChanged()
                }
                R.id.tv_huaR_three -> {
                    if (mDataListRight?.get(position) != null) {
                        mDataListRight?.get(position)?.isSelectChoose =
                            !mDataListRight?.get(position)?.isSelectChoose!!
                    }

                    mAdapterRightThree?.notifyDataSetChanged()
                }
                R.id.tv_huaR_four -> {
                    // Logs every right bench name before toggling. This has no effect on the
                    // lists.
                    for (indext in mDataListRightNo!!.indices) {
                        Log.d(
                            "zgcmDataListRightNo",
                            "mDataListRightNo::" + mDataListRightNo!![indext].name
                        )
                    }
                    if (mDataListRightNo?.get(position) != null) {
                        mDataListRightNo?.get(position)?.isSelectChoose =
                            !mDataListRightNo?.get(position)?.isSelectChoose!!
                    }

                    mAdapterRightFour?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 记录操作
     */
    private fun operaChoosePeopleHttp(
        type: Int,
        isLeft: Boolean,
        hasScore: Boolean,
        position: Int,
        score: Int,
        section: Int,
        isQianBanType: Int = 0,
        uuid: String?
    ) {
        // Builds one player-level record. The player comes from the left or right on-court list at
        // position, the team from gameObj. recordTime is the section seconds left, truncated to
        // Int. The server call goes through AppHomeServer.addGameRecord.
        val obj = AddGameRecordRequestObj()
        obj.counterID = UserInfoManageUtil.getUserId()
        obj.hasScore = hasScore
        obj.matchID = gameObj?.matchId
        if (isLeft) {
            obj.number = mDataListLeft?.get(position)?.number
            obj.playerID = mDataListLeft?.get(position)?.id
            obj.teamID = gameObj?.teamAId
        } else {
            obj.number = mDataListRight?.get(position)?.number
            obj.playerID = mDataListRight?.get(position)?.id
            obj.teamID = gameObj?.teamBId
        }
        // Maps the action code to a RecordType value. Code 16 depends on isQianBanType: 1 and 2
        // give the two rebound kinds, 0 gives null. Any code outside 1–16 also gives null.
        val recordItem =
            when (type) {
                1 -> RecordType.FAQIU.getType()
                2 -> RecordType.LIANGFEN.getType()
                3 -> RecordType.SANFEN.getType()
                4 -> RecordType.FANGUI.getType()
                5 -> RecordType.SHIWU.getType()
                6 -> RecordType.HUANREN.getType()
                7 -> RecordType.JIAOZANTING.getType()
                8 -> RecordType.LANBAN.getType()
                9 -> RecordType.ZHUGONG.getType()
                10 -> RecordType.QIANGDUAN.getType()
                11 -> RecordType.GAIMAO.getType()
                12 -> RecordType.JINGONGDAOJISHI.getType()
                13 -> RecordType.TINGBIAO.getType()
                14 -> RecordType.JIESHUBISAI.getType()
                15 -> RecordType.JIESHUBENJIE.getType()
                16 -> {
                    when (isQianBanType) {
                        1 -> {
                            RecordType.QIANBAN.getType()
                        }
                        2 -> {
                            RecordType.HOUBAN.getType()
                        }
                        else -> null
                    }
                }
                else -> null
            }
        obj.recordItem = recordItem
        // Score and section travel as strings. For example, a made three in section 2 sends "3"
        // and "2".
        obj.score = score.toString()
        obj.section = section.toString()
        obj.recordTime = daoJiShiTimeSecond.toInt()
        obj.id = uuid
        AppHomeServer.addGameRecord(obj)
    }

    /**
     * 其他记录操作
     */
    private fun operaOtherHttp(
        type: Int,
        isLeft: Boolean,
        hasScore: Boolean,
        section: Int,
        uuid: String?
    ) {
        // Team-level record with no player. The pause buttons use it. Score is always "0" and the
        // type mapping matches the player version without code 16.
        val obj = AddGameRecordRequestObj()
        obj.counterID = UserInfoManageUtil.getUserId()
        obj.hasScore = hasScore
        obj.matchID = gameObj?.matchId
        if (isLeft) {
            obj.teamID = gameObj?.teamAId
        } else {
            obj.teamID = gameObj?.teamBId
        }
        val recordItem =
            when (type) {
                1 -> RecordType.FAQIU.getType()
                2 -> RecordType.LIANGFEN.getType()
                3 -> RecordType.SANFEN.getType()
                4 -> RecordType.FANGUI.getType()
                5 -> RecordType.SHIWU.getType()
                6 -> RecordType.HUANREN.getType()
                7 -> RecordType.JIAOZANTING.getType()
                8 -> RecordType.LANBAN.getType()
                9 -> RecordType.ZHUGONG.getType()
                10 -> RecordType.QIANGDUAN.getType()
                11 -> RecordType.GAIMAO.getType()
                12 -> RecordType.JINGONGDAOJISHI.getType()
                13 -> RecordType.TINGBIAO.getType()
                14 -> RecordType.JIESHUBISAI.getType()
                15 -> RecordType.JIESHUBENJIE.getType()
                else -> null
            }
        obj.recordItem = recordItem
        obj.score = "0"
        obj.section = section.toString()
        obj.recordTime = daoJiShiTimeSecond.toInt()
        obj.id = uuid
        AppHomeServer.addGameRecord(obj)
    }

    /**
     * 本地记分数据同步到TV端
     */
    private fun synchronTVHttp(
        sectionCur: Int, //当前节
        scoreA: Int?,
        scoreB: Int?,
        remainingTime: Long?,
        direction: Int?,//方向（0-右 1-左）
        message: String?,
        state: Int?,//状态   0非正常显示，1正常显示，2自定义显示 3单赛程比分
        changePro: Boolean?,//改变当前节
        changDir: Boolean?,
        changeTime: Boolean?,
        ispause: Int //暂停状态 0 正常 1 停止
    ) {
        // Full display push. Team names and logos come from gameObj, fouls and pauses from the
        // current counters, and time from the attack clock (djsTime). changeDir is sent false
        // here, while synchronDjsTimeTVHttp sends true.
        val obj = SynachTvRequestObj()
        obj.mlogo = gameObj?.teamALogo
        obj.mname = gameObj?.teamAName
        obj.clogo = gameObj?.teamBLogo
        obj.cname = gameObj?.teamBName
        obj.mscore = scoreA
        obj.cscore = scoreB
        obj.mfoul = leftFanGuiCount //左边犯规
        obj.cfoul = rightFanGuiCount //右边犯规
        obj.mtimeOut = leftPauseCount //左边暂停
        obj.ctimeOut = rightPauseCount //右边暂停
        obj.progress = sectionCur   //当前第几节/局
        obj.remainingTime = remainingTime
        obj.direction = direction
        obj.time = djsTime.toInt()
        obj.message = message //非正常显示时TV端显示的内容
        obj.state = state
        obj.changePro = changePro as Boolean?
        obj.changeDir = false
        // The ispause parameter, not the field, is what gets sent.
        obj.ispause = ispause
        // Each call is answered by a SynachTvResponseObj in getData. While isEndGame is set, that
        // reply starts the end-game request.
        AppHomeServer.addTvData(obj, gameObj?.matchId ?: null)
    }

    /**
     * 进攻计时时间改变是 同步TV端计时
     */
    private fun synchronDjsTimeTVHttp(djsTime: Long?, direction: Int?, changeTime: Boolean?) {
        // Attack-clock-only push. direction is 0 or 1 from the possession picker, or null
        // otherwise. Its reply (SynachDjsTvResponseObj) is the first step of the end-game chain.
        val obj = SynachTvRequestObj()
        obj.time = djsTime?.toInt()
        obj.direction = direction
        obj.changeTime = changeTime
        obj.changeDir = true
        AppHomeServer.addDJSTvData(obj, gameObj?.matchId)
    }

	/**
	 * Must run after initData, because the adapters and gameObj it binds are created there.
	 */
	override fun bindEvenListener() {
		viewDelegate?.setOnAdapterItemChildClick(mAdapterLeft,mAdapterRight,this)
		viewDelegate?.setonClickAllView(gameObj?.matchId)
		// Team colour choices are kept per match in preferences. Left defaults to index 0 and
		// right to index 4.
		val viewLeft = LKPrefUtil.getInt(gameObj?.matchId + "positionA",0)
		viewDelegate?.setLeftColor(viewLeft,gameObj?.matchId)
		viewDelegate?.setChooseLeftCurrentColor(viewLeft)
		val viewRight = LKPrefUtil.getInt(gameObj?.matchId + "positionB",4)
		viewDelegate?.setRightColor(viewRight,gameObj?.matchId)
		viewDelegate?.setChooseRightCurrentColor(viewRight)
		viewDelegate?.setOnAdapterItemChildClickHuanRen(mAdapterLeftOne,mAdapterLeftTwo,mAdapterRightThree,mAdapterRightFour,this)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// The time wheel opens only while the section clock is stopped. It starts at the
			// current time, e.g. 125 s and hmTime 300 select 2, 5 and 3, and returns through
			// message 30.
			if(stopWatch){
				val minute = daoJiShiTimeSecond/60
				val second = daoJiShiTimeSecond%60
				val millisecond = hmTime/100

				ResourceChooseServer.getWheelerWayDialogOther(this@IPadOperationActivity,"修改时间",
						handler,30,arrListOne,arrListTwo,arrListThree,minute.toInt(),second.toInt(),millisecond.toInt())
			}
		},R.id.tv_apO_currentJieDownTime)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			viewDelegate?.setButtonShow(true,false)
		},R.id.vw_apO_leftColor)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			viewDelegate?.setButtonShow(false,true)
		},R.id.vw_apO_rightColor)
		// Temporary-player dialogs for each team answer through handler messages 200 and 201.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			ChooseHeadOperationServer.operationDialogView(
					this,
					handler,
					200,
					gameObj?.teamAName + " " + "临时加人"
			)
		},R.id.iv_apO_leftAddPer)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			ChooseHeadOperationServer.operationDialogView(
					this,
					handler,
					201,
					gameObj?.teamBName + " " + "临时加人"
			)
		},R.id.iv_apO_rightAddPer)
		viewDelegate?.setOnClickListener(View.OnClickListener { },R.id.iv_apO_picBack)
		viewDelegate?.setOnClickListener(View.OnClickListener { },R.id.iv_apO_picBack)
		// Shot buttons set both the action and the points. The second argument picks the left (0)
		// or right (1) list.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 1
			scoreType = 1
			setScoringListView(operationType,0)
		},R.id.tv_apO_opPenaltyLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 1
			scoreType = 1
			setScoringListView(operationType,1)
		},R.id.tv_apO_opPenaltyRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 2
			scoreType = 2
			setScoringListView(operationType,0)
		},R.id.tv_apO_opTwoScoreLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 2
			scoreType = 2
			setScoringListView(operationType,1)
		},R.id.tv_apO_opTwoScoreRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 3
			scoreType = 3
			setScoringListView(operationType,0)
		},R.id.tv_apO_opThreeScoreLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 3
			scoreType = 3
			setScoringListView(operationType,1)
		},R.id.tv_apO_opThreeScoreRight)
		// Foul, turnover, rebound, assist, steal and block buttons change only operationType, so
		// scoreType keeps the last shot value.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 4
			setScoringListView(operationType,0)
		},R.id.tv_apO_opFoulLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 4
			setScoringListView(operationType,1)
		},R.id.tv_apO_opFoulRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 5
			setScoringListView(operationType,0)
		},R.id.tv_apO_opFaultLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 5
			setScoringListView(operationType,1)
		},R.id.tv_apO_opFaultRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// Substitution needs at least one bench player. Otherwise a toast is shown and nothing
			// opens.
			if(mDataListLeftNo!!.size == 0){
				LKToastUtil.showToastShort("球队暂无替补人员")
				return@OnClickListener
			}
			operationType = 6
			setHuanRenLognic(true,0)
		},R.id.tv_apO_opBrbLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			if(mDataListRightNo!!.size == 0){
				LKToastUtil.showToastShort("球队暂无替补人员")
				return@OnClickListener
			}
			operationType = 6
			setHuanRenLognic(true,1)
		},R.id.tv_apO_opBrbRight)
		// Left team pause. The count for the current half or overtime is reloaded from
		// preferences, raised, checked against its limit and saved only if still within it. For
		// example, with a limit of 2 the third press shows a toast and stores nothing.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 7
			sbcPauseCountleft = LKPrefUtil.getInt("sbcztNum" + gameObj?.matchId+gameObj?.teamAId + "shangbanchang",0)
			xbcPauseCountleft = LKPrefUtil.getInt("xbcztNum" + gameObj?.matchId+gameObj?.teamAId + "xiabanchang",0)
			jssPauseCountleft = LKPrefUtil.getInt("jssztNum" + gameObj?.matchId+gameObj?.teamAId + "jiashisai",0)
			// sectionCount code mapped to a number of sections: 1 gives 2, 2 gives 4, 3 gives 1, 4
			// gives 3. The end-game, stopwatch and section-end paths use the same mapping.
			var sectionSection  = when(gameObj?.rule?.sectionCount){
				1->{2}2->{4}3->{1}4->{3}else -> 1
			}
			if(section < 0){
				jssPauseCountleft ++

				if(jssPauseCountleft > jiashisaiZongZanTing){
					LKToastUtil.showToastShort("加时赛暂停次数已达上限")
					return@OnClickListener
				}
				LKPrefUtil.putInt("jssztNum" + gameObj?.matchId+gameObj?.teamAId + "jiashisai",jssPauseCountleft)
			}else{
				// First half means section ≤ total / 2. With 4 sections, sections 1–2 count
				// against the first-half limit. With 1 section, 1 / 2 is 0, so section 1 counts as
				// second half.
				if(section <= sectionSection/2){
					sbcPauseCountleft ++

					if(sbcPauseCountleft > shangbanchangZongZanTing){
						LKToastUtil.showToastShort("上半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("sbcztNum" + gameObj?.matchId+gameObj?.teamAId + "shangbanchang",sbcPauseCountleft)
				}else if(section > sectionSection/2){
					xbcPauseCountleft ++

					if(xbcPauseCountleft > xiabanchangZongZanTing){
						LKToastUtil.showToastShort("下半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("xbcztNum" + gameObj?.matchId+gameObj?.teamAId + "xiabanchang",xbcPauseCountleft)
				}
			}
			// Reached only when the limit check passed. The pause is saved locally with an empty
			// member id, sent as a team record, synced and shown.
			leftPauseCount++
			val uuid = getUuid()
			saveLocationDb(gameObj?.teamAId, "", "", scoreType,false,0,0,0,0,0,0,0,0,section,operationType,"left",uuid)
			operaOtherHttp(operationType,true,false,section,uuid)
			ispause = 0
			synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"主队叫暂停",1,false,false,false,0)
			viewDelegate?.setPauseLeftCount(leftPauseCount)

		},R.id.tv_apO_opPauseLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			sbcPauseCountright = LKPrefUtil.getInt("sbcztNum" + gameObj?.matchId+gameObj?.teamBId + "shangbanchang",0)
			xbcPauseCountright = LKPrefUtil.getInt("xbcztNum" + gameObj?.matchId+gameObj?.teamBId + "xiabanchang",0)
			// The right team's overtime key ends in "jiashi", unlike the left's. Reading and
			// writing here must keep the same string or the count restarts.
			jssPauseCountright = LKPrefUtil.getInt("jssztNum" + gameObj?.matchId+gameObj?.teamBId + "jiashi",0)
			val uuid = getUuid()
			operationType = 7
			var sectionSection  = when(gameObj?.rule?.sectionCount){
				1->{2}2->{4}3->{1}4->{3}else -> 1
			}
			if(section < 0){
				jssPauseCountright ++
				if(jssPauseCountright > jiashisaiZongZanTing){
					LKToastUtil.showToastShort("加时赛暂停次数已达上限")
					return@OnClickListener
				}
				LKPrefUtil.putInt("jssztNum" + gameObj?.matchId+gameObj?.teamBId + "jiashi",jssPauseCountright)
			}else{
				if(section <= sectionSection/2){
					sbcPauseCountright ++
					if(sbcPauseCountright > shangbanchangZongZanTing){
						LKToastUtil.showToastShort("上半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("sbcztNum" + gameObj?.matchId+gameObj?.teamBId + "shangbanchang",sbcPauseCountright)
				}else if(section > sectionSection/2){
					xbcPauseCountright ++
					if(xbcPauseCountright > xiabanchangZongZanTing){
						LKToastUtil.showToastShort("下半场暂停次数已达上限")
						return@OnClickListener
					}
					LKPrefUtil.putInt("xbcztNum" + gameObj?.matchId+gameObj?.teamBId + "xiabanchang",xbcPauseCountright)

				}
			}
			rightPauseCount++
			saveLocationDb(gameObj?.teamBId, "", "", scoreType,false,0,0,0,0,0,0,0,0,section,operationType,"right",uuid)
			operaOtherHttp(operationType,false,false,section,uuid)
			ispause = 0
			synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"客队叫暂停",1,false,false,false,0)
			viewDelegate?.setPauseRightCount(rightPauseCount)
		},R.id.tv_apO_opPauseRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 8
			setScoringListView(operationType,0)
		},R.id.tv_apO_opReboundLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 8
			setScoringListView(operationType,1)
		},R.id.tv_apO_opReboundRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 9
			setScoringListView(operationType,0)
		},R.id.tv_apO_opAssistLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 9
			setScoringListView(operationType,1)
		},R.id.tv_apO_opAssistRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 10
			setScoringListView(operationType,0)
		},R.id.tv_apO_opStealLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 10
			setScoringListView(operationType,1)
		},R.id.tv_apO_opStealRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 11
			setScoringListView(operationType,0)
		},R.id.tv_apO_opGaiMaoLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 11
			setScoringListView(operationType,1)
		},R.id.tv_apO_opGaiMaoRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// Attack clock toggle. When stopped, it restarts from djsTime + 1 seconds (e.g. 17
			// left gives an 18 s timer). When running, it cancels. Either way the new state is
			// synced.
			if(!restartTime){
				if(sectionDJSTime){
					viewDelegate?.getIsClickLayout(restartTime,false,true)
				}else{
					viewDelegate?.getIsClickLayout(false,false,true)
				}
				viewDelegate?.setBackGroundColor(false)
				obtainVerificationCodeCountdown( (djsTime + 1))
				restartTime = true
			}else{
				if(sectionDJSTime){
					viewDelegate?.getIsClickLayout(restartTime,true,true)
				}else{
					viewDelegate?.getIsClickLayout(false,false,true)
				}
				viewDelegate?.setBackGroundColor(true)
				countDownCancel()
				restartTime = false
			}
			synchronDjsTimeTVHttp(djsTime,null,restartTime)
		},R.id.tv_apO_opAttackCountTimeLeft)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			ChooseHeadOperationServer.setBallPermisionDialog(this@IPadOperationActivity,gameObj?.teamAName!!,gameObj?.teamBName!!,handler)
		},R.id.relative_ball_permission)
		// Full attack reset. The timer is given 25 or 13 while the display is told 24 or 12, the
		// same +1 used on every restart.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			if(gameObj?.match?.isfullGame == 1){
				obtainVerificationCodeCountdown(25)
				restartTime = true
				viewDelegate?.setBackGroundColor(false)
				viewDelegate?.getIsClickLayout(restartTime,false,true)
				synchronDjsTimeTVHttp(24,null,restartTime)
			}else{
				obtainVerificationCodeCountdown(13)
				restartTime = true
				viewDelegate?.setBackGroundColor(false)
				viewDelegate?.getIsClickLayout(restartTime,false,true)
				synchronDjsTimeTVHttp(12,null,restartTime)
			}
		},R.id.tv_apO_opTwoForRight)
		// 14-second reset: a 15 s timer, with 14 sent to the display. This button is hidden in
		// non-full games.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			restartTime = true
			obtainVerificationCodeCountdown(15)
			viewDelegate?.setBackGroundColor(false)
			viewDelegate?.getIsClickLayout(restartTime,false,true)
			synchronDjsTimeTVHttp(14,null,restartTime)
		},R.id.tv_apO_opOneForRight)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			// Main stopwatch, stepping through stopWatchType. Running (0) stops both the section
			// clock and the attack clock and reports the stopped time to the server.
			if(stopWatchType == 0){
				stopWatch = true
				viewDelegate?.showFuCeng(true)
				ispause = 1
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"停表",1,false,false,false,1)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,true,daoJiShiTimeSecond.toInt())
				sectionDownCancel()
				stopWatchType = 1
				viewDelegate?.setCancelStopWatch(stopWatchType)
				AppHomeServer.gameResetHttp(gameObj?.matchId,true)
				restartTime = true
				viewDelegate.setBackGroundColor(false)
				viewDelegate.getIsClickLayout(false,false,false)
				countDownCancel()
				synchronDjsTimeTVHttp(djsTime,null,false)
			}else if(stopWatchType == 1){
				stopWatch = false
				viewDelegate?.showFuCeng(false)
				ispause = 2
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"继续比赛",1,false,false,false,2)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,false,0)
				// For example, a 600 s section stopped at 420 s stores now − 180000 ms, so a later
				// reopen computes 420 s again.
				sectionCountdown(daoJiShiTimeSecond,hmTime)
				// The section's effective start (now minus the time already played) is stored per
				// match and section. The key must match wherever the elapsed time is read back.
				LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId+section,System.currentTimeMillis() - ((if (section < 0) jsSectionDownTime else sectionDownTime) - daoJiShiTimeSecond) * 1000)
				stopWatchType = 0
				viewDelegate?.setCancelStopWatch(stopWatchType)
				AppHomeServer.gameResetHttp(gameObj?.matchId,false)
				restartTime = true
				viewDelegate.getIsClickLayout(true,false,true)
				viewDelegate.setBackGroundColor(false)
				obtainVerificationCodeCountdown(djsTime)
				synchronDjsTimeTVHttp(djsTime,null,restartTime)
			} else if(stopWatchType == 2){
				val sectionSection  = when(gameObj?.rule?.sectionCount){
					1->2
					2->4
					3->1
					4->3
					else -> 1
				}
				if(section >= sectionSection){
					LKToastUtil.showToastShort("比赛已结束")
					return@OnClickListener
				}
				AvatarOperationServer.operationDialog(this,handler, 6,   "开始下一节", "确定开始？")
			}else if(stopWatchType == 3){
				AvatarOperationServer.operationDialog(this,handler, 53,   "休息结束", "确定进入比赛倒计时？",54)
			}
			// Runs after every branch, including the early returns' siblings, so the action code
			// becomes 13 even when only a dialog opened.
			operationType = 13
		},R.id.rl_apO_stopWatch)
		viewDelegate?.setOnClickListener(View.OnClickListener {

			val sectionSection  = when(gameObj?.rule?.sectionCount){
				1->2
				2->4
				3->1
				4->3
				else -> 1
			}

			Log.d("zgc","section:===" + section)
			// At the last regular section, or at section 0 after a tied end, outside overtime and
			// before sectionOvergame was cleared, a tie offers to end the section (dialog 9,
			// cancel -2). A lead offers to end the game (dialog 8).
			if((section == sectionSection || section == 0) && !isJiaShiSai && sectionOvergame){
				if(leftTotalScore == rightTotalScore){
					AvatarOperationServer.operationDialog(this,handler, 9,   "结束本节", "确定要结束本节吗？",-2)
				}else{
					operationType = 14
					AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？",-1)
				}
			}else{
				operationType = 14
				AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？",-1)
			}
		},R.id.rl_apO_endGame)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			operationType = 15
			val sectionSection  = when(gameObj?.rule?.sectionCount){
				1->2
				2->4
				3->1
				4->3
				else -> 1
			}
			// End-section button. In overtime, a tie gives 9 (another overtime) and a lead gives 8
			// (end game). At the last regular section, a tie gives 9 and a lead gives 10. Any
			// earlier section gives 7.
			if(section < 0){
				if(leftTotalScore == rightTotalScore){
					AvatarOperationServer.operationDialog(this,handler, 9,  "结束本节", "确定要结束本节吗？")
				}else{
					AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？")
				}
			}else{
				if(section == sectionSection){
					if(leftTotalScore == rightTotalScore){
						AvatarOperationServer.operationDialog(this,handler, 9,   "结束本节", "确定要结束本节吗？",-1)
					}else{
						AvatarOperationServer.operationDialog(this,handler, 10,   "结束本节", "确定要结束本节吗？",-1)
					}
				}else{
					AvatarOperationServer.operationDialog(this,handler, 7,   "结束本节", "确定要结束本节吗？",-1)
				}
			}
		},R.id.rl_apO_stopSection)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			setChangePersonCancel()
		},R.id.tv_apO_huanRenLeftCancel)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val outPeople = ArrayList<TeamMemberObj>()
			val inPeople = ArrayList<TeamMemberObj>()
			val listObj = ArrayList<TeamPeoObj>()
			var bigCount =0
			var bigCountRight = 0
			// In this left submit, outPeople collects selected bench players and inPeople collects
			// selected on-court players.
			for(index in 0 until mDataListLeftNo!!.size){
				if(mDataListLeftNo?.get(index)?.isSelectChoose!!){
					bigCount ++
					outPeople.add(mDataListLeftNo!![index])
				}
			}
			for(inX in 0 until mDataListLeft!!.size){
				if(mDataListLeft?.get(inX)?.isSelectChoose!!){
					bigCountRight ++
					inPeople.add(mDataListLeft!![inX])
				}
			}

			// Counts must match. For example, bench B1, B2 and court C3, C5 are paired by order
			// into (B1 up, C3 down) and (B2 up, C5 down).
			if(bigCount == bigCountRight){
				// Both selections are removed before the pairs are built and the lists are
				// swapped. The two collection loops above already hold the players.
				val xIterator = mDataListLeftNo!!.iterator()
				while (xIterator.hasNext()){
					if(xIterator.next().isSelectChoose){
						xIterator.remove()
					}
				}
				val leftIterator = mDataListLeft!!.iterator()
				while (leftIterator.hasNext()){
					if(leftIterator.next().isSelectChoose){
						leftIterator.remove()
					}
				}
				for(listIndex in outPeople.indices){
					val teamObj = outPeople[listIndex]
					val teamPeoObj = TeamPeoObj()
					teamPeoObj.matchId = gameObj?.matchId
					teamPeoObj.upplayerId = teamObj.id
					teamPeoObj.downplayerId = inPeople[listIndex].id
					teamPeoObj.isEnd = false
					teamPeoObj.teamId = gameObj?.teamAId
					listObj.add(teamPeoObj)
				}
				for (b in listObj.indices){
					val teamFpeoReq = listObj[b]
					// Tells the server whether the clock was running (stopWatchType 0) at the time
					// of the substitution.
					val isPause = stopWatchType != 0
					AppHomeServer.choosePeopleHttp(UserInfoManageUtil.getUserId(), teamFpeoReq.matchId,
							teamFpeoReq.upplayerId, teamFpeoReq.downplayerId,teamFpeoReq.isEnd,
							teamFpeoReq.teamId,isPause)
				}
				// Court leavers join the bench and bench players join the court. The moved players
				// still have isSelectChoose set until the cancel call below clears all four lists.
				mDataListLeftNo!!.addAll(inPeople)
				if (mAdapterLeftOne == null) {
				} else {
					mAdapterLeftOne!!.notifyDataSetChanged()
				}
				mDataListLeft!!.addAll(outPeople)
				if (mAdapterLeft == null) {
				} else {
					mAdapterLeft!!.notifyDataSetChanged()
				}
				setChangePersonCancel()
				outPeople.clear()
				inPeople.clear()
				// Makes each ChoosePeopleResponseObj reload team A's lists from the server one
				// second later.
				mResponseHuanRenType = "A"
			}else{
				LKToastUtil.showToastShort("人数不一致,请选择")
			}
		},R.id.tv_apO_huanRenLeftSubmit)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			setChangePersonCancel()
		},R.id.tv_apO_huanRenRightCancel)
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val outPeople = ArrayList<TeamMemberObj>()
			val inPeople = ArrayList<TeamMemberObj>()
			val listObj = ArrayList<TeamPeoObj>()
			var bigCount =0
			var bigCountRight = 0
			// The right submit gathers the other way round: outPeople are selected on-court
			// players and inPeople selected bench players. The pairs still send the bench player
			// as up and the court player as down.
			for(index in 0 until mDataListRight!!.size){
				if(mDataListRight?.get(index)?.isSelectChoose!!){
					bigCount ++
					outPeople.add(mDataListRight!![index])
				}
			}
			for(inX in 0 until mDataListRightNo!!.size){
				if(mDataListRightNo?.get(inX)?.isSelectChoose!!){
					bigCountRight ++
					inPeople.add(mDataListRightNo!![inX])
				}
			}

			if(bigCount == bigCountRight){
				val outIterator = mDataListRight!!.iterator()
				while (outIterator.hasNext()){
					if(outIterator.next().isSelectChoose){
						outIterator.remove()
					}
				}
				val listRight = mDataListRightNo!!.iterator()
				while (listRight.hasNext()){
					if(listRight.next().isSelectChoose){
						listRight.remove()
					}
				}

				for(listIndex in inPeople.indices){
					val teamObj = inPeople[listIndex]
					val teamPeoObj = TeamPeoObj()
					teamPeoObj.matchId = gameObj?.matchId
					teamPeoObj.upplayerId = teamObj.id
					teamPeoObj.downplayerId = outPeople[listIndex].id
					teamPeoObj.isEnd = false
					teamPeoObj.teamId = gameObj?.teamBId
					listObj.add(teamPeoObj)
				}
				for (b in listObj.indices){
					val teamFpeoReq = listObj[b]
					val isPause = stopWatchType != 0
					AppHomeServer.choosePeopleHttp(UserInfoManageUtil.getUserId(), teamFpeoReq.matchId,
							teamFpeoReq.upplayerId, teamFpeoReq.downplayerId,teamFpeoReq.isEnd,
							teamFpeoReq.teamId,isPause)
				}

				// Bench players move onto the court list and court leavers onto the bench list.
				// The two right substitution adapters are then notified.
				for (ji in 0 until inPeople.size){
					mDataListRight!!.add(inPeople[ji])
				}
				if (mAdapterRightThree == null) {
				} else {
					mAdapterRightThree!!.notifyDataSetChanged()
				}
				for (f in 0 until outPeople.size){
					mDataListRightNo!!.add(outPeople[f])
				}
				if (mAdapterRightFour == null) {
				} else {
					mAdapterRightFour!!.notifyDataSetChanged()
				}
				setChangePersonCancel()
				outPeople.clear()
				inPeople.clear()
				mResponseHuanRenType = "B"
			}else{
				LKToastUtil.showToastShort("人数不一致,请选择")
			}
		},R.id.tv_apO_huanRenRightSubmit)
		// Opens the record screen with the same match object under the same extra key.
		viewDelegate?.setOnClickListener(View.OnClickListener {
			val i = Intent()
			i.setClass(this, IPadJudgeRecordActivity::class.java)
			i.putExtra("INTENT_KEY_TEAM_OBJ", gameObj as Serializable?)
			startActivity(i)
		}, R.id.tv_apO_cpRecord)
		viewDelegate?.setOnClickListener(View.OnClickListener { },R.id.rl_apO_otherType)

		// End-game shortcut: dialog 8 with cancel code 11.
		viewDelegate?.setOnClickListener(View.OnClickListener {

			AvatarOperationServer.operationDialog(this,handler, 8,   "结束比赛", "确定要结束比赛吗？",11)
		},R.id.rl_apO_endGameOther)
		// Second stopwatch control. It stops and resumes only the section clock, keeps the overlay
		// hidden and never sets stopWatch, so the time wheel stays closed. A resume here ignores
		// hmTime.
		viewDelegate?.setOnClickListener(View.OnClickListener{
			if(stopWatchType == 0){
				viewDelegate?.showFuCeng(false)
				ispause = 1
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"停表",1,false,false,false,1)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,true,daoJiShiTimeSecond.toInt())
				sectionDownCancel()
				stopWatchType = 1
				viewDelegate?.setCancelStopWatch(stopWatchType)
			}else if(stopWatchType == 1){
				viewDelegate?.showFuCeng(false)
				ispause = 2
				synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"继续比赛",1,false,false,false,2)
				AppHomeServer.stopOrStartWatch(gameObj?.matchId,false,0)
				// Same start-time bookkeeping as the main stopwatch's resume, so reopening the
				// screen computes the same remaining time.
				sectionCountdown(daoJiShiTimeSecond)
				LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId+section,System.currentTimeMillis() - ((if (section < 0) jsSectionDownTime else sectionDownTime) - daoJiShiTimeSecond) * 1000)
				stopWatchType = 0
				viewDelegate?.setCancelStopWatch(stopWatchType)
				AppHomeServer.gameResetHttp(gameObj?.matchId,false)
			} else if(stopWatchType == 2){
				val sectionSection  = when(gameObj?.rule?.sectionCount){
					1->2
					2->4
					3->1
					4->3
					else -> 1
				}
				if(section >= sectionSection){
					LKToastUtil.showToastShort("比赛已结束")
					return@OnClickListener
				}
				AvatarOperationServer.operationDialog(this,handler, 6,   "开始下一节", "确定开始？")
			}else if(stopWatchType == 3){
				AvatarOperationServer.operationDialog(this,handler, 53,   "休息结束", "确定进入比赛倒计时？",54)
			}
			operationType = 13

		},R.id.rl_apO_otherType)
	}

    /**
     * Timers (100–105), dialogs (5–10, 50–91, -2) and pickers (30, 200, 201, 300, 301) all post
     * here. Section, stopWatchType and the clocks are changed only on this handler's thread.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
          //显示暂停界面
            51->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=2
            }
          //显示发球权界面
            11->{
                viewDelegate?.showFuCeng(true,1)
            }
          //倒计时数
            100->{
                //倒计时结束处理
                viewDelegate?.setMiddleCountDowntime("00 : 0")
                // Section clock reached zero. In overtime, a tie shows the overlay and ends the
                // section for another overtime (9), while a lead asks to end the game (8).
                if (section<0){
                    if (leftTotalScore==rightTotalScore){
                        viewDelegate?.showFuCeng(true,0)
                        handler.sendEmptyMessage(9)
                    }else{
                        onlyJieShuBiSai=true
                        //结束比赛
                        AvatarOperationServer.operationDialog(this, handler, 8,"结束比赛","确定要结束比赛吗？")
                        viewDelegate?.showFuCeng(true,1)
                    }
                }else{
                    // Regular section: same sectionCount mapping as the buttons. Only the last
                    // section needs a decision. Earlier sections end at once through message 7.
                    var substitutiontotal = 1
                    when(gameObj?.rule?.sectionCount){
                        1->substitutiontotal=2
                        2->substitutiontotal=4
                        3->substitutiontotal=1
                        4->substitutiontotal=3
                    }
                    //正计时结束处理
                    if (section==substitutiontotal){
                        if (leftTotalScore==rightTotalScore){
                            // Tied at the last section: asks whether to start the overtime rest
                            // (60, cancel 61). section is set to 0 right away, before the dialog
                            // is answered.
                            AvatarOperationServer.operationDialog(this, handler, 60,"第$section 节已结束","确定进入休息倒计时？",61)
                            if (section>0){
                                section=0
                            }
                        }else{
                            onlyJieShuBiSai=true
                            //结束比赛
                            AvatarOperationServer.operationDialog(this, handler, 70,"第$section 节已结束","确定要结束比赛吗？",71)
                            viewDelegate?.showFuCeng(true,1)
                        }
                    }else{
                        handler.sendEmptyMessage(7)
                    }
                }
            }
            // Section clock tick. It draws the time and tracks whether the section has less time
            // left than the attack clock's full length.
            101->{   //本节倒计时不为零的时候
                val minute = daoJiShiTimeSecond / 60
                val second = daoJiShiTimeSecond % 60
                val showMinute = if (minute < 10) "0$minute" else minute.toString()
                val showSecond = if (second < 10) "0$second" else second.toString()
                if(millSecond<0){millSecond=9}
                hmTime=millSecond*100L
                // In the last minute the display switches to seconds and tenths. For example, 45 s
                // with millSecond 7 shows " 45 . 7".
                if (showMinute == "00") {
                    viewDelegate?.setMiddleCountDowntime(" $showSecond . $millSecond")
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
                }
                if (gameObj?.match?.isfullGame == 1) {
                    // For example, in a full game 0:23 left is under 24, so sectionDJSTime becomes
                    // false and the attack clock will stop at zero instead of restarting.
                    if (minute == 0L && second < 24) {
                        viewDelegate.setBackGroundColor(false)
                        viewDelegate.getIsClickLayout(false, false, true)
                        sectionDJSTime = false
                    }else{
                        sectionDJSTime = true
                    }
                } else {
                    if (minute == 0L && second < 12) {
                        viewDelegate.setBackGroundColor(false)
                        viewDelegate.getIsClickLayout(false, false, true)
                        sectionDJSTime = false
                    }else{
                        sectionDJSTime = true
                    }
                }
            }
            //定时回传
            30->{
                // Time wheel result as "minutes#seconds#tenths". For example, "3#20#5" sets 200 s
                // and hmTime 500 ms. Only the fields and display change here. The timer restarts
                // from them when the stopwatch resumes.
                val message = msg.obj as String
                val array = message.split("#")
                val mi=array[0].toInt()
                val se=array[1].toInt()
                val mm=array[2].toInt()
                hmTime=(mm*0.1*1000).toLong()
                daoJiShiTimeSecond = mi*60L + se
                val minute = daoJiShiTimeSecond / 60
                val second = daoJiShiTimeSecond % 60
                val showMinute = if (minute < 10) "0$minute" else minute.toString()
                val showSecond = if (second < 10) "0$second" else second.toString()
                if (showMinute == "00") {
                    viewDelegate?.setMiddleCountDowntime(" $showSecond . $mm")
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
                }
            }
            // Rest countdown finished: back to state 2 and ask to start the next section (dialog
            // 53).
            102->{
                stopWatchType=2
                viewDelegate?.setCancelStopWatch(stopWatchType)
                AvatarOperationServer.operationDialog(this, handler, 53,"休息结束","确定进入比赛倒计时？")
            }
            103->{
                val showMinute = if (xxdjsTotalTime / 60 < 10) "0${xxdjsTotalTime / 60}" else (xxdjsTotalTime / 60).toString()
                val showSecond = if (xxdjsTotalTime % 60 < 10) "0${xxdjsTotalTime % 60}" else (xxdjsTotalTime % 60).toString()
                viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
            }
            // Overtime rest countdown finished: handled the same way as 102.
            104->{
                stopWatchType=2
                viewDelegate?.setCancelStopWatch(stopWatchType)
                AvatarOperationServer.operationDialog(this, handler, 53,"休息结束","确定进入比赛倒计时？")
            }
            105->{
                val showMinute = if (jssTimeTotal / 60 < 10) "0${jssTimeTotal / 60}" else (jssTimeTotal / 60).toString()
                val showSecond = if (jssTimeTotal % 60 < 10) "0${jssTimeTotal % 60}" else (jssTimeTotal % 60).toString()
                viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
            }
            // Temporary player from the dialog, as one or two '#'-separated parts. A single part
            // sends an empty string as the third argument, and any other count is ignored.
            // AddPersonAResponseObj then reloads the team's lists.
            200->{
                val message = msg.obj as String?
                val array = message?.split("#")
                if (array != null && array.size==1){
                    AppHomeServer.addPersonA(gameObj?.matchId,array[0],"",gameObj?.teamAId)
                }else if (array != null && array.size==2){
                    AppHomeServer.addPersonA(gameObj?.matchId,array[0],array[1],gameObj?.teamAId)
                }
            }
            201->{
                val message = msg.obj as String?
                val array = message?.split("#")
                if (array != null && array.size==1){
                    AppHomeServer.addPersonB(gameObj?.matchId,array[0],"",gameObj?.teamBId)
                }else if (array != null && array.size==2){
                    AppHomeServer.addPersonB(gameObj?.matchId,array[0],array[1],gameObj?.teamBId)
                }
            }
            -2->{
                sectionOvergame=false
            }
            //显示发球权箭头
            301->{
                // Possession arrow. 301 sends direction 1 and 300 sends direction 0, along with
                // the current attack time and running state.
                viewDelegate?.setballPermisionPointImager(false)
                synchronDjsTimeTVHttp(djsTime,1, restartTime)
            }
            300->{
                viewDelegate?.setballPermisionPointImager(true)
                synchronDjsTimeTVHttp(djsTime,0, restartTime)
            }
            // Starts the next overtime section. The server is told section − 1, e.g. -1 after a
            // tied regular end at section 0. The local section moves only when
            // JiaShiSaiStartSectionResponseObj arrives.
            5->{
                viewDelegate?.showFuCeng(false)
                val prevSection = section-1
                AppHomeServer.startNextSectionJiaShiSai(gameObj?.matchId,prevSection)
                ispause=0
                synchronTVHttp(prevSection,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,true,false,false,0)
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(true,false,true)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
            }
            // Starts the next regular section with section + 1. StartSectionResponseObj raises the
            // local section and restarts the section clock. Both paths reset the attack clock
            // without starting it.
            6->{
                viewDelegate?.showFuCeng(false)
                val nextSection = section+1
                AppHomeServer.startNextSection(gameObj?.matchId,nextSection)
                ispause=0
                synchronTVHttp(nextSection,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,true,false,false,0)
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(true,false,true)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
            }
            // Ends a regular section. It stops the attack clock and reports the end, and the
            // EndSectionResponseObj reply opens the rest dialog.
            7->{//结束一节
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
                AppHomeServer.endCurrentSectionHttp(gameObj?.matchId,section)
                ispause=1
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,false,false,false,1)
            }
            // Ends a tied section with the second end request. Its reply
            // (EndSectionTwoResponseObj) opens the overtime-rest dialog and sets section to 0.
            9->{
                sectionOvergame=false
                AppHomeServer.endCurrentSectionHttpTwo(gameObj?.matchId,section)
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
                ispause=1
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,false,false,false,1)
            }
            // Game end confirmed. After isEndGame is set, the attack sync below leads through
            // getData to a final display sync and then the end-game request.
            8->{
                onlyJieShuBiSai=true
                isEndGame=true
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
            }
            //发送暂停信息
            10->{
                // Last regular section ended with a lead. It asks to end the game (8, cancel 11)
                // and sends a paused sync.
                onlyJieShuBiSai=true
                AvatarOperationServer.operationDialog(this, handler, 8,"第$section 节已结束","确定要结束比赛吗？",11)
                viewDelegate?.showFuCeng(true,1)
                restartTime=false
                djsTime=if(gameObj?.match?.isfullGame==1) 24 else 12
                viewDelegate.setBackGroundColor(false)
                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                viewDelegate.getIsClickLayout(false,false,false)
                countDownCancel()
                synchronDjsTimeTVHttp(djsTime,null, restartTime)
                //发送暂停
                ispause=1
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,false,false,false,1)
            }
          //下一节
            50->{
                // Starts a rest after a section. It is halftime when section equals total / 2. For
                // example, with 4 sections the rest after section 2 uses halfXiuXiTime, and with 3
                // sections 3 / 2 is 1, so the rest after section 1 does.
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
                var substitutiontotal = 1
                when(gameObj?.rule?.sectionCount){
                    1->substitutiontotal=2
                    2->substitutiontotal=4
                    3->substitutiontotal=1
                    4->substitutiontotal=3
                }
                if (section==substitutiontotal/2){
                    xiuXiCountdown(halfXiuXiTime)
                }else{
                    xiuXiCountdown(danJieXiuXiTime)
                }
            }
            //停止
            53->{
                // Rest over. Below zero or at zero the overtime rest timer is cancelled and
                // message 5 starts overtime. Otherwise the regular rest is cancelled and message 6
                // starts the next section.
                viewDelegate?.showFuCeng(false)
                stopWatchType=2
                if (section>0){
                    xiuXiDownCancel()
                    handler.sendEmptyMessage(6)
                }else{
                    jiaShiSaiDownCancel()
                    handler.sendEmptyMessage(5)
                }
            }
            54->{
                viewDelegate?.showFuCeng(true)
                // Returns at once if a rest is already showing. Otherwise it enters state 3 and
                // shows the full regular section length, e.g. 600 s as "10 : 00".
                if (stopWatchType==3){
                    return
                }
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
                val showMinute = if (sectionDownTime / 60 < 10) "0${sectionDownTime / 60}" else (sectionDownTime / 60).toString()
                val showSecond = if (sectionDownTime % 60 < 10) "0${sectionDownTime % 60}" else (sectionDownTime % 60).toString()
                viewDelegate?.setMiddleCountDowntime("$showMinute : $showSecond")
            }
            // Tied last section confirmed. Sets section to 0 and runs the overtime rest on
            // jiaShiSaiCountDown, which ends with 104.
            60->{
                viewDelegate?.showFuCeng(true)
                if (section>0){
                    section=0
                }
                jiaShiSaiCountdown(jisShiSaiXiuXiTime)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
            }
            61->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
            }
            70->{
                handler.sendEmptyMessage(8)
            }
            68->{
                handler.sendEmptyMessage(8)
            }
            69->{
                onlyJieShuBiSai = true
            }
            71->{
                viewDelegate?.showFuCeng(false)
                stopWatchType=2
                onlyJieShuBiSai = true
            }
            72->{
                viewDelegate?.showFuCeng(false)
                // Moves section back by one and reports it as the section to start, e.g. 0 becomes
                // -1.
                section-=1
                AppHomeServer.startNextSection(gameObj?.matchId,section)
                ispause=0
                synchronTVHttp(section,leftTotalScore,rightTotalScore,daoJiShiTimeSecond,-1,"",1,true,false,false,0)
            }
            75->{
                jiaShiSaiCountdown(jisShiSaiXiuXiTime)
            }
            90->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
                jiaShiSaiCountdown(jisShiSaiXiuXiTime)
            }
            91->{
                viewDelegate?.showFuCeng(true)
                stopWatchType=3
                viewDelegate.setCancelStopWatch(stopWatchType)
            }

            // Rest state with the overlay shown, while the stopwatch button is drawn as state 2.
            99->{
                stopWatchType=3
                viewDelegate?.showFuCeng(true)
                viewDelegate?.setCancelStopWatch(2)
            }
        }
    }

    override fun getDelegateClass(): Class<IPadOperationActivityDelegate> {
        return IPadOperationActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    /**
     * Status 10200 shows the server's message as a toast, after the base handling.
     */
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        when (obj?.statusCode) {
            10200 -> {
                LKToastUtil.showToastShort(obj.statusMessage)
            }
        }
    }

    // Clears the selection of every member in all four lists.
    private fun setChangePersonCancel() {
        // Clears selection on every member of all four lists, then hides the substitution panels.
        // The submit handlers rely on this to unmark moved players.
        for (i in mDataListLeft!!.indices) {
            mDataListLeft?.get(i)?.isSelectChoose = false
        }
        for (i in mDataListLeftNo!!.indices) {
            mDataListLeftNo?.get(i)?.isSelectChoose = false
        }

        for (i in mDataListRight!!.indices) {
            mDataListRight?.get(i)?.isSelectChoose = false
        }
        for (i in mDataListRightNo!!.indices) {
            mDataListRightNo?.get(i)?.isSelectChoose = false
        }

        setHuanRenLognic(false, 2)
    }

    /**
     * Server replies arrive here by type. Several of them move section or stopWatchType, so their
     * order relative to handler messages matters.
     */
    @SuppressLint("CheckResult")
    override fun getData(responseObj: BaseResponseObj<*>?) {
        super.getData(responseObj)
        when (responseObj) {
            is SynachDjsTvResponseObj -> {
                // Second step of the end-game chain: after the final attack sync, send a full sync
                // with state 2 and pause 1. Its reply continues below.
                if (isEndGame) {
                    ispause = 1
                    synchronTVHttp(section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, -1, "", 2, false, false, false, 1)
                }
            }

            is SynachTvResponseObj -> {
                // Third step: the reply to that full sync triggers endGameHttp. EndGameResponseObj
                // then leaves the screen.
                if (isEndGame) {
                    // 调用后台结束接口
                    AppHomeServer.endGameHttp(gameObj?.matchId)

                }
            }

            is ChoosePeopleResponseObj -> {
                if (!TextUtils.isEmpty(mResponseHuanRenType)) {
                    if ("A" == mResponseHuanRenType) {
                        // One reply arrives per substitution pair, so the lists reload once per
                        // pair, each a second after its reply.
                        handler.postDelayed({
                            AppHomeServer.getMemberAListYes(true, gameObj?.teamAId, gameObj?.matchId)
                            AppHomeServer.getMemberAListNo(false, gameObj?.teamAId, gameObj?.matchId)
                        },
                            1000)
                    }

                    if ("B" == mResponseHuanRenType) {
                        handler.postDelayed({
                            AppHomeServer.getMemberBListYes(true, gameObj?.teamBId, gameObj?.matchId)
                            AppHomeServer.getMemberBListNo(false, gameObj?.teamBId, gameObj?.matchId)
                        },
                            1000)
                    }
                }
            }

            is GetMemberAResponseObj -> {
                // 主队在场队员
                val leftList = responseObj.data
                // Throws inside getData if the server sent no list. The bench reply below checks
                // for null instead.
                for (i in leftList!!.indices) {
                    Log.d("zgc5在场球员", "id" + leftList[i].id + "name" + leftList[i].name + "number" + leftList[i].temNumber)
                }
                // Refilled in place because two adapters hold this same list.
                mDataListLeft!!.clear()
                mAdapterLeftTwo?.notifyDataSetChanged()
                mDataListLeft!!.addAll(leftList)
                for(i in mDataListLeft!!.indices){
                    // With numberRule 1 the shirt number shown is replaced by temNumber for every
                    // on-court player.
                    if (gameObj?.match?.numberRule!=null&&gameObj?.match?.numberRule == 1){
                        mDataListLeft!![i].number = mDataListLeft!![i].temNumber
                    }
                }


            }

            is GetMemberAResponseObjNo -> {
                // 主队未上场队员
                val leftListNo = responseObj.data
                mDataListLeftNo!!.clear()
                mAdapterLeftOne?.notifyDataSetChanged()
                if (leftListNo != null) {
                    mDataListLeftNo!!.addAll(leftListNo)
                    for (i in mDataListLeftNo!!.indices) {
                        Log.d("zgc5未在场球员", "id" + mDataListLeftNo?.get(i)?.id + "name" + mDataListLeftNo?.get(i)?.name + "number" + mDataListLeftNo?.get(i)?.temNumber)
                    }
                }

            }

            is GetMemberBResponseObj -> {

                // B队在场队员
                val rightList = responseObj.data
                for (i in rightList!!.indices) {
                    Log.d("cgz5右边在场球员", "id" + rightList[i].id + "name" + rightList[i].name + "number" + rightList[i].temNumber)
                }
                mDataListRight!!.clear()

                mAdapterRightThree?.notifyDataSetChanged()
                mDataListRight!!.addAll(rightList)
                for (i in mDataListRight!!.indices){
                    if (gameObj?.match?.numberRule!=null&&gameObj?.match?.numberRule == 1){
                        mDataListRight!![i].number = mDataListRight!![i].temNumber
                    }
                }
                mAdapterRight?.notifyDataSetChanged()
            }

            is GetMemberBResponseObjNo -> {
                val rightListNo = responseObj.data
                for (i in rightListNo!!.indices) {
                    Log.d("cgz5右边未在场球员", "id" + rightListNo[i].id + "name" + rightListNo[i].name + "number" + rightListNo[i].temNumber)
                }
                mDataListRightNo!!.clear()

                mAdapterRightFour?.notifyDataSetChanged()
                mDataListRightNo!!.addAll(rightListNo)
            }

            is EndSectionResponseObj -> {
                sectionDownCancel()
                viewDelegate?.setCancelStopWatch(2)
                // Below 1 means overtime or the tied state 0, so the overtime rest dialog (90/91)
                // opens. Otherwise the regular rest dialog (50/51) opens.
                if (section < 1) {
                    AvatarOperationServer.operationDialog(
                        this,
                        handler,
                        90,
                        "第${section} 节已结束",
                        "确定进入休息倒计时？",
                        91
                    )
                } else {
                    AvatarOperationServer.operationDialog(
                        this,
                        handler,
                        50,
                        "第${section} 节已结束",
                        "确定进入休息倒计时？",
                        51
                    )
                }

            }

            is EndSectionTwoResponseObj -> {
                sectionDownCancel()
                viewDelegate?.setMiddleCountDowntime("00 : 00")
                AvatarOperationServer.operationDialog(
                    this,
                    handler,
                    90,
                    "第${section} 节已结束",
                    "确定进入休息倒计时？",
                    91
                )
                // After a tied end, section becomes 0 so that the next overtime start moves it to
                // -1.
                if (section > 0) section = 0

            }

            is EndGameResponseObj -> {
                // Final step: clear the flag, open the results page for this match and close the
                // screen.
                isEndGame = false
                LKToastUtil.showToastShort("比赛已结束")
                // 跳转到赛后详情
                val intent1 = Intent()
                intent1.setClass(this, PadWebDetailActivity::class.java)
                // The page address is the results base URL with matchId appended.
                intent1.putExtra(
                    "INTENT_KEY_WEB_URL", AppMainApi.gameResultH5Url + "${gameObj?.matchId}")
                intent1.putExtra("matchId", gameObj?.matchId)
                intent1.putExtra("type", 2)
                intent1.putExtra("isEnd", true)
                startActivity(intent1)
                finish()
            }

            is StartSectionResponseObj -> {
                // Team foul counts restart every section. Personal fouls in preferences do not.
                leftDanJieFangui = 0
                rightDanJieFangui = 0
                leftFanGuiCount = 0
                rightFanGuiCount = 0
                viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                viewDelegate?.setFoulRightCount(rightFanGuiCount)
                viewDelegate?.setDescLeftStr("描述")
                viewDelegate?.setDescRightStr("描述")
                stopWatchType = 0
                // section advances only here. The new section's start time is stored under its own
                // key before its clock starts.
                section += 1
                LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, System.currentTimeMillis())
                viewDelegate?.setMiddleCurrentJie(section)
                viewDelegate?.setCancelStopWatch(stopWatchType)
                sectionDownTime = IPadOperationSever.setSectionDownTime(gameObj?.rule?.sectionTime!!)
                sectionCountdown(sectionDownTime)
            }

            is JiaShiSaiStartSectionResponseObj -> {
                stopWatchType = 0
                // Overtime sections count downward, e.g. 0 becomes -1 and -1 becomes -2, each with
                // its own start-time key.
                section -=1
                leftFanGuiCount = 0
                rightFanGuiCount = 0
                viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                viewDelegate?.setFoulRightCount(rightFanGuiCount)
                viewDelegate?.setDescLeftStr("描述")
                viewDelegate?.setDescRightStr("描述")
                LKPrefUtil.putLong("COUNTDOWN_TIME_START" + gameObj?.matchId + section, System.currentTimeMillis())
                viewDelegate?.setMiddleCurrentJie(section)
                viewDelegate?.setCancelStopWatch(stopWatchType)


                // Same playoffTime code mapping as initData. An unlisted code keeps the previous
                // length.
                when (gameObj?.rule?.playoffTime) {
                    1 -> {
                        // 4分钟
                        jsSectionDownTime = (4*60).toLong()
                    }
                    2 -> {
                        // 5分钟
                        jsSectionDownTime = (5*60).toLong()
                    }
                    3 -> {
                        // 6分钟
                        jsSectionDownTime = (6*60).toLong()
                    }
                    4 -> {
                        // 8分钟
                        jsSectionDownTime = (8*60).toLong()
                    }
                   5 -> {
                        // 10分钟
                       jsSectionDownTime = (10*60).toLong()
                    }
                    6 -> {
                        // 3分钟
                        jsSectionDownTime = (3*60).toLong()
                    }
                    else -> {

                    }
                }
                sectionCountdown(jsSectionDownTime)
            }

            is BeginGameResponseObj -> {
                // The server's totals replace the local ones. Any null field throws here.
                leftTotalScore = responseObj.data?.teamAScore!!
                rightTotalScore = responseObj.data?.teamBScore!!
                leftFanGuiCount = responseObj.data?.teamAFGCount!!
                rightFanGuiCount = responseObj.data?.teamBFGCount!!
                leftPauseCount = responseObj.data?.teamAZTCount!!
                rightPauseCount = responseObj.data?.teamBZTCount!!
                viewDelegate?.setScoreLeft(leftTotalScore)
                viewDelegate?.setScoreRight(rightTotalScore)
                viewDelegate?.setFoulLeftCount(leftFanGuiCount)
                viewDelegate?.setFoulRightCount(rightFanGuiCount)
                viewDelegate?.setPauseLeftCount(leftPauseCount)
                viewDelegate?.setPauseRightCount(rightPauseCount)
                // Sends the server's pause state as 1 (paused) or 2 (running), with a null
                // direction.
                if (responseObj.data?.ispause!!) {
                    ispause = 1
                    synchronTVHttp(section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, null, "", 1, false, false, null, ispause)
                } else {
                    ispause = 2
                    synchronTVHttp(section, leftTotalScore, rightTotalScore, daoJiShiTimeSecond, null, "", 1, false, false, null, ispause)
                }
            }

            is AddPersonAResponseObj -> {
                AppHomeServer.getMemberAListYes(true, gameObj?.teamAId, gameObj?.matchId)
                AppHomeServer.getMemberAListNo(false, gameObj?.teamAId, gameObj?.matchId)
            }
            is AddPersonBResponseObj -> {
                AppHomeServer.getMemberBListYes(true, gameObj?.teamBId, gameObj?.matchId)
                AppHomeServer.getMemberBListNo(false, gameObj?.teamBId, gameObj?.matchId)
            }

            else -> {

            }
        }


    }


    /**
     * 设置成员列表状态
     */
    private fun setScoringListView(openType: Int, lanbansize: Int, huanRenType: String? = "") {
        // Switches both on-court adapters to the action mode and opens the member view.
        // huanRenType is the scorer's id when assist mode follows a made shot.
        if (mAdapterLeft != null)
            mAdapterLeft!!.setType(openType, huanRenType)
        if (mAdapterRight != null)
            mAdapterRight!!.setTypeRight(openType, huanRenType)
        var markCase: String? = null
        when (openType) {
            1 -> markCase = RecordType.FAQIU.type//输入发球
            2 -> markCase = RecordType.LIANGFEN.type//输入两分
            3 -> markCase = RecordType.SANFEN.type //输入三分
            4 -> markCase = RecordType.FANGUI.type //输入犯规
            5 -> markCase = RecordType.SHIWU.type  //输入失误
            6 -> markCase = RecordType.HUANREN.type //输入换人
            7 -> markCase = RecordType.JIAOZANTING.type    //输入叫暂停
            8 -> markCase = RecordType.LANBAN.type    //输入篮板
            9 -> markCase = RecordType.ZHUGONG.type //输入助攻
            10 -> markCase = RecordType.QIANGDUAN.type //输入抢断
            11 -> markCase = RecordType.GAIMAO.type //输入盖帽
            12 -> markCase = RecordType.JINGONGDAOJISHI.type //记录进攻倒计时
            13 -> markCase = RecordType.TINGBIAO.type //记录停表
            14 -> markCase = RecordType.JIESHUBISAI.type //记录结束比赛
            15 -> markCase = RecordType.JIESHUBENJIE.type //记录结束本节
            16 ->
                markCase = RecordType.LANBAN.type
        }
        // The third argument is what the callers pass: 0 from left buttons, 1 from right buttons,
        // 2 after a miss.
        viewDelegate?.showMemberView(true, markCase, lanbansize)
        if (mAdapterLeft != null)
            mAdapterLeft!!.notifyDataSetChanged()
        if (mAdapterRight != null)
            mAdapterRight!!.notifyDataSetChanged()
    }

    /**
     * 设置换人成员列表
     */
    private fun setHuanRenLognic(isShow: Boolean, type: Int) {
        // type is 0 from the left substitution button, 1 from the right and 2 from the cancel
        // path, which hides the panels.
        viewDelegate?.setHuanRenShowView(isShow, type)
    }

    /**
     * 进攻倒计时
     */
    private fun obtainVerificationCodeCountdown(countDownTime: Long) {
        // Only one attack clock exists at a time. The previous one is cancelled before a new one
        // is built.
        countDownCancel()
        viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
        // Callers pass seconds, one above the value they display, e.g. 25 for a 24 s reset.
        countDown = BaseCountDownTimer(countDownTime, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 17900 ms left shows 17.
                djsTime = millisUntilFinished / 1000

                viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
            }

            override fun onFinish() {
                // At zero the clock restarts from the full length while sectionDJSTime is true,
                // looping 24 → 0 → 24. Once the section has less time left than that, it stops at
                // 0.
                if (sectionDJSTime) {
                    // 全场比赛 24 秒，否则 12 秒，然后重新开始
                    djsTime = if (gameObj?.match?.isfullGame == 1) 24 else 12
                    viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                    obtainVerificationCodeCountdown(djsTime + 1)

                } else {
                    djsTime = 0
                    viewDelegate?.setJinGongCententCountDowntime(djsTime.toString())
                    countDown?.cancel()
                }
            }
        })
        countDown?.start()
    }


    /**
     * 节倒计时
     * @param countDownTime 秒
     * @param haoMiao 额外的毫秒
     */
    private fun sectionCountdown(countDownTime: Long, haoMiao: Long = 0) {
        // Seconds become milliseconds here plus any extra tenths. For example, 420 s with 300 ms
        // gives a 420300 ms timer.
        sectionDownCancel()
        sectionCountDown = OtherBaseCountDownTimer(countDownTime * 1000 + haoMiao, 1, object : OtherBaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                val l = millisUntilFinished / 1000
                // Only the field is set on the timer callback. Drawing is left to message 101 on
                // the handler.
                daoJiShiTimeSecond = l

                handler.sendEmptyMessage(101)
            }

            override fun onFinish() {

                // Message 100 decides between ending the section, the game or asking about
                // overtime.
                handler.sendEmptyMessage(100)
            }
        })
        sectionCountDown?.start()
    }
    /**
     *  休息倒计时
     */
    private fun xiuXiCountdown(countDownTime: Long) {
        // Regular rest (between sections or at half). Ticks post 103 and the end posts 102.
        stopWatch = false
        xiuXiDownCancel()
        xiuXiCountDown = BaseCountDownTimer(countDownTime, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                stopWatch = false
                val l = millisUntilFinished / 1000
                xxdjsTotalTime = l

                handler.sendEmptyMessage(103)
            }

            override fun onFinish() {
                handler.sendEmptyMessage(102)
            }
        })
        xiuXiCountDown?.start()
    }

    /**
     * Used only for the rest before an overtime section. Ticks post 105 and the end posts 104.
     */
    private fun jiaShiSaiCountdown(countDownTime: Long) {
        jiaShiSaiDownCancel()
        jiaShiSaiCountDown = BaseCountDownTimer(countDownTime, 1, object : BaseCountDownTimer.CountDownTimerInterface {
            override fun onTick(millisUntilFinished: Long) {
                val l = millisUntilFinished / 1000
                jssTimeTotal = l

                handler.sendEmptyMessage(105)
            }

            override fun onFinish() {
                handler.sendEmptyMessage(104)
            }
        })
        jiaShiSaiCountDown?.start()
    }

    /**
     * 取消加时赛倒计时
     */
    private fun jiaShiSaiDownCancel() {
        // Each cancel helper nulls its timer after cancelling, so a repeat call does nothing and
        // every start builds a fresh timer.
        if (null !== jiaShiSaiCountDown) {
            jiaShiSaiCountDown?.cancel()
            jiaShiSaiCountDown = null
        }
    }

    /**
     * 取消进攻倒计时
     */
    private fun countDownCancel() {
        if (null !== countDown) {
            countDown?.cancel()
            countDown = null
        }
    }

    /**
     * 取消节数倒计时
     */
    private fun sectionDownCancel() {
        if (null !== sectionCountDown) {
            sectionCountDown?.cancel()
            sectionCountDown = null
        }
    }

    /**
     * 取消休息时间倒计时
     */
    private fun xiuXiDownCancel() {
        if (null !== xiuXiCountDown) {
            xiuXiCountDown?.cancel()
            xiuXiCountDown = null
        }
    }

    /**
     * 按下时点击在弹出界面以外则关闭或拦截
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On a finger-down, open overlays are checked in order. Returning true swallows the touch
        // so nothing underneath reacts.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            //做点击定位的地方
            val x = ev.rawX
            val y = ev.rawY

            // A tap outside both colour pickers closes them and is swallowed.
            if(viewDelegate?.colorLeftLinView?.visibility == View.VISIBLE || viewDelegate?.colorRightLinView?.visibility == View.VISIBLE){
                //如果点击在颜色选择界面以外
                if(!IPadOperationSever.isTouchPointInView(viewDelegate?.colorLeftLinView,x,y) && !IPadOperationSever.isTouchPointInView(
                        viewDelegate?.colorRightLinView,x,y)) {
                    viewDelegate?.setButtonShow(false,false)
                    return true;
                }
            }

            // While the end-game panel is on the overlay, taps outside it are ignored.
            if(viewDelegate?.fuCengView?.visibility == View.VISIBLE && viewDelegate?.jIeShuBiSai?.visibility == View.VISIBLE){//如果结束比赛选择界面显示
                if(!IPadOperationSever.isTouchPointInView(viewDelegate?.jIeShuBiSai,x,y)){//如果点击不在选择界面内
                    return true
                }
            }
            if(viewDelegate?.fuCengView?.visibility == View.VISIBLE && viewDelegate?.fuCengCaoZuo?.visibility == View.VISIBLE) {//如果操作界面显示且点击在其外
                if(!IPadOperationSever.isTouchPointInView(viewDelegate?.fuCengCaoZuo,x,y)){
                    return true
                }
            }

            // With both member lists open, taps inside either pass on normally. Anything else
            // closes them.
            if(viewDelegate?.isShowListLeft?.visibility == View.VISIBLE && viewDelegate?.isShowListRight?.visibility == View.VISIBLE){
                if(IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListLeft,x,y) || IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListRight,x,y)){//如果点击到了两个列表的内容的话
                    return super.dispatchTouchEvent(ev)
                }else{
                    //需要关闭队员界面
                    viewDelegate?.showMemberView(false,"",1)
                    return true

                }
            }
            // With one list open, a tap outside it closes the member view.
            if((viewDelegate?.isShowListLeft?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListLeft,x,y)) ||
                (viewDelegate?.isShowListRight?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowListRight,x,y))){//如果点击在显示的列表以外
                //需要关闭队员界面
                viewDelegate?.showMemberView(false,"",1)
                return true

            }

            // A tap outside an open substitution panel closes it.
            if((viewDelegate?.isShowHuanRenLeft?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowHuanRenLeft,x,y)) ||
                (viewDelegate?.isShowHuanRenRight?.visibility == View.VISIBLE && !IPadOperationSever.isTouchPointInView(viewDelegate?.isShowHuanRenRight,x,y))){//如果点击在显示的换人列表以外
                viewDelegate?.setHuanRenShowView(false);
                return true

            }

            return super.dispatchTouchEvent(ev)
        }
        // Other actions (move, up) skip the activity's super call and go straight to the window,
        // falling back to onTouchEvent when nothing handled them.
        return if (!this.window.superDispatchTouchEvent(ev)) this.onTouchEvent(ev) else true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the system back key cannot leave this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The four countdowns are cancelled so none of them fires after the activity is gone.
        sectionDownCancel()
        jiaShiSaiDownCancel()
        countDownCancel()
        xiuXiDownCancel()
        // Also drops delayed posts such as foul notices and list reloads, so none runs against the
        // destroyed screen.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Builds one local record for ScoringDao. The current clock text is captured from the view at
     * save time.
     */
    private fun saveLocationDb(teamId:String?,memberId:String?,memberNum:String?,score:Int?,istouJin:Boolean?,fanguiNum:Int?,shiwuNum:Int?,huanRenNum:Int?,zanTingNum:Int?,lanBanNums:Int?,zhuGongNum:Int?,qiangDuanNum:Int?,gaiMaoNum:Int?,currentSection:Int?,operaType:Int?,operaDirection:String?,uuid:String?){
        val obj = OperaScoringObj()
        obj.matchId = gameObj?.matchId
        obj.teamId = teamId
        obj.memberId = memberId
        obj.memberNum = memberNum
        obj.score = score
        obj.isTouJin = istouJin
        obj.fanGuiNum = fanguiNum
        obj.shiwuNum = shiwuNum
        obj.huanRenNum = huanRenNum
        obj.zanTingNum = zanTingNum
        obj.lanBanNum = lanBanNums
        obj.zhuGongNum = zhuGongNum
        obj.qiangDuanNum = qiangDuanNum
        obj.gaiMaoNum = gaiMaoNum
        obj.section = currentSection
        obj.operaType = operaType
        obj.timeStr = viewDelegate?.getMiddleCurrStr()
        obj.operaDirection = operaDirection
        obj.uuid = uuid

        // Label for the record. Shot codes 1–3 add a made or missed suffix from istouJin, which
        // must then be non-null. Code 16 uses the rebound label and other codes use their
        // RecordType text.
        var type:String? = null;
        if(operaType == 1){//罚球
            type = RecordType.FAQIU.type
            if(istouJin!!){
                type  = type + "+1分"
            }else{
                type  = type + "未进"
            }
        }else if(operaType == 2){//两分
            type = RecordType.LIANGFEN.type
            if(istouJin!!){
                type  = type + "+2分"
            }else{
                type  = type + "未进"
            }
        }else if(operaType == 3){//三分
            type = RecordType.SANFEN.type
            if(istouJin!!){
                type  = type + "+3分"
            }else{
                type  = type + "未进"
            }
        }else if(operaType == 4){//犯规
            type = RecordType.FANGUI.type
        }else if(operaType == 5){//失误
            type = RecordType.SHIWU.type
        }else if(operaType == 6){//换人
            type = RecordType.HUANREN.type
        }else if(operaType == 7){//叫暂停
            type = RecordType.JIAOZANTING.type
        }else if(operaType == 8){//篮板
            type = RecordType.LANBAN.type
        }else if(operaType == 9){//助攻
            type = RecordType.ZHUGONG.type
        }else if(operaType == 10){//抢断
            type = RecordType.QIANGDUAN.type
        }else if(operaType == 11){//盖帽
            type = RecordType.GAIMAO.type
        }else if(operaType == 12){//进攻倒计时
            type = RecordType.JINGONGDAOJISHI.type
        }else if(operaType == 13){//停表
            type = RecordType.TINGBIAO.type
        }else if(operaType == 14){//结束比赛
            type = RecordType.JIESHUBISAI.type
        }else if(operaType == 15){//结束本节比赛
            type = RecordType.JIESHUBENJIE.type
        }else if(operaType == 16){//篮板
            type = RecordType.LANBAN.type
        }


        // The current wall time is handed to insertOrUpdate together with the record and its
        // label.
        val time = System.currentTimeMillis()

        ScoringDao.getInstance().insertOrUpdate(time,obj,type)
    }

    /**
     * A random UUID with its hyphens removed, 32 hex characters. The same value goes to the local
     * row and the server record.
     */
    fun getUuid():String{
        var uuid = UUID.randomUUID().toString()
        uuid = uuid.replace("-", "")
        return uuid
    }
}
