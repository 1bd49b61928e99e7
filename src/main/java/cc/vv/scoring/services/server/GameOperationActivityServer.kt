/*
 * Singleton helpers for the scoring screens. It builds match and player ids from the user id, the
 * clock and random digits. It writes each scoring action as a SingleMatchObj through
 * SingleActionDao, then reads a match's records back to total team scores and per-player shot,
 * rebound and foul figures. The other methods build and show dialogs: confirmations, a colour
 * grid, linked picker wheels, player lists and date pickers. Each dialog reports the user's choice
 * by sending a Message with a caller-given what code to a Handler, or through a
 * ChangePlayerInterface or listener object. The object holds no state between calls beyond what
 * each dialog's click closures capture, and the statistics readers only see actions already saved
 * under the same matchId.
 */
package cc.vv.scoring.services.server

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import cc.vv.baselibrary.R
import cc.vv.baselibrary.activity.UtimingBaseActivity
import cc.vv.baselibrary.bean.base.pos.ShiObj
import cc.vv.baselibrary.db.daTable.SingleActionTable
import cc.vv.baselibrary.util.BaseTimeUtil
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.JniCancelAndConfirmDialog
import cc.vv.baselibrary.view.JniCancelAndConfirmDialogAddPerson
import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter
import cc.vv.baselibrary.view.pickerview.lib.WheelView
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener
import cc.vv.baselibrary.view.util.BrithDateChoseInter
import cc.vv.baselibrary.view.util.DateChoseDialog
import cc.vv.lkbasecomponent.util.LKDateTimeUtil
import cc.vv.scoring.services.adapter.ChangePlayerAdapter
import cc.vv.scoring.services.adapter.LeagueChangePlayerAdapter
import cc.vv.scoring.services.adapter.ScoringSelecterColorAdapter
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.inter.ChangePlayerInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import cc.vv.scoring.services.module.bean.HistoryDataObj
import cc.vv.scoring.services.module.bean.PeriodTimeBean
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.PlayerStaticsObj
import cc.vv.scoring.services.module.bean.SingleMatchObj
import cc.vv.scoring.services.module.bean.TeamLogColorSelecterObj
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Random
import java.util.UUID
import java.util.regex.Pattern

/**
 * 专门处理业务以及方法的封装
 */
object GameOperationActivityServer {

    /*获取matchid*/
    val matchId: String
        get() = UserInfoManageUtil.getUserId() + System.currentTimeMillis() + randomNumberSix
    /*获取playerid*/
    fun getPlayerId(): String {
        // Each call joins a fresh dash-free UUID, the current time in milliseconds and six random
        // digits, so the id differs on every call. The matchId property above is built the same
        // way on every read, but with the user id in front instead of the UUID. Reading matchId
        // twice therefore gives two different ids, and a caller has to keep the value it wants to
        // reuse.
        return uuid + System.currentTimeMillis() + randomNumberSix
    }

    /*使用6位随机数*/
    private val randomNumberSix: String get() {
        // A new Random is made on each read. The loop runs for i = 0..5 and appends one digit 0–9
        // each time, so the result is always six characters and keeps leading zeros, e.g.
        // "048213".
        val random = Random()
        val fourRandom = StringBuffer()
        for (i in 0..5) {
            fourRandom.append(random.nextInt(10))
        }
        return fourRandom.toString()
    }

    /*使用UUID随机数*/
    private val uuid: String get() {
        // Each read yields a new random UUID; removing its dashes leaves 32 hex characters.
        val uuid = UUID.randomUUID().toString()
        //去掉"-"符号
        return uuid.replace("-", "")

    }

    /*表格数据添加入库*/
    fun saveLocationDataToDb(
        matchId: String?,
        teamName: String?,
        gamePersonnelId: String?,
        gamePersonnelNum: String?,
        gamePersonnelName: String?,
        actionItemDesc: String?,
        actionItemType: Int?,
        isGoal: Boolean,
        score: Int?,
        actionItemTime: String?,
        section: Int?,
        gameType: Int?,
        serverTime: String?,
        teamType: Int?,//0红队，1黄队
        teamNameType: String?//0左边A，1右边B
    ) {
        // Copies every argument onto a new SingleMatchObj. All fields may be null except section,
        // whose !! throws NullPointerException before anything is saved. getTypeData later treats
        // section -1 and -2 as start and end markers, parses serverTime as a long, and splits
        // scores by teamNameType being the string "0" or "1".
        val obj = SingleMatchObj().apply {
            this.matchId = matchId
            this.teamName = teamName
            this.gamePersonnelId = gamePersonnelId
            this.gamePersonnelNum = gamePersonnelNum
            this.gamePersonnelName = gamePersonnelName
            this.actionItemDesc = actionItemDesc
            this.actionItemType = actionItemType
            this.isGoal = isGoal
            this.score = score
            this.actionItemTime = actionItemTime
            this.section = section!!
            this.gameType = gameType
            this.serverTime = serverTime
            this.teamType = teamType
            this.teamNameType = teamNameType
        }
        // The current time in milliseconds is passed to the DAO with the object. An action belongs
        // to a match only through its matchId field, which both reader methods below query by.
        SingleActionDao.getInstance().insertOrUpdate(System.currentTimeMillis(), obj)
    }

    /**
     * 字符串提取出数字
     */
    fun getStringToNumber(str: String?): Int {
        // Removes every non-digit character and parses what remains, so digits separated by other
        // text are joined: "第3节" gives 3 and "A1b2" gives 12. When LKAppUtil.isNumeric rejects the
        // remaining string the result is -1. A digit run longer than Int can hold makes parseInt
        // throw NumberFormatException if isNumeric accepts it.
        val p = Pattern.compile("[^0-9]")
        val m = p.matcher(str)
        return if (LKAppUtil.getInstance().isNumeric(m.replaceAll("").trim()))
            Integer.parseInt(m.replaceAll("").trim())
        else
            -1
    }

    /**
     * 根据左右两队的类型获取剩下的类型
     */
    fun getOtherType(leftType: Int, rightType: Int): Int {
        // Starts from the three type codes 0, 1, 2, removes the first match of leftType and then
        // of rightType, and returns the first code left. Example: left 0, right 2 leaves [1] and
        // returns 1. If both sides are equal only one code is removed, so the smaller remaining
        // code comes back (1 and 1 give 0). A code outside 0..2 removes nothing; if both are
        // outside, 0 is returned.
        val list = ArrayList<Int>()
        list.add(0)
        list.add(1)
        list.add(2)
        var i = 0
        val l = list.size
        while (i < l) {
            if (leftType == list[i]) {
                list.removeAt(i)
                break
            }
            i++
        }
        var j = 0
        // The size is read again after the first removal, so this loop never indexes past the
        // shortened list.
        val h = list.size
        while (j < h) {
            if (rightType == list[j]) {
                list.removeAt(j)
                break
            }
            j++
        }
        return list[0]
    }

    /**
     * 根据各个队伍类型获取统计的数据进行存储
     * @param type 0红队 1 黄队 2 蓝队
     */
    fun getTypeData(type: Int, matchId: String?, teamAName: String, teamBName: String): HistoryDataObj {
        // Reads every saved action of this match. The type argument is only copied into gameType
        // and does not filter the records.
        val list = SingleActionDao.getInstance().queryAllRecord(matchId)
        val obj = HistoryDataObj()
        var stratTime = ""
        var endTime = ""
        // Running sums of the serverTime values of all start (section -1) and end (section -2)
        // records. With one of each, their difference is the match length in serverTime's own
        // units.
        var totalStartTime: Long = 0
        var totalEndTime: Long = 0
        var redTotalScore = 0
        var yellowTotalScore = 0
        val l = list.size
        loop@ for (j in 0..l - 1) {
            // Overwritten on every record, so the result carries the teamType of the last record;
            // it is not assigned at all when the match has no records.
            obj.teamType = list[j].teamType
            val bean = list[j]
            // Only goals count. teamNameType "0" adds to the red total and "1" to the yellow
            // total; any other value, including null, is ignored. When the record's gameType is 2,
            // each goal adds 1 whatever its score; otherwise the record's score is added, and a
            // null score throws at !!. A team name is set only once that side has scored.
            if (bean.isGoal) {
                if ("0" == bean.teamNameType) {
                    //两分进了一球
                    if (bean.gameType == 2) {
                        redTotalScore += 1
                    } else {
                        redTotalScore += bean.score!!
                    }
                    obj.teamAName = teamAName
                } else if ("1" == bean.teamNameType) {
                    //两分进了一球
                    if (bean.gameType == 2) {
                        yellowTotalScore += 1
                    } else {
                        yellowTotalScore += bean.score!!
                    }
                    obj.teamBName = teamBName
                }
            }
            // stratTime and endTime keep the last marker seen, while the totals keep summing.
            // parseLong throws NumberFormatException if serverTime is not a decimal long.
            if (-1 == bean.section) {
                stratTime = bean.serverTime
                totalStartTime += java.lang.Long.parseLong(stratTime)
                Log.d("gameTime", "totalStartTime===" + totalStartTime)
            }
            if (-2 == bean.section) {
                endTime = bean.serverTime
                totalEndTime += java.lang.Long.parseLong(endTime)
                Log.d("gameTime", "totalEndTime===" + totalEndTime)
            }
        }
        obj.gameType = type
        obj.redTotalScore = redTotalScore
        obj.yellowTotalScore = yellowTotalScore
        obj.blueTotalScore = 0
        obj.startTime = stratTime
        obj.endTime = endTime
        // Example: one start at 1,000 and one end at 5,000 give s = 4,000 and totalTime "4000".
        // With several start/end pairs, sum of ends minus sum of starts equals the sum of each
        // pair's length, as long as the counts are equal.
        val s = totalEndTime - totalStartTime

        // When the difference exceeds 36,000,000 (10*60*60*1000), the last end record's serverTime
        // is subtracted once more. Example with epoch-millisecond values: starts summing to S and
        // two ends E1, E2 give E1 + E2 - S, far above the threshold, and subtracting E2 leaves E1
        // - S. Below the threshold the plain difference is kept.
        if (s > 10 * 60 * 60 * 1000) {
            obj.totalTime = ((totalEndTime - totalStartTime) - java.lang.Long.parseLong(endTime)).toString()
        } else {
            obj.totalTime = (totalEndTime - totalStartTime).toString()
        }

        return obj
    }

    /**
     * 根据每场比赛的player个人统计数据保存到框里
     */
    fun getMatchInfo(matchId: String?): ArrayList<PlayerStaticsObj> {
        // Groups the match's actions into one list per gamePersonnelId. A null result from the DAO
        // yields an empty statistics list. Records with a null gamePersonnelId share one group,
        // since HashMap accepts a null key.
        val list = SingleActionDao.getInstance().queryAllRecord(matchId)
        val playerMap = HashMap<String, ArrayList<SingleActionTable>>()
        playerMap.clear()
        val playerIdList = ArrayList<String>()
        playerIdList.clear()
        if (list != null) {
            for (i in list.indices) {
                val gamePersonnelId = list[i].gamePersonnelId

                if (playerMap.containsKey(gamePersonnelId)) {
                    val mlist = playerMap[gamePersonnelId]!!
                    mlist.add(list[i])
                } else {
                    val mlist = ArrayList<SingleActionTable>()
                    mlist.add(list[i])
                    playerMap.put(gamePersonnelId, mlist)
                }
            }
        }

        // Keys are copied out in HashMap iteration order, which is not insertion order, so the
        // returned players are not ordered by first action or by team.
        val iter = playerMap.entries.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            playerIdList.add(entry.key)
        }
        val playerList: ArrayList<PlayerStaticsObj> = ArrayList()
        val count = playerMap.size

        // Builds one PlayerStaticsObj per grouped player; all counters below start again at zero
        // for each player.
        loop@ for (i in 0..count - 1) {
            val playerObj = PlayerStaticsObj()

            var teamName = ""
            var playerId = ""
            var playerName = ""
            var playerNumber = ""
            var threeScoreHitRage = ""
            var twoScoreHitRage = ""
            var oneScoreHitRage = ""
            var total_score = 0//总得分
            var twoShotTotal = 0//两分总投篮数
            var twoShotSuccess = 0//两分投篮成功数
            var threeShotTotal = 0//三分总投篮数
            var threeShotSuccess = 0//三分总投中数
            var oneShotTotal = 0//罚球总出手数
            var oneShotSuccess = 0//罚球总投中数
            var assists = 0//助攻
            var rebounds = 0//篮板
            var blocks = 0//盖帽
            var steal = 0//抢断
            var turnovers = 0//失误
            var fouls = 0//犯规

            val playerListObj = playerMap[playerIdList[i]] ?: continue

            val size = playerListObj.size
            for (j in 0..size - 1) {
                // Identity fields are read from every record, so the last record wins. Name and
                // number skip null values, keeping the last non-null one or the empty default.
                teamName = playerListObj[j].teamName
                playerId = playerListObj[j].gamePersonnelId
                if (playerListObj[j].gamePersonnelName != null) {
                    playerName = playerListObj[j].gamePersonnelName
                }
                if (playerListObj[j].gamePersonnelNum != null) {
                    playerNumber = playerListObj[j].gamePersonnelNum
                }
                // Records with section 0 or below, such as the -1/-2 markers that getTypeData
                // reads, give identity only and add no statistics.
                if (playerListObj[j].section <= 0)
                    continue
                if (playerListObj[j].isGoal) {
                    // Points come from the record's own score for every goal, whatever the action
                    // type.
                    total_score += playerListObj[j].score
                }
                // The action is matched by its exact Chinese description. A shot adds to its
                // attempt count, and also to its made count when isGoal is set. Each other listed
                // action adds one. Any other description is counted nowhere, but still adds points
                // above if isGoal is set.
                when (playerListObj[j].actionItemDesc) {
                    "二分" -> {
                        twoShotTotal += 1
                        if (playerListObj[j].isGoal) {
                            twoShotSuccess += 1
                        }
                    }
                    "三分" -> {
                        threeShotTotal += 1
                        if (playerListObj[j].isGoal) {
                            threeShotSuccess += 1
                        }
                    }
                    "罚球" -> {
                        oneShotTotal += 1
                        if (playerListObj[j].isGoal) {
                            oneShotSuccess += 1
                        }
                    }
                    "篮板" -> {
                        rebounds += 1
                    }
                    "助攻" -> {
                        assists += 1
                    }
                    "盖帽" -> {
                        blocks += 1
                    }
                    "抢断" -> {
                        steal += 1
                    }
                    "失误" -> {
                        turnovers += 1
                    }
                    "犯规" -> {
                        fouls += 1
                    }
                }
            }
            playerObj.teamName = teamName
            playerObj.playerId = playerId
            playerObj.playerName = playerName
            playerObj.playerNumber = playerNumber
            playerObj.playerTotalScore = total_score
            //两分
            playerObj.twoScoreShootTotal = twoShotTotal
            playerObj.twoScoreShootSuccess = twoShotSuccess
            // Percentages are rounded by DecimalFormat("0"), which rounds half-even: 2 of 3 gives
            // 66.67 → "67%", 1 of 8 gives 12.5 → "12%", 3 of 8 gives 37.5 → "38%". No attempts
            // yields "0%" instead of dividing by zero.
            if (twoShotTotal > 0) {
                twoScoreHitRage = DecimalFormat("0").format(twoShotSuccess * 1f / twoShotTotal * 1f * 100) + "%"
            } else {
                twoScoreHitRage = "0%"
            }
            playerObj.twoScoreHitRage = twoScoreHitRage
            //三分
            playerObj.threeScoreShootTotal = threeShotTotal
            playerObj.threeScoreShootSuccess = threeShotSuccess
            if (threeShotTotal > 0) {
                threeScoreHitRage = DecimalFormat("0").format(threeShotSuccess * 1f / threeShotTotal * 1f * 100) + "%"
            } else {
                threeScoreHitRage = "0%"
            }
            playerObj.threeScoreHitRage = threeScoreHitRage
            //罚球
            playerObj.oneScoreShootTotal = oneShotTotal
            playerObj.oneScoreShootSuccess = oneShotSuccess
            if (oneShotTotal > 0) {
                oneScoreHitRage = DecimalFormat("0").format(oneShotSuccess * 1f / oneShotTotal * 1f * 100) + "%"
            } else {
                oneScoreHitRage = "0%"
            }
            playerObj.oneScoreHitRage = oneScoreHitRage

            //助攻
            playerObj.assistNum = assists
            //篮板
            playerObj.reboundNum = rebounds
            //盖帽
            playerObj.blockShotNum = blocks
            //抢断
            playerObj.stealNum = steal
            //失误
            playerObj.faultNum = turnovers
            //犯规
            playerObj.foulNum = fouls
            playerList.add(playerObj)
        }
        return playerList
    }

    /**
     * Stores the default roster under one preferences key per team type: 0 red, 1 yellow, 2 blue,
     * the same codes getTypeData documents. Any other type saves nothing. A null list is handed to
     * LKPrefUtil as it is.
     */
    fun saveDefaultList(type: Int, playerObjList: ArrayList<PersonPlayerObj>?) {
        when (type) {
            0 -> {
                LKPrefUtil.putObject("SAVE_RED_TEAM_DEFALUTLIST", playerObjList)
            }
            1 -> {
                LKPrefUtil.putObject("SAVE_YELLOW_TEAM_DEFALUTLIST", playerObjList)
            }
            2 -> {
                LKPrefUtil.putObject("SAVE_BLUE_TEAM_DEFALUTLIST", playerObjList)
            }
        }

    }

    /**
     * Only forwards to setDialog.
     */
    fun openLocationerission(activity: Activity) {
        setDialog(activity)
    }

    fun setDialog(activity: Activity) {
        // Confirm opens the system location settings screen with an Intent started from the given
        // activity; cancel runs no code of its own.
        val dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle("\"示例应用\"" + "想获取你的位置")
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_303030))
        dialog.setTitleSize(16)
        dialog.setContent("请在应用界面打开位置权限!")
        dialog.setContentColor(ColorUtil.setBCColor(R.color.color_999999))
        dialog.setContextSize(14f)
        dialog.setConfirmBtnText("允许")
        dialog.setCancelBtnText("不允许")
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun cancelOnClick() {
            }

            override fun confirmOnClick() {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                activity.startActivity(intent)
            }
        })

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /*打开定位功能*/
    fun initGPSLayouts(activity: Activity) {

        // Same dialog as setDialog with GPS wording. Confirm also opens
        // Settings.ACTION_LOCATION_SOURCE_SETTINGS, so both prompts lead to the same screen.
        val dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle("打开GPS定位")
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_303030))
        dialog.setTitleSize(16)
        dialog.setContent("请打开GPS定位")
        dialog.setContentColor(ColorUtil.setBCColor(R.color.color_999999))
        dialog.setContextSize(14f)
        dialog.setConfirmBtnText("允许")
        dialog.setCancelBtnText("不允许")
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun cancelOnClick() {
            }

            override fun confirmOnClick() {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                activity.startActivity(intent)
            }
        })

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /*获取网格view的弹窗*/
    fun getBottomGridViewDialog(
        activity: Activity,
        theme: Int,
        handler: Handler,
        title: String,
        adapter: ScoringSelecterColorAdapter,
        canceMessageWhat: Int,
        confirmMessageWhat: Int,
        colorList: ArrayList<TeamLogColorSelecterObj>,
        leftColorObj: TeamLogColorSelecterObj,
        rightColorObj: TeamLogColorSelecterObj,
        leftOrRight: Int
    ): Dialog {
        // Working copies of the two current picks, captured by the listeners below. They change as
        // the user taps, and the caller learns the final pick only through the confirm message.
        var mLeftColorObj = leftColorObj
        var mRightColorObj = rightColorObj


        val mContext = activity
        val dialog = Dialog(mContext, theme)
        val view = LayoutInflater.from(mContext).inflate(R.layout.recycelerview_girdview_dialog_item, null)
        dialog.setContentView(view)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_dialog_changdi)
        val cancelTxt = view.findViewById<TextView>(R.id.cnace_text)
        val confirmTxt = view.findViewById<TextView>(R.id.confirm_text)
        val title_name = view.findViewById<TextView>(R.id.title_name)
        val layoutDialg = view.findViewById<LinearLayout>(R.id.layout_dialog)
        title_name.text = title
        // Four columns. The flag updates below change the objects inside the caller's colorList,
        // not copies.
        val mGridLayoutManager = GridLayoutManager(mContext, 4)
        recyclerView.layoutManager = mGridLayoutManager
        recyclerView.adapter = adapter
        adapter.setNewData(colorList)
        adapter.notifyDataSetChanged()
        // The flags are applied 100 ms later through the handler instead of at once. After that,
        // only the side being edited (1 = left, anything else = right) shows as selected, and the
        // other side's colour is marked disabled. Objects are compared with ==, which calls
        // equals.
        if (leftOrRight == 1) {
            //选中左边的颜色，右边已选的颜色不可选
            handler.postDelayed({
                for (colorObj in colorList) {
                    colorObj.isSelected = colorObj == mLeftColorObj
                    colorObj.isEnabled = colorObj != mRightColorObj
                }
                adapter.notifyDataSetChanged()
            }, 100)
        } else {
            //选中右边的颜色，左边已选的颜色不可选
            handler.postDelayed({
                for (colorObj in colorList) {
                    colorObj.isSelected = colorObj == mRightColorObj
                    colorObj.isEnabled = colorObj != mLeftColorObj
                }
                adapter.notifyDataSetChanged()
            }, 100)
        }
        /*网格展示view的item条目点击事件*/
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val clickColorObj = colorList[position]
            // A tap cannot give the edited side the colour the other side holds; such a tap
            // changes nothing. Any other tap becomes the edited side's new pick. Only isSelected
            // is refreshed here; isEnabled keeps the values set by the delayed pass.
            if (leftOrRight == 1) {
                if (clickColorObj != mRightColorObj) {
                    mLeftColorObj = clickColorObj
                }
            } else {
                if (clickColorObj != mLeftColorObj) {
                    mRightColorObj = clickColorObj
                }
            }
            val selectedColorObj = if (leftOrRight == 1) mLeftColorObj else mRightColorObj
            for (colorObj in colorList) {
                colorObj.isSelected = colorObj == selectedColorObj
            }
            quickAdapter.notifyDataSetChanged()
        }
        /*底部按钮以及退出按钮的点击事件封装*/
        cancelTxt.setOnClickListener {
            // Both the cancel text and a tap on layout_dialog send only canceMessageWhat. Nothing
            // in this method dismisses the dialog; that is left to whatever handles these messages
            // or owns the returned Dialog.
            handler.sendEmptyMessage(canceMessageWhat)
        }
        layoutDialg.setOnClickListener {
            handler.sendEmptyMessage(canceMessageWhat)
        }
        confirmTxt.setOnClickListener {
            // Message.obtain takes a pooled Message. obj carries the edited side's final
            // TeamLogColorSelecterObj, which is still the initial argument if the user never made
            // a valid tap.
            val tipsMessage = Message.obtain()
            tipsMessage.what = confirmMessageWhat
            tipsMessage.obj = if (leftOrRight == 1) mLeftColorObj else mRightColorObj
            handler.sendMessage(tipsMessage)
        }
        val dialogWindow = dialog.window
        // The window is anchored to the bottom at full width, with the height the inflated root
        // view declares. The dialog is not shown here, so the caller must call show() on it.
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = view.layoutParams.height
        dialogWindow.attributes = lp
        return dialog
    }

    /*获取颜色绘制*/
    fun getColorList(teamColor: Int): Int {

        // Maps team colour codes 1 to 9 to resource colours. Any other code, including 0, returns
        // 0, which as an Android colour int is fully transparent.
        if (teamColor == 1) {
            return ColorUtil.setBCColor(R.color.color_E74242)
        } else if (teamColor == 2) {
            return ColorUtil.setBCColor(R.color.color_ECCB18)
        } else if (teamColor == 3) {
            return ColorUtil.setBCColor(R.color.color_EA862D)
        } else if (teamColor == 4) {
            return ColorUtil.setBCColor(R.color.color_1CC469)
        } else if (teamColor == 5) {
            return ColorUtil.setBCColor(R.color.color_2E9DFF)
        } else if (teamColor == 6) {
            return ColorUtil.setBCColor(R.color.color_5F45CE)
        } else if (teamColor == 7) {
            return ColorUtil.setBCColor(R.color.color_5B3A28)
        } else if (teamColor == 8) {
            return ColorUtil.setBCColor(R.color.color_1F1F1F)
        } else if (teamColor == 9) {
            return ColorUtil.setBCColor(R.color.color_teamFFFFFF)
        }
        return 0

    }

    /*添加球员弹窗*/
    fun addPersonDialogView(activity: Activity, handler: Handler, what: Int, title: String, number: String?, name: String?) {
        // Type 1 is passed to the add-person dialog; the league version below passes 0. A name of
        // exactly "-" is not prefilled, while number is always passed, even when null.
        // AddPersonDialogListener receives the what code and handler for the result.
        val dialog = JniCancelAndConfirmDialogAddPerson(activity)
        dialog.setType(1)
        dialog.setTitle(title)
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        dialog.setTitleSize(16)

        if("-" != name) {
            dialog.setPlayerNume(name)
        }
        dialog.setPlayerNumber(number)
        dialog.setConfirmBtnText("确定")
        dialog.setCancelBtnText("取消")
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setEventInterface(AddPersonDialogListener(what, handler))

        if (!dialog.isShowing) {
            dialog.show()
        }
    }
    /*操作确认弹窗*/
    fun serverOperaDialog(activity: Activity, handler: Handler, what: Int, title: String, content: String) {
        // Confirm sends an empty Message with the given what; cancel sends nothing.
        val dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle(title)
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        dialog.setTitleSize(16)
        dialog.setContent(content)
        dialog.setContentColor(ColorUtil.setBCColor(R.color.color_9C9EA3))
        dialog.setContextSize(14f)
        dialog.setConfirmBtnText("确定")
        dialog.setCancelBtnText("取消")
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun cancelOnClick() {
            }

            override fun confirmOnClick() {
                val tipsMessage = Message.obtain()
                tipsMessage.what = what
                handler.sendMessage(tipsMessage)
            }
        })

        if (!dialog.isShowing) {
            dialog.show()
        }

    }
    /*计分操作确认弹窗，点击外部可取消*/
    fun serverScoringOperaDialog(activity: Activity, handler: Handler, what: Int, title: String, content: String) {
        // Same as serverOperaDialog, except that setCanceledOnTouchOutside(true) lets a touch
        // outside the dialog close it.
        val dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle(title)
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        dialog.setTitleSize(16)
        dialog.setContent(content)
        dialog.setContentColor(ColorUtil.setBCColor(R.color.color_9C9EA3))
        dialog.setContextSize(14f)
        dialog.setConfirmBtnText("确定")
        dialog.setCancelBtnText("取消")
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            override fun cancelOnClick() {
            }

            override fun confirmOnClick() {
                val tipsMessage = Message.obtain()
                tipsMessage.what = what
                handler.sendMessage(tipsMessage)
            }
        })

        if (!dialog.isShowing) {
            dialog.show()
        }

    }


    /*比赛方式选择弹窗，左右两个滚轮联动*/
    fun getWheelerWayDialog(activity: Activity,title:String,mHandler:Handler?,what:Int,  strList: List<String> ,leftCurrentItem : Int ,rightCurrentItem: Int) {
        // closeInput runs only when the activity is a UtimingBaseActivity. For any other activity
        // the failed cast's exception is swallowed and the dialog still opens.
        try {
            (activity as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {
        }
        /*底部的选择弹窗*/
        val mainView = activity.getLayoutInflater().inflate(
                R.layout.layout_select_game_type_dialog, null)
        val wheeler_way_dialog = LKDialogUtil.getBottomDialog1(
                activity, mainView, R.style.Theme_dialog)
        val tv_lscrd_commit = mainView.findViewById<TextView>(R.id.tv_lscrd_commit)
        val tv_lscrd_title = mainView.findViewById<TextView>(R.id.tv_lscrd_title)
        tv_lscrd_title.text = title
        val wv_left = mainView.findViewById<WheelView>(R.id.wv_left)
        //左右联动

        var yearCurrentItem = leftCurrentItem
        // yearCurrentItem (left index) and dateCurrentItem (right index) start at the passed
        // indexes and are updated by the listeners. The commit button sends them as arg1 and arg2.
        var dateCurrentItem =  rightCurrentItem
        val wv_right = mainView.findViewById<WheelView>(R.id.wv_right)

        wv_left.setTextSize(16f)
        wv_left.setTextColorCenter(ColorUtil.setBCColor(R.color.color_232636))
        wv_left.setDividerColor(ColorUtil.setBCColor(R.color.color_E8E9EA))
        wv_left.setTextColorOut(ColorUtil.setBCColor(R.color.color_93949A))
        wv_left.setCyclic(false)
        wv_left.setLineSpacingMultiplier(3f)
        wv_left.setItemsVisible(7)
        wv_left.setAdapter(ArrayWheelAdapter<String>(strList, strList.size))
        wv_left.setCurrentItem(leftCurrentItem)
        wv_left.setOnItemSelectedListener(object : OnItemSelectedListener {
            // Changing the left wheel rebuilds the right wheel from getRightWheelListData(index)
            // and moves it to the original rightCurrentItem, not to the user's last right pick.
            // dateCurrentItem is read back from the wheel, so it matches what the wheel actually
            // shows.
            override fun onItemSelected(index: Int) {
                yearCurrentItem = index
                //左边切换后刷新右边的数据
                dateCurrentItem = getRightWheel(wv_right, 16f, false, 3f, 7,
                        getRightWheelListData(index), rightCurrentItem).currentItem
            }
        })

        // The right wheel is first filled for the initial left index. getRightWheel returns
        // wv_right itself, so the listener below is set on that same view.
        val wv_rightWheel = getRightWheel(wv_right, 16f, false, 3f, 7,
                getRightWheelListData(leftCurrentItem), dateCurrentItem)

        wv_rightWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                dateCurrentItem = index
            }
        })
        tv_lscrd_commit.setOnClickListener {
            // arg2 is an index into the right list, not the value itself. With left index 1 and
            // arg2 5 the entry is "10分钟", since that list starts at 5. If mHandler is null the
            // choice is dropped, but the dialog still closes.
            val tipsMessage = Message.obtain()
            tipsMessage.what = what
            tipsMessage.arg1 = yearCurrentItem
            tipsMessage.arg2 = dateCurrentItem
            mHandler?.sendMessage(tipsMessage)
            wheeler_way_dialog.dismiss()
        }

        wheeler_way_dialog.show()
    }
    /*获取变换的右边的选择数据*/
    fun getRightWheel(wvRightWheel: WheelView, fontSize: Float, isCyclic: Boolean, lineSpacing: Float, itemVisibleCount: Int,strList: List<String>, currentItem: Int): WheelView {
        // Sets only size, cycling, spacing, visible count, items and position. The text and
        // divider colours given to the left wheel in getWheelerWayDialog are not applied here.
        wvRightWheel.setTextSize(fontSize)
        wvRightWheel.setCyclic(isCyclic)
        wvRightWheel.setLineSpacingMultiplier(lineSpacing)
        wvRightWheel.setItemsVisible(itemVisibleCount)
        wvRightWheel.setAdapter(ArrayWheelAdapter<String>(strList, strList.size))
        wvRightWheel.setCurrentItem(currentItem)
        return wvRightWheel
    }
    /*获取右边滚轮的数据*/
    fun getRightWheelListData(chooseType: Int): List<String> {
        // Index i maps to value i + 10 for type 0 (91 entries, 10分 to 100分), to i + 5 for type 1
        // (56 entries, 5 to 60 分钟) and to i + 5 for type 2 (26 entries, 5 to 30 球). Any other type
        // returns an empty list, leaving the right wheel without items.
        val dateList = ArrayList<String>()
        if (chooseType == 0) {
            for (index in 10..100) {
                dateList.add(index.toString() + "分")
            }
        } else if (chooseType == 1) {
            for (index in 5..60) {
                dateList.add(index.toString() + "分钟")
            }
        } else if (chooseType == 2) {
            for (index in 5..30) {
                dateList.add(index.toString() + "球")
            }
        }

        return dateList
    }
    /*联赛-添加球员弹窗*/
    fun leagueGameaddPersonDialogView(activity: Activity, handler: Handler, what: Int, title: String) {
        // Type 0, with no prefilled name or number. Results go through
        // LeagueGameAddPersonDialogViewListener with the what code and handler.
        val dialog = JniCancelAndConfirmDialogAddPerson(activity)
        dialog.setType(0)
        dialog.setTitle(title)
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        dialog.setTitleSize(16)
        dialog.setConfirmBtnText("确定")
        dialog.setCancelBtnText("取消")
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setEventInterface(LeagueGameAddPersonDialogViewListener(what, handler))

        if (!dialog.isShowing) {
            dialog.show()
        }
    }
/*换人弹窗*/
    fun changePlayerWheelerWayDialog(activity: Activity, changePlayer: List<PersonPlayerObj>,isLeft:Boolean,type:Int,changeInter:ChangePlayerInterface,wayType:Int) {
        // Lists changePlayer in a bottom dialog. A tap passes that row's position in changePlayer
        // to changeInter, together with isLeft, type and wayType unchanged, then closes the
        // dialog. Cancel only closes it.
        val adapter = ChangePlayerAdapter(R.layout.item_change_person)

        val view = activity.getLayoutInflater().inflate(
                R.layout.dialog_change_player, null)
        val recycler_list = view.findViewById<RecyclerView>(R.id.rv_dcp_listView)
        recycler_list?.layoutManager = LinearLayoutManager(activity)
        recycler_list?.adapter = adapter
        adapter.setNewData(changePlayer)
        val wheeler_way_dialog = LKDialogUtil.getBottomDialog1(
                activity, view, R.style.Theme_dialog)
        val tv_dcp_cancel = view.findViewById<TextView>(R.id.tv_dcp_cancel)
        adapter.setOnItemClickListener { _, _, position ->
            changeInter.changePlayer(isLeft, type, position, wayType)
            wheeler_way_dialog.dismiss()
        }
        tv_dcp_cancel.setOnClickListener { wheeler_way_dialog.dismiss() }
        wheeler_way_dialog.show()
    }

    /*联赛换人弹窗*/
    fun changePlayerDialog(activity: Activity, changePlayer: List<GameFirstTeamPlayerObj>,isLeft:Boolean,type:Int,changeInter:ChangePlayerInterface,wayType:Int,numberShowRuleType:Int) {
        // League variant with the same flow as changePlayerWheelerWayDialog, but using
        // GameFirstTeamPlayerObj rows and layouts from the scoring module's own R.
        // numberShowRuleType is only handed to the adapter.
        val adapter = LeagueChangePlayerAdapter(cc.vv.scoring.services.R.layout.league_item_change_person,numberShowRuleType)
        val view = activity.layoutInflater.inflate(cc.vv.scoring.services.R.layout.league_dialog_change_player, null)
        val recycler_list = view.findViewById<RecyclerView>(cc.vv.scoring.services.R.id.rv_dcp_listView)
        recycler_list?.layoutManager = LinearLayoutManager(activity)
        recycler_list?.adapter = adapter
        adapter.setNewData(changePlayer)
        val wheeler_way_dialog = LKDialogUtil.getBottomDialog1(
                activity, view, R.style.Theme_dialog)

        val tv_dcp_cancel = view.findViewById<TextView>(cc.vv.scoring.services.R.id.tv_dcp_cancel)
        adapter.setOnItemClickListener { _, _, position ->
            changeInter.changePlayer(isLeft, type, position, wayType)
            wheeler_way_dialog.dismiss()
        }
        tv_dcp_cancel.setOnClickListener { wheeler_way_dialog.dismiss() }
        wheeler_way_dialog.show()
    }



    /*计分确认弹窗，不可取消*/
    fun serverScoringDialog(activity: Activity, handler: Handler, confirmWhat: Int, canceWhat: Int?, title: String, content: String) {
        val dialog = JniCancelAndConfirmDialog(activity)
        dialog.setTitle(title)
        dialog.setTitleColor(ColorUtil.setBCColor(R.color.color_484A4D))
        dialog.setTitleSize(16)
        dialog.setContent(content)
        dialog.setContentColor(ColorUtil.setBCColor(R.color.color_9C9EA3))
        dialog.setContextSize(14f)
        dialog.setConfirmBtnText("确定")
        dialog.setCancelBtnText("取消")
        dialog.setCanceledOnTouchOutside(true)
        // The later setCanceledOnTouchOutside(false) overrides the earlier true. Together with
        // setCancelable(false), neither an outside touch nor Back closes the dialog, so only the
        // two buttons do.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setCancelBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setConfirmBtnColor(ColorUtil.setBCColor(R.color.color_133375))
        dialog.setEventInterface(object : JniCancelAndConfirmDialog.EventInterface {
            // Cancel dismisses first, then sends canceWhat only when it is non-null and not -1, so
            // passing null or -1 makes cancel silent. Confirm always sends confirmWhat and
            // dismisses afterwards.
            override fun cancelOnClick() {
                dialog.dismiss()
                if (canceWhat != null && -1 != canceWhat) {
                    val tipsMessage = Message.obtain()
                    tipsMessage.what = canceWhat
                    handler.sendMessage(tipsMessage)
                }
            }

            override fun confirmOnClick() {
                val tipsMessage = Message.obtain()
                tipsMessage.what = confirmWhat
                handler.sendMessage(tipsMessage)
                dialog.dismiss()
            }
        })

        if (!dialog.isShowing) {
            dialog.show()
        }

    }
    /*根据时长类型返回时间段，超出结束时间的不可选*/
    fun timeList(
        time: Int,
        selectTime: Long,
        endTime: String
    ): ArrayList<PeriodTimeBean> {
        // timeSepration is the interval that BaseTimeUtil.getTimeInterval gives between the
        // hour-and-minute of selectTime and of endTime. Every option longer than it is marked not
        // selectable.
        val timeSepration = BaseTimeUtil.getTimeInterval(
            LKDateTimeUtil.getTimeHourMin(LKDateTimeUtil.formatDateTimeHour(selectTime)),
            LKDateTimeUtil.getTimeHourMin(endTime)
        )
        val timeList = ArrayList<PeriodTimeBean>()
        // Each duration type yields multiples of one step, up to 240: type 0 → 30, 60 … 240 (8
        // options); 1 → 60, 120, 180, 240; 2 → 90, 180; 3 → 120, 240; 4 to 7 → a single 150, 180,
        // 210 or 240. Example: type 1 with timeSepration 130 keeps 60 and 120 and sets isSelected
        // = false on 180 and 240. Options within the limit keep PeriodTimeBean's default
        // isSelected. An unknown type returns an empty list.
        when (time) {
            0 -> {
                for (i in 1..8) {
                    val periodTimeBean = PeriodTimeBean().apply {
                        this.timePeriod = i * 30
                        if (this.timePeriod!! > timeSepration) {
                            this.isSelected = false
                        }
                    }
                    timeList.add(periodTimeBean)
                }
            }
            1 -> {
                for (i in 1..4) {
                    val periodTimeBean = PeriodTimeBean().apply {
                        this.timePeriod = i * 2 * 30
                        if (this.timePeriod!! > timeSepration) {
                            this.isSelected = false
                        }
                    }
                    timeList.add(periodTimeBean)
                }
            }
            2 -> {
                for (i in 1..2) {
                    val periodTimeBean = PeriodTimeBean().apply {
                        this.timePeriod = i * 3 * 30
                        if (this.timePeriod!! > timeSepration) {
                            this.isSelected = false
                        }
                    }
                    timeList.add(periodTimeBean)
                }
            }
            3 -> {
                for (i in 1..2) {
                    val periodTimeBean = PeriodTimeBean().apply {
                        this.timePeriod = i * 4 * 30
                        if (this.timePeriod!! > timeSepration) {
                            this.isSelected = false
                        }
                    }
                    timeList.add(periodTimeBean)
                }
            }
            4 -> {
                val periodTimeBean = PeriodTimeBean().apply {
                    this.timePeriod = 1 * 5 * 30
                    if (this.timePeriod!! > timeSepration) {
                        this.isSelected = false
                    }
                }
                timeList.add(periodTimeBean)
            }
            5 -> {
                val periodTimeBean = PeriodTimeBean().apply {
                    this.timePeriod = 1 * 6 * 30
                    if (this.timePeriod!! > timeSepration) {
                        this.isSelected = false
                    }
                }
                timeList.add(periodTimeBean)
            }
            6 -> {
                val periodTimeBean = PeriodTimeBean().apply {
                    this.timePeriod = 1 * 7 * 30
                    if (this.timePeriod!! > timeSepration) {
                        this.isSelected = false
                    }
                }
                timeList.add(periodTimeBean)
            }
            7 -> {
                val periodTimeBean = PeriodTimeBean().apply {
                    this.timePeriod = 1 * 8 * 30
                    if (this.timePeriod!! > timeSepration) {
                        this.isSelected = false
                    }
                }
                timeList.add(periodTimeBean)
            }

        }
        return timeList
    }


    /*根据上级id筛选出对应的市*/
    fun currentShiList(countryId: Long, shiList: ArrayList<ShiObj>?): ArrayList<ShiObj> {
        // Keeps, in their original order, the entries whose parent_id equals countryId. A null or
        // empty input, or no match, gives an empty list, never null.
        val showShiList = ArrayList<ShiObj>()
        shiList?.let {
            for (index in shiList.indices) {
                if (countryId == shiList[index].parent_id) {
                    showShiList.add(shiList[index])
                }
            }
        }
        return showShiList
    }


    /*选择时间*/
    fun chooseData(context: Context, mHandler: Handler, what: Int, dataType: Int = 3) {
        try {
            (context as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {
        }

        // Today's year, month and day are passed to the picker. Calendar.MONTH is zero-based, so
        // January arrives as 0.
        val jsMinYear = Calendar.getInstance().get(Calendar.YEAR)
        val jsMinMonth = Calendar.getInstance().get(Calendar.MONTH)
        val jsMinDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val hour = LKDateTimeUtil.formatDateTimeHour(System.currentTimeMillis())

        // formatDateTimeHour must return text with the hour before the first ':' and the minute
        // after it; anything else makes toInt throw or the index lookup fail.
        val arr = hour.split(":")
        val hou = arr[0].toInt()
        val min = arr[1].toInt()

        // The singleton picker is initialised, given a ChooseDataListener carrying what and
        // mHandler, and only then shown. dataType defaults to 3 and is passed through unchanged.
        DateChoseDialog.getInstance().initBirthDatePicker(context, jsMinYear, jsMinMonth, jsMinDay, hou, min, dataType, 2, "选择时间")
        DateChoseDialog.getInstance().setBrithDatenterface(ChooseDataListener(what, mHandler))
        DateChoseDialog.getInstance().showBirthDateDialog()

    }

    /*包场选择时间*/
    fun chooseBaoChangData(context: Context, mHandler: Handler, what: Int, dataType: Int = 3, mobileBookDay: Int, startTime: String, endTime: String) {
        try {
            (context as UtimingBaseActivity).closeInput()
        } catch (e: Exception) {
        }

        val jsMinYear = Calendar.getInstance().get(Calendar.YEAR)
        val jsMinMonth = Calendar.getInstance().get(Calendar.MONTH)
        val jsMinDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val hour = LKDateTimeUtil.formatDateTimeHour(System.currentTimeMillis())

        val arr = hour.split(":")
        val hou = arr[0].toInt()
        val min = arr[1].toInt()

        // Same steps as chooseData, adding mobileBookDay and the startTime/endTime strings for the
        // picker, and reporting through BaoChangDateChoiceListener instead.
        DateChoseDialog.getInstance().initBaoChangBirthDatePicker(context, jsMinYear, jsMinMonth, jsMinDay, hou, min, dataType, 2, "选择时间",mobileBookDay,startTime,endTime)
        DateChoseDialog.getInstance().setBrithDatenterface(BaoChangDateChoiceListener(what, mHandler))
        DateChoseDialog.getInstance().showBirthDateDialog()

    }

}
