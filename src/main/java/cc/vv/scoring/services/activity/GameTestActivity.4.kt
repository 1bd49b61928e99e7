package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Message
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.View
import android.widget.Chronometer
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.PlayerTelephoneUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import java.net.URL

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(), View.OnTouchListener, View.OnDragListener,
        DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    private var currentTime: String? = null
    private var currentView: View? = null
    private var daoJiShiTimeSecond: Long = 0
    private var leftType: Int = 0
    private var startPlayingObj: StartPlayingObj? = null
    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamRedList: ArrayList<PersonPlayerObj>? = null
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null
    private var timeStatus: Int = 0
    private var millSecond = 9
    private var rightType = 1
    private var statusType = -1
    private var highlightStatus = -1
    private var changePlayerArrList = ArrayList<PersonPlayerObj>()
    private var serverTime = System.currentTimeMillis()
    private var isDialogShow = true
    private var zhuGongSwitchState: Boolean? = false
    private var lanBanSwitchState: Boolean? = false
    private var lastId = -1

    /**
     * Message codes share this handler. Court slot view ids are 0..4 for the left side and 10..14
     * for the right side, and many branches rely on that split.
     */
    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        if (msg == null) {
            return
        }
        when (msg.what) {
            0, 1, 2, 3, 4 -> setProgressValue(msg.what, true)

            10, 11, 12, 13, 14 -> setProgressValue(msg.what, false)

            // countdown finished
            100 -> {
                // The final display is "0.0". An mp3 is played and the countdown is cancelled.
                viewDelegate?.setMiddleCountDowntime("0.0", 1)
                PlayerTelephoneUtil.getInstance().startMp3(this@GameTestActivity, false)
                countDownCancel()
            }

            // countdown tick
            101 -> {
                // Only seconds within the current minute are shown. Under 5 seconds a tenths digit
                // is added that counts 9 down to 0 and then wraps. For example, l = 3 gives "3.9",
                // "3.8" and so on, using display mode 1 instead of 0.
                val l = daoJiShiTimeSecond % 60
                // The reset happens before display so a digit below 0 is never shown.
                if (millSecond < 0) {
                    millSecond = 9
                }
                if (l < 5) {
                    viewDelegate?.setMiddleCountDowntime(l.toString() + "." + millSecond, 1)
                    millSecond--
                } else {
                    viewDelegate?.setMiddleCountDowntime(l.toString(), 0)
                }
            }

            // add a player to the left team's bench, obj is "name#number" or "number"
            300 -> {
                val obj = PersonPlayerObj()
                obj.teamType = leftType
                // "7" gives number 7 with name "-". "Li#7" gives name Li and number 7. "#7" has an
                // empty name, so the name is "-". A null text or more than one "#" matches no
                // branch, and the object is still added with no number, name or id.
                val array = (msg.obj as String?)?.split("#")
                when {
                    array != null && array.size == 1 -> {
                        obj.playerNumber = array[0]
                        obj.playerName = "-"
                        obj.playerId = GameOperationActivityServer.getPlayerId()
                    }
                    array != null && array.size == 2 -> {
                        val name = array[0]
                        val number = array[1]
                        if (TextUtils.isEmpty(name)) {
                            obj.playerNumber = number
                            obj.playerName = "-"
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        } else {
                            obj.playerNumber = number
                            obj.playerName = name
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        }
                    }
                }
                // Team type 0 is the red lists and 1 is the yellow lists. Any other value drops
                // the new player.
                when (leftType) {
                    0 -> //红队
                        teamRedOtherList!!.add(obj)
                    1 -> teamYellowOtherList!!.add(obj)
                }
            }

            // add a player to the right team's bench
            301 -> {
                val obj = PersonPlayerObj()
                obj.teamType = rightType
                val array = (msg.obj as String?)?.split("#")
                when {
                    array != null && array.size == 1 -> {
                        obj.playerNumber = array[0]
                        obj.playerName = "-"
                        obj.playerId = GameOperationActivityServer.getPlayerId()
                    }
                    array != null && array.size == 2 -> {
                        val name = array[0]
                        val number = array[1]
                        if (TextUtils.isEmpty(name)) {
                            obj.playerNumber = number
                            obj.playerName = "-"
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        } else {
                            obj.playerNumber = number
                            obj.playerName = name
                            obj.playerId = GameOperationActivityServer.getPlayerId()
                        }
                    }
                }
                when (rightType) {
                    0 -> //红队
                        teamRedOtherList!!.add(obj)
                    1 -> teamYellowOtherList!!.add(obj)
                }
            }

            // substitute a left court player
            302 -> {
                // The shared list is refilled with a copy of the current bench, so the dialog
                // never shows players from an earlier call.
                changePlayerArrList.clear()
                if (leftType == 0) {
                    if (teamRedOtherList!!.size > 0) {
                        // Nothing happens unless the selected view is a left court slot.
                        if (currentView!!.id in 0..4) {
                            for (i in teamRedOtherList!!.indices) {
                                //场下队员的数据
                                changePlayerArrList.add(teamRedOtherList!![i])
                            }
                            // The last argument 0 asks for a swap with the selected slot. The
                            // add-to-court branches pass 1.
                            GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, true, leftType, this@GameTestActivity, 0)
                        }
                    } else {
                        LKToastUtil.showToastShort("无可替换队员")
                    }
                }
            }

            // substitute a right court player
            303 -> {
                changePlayerArrList.clear()
                if (rightType == 1) {
                    if (teamYellowOtherList!!.size > 0) {
                        if (currentView!!.id in 10..14) {
                            for (i in teamYellowOtherList!!.indices) {
                                changePlayerArrList.add(teamYellowOtherList!![i])
                            }
                            GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, false, rightType, this@GameTestActivity, 0)
                        }
                    } else {
                        LKToastUtil.showToastShort("无可替换队员")
                    }
                }
            }

            // bring a bench player onto the court, left team
            304 -> if (teamRedList!!.size < 5) {
                // This branch is only reached while the court holds fewer than 5 players.
                changePlayerArrList.clear()
                if (leftType == 0) {
                    if (teamRedOtherList!!.size > 0) {
                        for (i in teamRedOtherList!!.indices) {
                            //场下队员的数据
                            changePlayerArrList.add(teamRedOtherList!![i])
                        }
                        GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, true, leftType, this@GameTestActivity, 1)
                    } else {
                        LKToastUtil.showToastShort("场下暂无球员")
                    }
                }
            } else {
                LKToastUtil.showToastShort("场上人数已满5人")
            }

            // bring a bench player onto the court, right team
            305 -> if (teamYellowList!!.size < 5) {
                changePlayerArrList.clear()
                if (rightType == 1) {
                    if (teamYellowOtherList!!.size > 0) {
                        for (i in teamYellowOtherList!!.indices) {
                            changePlayerArrList.add(teamYellowOtherList!![i])
                        }
                        GameOperationActivityServer.changePlayerWheelerWayDialog(this@GameTestActivity, changePlayerArrList, false, rightType, this@GameTestActivity, 1)
                    } else {
                        LKToastUtil.showToastShort("场下暂无球员")
                    }
                }
            } else {
                LKToastUtil.showToastShort("场上人数已满5人")
            }

            // ask before moving a left court player to the bench
            306 -> {
                // Code 701 hides the rest layout before the confirm dialog opens.
                handler.sendEmptyMessage(701)
                // At least one player must stay on court. Confirming replies through this handler
                // with code 308.
                if (teamRedList!!.size > 1) {
                    GameOperationActivityServer.serverOperaDialog(this@GameTestActivity, this@GameTestActivity.getHandler(), 308, "确定要将此球员移到场下吗?", "")
                } else {
                    //场上仅有一名球员不可以移出场下
                    LKToastUtil.showToastShort("场上最少需要1名球员")
                }
            }

            // ask before moving a right court player to the bench
            307 -> {
                handler.sendEmptyMessage(701)
                //场上仅有一名球员不可以移出场下
                if (teamYellowList!!.size > 1) {
                    // Confirming replies with code 309.
                    GameOperationActivityServer.serverOperaDialog(this@GameTestActivity, this@GameTestActivity.getHandler(), 309, "确定要将此球员移到场下吗?", "")
                } else {
                    LKToastUtil.showToastShort("场上最少需要1名球员")
                }
            }

            // move the selected left court player to the bench
            308 -> {
                if (leftType == 0) {
                    // Left slot ids are used directly as list indexes.
                    val bean = teamRedList!![currentView!!.id]
                    teamRedList!!.remove(bean)
                    teamRedOtherList!!.add(bean)
                    //添加到原始数据
                    teamRedDefaultList!!.add(bean)
                    GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)
                    // The side is redrawn from the updated list at the current layout height. This
                    // throws if startPlayingObj or its gameType is null.
                    viewDelegate?.setPersonViewLeft(teamRedList, viewDelegate?.relLayout?.height, this@GameTestActivity, leftType, startPlayingObj?.gameType!!)
                }
            }

            // move the selected right court player to the bench
            309 -> {
                if (rightType == 1) {
                    // Right slot ids start at 10, so id 12 maps to index 2.
                    val bean2 = teamYellowList!![currentView!!.id - 10]
                    teamYellowList!!.remove(bean2)
                    teamYellowOtherList!!.add(bean2)
                    teamYellowDefaultList!!.add(bean2)
                    GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)
                    viewDelegate?.setPersonViewRight(teamYellowList, viewDelegate?.relLayout?.height, this@GameTestActivity, rightType, startPlayingObj?.gameType!!)
                }
            }

            310 -> try {
                // A null or non-Boolean obj throws here and is ignored, which leaves the switch
                // state unchanged.
                zhuGongSwitchState = msg.obj as Boolean
                startPlayingObj?.zhuGongStatus = zhuGongSwitchState!!
            } catch (e: Exception) {
            }

            311 -> try {
                lanBanSwitchState = msg.obj as Boolean
                startPlayingObj?.lanBanStatus = lanBanSwitchState!!
            } catch (e: Exception) {
            }

            320 -> arriveInRule()

            // read the current time from a web server's Date header
            350 -> object : Thread() {
                override fun run() {
                    try {
                        val url = URL("http://www.baidu.com")//取得资源对象
                        val uc = url.openConnection()//生成连接对象
                        uc.connect()//发出连接
                        // This is the Date header in epoch milliseconds, or 0 if the response has
                        // none.
                        val ld = uc.date //读取时间(网络时间)
                        serverTime = ld
                        // The save is posted back through the handler. If the request fails, 351
                        // is never sent and serverTime keeps its previous value.
                        handler.sendEmptyMessage(351)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }.start()

            // This save uses the serverTime that was just fetched.
            351 -> saveData(true, 0, -1, false, 0)

            // steal
            600 -> if (currentView?.id in 0..4) {
                //左边队伍拿到了球权
                saveData(true, currentView!!.id, 6, false, 0)
                // A steal is saved as event 6 for the side that took the ball.
                startDescAnimation(currentView?.id, "抢断", true)
            } else {
                //右边边队伍拿到了球权
                saveData(false, currentView!!.id, 6, false, 0)
                // The animation takes a 0..4 slot index, so right ids lose their offset of 10.
                // saveData still receives the raw id.
                startDescAnimation(currentView?.id!! - 10, "抢断", false)
            }

            700 -> viewDelegate?.setRestLayout(true)

            701 -> viewDelegate?.setRestLayout(false)

            1000 -> {
                viewDelegate?.setUploadProgressLeft(0, 0, true, leftType)
                viewDelegate?.setUploadProgressRight(0, 0, true, rightType)
            }

            1001 -> {
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
                // Clearing the highlights also resets all three selection trackers to -1.
                statusType = -1
                highlightStatus = statusType
                lastId = highlightStatus
            }

            1002 -> {
                viewDelegate?.setLeftHighlight(-1, false)
                viewDelegate?.setRightHighlight(-1, false)
            }

            1003 -> {
                isDialogShow = true
                //让时间停止走动
                currentTime = ""
                // Removing the tick listener stops tick callbacks. Together with the cleared
                // currentTime, this stops the clock display.
                viewDelegate?.timeView?.onChronometerTickListener = null
                arriveInRule()
            }

            1003 -> {
                timeStatus = 2
                viewDelegate?.startOrStopTime(timeStatus)
            }

            // foul on a player, obj is the player position
            1009 -> if (msg.obj != null) {
                // A foul is saved as event 7. The side flag passed is the opposite of the selected
                // player's side, and the position comes from msg.obj.
                if (currentView!!.id in 0..4) {
                    //左边队伍   球员被打手犯规
                    saveData(false, msg.obj as Int, 7, false, 0)
                } else if (currentView!!.id in 10..14) {
                    //右边队伍 球员被打手犯规
                    saveData(true, msg.obj as Int, 7, false, 0)
                }
            }
        }
    }
}
