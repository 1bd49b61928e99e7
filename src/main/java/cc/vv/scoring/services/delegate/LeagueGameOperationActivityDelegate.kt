/*
 * Binds the league scoring screen layout and pushes match state into it. Views are looked up
 * through getView on every call rather than cached, so every method needs the layout from
 * initLayoutRes to be in place. Per-player work (roster, progress, fouls, scores, highlight,
 * colour) is forwarded to the left LegauePlayerView or the right LegauePlayerRightView, and a call
 * is skipped when that view is absent. The delegate also drives the Chronometer, the middle
 * countdown, both team scores and the description list, and it opens a minute/second picker whose
 * result goes back to the caller's Handler as a Message. The trailing methods turn settings option
 * indices into counts or durations, and each returns 0 for an index outside its table.
 */
package cc.vv.scoring.services.delegate

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.activity.UtimingBaseActivity
import cc.vv.baselibrary.db.daTable.LeagueActionTable
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.util.LKDialogUtil
import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter
import cc.vv.baselibrary.view.pickerview.lib.WheelView
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.adapter.DescriptionAdapter
import cc.vv.scoring.services.dao.LeagueScoringActionDao
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj
import cc.vv.scoring.services.view.LegauePlayerRightView
import cc.vv.scoring.services.view.LegauePlayerView

/**
 * Every accessor below casts getView's result with a non-null "as", so an id missing from the
 * layout or bound to another view type throws at the call rather than returning null.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LeagueGameOperationActivityDelegate : BaseAppDelegate() {
    /**
     * Nothing is bound up front; each view is fetched on demand by the accessors and setters
     * below.
     */
    override fun initWidget() {

    }

    /**
     * Every id resolved through getView in this class is looked up in this layout.
     */
    override fun initLayoutRes(): Int {
        return R.layout.activity_legaue_game_operation
    }
    fun getLineView():RelativeLayout {
        return getView(R.id.rel_topBar) as RelativeLayout
    }
    //左边犯规次数
    val leftFanGuiText: TextView get() {
        return getView(R.id.leftFanGui_text) as TextView
    }
    //右边犯规次数
    val rightFanGuiText: TextView get() {
        return getView(R.id.rightFanGui_text) as TextView
    }
    //左边暂停次数
    val leftStopNumberText: TextView get() {
        return getView(R.id.leftZanTing_text) as TextView
    }
    /**
     * Right-side counterpart of leftStopNumberText.
     */
    val rightStopNumberText: TextView get() {
        return getView(R.id.rightZanTing_text) as TextView
    }
    /**
     * Container of the left player area, returned as is for the caller to measure or modify.
     */
    val relLayout: RelativeLayout get() {
        return getView(R.id.rl_agoT_leftPlayer) as RelativeLayout
    }
    //左侧球员
    fun setPersonViewLeft(saltedDataList: ArrayList<GameFirstTeamPlayerObj>?, totalHeight: Int?, viewInter: DynamicAddViewInterface, colorType : Int,numberShowRuleType : Int){
        // The player view is cast nullably, so a missing view skips the call; totalHeight is
        // force-unwrapped only inside that branch, so a null height throws only when the view
        // exists.
        var leagueTeamView:LegauePlayerView? = getView(R.id.ll_agoT_leftPlayerOne) as LegauePlayerView?
        if (leagueTeamView!=null){
            leagueTeamView.playerViewWeight(totalHeight!!,saltedDataList,viewInter,colorType,numberShowRuleType)
        }
    }
    //右侧球员
    fun setPersonViewRight(saltedDataList: ArrayList<GameFirstTeamPlayerObj>?, totalHeight: Int?, viewInter: DynamicAddViewInterface, colorType : Int,numberShowRuleType : Int){
        // Mirror of setPersonViewLeft for the right team; the same null rules apply.
        var leagueTeamViewRight:LegauePlayerRightView? = getView(R.id.ll_agoT_rightPlayerTwo) as LegauePlayerRightView?
        if (leagueTeamViewRight!=null){
            leagueTeamViewRight.playerViewWeight(totalHeight!!,saltedDataList,viewInter,colorType,numberShowRuleType)
        }


    }
    //比赛
    fun setGameType():TextView{
        // Despite its name this only returns the match-type TextView; the caller sets its text.
        return getView(R.id.tv_agoT_type) as TextView
    }

    /**
     * Maps team ids 1 to 9 onto coloured logo drawables, e.g. 4 gives the green logo; any other id
     * falls through to 0, which setImageResource treats as no image.
     */
    fun setTeamLogoImager(teamId : Int):Int{
        when(teamId){
            1 -> {
                return R.drawable.icon_team_logo_red
            }
            2 -> {
                return R.drawable.icon_team_logo_yellow
            }
            3 -> {
                return R.drawable.icon_team_logo_orange
            }
            4 -> {
                return R.drawable.icon_team_logo_green
            }
            5 -> {
                return R.drawable.icon_team_logo_blue
            }
            6 -> {
                return R.drawable.icon_team_logo_violet
            }
            7 -> {
                return R.drawable.icon_team_logo_brown
            }
            8 -> {
                return R.drawable.icon_team_logo_black
            }
            9 -> {
                return R.drawable.icon_team_logo_white
            }
        }
        return 0
    }
    //倒计时布局
    val restLayout: RelativeLayout get() {
        return getView(R.id.rl_agoT_rest) as RelativeLayout
    }

    /**
     * isRest shows the rest overlay and hides the description, end-game and end-section areas as
     * INVISIBLE, so they keep their space; otherwise those return and the overlay becomes GONE.
     */
    fun setRestLayout(isRest : Boolean){
        val rl_agoT_rest = getView(R.id.rl_agoT_rest) as RelativeLayout
        val layout_miaoshu = getView(R.id.layout_miaoshu) as LinearLayout
        val ll_agoT_endGame = getView(R.id.ll_agoT_endGame) as LinearLayout
        val ll_agoT_endSectionGame = getView(R.id.ll_agoT_endSectionGame) as LinearLayout
        if (isRest){
            layout_miaoshu.visibility = View.INVISIBLE
            ll_agoT_endGame.visibility = View.INVISIBLE
            ll_agoT_endSectionGame.visibility = View.INVISIBLE
            rl_agoT_rest.visibility = View.VISIBLE
        }else{
            layout_miaoshu.visibility = View.VISIBLE
            ll_agoT_endGame.visibility = View.VISIBLE
            ll_agoT_endSectionGame.visibility = View.VISIBLE
            rl_agoT_rest.visibility = View.GONE
        }

    }

    /**
     * Sets only the logo; the two-argument overload below also sets the team name.
     */
    fun setLeftLogoImage(teamId : Int) {
        val iv_agoT_leftTeamLogo = getView(R.id.iv_agoT_leftTeamLogo) as ImageView
        var logoImager = setTeamLogoImager(teamId)
        iv_agoT_leftTeamLogo.setImageResource(logoImager)
    }

    fun setRightLogoImage(teamId : Int) {
        val iv_agoT_rightTeamLogo = getView(R.id.iv_agoT_rightTeamLogo) as ImageView
        var logoImager = setTeamLogoImager(teamId)
        iv_agoT_rightTeamLogo.setImageResource(logoImager)
    }

    /**
     * Same logo lookup as setLeftLogoImage plus the left team name.
     */
    fun setLeftLogoImage(leftTeamNames: String, teamId: Int) {
        val iv_agoT_leftTeamLogo = getView(R.id.iv_agoT_leftTeamLogo) as ImageView
        val tv_agoT_leftTeamName = getView(R.id.tv_agoT_leftTeamName) as TextView
        var logoImager = setTeamLogoImager(teamId)
        iv_agoT_leftTeamLogo.setImageResource(logoImager)
        tv_agoT_leftTeamName.setText(leftTeamNames)
    }

    /**
     * Right-side counterpart of the two-argument setLeftLogoImage.
     */
    fun setRightLogoImage(rightTeamNames: String, teamId: Int) {
        val iv_agoT_rightTeamLogo = getView(R.id.iv_agoT_rightTeamLogo) as ImageView
        val tv_agoT_rightTeamName = getView(R.id.tv_agoT_rightTeamName) as TextView
        var logoImager = setTeamLogoImager(teamId)
        iv_agoT_rightTeamLogo.setImageResource(logoImager)
        tv_agoT_rightTeamName.setText(rightTeamNames)
    }

    //左边logo
    val leftTeamLogo: RelativeLayout get() {
        return getView(R.id.ll_agoT_leftTeam) as RelativeLayout
    }
    //右边logo
    val rightTeamLogo: RelativeLayout get() {
        return getView(R.id.ll_agoT_rightTeam) as RelativeLayout
    }
    //左边暂停布局
    val leftTeamNameLayout: LinearLayout get() {
       return getView(R.id.left_linear_zanTing) as LinearLayout
    }
    //右边暂停布局
    val rightTeamNameLayout: LinearLayout get() {
       return getView(R.id.right_linear_zanTing) as LinearLayout
    }

    /**
     * Only 1 shows the left possession marker; every other value, e.g. 0 or 2, shows the right
     * one, and exactly one marker stays visible.
     */
    fun setTeamBall(leftOrRight: Int) {
        var team_ball_left = getView(R.id.team_ball_left) as ImageView
        var team_ball_right = getView(R.id.team_ball_right) as ImageView
        if (leftOrRight==1){
            team_ball_left.visibility = View.VISIBLE
            team_ball_right.visibility = View.GONE
        }else{
            team_ball_left.visibility = View.GONE
            team_ball_right.visibility = View.VISIBLE
        }

    }
    //上传右边球员的比例
    fun setUploadProgressRight(left: Int, currentPersonScore: Int, currentTeamScoringFoul: Boolean,colorType : Int) {
        // Forwards the side value, the player's score, the team-foul flag and colour to the right
        // player view's upDataProgress; nothing happens if that view is absent.
        val leagueTeamViewRight = getView(R.id.ll_agoT_rightPlayerTwo) as LegauePlayerRightView?
        if (leagueTeamViewRight!=null){
            leagueTeamViewRight.upDataProgress(left,currentPersonScore,currentTeamScoringFoul,colorType)
        }
    }
    //上传左边球员的比例
    fun setUploadProgressLeft(left: Int, currentPersonScore: Int, currentTeamScoringFoul: Boolean,colorType : Int) {
        // Left-side counterpart of setUploadProgressRight.
        var leagueTeamView:LegauePlayerView? = getView(R.id.ll_agoT_leftPlayerOne) as LegauePlayerView?
        if (leagueTeamView!=null){
            leagueTeamView.upDataProgress(left,currentPersonScore,currentTeamScoringFoul,colorType)
        }
    }
    //左边犯规次数
    fun setLeftFoulNumber(clickIndex: Int, personObj: GameFirstTeamPlayerObj) {
        // Passes the tapped player's index and data to the left view, which updates that player's
        // foul count.
        var leagueTeamView : LegauePlayerView? = getView(R.id.ll_agoT_leftPlayerOne) as LegauePlayerView?
        if (leagueTeamView!=null){
            leagueTeamView.setleftFoulNumber(clickIndex,personObj)
        }

    }
    //左边得分次数
    fun setLeftScroingNumber(clickIndex: Int, personObj: GameFirstTeamPlayerObj) {
        // Same forwarding as setLeftFoulNumber, for the player's score.
        var leagueTeamView : LegauePlayerView? = getView(R.id.ll_agoT_leftPlayerOne) as LegauePlayerView?
        if (leagueTeamView!=null){
            leagueTeamView.setleftScoringNumber(clickIndex,personObj)
        }
    }
    //右边犯规次数
    fun setRightFoulNumber(clickIndex: Int, personObj: GameFirstTeamPlayerObj) {
        // Right-side counterpart of setLeftFoulNumber.
        var leagueTeamViewRight = getView(R.id.ll_agoT_rightPlayerTwo) as LegauePlayerRightView?
        if (leagueTeamViewRight!=null){
            leagueTeamViewRight.setRightFoulNumber(clickIndex,personObj)
        }
    }
    //右边得分次数
    fun setRightScroingNumber(clickIndex: Int, personObj: GameFirstTeamPlayerObj) {
        // Right-side counterpart of setLeftScroingNumber.
        var leagueTeamViewRight = getView(R.id.ll_agoT_rightPlayerTwo) as LegauePlayerRightView?
        if (leagueTeamViewRight!=null){
            leagueTeamViewRight.setRightScoringNumber(clickIndex,personObj)
        }
    }

    val timeView: Chronometer get() {
        return getView(R.id.ct_agoT_time) as Chronometer
    }

    /**
     * 0 restarts from zero by setting the base to now. 1 converts the displayed text with
     * convertStrTimeToLong, uses the result as the new base and starts. 2 stops. Any other value
     * does nothing. Chronometer shows elapsedRealtime minus base, and stop() only halts display
     * updates while base stays fixed, so calling start() alone would jump ahead by the paused
     * time.
     */
    fun startOrStopTime(statusTime: Int) {
        val ct_agoT_time = getView(R.id.ct_agoT_time) as Chronometer
        when(statusTime){
            0 -> {
                ct_agoT_time.setBase(SystemClock.elapsedRealtime())//计时器清零
                ct_agoT_time.start()
            }
            1 -> {
                var maxScoreTime = ct_agoT_time.text.toString()
                var maxTimes = LKAppUtil.getInstance().convertStrTimeToLong(maxScoreTime)
                ct_agoT_time.setBase(maxTimes)
                ct_agoT_time.start()
            }
            2 -> {
                ct_agoT_time.stop()
            }
        }
    }

    /**
     * 中间倒计时
     */
    fun setMiddleCountDowntime(time: String?, type: Int) {
        // Both views are cast nullably, so a missing id silently skips that part. Type 0 applies
        // the normal background with white text, type 1 the reduced background with red text, and
        // any other type changes only the text.
        val tv_agoT_djs = getView(R.id.tv_agoT_djs) as TextView?
        val reset_time_layout = getView(R.id.reset_time_layout) as LinearLayout?
        tv_agoT_djs?.setText(time)
        when(type){
            0 -> {
                reset_time_layout?.background = context.resources.getDrawable(R.drawable.shap_scoring_time_bg)
                tv_agoT_djs?.setTextColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
            }
            1 -> {
                reset_time_layout?.background = context.resources.getDrawable(R.drawable.shap_scoring_time_reduce_bg)
                tv_agoT_djs?.setTextColor(ColorUtil.setBCColor(R.color.color_ED1740))
            }
        }

    }

    val imageOne: ImageView get() {
       return getView(R.id.iv_agoT_scoreOne) as ImageView
    }

    val imageTwo: ImageView get() {
        return getView(R.id.iv_agoT_scoreTwo) as ImageView
    }

    val imageThree: ImageView get() {
        return getView(R.id.iv_agoT_scoreThree) as ImageView
    }

    /**
     * Returns the end-section text view for the caller to fill; the name does not set anything.
     */
    fun setTextSectionOrRest(): TextView {
        return getView(R.id.text_end_section) as TextView
    }


    //左边顶部比分
    fun setLeftScore(leftTotalScore: Int, mHandler: Handler?) {
        // Writes the total, reapplies the bundled font, then sends empty message 321 if a handler
        // is given; setRightScore sends the same code, so the receiver cannot tell from the
        // message which side changed.
        var leftLayerScoreView :TextView? = getView(R.id.tv_agoT_leftScore) as TextView
        leftLayerScoreView?.let {lv->
            lv.setText(leftTotalScore.toString())
            setTextViewTTF(lv)
        }
        mHandler?.let {mh->
            mh?.sendEmptyMessage(321)
        }

    }

    //右边顶部比分
    fun setRightScore(rightTotalScore: Int, mHandler: Handler?) {
        // Mirror of setLeftScore for the right score view.
        var righyLayerScoreView :TextView? = getView(R.id.tv_agoT_rightScore) as TextView
        righyLayerScoreView?.let {rv->
            rv.setText(rightTotalScore.toString())
            setTextViewTTF(rv)
        }
        mHandler?.let {mh->
            mh?.sendEmptyMessage(321)
        }
    }
    val animationDesc: TextView get() {
        return getView(R.id.tv_agoT_animationDesc) as TextView
    }

    /**
     * 高亮显示左边选择的view
     */
    fun setLeftHighlight(pos: Int, isLight: Boolean) {
        // Forwards the position and on/off flag to the left view's highlightLeftRelayout.
        var leagueTeamView : LegauePlayerView? = getView(R.id.ll_agoT_leftPlayerOne) as LegauePlayerView?
        if (leagueTeamView!=null){
            leagueTeamView.highlightLeftRelayout(pos,isLight)
        }
    }

    fun setRightHighlight(pos: Int, isLight: Boolean) {
        // Right-side counterpart of setLeftHighlight.
        var leagueTeamViewRight = getView(R.id.ll_agoT_rightPlayerTwo) as LegauePlayerRightView?
        if (leagueTeamViewRight!=null){
            leagueTeamViewRight.highlightRightRelayout(pos,isLight)
        }
    }

    /**
     * Recolours the left view's progress background for the given colour type.
     */
    fun setLeftTeamColor(colorType: Int) {
        var leagueTeamView : LegauePlayerView? = getView(R.id.ll_agoT_leftPlayerOne) as LegauePlayerView?
        if (leagueTeamView!=null){
            leagueTeamView.upDataProgressBackgoudColor(colorType)
        }
    }

    /**
     * Right-side counterpart of setLeftTeamColor.
     */
    fun setRightTeamColor(colorType: Int) {
        var leagueTeamViewRight = getView(R.id.ll_agoT_rightPlayerTwo) as LegauePlayerRightView?
        if (leagueTeamViewRight!=null){
            leagueTeamViewRight.upDataProgressBackgoudColor(colorType)
        }
    }

    //下方描述的view
    val recyclerView: RecyclerView get() {
        return getView(R.id.recycler_miaoshu) as RecyclerView
    }

    /**
     * Loads every record for the match, keeps those whose section equals the argument in query
     * order, e.g. section 2 keeps only rows with section 2, and hands the adapter a fresh list. A
     * null query result leaves the adapter showing its old rows. An empty result or no matches
     * gives it an empty list.
     */
    fun updateDesc(mathId: String?, adapter: DescriptionAdapter?, section :Int) {
        //更新下方描述表数据
        var qureyRecord = LeagueScoringActionDao.getInstance().queryAllRecord(mathId)
        val tableList = ArrayList<LeagueActionTable>()
        tableList?.clear()
        qureyRecord?.let {tl->
            var recordSize = tl.size;
            for (tindex in 0 until recordSize) {
                val tctable = tl[tindex]
                if (tctable.section==section){
                    tableList.add(tctable)
                }

            }
            adapter?.setNewData(tableList)
        }
    }



    fun setTextViewTTF(tv: TextView) {
        // Loads the typeface from assets on every call; createFromAsset throws if the font file is
        // not in the assets folder.
        tv.typeface = Typeface.createFromAsset(context.assets, "rubik_regular_webfont.ttf")
    }

    // 联赛时间分钟秒钟选择框
    fun setSectionTimeMin(activity: Activity, title: String, mHandler: Handler?,
                          what: Int, leftMinTop: Int, leftCurrentItem: Int, rightCurrentItem: Int) {
        // The left wheel lists "0" up to leftMinTop minus 1, e.g. leftMinTop 40 gives 40 items
        // "0".."39", so an item's index equals its value.
        val timeList = ArrayList<String>()
        for (i in 0 until leftMinTop) {
            timeList.add("" + i)
        }
        // Selections start at the passed indices, so confirming without scrolling reports
        // leftCurrentItem and rightCurrentItem unchanged.
        var selecteWheel: Int? = rightCurrentItem
        var selecteMin: Int? = leftCurrentItem
        // If the activity is not a UtimingBaseActivity, the cast throws and is swallowed, and the
        // dialog still opens.
        try{
            (activity as UtimingBaseActivity).closeInput()
        }catch(e : Exception){

        }
        // The dialog layout and every id looked up in it come from the base library's resources,
        // not this module's R.
        val contentView = activity.getLayoutInflater().inflate(cc.vv.baselibrary.R.layout.layout_select_game_type_dialog, null)

        val bottomDialog1 = LKDialogUtil.getBottomDialog1(activity, contentView, R.style.Theme_dialog)
        //确定
        val tv_lscrd_commit = contentView.findViewById(cc.vv.baselibrary.R.id.tv_lscrd_commit) as TextView
        //标题
        val tv_lscrd_title = contentView.findViewById(cc.vv.baselibrary.R.id.tv_lscrd_title) as TextView
        tv_lscrd_title.setText(title)

        // Both wheels come from the same inflated content view; the left holds timeList and the
        // right holds 0 to 59 from getRightWheelListData.
        var wvMinWheel = contentView.findViewById(cc.vv.baselibrary.R.id.wv_left) as WheelView
        var wvSecWheel = contentView.findViewById(cc.vv.baselibrary.R.id.wv_right) as WheelView
        wvMinWheel.setTextSize(16f)
        wvMinWheel.setTextColorCenter(ColorUtil.setBCColor(cc.vv.baselibrary.R.color.color_232636))
        wvMinWheel.setDividerColor(ColorUtil.setBCColor(cc.vv.baselibrary.R.color.color_E8E9EA))
        wvMinWheel.setTextColorOut(ColorUtil.setBCColor(cc.vv.baselibrary.R.color.color_93949A))
        wvMinWheel.isCyclic = false
        //设置条目间距
        wvMinWheel.setLineSpacingMultiplier(3.0f)
        //设置条目可显示个数
        wvMinWheel.setItemsVisible(7)
        wvMinWheel.adapter = ArrayWheelAdapter(timeList, timeList.size)

        // leftCurrentItem is an index into timeList, which matches the minute value because the
        // items run from 0.
        wvMinWheel.setCurrentItem(leftCurrentItem)
        wvMinWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            // Runs on the UI thread because it rebuilds the right wheel. It records the new index,
            // resets the second selection to rightCurrentItem and rebuilds the right wheel there,
            // so with either branch the second wheel snaps back on every change of the left wheel.
            override fun onItemSelected(index: Int) {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        selecteMin = index
                        selecteWheel = rightCurrentItem
                        if (index==leftMinTop){
                            getRightWheel(wvSecWheel, 16f, false, 3f, 7, getRightWheelListData(), rightCurrentItem)
                        }else{
                            getRightWheel(wvSecWheel, 16f, false, 3f, 7, getRightWheelListData(), rightCurrentItem)
                        }
                    }
                })
            }
        } )
     // Returns the same WheelView instance, and getRightWheel never touches the listener, so this
     // second-wheel listener survives the rebuilds done by the left wheel.
     var wvSecWheel1 =   getRightWheel(wvSecWheel, 16f, false, 3f, 7, getRightWheelListData(), rightCurrentItem)
        wvSecWheel1.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                selecteWheel =index
            }
        })


        //确定按钮
        tv_lscrd_commit?.setOnClickListener(object : View.OnClickListener {
            // Dismisses at once and, after 200 ms, sends a Message with what, arg1 as the left
            // index and arg2 as the right index, e.g. what 5 with 12 and 30 gives what 5, arg1 12,
            // arg2 30. With a null handler the dialog still closes but nothing is sent.
            override fun onClick(v: View?) {
                mHandler?.let { mh ->
                    mh?.postDelayed(object : Runnable {
                        override fun run() {
                            var msg = Message()
                            msg?.let {ms->
                                ms.what = what
                                selecteMin?.let {mit->
                                    ms.arg1 = mit
                                }
                                selecteWheel?.let {st->
                                    ms.arg2 = st
                                }
                            }

                            mHandler?.let {mh->
                                mh?.sendMessage(msg)
                            }
                        }
                    }, 200)
                }
                bottomDialog1.dismiss()
            }
        })

        bottomDialog1.show()

    }

    /**
     * Configures any wheel and returns that same instance. Each call installs a new adapter and
     * resets the position to currentItem, so a selection made earlier is lost.
     */
    fun getRightWheel(wvRightWheel: WheelView, fontSize : Float, isCyclic: Boolean, lineSpacing: Float, itemVisibleCount: Int, strList: List<String>, currentItem: Int): WheelView {
        wvRightWheel.let {rw->
            rw.setTextSize(fontSize)
            rw.isCyclic = isCyclic
            //设置条目间距
            rw.setLineSpacingMultiplier(lineSpacing)
            //设置条目可显示个数
            rw.setItemsVisible(itemVisibleCount)
            rw.adapter = ArrayWheelAdapter(strList, strList.size)
            rw.setCurrentItem(currentItem)
        }
        return wvRightWheel
    }

    /**
     * Builds 60 strings "0".."59", so an index maps directly to its second value.
     */
    fun getRightWheelListData(): List<String> {
        val rightTimeList = ArrayList<String>()
        for (i in 0..59){
            rightTimeList?.add(""+i)
        }
        return rightTimeList
    }

    //团队犯规和球员犯规
    /**
     *  球员犯规  设置，65500 为不限
     */
    fun getFoulCountPerson(playerFouls :Int):Int {
        // Options 1 to 4 map to 4, 5, 6 and 65500, e.g. option 2 gives 5; any other option gives
        // 0.
        var playerFoul = 0
        when (playerFouls) {
            1 -> playerFoul = 4
            2 -> playerFoul = 5
            3 -> playerFoul = 6
            4 -> playerFoul = 65500
            else -> {
            }
        }
        return playerFoul
    }
    /**
     * 团队犯规 设置，65500 为不限
     */
    fun getCountTeamSection(foulCountTeamSection :Int):Int {
        // Options 1 to 5 map to 4, 5, 6, 7 and 65500; any other option gives 0.
        var teamFoulSection = 0
        when (foulCountTeamSection) {
            1 -> teamFoulSection = 4
            2 -> teamFoulSection = 5
            3 -> teamFoulSection = 6
            4 -> teamFoulSection = 7
            5 -> teamFoulSection = 65500
            else -> {
            }
        }
        return teamFoulSection
    }

    /**
     * 比赛节数 设置
     */
    fun getGameSection(sectionCount :Int): Int {
        // The mapping is not in ascending order: 1 gives 2, 2 gives 4, 3 gives 1 and 4 gives 3, so
        // option 3 yields the smallest count. Any other option gives 0.
        var gameSectionCounts = 0
        when (sectionCount) {
            1 -> gameSectionCounts = 2
            2 -> gameSectionCounts = 4
            3 -> gameSectionCounts = 1
            4 -> gameSectionCounts = 3
            else -> {
            }
        }
        return gameSectionCounts
    }

    /**
     * 半场时间
     */
    fun getHalfTime(halfTime: Int): Long {
        // Options 1 to 8 map to 300, 480, 600, 720, 900, 1200, 1500 and 1800, e.g. option 6 gives
        // 1200; any other option gives 0.
        var halfgameTimeCount: Long = 0
        when (halfTime) {
            1 -> halfgameTimeCount = 300
            2 -> halfgameTimeCount = 480
            3 -> halfgameTimeCount = 600
            4 -> halfgameTimeCount = 720
            5 -> halfgameTimeCount = 900
            6 -> halfgameTimeCount = 1200
            7 -> halfgameTimeCount = 1500
            8 -> halfgameTimeCount = 1800
            else -> {
            }
        }
        return halfgameTimeCount
    }

    /**
     * 半场暂停次数，65500 为不限
     */
    fun getHalfSuspendCount(halfSuspendCount: Int): Int {
        // Options 1 to 4 give 2, 3, 4 and 65500, and option 5 gives 1, so the index order is not
        // ascending. Any other option gives 0.
        var halfSuspendCounts = 0
        when (halfSuspendCount) {
            1 -> halfSuspendCounts = 2
            2 -> halfSuspendCounts = 3
            3 -> halfSuspendCounts = 4
            4 -> halfSuspendCounts = 65500
            5 -> halfSuspendCounts = 1
            else -> {
            }
        }
        return halfSuspendCounts
    }

    /**
     * 局时间
     */

    fun getplayoffTime(playoffTime: Int): Long {
        // Options 1 to 5 rise from 240 to 600, and option 6 gives the smallest value, 180. Any
        // other option gives 0.
        var playoffTimeCounts: Long = 0
        when (playoffTime) {
            1 -> playoffTimeCounts = 240
            2 -> playoffTimeCounts = 300
            3 -> playoffTimeCounts = 360
            4 -> playoffTimeCounts = 480
            5 -> playoffTimeCounts = 600
            6 -> playoffTimeCounts = 180
            else -> {
            }
        }
        return playoffTimeCounts
    }

    /**
     * 局暂停次数，65500 为不限
     */
    fun getPlayoffSuspendCount(playoffSuspendCount: Int): Int {
        // Options 1 to 3 return themselves, 4 gives 65500 and any other option gives 0.
        var playoffSuspendCounts = 0
        when (playoffSuspendCount) {
            1 -> playoffSuspendCounts = 1
            2 -> playoffSuspendCounts = 2
            3 -> playoffSuspendCounts = 3
            4 -> playoffSuspendCounts = 65500
            else -> {
            }
        }
        return playoffSuspendCounts
    }
    /**
     * 小节倒计时时间
     */
    fun setSectionDownTime(sectionTime: Int): Long {
        // Options 1 to 6 rise by 120 from 600 to 1200, then options 7 to 26 rise by 300 to 7200,
        // e.g. option 10 gives 1200 + 4 × 300 = 2400. Anything else gives 0.
        var  sectionTimes: Long = 0
        when (sectionTime) {
            1 -> sectionTimes = 600
            2 ->  sectionTimes = 720
            3 -> sectionTimes = 840
            4 ->  sectionTimes =  960
            5 -> sectionTimes = 1080
            6 -> sectionTimes = 1200
            7 -> sectionTimes = 1500
            8 -> sectionTimes = 1800
            9 -> sectionTimes = 2100
            10 ->sectionTimes = 2400
            11 ->sectionTimes = 2700
            12 ->sectionTimes = 3000
            13 -> sectionTimes = 3300
            14 -> sectionTimes = 3600
            15 -> sectionTimes = 3900
            16 -> sectionTimes = 4200
            17 -> sectionTimes = 4500
            18 -> sectionTimes = 4800
            19 -> sectionTimes = 5100
            20 -> sectionTimes = 5400
            21 -> sectionTimes = 5700
            22 -> sectionTimes = 6000
            23 -> sectionTimes = 6300
            24 -> sectionTimes = 6600
            25 -> sectionTimes = 6900
            26 -> sectionTimes = 7200
            else -> sectionTimes = 0
        }
        return sectionTimes
    }
}
