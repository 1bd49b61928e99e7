package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.View
import android.widget.Chronometer

import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.router.RouterTransferCenterUtil
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.api.ServicesApi
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import cc.vv.scoring.services.module.res.ServiceAddJoinTeamPlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceChangePlayerResponseObj
import cc.vv.scoring.services.module.res.ServiceDeleterRecordResponseObj
import cc.vv.scoring.services.module.res.ServiceEndMatchResponseObj
import cc.vv.scoring.services.module.res.ServiceLeftNoStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceLeftYesStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceMatchRecordResponseObj
import cc.vv.scoring.services.module.res.ServicePlayersTimeParamResponseObj
import cc.vv.scoring.services.module.res.ServiceRightNoStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceRightYesStartGamePlayerResponse
import cc.vv.scoring.services.module.res.ServiceStagePlayerResponseObj

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {

    /**
     * Seconds left on the countdown; it is sent as an Int when the match ends.
     */
    private var daoJiShiTimeSecond: Long = 0
    var daoJiShiTimeSection: Long = 0
    private var isJiaShiTime: Boolean = false
    var jiaShiSaiSection: Int = 0
    private var leftFoulNumber: Int = 0
    var leftScore: Int = 0
    private var matchId: String? = null
    private var playerTimeType: Int = 0
    private var rightFoulNumber: Int = 0
    var rightScore: Int = 0
    private var sqlitePositionuuid: String? = null
    var startPlayingObj: BaseStartGameBean? = null
    private var teamRedList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamRedOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    /**
     * Regular sections start at 1. Overtime is tracked separately in jiaShiSaiSection.
     */
    var section = 1
    private var leftColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    private var rightColorObj: TeamLogColorSelecterObj = TeamLogColorSelecterObj()
    /**
     * Starts at 1; the value 2 makes player-change and time responses set playerTimeType to 1.
     */
    private var endSectionType = 1
    private var isNetWork = true

    /**
     * Dispatches each server response by its concrete type. Each branch refreshes local state or
     * the views from the local records for matchId.
     */
    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // Any response that reaches here counts as the network being reachable again.
        isNetWork = true
        when (obj) {
            is ServiceDeleterRecordResponseObj -> {
            }
            is ServiceEndMatchResponseObj -> {
                val intent = Intent()
                intent.action = "SCORING_LIST_REFRESH"
                sendBroadcast(intent)
                // Local action records for this match are removed only after the server has
                // confirmed the match end.
                LeagueScoringActionDao.getInstance().deleteMatchIdRecordAll(startPlayingObj?.matchId)
                if (isJiaShiTime) {
                    // Overtime periods are passed as negative section numbers, so the second
                    // overtime period goes out as -2. Regular sections stay positive. The same
                    // sign rule keys the per-section foul queries below.
                    synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore, daoJiShiTimeSection, -1, "", 2, false, 1)
                } else {
                    synchronTVHttp(section, leftScore, rightScore, daoJiShiTimeSection, -1, "", 2, false, 1)
                }
                // -1 is sent as the countdown section once the match has ended, alongside the
                // remaining countdown seconds.
                dJSSynchronTVHttp(-1, false, daoJiShiTimeSecond.toInt())
                val intent2 = RouterTransferCenterUtil.getInstance().getRouterIntent(this@LeagueGameOperationActivity, "cc.vv.scoring.mine.activity.MineWebDetailActivity")
                intent2.putExtra("INTENT_KEY_WEB_TITLE", startPlayingObj?.teamAName + "-" + startPlayingObj?.teamBName)
                // The result page address is gameResult with the match id appended. A null id or
                // team name is concatenated as the text "null".
                intent2.putExtra("INTENT_KEY_WEB_URL", ServicesApi.gameResult + startPlayingObj?.matchId)
                intent2.putExtra("INTENT_KEY_IsSHOW", true)
                startActivity(intent2)
                // The activity is finished so that Back leaves the result page instead of
                // returning to the ended game.
                finish()
            }
            is ServiceMatchRecordResponseObj -> {
                // A null sqlitePositionuuid means no local action is waiting for confirmation.
                // Only the pending record is marked as uploaded. It is then cleared so a later
                // response cannot mark it again, and message 1017 is posted.
                if (sqlitePositionuuid != null) {
                    LeagueScoringActionDao.getInstance().upDateRecord(sqlitePositionuuid!!, matchId)
                    Log.d("zgcUpLoad", " 操作项" + sqlitePositionuuid)
                    sqlitePositionuuid = null
                    handler.sendEmptyMessage(1017)
                }
            }
            is ServicePlayersTimeParamResponseObj -> {
            }
            // Never reached: the branch above already matches this type.
            is ServicePlayersTimeParamResponseObj -> {
                // endSectionType 2 switches playerTimeType to 1; with any other value
                // playerTimeType is left unchanged.
                if (endSectionType == 2) {
                    playerTimeType = 1
                    handler.sendEmptyMessage(1014)
                }
            }
            is ServiceStagePlayerResponseObj -> {
                if (obj != null) {
                    handler.sendEmptyMessage(1013)
                    // After a stage change, 1013 is always posted. 1014 follows only when
                    // endSectionType is 2.
                    if (endSectionType == 2) {
                        playerTimeType = 1
                        handler.sendEmptyMessage(1014)
                    }
                }
            }
            is ServiceChangePlayerResponseObj -> {
                if (obj != null) {
                    handler.sendEmptyMessage(1013)
                    if (endSectionType == 2) {
                        playerTimeType = 1
                    }
                }
            }
            is ServiceAddJoinTeamPlayerResponseObj -> {
                if (obj.data != null) {
                    handler.sendEmptyMessage(1013)
                    if (endSectionType == 2) {
                        playerTimeType = 1
                    }
                }
            }
            is ServiceLeftNoStartGamePlayerResponse -> {
                if (obj.data != null) {
                    // The list is cleared before refilling, so repeated responses replace the
                    // bench instead of appending duplicates.
                    teamRedOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    // The score is recomputed from the locally stored scoring records for this
                    // team and match, not taken from the response. It is refreshed even when the
                    // bench list comes back empty.
                    leftScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    viewDelegate?.setLeftScore(leftScore, handler)
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            // Because forEach is inline, this `return` leaves getData entirely,
                            // not just this player. If the second lookup yields null, the
                            // remaining players are never added and the view update at the end of
                            // the branch is skipped.
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            // A player's displayed fouls are capped at the per-person limit from
                            // the rule. With a limit of 5 and 6 recorded, 5 is shown. This needs
                            // startPlayingObj.rule to be set, or the `!!` throws.
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamRedOtherList?.add(obj.data!![n])
                    }
                } else {
                    teamRedOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    leftScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamAId, matchId)
                    viewDelegate?.setLeftScore(leftScore, handler)
                }

            }

            is ServiceRightNoStartGamePlayerResponse -> {
                if (obj.data != null) {
                    teamYellowOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    rightScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    viewDelegate?.setRightScore(rightScore, handler)
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamYellowOtherList?.add(obj.data!![n])
                    }
                } else {
                    teamYellowOtherList?.clear()
                    LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    rightScore = LeagueScoringActionDao.getInstance().queryScoringRecord(startPlayingObj?.teamBId, matchId)
                    viewDelegate?.setRightScore(rightScore, handler)
                }
            }
            is ServiceLeftYesStartGamePlayerResponse -> {
                if (obj.data != null) {
                    teamRedList?.clear()
                    if (isJiaShiTime) {
                        // Team fouls count only for the current section, or the current overtime
                        // period when isJiaShiTime is set. They are capped at the team-per-section
                        // limit. With a limit of 4 and 5 recorded this section, the label shows 4.
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamAId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            leftFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            leftFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamAId).toInt()
                        }
                    } else {
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamAId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            leftFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            leftFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamAId).toInt()
                        }
                    }
                    viewDelegate?.leftFanGuiText?.text = leftFoulNumber.toString() + " 犯规"
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamRedList?.add(obj.data!![n])
                    }
                    // This needs leftColorObj.teamId and startPlayingObj.numberShowRuleType to be
                    // set; either `!!` throws otherwise.
                    viewDelegate?.setPersonViewLeft(teamRedList, viewDelegate?.relLayout?.height, this@LeagueGameOperationActivity, leftColorObj.teamId!!, startPlayingObj?.numberShowRuleType!!)
                }
            }
            is ServiceRightYesStartGamePlayerResponse -> {
                if (obj.data != null) {
                    teamYellowList?.clear()
                    if (isJiaShiTime) {
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamBId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            rightFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            rightFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(-jiaShiSaiSection, matchId, startPlayingObj?.teamBId).toInt()
                        }
                    } else {
                        if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamBId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                            rightFoulNumber = viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!
                        } else {
                            rightFoulNumber = LeagueScoringActionDao.getInstance().querySectionFoulNumber(section, matchId, startPlayingObj?.teamBId).toInt()
                        }
                    }
                    viewDelegate?.rightFanGuiText?.text = rightFoulNumber.toString() + " 犯规"
                    (0 until obj.data!!.size).forEach { n ->
                        LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        obj.data!![n].scoingNumber = LeagueScoringActionDao.getInstance().queryScoringPlayerRecord(obj.data!![n].id, matchId)
                        if (LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) != null) {
                            val foulNumber = LeagueScoringActionDao.getInstance().queryFoulNumber(obj.data!![n].id, matchId) ?: return
                            if (foulNumber.toInt() >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                obj.data!![n].foulNumber = viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!
                            } else {
                                obj.data!![n].foulNumber = foulNumber.toInt()
                            }
                        }
                        teamYellowList?.add(obj.data!![n])
                    }
                    // This needs rightColorObj.teamId and startPlayingObj.numberShowRuleType to be
                    // set; either `!!` throws otherwise.
                    viewDelegate?.setPersonViewRight(teamYellowList, viewDelegate?.relLayout?.height, this@LeagueGameOperationActivity, rightColorObj.teamId!!, startPlayingObj?.numberShowRuleType!!)
                }
            }
        }
    }

}
