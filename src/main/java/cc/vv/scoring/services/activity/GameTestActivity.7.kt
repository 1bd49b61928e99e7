package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.RelativeLayout
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import java.util.ArrayList

/**
 * Scoring screen for two teams. Left player views use ids 0..4, which are also indices into
 * teamRedList. Right player views use ids 10..14, and id minus 10 gives the index into
 * teamYellowList.
 */
@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {
    private var childAt: RelativeLayout? = null
    private var startPlayingObj: StartPlayingObj? = null
    // 左队实力对象集合
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    // 右队实力对象集合
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    // 左队分数
    private var leftScore: Int = 0
    // 右队分数
    private var rightScore: Int = 0

    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)
    private var textColor = greenColor
    private var leftPerView: ArrayList<View> = ArrayList()
    private var rightPerView: ArrayList<View> = ArrayList()
    private var currentView: View? = null
    /**
     * highlightStatus: 0 means a left assist is pending, 1 a right assist, 2 a rebound on either
     * side, and -1 nothing pending.
     */
    private var statusType = -1 // 缓存详细描述是助攻还是篮板 4 -助攻 5- 篮板
    private var highlightStatus = -1
    /**
     * List index of the player who just scored, so the assist step can skip that player.
     */
    private var noClickItemId = -1

    /**
     * tagId is a view id (0..4), and i is that view's position in leftPerView, which places the
     * animation. If no view matches tagId, nothing changes.
     */
    private fun addLeftScore(tagId: Int, score: Int) {
        var size = leftPerView.size
        for (i in 0 until size) {
            var cont = leftPerView[i]
            if (tagId == cont.id) {
                // When gameType is 2, every basket adds 1 to the team total whatever the shot
                // value. For example, a 3-point shot adds 1, and 3 in any other mode. The
                // animation label still shows "+$score".
                leftScore = leftScore + if (startPlayingObj?.gameType == 2) 1 else score
                textColor = greenColor
                startDescAnimation(i, "+$score", true)
                viewDelegate?.setLeftScore(leftScore)
                // 更新助攻的UI
                if (score != 1 && teamRedList!!.size > 1) {
                    // 判断是否开启了助攻颜色的变化
                    if (startPlayingObj?.zhuGongStatus!!) {
                        // 每次加助攻前把之前的助攻干掉
                        if (childAt != null) {
                            // Resets the previously chosen assist view to grey so at most one is
                            // marked.
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                        }
                        childAt = null
                        // 每次都把没有高亮的数据项缓存
                        noClickItemId = tagId
                        viewDelegate?.setLeftHighlight(tagId, true)
                        // Stays pending until setOnClickHighlight records the assist for the view
                        // the user picks next.
                        statusType = 4 // 助攻
                        highlightStatus = 0
                    } else {
                        // 不修改高亮颜色
                        statusType = -1 // 没有点击助攻 也没有点击篮板
                        highlightStatus = -1
                    }
                } else {
                    // 不修改高亮颜色
                    statusType = -1 // 没有点击助攻 也没有点击篮板
                    highlightStatus = -1
                }
                // The left view id is used directly as the list index.
                var personPlayerObj = teamRedList!![tagId]
                when (score) {
                    1 -> {
                        // A null scoingNumber means the player has no points yet, so the count
                        // starts from this shot's value.
                        if (personPlayerObj.scoingNumber != null) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = 1
                        }
                        teamRedList!![tagId] = personPlayerObj
                        viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                        // The third argument is the event type: 1..3 for shots, 4 for an assist
                        // and 5 for a rebound.
                        saveData(true, tagId, 1, true, 1)
                    }
                    2 -> {
                        if (personPlayerObj.scoingNumber != null) {
                            // Same rule as the team total: a gameType 2 basket counts 1 for the
                            // player too. For example, a player on 4 goes to 5 instead of 6.
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                            } else {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 2
                            }
                        } else {
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = 1
                            } else {
                                personPlayerObj.scoingNumber = 2
                            }
                        }
                        teamRedList!![tagId] = personPlayerObj
                        viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                        saveData(true, tagId, 2, true, 2)
                    }
                    3 -> {
                        if (personPlayerObj.scoingNumber != null) {
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                            } else {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 3
                            }
                        } else {
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = 1
                            } else {
                                personPlayerObj.scoingNumber = 3
                            }
                        }
                        teamRedList!![tagId] = personPlayerObj
                        viewDelegate?.setLeftScroingNumber(tagId, personPlayerObj)
                        saveData(true, tagId, 3, true, 3)
                    }
                }
                // View ids are unique, so the search stops at the first match.
                return
            }
        }
    }

    private fun addRightScore(tagId: Int, score: Int) {
        var size = rightPerView.size
        // i is the position used for the animation, and tagId - 10 is the list index. For example,
        // view id 12 maps to teamYellowList[2].
        for (i in 0 until size) { // 这里拿到右方View 循环 找到被点击的那个View
            var cont = rightPerView[i]
            if (tagId == cont.id) {
                rightScore = rightScore + if (startPlayingObj?.gameType == 2) 1 else score
                textColor = greenColor
                startDescAnimation(i, "+$score", false)
                viewDelegate?.setRightScore(rightScore)
                // 更新助攻的UI
                if (score != 1 && teamYellowList!!.size > 1) {
                    // 判断是否开启了助攻颜色的变化
                    if (startPlayingObj?.zhuGongStatus!!) {
                        // 每次加助攻前把之前的助攻干掉
                        if (childAt != null) {
                            childAt?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
                        }
                        childAt = null
                        // 每次都把没有高亮的数据项缓存
                        noClickItemId = tagId - 10
                        viewDelegate?.setRightHighlight(noClickItemId, true)
                        statusType = 4 // 助攻
                        highlightStatus = 1
                    } else {
                        // 不修改高亮颜色
                        statusType = -1 // 没有点击助攻 也没有点击篮板
                        highlightStatus = -1
                    }
                } else {
                    // 不修改高亮颜色
                    statusType = -1 // 没有点击助攻 也没有点击篮板
                    highlightStatus = -1
                }
                val realId = tagId - 10
                var personPlayerObj = teamYellowList!![realId]
                when (score) {
                    1 -> {
                        if (personPlayerObj.scoingNumber != null) {
                            personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                        } else {
                            personPlayerObj.scoingNumber = 1
                        }
                        teamYellowList!![realId] = personPlayerObj
                        viewDelegate?.setRightScroingNumber(realId, personPlayerObj)
                        // Receives the raw view id (10..14), not realId.
                        saveData(false, tagId, 1, true, 1)
                    }
                    2 -> {
                        if (personPlayerObj.scoingNumber != null) {
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                            } else {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 2
                            }
                        } else {
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = 1
                            } else {
                                personPlayerObj.scoingNumber = 2
                            }
                        }
                        teamYellowList!![realId] = personPlayerObj
                        viewDelegate?.setRightScroingNumber(realId, personPlayerObj)
                        saveData(false, tagId, 2, true, 2)
                    }
                    3 -> {
                        if (personPlayerObj.scoingNumber != null) {
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 1
                            } else {
                                personPlayerObj.scoingNumber = personPlayerObj.scoingNumber!! + 3
                            }
                        } else {
                            if (startPlayingObj?.gameType == 2) {
                                personPlayerObj.scoingNumber = 1
                            } else {
                                personPlayerObj.scoingNumber = 3
                            }
                        }
                        teamYellowList!![realId] = personPlayerObj
                        viewDelegate?.setRightScroingNumber(realId, personPlayerObj)
                        saveData(false, tagId, 3, true, 3)
                    }
                }
                return
            }
        }
    }

    /**
     * Records an assist or rebound for currentView according to the pending highlightStatus.
     * currentView must be set first, because the !! calls throw on null.
     */
    private fun setOnClickHighlight(resert: Boolean) {
        // Stays empty when statusType is neither 4 nor 5.
        var description = "" // 描述内容
        if (statusType == 4) { // 助攻状态
            description = "助攻"
        } else if (statusType == 5) { // 篮板状态
            description = "篮板"
        }

        textColor = greenColor
        if (highlightStatus == 0 && currentView?.id!! in 0..4) {
            textColor = greenColor
            // The scorer cannot be credited with an assist on their own shot.
            if (noClickItemId != currentView?.id!!) {
                saveData(true, currentView?.id!!, 4, false, 0)
                descAnimnation(currentView?.id!!, description, true)
            }
        } else if (highlightStatus == 1 && currentView?.id!! in 10..14) {
            // Right side: the view id minus 10 is compared with the stored list index.
            if (noClickItemId != currentView?.id!! - 10) {
                saveData(false, currentView?.id!!, 4, false, 0)
                descAnimnation(currentView?.id!! - 10, description, false)
            }
        } else if (highlightStatus == 2) {
            if (currentView?.id!! in 0..4) {
                saveData(true, currentView?.id!!, 5, false, 0)
                descAnimnation(currentView?.id!!, description, true)
            } else if (currentView?.id!! in 10..14) {
                saveData(false, currentView?.id!!, 5, false, 0)
                descAnimnation(currentView?.id!! - 10, description, false)
            }
        }

        // The handler message is sent even when nothing was recorded above.
        if (resert) {
            handler.sendEmptyMessage(1001)
        } else {
            handler.sendEmptyMessage(1002)
        }
    }

}
