/*
 * Fills in and toggles the game-operation scoreboard screen for the activity that owns it. It
 * shows team names and logos, the two player columns, per-side scores, a chronometer, a countdown
 * panel, a rest overlay, up to three recent action descriptions and an end-of-game overlay. The
 * class keeps no state of its own: every method looks its views up by id through getView on each
 * call. Left-side player calls go to a PlayerView and right-side calls go to a PlayerRightView.
 * updateDesc reads action records from SingleActionDao and formats each one through descTextStr.
 * teamWinLogical casts the host activity to GameOperationActivity.
 */
package cc.vv.scoring.services.delegate

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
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
import cc.vv.scoring.services.activity.GameOperationActivity
import cc.vv.scoring.services.dao.SingleActionDao
import cc.vv.scoring.services.inter.DeleteRecordsInterface
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.view.PlayerRightView
import cc.vv.scoring.services.view.PlayerView

/**
 * activity_game_operation Delegate
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GameOperationActivityDelegate :
        BaseAppDelegate() {

    /**
     * Supplies the layout that BaseAppDelegate inflates; every view id used below must exist in
     * it.
     */
    override fun initLayoutRes(): Int = R.layout.activity_game_operation

    /**
     * Nothing is cached here, since each method fetches its views on demand.
     */
    override fun initWidget() {
    }

    /**
     * The !! throws a NullPointerException if the top bar id is not found in the inflated layout.
     */
    fun getLineView(): RelativeLayout = getView<RelativeLayout>(R.id.rel_topBar)!!

    /**
     * A getter property, so each access runs a fresh lookup instead of holding a reference.
     */
    val relLayout: RelativeLayout get() = getView<RelativeLayout>(R.id.rl_agoT_leftPlayer)!!

    /**
     * Because of the safe call, the arguments, including totalHeight!!, are evaluated only when
     * the left PlayerView exists. A null totalHeight therefore throws only when that view is
     * present.
     */
    fun setPersonViewLeft(saltedDataList: ArrayList<PersonPlayerObj>?, totalHeight: Int?, viewInter: DynamicAddViewInterface, colorType: Int, gameType: Int) {

        getView<PlayerView>(R.id.ll_agoT_leftPlayerOne)?.playerViewWeight(
                totalHeight!!,
                saltedDataList,
                viewInter,
                colorType,
                gameType)
    }

    /**
     * Mirrors setPersonViewLeft for the right column, using PlayerRightView.
     */
    fun setPersonViewRight(saltedDataList: ArrayList<PersonPlayerObj>?, totalHeight: Int?, viewInter: DynamicAddViewInterface, colorType: Int, gameType: Int) {

        getView<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo)?.playerViewWeight(
                totalHeight!!,
                saltedDataList,
                viewInter,
                colorType,
                gameType)
    }

    /**
     * Sets one of three label strings for gameType 0, 1 or 2; any other value leaves the label as
     * it was.
     */
    fun setGameType(gameType: Int) {
        val tv = getView<TextView>(R.id.tv_agoT_type)
        when (gameType) {
            0 -> tv!!.text = "比分制"
            1 -> tv!!.text = "计时制"
            2 -> tv!!.text = "进球制"
        }
    }

    /**
     * Maps team ids 1 to 9 to logo drawables and returns 0 for anything else, for example 0 or 10.
     * Passed to setImageResource, 0 leaves the ImageView with no image.
     */
    fun setTeamLogoImager(teamId: Int): Int {
        when (teamId) {
            1 -> return R.drawable.icon_team_logo_red
            2 -> return R.drawable.icon_team_logo_yellow
            3 -> return R.drawable.icon_team_logo_orange
            4 -> return R.drawable.icon_team_logo_green
            5 -> return R.drawable.icon_team_logo_blue
            6 -> return R.drawable.icon_team_logo_violet
            7 -> return R.drawable.icon_team_logo_brown
            8 -> return R.drawable.icon_team_logo_black
            9 -> return R.drawable.icon_team_logo_white
        }
        return 0
    }

    /**
     * Reads whatever name is currently displayed, so it reflects the last setLeftLogoImage(type,
     * …) call.
     */
    val leftTeamName: String get() = getView<TextView>(R.id.tv_agoT_leftTeamName)!!.text.toString()

    /**
     * Same view that setRestLayout shows or hides.
     */
    val restLayout: RelativeLayout get() = getView<RelativeLayout>(R.id.rl_agoT_rest)!!

    /**
     * In rest mode the description block and end-game button become INVISIBLE, which keeps their
     * space, and the rest overlay appears. Leaving rest mode removes the overlay with GONE.
     */
    fun setRestLayout(isRest: Boolean) {
        val relativeLayout = getView<RelativeLayout>(R.id.rl_agoT_rest)
        val mLayout = getView<LinearLayout>(R.id.layout_miaoshu)
        val llEndGame = getView<TextView>(R.id.ll_agoT_endGame)
        if (isRest) {
            mLayout!!.visibility = View.INVISIBLE
            llEndGame!!.visibility = View.INVISIBLE
            relativeLayout!!.visibility = View.VISIBLE
        } else {
            mLayout!!.visibility = View.VISIBLE
            relativeLayout!!.visibility = View.GONE
            llEndGame!!.visibility = View.VISIBLE
        }
    }

    /**
     * Only the logo changes; the name text is left alone.
     */
    fun setLeftLogoImage(teamId: Int) {
        val ivAgoTLeftTeamLogo = getView<ImageView>(R.id.iv_agoT_leftTeamLogo)
        ivAgoTLeftTeamLogo!!.setImageResource(setTeamLogoImager(teamId))
    }

    /**
     * Right-side counterpart of setLeftLogoImage(teamId).
     */
    fun setRightLogoImage(teamId: Int) {
        getView<ImageView>(R.id.iv_agoT_rightTeamLogo).setImageResource(setTeamLogoImager(teamId))
    }

    /**
     * Only type 0 or 1 updates the logo and name; any other type changes nothing.
     */
    fun setLeftLogoImage(type: Int, leftTeamNames: String, teamId: Int) {
        val imageView = getView<ImageView>(R.id.iv_agoT_leftTeamLogo)
        val tvLeft = getView<TextView>(R.id.tv_agoT_leftTeamName)
        when (type) {
            0, 1 -> {
                imageView.setImageResource(setTeamLogoImager(teamId))
                tvLeft!!.text = leftTeamNames
            }
        }
    }

    /**
     * Right-side counterpart of the three-argument setLeftLogoImage.
     */
    fun setRightLogoImage(type: Int, rightTeamNames: String, teamId: Int) {
        val imageView = getView<ImageView>(R.id.iv_agoT_rightTeamLogo)
        val tvRight = getView<TextView>(R.id.tv_agoT_rightTeamName)
        when (type) {
            0, 1 -> {
                imageView.setImageResource(setTeamLogoImager(teamId))
                tvRight!!.text = rightTeamNames
            }
        }
    }

    //获取左边队伍
    val leftTeamLogo: LinearLayout get() = getView<LinearLayout>(R.id.ll_agoT_leftTeam)!!

    //获取右边队伍
    val rightTeamLogo: LinearLayout get() = getView<LinearLayout>(R.id.ll_agoT_rightTeam)!!


    /**
     * Forwards index i, the percent, the reset flag and the colour type to the right column.
     * Nothing happens if the view is missing.
     */
    fun setUploadProgressRight(i: Int, percent: Int, reset: Boolean, colorType: Int) {
        getView<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo)?.upDataProgress(
                i,
                percent,
                reset,
                colorType)
    }

    /**
     * Left-column counterpart of setUploadProgressRight.
     */
    fun setUploadProgressLeft(i: Int, percent: Int, reset: Boolean, colorType: Int) {
        getView<PlayerView>(R.id.ll_agoT_leftPlayerOne)?.upDataProgress(
                i,
                percent,
                reset,
                colorType)
    }

    //设置左边离队的犯规次数
    fun setLeftFoulNumber(i: Int, personObj: PersonPlayerObj) {
        // Delegates to the left PlayerView with the row index and player object.
        getView<PlayerView>(R.id.ll_agoT_leftPlayerOne)?.setleftFoulNumber(
                i,
                personObj)
    }

    //设置左边进球数目
    fun setLeftScroingNumber(i: Int, personObj: PersonPlayerObj) {
        getView<PlayerView>(R.id.ll_agoT_leftPlayerOne)?.setleftScoringNumber(
                i,
                personObj)
    }

    //设置右边离队的犯规次数
    fun setRightFoulNumber(i: Int, personObj: PersonPlayerObj) {
        getView<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo)?.setRightFoulNumber(
                i,
                personObj)
    }

    //设置右边进球数目
    fun setRightScroingNumber(i: Int, personObj: PersonPlayerObj) {
        getView<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo)?.setRightScoringNumber(
                i,
                personObj)
    }

    /**
     * Same Chronometer that startOrStopTime drives.
     */
    val timeView: Chronometer get() = getView<Chronometer>(R.id.ct_agoT_time)!!

    /**
     * A Chronometer shows elapsedRealtime minus base, so the status chooses how base is set.
     * Status 0 restarts from zero, status 1 resumes from a base derived from the shown text, and
     * status 2 stops it. Other values do nothing.
     */
    fun startOrStopTime(statusTime: Int) {
        val mTimeView = getView<Chronometer>(R.id.ct_agoT_time)
        when (statusTime) {
            //正计时状态
            0 -> {
                mTimeView!!.base = SystemClock.elapsedRealtime()
                mTimeView.start()
            }
            1 -> {
                // The base comes from LKAppUtil converting the currently displayed time string, so
                // resuming depends on that text still being on screen.
                mTimeView!!.base = LKAppUtil.getInstance().convertStrTimeToLong(mTimeView.text.toString())
                mTimeView.start()
            }
            //停止计时状态
            2 -> {
                mTimeView!!.stop()
            }
        }
    }

    /**
     * 设置中间背景色
     * @param time      显示的时间
     */
    fun setMiddleCountDowntime(time: String?, type: Int) {
        // The time text is written only when the view exists. Type 0 selects the normal background
        // with white text, type 1 the reduce background with the other colour, and any other type
        // keeps the current styling.
        val tvTimerView = getView<TextView>(R.id.tv_agoT_djs)
        val layout_djs = getView<LinearLayout>(R.id.tv_agoT_djs_layout)
        if (tvTimerView != null) {
            tvTimerView.text = time
        }
        when (type) {
            0 -> {
                layout_djs?.background = context.resources.getDrawable(R.drawable.shap_scoring_time_bg)
                tvTimerView?.setTextColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
            }
            1 -> {
                layout_djs?.background = context.resources.getDrawable(R.drawable.shap_scoring_time_reduce_bg)
                tvTimerView?.setTextColor(ColorUtil.setBCColor(R.color.color_ED1740))
            }
        }
    }

    /**
     * Three score image getters; like the other properties, each throws if its id is absent.
     */
    val imageOne: ImageView get() = getView<ImageView>(R.id.iv_agoT_scoreOne)!!

    val imageTwo: ImageView get() = getView<ImageView>(R.id.iv_agoT_scoreTwo)!!
    val imageThree: ImageView get() = getView<ImageView>(R.id.iv_agoT_scoreThree)!!

    /**
     * Writes the score, applies the scoreboard font, then sends empty message 321 to the handler
     * if one was passed.
     */
    fun setLeftScore(leftScore: Int, mHandler: Handler?) {
        val leftScoreTextView = getView<TextView>(R.id.tv_agoT_leftScore)
        if (leftScoreTextView != null) {
            leftScoreTextView.text = leftScore.toString()
        }
        setTextViewTTF(leftScoreTextView!!)
        if (mHandler != null) {
            mHandler.sendEmptyMessage(321)
        }
    }

    /**
     * Writes the same value to both sides; for example, i = 0 makes both score views read "0".
     */
    fun setLeftScoreOrRightScore(i: Int) {
        val leftScoreTextView = getView<TextView>(R.id.tv_agoT_leftScore)
        leftScoreTextView?.text = i.toString()
        val rightScoreTextView = getView<TextView>(R.id.tv_agoT_rightScore)
        rightScoreTextView?.text = i.toString()
        setTextViewTTF(leftScoreTextView!!)
        setTextViewTTF(rightScoreTextView!!)
    }

    /**
     * 设置计分牌字体
     */
    fun setTextViewTTF(textView: TextView) {
        // Loads a new Typeface from assets on every call. createFromAsset throws if the font file
        // is not in the app's assets.
        val typeface = Typeface.createFromAsset(context.assets, "rubik_regular_webfont.ttf")
        textView.typeface = typeface
    }


    /**
     * Right-side counterpart of setLeftScore, sending the same message 321.
     */
    fun setRightScore(rightScore: Int, mHandler: Handler?) {
        val rightScoreTextView = getView<TextView>(R.id.tv_agoT_rightScore)
        if (rightScoreTextView != null) {
            rightScoreTextView.text = rightScore.toString()
        }
        setTextViewTTF(rightScoreTextView!!)
        if (mHandler != null) {
            mHandler.sendEmptyMessage(321)
        }
    }

    /**
     * Getter for the animation description text view, fetched fresh on each access.
     */
    val animationDesc: TextView get() = getView<TextView>(R.id.tv_agoT_animationDesc)!!


    //离线数据 左边高亮
    fun setLeftHighlight(pos: Int, isHighlight: Boolean) {
        // Forwards the row position and highlight flag to the left PlayerView.
        getView<PlayerView>(R.id.ll_agoT_leftPlayerOne)?.highlightLeftRelayout(
                pos,
                isHighlight)
    }

    //离线数据 右边高亮
    fun setRightHighlight(pos: Int, isHighlight: Boolean) {
        // Right-side counterpart, forwarding to PlayerRightView.
        getView<PlayerRightView>(R.id.ll_agoT_rightPlayerTwo)?.highlightRightRelayout(
                pos,
                isHighlight)
    }

    /***
     * 描述字符串显示
     * @param mathId
     */
    fun updateDesc(mathId: String?, delInterface: DeleteRecordsInterface?, section: Int) {
        //line1
        val llOne = getView<LinearLayout>(R.id.ll_agoT_descOne)
        //line2
        val llTwo = getView<LinearLayout>(R.id.ll_agoT_descTwo)
        //line3
        val llThree = getView<LinearLayout>(R.id.ll_agoT_descThree)
        //line1 desp
        val tvOne = getView<TextView>(R.id.tv_agoT_descOne)
        //line2 desp
        val tvTwo = getView<TextView>(R.id.tv_agoT_descTwo)
        //line3 desp
        val tvThree = getView<TextView>(R.id.tv_agoT_descThree)

        //存放当前节次的record数据
        val listTsb = ArrayList<SingleActionTable>()
        //获取全部记录
        val listAllTsb = SingleActionDao.getInstance().queryAllRecord(mathId)

        //清空数据
        listTsb.clear()
        //三条
        for (index in listAllTsb.indices) {
            // Walks the records in the order the DAO returns them and keeps only those in the
            // requested section, stopping at three. For example, with sections [1, 2, 2, 2, 2] and
            // section 2, the records at indices 1 to 3 are kept.
            val records = listAllTsb[index]
            if (records.section == section) {
                listTsb.add(records)
                if (listTsb.size >= 3) {
                    break
                }
            }
        }

        //处理显示 描述字段
        if (listTsb.size == 0) {
            //zero
            llOne?.visibility = View.GONE
            // With no matching records all three description rows are removed, and no delete
            // callback fires.
            llTwo?.visibility = View.GONE
            llThree?.visibility = View.GONE

        } else if (listTsb.size == 1) {
            //one
            llOne?.visibility = View.VISIBLE
            // Only the first row is shown; the other two are GONE.
            llTwo?.visibility = View.GONE
            llThree?.visibility = View.GONE
            //textStr
            descTextStr(tvOne, listTsb[0])
            // Each shown row hands its record's systemCurrentTime_ to the matching callback: row
            // one to deleteOneDesc, row two to deleteTwoDesc, row three to deleteThreeDesc.
            delInterface?.deleteOneDesc(listTsb[0].systemCurrentTime_)

        } else if (listTsb.size == 2) {
            //two
            llOne?.visibility = View.VISIBLE
            llTwo?.visibility = View.VISIBLE
            llThree?.visibility = View.GONE
            //textStr
            descTextStr(tvOne, listTsb[0])
            descTextStr(tvTwo, listTsb[1])
            // Rows are re-filled from scratch on every call, so callbacks fire again for records
            // already shown.
            delInterface?.deleteOneDesc(listTsb[0].systemCurrentTime_)
            delInterface?.deleteTwoDesc(listTsb[1].systemCurrentTime_)

        } else if (listTsb.size == 3) {
            //three
            llOne?.visibility = View.VISIBLE
            llTwo?.visibility = View.VISIBLE
            llThree?.visibility = View.VISIBLE
            //textStr
            descTextStr(tvOne, listTsb[0])
            descTextStr(tvTwo, listTsb[1])
            descTextStr(tvThree, listTsb[2])
            // Three is the most that can reach here, because the loop above breaks at three.
            delInterface?.deleteOneDesc(listTsb[0].systemCurrentTime_)
            delInterface?.deleteTwoDesc(listTsb[1].systemCurrentTime_)
            delInterface?.deleteThreeDesc(listTsb[2].systemCurrentTime_)
        }
    }

    /**
     * Builds a single line from the team label, player number, player name and action. score > 0
     * selects the shot wording and any other score the plain action wording. A null table or null
     * score throws at the !! checks.
     */
    @SuppressLint("SetTextI18n")
    private fun descTextStr(tvDesc: TextView?, table: SingleActionTable?) {
        //队员名
        var GodName: String? = ""
        //name
        if (TextUtils.equals("-", table?.gamePersonnelName)) {
            // A player name of "-" is shown as empty text.
            GodName = ""
        } else {
            GodName = table?.gamePersonnelName
        }
        //类型 红队 或者黄队
        var tp = ""
        // teamNameType "0" and "1" pick the two team labels; any other value leaves the label
        // empty.
        if (table?.teamNameType == "0") {
            tp = "红队"
        } else if (table?.teamNameType == "1") {
            tp = "黄队"
        }
        //    是否进球
        if (table!!.score!! > 0) {
            //队员进球
            var mPoint = ""
            // Maps actionItemDesc to a point label, for example "三分" to "3分". An unknown action
            // gives an empty label.
            when (table.actionItemDesc) {
                "罚球" -> mPoint = "1分"
                "三分" -> mPoint = "3分"
                "二分" -> mPoint = "2分"
            }

            // isGoal picks the scored wording with the points after the verb, otherwise the missed
            // wording with points followed by the miss suffix. For example, team label, number 7,
            // a name and "2分" would show either the scored or the missed form.
            if (table.isGoal) {
                //如果是进球，需要显示: xx号 xxx 得 二分
                tvDesc?.text = "$tp ${table.gamePersonnelNum}号 ${GodName} 得 $mPoint"
            } else {
                //如果是未进球，需要显示: xx号 xxx 二分未进
                tvDesc?.text = "$tp ${table.gamePersonnelNum}号 ${GodName} ${mPoint}未进"
            }
        } else {    //队员犯规
            // For a score of 0 or less, the raw actionItemDesc is appended after the player.
            tvDesc?.text = "$tp ${table.gamePersonnelNum}号 ${GodName} ${table.actionItemDesc}"
        }
    }

    //比赛结束弹层
    fun teamWinLogical(isShowWin: Boolean, winType: Int?, winTeamName: String?, leftTeamName: String?, rightTeamName: String?, leftScore: Int?, rightScore: Int?) {
        // The image is passed to the activity's setRotaterepeat before the overlay is filled in.
        // The cast throws ClassCastException if this delegate is hosted by a different activity.
        val bg_iv = getView<ImageView>(R.id.rotating_bg)
        (activity as GameOperationActivity).setRotaterepeat(bg_iv)

        val llRedView = getView<RelativeLayout>(R.id.rl_agoT_endAll)
        val layout_win_victory = getView<RelativeLayout>(R.id.layout_win_victory)
        val win_team_msg = getView<TextView>(R.id.win_team_name)
        val left_team_name= getView<TextView>(R.id.left_team_name)
        val right_team_name= getView<TextView>(R.id.right_team_name)
        val left_score = getView<TextView>(R.id.left_score)
        val right_score = getView<TextView>(R.id.right_score)
        val drawn_bg = getView<ImageView>(R.id.drawn_bg)
        if(isShowWin){
            llRedView!!.visibility = View.VISIBLE
            // winType is compared as text, so a null winType becomes "null" and takes the winner
            // branch. Only 3 shows the drawn image and hides the winner layout.
            if(TextUtils.equals(winType.toString(), "3")){
                drawn_bg!!.visibility = View.VISIBLE
                layout_win_victory!!.visibility = View.GONE
            }else{
                drawn_bg!!.visibility = View.GONE
                layout_win_victory!!.visibility = View.VISIBLE
                win_team_msg!!.text = winTeamName
            }
            // Names and scores are set for both outcomes; a null score Int is displayed as "null".
            left_team_name!!.text = leftTeamName
            right_team_name!!.text = rightTeamName
            left_score!!.text = leftScore.toString()
            right_score!!.text = rightScore.toString()
            setTextViewTTF(right_score)
            setTextViewTTF(left_score)
        }else{
            // With isShowWin false only the overlay is hidden, and the text views keep their
            // previous values.
            llRedView!!.visibility = View.GONE
        }
    }

    /**
     * Same overlay view that teamWinLogical shows and hides.
     */
    val winRelayoutView: RelativeLayout get() = getView<RelativeLayout>(R.id.rl_agoT_endAll)!!


}
