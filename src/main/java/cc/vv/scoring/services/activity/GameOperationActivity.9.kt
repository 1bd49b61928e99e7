package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener,
                              View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface,
                              DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    // 比赛ID、球队类型（红队、黄队、蓝队）
    private var matchId: String? = null
    private var leftType = -1 // 左侧的球队类型
    private var rightType = -1 // 右侧的球队类型
    private var section = 1 // 节数
    private var currentTime: String? = null // 记录当前时间
    /**
     * Set when the activity is created and renewed only when a section ends.
     */
    private var serverTime: Long = System.currentTimeMillis() // 时间戳
    private var startPlayingObj: StartPlayingObj? = null

    // 红、黄、蓝三队的球员列表
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var teamBlueList: ArrayList<PersonPlayerObj>? = null

    // 把数据写入到本地数据库
    private fun saveData(isLeft: Boolean, position: Int, statistics: Int, fromJinQiu: Boolean,
                         score: Int) {
        // 当前球员对象
        var playerObj: PersonPlayerObj? = null
        var currentTeamName = ""
        if (isLeft) { // 处理左边的比分
            // Any type other than 0 to 2, including the initial -1, leaves the player null and the
            // team name empty; the record is still saved, with null player fields and the text
            // "null" as the player's team type.
            when (leftType) {
                0 ->
                {
                    // Team name index 0 is red and 1 is yellow; blue uses a fixed name. A null
                    // startPlayingObj throws here.
                    currentTeamName = startPlayingObj?.teamName!![0]
                    // Left-side positions are used as the list index directly; a position outside
                    // the list throws.
                    playerObj = teamRedList!![position]
                }
                1 ->
                {
                    currentTeamName = startPlayingObj?.teamName!![1]
                    playerObj = teamYellowList!![position]
                }
                2 ->
                {
                    currentTeamName = "蓝队"
                    playerObj = teamBlueList!![position]
                }
            }
        } else { // 处理右边的比分，右侧位置从 10 开始
            when (rightType) {
                0 ->
                {
                    currentTeamName = startPlayingObj?.teamName!![0]
                    // Right-side positions start at 10, so 10 is subtracted to get the list index;
                    // position 12 reads index 2.
                    playerObj = teamRedList!![position - 10]
                }
                1 ->
                {
                    currentTeamName = startPlayingObj?.teamName!![1]
                    playerObj = teamYellowList!![position - 10]
                }
                2 ->
                {
                    currentTeamName = "蓝队"
                    playerObj = teamBlueList!![position - 10]
                }
            }
        }

        // 技术统计名称
        var statisticsName = ""
        // An unlisted code leaves the name empty.
        when (statistics) {
            1 -> statisticsName = "罚球"
            2 -> statisticsName = "二分"
            3 -> statisticsName = "三分"
            4 -> statisticsName = "助攻"
            5 -> statisticsName = "篮板"
            6 -> statisticsName = "抢断"
            7 -> statisticsName = "失误"
            8 -> statisticsName = "犯规"
            9 -> statisticsName = "盖帽"
            -1 -> statisticsName = "首次开始"
            -2 -> statisticsName = "本节结束"
        }

        // Start and end-of-section records store their own code (-1 or -2) in place of the section
        // number.
        when (statistics) {
            -1 -> { // 首次开始，节数记为 -1
                GameOperationActivityServer.saveLocationDataToDb(matchId, currentTeamName,
                        playerObj?.playerId, playerObj?.playerNumber, playerObj?.playerName,
                        statisticsName, statistics, fromJinQiu, score, currentTime, -1,
                        startPlayingObj?.gameType, serverTime.toString(),
                        startPlayingObj?.teamType, playerObj?.teamType.toString())
            }
            -2 -> { // 本节结束，刷新时间戳，节数记为 -2
                // The timestamp is refreshed before saving, so this end-of-section record and
                // every later record carry the new time until the next section ends.
                serverTime = System.currentTimeMillis()
                GameOperationActivityServer.saveLocationDataToDb(matchId, currentTeamName,
                        playerObj?.playerId, playerObj?.playerNumber, playerObj?.playerName,
                        statisticsName, statistics, fromJinQiu, score, currentTime, -2,
                        startPlayingObj?.gameType, serverTime.toString(),
                        startPlayingObj?.teamType, playerObj?.teamType.toString())
            }
            else -> {
                GameOperationActivityServer.saveLocationDataToDb(matchId, currentTeamName,
                        playerObj?.playerId,
                        playerObj?.playerNumber, playerObj?.playerName, statisticsName, statistics,
                        fromJinQiu, score, currentTime, section, startPlayingObj?.gameType,
                        serverTime.toString(), startPlayingObj?.teamType,
                        playerObj?.teamType.toString())
            }
        }

        // 更新比赛描述
        viewDelegate?.updateDesc(matchId, this, section)
    }
}
