package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import java.util.ArrayList

/**
 * @desc  比赛界面
 */
@RequiresApi(21)
@SuppressLint("ClickableViewAccessibility")
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    /**
     * Passed as the message what, so the handler can tell a close-match confirmation from other
     * dialogs.
     */
    private val CLOSE_DIALOG = 320                                  //关闭比赛

    private var matchId: String? = null                                     //比赛标志
    private var section: Int = 1                                            //节数
    private var startPlayingObj: StartPlayingObj? = null                    //开始比赛信息实体
    private var leftColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()       //主队队标颜色选择实体
    private var rightColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()      //客队队标颜色选择实体

    private var leftType: Int = -1                          //左边类型（红队、黄队、蓝队）
    private var rightType: Int = -1                         //右边类型（红队、黄队、蓝队）
    private var timeStatus: Int = 0                         //操作时间状态

    private var leftFoulNumber: Int = 0                     //左边犯规
    private var rightFoulNumber: Int = 0                    //右边犯规
    private var leftStopNumber: Int = 0                     //左边暂停
    private var rightStopNumber: Int = 0                    //右边暂停
    private var leftScore: Int = 0                          //左边得分
    private var rightScore: Int = 0                         //右边得分
    /**
     * 列表实体
     * **/
    private var teamRedList: ArrayList<PersonPlayerObj>? = null                     //红队列表
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null                  //黄队列表
    private var teamBlueList: ArrayList<PersonPlayerObj>? = null                    //蓝队列表
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null                //除主场球员红队列表
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null             //除主场球员黄队列表
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null              //红队默认列表
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null           //黄队默认列表

    private var highlightStatus: Int = -1                                           //点击状态
    /**
     * 关闭提示对话框
     * **/
    fun closeDialog() {
        GameOperationActivityServer.serverOperaDialog(this, getHandler(), CLOSE_DIALOG,
                "结束比赛", "确定结束比赛吗?")
    }


    fun closeScoringDialog(title: String, content: String, what: Int) {
        // The caller picks what, and the handler tells dialogs apart by it.
        GameOperationActivityServer.serverScoringOperaDialog(this,getHandler(),what,title,content)
    }
    /**
     * 两队继续比赛
     * **/
    private fun twoTeamContinueGame() {
        viewDelegate?.teamWinLogical(false, null, null, null, null, null, null)
         // gameType 1 carries scores and player stats into the next section; 0 and 2 zero them; a
         // null gameType matches no branch and changes nothing.
         when (startPlayingObj?.gameType) {
            0 -> {
                leftScore = 0
                rightScore = 0
                setPersonObjList()
            }
            1 -> {
            }
            2 -> {
                leftScore = 0
                rightScore = 0
                setPersonObjList()
            }
        }
        // Runs after the branch, so type 1 redraws the carried-over score and types 0 and 2 show
        // 0.
        viewDelegate?.setLeftScore(leftScore, null)
        viewDelegate?.setRightScore(rightScore, null)
        section += 1
        // Stored right after the increment so the saved section always equals the one now shown.
        LKPrefUtil.putInt("MATCH_GAME_SECTION", section)
        timeStatus = 0
        // startPlayingObj, teamName and teamId must be non-null or this throws; teamName[0] is the
        // left team and [1] the right.
        viewDelegate?.setLeftLogoImage(leftType, startPlayingObj?.teamName!![0], leftColorObj.teamId!!)
        viewDelegate?.setRightLogoImage(rightType, startPlayingObj?.teamName!![1], rightColorObj.teamId!!)
        viewDelegate?.startOrStopTime(timeStatus)
        // Re-attached each section so ticks keep reaching this activity after the timer is reset.
        viewDelegate?.timeView?.setOnChronometerTickListener(this)
        viewDelegate?.setMiddleCountDowntime("12", 0)
        // Null when there is no delegate; passed on unchanged to the player views.
        var leftAndRightH: Int? = viewDelegate?.relLayout?.height
        setLeftAndRightPerViewData(leftAndRightH)
        viewDelegate?.updateDesc(matchId, this, section)
    }
    /**
     * 设置左右人员数据
     * **/
    private fun setLeftAndRightPerViewData(highView:Int?){
        // A side whose type is -1 or outside 0..2 gets no player view.
        when (leftType) {
            0 -> viewDelegate?.setPersonViewLeft(teamRedList, highView, this, leftType, startPlayingObj?.gameType!!)
            1 -> viewDelegate?.setPersonViewLeft(teamYellowList, highView, this, leftType, startPlayingObj?.gameType!!)
            2 -> viewDelegate?.setPersonViewLeft(teamBlueList, highView, this, leftType, startPlayingObj?.gameType!!)
        }
        when (rightType) {
            0 -> viewDelegate?.setPersonViewRight(teamRedList, highView, this, rightType, startPlayingObj?.gameType!!)
            1 -> viewDelegate?.setPersonViewRight(teamYellowList, highView, this, rightType, startPlayingObj?.gameType!!)
            2 -> viewDelegate?.setPersonViewRight(teamBlueList, highView, this, rightType, startPlayingObj?.gameType!!)
        }
    }
    /**
     * 设置人员列表数据
     * **/
    fun setPersonObjList() {
        // Zeroed before the labels are written, so they show 0 fouls and 0 timeouts.
        leftFoulNumber = 0
        rightFoulNumber = 0
        leftStopNumber = 0
        rightStopNumber = 0
        (viewDelegate?.getView(R.id.leftFanGui_text) as TextView?)?.text = "" + leftFoulNumber + "犯规"
        (viewDelegate?.getView(R.id.rightZanTing_text) as TextView?)?.text = "" + rightStopNumber + "暂停"
        (viewDelegate?.getView(R.id.rightFanGui_text) as TextView?)?.text = "" + rightFoulNumber + "犯规"
        (viewDelegate?.getView(R.id.leftZanTing_text) as TextView?)?.text = "" + leftStopNumber + "暂停"
        //重置红队
        var leftSize: Int? = teamRedList?.size
        // With an empty list, 0..-1 is an empty range, so nothing runs; a null list makes
        // leftSize!! throw before the loop.
        for (i in 0..leftSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamRedList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamRedList?.set(i, personObj!!)
            // Only on-court red players update the left views, by row index i, whatever leftType
            // is; the other lists are reset in data only.
            viewDelegate?.setLeftFoulNumber(i, personObj!!)
            viewDelegate?.setLeftScroingNumber(i, personObj)
            // The red default list gets on-court players first, then the other red players from
            // the next loop; nothing clears it here, so each call appends.
            teamRedDefaultList?.add(teamRedList?.get(i)!!)
        }
        var otherLeftSize: Int? = teamRedOtherList?.size
        for (i in 0..otherLeftSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamRedOtherList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamRedOtherList?.set(i, personObj!!)
            teamRedDefaultList?.add(teamRedOtherList?.get(i)!!)
        }
        //重置黄队
        var rightSize: Int? = teamYellowList?.size
        for (i in 0..rightSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamYellowList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamYellowList?.set(i, personObj!!)
            viewDelegate?.setRightFoulNumber(i, personObj!!)
            viewDelegate?.setRightScroingNumber(i, personObj)
            teamYellowDefaultList?.add(teamYellowList?.get(i)!!)
        }
        var otherRightSize: Int? = teamYellowOtherList?.size
        for (i in 0..otherRightSize!! - 1) {
            var personObj: PersonPlayerObj?
            personObj = teamYellowOtherList?.get(i)
            personObj?.foulNumber = 0
            personObj?.scoingNumber = 0
            teamYellowOtherList?.set(i, personObj!!)
            teamYellowDefaultList?.add(teamYellowOtherList?.get(i)!!)
        }

    }
    /**
     * 有点击状态时发送消息并返回true
     * **/
    private fun clickEnd(): Boolean {
        if (highlightStatus != -1) {
            // -1 means nothing is highlighted; otherwise the handler gets 1001 and true tells the
            // caller the touch was used.
            getHandler().sendEmptyMessage(1001)
            return true
        }
        return false
    }
}
