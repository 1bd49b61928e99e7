package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.db.daTable.HistoryRecordTable
import cc.vv.baselibrary.db.daTable.SingleActionTable
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.dao.HistoryRecordDao
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer

/**
 * @Description： 游戏测试界面
 */
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(), View.OnTouchListener,
        View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {
    private var leftScore: Int = 0 //左边队伍比分
    private var rightScore: Int = 0//右边队伍比分
    private var leftType: Int = 0 //左边队伍
    private var rightType: Int = 1 //右边队伍
    private var currentTime: String? = null//当前时间
    private var timeStatus: Int = 0 //开始或结束状态

    /**
     * 1:当前状态 高亮
     * ｜注意：高亮状态各种状态变更
     */
    private var highlightStatus: Int = -1
    private var stopSave: Boolean = false // 停止保存记录
    private var startPlayingObj: StartPlayingObj? = null
    /**
     * 全场赛：1；节次赛：section；
     */
    private var section: Int = 1
    private var ruleData: Int = -1
    private var timeRuleStr: String = "-1"
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var serverTime: Long = System.currentTimeMillis()
    private var matchId: String? = null
    private var isDialogShow: Boolean = true


    /**
     * 关闭比赛   结束比赛
     */
    fun closeDialog() {
        GameOperationActivityServer.serverOperaDialog(this, handler, 320, "结束比赛", "确定结束比赛吗?")
    }

    /**
     * 大场赛逻辑   本节模拟 下节相同状态
     */
    private fun twoTeamContinueGame() {
        viewDelegate?.teamWinLogical(false, null, null, null, null, null, null)
        // Types 0 and 2 reset both scores for the new section, type 1 carries them over, and any
        // other type also keeps them.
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
        // The section count is raised and persisted before the views are rebuilt, so updateDesc
        // below gets the new section.
        section += 1
        LKPrefUtil.putInt("MATCH_GAME_SECTION", section)
        timeStatus = 0
        // Index 1 is read as well, so a non-empty teamName must hold at least two entries.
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
        viewDelegate?.getTimeView()?.setOnChronometerTickListener(this)
        viewDelegate?.setMiddleCountDowntime("12", 0)
        // The height is null when the delegate or layout is missing, and that null is passed on as
        // is.
        setLeftAndRightPerViewData(viewDelegate?.getRelLayout()?.height)
        viewDelegate?.updateDesc(matchId,this@GameTestActivity,section)
    }

    /**
     * 按左右队伍类型设置两边的队员视图
     */
    private fun setLeftAndRightPerViewData(highView: Int?) {
        when (leftType) {
            // Throws if startPlayingObj or its gameType is null. A type other than 0 or 1 leaves
            // that side's player view unset.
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
        // -1 means nothing is highlighted. In that case no message is sent and false is returned.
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
        stopSave = true
        countDownCancel()
        serverTime = System.currentTimeMillis()
        timeStatus = 2
        viewDelegate?.startOrStopTime(timeStatus)
        // A left win passes leftType and a right win passes rightType. A tie passes 3.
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
        // Each action row of this match is copied field by field into the overall history table. A
        // field added to SingleActionTable is not copied unless it is added here.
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
     * Tick listener registered in twoTeamContinueGame. It records the chronometer's text on every
     * tick.
     */
    override fun onChronometerTick(chronometer: Chronometer?) {
        currentTime = chronometer?.text?.toString()
        if (startPlayingObj?.gameType != null) {
            // The time-up dialog is raised only for game type 1 while isDialogShow is true. It
            // fires when the chronometer text exactly equals timeRuleStr, so timeRuleStr must use
            // the same text format the chronometer shows.
            if (startPlayingObj?.gameType == 1 && isDialogShow) {
                if (timeRuleStr == currentTime) {
                    closeScoringDialog("比赛时间已到${ruleData}分钟", "确定结束比赛吗?", 1003)
                }
            }
        }
    }
}
