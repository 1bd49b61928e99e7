package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.db.daTable.HistoryRecordTable
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.dao.HistoryRecordDao
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.MatchDetailObj
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.PlayerStaticsObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.server.ServicesHttpServer

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(),
    View.OnTouchListener,
    View.OnDragListener,
    DynamicAddViewInterface,
    ChangePlayerInterface,
    DeleteRecordsInterface,
    Chronometer.OnChronometerTickListener {
    /**
     * 当前比分 左侧
     */
    private var leftScore = 0
    /**
     * 当前比分 右侧
     */
    private var rightScore = 0

    /**
     * 左侧分数动作类型
     */
    private var leftType = -1

    /**
     * 右侧分数动作类型
     */
    private var rightType = -1
    /**
     * 当前节次
     */
    private var section = 1
    /**
     * 交互对象
     */
    private var startPlayingObj: StartPlayingObj? = null

    /**
     * 比赛id
     */
    private var matchId: String? = null

    /**
     * 是否停止保存数据的标识
     */
    private var stopSave = false
    /**
     * 比赛规则数值：时间（分钟）、分数或进球数
     */
    private var ruleData = -1
    /**
     * 时间规则字符串
     */
    private var timeRuleStr = "-1"
    /**
     * 当前时间
     */
    private var currentTime: String? = null
    /**
     * 暂停 开始计时的标识
     */
    private var timeStatus = 0
    /**
     * 默认红方玩家集合
     */
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null
    /**
     * 默认蓝方玩家集合
     */
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null
    /**
     * 比分字符串
     */
    private var scoreStr = ""

    /**
     * 是否需要弹出提示框的标识
     */
    private var isDialogShow = true
    /**
     * 时间规则到了处理
     */
    private fun arriveInRule() {
        // stopSave is set and the timer is stopped before the result is shown and saved. This
        // keeps any later tick or score from persisting data after the match has ended.
        stopSave = true
        countDownCancel()
        timeStatus = 2
        viewDelegate?.startOrStopTime(timeStatus)
        if (leftScore > rightScore) {
            viewDelegate?.teamWinLogical(true, leftType, startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1], leftScore, rightScore)
        } else if (leftScore < rightScore) {
            viewDelegate?.teamWinLogical(true, rightType, startPlayingObj?.teamName!![1], startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1], leftScore, rightScore)
        } else {
            // A draw is reported with type 3 and no winning team name.
            viewDelegate?.teamWinLogical(true, 3, null, startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1], leftScore, rightScore)
        }
        saveData(true, 0, -2, false, 0)
        // All action records of this match are copied field by field into the history table.
        // insertOrUpdate keeps a repeated run from adding duplicate rows.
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
        // isDialogShow keeps the end-of-match prompt from reopening once it has been dismissed or
        // handled.
        if (startPlayingObj?.gameType == 0 && isDialogShow) {
            // ruleData keeps its -1 default until it is assigned, and every score meets that
            // limit. It must therefore be set before any score reaches this check.
            if (ruleData <= leftScore || ruleData <= rightScore) {
                closeScoringDialog("比分已达到设定${ruleData}分", "确定结束比赛吗?", 1004)
            }
        } else if (startPlayingObj?.gameType == 2 && isDialogShow) {
            if (ruleData <= leftScore || ruleData <= rightScore) {
                closeScoringDialog("比赛进球数已达到${ruleData}球", "确定结束比赛吗?", 1005)
            }
        }
    }

    override fun onChronometerTick(cmt: Chronometer?) {
        val text = cmt?.text
        currentTime = text?.toString()
        // The limit fires only on the tick whose displayed text exactly equals timeRuleStr, so
        // both must use the same format. The "-1" default never matches.
        if (startPlayingObj?.gameType == 1 && isDialogShow && timeRuleStr == currentTime) {
            closeScoringDialog("比赛时间已到${ruleData}分钟", "确定结束比赛吗?", 1003)
        }
    }

    /**
     * 汇总比赛统计数据并上传服务器
     */
    private fun synchronizationServerHttp() {
        // This requires startPlayingObj with a gameType and at least two team names. A missing
        // value throws here.
        val historyDataObj = GameOperationActivityServer.getTypeData(startPlayingObj?.gameType!!, matchId, startPlayingObj?.teamName!![0], startPlayingObj?.teamName!![1])
        val timeS = historyDataObj.totalTime
        // A non-numeric or null total time is sent as "00:00" instead of failing the conversion.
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

        val matchInfo = GameOperationActivityServer.getMatchInfo(matchId)
        matchInfo.forEach {
            if (it.teamName == startPlayingObj!!.teamName!![0]) {
                redTeam.add(it)
                val oneScoreShootSuccess = it.oneScoreShootSuccess//1
                val twoScoreShootSuccess = it.twoScoreShootSuccess//2
                val threeScoreShootSuccess = it.threeScoreShootSuccess//3
                // In gameType 2 every successful shot counts as one goal. Otherwise shots are
                // weighted by value. For example, 2 one-point, 3 two-point and 1 three-point shots
                // give 2 + 6 + 3 = 11 points, or 6 goals.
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

        // teamType 0 gives "red-blue" and teamType 1 adds the third total. Any other value leaves
        // the previous scoreStr unchanged.
        if (startPlayingObj?.teamType == 0) {
            scoreStr = "$redTotal-$blueTotal"
        } else if (startPlayingObj?.teamType == 1) {
            scoreStr = "$redTotal-$blueTotal-$yellowTotal"
        }

        val dto = MatchDetailObj()
        dto.teamType = startPlayingObj?.teamType
        // The second team's total goes into yellowTotalScore and the third group's total into
        // blueTotalScore. Receivers of this object read the fields in that crossed order.
        dto.blueTotalScore = yellowTotal
        dto.redTotalScore = redTotal
        dto.yellowTotalScore = blueTotal
        dto.totalTime = result
        dto.totalSection = section

        // Every player in the default roster who has no recorded stats gets an all-zero entry, so
        // the uploaded roster always lists every default player. A null default list throws here.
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

        // The same padding is applied to the second team, matching players by playerId.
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
        // The second team's roster, including its padded players, is stored as yellowTeam,
        // matching yellowTotalScore above.
        dto.yellowTeam = blueTeam
        val matchDetailStr = LKJsonUtil.objConversionJsonString(dto)
        val historyStr = LKJsonUtil.objConversionJsonString(historyDataObj)
        ServicesHttpServer.pushDataToServerHttp(startPlayingObj?.gameType, matchId, historyStr, matchDetailStr)
    }
}
