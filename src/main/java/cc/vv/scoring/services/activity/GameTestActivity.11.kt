package cc.vv.scoring.services.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Message
import android.support.annotation.RequiresApi
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Chronometer
import android.widget.ImageView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.LKTimeUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.SwitchButton
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.delegate.GameTestActivityDelegate
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.MatchDetailObj
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.PlayerStaticsObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.server.ServicesHttpServer
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util
import java.util.ArrayList

@SuppressLint("ClickableViewAccessibility")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivity : BaseActivityMVP<GameTestActivityDelegate>(),
        View.OnTouchListener, View.OnDragListener, DynamicAddViewInterface,
        ChangePlayerInterface, DeleteRecordsInterface, Chronometer.OnChronometerTickListener {

    private var loadAnimation: Animation? = null
    private var matchId: String? = null
    private var startPlayingObj: StartPlayingObj? = null

    private var teamRedDefaultList: ArrayList<PersonPlayerObj>? = null
    private var teamYellowDefaultList: ArrayList<PersonPlayerObj>? = null
    /**
     * Counting starts at section 1, and this value is sent as totalSection.
     */
    private var section = 1
    private var scoreStr = ""

    /**
     * 同步服务器数据
     */
    private fun synchronizationServerHttp() {
        // Needs startPlayingObj with a non-null gameType; the !! throws before anything is sent.
        val typeData = GameOperationActivityServer.getTypeData(startPlayingObj?.gameType!!, matchId, "红队", "黄队")
        val totalTime = typeData.totalTime
        var resultTime: String

        // A non-numeric or missing totalTime is reported as "00:00" instead of failing.
        resultTime = if (LKAppUtil.getInstance().isNumeric(totalTime)) {
            LKTimeUtil.getInstance().getResultTime(totalTime!!.toLong())
        } else {
            "00:00"
        }

        val obj = MatchDetailObj()
        val matchInfo = GameOperationActivityServer.getMatchInfo(matchId)
        val list = ArrayList<PlayerStaticsObj>()
        val yellowList = ArrayList<PlayerStaticsObj>()
        var currentTeamRedScore = 0
        var currentTeamYellowScore = 0
        matchInfo.indices.forEach { i ->
            val obj1 = matchInfo[i]
            // Rows whose teamName is neither team are dropped from both the lists and the scores.
            when (obj1.teamName) {
                "红队" -> {
                    list.add(obj1)
                    // Any null success count throws here and stops the whole sync, so every stats
                    // row must carry all three counts.
                    val oneShootSuccess = obj1.oneScoreShootSuccess!!
                    val twoShootSuccess = obj1.twoScoreShootSuccess!!
                    val threeShootSuccess = obj1.threeScoreShootSuccess!!
                    // gameType 2 counts every made shot as one point; other types weight them 1, 2
                    // and 3. For example, 2 one-pointers, 3 two-pointers and 1 three-pointer give
                    // 6 for type 2 and 2 + 6 + 3 = 11 otherwise.
                    currentTeamRedScore += when {
                        startPlayingObj!!.gameType == 2 -> (oneShootSuccess + twoShootSuccess
                                + threeShootSuccess)
                        else -> (oneShootSuccess + twoShootSuccess * 2
                                + threeShootSuccess * 3)
                    }
                }
                "黄队" -> {
                    yellowList.add(obj1)
                    val oneShootSuccess = obj1.oneScoreShootSuccess!!
                    val twoShootSuccess = obj1.twoScoreShootSuccess!!
                    val threeShootSuccess = obj1.threeScoreShootSuccess!!
                    currentTeamYellowScore += when {
                        startPlayingObj!!.gameType == 2 -> (oneShootSuccess + twoShootSuccess
                                + threeShootSuccess)
                        else -> (oneShootSuccess + twoShootSuccess * 2
                                + threeShootSuccess * 3)
                    }
                }
            }
        }
        // Red score first, then yellow, e.g. "11-6".
        scoreStr = "$currentTeamRedScore-$currentTeamYellowScore"
        obj.teamType = startPlayingObj?.teamType
        // Only red and yellow are scored here, so the blue total is fixed at 0.
        obj.blueTotalScore = 0
        obj.redTotalScore = currentTeamRedScore
        obj.yellowTotalScore = currentTeamYellowScore
        obj.totalTime = resultTime
        obj.totalSection = section
        // Every rostered player with no stats row gets an all-zero row, matched by playerId, so
        // the pushed team list covers the whole roster. Needs teamRedDefaultList to be non-null.
        for (i in 0 until this.teamRedDefaultList!!.size) {
            val obj1 = this.teamRedDefaultList!![i]
            val isHaveStatus = list.indices.any { list[it].playerId == obj1.playerId }
            if (!isHaveStatus) {
                val staticsObj = PlayerStaticsObj()
                staticsObj.playerId = obj1.playerId
                staticsObj.playerName = obj1.playerName
                staticsObj.playerNumber = obj1.playerNumber
                staticsObj.playerTotalScore = 0
                staticsObj.twoScoreShootTotal = 0
                staticsObj.twoScoreShootSuccess = 0
                staticsObj.twoScoreHitRage = "0%"
                staticsObj.threeScoreShootTotal = 0
                staticsObj.threeScoreShootSuccess = 0
                staticsObj.threeScoreHitRage = "0%"
                staticsObj.oneScoreShootTotal = 0
                staticsObj.oneScoreShootSuccess = 0
                staticsObj.oneScoreHitRage = "0%"
                staticsObj.assistNum = 0
                staticsObj.reboundNum = 0
                staticsObj.blockShotNum = 0
                staticsObj.stealNum = 0
                staticsObj.faultNum = 0
                staticsObj.foulNum = 0
                staticsObj.teamName = "红队"
                list.add(staticsObj)
            }
        }
        obj.redTeam = list
        // Same zero-fill for the yellow roster; needs teamYellowDefaultList to be non-null.
        for (i in 0 until this.teamYellowDefaultList!!.size) {
            val obj1 = this.teamYellowDefaultList!![i]
            val isHaveStatus = yellowList.indices.any { yellowList[it].playerId == obj1.playerId }
            if (!isHaveStatus) {
                val staticsObj = PlayerStaticsObj()
                staticsObj.playerId = obj1.playerId
                staticsObj.playerName = obj1.playerName
                staticsObj.playerNumber = obj1.playerNumber
                staticsObj.playerTotalScore = 0
                staticsObj.twoScoreShootTotal = 0
                staticsObj.twoScoreShootSuccess = 0
                staticsObj.twoScoreHitRage = "0%"
                staticsObj.threeScoreShootTotal = 0
                staticsObj.threeScoreShootSuccess = 0
                staticsObj.threeScoreHitRage = "0%"
                staticsObj.oneScoreShootTotal = 0
                staticsObj.oneScoreShootSuccess = 0
                staticsObj.oneScoreHitRage = "0%"
                staticsObj.assistNum = 0
                staticsObj.reboundNum = 0
                staticsObj.blockShotNum = 0
                staticsObj.stealNum = 0
                staticsObj.faultNum = 0
                staticsObj.foulNum = 0
                staticsObj.teamName = "黄队"
                yellowList.add(staticsObj)
            }
        }
        obj.yellowTeam = yellowList
        obj.blueTeam = null
        val objConversionJsonString = LKJsonUtil.objConversionJsonString(obj)
        // The type settings and the match detail are both sent as JSON strings.
        ServicesHttpServer.pushDataToServerHttp(startPlayingObj?.gameType, matchId,
                LKJsonUtil.objConversionJsonString(typeData), objConversionJsonString)
    }

    private fun setDataList() {
        val list = ArrayList<PersonPlayerObj>()
        list.clear()
        matchId = GameOperationActivityServer.getMatchId()

        //记录当前的matchId
        LKPrefUtil.putString("LAST_MATCHID_KEY", matchId + "#" + UserInfoManageUtil.getPhone())

        // Three placeholder players for teamType 0, numbered "1" to "3", named "-", each with its
        // own id from getPlayerId.
        for (i in 0..2) {
            val obj = PersonPlayerObj()
            obj.teamType = 0
            obj.playerNumber = (i + 1).toString()
            obj.playerName = "-"
            obj.playerId = GameOperationActivityServer.getPlayerId()
            list.add(obj)
        }

        // The same three placeholders for teamType 1.
        for (i in 0..2) {
            val obj = PersonPlayerObj()
            obj.teamType = 1
            obj.playerNumber = (i + 1).toString()
            obj.playerName = "-"
            obj.playerId = GameOperationActivityServer.getPlayerId()
            list.add(obj)
        }
        // If startPlayingObj is null these settings are skipped, while the preferences below are
        // still written.
        startPlayingObj?.gameType = 1
        startPlayingObj?.settingRuleData = "25分钟"
        startPlayingObj?.teamType = 0
        startPlayingObj?.playerNumberList = list
        startPlayingObj?.zhuGongStatus = true
        startPlayingObj?.lanBanStatus = true
        // The stored preferences match the gameType 1 and teamType 0 set above.
        LKPrefUtil.putInt("MATCH_GAME_TYPE", 1)
        LKPrefUtil.putInt("MATCH_TEAM_TYPE", 0)
    }

    /**
     * 设置蓝版是否开启，助攻是否开启
     */
    fun setBubbleDialogLayout(zgStatus: Boolean, lbStatus: Boolean) {
        val mContext = this@GameTestActivity
        val view = LayoutInflater.from(mContext).inflate(R.layout.activity_service_score_menu_layout, null)
        val settingOnclick = viewDelegate?.getView<ImageView>(R.id.setting_onclick)
        //气泡框body
        val bubbleLayout = BubbleLayout(mContext)
        bubbleLayout.bubbleColor = ColorUtil.setBCColor(R.color.color_FFFFFF)
        bubbleLayout.shadowColor = ColorUtil.setBCColor(R.color.color_1D1C2B)

        // The sizes are given in dp and converted to pixels for the current screen density.
        bubbleLayout.lookLength = Util.dpToPx(mContext, 14f)
        bubbleLayout.lookWidth = Util.dpToPx(mContext, 15f)
        bubbleLayout.bubbleRadius = Util.dpToPx(mContext, 10f)
        // 弹窗样式
        val builder = BubbleDialog(mContext)
                .addContentView(view)
                .setBubbleLayout(bubbleLayout)
                .setClickedView(settingOnclick)
                .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)
                .setTransParentBackground()
                .setRelativeOffset(-8)

        builder.show()

        val button = view.findViewById<SwitchButton>(R.id.swb_los_setZhuGong)
        val lanban = view.findViewById<SwitchButton>(R.id.swb_los_setLanBan)
        // The initial states are set before the listeners are attached, so restoring them posts no
        // message.
        button?.isChecked = zgStatus
        lanban.isChecked = lbStatus
        button?.setOnCheckedChangeListener { switchButton, isChecked ->
            Message().apply {
                // 310 carries the assist switch state as a Boolean in obj.
                what = 310
                obj = isChecked
                handler?.sendMessage(this)
            }
        }
        lanban.setOnCheckedChangeListener { switchButton, isChecked ->
            Message().apply {
                // 311 carries the backboard switch state as a Boolean in obj.
                what = 311
                obj = isChecked
                handler?.sendMessage(this)
            }
        }
    }

    /**
     * 设置图片loading旋转
     */
    fun setRotaterepeat(image: ImageView) {
        loadAnimation = AnimationUtils.loadAnimation(this, R.anim.response_bg_anim)
        val lin = LinearInterpolator()
        // A linear interpolator turns the image at an even speed throughout, with no easing at the
        // start or end.
        loadAnimation?.interpolator = lin
        image.startAnimation(loadAnimation)
    }


}
