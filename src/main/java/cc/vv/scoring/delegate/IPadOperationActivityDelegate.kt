/*
 * Drives the tablet scoring screen for a two-team match. It puts team names, logos, scores,
 * period, clocks, fouls and pause counts into text views, and shows or hides the operation panels,
 * player lists, substitution lists and colour pickers for the left and right sides. The owning
 * activity calls these setters whenever match state changes. The only state kept here is the set
 * of colour tables and swatch views gathered in initWidget. Those arrays are index-aligned, so
 * swatch i on either side maps to allColor[i] and allImage[i]. List panels need two steps in
 * order: attach an adapter with a setRecyclerViewAdapter method, then feed rows through the
 * matching setAdapterData method.
 */
package cc.vv.scoring.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKPrefUtil
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.lkimagecomponent2.LKImage
import cc.vv.lkimagecomponent2.lib.mode.ScaleMode
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R
import cc.vv.scoring.adapter.AllLeftPersonAdapter
import cc.vv.scoring.adapter.AllRightPersonAdapter
import cc.vv.scoring.adapter.HuanRenLeftOneAdapter
import cc.vv.scoring.adapter.HuanRenLeftTwoAdapter
import cc.vv.scoring.adapter.HuanRenRightFourAdapter
import cc.vv.scoring.adapter.HuanRenRightThreeAdapter
import cc.vv.scoring.module.bean.MatchObj
import cc.vv.scoring.module.bean.TeamMemberObj
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Apart from the colour arrays, every method looks its view up by id through getView each time it
 * runs, so no view reference is cached between calls.
 */
@SuppressLint("SetTextI18n")
class IPadOperationActivityDelegate : BaseAppDelegate() {

    /**
     * Eight colour resource ids filled in initWidget; index i pairs with allImage[i] and with
     * swatch i in each of the four view arrays.
     */
    private var allColor: Array<Int>? = null
    /**
     * Eight image resource ids in the same order as allColor, shown in a side's colour icon once
     * that colour is chosen.
     */
    private var allImage: Array<Int>? = null


    /**
     * Clickable colour swatches for the left team; setonClickAllView wires swatch i to choose
     * colour i.
     */
    private var leftColor: Array<View>? = null
    /**
     * One marker view per left swatch; setChooseLeftCurrentColor leaves only the chosen index
     * visible.
     */
    private var leftMiddle: Array<View>? = null
    private var rightColor: Array<View>? = null
    private var rightMiddle: Array<View>? = null

    fun getLeftColor(): Array<View>? {
        return leftColor
    }

    /**
     * Replacing any of these arrays with one of a different length breaks the index pairing with
     * allColor and allImage. Views bound earlier keep their old click listeners, and new views get
     * none until setonClickAllView runs again.
     */
    public fun setLeftColor(left: Array<View>?) {
        leftColor = left
    }

    fun getLeftMiddle(): Array<View>? {
        return leftMiddle
    }

    public fun setLeftMiddle(left: Array<View>?) {
        leftMiddle = left
    }

    fun getRightColor(): Array<View>? {
        return rightColor
    }

    public fun setRightColor(right: Array<View>?) {
        rightColor = right
    }

    fun getRightMiddle(): Array<View>? {
        return rightMiddle
    }

    public fun setRightMiddle(right: Array<View>?) {
        rightMiddle = right
    }

    fun getAllColor(): Array<Int>? {
        return allColor
    }

    fun setAllColor(allColor: Array<Int>?) {
        this.allColor = allColor
    }

    fun getAllImage(): Array<Int>? {
        return allImage
    }

    fun setAllImage(allImage: Array<Int>?) {
        this.allImage = allImage
    }

    /**
     * Layout resource for this screen; every id looked up below is expected to exist in it.
     */
    override fun initLayoutRes(): Int {
        return R.layout.activity_pad_operation
    }

    /**
     * Fills the colour tables and collects the swatch and marker views. The colour methods
     * dereference these arrays with !!, so they throw NullPointerException until this has run.
     */
    override fun initWidget() {
        allColor = arrayOf(R.color.color_one,R.color.color_two,R.color.color_three,R.color.color_four,R.color.color_five
                ,R.color.color_six,R.color.color_seven,R.color.color_eight)
        allImage = arrayOf(R.mipmap.clothing_color_red,R.mipmap.clothing_color_orange,R.mipmap.clothing_color_yellw,
                R.mipmap.clothing_color_green,R.mipmap.clothing_color_blue,R.mipmap.clothing_color_violet,
                R.mipmap.clothing_color_black,R.mipmap.clothing_color_fff)

        // Left swatches listed in the same order as allColor, so a click on the third view, at
        // index 2, selects color_three and clothing_color_yellw.
        leftColor = arrayOf(getView<View>(R.id.vw_apO_leftOne),getView<View>(R.id.vw_apO_leftTwo),getView<View>(R.id.vw_apO_leftThree),
                getView<View>(R.id.vw_apO_leftFour),
                getView<View>(R.id.vw_apO_leftFive),getView<View>(R.id.vw_apO_leftSix),getView<View>(R.id.vw_apO_leftSeven),
                getView<View>(R.id.vw_apO_leftEight))

        leftMiddle = arrayOf(getView<View>(R.id.vw_apO_leftOneMiddle),getView<View>(R.id.vw_apO_leftTwoMiddle),getView<View>(R.id.vw_apO_leftThreeMiddle),
                getView<View>(R.id.vw_apO_leftFourMiddle),
                getView<View>(R.id.vw_apO_leftFiveMiddle),getView<View>(R.id.vw_apO_leftSixMiddle),getView<View>(R.id.vw_apO_leftSevenMiddle),
                getView<View>(R.id.vw_apO_leftEightMiddle))

        rightColor = arrayOf(getView<View>(R.id.vw_apO_rightOne),getView<View>(R.id.vw_apO_rightTwo),getView<View>(R.id.vw_apO_rightThree),
                getView<View>(R.id.vw_apO_rightFour),
                getView<View>(R.id.vw_apO_rightFive),getView<View>(R.id.vw_apO_rightSix),getView<View>(R.id.vw_apO_rightSeven),
                getView<View>(R.id.vw_apO_rightEight))

        rightMiddle = arrayOf(getView<View>(R.id.vw_apO_rightOneMiddle),getView<View>(R.id.vw_apO_rightTwoMiddle),getView<View>(R.id.vw_apO_rightThreeMiddle),
                getView<View>(R.id.vw_apO_rightFourMiddle),
                getView<View>(R.id.vw_apO_rightFiveMiddle),getView<View>(R.id.vw_apO_rightSixMiddle),getView<View>(R.id.vw_apO_rightSevenMiddle),
                getView<View>(R.id.vw_apO_rightEightMiddle))

    }

    /**
     * 设置标题文字
     */
    fun setTitleStr(title: String?) {
        // TextView shows an empty title when given null.
        getView<TextView>(R.id.tv_apO_titleTop)?.text = title
    }

















    /**
     * 设置左边队标
     */
    fun setImageLeft(imageUrl: String?) {
        // Both logo setters use the same chain: the image is centre-cropped, and icon_default_head
        // is shown while loading and again on error.
        val livLeft = getView<LKCircleImageView>(R.id.liv_apO_teamHeadLeft)
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head).load(imageUrl).into(livLeft)
    }

    /**
     * 设置左边队名
     */
    fun setTeamNameLeft(name: String?) {
        getView<TextView>(R.id.tv_apO_teamNameLeft)?.text = name
    }

    /**
     * 设置右边队标
     */
    fun setImageRight(imageUrl: String?) {
        val livRight = getView<LKCircleImageView>(R.id.liv_apO_teamHeadRight)
        LKImage.load().scale(ScaleMode.CENTER_CROP).placeHolder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head).load(imageUrl).into(livRight)
    }

    /**
     * 设置右边队名
     */
    fun setTeamNameRight(name: String?) {
        getView<TextView>(R.id.tv_apO_teamNameRight)?.text = name
    }

    /**
     * 设置左边比分
     */
    fun setScoreLeft(leftScore: Int?) {
        val tvLeft = getView<TextView>(R.id.tv_apO_teamScoreLeft)
        // A null score is shown as 0; any other value appears as its decimal text, so 15 becomes
        // "15".
        if (leftScore == null) {
            tvLeft?.text = "0"
        } else {
            tvLeft?.text = leftScore.toString()
        }
    }

    /**
     * 设置右边比分
     */
    fun setScoreRight(rightScore: Int?) {
        val tvRight = getView<TextView>(R.id.tv_apO_teamScoreRight)
        // Follows the same rule as the left score: null shows 0.
        if (rightScore == null) {
            tvRight?.text = "0"
        } else {
            tvRight?.text = rightScore.toString()
        }
    }

    /**
     * 设置中间部分当前第几节
     */
    fun setMiddleCurrentJie(currentJie: Int?) {
        val tvJieCi = getView<TextView>(R.id.tv_apO_changCi)
        // A null period is rejected with a NullPointerException before any text is written, so
        // callers must always pass a value.
        if(currentJie==null)throw NullPointerException()
        // Negative values are shown as "加" followed by the magnitude, so -2 gives 加2. Zero and
        // positive values take the plain branch, so 3 shows as 3.
        if (currentJie < 0){
            val juie = currentJie * -1
            tvJieCi?.text = "加" + juie
        }else{
            tvJieCi?.text = currentJie.toString()
        }

    }

    /**
     * 获取中间部分当前第几节中的剩余时间
     * @return  剩余时间
     */
    fun getMiddleCurrStr(): String {
        val tvJieDownTime = getView<TextView>(R.id.tv_apO_currentJieDownTime)
        // Throws NullPointerException when the view or its text is null, rather than returning an
        // empty string.
        return tvJieDownTime?.text?.toString() ?: throw NullPointerException()
    }

    /**
     * 设置中间部分当前第几节中的剩余时间
     */
    fun setMiddleCountDowntime(time: String?) {
        val tvJieDownTime = getView<TextView>(R.id.tv_apO_currentJieDownTime)
        // Writes the same view that getMiddleCurrStr and getMiddleTime read back, so the string
        // set here is what they return.
        tvJieDownTime?.text = time
    }

    /**
     * Get middle time
     */
    fun getMiddleTime(): String {
        // Reads the same view as getMiddleCurrStr but without the explicit null check.
        return getView<TextView>(R.id.tv_apO_currentJieDownTime).text.toString()
    }

    /**
     * 进攻左边
     */
    fun setJinGongLeftCountDowntime(jgLeftTime: String?) {
        // The attack countdown text is shown exactly as given, with no formatting.
        getView<TextView>(R.id.tv_apO_countDownLeft)?.text = jgLeftTime
    }

    /**
     * 进攻右边
     */
    fun setJinGongRightCountDowntime(jgRightTime: String?) {
        getView<TextView>(R.id.tv_apO_countDownRight)?.text = jgRightTime
    }

    /**
     * 进攻中间
     */
    fun setJinGongCententCountDowntime(jgRightTime: String?) {
        // Writes to tv_time_reset, a separate view from the left and right attack countdowns.
        getView<TextView>(R.id.tv_time_reset)?.text = jgRightTime
    }

    /**
     * 设置左边犯规
     */
    fun setFoulLeftCount(leftCount: Int?) {
        val tvLeft = getView<TextView>(R.id.tv_apP_foulLeft)
        // The label and the count are joined with five spaces, and null counts as 0. A count of 3
        // therefore shows as 犯规, five spaces, then 3.
        if (leftCount == null) {
            tvLeft?.text = "犯规     0"
        } else {
            tvLeft?.text = "犯规     " + leftCount
        }
    }


    /**
     * 设置右边犯规
     */
    fun setFoulRightCount(rightCount: Int?) {
        val tvRight = getView<TextView>(R.id.tv_apP_foulRight)
        // Uses the same five-space format and null rule as the left foul label.
        if (rightCount == null) {
            tvRight?.text = "犯规     0"
        } else {
            tvRight?.text = "犯规     " + rightCount
        }
    }


    /**
     * 左边暂停
     */
    fun setPauseLeftCount(leftPause: Int?) {
        val tvPauseLeft = getView<TextView>(R.id.tv_apP_pauseLeft)
        // The pause label uses the same five-space layout as the foul labels; null shows 0.
        if (leftPause == null) {
            tvPauseLeft?.text = "暂停     0"
        } else {
            tvPauseLeft?.text = "暂停     " + leftPause
        }
    }

    /**
     * 右边暂停
     */
    fun setPauseRightCount(rightPause: Int?) {
        val tvPauseRight = getView<TextView>(R.id.tv_apP_pauseRight)
        if (rightPause == null) {
            tvPauseRight?.text = "暂停     0"
        } else {
            tvPauseRight?.text = "暂停     " + rightPause
        }
    }

    /**
     * 左边描述
     */
    fun setDescLeftStr(leftDesc: String?) {
        getView<TextView>(R.id.tv_apO_descLeft)?.text = leftDesc
    }

    /**
     * 右边描述
     */
    fun setDescRightStr(rightDesc: String?) {
        getView<TextView>(R.id.tv_apO_descRight)?.text = rightDesc
    }


    /**
     * 左边适配器设置
     */
    fun setRecyclerViewAdapterLeft(mAdapter: AllLeftPersonAdapter?) {
        // A null adapter leaves the list untouched. Otherwise a fresh vertical LinearLayoutManager
        // is installed on every call, before the adapter is attached.
        if (mAdapter != null) {
            val rv = getView<RecyclerView>(R.id.lv_apO_leftAllPerson)
            rv?.layoutManager = LinearLayoutManager(context)
            rv?.adapter = mAdapter
        }
    }

    fun setAdapterDataLeft(mAdapter: AllLeftPersonAdapter?, list: MutableList<TeamMemberObj>?) {
        // Rows are replaced only when both arguments are non-null, so a null list keeps the rows
        // already shown. For the rows to appear in the left list, pass the adapter attached by
        // setRecyclerViewAdapterLeft.
        if (list != null && mAdapter != null) {
            mAdapter?.setNewData(list)
        }
    }


    /**
     * 右边适配器设置
     */
    fun setRecyclerViewAdapterRight(mAdapter: AllRightPersonAdapter?) {
        if (mAdapter != null) {
            val rv = getView<RecyclerView>(R.id.lv_apO_rightAllPerson)
            rv?.layoutManager = LinearLayoutManager(context)
            rv?.adapter = mAdapter
        }
    }



    /**
     * Detaches the right player list's adapter and installs a new layout manager. The list stays
     * empty until setRecyclerViewAdapterRight attaches an adapter again. The left list is not
     * reset here.
     */
    fun setRecycleRestart(){
        val rv = getView<RecyclerView>(R.id.lv_apO_rightAllPerson)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.adapter = null
    }




    /**
     * Uses the same null rule as setAdapterDataLeft: the rows change only when both arguments are
     * non-null.
     */
    fun setAdapterDataRight(mAdapter: AllRightPersonAdapter?, list: MutableList<TeamMemberObj>?) {
        if (list != null && mAdapter != null) {
            mAdapter?.setNewData(list)
        }
    }

    /**
     * 设置左右的特效是否显示
     */
    fun showMemberView(showMember: Boolean, desc: String?,type: Int) {
        val leftOpera = getView<LinearLayout>(R.id.ll_apO_leftOperationView)
        val tvTitleLeft = getView<TextView>(R.id.tv_apO_leftOperaType)
        val rightOpera = getView<LinearLayout>(R.id.ll_apO_rightOperationView)
        val tvTitleRight = getView<TextView>(R.id.tv_apO_rightOperaType)
        // Type 0 shows only the left panel and type 1 only the right; any other value shows both.
        if (showMember) {
                when(type){
                    0-> {
                        leftOpera?.visibility = View.VISIBLE
                        rightOpera?.visibility = View.GONE
                    }
                    1->{
                        leftOpera?.visibility = View.GONE
                        rightOpera?.visibility = View.VISIBLE
                    }
                    else->{
                        leftOpera?.visibility = View.VISIBLE
                        rightOpera?.visibility = View.VISIBLE
                    }
                }
            // Both titles receive desc even when one panel is hidden, so leftTopStr and
            // rightTopStr read back the same text afterwards.
            tvTitleLeft.text = desc
            tvTitleRight.text = desc
        } else {
            // Hiding the panels leaves both title texts as they were.
            leftOpera?.visibility = View.GONE
            rightOpera?.visibility = View.GONE
        }
    }

    /**
     * 获取左上角表头名称
     */
    val leftTopStr: String get() {
        // Returns the text last written by showMemberView, which survives hiding the panel.
        val tvTitleLeft = getView<TextView>(R.id.tv_apO_leftOperaType)
        return tvTitleLeft.text.toString()
    }

    /**
     * 获取右上角表头名称
     */
    val rightTopStr: String get() {
        val tvTitleRight = getView<TextView>(R.id.tv_apO_rightOperaType)
        return tvTitleRight.text.toString()
    }

    /**
     * 获取左上角表头布局
     */
    val isShowListLeft: LinearLayout get() {
       // Returns the panel itself, so callers can check or change its visibility directly.
       return getView<LinearLayout>(R.id.ll_apO_leftOperationView)
    }

    /**
     * 获取右上角表头布局
     */
    val isShowListRight: LinearLayout get() {
        return getView<LinearLayout>(R.id.ll_apO_rightOperationView)
    }

    /**
     * These are the substitution panels that setHuanRenShowView toggles.
     */
    val isShowHuanRenLeft: LinearLayout get() {
        return getView<LinearLayout>(R.id.ll_apO_huanRenLeftView)
    }

    val isShowHuanRenRight: LinearLayout get() {
        return getView<LinearLayout>(R.id.ll_apO_huanRenRightView)
    }


    /**
     * 设置点击事件
     */
    fun setOnAdapterItemChildClick(mAdapterLeft: AllLeftPersonAdapter?,
                                   mAdapterRight: AllRightPersonAdapter?, onItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener) {
        // One listener serves both lists. It can tell the sides apart because BaseQuickAdapter
        // passes the adapter along with each child click. A null adapter is skipped.
        if (mAdapterLeft != null) mAdapterLeft.setOnItemChildClickListener(onItemChildClickListener)
        if (mAdapterRight != null) mAdapterRight.setOnItemChildClickListener(onItemChildClickListener)
    }


    fun setOnAdapterItemChildClickHuanRen(mAdapterLeftOne: HuanRenLeftOneAdapter?,
                                          mAdapterLeftTwo: HuanRenLeftTwoAdapter?
                                          ,mAdapterRightThree: HuanRenRightThreeAdapter?
                                          ,mAdapterRightFour: HuanRenRightFourAdapter?
                                          , onItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener) {
        // All four substitution lists share the same listener, and null adapters are skipped.
        if (mAdapterLeftOne != null) mAdapterLeftOne.setOnItemChildClickListener(onItemChildClickListener)
        if (mAdapterLeftTwo != null) mAdapterLeftTwo.setOnItemChildClickListener(onItemChildClickListener)
        if (mAdapterRightThree != null) mAdapterRightThree.setOnItemChildClickListener(onItemChildClickListener)
        if (mAdapterRightFour != null) mAdapterRightFour.setOnItemChildClickListener(onItemChildClickListener)
    }







    /**
     * 顶部组件
     * @param type  0 代表停表  1、2 代表继续比赛  3 代表结束休息
     *
     */
    fun setCancelStopWatch(type: Int) {
        // The main control label and tv_apO_otherType always receive the same text.
        val tvControl = getView<TextView>(R.id.tv_apO__stopWathc)
        val tvSmallControl=getView<TextView>(R.id.tv_apO_otherType)
        val image_overtime=getView<ImageView>(R.id.image_overtime)
        // Type 0 uses #333333 text with icon_stoptime. Types 1 to 3 use #ED1740 text with
        // icon_over_timered, and types 1 and 2 produce identical output. Any other type changes
        // nothing.
        when (type) {
            0 -> {
                tvControl.text = "停表"
                tvSmallControl.text="停表"
                tvControl.setTextColor(Color.parseColor("#333333"));
                image_overtime.setImageResource(R.mipmap.icon_stoptime)
            }
            1 -> {
                tvControl?.text = "继续比赛"
              tvSmallControl?.text="继续比赛"
                tvControl.setTextColor(Color.parseColor("#ED1740"));
                image_overtime.setImageResource(R.mipmap.icon_over_timered)
            }
            2 -> {
                tvControl?.text = "继续比赛"
                tvSmallControl?.text="继续比赛"
                tvControl.setTextColor(Color.parseColor("#ED1740"));
                image_overtime.setImageResource(R.mipmap.icon_over_timered)

            }
            3 -> {
                tvControl?.text = "结束休息"
                tvSmallControl?.text="结束休息"
                tvControl.setTextColor(Color.parseColor("#ED1740"));
                image_overtime.setImageResource(R.mipmap.icon_over_timered)
            }
        }
    }


    /**
     * 设置替人布局是否显示   true 显示  false 不显示
     */
    fun setHuanRenShowView(isHuanRen: Boolean,type:Int=2) {
        val leftView = getView<LinearLayout>(R.id.ll_apO_huanRenLeftView)
        val rightView = getView<LinearLayout>(R.id.ll_apO_huanRenRightView)
        // With isHuanRen true, type 0 shows only the left panel and type 1 only the right. The
        // default 2, or any other type, leaves both panels as they were. With false, both panels
        // are hidden.
        if (isHuanRen) {
            if(type==0){
                leftView?.visibility = View.VISIBLE
                rightView?.visibility = View.GONE
            }else if(type==1){
                leftView?.visibility = View.GONE
                rightView?.visibility = View.VISIBLE
            }
        } else {
            leftView?.visibility = View.GONE
            rightView?.visibility = View.GONE
        }
    }


    /**
     * 左上角适配器设置
     */
    fun setHuanRenRecyclerViewAdapterLeftOne(mAdapter: HuanRenLeftOneAdapter?) {
        if (mAdapter != null) {
            val rv = getView<RecyclerView>(R.id.lv_apO_huanRenLeftOne)
            // A null adapter is ignored; otherwise a new vertical layout manager is set on each
            // call, as with the player lists.
            rv?.layoutManager = LinearLayoutManager(context)
            rv?.adapter = mAdapter
        }
    }

    /**
     * 左上角适配器数据
     */
    fun setHuanRenAdapterDataLeftOne(mAdapter: HuanRenLeftOneAdapter?, list: MutableList<TeamMemberObj>?) {
        if (list != null && mAdapter != null) {
            // The rows change only when both the adapter and the list are non-null.
            mAdapter?.setNewData(list)
        }
    }


    /**
     * 左下角适配器设置
     */
    fun setHuanRenRecyclerViewAdapterLeftTwo(mAdapter: HuanRenLeftTwoAdapter?) {
        if (mAdapter != null) {
            val rv = getView<RecyclerView>(R.id.lv_apO_huanRenLeftTwo)
            // Uses the same attach rule as the top-left list, but targets lv_apO_huanRenLeftTwo.
            rv?.layoutManager = LinearLayoutManager(context)
            rv?.adapter = mAdapter
        }
    }

    /**
     * 左下角适配器数据
     */
    fun setHuanRenAdapterDataLeftTwo(mAdapter: HuanRenLeftTwoAdapter?, list: MutableList<TeamMemberObj>?) {
        if (list != null && mAdapter != null) {
            mAdapter?.setNewData(list)
        }
    }





    /**
     * 右上角适配器设置
     */
    fun setHuanRenRecyclerViewAdapterRightThree(mAdapter: HuanRenRightThreeAdapter?) {
        if (mAdapter != null) {
            // The RightThree adapter goes into lv_apO_huanRenRightOne, not a view named after
            // three.
            val rv = getView<RecyclerView>(R.id.lv_apO_huanRenRightOne)
            rv?.layoutManager = LinearLayoutManager(context)
            rv?.adapter = mAdapter
        }
    }

    /**
     * 右上角适配器数据
     */
    fun setHuanRenAdapterDataRightThree(mAdapter: HuanRenRightThreeAdapter?, list: MutableList<TeamMemberObj>?) {
        if (list != null && mAdapter != null) {
            mAdapter?.setNewData(list)
        }
    }


    /**
     * 右下角适配器设置
     */
    fun setHuanRenRecyclerViewAdapterRightFour(mAdapter: HuanRenRightFourAdapter?) {
        if (mAdapter != null) {
            // The RightFour adapter attaches to lv_apO_huanRenRightTwo.
            val rv = getView<RecyclerView>(R.id.lv_apO_huanRenRightTwo)
            rv?.layoutManager = LinearLayoutManager(context)
            rv?.adapter = mAdapter
        }
    }

    /**
     * 右下角适配器数据
     */
    fun setHuanRenAdapterDataRightFour(mAdapter: HuanRenRightFourAdapter?, list: MutableList<TeamMemberObj>?) {
        if (list != null && mAdapter != null) {
            // The rows change only when both arguments are non-null.
            mAdapter?.setNewData(list)
        }
    }


    /**
     * 上半部分按钮区域
     */
    fun setLeftBgColor(match: MatchObj?) {
     // Grey text colour from color_999999, used for every disabled button on both sides.
     val leftColor=ColorUtil.setBCColor(R.color.color_999999)
        val opAssistLeft = getView<TextView>(R.id.tv_apO_opAssistLeft)
        val tvOpStealLeft = getView<TextView>(R.id.tv_apO_opStealLeft)
        val tvOpGaiMaoLeft = getView<TextView>(R.id.tv_apO_opGaiMaoLeft)
        val tvOpFaultLeft = getView<TextView>(R.id.tv_apO_opFaultLeft)
            // match must be non-null and all four flags must be set, because each !! throws
            // NullPointerException on a null match or a null flag. A false flag greys out and
            // disables the matching button. A true flag leaves the button as it is, so this method
            // only ever disables.
            if(!match?.isshowAST!!){
                opAssistLeft.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
                opAssistLeft.setTextColor(leftColor)
                opAssistLeft.isClickable = false
            }
        if(!match?.isshowSTL!!){
            tvOpStealLeft.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
            tvOpStealLeft.setTextColor(leftColor)
            tvOpStealLeft.isClickable = false
        }
                if(!match?.isshowBLK!!){
                    tvOpGaiMaoLeft.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
                    tvOpGaiMaoLeft.setTextColor(leftColor)
                    tvOpGaiMaoLeft.isClickable = false
                }
                if(!match?.isshowMistake!!){
                    tvOpFaultLeft.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
                    tvOpFaultLeft.setTextColor(leftColor)
                    tvOpFaultLeft.isClickable = false
                }



        // The right side checks the same four flags, so both teams lose the same buttons.
        val opAssistRight = getView<TextView>(R.id.tv_apO_opAssistRight)
        val tvOpStealRight = getView<TextView>(R.id.tv_apO_opStealRight)
        val tvOpGaiMaoRight = getView<TextView>(R.id.tv_apO_opGaiMaoRight)
        val tvOpFaultRight = getView<TextView>(R.id.tv_apO_opFaultRight)
        if(!match?.isshowAST!!){
            opAssistRight.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
            opAssistRight.setTextColor(leftColor)
            opAssistRight.isClickable = false
        }
        if(!match?.isshowSTL!!){
            tvOpStealRight.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
            tvOpStealRight.setTextColor(leftColor)
            tvOpStealRight.isClickable = false
        }
        if(!match?.isshowBLK!!){
            tvOpGaiMaoRight.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
            tvOpGaiMaoRight.setTextColor(leftColor)
            tvOpGaiMaoRight.isClickable = false
        }
        if(!match?.isshowMistake!!){
            tvOpFaultRight.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_blue_no))
            tvOpFaultRight.setTextColor(leftColor)
            tvOpFaultRight.isClickable = false
        }

    }

    /**
     * 设置按钮能否点击
     *
     * @param isClick      tv_apO_opTwoForRight 是否可点击
     * @param isrestClick  tv_apO_opOneForRight 是否可点击
     * @param isstopwatch  tv_apO_opAttackCountTimeLeft 是否可点击
     */
    fun getIsClickLayout(isClick: Boolean, isrestClick: Boolean, isstopwatch: Boolean) {
        val two=getView<TextView>(R.id.tv_apO_opTwoForRight)
        val restTime = getView<TextView>(R.id.tv_apO_opOneForRight)
        val stopWatch = getView<TextView>(R.id.tv_apO_opAttackCountTimeLeft)
        // Only clickability changes here; the look of tv_apO_opOneForRight is switched separately
        // by setBackGroundColor.
        restTime.isClickable = isrestClick
        two.isClickable=isClick
        stopWatch.isClickable = isstopwatch

    }
    /**
     * 设置背景灰度
     */
    fun setBackGroundColor(isClick: Boolean){
        val restTime = getView<TextView>(R.id.tv_apO_opOneForRight)
        // False gives grey text on selector_opera_gray, and true gives color_333333 text on
        // selector_opera_penaltytwo. Clickability is not touched, so pair this with
        // getIsClickLayout.
        if(!isClick){
            restTime.setTextColor(ColorUtil.setBCColor(R.color.color_999999))
            restTime.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_gray))
        }else{
            restTime.setTextColor(ColorUtil.setBCColor(R.color.color_333333))
            restTime.setBackgroundDrawable(getActivity<AppCompatActivity>().resources.getDrawable(R.drawable.selector_opera_penaltytwo))
        }
    }
    /**
     * 设置箭头的方向
     */
    fun setballPermisionPointImager(ballPermision: Boolean){
        val ivPoint = getView<ImageView>(R.id.iv_point)
        // True shows the right-pointing arrow, and false the left-pointing one.
        if (ballPermision) {
            ivPoint.setImageResource(R.mipmap.pad_icon_point_right)
        } else {
            ivPoint.setImageResource(R.mipmap.pad_icon_point_left)
        }
    }

    val fuCengView: RelativeLayout get() {

    // Returns the covering layer container so callers can show or hide it.
    return getView<RelativeLayout>(R.id.rl_apO_fuGaiAll)
    }

    val fuCengCaoZuo: RelativeLayout get() {

    return getView<RelativeLayout>(R.id.rl_apO_otherType)
    }

    val jIeShuBiSai: RelativeLayout get() {

    return getView<RelativeLayout>(R.id.rl_apO_endGameOther)
    }



    /**
     *   显示动画
     *   @param   isShowFc true 显示动画
     */
    fun showFuCeng(isShowFc: Boolean,type: Int=0) {
        val  rlStopWatch = getView<RelativeLayout>(R.id.rl_apO_stopWatch)
        // When shown, the alpha runs from 0.1 to 1.0 over 1000 ms and repeats forever. With the
        // default restart mode, each cycle jumps back to 0.1. Passing false clears whatever
        // animation is running on the view.
        val 		alphaAnimation = AlphaAnimation(0.1f, 1.0f)
        if (isShowFc) {
            alphaAnimation.duration = 1000 //执行一次动画
            alphaAnimation.repeatCount = Animation.INFINITE //周期
            rlStopWatch.startAnimation(alphaAnimation)
        } else {
            rlStopWatch.clearAnimation()
        }
    }
    /**
     * 设置左边的颜色
     */
    fun setLeftColor(choose: Int,matchId: String?) {
        // The index is saved before the views change. Match 42 with choice 3 stores 3 under key
        // 42positionA, and a null matchId becomes the text "null" in the key. choose must lie in
        // 0..7, the range of allColor and allImage. Otherwise the lookup throws after the
        // out-of-range value has already been saved.
        LKPrefUtil.putInt(matchId+"positionA", choose)//将颜色号码保存
        val layoutOne = getView<RelativeLayout>(R.id.rl_apO_leftColor)
       val ivOne = getView<ImageView>(R.id.vw_apO_leftColor)
        if (null != layoutOne) {  //布局可能为空
            layoutOne?.setBackgroundColor(ColorUtil.setBCColor(allColor!!.get(choose)))
        }
        if (null !=ivOne){
            ivOne?.setImageResource(allImage!![choose])
        }
    }

    /**
     * 设置右边的颜色
     */
    fun setRightColor(choose: Int,matchId: String?) {
        // The right side saves under matchId plus "positionB" and otherwise follows the same rules
        // as setLeftColor.
        LKPrefUtil.putInt(matchId+"positionB", choose)//将颜色号码保存
        val layoutTwo = getView<RelativeLayout>(R.id.rl_apO_rightColor)
        val ivTwo = getView<ImageView>(R.id.vw_apO_rightColor)
        if (null != layoutTwo) {  //布局可能为空
            layoutTwo?.setBackgroundColor(ColorUtil.setBCColor(allColor!![choose]))
        }
        if (null !=ivTwo){
            ivTwo?.setImageResource(allImage!![choose])
        }

    }
    /**
     * 设置左边当前颜色
     */
    fun setChooseLeftCurrentColor(choose: Int) {
        // Shows marker choose and hides all the others; an index outside 0..7 hides every marker.
        // Needs initWidget to have filled leftMiddle first.
        for (i in leftMiddle!!.indices) {
            if (i == choose) {
                leftMiddle!![i].visibility = View.VISIBLE
            } else {
                leftMiddle!![i].visibility = View.GONE
            }
        }
    }

    /**
     * 设置右边当前颜色
     */
    fun setChooseRightCurrentColor(choose: Int) {
        // Follows the same rule as the left side, using rightMiddle.
        for (i in rightMiddle!!.indices) {
            if (i == choose) {
                rightMiddle!![i].visibility = View.VISIBLE
            } else {
                rightMiddle!![i].visibility = View.GONE
            }
        }
    }
    /**
     * 设置点击事件
     */
    fun setonClickAllView(matchId: String?) {
        // Each listener captures its own index i. Clicking swatch i marks it, saves and applies
        // colour i for the match, then hides both colour pickers through
        // setButtonShow(false,false). Call this after initWidget; calling it again replaces the
        // existing listeners.
        for (i in leftColor!!.indices) {
            leftColor!![i].setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    setChooseLeftCurrentColor(i)
                    setLeftColor(i,matchId)
                    setButtonShow(false,false)

                }
            })
        }

        // Right swatches follow the same sequence and save under positionB.
        for (i in rightColor!!.indices) {
            rightColor!![i].setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    setChooseRightCurrentColor(i)
                    setRightColor(i,matchId)
                    setButtonShow(false,false)
                }
            })
        }
    }
    /**
     * 设置颜色选择布局是否显示
     * @param isShowOne 是否显示左边
     * @param isShowTwo 是否显示右边
     */
    fun setButtonShow(isShowOne: Boolean, isShowTwo: Boolean) {
        val rlLeft = getView<LinearLayout>(R.id.ll_apO_leftColorAll)
        val rlRight =getView<LinearLayout>(R.id.ll_apO_rightColorAll)
        // Each flag controls only its own side's picker.
        if (isShowOne) {
            rlLeft?.visibility = View.VISIBLE
        } else {
            rlLeft?.visibility = View.GONE
        }

        if (isShowTwo) {
            rlRight?.visibility = View.VISIBLE
        } else {
            rlRight?.visibility = View.GONE
        }

    }
    val colorLeftLinView: LinearLayout get() {
      // Returns the left colour picker container, the same view that setButtonShow toggles.
      return getView<LinearLayout>(R.id.ll_apO_leftColorAll)
    }


    val colorRightLinView: LinearLayout get() {
       return getView<LinearLayout>(R.id.ll_apO_rightColorAll)
    }
    }
