package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Chronometer
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.delegate.GameOperationActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import cc.vv.scoring.services.server.GameOperationActivityServer

/**
 * 描 述: 比赛记分操作的所在页面
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressLint("ClickableViewAccessibility")
class GameOperationActivity : BaseActivityMVP<GameOperationActivityDelegate>(), View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface, ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {
    //开始比赛或暂停比赛的显示数据
    private var timeStatus: Int = 0
    /*****************赛前设置页数据***************/
    /*****左右两侧icon标识*******/
    private var leftType: Int = -1
    private var rightType: Int = -1
    private var startPlayingObj: StartPlayingObj? = null
    private var ruleData: Int = -1// 比赛时长
    private var timeRuleStr: String? = "-1"// 比赛时长
    private var serverTime: Long = System.currentTimeMillis()//当前时间
    private var matchId: String? = null
    /****************队伍对象数据******************/
    private var teamRedList: ArrayList<PersonPlayerObj>? = null //红队队员
    private var teamYellowList: ArrayList<PersonPlayerObj>? = null //黄队队员
    private var teamBlueList: ArrayList<PersonPlayerObj>? = null //蓝队队员
    private var teamRedOtherList: ArrayList<PersonPlayerObj>? = null //备用场区队伍
    private var teamYellowOtherList: ArrayList<PersonPlayerObj>? = null //备用场区队伍
    private var teamBlueOtherList: ArrayList<PersonPlayerObj>? = null //备用场区队伍

    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null // 默认队伍列表
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null // 默认队伍列表
    private var teamBlueDefaultList: ArrayList<PersonPlayerObj>? = null // 默认队伍列表
    private var colorList: ArrayList<TeamLogColorSelecterObj>? = null // 队伍背景色集合
    private var selecterColorList: ArrayList<TeamLogColorSelecterObj>? = null // 队伍背景色集合
    private var leftColorObj = TeamLogColorSelecterObj() // 点击左侧标识背景色的时候，保存的对象
    private var rightColorObj = TeamLogColorSelecterObj() // 点击右侧标识背景色的时候，保存的对象

    private var zhuGongSwitchState: Boolean? = false// 是否支持助攻状态
    private var lanBanSwitchState: Boolean? = false// 是否支持篮板状态

    private var mGestureDetector: GestureDetector? = null

    override fun getDelegateClass(): Class<GameOperationActivityDelegate> {
        return GameOperationActivityDelegate::class.java
    }

    override fun initData() {
        teamRedList = ArrayList()
        teamRedOtherList = ArrayList()
        teamYellowList = ArrayList()
        teamYellowOtherList = ArrayList()
        teamBlueList = ArrayList()
        teamBlueOtherList = ArrayList()

        teamRedDefaultList = ArrayList()
        teamYellowDefaultList = ArrayList()
        teamBlueDefaultList = ArrayList()
        this.colorList = ArrayList()
        this.selecterColorList = ArrayList()

        viewDelegate?.startOrStopTime(timeStatus)

        // The left side starts as id 1 and the right as id 2, matching the first two entries built
        // in setColorList.
        leftColorObj.teamId = 1
        leftColorObj.selecter = true
        leftColorObj.teamName = "红队"

        rightColorObj.teamId = 2
        rightColorObj.selecter = true
        rightColorObj.teamName = "黄队"

        // Any exception in this block, such as a !! on a null gameType, teamName or
        // playerNumberList, or a short teamName list, is swallowed. Every step after the failing
        // one is skipped, so the team lists can stay empty and the switch states keep false.
        try {
            startPlayingObj = LKPrefUtil.getObject("START_GAME_SAVE_OBJ", StartPlayingObj())

            LKPrefUtil.putInt("MATCH_GAME_TYPE", startPlayingObj?.gameType!!)
            LKPrefUtil.putInt("MATCH_TEAM_TYPE", startPlayingObj?.teamType!!)
            serverTime = System.currentTimeMillis()

            leftType = 0
            rightType = 1

            matchId = GameOperationActivityServer.getMatchId()
            // Stored as "<matchId>#<phone>".
            LKPrefUtil.putString("LAST_MATCHID_KEY", matchId + "#" + UserInfoManageUtil.getPhone())
            ruleData = GameOperationActivityServer.getStringToNumber(startPlayingObj?.settingRuleData)
            if (null != startPlayingObj?.gameType && startPlayingObj?.gameType == 1) {
                // Formats whole minutes as mm:00, e.g. 5 gives "05:00" and 12 gives "12:00". This
                // only happens for gameType 1; otherwise timeRuleStr keeps "-1".
                timeRuleStr = if (ruleData < 10) {
                    "0$ruleData:00"
                } else {
                    "$ruleData:00"
                }
            }

            Log.d("zgctimeRuleStr", "timeRuleStr===$timeRuleStr")
            Log.d("zgcruleData", "ruleData===$ruleData")

            viewDelegate?.getTimeView()?.onChronometerTickListener = this

            viewDelegate?.setGameType(startPlayingObj?.gameType!!)

            // teamName needs at least two entries: index 0 is the left side and index 1 the right.
            viewDelegate?.setLeftLogoImage(leftType, startPlayingObj?.teamName!![0], leftColorObj.teamId!!)
            viewDelegate?.setRightLogoImage(rightType, startPlayingObj?.teamName!![1], rightColorObj.teamId!!)

            if (startPlayingObj != null) {
                val playerNumberList = startPlayingObj!!.playerNumberList
                val listSize = playerNumberList!!.size
                for (j in 0 until listSize) {
                    val personObj = startPlayingObj!!.playerNumberList!![j]
                    // This condition reduces to teamType == 0. Players whose teamType is null or
                    // outside 0..2 go into no list.
                    if (null != personObj.teamType && 0 == personObj.teamType || 0 == personObj.teamType) {
                        // Tallies start at zero whatever was saved with the player.
                        personObj.scoingNumber = 0
                        personObj.foulNumber = 0
                        teamRedList!!.add(personObj)
                    } else if (null != personObj.teamType && 1 == personObj.teamType) {
                        personObj.scoingNumber = 0
                        personObj.foulNumber = 0
                        teamYellowList!!.add(personObj)
                    } else if (null != personObj.teamType && 2 == personObj.teamType) {
                        personObj.scoingNumber = 0
                        personObj.foulNumber = 0
                        teamBlueList!!.add(personObj)
                    }
                }

                // addAll copies references, so each default list holds the same PersonPlayerObj
                // instances as the live list. Later edits to a player show in both.
                teamRedDefaultList!!.addAll(teamRedList!!)
                GameOperationActivityServer.saveDefaultList(0, teamRedDefaultList)

                teamYellowDefaultList!!.addAll(teamYellowList!!)
                GameOperationActivityServer.saveDefaultList(1, teamYellowDefaultList)

                teamBlueDefaultList!!.addAll(teamBlueList!!)
                GameOperationActivityServer.saveDefaultList(2, teamBlueDefaultList)
            }

            // These are Boolean?, so a null saved status is carried over as null.
            zhuGongSwitchState = startPlayingObj!!.zhuGongStatus
            lanBanSwitchState = startPlayingObj!!.lanBanStatus
        } catch (e: Exception) {
        }

        //初始化数据为 0 ，默认红队
        viewDelegate?.relLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so this runs once. The height of relLayout is only known after the
                // first layout pass.
                viewDelegate?.relLayout?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
                setLeftAndRightPerViewData(viewDelegate?.relLayout?.height)

                saveData(true, 0, -1, false, 0)
            }
        })

        mGestureDetector = GestureDetector(this, GestureListener())
        mGestureDetector?.setOnDoubleTapListener(DoubleTapListener())

        // Deletes every stored single-action record each time this screen initialises.
        SingleActionDao.getInstance().deleteRecordAll()
    }

    /**
     * 描    述：设置RecyclerView适配器中item的颜色list
     */
    fun setColorList() {
        colorList?.clear()
        // teamId i is stored at index i - 1, which the replacement below depends on.
        for (i in 1..9) {
            val colorObj = TeamLogColorSelecterObj()
            colorObj.teamId = i
            if (i == 1) {
                colorObj.teamName = "红队"
            } else if (i == 2) {
                colorObj.teamName = "黄队"
            } else if (i == 3) {
                colorObj.teamName = "橙队"
            } else if (i == 4) {
                colorObj.teamName = "绿队"
            } else if (i == 5) {
                colorObj.teamName = "蓝队"
            } else if (i == 6) {
                colorObj.teamName = "紫队"
            } else if (i == 7) {
                colorObj.teamName = "棕队"
            } else if (i == 8) {
                colorObj.teamName = "黑队"
            } else if (i == 9) {
                colorObj.teamName = "白队"
            }
            colorList!!.add(colorObj)
        }
        // Puts the stored left and right objects in place of the fresh entries, so their selected
        // state survives a rebuild. Their teamId must be 1..9 or the index is out of range. If
        // both sides share a teamId, the right one wins.
        colorList!![leftColorObj.teamId!! - 1] = leftColorObj
        colorList!![rightColorObj.teamId!! - 1] = rightColorObj
    }

}
