package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Message
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import java.net.URL

/**
 * 记分管理
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClickableViewAccessibility")
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {
    var colorGridViewDialog: Dialog? = null
    private var currentTime: String? = null
    private var currentView: View? = null
    private var daoJiShiTimeSecond: Long = 0
    /**
     * 1 means the left side and 2 means the right side. It is read when a colour is confirmed.
     */
    private var leftOrRight: Int = 0
    private var startPlayingObj: StartPlayingObj? = null
    private var teamBlueDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamBlueList: ArrayList<PersonPlayerObj>? = null
    private var teamBlueOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null
    private var timeStatus: Int = 0
    /**
     * This is the tenths digit used in the last seconds of the countdown. It counts from 9 down to
     * 0.
     */
    private var millSecond = 9
    /**
     * -1 means no team, status or highlight has been chosen yet.
     */
    private var leftType = -1
    private var rightType = -1
    private var statusType = -1
    private var highlightStatus = -1
    /**
     * This is a shared scratch list, filled again before every player-choice dialog.
     */
    private val changePlayerArrList: ArrayList<PersonPlayerObj> = ArrayList()
    /**
     * This starts at the device clock and is replaced only when the request started by message 350
     * succeeds.
     */
    private var serverTime = System.currentTimeMillis()
    private var isDialogShow = true
    var leftColorObj = TeamLogColorSelecterObj()
    var rightColorObj = TeamLogColorSelecterObj()
    private var zhuGongSwitchState: Boolean? = false
    private var lanBanSwitchState: Boolean? = false
    private var lastId = -1

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        // This stays null when obj is null, and the player is then added with only its team set.
        var temp: List<String>? = null
        // Codes 0..4 refresh left slot progress, with true as the second argument. Codes 10..14
        // refresh right slot progress, with false. These codes match the slot view ids.
        when (msg?.what) {
            0 -> {
                setProgressValue(0, true)

            }
            1 -> {
                setProgressValue(1, true)
            }
            2 -> {
                setProgressValue(2, true)
            }
            3 -> {
                setProgressValue(3, true)
            }
            4 -> {
                setProgressValue(4, true)
            }
            10 -> {
                setProgressValue(10, false)

            }
            11 -> {
                setProgressValue(11, false)
            }
            12 -> {
                setProgressValue(12, false)
            }

            13 -> {
                setProgressValue(13, false)
            }
            14 -> {
                setProgressValue(14, false)
            }
        }

        // A code is checked by both when blocks. The codes in the two blocks do not overlap, so
        // each message runs at most one branch.
        when (msg?.what) {
            100 -> {//倒计时结束
                // When the countdown ends, "0.0" is shown with flag 1, the same form as the
                // last-seconds display, and then the sound plays and the countdown is cancelled.
                viewDelegate?.setMiddleCountDowntime("0.0", 1)
                PlayerTelephoneUtil.getInstance().startMp3(this@GameOperationActivity, false)
                countDownCancel()
            }
            101 -> {//计时倒计时赋值

                // The tenths digit is shown only in the last five seconds of each minute, using
                // the remainder of the countdown seconds. For example, 125 seconds gives 5 and
                // shows "5" with flag 0, while 63 gives 3 and shows "3.9", then "3.8" on later
                // ticks.
                val result = daoJiShiTimeSecond % 60
                Log.e("score_debug", "result看看y呀==" + result)
                // millSecond drops to -1 right after ".0" is shown, so it is put back to 9 on the
                // next tick before being displayed. Shown values therefore always stay between 9
                // and 0.
                if (millSecond < 0) {
                    millSecond = 9
                }
                if (result < 5) {
                    viewDelegate?.setMiddleCountDowntime(result.toString() + "" + "." + millSecond, 1)
                    // Each 101 message takes one off the tenths digit. The digit only moves in
                    // step with how often 101 is sent.
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime(result.toString(), 0)
                }
            }
            300 -> {//左侧增加队员
                val otherPlayerObj = PersonPlayerObj()
                otherPlayerObj.teamType = leftType
                if (msg!!.obj != null) {
                    // The text is split on "#". One part is taken as the number only. Two parts
                    // are taken as name then number, so "#23" gives an empty name, which is shown
                    // as "-". If obj is null or there are more than two parts, only teamType is
                    // filled in.
                    temp = (msg.obj as String).split("#")
                }
                if (null != temp && temp.size == 1) {
                    //只有一个值，那么为号码
                    otherPlayerObj.playerNumber = temp[0]
                    otherPlayerObj.playerName = "-"
                    otherPlayerObj.playerId = GameOperationActivityServer.playerId
                } else if (temp != null && temp.size == 2) {
                    val playerName = temp[0]
                    val playerNumber = temp[1]
                    if (TextUtils.isEmpty(playerName)) {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = "-"
                        otherPlayerObj.playerId = GameOperationActivityServer.playerId
                    } else {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = playerName
                        otherPlayerObj.playerId = GameOperationActivityServer.playerId
                    }
                }
                // Team codes are 0 red, 1 yellow and 2 blue. Any other value, such as the starting
                // -1, adds the player to no list.
                when (leftType) {
                    0//添加进队里
                    -> teamRedOtherList!!.add(otherPlayerObj)
                    1 -> teamYellowOtherList!!.add(otherPlayerObj)
                    2 -> teamBlueOtherList!!.add(otherPlayerObj)
                }
            }
            301 -> {//右侧增加队员

                val otherPlayerObj = PersonPlayerObj()
                otherPlayerObj.teamType = rightType
                if (msg!!.obj != null) {
                    temp = (msg.obj as String).split("#")
                }
                if (null != temp && temp.size == 1) {
                    //只有一个值，那么为号码
                    otherPlayerObj.playerNumber = temp[0]
                    otherPlayerObj.playerName = "-"
                    otherPlayerObj.playerId = GameOperationActivityServer.playerId
                } else if (temp != null && temp.size == 2) {
                    val playerName = temp[0]
                    val playerNumber = temp[1]
                    if (TextUtils.isEmpty(playerName)) {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = "-"
                        otherPlayerObj.playerId = GameOperationActivityServer.playerId
                    } else {
                        otherPlayerObj.playerNumber = playerNumber
                        otherPlayerObj.playerName = playerName
                        otherPlayerObj.playerId = GameOperationActivityServer.playerId
                    }
                }
                when (rightType) {
                    0//添加进队里
                    -> teamRedOtherList!!.add(otherPlayerObj)
                    1 -> teamYellowOtherList!!.add(otherPlayerObj)
                    2 -> teamBlueOtherList!!.add(otherPlayerObj)
                }
            }
            302 -> {
                //替换左边球员
                changePlayerArrList.clear()
                when (leftType) {
                    0 -> {//红色队伍

                        if (teamRedOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            // Replacing is offered only when the selected view is a left slot, ids
                            // 0..4. For any other id nothing happens and no toast is shown.
                            if (temp in 0..4) {
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 0..4) {
                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    2 -> {//篮青队伍
                        if (teamBlueOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 0..4) {
                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                }
            }
            303 -> {
                //替换右边球员
                changePlayerArrList.clear()
                when (rightType) {
                    0 -> {//红色队伍
                        if (teamRedOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            // Right-hand slots use ids 10..14, so a left slot selected here does
                            // nothing.
                            if (temp in 10..14) {
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 10..14) {
                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                    2 -> {//篮青队伍

                        if (teamBlueOtherList!!.size > 0) {
                            val temp = currentView!!.getId()
                            if (temp in 10..14) {
                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 0)
                            }
                        } else {
                            LKToastUtil.showToastShort("无可替换队员")
                        }
                    }
                }
            }
            304 -> {//左侧队员上场


                when (leftType) {
                    0 -> {//红色队伍

                        // At most five players can be on court, so bringing a player on needs the
                        // current count to be below 5.
                        if (teamRedList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamRedOtherList!!.size > 0) {
                                //启动弹起
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                // The last argument is 1 here and 0 in the replace cases, and the
                                // dialog is told which action it is serving through it.
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }

                    }
                    1 -> {//黄色队伍

                        if (teamYellowList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamYellowOtherList!!.size > 0) {

                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                    2 -> {//篮青队伍

                        if (teamBlueList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamBlueOtherList!!.size > 0) {

                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, true, leftType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                }
            }
            305 -> {//右侧队员上场

                when (rightType) {
                    0 -> {//红色队伍

                        if (teamRedList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamRedOtherList!!.size > 0) {

                                //启动弹起
                                for (i in 0 until teamRedOtherList!!.size) {
                                    changePlayerArrList.add(teamRedOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }

                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamYellowOtherList!!.size > 0) {

                                for (i in 0 until teamYellowOtherList!!.size) {
                                    changePlayerArrList.add(teamYellowOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")

                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")

                        }

                    }
                    2 -> {//篮青队伍

                        if (teamBlueList!!.size < 5) {
                            changePlayerArrList.clear()
                            if (teamBlueOtherList!!.size > 0) {

                                for (i in 0 until teamBlueOtherList!!.size) {
                                    changePlayerArrList.add(teamBlueOtherList!!.get(i))
                                }
                                GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameOperationActivity, changePlayerArrList, false, rightType, this@GameOperationActivity, 1)
                            } else {
                                LKToastUtil.showToastShort("场下暂无球员")
                            }
                        } else {
                            LKToastUtil.showToastShort("场上人数已满5人")
                        }
                    }
                }
            }
            306 -> {//左侧队员下场

                // The rest layout is hidden before any check, so it closes even when the removal
                // is refused.
                getHandler().sendEmptyMessage(701)
                when (leftType) {
                    0 -> {//红色队伍

                        // At least one player must stay on court, so removal needs two or more.
                        // Only the confirm dialog sends 308, which does the actual move.
                        if (teamRedList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 308, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }

                    }
                    1 -> {//黄色队伍
                        if (teamYellowList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 308, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                    2 -> {//篮青队伍
                        if (teamBlueList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 308, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                }
            }
            307 -> {//右侧队员下场

                getHandler().sendEmptyMessage(701)
                when (rightType) {
                    0 -> {//红色队伍

                        if (teamRedList!!.size > 1) {
                            // Confirming here sends 309, the right-side version of 308.
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 309, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                    1 -> {//黄色队伍
                        if (teamYellowList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 309, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")

                        }
                    }
                    2 -> {//篮青队伍
                        if (teamBlueList!!.size > 1) {
                            GameOperationActivityServer.serverOperaDialog(this@GameOperationActivity, getHandler(), 309, "确定要将此球员移到场下吗?", "")
                        } else {
                            LKToastUtil.showToastShort("场上最少需要1名球员")
                        }
                    }
                }
            }
            308 -> {//左侧确定操作
                when (leftType) {
                    0 -> {//红色队伍
                        // Left-side slot views use ids 0..4, and the id is used directly as the
                        // index into the on-court list.
                        val obg = teamRedList!!.get(currentView!!.getId())
                        // The player leaves the on-court list and is added to both the bench list
                        // and the default list. The default list is then saved under the same team
                        // code, 0, 1 or 2, that selects this branch.
                        teamRedList!!.remove(obg)
                        teamRedOtherList!!.add(obg)
                        teamRedDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                        // The player also leaves the playing list in startPlayingObj, and the
                        // whole object is stored again under "START_GAME_SAVE_OBJ". This keeps the
                        // saved game in step with the lists in memory.
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            // The view is redrawn only after the lists change, so it shows the
                            // shortened team. gameType must be set, or the !! throws.
                            viewDelegate.setPersonViewLeft(teamRedList, viewDelegate.getRelLayout()?.height, this@GameOperationActivity, leftType, startPlayingObj!!.gameType!!)
                        }
                    }
                    1 -> {//黄色队伍
                        val obg = teamYellowList!!.get(currentView!!.getId())
                        teamYellowList!!.remove(obg)
                        teamYellowOtherList!!.add(obg)
                        teamYellowDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewLeft(teamYellowList, viewDelegate.getRelLayout()?.height, this@GameOperationActivity, leftType, startPlayingObj!!.gameType!!)
                        }
                    }
                    2 -> {//篮青队伍
                        val obg = teamBlueList!!.get(currentView!!.getId())
                        teamBlueList!!.remove(obg)
                        teamBlueOtherList!!.add(obg)
                        teamBlueDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewLeft(teamBlueList, viewDelegate.getRelLayout()?.height, this@GameOperationActivity, leftType, startPlayingObj!!.gameType!!)
                        }
                    }
                }
            }
            309 -> {//右侧确定操作
                when (rightType) {
                    0 -> {//红色队伍
                        // Right-side slot views use ids 10..14, so subtracting 10 gives the list
                        // index. For example, view 12 maps to index 2. The size and id checks
                        // happen in 307, before the confirm dialog sends 309.
                        val obg = teamRedList!!.get(currentView!!.getId() - 10)
                        teamRedList!!.remove(obg)
                        teamRedOtherList!!.add(obg)
                        teamRedDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewRight(teamRedList, viewDelegate.getRelLayout()?.height, this@GameOperationActivity, rightType, startPlayingObj!!.gameType!!)
                        }
                    }
                    1 -> {//黄色队伍
                        val obg = teamYellowList!!.get(currentView!!.getId() - 10)
                        teamYellowList!!.remove(obg)
                        teamYellowOtherList!!.add(obg)
                        teamYellowDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewRight(teamYellowList, viewDelegate.getRelLayout()?.height, this@GameOperationActivity, rightType, startPlayingObj!!.gameType!!)
                        }
                    }
                    2 -> {//篮青队伍
                        val obg = teamBlueList!!.get(currentView!!.getId() - 10)
                        teamBlueList!!.remove(obg)
                        teamBlueOtherList!!.add(obg)
                        teamBlueDefaultList!!.add(obg)
                        //保存到本地默认数据中,主要保存左右两侧默认不上场数据中
                        GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)
                        startPlayingObj!!.playerNumberList!!.remove(obg)
                        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                        //刷新上场的数据
                        if (viewDelegate != null) {
                            viewDelegate.setPersonViewRight(teamBlueList, viewDelegate.getRelLayout()?.height, this@GameOperationActivity, rightType, startPlayingObj!!.gameType!!)
                        }
                    }
                }
            }
            310 -> {//助攻开关状态
                try {
                    // If obj is null or not a Boolean, the cast throws and is caught. Both the
                    // switch state and the saved object are then left unchanged.
                    zhuGongSwitchState = msg!!.obj as Boolean
                    startPlayingObj?.zhuGongStatus = zhuGongSwitchState!!
                    LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                } catch (e: Exception) {
                }
            }
            311 -> {//篮板开关状态
                try {
                    lanBanSwitchState = msg!!.obj as Boolean
                    startPlayingObj?.lanBanStatus = lanBanSwitchState!!
                    LKPrefUtil.putObject("START_GAME_SAVE_OBJ", startPlayingObj)
                } catch (e: Exception) {
                }
            }
            320 -> {//发送到达点数

                arriveInRule()
            }
            321 -> {
                scoreListener()
            }
            350 -> {//系统网络时间
                // The request runs on its own thread because Android does not allow network access
                // on the main thread. The date comes from the response's Date header.
                object : Thread() {
                    override fun run() {
                        try {
                            val url = URL("http://www.baidu.com")//取得资源对象

                            val uc = url.openConnection()//生成连接对象

                            uc.connect() //发出连接

                            val ld = uc.getDate() //取得网站日期时间

                            serverTime = ld
                            // Saving is done through message 351 on the handler instead of from
                            // this worker thread. If the request fails, 351 is never sent and
                            // serverTime keeps its old value.
                            getHandler().sendEmptyMessage(351)
                        } catch (mfe: Exception) {
                            mfe.printStackTrace()
                        }

                    }
                }.start()
            }
            351 -> {//保存数据
                saveData(true, 0, -1, false, 0)
            }
            600 -> {//抢断
                // A view id in 0..4 counts as the left side. Any other id is treated as the right
                // side, and 10 is taken off to get the animation slot.
                if (currentView != null && currentView!!.getId() in 0..4) {
                    saveData(true, currentView!!.getId(), 6, false, 0)
                    startDescAnimation(currentView!!.getId(), "抢断", true)
                } else {
                    saveData(false, currentView!!.getId(), 6, false, 0)
                    startDescAnimation(currentView!!.getId() - 10, "抢断", false)
                }
            }
            700 -> {//显示休息布局
                viewDelegate?.setRestLayout(true)
            }
            701 -> {//隐藏休息布局
                viewDelegate?.setRestLayout(false)
            }
            1000 -> {
                //全部复原
                viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
                viewDelegate?.setUploadProgressRight(0, 0, true, rightType)

            }
            1001 -> {
                //仅仅恢复队伍状态
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
                statusType = -1
                highlightStatus = -1
                // -1 is the starting value of all three fields, so this puts the selection back to
                // how it was when the activity began.
                lastId = -1
            }
            1002 -> {
                //取消两侧高亮
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
            }
            1003 -> {
                isDialogShow = true
                currentTime = ""
                // The tick listener is removed so that the chronometer stops calling back into
                // this activity before arriveInRule runs.
                viewDelegate?.getTimeView()?.setOnChronometerTickListener(null)
                arriveInRule()
            }
            1004, 1005 -> {
                isDialogShow = true
                arriveInRule()
            }
            1006 -> {
                //切换计时状态
                isDialogShow = false
                // Sets the timing state to 2 and passes it straight to the view. isDialogShow is
                // false only until 1003, 1004 or 1005 sets it back.
                timeStatus = 2
                viewDelegate?.startOrStopTime(timeStatus)
            }
            // Nothing happens unless the colour dialog has been created.
            1007 -> if (colorGridViewDialog != null) {
                colorGridViewDialog?.dismiss()
                setColorList()
            }
            1008 -> if (colorGridViewDialog != null) {
                colorGridViewDialog?.dismiss()
                // leftOrRight picks which logo changes, 1 for left and 2 for right. Any other
                // value changes no logo but still rebuilds the colour list. teamId must be set, or
                // the !! throws.
                if (leftOrRight == 1) {//左侧队伍颜色
                    viewDelegate.setLeftLogoImage(leftColorObj.teamId!!)
                } else if (leftOrRight == 2) {//右侧队伍颜色
                    viewDelegate.setRightLogoImage(rightColorObj.teamId!!)
                }
                setColorList()
            }
            1009 -> if (msg!!.obj != null) {
                if (currentView!!.getId() >= 0 && 4 >= currentView!!.getId()) {
                    // The player index comes from msg.obj, not from the view id. The first
                    // argument is false for a left-side view here, the reverse of the steal case.
                    // A view outside both id ranges saves nothing.
                    saveData(false, msg.obj as Int, 7, false, 0)
                } else if (10 <= currentView!!.getId() && 14 >= currentView!!.getId()) {
                    saveData(true, msg.obj as Int, 7, false, 0)
                }
            }
        }
    }
}
