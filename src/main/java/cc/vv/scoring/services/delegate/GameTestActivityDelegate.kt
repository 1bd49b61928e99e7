/*
 * Binds the game-operation layout and gives the scoring screen one setter or getter per widget
 * group: team logos and names, scores, the two player columns, the chronometer, the countdown
 * label, the latest action lines of a section and the win or draw overlay. The class keeps no
 * fields, and every method looks up its views by id through getView on each call. Left-side calls
 * go to the PlayerView under ll_agoT_leftPlayerOne and right-side calls go to the PlayerRightView
 * under ll_agoT_rightPlayerTwo. updateDesc reads action records from SingleActionDao and returns
 * the timestamp of each shown record through DeleteRecordsInterface. teamWinLogical casts the host
 * activity to GameTestActivity, so the delegate must be attached to that activity.
 */
package cc.vv.scoring.services.delegate

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cc.vv.baselibrary.db.daTable.SingleActionTable
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.activity.GameTestActivity
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.view.PlayerRightView
import cc.vv.scoring.services.view.PlayerView

/**
 * Marked as needing Lollipop (API 21) or later, so lint requires callers to guard older devices.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameTestActivityDelegate : BaseAppDelegate() {

    /**
     * Nothing is prepared here; each method looks up the views it needs when it is called.
     */
    override fun initWidget() {}

    /**
     * Layout inflated for the screen; every id used below must exist in it.
     */
    override fun initLayoutRes(): Int {
        return R.layout.activity_game_operation
    }

    fun getLineView(): RelativeLayout {
        return getView(R.id.rel_topBar)
    }

    /**
     * Container of the left player column.
     */
    val relLayout: RelativeLayout get() {
        return getView(R.id.rl_agoT_leftPlayer)
    }

    /**
     * 设置左边人视图
     */
    fun setPersonViewLeft(saltedDataList: ArrayList<PersonPlayerObj>?, totalHeight: Int?,
                          viewInter: DynamicAddViewInterface, colorType: Int, gameType: Int) {
        // totalHeight is force-unwrapped only when the left PlayerView exists, so a null height
        // throws only in that case; a missing view makes the call a no-op.
        val playerView: PlayerView? = getView(R.id.ll_agoT_leftPlayerOne)
        playerView?.playerViewWeight(totalHeight!!, saltedDataList, viewInter, colorType, gameType)
    }

    /**
     * Mirror of setPersonViewLeft for the right column, with the same rule on a null totalHeight.
     */
    fun setPersonViewRight(saltedDataList: ArrayList<PersonPlayerObj>?, totalHeight: Int?,
                           viewInter: DynamicAddViewInterface, colorType: Int, gameType: Int) {
        val playerView: PlayerRightView? = getView(R.id.ll_agoT_rightPlayerTwo)
        playerView?.playerViewWeight(totalHeight!!, saltedDataList, viewInter, colorType, gameType)
    }

    /**
     * Forwards the foul type and player to the left column; it does nothing if the view is absent.
     */
    fun setLeftFoulNumber(type: Int, personObj: PersonPlayerObj) {
        val playerView: PlayerView? = getView(R.id.ll_agoT_leftPlayerOne)
        playerView?.let {
            it.setleftFoulNumber(type, personObj)
        }
    }

    /**
     * Forwards a player's score change to the left column.
     */
    fun setLeftScroingNumber(score: Int, personObj: PersonPlayerObj) {
        val playerView: PlayerView? = getView(R.id.ll_agoT_leftPlayerOne)
        playerView?.setleftScoringNumber(score, personObj)
    }

    /**
     * Right-side counterpart of setLeftFoulNumber.
     */
    fun setRightFoulNumber(type: Int, personObj: PersonPlayerObj) {
        val playerView: PlayerRightView? = getView(R.id.ll_agoT_rightPlayerTwo)
        playerView?.setRightFoulNumber(type, personObj)
    }

    /**
     * Right-side counterpart of setLeftScroingNumber.
     */
    fun setRightScroingNumber(score: Int, personObj: PersonPlayerObj) {
        val playerView: PlayerRightView? = getView(R.id.ll_agoT_rightPlayerTwo)
        playerView?.setRightScoringNumber(score, personObj)
    }

    /**
     * Maps 0, 1 and 2 to the score-based, timed and goal-based labels; any other value leaves the
     * previous label in place.
     */
    fun setGameType(gameType: Int) {
        val tv: TextView = getView(R.id.tv_agoT_type)
        when (gameType) {
            0 -> tv.text = "比分制"
            1 -> tv.text = "计时制"
            2 -> tv.text = "进球制"
        }
    }

    /**
     * Returns the name currently shown in the left team label, not a stored value.
     */
    val leftTeamName: String get() {
        val tvLeftTeamName: TextView = getView(R.id.tv_agoT_leftTeamName)
        return tvLeftTeamName.text.toString()
    }

    /**
     * 设置左边的柱子的logo以及名称
     *
     * @param type 队标
     * @param leftName 球队名
     */
    fun setLeftLogoImage(type: Int, leftName: String) {
        // Type 0 shows the red logo and type 1 the yellow one; the name is set only inside those
        // branches, so any other type changes neither the logo nor the name.
        val ivLeftTeamLogo: ImageView = getView(R.id.iv_agoT_leftTeamLogo)
        val tvLeftTeamName: TextView = getView(R.id.tv_agoT_leftTeamName)
        when (type) {
            0 -> {
                ivLeftTeamLogo.setImageResource(R.drawable.icon_team_logo_red)
                tvLeftTeamName.text = leftName
            }
            1 -> {
                ivLeftTeamLogo.setImageResource(R.drawable.icon_team_logo_yellow)
                tvLeftTeamName.text = leftName
            }
        }
    }

    /**
     * 设置右边的柱子的logo以及名称
     *
     * @param type 队标
     * @param rightName 球队名
     */
    fun setRightLogoImage(type: Int, rightName: String) {
        // Same rules as setLeftLogoImage, applied to the right team views.
        val ivRightTeamLogo: ImageView = getView(R.id.iv_agoT_rightTeamLogo)
        val tvRightTeamName: TextView = getView(R.id.tv_agoT_rightTeamName)
        when (type) {
            0 -> {
                ivRightTeamLogo.setImageResource(R.drawable.icon_team_logo_red)
                tvRightTeamName.text = rightName
            }
            1 -> {
                ivRightTeamLogo.setImageResource(R.drawable.icon_team_logo_yellow)
                tvRightTeamName.text = rightName
            }
        }
    }

    val leftTeamLogo: LinearLayout get() {
        return getView(R.id.ll_agoT_leftTeam)
    }

    val rightTeamLogo: LinearLayout get() {
        return getView(R.id.ll_agoT_rightTeam)
    }

    val restLayout: RelativeLayout get() {
        return getView(R.id.rl_agoT_rest)
    }

    /**
     * 设置休息的视图以及比赛的进行视图
     */
    fun setRestLayout(isRest: Boolean) {
        // While resting, the description and end-game views become INVISIBLE and keep their space;
        // otherwise the rest panel becomes GONE and takes no space.
        val relResEndGame: RelativeLayout = getView(R.id.rl_agoT_rest)
        val llDesc: LinearLayout = getView(R.id.layout_miaoshu)
        val llEndGameLayout: TextView = getView(R.id.ll_agoT_endGame)
        if (isRest) {
            llDesc.visibility = View.INVISIBLE
            llEndGameLayout.visibility = View.INVISIBLE
            relResEndGame.visibility = View.VISIBLE
        } else {
            llDesc.visibility = View.VISIBLE
            llEndGameLayout.visibility = View.VISIBLE
            relResEndGame.visibility = View.GONE
        }
    }

    /**
     * 设置被修改比分或卡片的人
     */
    fun setUploadProgressRight(score: Int, percent: Int, reset: Boolean, colorType: Int) {
        // Passes the score, progress percent, reset flag and colour type to the right column's
        // progress display.
        val llprogress: PlayerRightView? = getView(R.id.ll_agoT_rightPlayerTwo)
        llprogress?.upDataProgress(score, percent, reset, colorType)
    }

    /**
     * 设置被修改比分或卡片的人
     */
    fun setUploadProgressLeft(score: Int, percent: Int, reset: Boolean, colorType: Int) {
        // Left-column counterpart of setUploadProgressRight.
        val llprogress: PlayerView? = getView(R.id.ll_agoT_leftPlayerOne)
        llprogress?.upDataProgress(score, percent, reset, colorType)
    }

    /**
     * 获取时间控件
     */
    val timeView: Chronometer get() {
        return getView(R.id.ct_agoT_time)
    }

    /**
     * 设置时间控件的运行状态
     */
    fun startOrStopTime(statusTime: Int) {
        // Status 0 sets the base to the current elapsedRealtime, so the display restarts at zero.
        // Status 1 sets the base from the displayed text as converted by
        // LKAppUtil.convertStrTimeToLong; Chronometer measures from its base on the
        // elapsedRealtime clock, so the resumed reading depends on that conversion. Status 2 only
        // stops the display updates.
        val chronometer: Chronometer = getView(R.id.ct_agoT_time)
        when (statusTime) {
            0 -> {
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
            }
            1 -> {
                val time = LKAppUtil.getInstance().convertStrTimeToLong(chronometer.text.toString())
                chronometer.base = time
                chronometer.start()
            }
            2 -> chronometer.stop()
        }
    }

    /**
     * 设置中间倒计时的时间
     */
    fun setMiddleCountDowntime(time: String?, type: Int) {
        // The text is always replaced. Type 0 sets the normal background with white text, type 1
        // sets the reduced background with text in color_ED1740, and any other type keeps the
        // current style.
        val tvDjsTime: TextView? = getView(R.id.tv_agoT_djs)
        val resId: LinearLayout? = getView(R.id.tv_agoT_djs_layout)
        tvDjsTime?.let { it.text = time }
        when (type) {
            0 -> {
                resId?.let { it.background = context.resources.getDrawable(R.drawable.shap_scoring_time_bg) }
                tvDjsTime?.let { it.setTextColor(ColorUtil.setBCColor(R.color.color_FFFFFF)) }
            }
            1 -> {
                resId?.let { it.background = context.resources.getDrawable(R.drawable.shap_scoring_time_reduce_bg) }
                tvDjsTime?.let { it.setTextColor(ColorUtil.setBCColor(R.color.color_ED1740)) }
            }
        }
    }

    /**
     * The first of the three score images.
     */
    val imageOne: ImageView get() {
        return getView(R.id.iv_agoT_scoreOne)
    }

    val imageTwo: ImageView get() {
        return getView(R.id.iv_agoT_scoreTwo)
    }

    val imageThree: ImageView get() {
        return getView(R.id.iv_agoT_scoreThree)
    }

    /**
     * Writes the score as text and applies the bundled font.
     */
    fun setLeftScore(leftScore: Int) {
        val tvLeftScore: TextView = getView(R.id.tv_agoT_leftScore)
        tvLeftScore.text = leftScore.toString()
        setTextViewTTF(tvLeftScore)
    }

    /**
     * Right-side counterpart of setLeftScore.
     */
    fun setRightScore(rightScore: Int) {
        val tvRightScore: TextView = getView(R.id.tv_agoT_rightScore)
        tvRightScore.text = rightScore.toString()
        setTextViewTTF(tvRightScore)
    }

    /**
     * 队员动画描述
     */
    val animationDesc: TextView get() {
        return getView(R.id.tv_agoT_animationDesc)
    }

    /**
     * 设置左边队员在场上选中的效果
     */
    fun setLeftHighlight(pos: Int, isHighlight: Boolean) {
        val playerView: PlayerView? = getView(R.id.ll_agoT_leftPlayerOne)
        playerView?.let { it.highlightLeftRelayout(pos, isHighlight) }
    }

    /**
     * 设置右边队员在场上选中的效果
     */
    fun setRightHighlight(pos: Int, isHighlight: Boolean) {
        val playerView: PlayerRightView? = getView(R.id.ll_agoT_rightPlayerTwo)
        playerView?.let { it.highlightRightRelayout(pos, isHighlight) }
    }

    /**
     * 更新动作描述（当前节最多展示3条）
     */
    fun updateDesc(mathId: String?, delInterface: DeleteRecordsInterface?, section: Int) {
        // Shows at most three action lines for the given section.
        val llDescOne: LinearLayout? = getView(R.id.ll_agoT_descOne)
        val llDescTwo: LinearLayout? = getView(R.id.ll_agoT_descTwo)
        val llDescThree: LinearLayout? = getView(R.id.ll_agoT_descThree)
        val tvDescOne: TextView? = getView(R.id.tv_agoT_descOne)
        val tvDescTwo: TextView? = getView(R.id.tv_agoT_descTwo)
        val tvDescThree: TextView? = getView(R.id.tv_agoT_descThree)

        // Records are scanned in the order the DAO returns them, and the first three with a
        // matching section are kept. For example, sections 1,2,2,2,2 with section 2 keep the
        // second, third and fourth records.
        val getDataDesc = SingleActionDao.getInstance().queryAllRecord(mathId)
        val numberDesc = ArrayList<SingleActionTable>()
        numberDesc.clear()
        for (action: SingleActionTable in getDataDesc) {
            if (action.section == section) {
                numberDesc.add(action)
                if (numberDesc.size >= 3) {
                    break
                }
            }
        }

        // The number of kept records (0 to 3) decides how many rows are visible. Each visible row
        // is filled in order, and the systemCurrentTime_ of its record is passed to the matching
        // deleteOne, deleteTwo or deleteThreeDesc callback. Hidden rows trigger no callback.
        when (numberDesc.size) {
            0 -> {
                llDescOne?.let { it.visibility = View.GONE }
                llDescTwo?.let { it.visibility = View.GONE }
                llDescThree?.let { it.visibility = View.GONE }
            }
            1 -> {
                llDescOne?.let { it.visibility = View.VISIBLE }
                llDescTwo?.let { it.visibility = View.GONE }
                llDescThree?.let { it.visibility = View.GONE }
                descTextStr(tvDescOne, numberDesc[0])
                delInterface?.deleteOneDesc(numberDesc[0].systemCurrentTime_)
            }
            2 -> {
                llDescOne?.let { it.visibility = View.VISIBLE }
                llDescTwo?.let { it.visibility = View.VISIBLE }
                llDescThree?.let { it.visibility = View.GONE }
                descTextStr(tvDescOne, numberDesc[0])
                descTextStr(tvDescTwo, numberDesc[1])
                delInterface?.deleteOneDesc(numberDesc[0].systemCurrentTime_)
                delInterface?.deleteTwoDesc(numberDesc[1].systemCurrentTime_)
            }
            3 -> {
                llDescOne?.let { it.visibility = View.VISIBLE }
                llDescTwo?.let { it.visibility = View.VISIBLE }
                llDescThree?.let { it.visibility = View.VISIBLE }
                descTextStr(tvDescOne, numberDesc[0])
                descTextStr(tvDescTwo, numberDesc[1])
                descTextStr(tvDescThree, numberDesc[2])
                delInterface?.deleteOneDesc(numberDesc[0].systemCurrentTime_)
                delInterface?.deleteTwoDesc(numberDesc[1].systemCurrentTime_)
                delInterface?.deleteThreeDesc(numberDesc[2].systemCurrentTime_)
            }
        }
    }

    /**
     * 动作描述的中间动作文字
     */
    @SuppressLint("SetTextI18n")
    private fun descTextStr(tvDesc: TextView?, getMenu: SingleActionTable?) {
        // Builds one action line. A personnel name of "-" is shown as an empty string.
        var actionName = ""
        var actionId: String? = ""
        if (TextUtils.equals("-", getMenu?.gamePersonnelName)) {
            actionId = ""
        } else {
            actionId = getMenu?.gamePersonnelName
        }

        // A null record or a null score gives a null score here, and an explicit
        // NullPointerException is thrown.
        val score = getMenu?.score
        if (score == null) {
            throw NullPointerException()
        } else {
            // A positive score maps 罚球, 二分 and 三分 to 1分, 2分 and 3分; any other description leaves
            // actionName empty. For team T, number 7, player P and 二分, a goal gives "T 7号 P 得2分"
            // and a miss gives "T 7号 P 2分未进".
            if (score > 0) {
                when (getMenu!!.actionItemDesc) {
                    "罚球" -> actionName = "1分"
                    "二分" -> actionName = "2分"
                    "三分" -> actionName = "3分"
                }
                if (getMenu.isGoal) {
                    if (tvDesc != null) {
                        tvDesc?.text = "" + getMenu.teamName + " " + getMenu.gamePersonnelNum + "号 " + actionId + " 得" + actionName
                    }
                } else {
                    if (tvDesc != null) {
                        tvDesc?.text = "" + getMenu.teamName + " " + getMenu.gamePersonnelNum + "号 " + actionId + " " + actionName + "未进"
                    }
                }
            } else {
                // A score of zero or less shows the raw actionItemDesc after the team, number and
                // name.
                if (tvDesc != null) {
                    tvDesc?.text = "" + getMenu?.teamName + " " + getMenu?.gamePersonnelNum + "号 " + actionId + " " + getMenu?.actionItemDesc
                }
            }
        }
    }

    /**
     * 胜利转圈图标
     * @param winType 3 平局，其他为胜利
     */
    fun teamWinLogical(isShowWin: Boolean, winType: Int?, winTeamName: String?, leftTeamName: String?,
                       rightTeamName: String?, leftScore: Int?, rightScore: Int?) {
        // The cast throws ClassCastException if the host is not GameTestActivity. The rotating
        // animation starts whether or not the overlay is shown.
        val turnLayout: ImageView = getView(R.id.rotating_bg)
        val activity = activity as GameTestActivity
        activity.setRotaterepeat(turnLayout)//转圈动画

        val winAll: RelativeLayout = getView(R.id.rl_agoT_endAll)
        val layoutWin: RelativeLayout = getView(R.id.layout_win_victory)
        val tvWinTeamName: TextView = getView(R.id.win_team_name)
        val leftTeamNameTV: TextView = getView(R.id.left_team_name)
        val rightTeamNameTV: TextView = getView(R.id.right_team_name)
        val tvLeftScore: TextView = getView(R.id.left_score)
        val tvRightScore: TextView = getView(R.id.right_score)
        val tvDrawBg: ImageView = getView(R.id.drawn_bg)

        // winType 3 shows the draw image and hides the winner block. Any other value, including
        // null, shows the winner block with winTeamName. Names and scores are filled in both
        // cases, and a null score Int becomes the text "null".
        if (isShowWin) {
            winAll.visibility = View.VISIBLE
            if (winType != null && winType == 3) {
                tvDrawBg.visibility = View.VISIBLE
                layoutWin.visibility = View.GONE
            } else {
                tvDrawBg.visibility = View.GONE
                layoutWin.visibility = View.VISIBLE
                tvWinTeamName.text = winTeamName
            }
            leftTeamNameTV.text = leftTeamName
            rightTeamNameTV.text = rightTeamName
            tvLeftScore.text = leftScore.toString()
            tvRightScore.text = rightScore.toString()
            setTextViewTTF(tvLeftScore)
            setTextViewTTF(tvRightScore)
        } else {
            // Hiding the overlay leaves its inner views as they were last set.
            winAll.visibility = View.GONE
        }
    }

    /**
     * Root of the win or draw overlay.
     */
    val winRelayoutView: RelativeLayout get() {
        return getView(R.id.rl_agoT_endAll)
    }

    /**
     * 比分制设置比分
     */
    fun setLeftScoreOrRightScore(score: Int) {
        // Writes the same score to both the left and right score labels.
        val leftScore: TextView = getView(R.id.tv_agoT_leftScore)
        leftScore.text = score.toString()

        val rightScore: TextView = getView(R.id.tv_agoT_rightScore)
        rightScore.text = score.toString()
        setTextViewTTF(leftScore)
        setTextViewTTF(rightScore)
    }

    fun setTextViewTTF(textView: TextView) {
        // Loads the font from assets on every call; Typeface.createFromAsset throws if the file is
        // not in the app's assets.
        val typeface = Typeface.createFromAsset(context.assets, "rubik_regular_webfont.ttf")
        textView.typeface = typeface
    }
}
