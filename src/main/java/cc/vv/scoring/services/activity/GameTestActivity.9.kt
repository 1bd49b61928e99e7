package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import cc.vv.scoring.services.R
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.mvp.activity.BaseActivityMVP

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(),
    View.OnTouchListener,
    View.OnDragListener,
    DynamicAddViewInterface,
    ChangePlayerInterface,
    DeleteRecordsInterface,
    Chronometer.OnChronometerTickListener {

    private var startPlayingObj: StartPlayingObj? = null
    private var leftScore = 0
    private var leftFoulNumber = 0
    private var rightScore = 0
    private var rightFoulNumber = 0

    // 添加到当前篮球的ArrayList 和添加到替补的ArrayList *******************************************************
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null

    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null

    // 删除数据记录对应的会修改哪些数据**********************************************************************************
    private fun delData(delKey: String) {

        // The record is looked up by its key. Its team name decides the side: a match with the
        // left team name undoes on the left, and anything else undoes on the right.
        val table = SingleActionDao.getInstance().queryMajorKeyObj(delKey)
        if (viewDelegate?.leftTeamName == table?.teamName) {
            //左边  更改比分值
            if (table.isGoal) { //判断得分减分
                // In game type 2 every goal counted one point, so one is taken back. Otherwise the
                // record's own score is subtracted. The team total has no floor at zero.
                leftScore -= if (startPlayingObj?.gameType == 2) {
                    1
                } else {
                    table.score
                }
                viewDelegate?.setLeftScore(leftScore)
            }
            if (table!!.isGoal) { //修改每个人的球员分数等级
                // Only action types 1 to 3 change a player's total. Other goal records change just
                // the team score.
                if (table.actionItemType == 1 || table.actionItemType == 2 || table.actionItemType == 3) {
                    // teamRedList and teamRedOtherList must be set before this runs, or the `!!`
                    // throws.
                    for (i in 0 until teamRedList!!.size) {
                        if (table.gamePersonnelId == teamRedList!![i].playerId) {
                            val obj1 = teamRedList!![i]
                            if (startPlayingObj?.gameType == 2) {
                                // In game type 2 the player's count drops by one but never below
                                // zero.
                                if (obj1.scoingNumber!! > 0) obj1.scoingNumber =
                                    teamRedList!![i].scoingNumber!! - 1
                            } else {
                                // The action type doubles as the point value here. For example,
                                // undoing a type 3 goal takes 3 off the player's count.
                                obj1.scoingNumber =
                                    teamRedList!![i].scoingNumber!! - table.actionItemType
                            }
                            teamRedList!![i] = obj1
                            // Only the on-court list has per-player views, so only this loop
                            // refreshes the display by index.
                            viewDelegate?.setLeftScroingNumber(i, obj1)
                            break
                        }
                    }
                    // The bench list is searched too, so a player who has been substituted off
                    // still loses the points. A player found in both lists is changed in both.
                    for (i in 0 until teamRedOtherList!!.size) {
                        if (table.gamePersonnelId == teamRedOtherList!![i].playerId) {
                            if (startPlayingObj?.gameType == 2) {
                                val obj = teamRedOtherList!![i]
                                if (obj.scoingNumber!! > 0) obj.scoingNumber =
                                    teamRedOtherList!![i].scoingNumber!! - 1
                                teamRedOtherList!![i] = obj
                            } else {
                                val obj = teamRedOtherList!![i]
                                obj.scoingNumber =
                                    teamRedOtherList!![i].scoingNumber!! - table.actionItemType
                                teamRedOtherList!![i] = obj
                            }
                            break
                        }
                    }
                }
            } else {
                // Only type 8 records are fouls. Other non-goal records change nothing.
                if (table.actionItemType == 8) {
                    // Undoing returns early when the team foul count is already zero, and then
                    // player foul counts are left untouched too.
                    if (leftFoulNumber == 0) return
                    leftFoulNumber--
                    val tvFoulNumber =
                        viewDelegate?.getView(R.id.leftFanGui_text) as TextView?
                    tvFoulNumber?.text = "$leftFoulNumber" + "犯规"
                    //把犯规人的犯规次数减一
                    for (i in 0 until teamRedList!!.size) {
                        if (table.gamePersonnelId == teamRedList!![i].playerId) {
                            val obj = teamRedList!![i]
                            // Player foul counts have no floor, unlike the team count checked
                            // above.
                            obj.foulNumber = teamRedList!![i].foulNumber!! - 1
                            teamRedList!![i] = obj
                            viewDelegate?.setLeftFoulNumber(i, obj)
                            break
                        }
                    }
                    for (i in 0 until teamRedOtherList!!.size) {
                        if (table.gamePersonnelId == teamRedOtherList!![i].playerId) {
                            val obj = teamRedOtherList!![i]
                            obj.foulNumber = teamRedOtherList!![i].foulNumber!! - 1
                            teamRedOtherList!![i] = obj
                            break
                        }
                    }
                }
            }
        } else {
            //右边  更改比分值
            if (table.isGoal) { //判断得分减分
                // This is the same rule as the left: one point in game type 2, otherwise the
                // record's score.
                rightScore -= if (startPlayingObj?.gameType == 2) {
                    1
                } else {
                    table.score
                }
                viewDelegate?.setRightScore(rightScore)
            }
            //修改每个人的球员分数等级
            if (table.isGoal) {
                if (table.actionItemType == 1 || table.actionItemType == 2 || table.actionItemType == 3) {
                    for (i in 0 until teamYellowList!!.size) {
                        if (table.gamePersonnelId == teamYellowList!![i].playerId) {
                            val obj1 = teamYellowList!![i]
                            if (startPlayingObj?.gameType == 2) {
                                // The player's count drops by one in game type 2 but never below
                                // zero.
                                if (obj1.scoingNumber!! > 0) obj1.scoingNumber =
                                    teamYellowList!![i].scoingNumber!! - 1
                            } else {
                                // Undoing a type 2 goal, for example, takes 2 off the player's
                                // count.
                                obj1.scoingNumber =
                                    teamYellowList!![i].scoingNumber!! - table.actionItemType
                            }
                            teamYellowList!![i] = obj1
                            viewDelegate?.setRightScroingNumber(i, obj1)
                            break
                        }
                    }
                    // Bench players are updated with no view refresh.
                    for (i in 0 until teamYellowOtherList!!.size) {
                        if (table.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                            if (startPlayingObj?.gameType == 2) {
                                val obj = teamYellowOtherList!![i]
                                if (obj.scoingNumber!! > 0) obj.scoingNumber =
                                    teamYellowOtherList!![i].scoingNumber!! - 1
                                teamYellowOtherList!![i] = obj
                            } else {
                                val obj = teamYellowOtherList!![i]
                                obj.scoingNumber =
                                    teamYellowOtherList!![i].scoingNumber!! - table.actionItemType
                                teamYellowOtherList!![i] = obj
                            }

                            break
                        }
                    }
                }
            } else {
                if (table.actionItemType == 8) {
                    // When the right foul count is zero, nothing on that side is changed.
                    if (rightFoulNumber == 0) return
                    rightFoulNumber--
                    val tvFoulNumber =
                        viewDelegate?.getView(R.id.rightFanGui_text) as TextView?
                    tvFoulNumber?.text = "$rightFoulNumber" + "犯规"
                    //把犯规人的犯规次数减一
                    for (i in 0 until teamYellowList!!.size) {
                        if (table.gamePersonnelId == teamYellowList!![i].playerId) {
                            val obj = teamYellowList!![i]
                            // This decrement is not floored at zero.
                            obj.foulNumber = teamYellowList!![i].foulNumber!! - 1
                            teamYellowList!![i] = obj
                            viewDelegate?.setRightFoulNumber(i, obj)
                            break
                        }
                    }
                    for (i in 0 until teamYellowOtherList!!.size) {
                        if (table.gamePersonnelId == teamYellowOtherList!![i].playerId) {
                            val obj = teamYellowOtherList!![i]
                            obj.foulNumber = teamYellowOtherList!![i].foulNumber!! - 1
                            teamYellowOtherList!![i] = obj
                            break
                        }
                    }
                }
            }
        }
    }

}
