package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import cc.vv.baselibrary.bean.BaseStartGameBean
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.vFinal.NetStateChangeObserver
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.delegate.LeagueGameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivity : BaseActivityMVP<LeagueGameOperationActivityDelegate>(), View.OnTouchListener,
        View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface
        , Chronometer.OnChronometerTickListener, View.OnClickListener ,NetStateChangeObserver{

    internal var startPlayingObj: BaseStartGameBean? = null
    // 当前拖拽到哪一个图标之上集合页查找
    private var currentView: View? = null
    internal var section = 1
    internal var jiaShiSaiSection = 0
    private var isJiaShiTime = false

    // Red is the left team, indexed by player id. Yellow is the right team, indexed by id minus
    // 10.
    private var teamRedList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var teamYellowList: ArrayList<GameFirstTeamPlayerObj>? = null
    private var leftFoulNumber = 0
    private var rightFoulNumber = 0

    private val redColor = ColorUtil.setBCColor(R.color.color_E5284D)

    private val greenColor = ColorUtil.setBCColor(R.color.color_E5284D)

    private var textColor = greenColor
    private var matchId: String? = null

    // The value -1 means no action yet. 8 is a foul, 0 a missed shot, 9 a block, and 5 is set
    // after a miss.
    private var statusType = -1
    private var progressValue = 0
    private var isProgressFill = false

    private var isUpScreen = false
    private fun setProgressValue(id: Int, left: Boolean) {
        // Once the bar is full, further calls do nothing until a branch below clears this flag.
        // Only the foul branch does so.
        if (isProgressFill) return
        // Each call adds 4, so the bar reaches 100 after 25 calls.
        progressValue += 4
        if (left) {
            viewDelegate?.setUploadProgressLeft(id, progressValue, false, 0)
        } else {
            viewDelegate?.setUploadProgressRight(id, progressValue, false, 1)
        }
        // Below 100, the tick is handed back to the handler with the player id as the message. At
        // 100, the drop target decides which action is recorded.
        handler.postDelayed({
            if (progressValue < 100) handler.sendEmptyMessage(id)
            else {
                var str = ""
                isProgressFill = true
                // Overtime periods are passed as negative numbers, so overtime 2 counts team fouls
                // under -2 and never collides with regular section 2.
                val sectionJs = if (isJiaShiTime) -jiaShiSaiSection else section


                if (statusType == 8) {
                    // A foul clears the fill state and the progress here, so the next drag starts
                    // from zero.
                    isUpScreen = true
                    isProgressFill = false
                    progressValue = 0
                    str = "犯规"
                    if (left) {
                        val gameFirstTeamPlayerObj = teamRedList!!.get(id)
                        if (gameFirstTeamPlayerObj.foulNumber != null) {
                            // Once the team has reached its section foul limit, the player's foul
                            // is still recorded, but leftFoulNumber no longer grows. The header
                            // count therefore stops at the limit.
                            if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(sectionJs, matchId, startPlayingObj?.teamAId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                                LKToastUtil.showToastShort(startPlayingObj?.teamAName + "队犯规次数已达上限")
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    saveData(left, id, 8, false, 0)
                                }
                            } else {
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    leftFoulNumber++
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    saveData(left, id, 8, false, 0)
                                }
                            }
                        } else {
                            gameFirstTeamPlayerObj.foulNumber = 1
                        }
                        viewDelegate?.getView<TextView>(R.id.leftFanGui_text)?.text = "$leftFoulNumber 犯规"
                        teamRedList!![id] = gameFirstTeamPlayerObj
                        viewDelegate?.setLeftFoulNumber(id, gameFirstTeamPlayerObj)
                    } else {
                        // Right-side player ids are offset by 10, so id 12 maps to index 2 of
                        // teamYellowList. Left ids index teamRedList directly.
                        val player_np = id - 10
                        val gameFirstTeamPlayerObj = teamYellowList!!.get(player_np)
                        if (gameFirstTeamPlayerObj.foulNumber != null) {
                            if (LeagueScoringActionDao.getInstance().querySectionFoulNumber(sectionJs, matchId, startPlayingObj?.teamBId).toInt() >= viewDelegate?.getCountTeamSection(startPlayingObj?.rule?.foulCountTeamSection!!)!!) {
                                LKToastUtil.showToastShort(startPlayingObj?.teamBName + "队犯规次数已达上限")
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    saveData(left, id, 8, false, 0)
                                }
                            } else {
                                if (gameFirstTeamPlayerObj.foulNumber!! >= viewDelegate?.getFoulCountPerson(startPlayingObj?.rule?.foulCountPerson!!)!!) {
                                    LKToastUtil.showToastShort(gameFirstTeamPlayerObj.name + "犯规次数已达上限")
                                } else {
                                    gameFirstTeamPlayerObj.foulNumber = gameFirstTeamPlayerObj.foulNumber!! + 1
                                    rightFoulNumber++
                                    saveData(left, id, 8, false, 0)
                                }
                            }
                        } else {
                            gameFirstTeamPlayerObj.foulNumber = 1
                        }
                        viewDelegate?.getView<TextView>(R.id.rightFanGui_text)?.text = "$rightFoulNumber 犯规"
                        teamYellowList!![player_np] = gameFirstTeamPlayerObj
                        viewDelegate?.setRightFoulNumber(player_np, gameFirstTeamPlayerObj)

                    }
                    textColor = redColor
                }

                // If the drop target is not a foul and its id is in 0..15, the target is another
                // player, so the action is recorded as a block.
                if (statusType != 8 && currentView?.id in 0..15) {
                    // 不是犯规且拖到球员上时记为盖帽
                    textColor = greenColor
                    statusType = 9
                }



                // Dropping onto any of the three score icons marks a missed shot. This overrides
                // the block set just above.
                when (currentView?.id) {
                    R.id.iv_agoT_scoreOne -> statusType = 0
                    R.id.iv_agoT_scoreTwo -> statusType = 0
                    R.id.iv_agoT_scoreThree -> statusType = 0
                }
                if (statusType == 0) {
                    str = "未进"
                    currentView?.let {
                        if (it.id == R.id.iv_agoT_scoreOne) {
                            saveData(left, id, 1, false, 0)
                        } else if (it.id == R.id.iv_agoT_scoreTwo) {
                            saveData(left, id, 2, false, 0)
                        } else if (it.id == R.id.iv_agoT_scoreThree) {
                            saveData(left, id, 3, false, 0)
                        }
                    }
                    textColor = redColor
                    progressValue = 0
                    // After a miss, the status moves to 5, so the next tick does not record the
                    // same miss again.
                    statusType = 5
                } else if (statusType == 9) {
                    // Blocks are recorded only when the match enables them, but the block path
                    // returns either way.
                    if (startPlayingObj?.match?.isshowBLK == true) {
                        // Only player ids 0..4 are treated as the left side. Any other id is
                        // stored as a right-side block and shifted down by 10 for the animation.
                        if (currentView!!.id in 0..4) {
                            saveData(true, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id, "盖帽", true)
                        } else {
                            saveData(false, currentView!!.id, 9, false, 0)
                            startDescAnimation(currentView!!.id - 10, "盖帽", false)
                        }
                    }
                    // A block animates the blocking player, not the dragged player, so the shared
                    // animation below is skipped.
                    return@postDelayed
                }
                if (left) startDescAnimation(id, str, true)
                else startDescAnimation(id - 10, str, false)
            }
        }, 20)
    }

}
