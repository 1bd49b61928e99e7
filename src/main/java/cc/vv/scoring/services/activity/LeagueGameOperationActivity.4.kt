package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.db.daTable.LeagueActionTable
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.OtherBaseCountDownTimer
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.DescriptionAdapter
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.server.GameOperationActivityServer

import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList
import java.util.Timer

import listener.DoubleClickListener

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>()
        , View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface
        , DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {
    private var descriptionAdapter: DescriptionAdapter? = null//描述item
    private var isClickVoiceDown = false//是否点击了音频
    private var daoJiShiTimeSecond: Long = 0//存储主倒计时秒
    private var isRestTime = 1
    private var countDown: OtherBaseCountDownTimer? = null
    var daoJiShiTimeSection: Long = 0
    var downTimeShowRuleDialog: Dialog? = null
    private var isCountDownTiem = false
    private var isJiaShiTime = false
    private var isStartOrStop = false
    private var isXiaBanChang = false
    var jiaShiSaiSection = 0
    var leftScore = 0
    private var leftStopNumber = 0
    private var matchId: String? = null
    var minSelect: Int? = null
    var rightScore = 0
    private var rightStopNumber = 0
    private var rightTeamBall = false
    var secondSelect: Int? = null
    var startPlayingObj: BaseStartGameBean? = null
    private var timeSectionStatus = 0
    private var timeStatus = 0
    private var timer: Timer? = null
    private var isKeyDown = true
    private var millSecond = 9
    private var scoreView = ArrayList<ImageView>()
    var section = 1
    private var leftTeamBall = true
    private var isNetWork = true

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun bindEvenListener() {
        //描述的子控件监听
        descriptionAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, _, position ->
            //获取当前点击的action实体
            if (clickEnd()) {
                return@OnItemChildClickListener
            }
            val actionEntity = adapter?.getItem(position) as LeagueActionTable
            // The entity's systemCurrentTime_ is the key for delData, the DAO lookup and the DAO
            // deletion alike.
            delData(actionEntity.systemCurrentTime_)
            //通知handler删除该条记录
            val msgDelete = Message()
            // The record is looked up before deleteRecord below removes it, so the message is
            // built while the row still exists. Moving the deletion above this line would change
            // what obj holds.
            msgDelete.obj = LeagueScoringActionDao.getInstance().queryMajorKeyObj(actionEntity.systemCurrentTime_)
            msgDelete.what = 1018
            handler.sendMessage(msgDelete)

            //从本地删除该条数据
            LeagueScoringActionDao.getInstance().deleteRecord(actionEntity.systemCurrentTime_)
            //7和6成对出现 删除任意一个 另外一个也一并删除
            when (actionEntity.actionItemType) {
                // A type 6 row is paired with the row just above it. At position 0 there is no row
                // above, so only this row is removed.
                6 -> {
                    if (position != 0 && position - 1 <= adapter.data.size) {
                        // The neighbour is removed only if it is type 7; any other type there is
                        // left alone.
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
                // A type 7 row is paired with the row just below it, which is removed only if it
                // is type 6.
                7 -> {
                    if (position + 1 <= adapter.data.size) {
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
            if (isJiaShiTime)//加时赛
                // Overtime sections are passed as negative numbers, e.g. the second overtime is
                // sent as -2, so they never collide with regular sections 1, 2, 3…
                viewDelegate?.updateDesc(matchId, descriptionAdapter, -jiaShiSaiSection)
            else
                viewDelegate?.updateDesc(matchId, descriptionAdapter, section)

        }
        //点击节时间 选择时间
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The time picker opens only while timeSectionStatus is 1. minSelect and secondSelect
            // must already be set, because the !! on them throws otherwise.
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

        viewDelegate?.getView<LinearLayout>(R.id.reset_time_layout)?.setOnLongClickListener {
            if (isCountDownTiem && timeStatus == 1) {//是倒计时 并且 处于暂停状态
                downTimeShowRuleDialog?.show()
            }
            // Returning true consumes the long press, so no click fires after it.
            true
        }

        viewDelegate?.setOnClickListener(View.OnClickListener {
            //倒计时秒数不是60的整数倍时才可以点击
            if (isKeyDown && isClickVoiceDown) {
                if (daoJiShiTimeSecond % 60 != 0L) {
                    // timeStatus 1 is the paused state, so this branch resumes the countdown. It
                    // does so only when timeSectionStatus is 0.
                    if (timeStatus == 1 && timeSectionStatus == 0) {//开始
                        timeStatus = 0
                        // Below 5 in the remainder, the display switches to tenths in mode 1. For
                        // example, 63 seconds gives remainder 3 and shows "3.9" with millSecond at
                        // 9. Otherwise whole seconds are shown in mode 0.
                        if (daoJiShiTimeSecond % 60 < 5) {
                            viewDelegate?.setMiddleCountDowntime((daoJiShiTimeSecond % 60).toString() + "." + millSecond, 1)
                        } else {
                            viewDelegate?.setMiddleCountDowntime(daoJiShiTimeSecond.toString(), 0)
                        }
                        // The sync carries true on start and false on pause, plus the current
                        // remaining seconds.
                        dJSSynchronTVHttp(null, true, daoJiShiTimeSecond.toInt())
                        // The timer is restarted one second above the stored value, e.g. 24
                        // becomes 25.
                        offensiveCountdown(daoJiShiTimeSecond + 1)

                        isStartOrStop = false
                    } else if (timeStatus == 0) {//暂停
                        timeStatus = 1
                        // Cancelling leaves daoJiShiTimeSecond at its last value, so the next
                        // start resumes from there.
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

        viewDelegate?.setOnClickListener(View.OnClickListener {
            // This button and the action-all area send the same message, 1001.
            handler.sendEmptyMessage(1001)
        }, R.id.setting_onclick)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            handler.sendEmptyMessage(1001)
        }, R.id.rl_agoT_actionAll)

        //添加左边球员
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The two add-player buttons differ only in message code: 300 for the left side and
            // 301 for the right.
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
            if (endSectionType == 1)//正常结束节次
            {
                // When isRestTime is 5, message 74 is sent straight away without the confirm
                // dialog.
                if (isRestTime == 5) {
                    handler.sendEmptyMessage(74)
                } else
                    GameOperationActivityServer.serverScoringDialog(this@LeagueGameOperationActivity, handler, 51, null, "结束本节", "确定结束本节吗?")
            } else if (endSectionType == 2) {
                // This branch always asks for confirmation, passing both 52 and 50 to the dialog.
                GameOperationActivityServer.serverScoringDialog(this@LeagueGameOperationActivity, handler, 52, 50, "休息结束", "确定进入比赛倒计时吗?")
            } else if (endSectionType == 3)
            {
                // No dialog is shown in this branch. Values 2 and 4 both send 52, and any value
                // outside 1–4 does nothing.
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

        // The delegate's three images must exist; the !! throws if any is null.
        scoreView.add(viewDelegate?.imageOne!!)
        scoreView.add(viewDelegate?.imageTwo!!)
        scoreView.add(viewDelegate?.imageThree!!)
        // The score images get only the touch listener. The team logos and the rest layout below
        // get the drag listener as well, so they also receive drag events.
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
            override fun oneClick() {
                //单击进行暂停;
                if (isJiaShiTime)//加时赛
                {
                    // Each period has its own limit: playoffSuspendCount in overtime,
                    // lastHalfSuspendCount in the second half and firstHalfSuspendCount in the
                    // first half. These are recorded as action types 12, 11 and 10.
                    if (leftStopNumber >= viewDelegate?.getPlayoffSuspendCount(startPlayingObj?.rule?.playoffSuspendCount!!)!!)
                        LKToastUtil.showToastShort(startPlayingObj?.teamAName + "球队暂停次数已达上限")
                    else {
                        // The counter grows only while it is below the limit, and it grows before
                        // the record is saved.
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
                // The label and the sync below run even when the limit was reached and nothing was
                // saved.
                viewDelegate?.getView<TextView>(R.id.leftZanTing_text)?.text = leftStopNumber.toString() + " 暂停"
                if (isJiaShiTime)//加时赛
                    synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection, -1, "暂停", 1, false, 0)
                else
                    synchronTVHttp(section, leftScore, rightScore, daoJiShiTimeSection, -1, "", 1, false, 0)


            }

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
            override fun oneClick() {
                //单击进行暂停;
                if (isJiaShiTime)//加时赛
                {
                    // This mirrors the left side, using teamB, rightColorObj and the same limits
                    // and type codes per period.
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

}
