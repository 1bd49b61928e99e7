package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.TextView

import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.db.daTable.LeagueActionTable
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import java.util.ArrayList

/**
 * Scoring screen for a league match. It keeps per-team score, foul and pause counters in memory
 * alongside the stored action records.
 */
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener, View.OnClickListener, NetStateChangeObserver {
    var startPlayingObj: BaseStartGameBean? = null

    /**
     * Regular-time period number, starting at 1. It is used directly as the section key in queries
     * and sync.
     */
    var section = 1
    private var teamRedList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamRedOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var rightStopNumber = 0
    private var rightFoulNumber = 0
    private var isJiaShiTime = false //是否是加时
    /**
     * Kept positive. It is negated wherever it is passed as a section.
     */
    private var jiaShiSaiSection = 0 //加时赛第几场
    var leftScore: Int = 0
    var rightScore: Int = 0
    private var matchId: String? = null

    private var leftStopNumber = 0
    private var leftFoulNumber = 0
    private var isXiaBanChang = false //是否是下半场
    /**
     * Passed unchanged into every synchronTVHttp call after a deletion.
     */
    var daoJiShiTimeSection: Long = 0

    // Reverses a recorded action (goal, foul or stoppage) for either team and refreshes the matching displays.
    private fun delData(delKey:String?){
        // If no stored action matches delKey, nothing is reversed and no sync is sent.
        var bean: LeagueActionTable? = LeagueScoringActionDao.getInstance().queryMajorKeyObj(delKey)
        if (bean!=null){
            // Only a match on teamAId selects the left side and red lists. Every other teamId
            // falls through to the right side, which queries with teamBId.
            if (startPlayingObj?.teamAId == bean.teamId){
                if (bean.isGoal){
                    // The stored score is subtracted as recorded, whatever the actionItemType, so
                    // the board total always moves by the same amount the goal added.
                    leftScore -= bean.score
                    viewDelegate?.setLeftScore(leftScore,handler)
                }
                if (bean.isGoal){
                    if (bean.actionItemType == 1 ||bean.actionItemType == 2 ||bean.actionItemType == 3){
                        // The player is looked up in both the red list and the red other list.
                        // Only a hit in teamRedList refreshes a row, using its list index as the
                        // view position.
                        var sizeRed = teamRedList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamRedList!![i].id){
                                var pl = teamRedList!![i]
                                // A player's scoingNumber drops by the actionItemType itself. For
                                // example, a type 3 goal takes 3 off, so types 1–3 double as point
                                // values.
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamRedList!![i] = pl
                                viewDelegate?.setLeftScroingNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamRedOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamRedOtherList!![i].id){
                                var pl = teamRedOtherList!![i]
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamRedOtherList!![i] = pl
                                break
                            }
                        }
                    }
                }else{
                    if (bean.actionItemType == 8){//犯规
                        // Guards the team counter against going below zero. The player's
                        // foulNumber further down is lowered regardless.
                        if (leftFoulNumber!=0){

                            if (isJiaShiTime){
                                // Overtime periods are queried under the negated number. For
                                // example, the second overtime is section -2, which keeps them
                                // apart from regular sections 1, 2 and so on.
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(-jiaShiSaiSection,matchId, startPlayingObj!!.teamAId)
                                // The team foul counter is lowered only while the stored count for
                                // this period is at or below the rule's per-section limit. Above
                                // it, the displayed number stays put. Both !! here throw if rule
                                // or foulCountTeamSection is null.
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    leftFoulNumber --
                                }
                            }else{
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(section,matchId, startPlayingObj!!.teamAId)
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    leftFoulNumber --
                                }
                            }
                        }
                        (viewDelegate?.getView(R.id.leftFanGui_text) as TextView?)?.setText("$leftFoulNumber 犯规")
                        var sizeRed = teamRedList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamRedList!![i].id){
                                var pl = teamRedList!![i]
                                // Throws if the matched player's foulNumber is null. The list
                                // itself must already be loaded, or the !! on teamRedList throws
                                // first.
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamRedList!![i] = pl
                                viewDelegate?.setLeftFoulNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamRedOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamRedOtherList!![i].id){
                                var pl = teamRedOtherList!![i]
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamRedOtherList!![i] = pl
                                break
                            }
                        }
                    }else if (bean.actionItemType == 10 ||bean.actionItemType == 11 ||bean.actionItemType == 12 ){
                        // The pause count is checked against the current phase only: overtime,
                        // second half or first half. Which one is decided by isJiaShiTime and
                        // isXiaBanChang.
                        if (isJiaShiTime){
                            var tempCount = LeagueScoringActionDao.getInstance().querySectionJiaShiGameStopNumber(startPlayingObj?.teamAId,startPlayingObj?.matchId)
                            // Lowers the counter only when it is nonzero and not above the number
                            // stored for this phase.
                            if (leftStopNumber!=0 && leftStopNumber<=tempCount){
                                leftStopNumber --
                            }
                        }else{
                            if (isXiaBanChang){
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamAId,startPlayingObj?.matchId)
                                if (leftStopNumber!=0 && leftStopNumber<=tempCount){
                                    leftStopNumber --
                                }
                            }else{
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamAId,startPlayingObj?.matchId)
                                if (leftStopNumber!=0 && leftStopNumber<=tempCount){
                                    leftStopNumber --
                                }
                            }
                        }

                        (viewDelegate?.getView(R.id.leftZanTing_text) as TextView?)?.setText("$leftStopNumber 暂停")
                    }
                }
            }else{
                if (bean.isGoal){
                    // Mirrors the left-side reversal, using the yellow lists and the right-side
                    // counters.
                    rightScore -= bean.score
                    viewDelegate?.setRightScore(rightScore,handler)
                }
                if (bean.isGoal){
                    if (bean.actionItemType == 1 ||bean.actionItemType == 2 ||bean.actionItemType == 3){
                        var sizeRed = teamYellowList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamYellowList!![i].id){
                                var pl = teamYellowList!![i]
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamYellowList!![i] = pl
                                viewDelegate?.setRightScroingNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamYellowOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamYellowOtherList!![i].id){
                                var pl = teamYellowOtherList!![i]
                                pl.scoingNumber = pl.scoingNumber!!-bean.actionItemType
                                teamYellowOtherList!![i] = pl
                                break
                            }
                        }
                    }
                }else{
                    if (bean.actionItemType == 8){//犯规
                        if (rightFoulNumber!=0){
                            if (isJiaShiTime){
                                // Same negated overtime section as on the left, queried with
                                // teamBId.
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(-jiaShiSaiSection,matchId, startPlayingObj!!.teamBId)
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    rightFoulNumber --
                                }
                            }else{
                                var foulNumber = LeagueScoringActionDao.getInstance().querySectionTeamFoulNumber(section,matchId, startPlayingObj!!.teamBId)
                                if (foulNumber <= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!){
                                    rightFoulNumber --
                                }
                            }
                        }
                        (viewDelegate?.getView(R.id.rightFanGui_text) as TextView?)?.setText("$rightFoulNumber 犯规")
                        var sizeRed = teamYellowList!!.size
                        for (i in 0 until sizeRed){
                            if (bean.gamePersonnelId == teamYellowList!![i].id){
                                var pl = teamYellowList!![i]
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamYellowList!![i] = pl
                                viewDelegate?.setRightFoulNumber(i,pl)
                                break
                            }
                        }

                        var redOtherListSize  = teamYellowOtherList!!.size
                        for (i in 0 until redOtherListSize){
                            if (bean.gamePersonnelId == teamYellowOtherList!![i].id){
                                var pl = teamYellowOtherList!![i]
                                pl.foulNumber = pl.foulNumber!! - 1
                                teamYellowOtherList!![i] = pl
                                break
                            }
                        }
                    }else if (bean.actionItemType == 10 ||bean.actionItemType == 11 ||bean.actionItemType == 12 ){
                        if (isJiaShiTime){
                            var tempCount = LeagueScoringActionDao.getInstance().querySectionJiaShiGameStopNumber(startPlayingObj?.teamBId,startPlayingObj?.matchId)
                            // Same nonzero and at-most-stored check as the left pause counter.
                            if (rightStopNumber!=0 && rightStopNumber<=tempCount){
                                rightStopNumber --
                            }
                        }else{
                            if (isXiaBanChang){
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionBelowStopNumber(startPlayingObj?.teamBId,startPlayingObj?.matchId)
                                if (rightStopNumber!=0 && rightStopNumber<=tempCount){
                                    rightStopNumber --
                                }
                            }else{
                                var tempCount = LeagueScoringActionDao.getInstance().querySectionTopStopNumber(startPlayingObj?.teamBId,startPlayingObj?.matchId)
                                if (rightStopNumber!=0 && rightStopNumber<=tempCount){
                                    rightStopNumber --
                                }
                            }
                        }
                        (viewDelegate?.getView(R.id.rightZanTing_text) as TextView?)?.setText("$rightStopNumber 暂停")
                    }
                }
            }
            // Every successful reversal pushes the updated scores and countdown. The section is
            // negated in overtime to match how the actions were stored.
            if (isJiaShiTime){
                synchronTVHttp(-jiaShiSaiSection, leftScore, rightScore,daoJiShiTimeSection, -1, "", 1, false, 0)
            }else{
                synchronTVHttp(section, leftScore, rightScore,daoJiShiTimeSection, -1, "", 1, false, 0)
            }
        }
    }
}
