package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import cc.vv.baselibrary.db.daTable.SingleActionTable
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj

@RequiresApi(21)
@SuppressLint("ClickableViewAccessibility")
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener,
        View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    /**
     * These lists start as null and are dereferenced with !! in delData, so they must be assigned
     * before any record is rolled back.
     */
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamRedList: ArrayList<PersonPlayerObj>? = null

    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null

    private var startPlayingObj: StartPlayingObj? = null

    private var leftScore = 0
    private var rightScore = 0

    private var leftFoulNumber = 0// 左侧球队犯规次数
    private var rightFoulNumber = 0// 右侧球队犯规次数

    /**
     * 根据key查出记录 回退该记录对应的比分、犯规数和球员数据
     * @param delKey 删除的key
     */
    private fun delData(delKey: String) {
        // A key with no stored record leaves scores, foul counts and player lists unchanged.
        val scorceTemp: SingleActionTable? = SingleActionDao.getInstance().queryMajorKeyObj(delKey)

        // A record whose team name is not the left team's, including when viewDelegate is null, is
        // rolled back on the right side.
        if (null != scorceTemp) {
            //  若 左队
            if (viewDelegate?.leftTeamName == scorceTemp.teamName) {
                // 改变左队比分
                // 若为得分动作
                if (scorceTemp.isGoal) {
                    // In game type 2 every goal counts as 1 point whatever its recorded score.
                    // Otherwise the stored score is removed, so a 3-point record takes 10 down to
                    // 7.
                    leftScore -= if (startPlayingObj?.gameType == 2) 1 else scorceTemp.score
                    viewDelegate?.setLeftScore(leftScore, handler)
                }

                // 若此动作为得分动作并且actionItemType为1、2、3
                // 目前这里 不同的动作 有不同的得分
                if (scorceTemp.isGoal && (scorceTemp.actionItemType == 1 || scorceTemp.actionItemType == 2 || scorceTemp.actionItemType == 3)) {

                    // 为左队首发赋值
                    run teamRedList@ {
                        // Starters are searched first. The labelled return ends only this scan, so
                        // the substitute list below is still searched for the same player.
                        teamRedList!!.size.let {
                            for (i in 0 until it) {
                                if (scorceTemp.gamePersonnelId == teamRedList!![i].playerId) {

                                    val obj: PersonPlayerObj = teamRedList!![i]
                                    // In game type 2 the player's tally drops by 1 but never below
                                    // 0. Otherwise actionItemType (1, 2 or 3) is subtracted with
                                    // no floor, so a tally of 5 with type 3 becomes 2.
                                    obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                        if (obj.scoingNumber!! > 0) {
                                            teamRedList!![i].scoingNumber!! - 1
                                        } else {
                                            obj.scoingNumber!!
                                        }
                                    } else {
                                        teamRedList!![i].scoingNumber!! - scorceTemp.actionItemType
                                    }
                                    // obj is the element already held at i, so this stores the
                                    // same reference back.
                                    teamRedList!![i] = obj
                                    // Only starters have their row refreshed on screen.
                                    // Substitutes change in the list alone.
                                    viewDelegate?.setLeftScroingNumber(i, obj)
                                    return@teamRedList
                                }
                            }
                        }

                    }


                    // 为左队替补赋值
                    teamRedOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamRedOtherList!![i].playerId) {
                                val obj: PersonPlayerObj = teamRedOtherList!![i]
                                obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                    if (obj.scoingNumber!! > 0) {
                                        teamRedOtherList!![i].scoingNumber!! - 1
                                    } else {
                                        obj.scoingNumber!!
                                    }
                                } else {
                                    teamRedOtherList!![i].scoingNumber!! - scorceTemp.actionItemType
                                }
                                teamRedOtherList!![i] = obj
                                // This leaves delData entirely. In the goal branch nothing later
                                // applies, because the foul branch needs isGoal to be false.
                                return
                            }

                        }
                    }
                }

                // 该动作不为得分动作 且 为犯规动作
                if (!scorceTemp.isGoal && scorceTemp.actionItemType == 8) {//犯规死数减去1
                    // Type 8 marks a foul. The team count is lowered with no check against 0
                    // before the label is rewritten.
                    leftFoulNumber--

                    viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.text = "" + leftFoulNumber + "犯规"

                    // 为左队首发赋值
                    run teamRedList@ {
                        teamRedList!!.size.let {
                            for (i in 0 until it) {
                                if (scorceTemp.gamePersonnelId == teamRedList!![i].playerId) {

                                    val obj: PersonPlayerObj = teamRedList!![i]
                                    // The player's foul count is lowered by 1 with no floor, and
                                    // !! throws if it is null.
                                    val foulNumber: Int = teamRedList!![i].foulNumber!! - 1
                                    obj.foulNumber = foulNumber
                                    teamRedList!![i] = obj
                                    viewDelegate?.setLeftFoulNumber(i, obj)
                                    return@teamRedList
                                }
                            }
                        }
                    }


                    // 为左队替补赋值
                    teamRedOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamRedOtherList!![i].playerId) {

                                val obj: PersonPlayerObj = teamRedOtherList!![i]
                                val foulNumber: Int = teamRedOtherList!![i].foulNumber!! - 1
                                obj.foulNumber = foulNumber
                                teamRedOtherList!![i] = obj
                                // The return ends the method once the substitute's foul is rolled
                                // back.
                                return
                            }
                        }
                    }
                }

            }
            //            若 右队
            else {
                // 改变右队比分
                // 若为得分动作
                if (scorceTemp.isGoal) {
                    // The right team follows the same rule: 1 point per goal in game type 2,
                    // otherwise the recorded score.
                    rightScore -= if (startPlayingObj?.gameType == 2) 1 else scorceTemp.score
                    viewDelegate?.setRightScore(rightScore, handler)
                }

                // 若此动作为得分动作并且actionItemType为1、2、3
                // 目前这里 不同的动作 有不同的得分
                if (scorceTemp.isGoal && (scorceTemp.actionItemType == 1 || scorceTemp.actionItemType == 2 || scorceTemp.actionItemType == 3)) {

                    // 为右队首发赋值
                    run teamRedList@ {
                        teamYellowList!!.size.let {
                            for (i in 0 until it) {
                                if (scorceTemp.gamePersonnelId == teamYellowList!![i].playerId) {

                                    val obj: PersonPlayerObj = teamYellowList!![i]
                                    // This is the same tally rule as the left side: 1 floored at 0
                                    // in game type 2, otherwise actionItemType.
                                    obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                        if (obj.scoingNumber!! > 0) {
                                            teamYellowList!![i].scoingNumber!! - 1
                                        } else {
                                            obj.scoingNumber!!
                                        }
                                    } else {
                                        teamYellowList!![i].scoingNumber!! - scorceTemp.actionItemType
                                    }
                                    teamYellowList!![i] = obj
                                    // Only the right team's starters are redrawn, at the same
                                    // index i as in the list.
                                    viewDelegate?.setRightScroingNumber(i, obj)
                                    return@teamRedList
                                }
                            }
                        }
                    }

                    // 为右队替补赋值
                    teamYellowOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                                val obj: PersonPlayerObj = teamYellowOtherList!![i]
                                obj.scoingNumber = if (startPlayingObj?.gameType == 2) {
                                    if (obj.scoingNumber!! > 0) {
                                        teamYellowOtherList!![i].scoingNumber!! - 1
                                    } else {
                                        obj.scoingNumber!!
                                    }
                                } else {
                                    teamYellowOtherList!![i].scoingNumber!! - scorceTemp.actionItemType
                                }

                                teamYellowOtherList!![i] = obj
                                // This leaves delData after the first matching substitute.
                                return
                            }

                        }
                    }
                }

                // 该动作不为得分动作 且 为犯规动作
                if (!scorceTemp.isGoal && scorceTemp.actionItemType == 8) {//犯规死数减去1
                    // The right team's foul count drops by 1 with no lower bound.
                    rightFoulNumber--
                    viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.text = "" + rightFoulNumber + "犯规"

                    // 为右队首发赋值
                    run teamRedList@ {
                        teamYellowList!!.size.let {
                            for (i in 0 until it) {
                                // Rows whose player does not match are skipped. The first match
                                // ends the starter scan, and substitutes are still searched.
                                if (scorceTemp.gamePersonnelId != teamYellowList!![i].playerId) continue
                                val obj: PersonPlayerObj = teamYellowList!![i]
                                val foulNumber: Int = teamYellowList!![i].foulNumber!! - 1
                                obj.foulNumber = foulNumber
                                teamYellowList!![i] = obj
                                viewDelegate?.setRightFoulNumber(i, obj)
                                return@teamRedList
                            }
                        }
                    }

                    // 为右队替补赋值
                    teamYellowOtherList!!.let {
                        for (i in 0 until it.size) {
                            if (scorceTemp.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                                val obj: PersonPlayerObj = teamYellowOtherList!![i]
                                val foulNumber: Int = teamYellowOtherList!![i].foulNumber!! - 1
                                obj.foulNumber = foulNumber
                                teamYellowOtherList!![i] = obj
                                return
                            }

                        }
                    }
                }
            }
        }
    }
}
