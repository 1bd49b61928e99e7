/*
 * Builds a vertical column of player rows for one team, then lets callers update each row's foul
 * count, score, progress bar and highlight by row position. playerViewWeight is the entry point.
 * It clears all earlier state and inflates one row per list entry into the inner container. It
 * records each row's progress bar in mMap and the row's text views and sub-layouts in parallel
 * lists, all keyed or indexed by the row's position. The update methods look rows up by that same
 * position, so they only work after a build and while those lists stay aligned with the rows.
 */
package cc.vv.scoring.services.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ColorUtil
import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.lkbasecomponent.util.LKScreenUtil
import cc.vv.scoring.services.R
import cc.vv.scoring.services.inter.DynamicAddViewInterface
import cc.vv.scoring.services.module.bean.GameFirstTeamPlayerObj

import java.util.ArrayList
import java.util.HashMap

@SuppressLint("SetTextI18n")
class LegauePlayerView : LinearLayout {
    constructor(context: Context) : this(context,null){
        mContext=context
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0){
        mContext=context
    }

    /**
     * Both shorter constructors delegate here, so llSelectedAll is always looked up from the
     * inflated layout_player_view before any public method can run.
     */
    constructor(
            context: Context,
            attrs: AttributeSet? ,
            defStyleAttr: Int
    ) : super(context,attrs,defStyleAttr) {
        mContext=context
        val view= View.inflate(context,R.layout.layout_player_view,null)
        llSelectedAll=view.findViewById(R.id.ll_agoT_playerAll)
        addView(view)
    }
    private var mContext:Context?=null
    /**
     * Maps each row's id, which is its 0-based position in the last list built, to that row's
     * progress bar; upDataProgress relies on the keys running from 0 to size-1.
     */
    private val mMap = HashMap<Int, ProgressBar>()
    /**
     * Per-row background layouts in row order; upDataProgress resets them to the base color and
     * highlightLeftRelayout recolors them.
     */
    private var leftRelayoutLayout:ArrayList<RelativeLayout> = ArrayList()
    /**
     * Per-row data layouts, in the same order and of the same size as leftRelayoutLayout, whose
     * drawable highlightLeftRelayout swaps.
     */
    private var leftLinearLayout:ArrayList<LinearLayout> =ArrayList()
    /**
     * 0 shows the player's number field, any other value shows temNumber, and null leaves the
     * number text as inflated.
     */
    private var numberShowRuleType:Int?=null
    /**
     * Foul and score text views in row order; the setters index them by position, and
     * removeFoulTextView shifts later entries down.
     */
    private var leftFoulTextList = java.util.ArrayList<TextView>()
    private var leftScoringTextList = java.util.ArrayList<TextView>()
    /*显示颜色的规则*/
    private var colorLeftType: Int =-1
    private var llSelectedAll:LinearLayout?=null

    /**
     * Rebuilds every row from optionList. Each row is 116dp wide and (totalHeight − 40dp)/6 tall.
     * For example, totalHeight 700px with 40dp equal to 100px gives rows 100px tall, while the
     * container itself takes the full totalHeight.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun playerViewWeight(totalHeight:Int, optionList: java.util.ArrayList<GameFirstTeamPlayerObj>?, viewInter: DynamicAddViewInterface, colorType:Int,numberShowRuleTypes:Int){
        numberShowRuleType=numberShowRuleTypes
        val COLOR_TYPE=colorType
        colorLeftType =COLOR_TYPE
        // Clearing runs before the null check, so a null list also wipes the previous rows and the
        // listener state.
        clearAllJobOptionView(viewInter)
        /*先清空视图*/
        if (null == optionList) {
             return
        } else {
            /*左侧球员的绘制*/
            val layoutParams = LinearLayout.LayoutParams(LKScreenUtil.dp2px(116f),(totalHeight-LKScreenUtil.dp2px(40.0f))/6)
            val leftLayoutParams = LinearLayout.LayoutParams(LKScreenUtil.dp2px(116f),totalHeight)
            llSelectedAll?.layoutParams=leftLayoutParams

            // i is both the row's view id and its index into mMap and the per-row lists.
            var i=0
            for (personObj in  optionList!!) {
                /* 这里的optionList是包含了 空的占位数据的 */
                val parentRelativeLayout = RelativeLayout(context)
                parentRelativeLayout.layoutParams = layoutParams
                parentRelativeLayout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
                val jobView =
                     LayoutInflater.from(mContext!!).inflate(R.layout.layout_player_add_per,null)
                /*基层的relayout*/
                parentRelativeLayout.id=i
                val progressLayout=LayoutInflater.from(mContext!!).inflate(R.layout.layout_progress_view,null)
                val progressLayoutParam = RelativeLayout.LayoutParams(
                    LKScreenUtil.dp2px(5f),
                    RelativeLayout.LayoutParams.MATCH_PARENT)
                // A 5dp-wide, full-height progress strip on the row's left edge, added after the
                // row content so it draws over it.
                progressLayout.layoutParams=progressLayoutParam
                val progress = progressLayout.findViewById<ProgressBar>(R.id.pb_lpaP_progressBar)
                progress?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
                val relayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)
                jobView.layoutParams = relayoutParams
                parentRelativeLayout.addView(jobView)
                // The rules are added after addView, but on the same params objects, so they still
                // apply when the row is laid out.
                relayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                parentRelativeLayout.addView(progressLayout)
                progressLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                // Indexing the bar by row id is what lets upDataProgress reach it later.
                mMap[parentRelativeLayout.id] = progress

                val  rl_lapP_perRelayout = jobView.findViewById<RelativeLayout>(R.id.rl_lapP_perRelayout)
                val ll_lapP_preAllData = jobView.findViewById<LinearLayout>(R.id.ll_lapP_preAllData)
                leftRelayoutLayout.add(rl_lapP_perRelayout)
                leftLinearLayout.add(ll_lapP_preAllData)
                /*对视图的绘制*/
                val tv_lapP_playerNumber = jobView.findViewById<TextView>(R.id.tv_lapP_playerNumber)
                val tv_lapP_playerName = jobView.findViewById<TextView>(R.id.tv_lapP_playerName)
                val tv_lapP_playerFoulNumber = jobView.findViewById<TextView>(R.id.text_foul_number)
                val tv_lapP_playerScoringNumber = jobView.findViewById<TextView>(R.id.text_score_number)
                // Inserting at index i keeps these lists in row order, since they were just
                // cleared and i counts up from 0.
                leftFoulTextList.add(i,tv_lapP_playerFoulNumber)
                leftScoringTextList.add(i,tv_lapP_playerScoringNumber)
                // Null and non-positive fouls both show as 0犯; for example, 3 shows 3犯.
                if (null != personObj.foulNumber) {
                    if (personObj.foulNumber!! > 0) {/* 设置犯规数目 */
                        tv_lapP_playerFoulNumber.text = "${personObj.foulNumber}犯"
                    } else {
                        tv_lapP_playerFoulNumber.text = "0犯"
                    }
                } else {
                    tv_lapP_playerFoulNumber.text = "0犯"
                }
                // Scores follow the same rule: null or non-positive shows 0分, and 12 shows 12分.
                if (null != personObj.scoingNumber) {
                    if (personObj.scoingNumber!! > 0) {/* 设置得分数目 */
                        tv_lapP_playerScoringNumber.text = "${personObj.scoingNumber}分"
                    } else {
                        tv_lapP_playerScoringNumber.text = "0分"
                    }
                } else {
                    tv_lapP_playerScoringNumber.text = "0分"
                }

                // Both number sources go through filterChatStr and get 号 appended; a null source
                // leaves the text unchanged.
                if (null != numberShowRuleType) {
                    if (0 == numberShowRuleType) {
                        if (null != personObj.number && null != tv_lapP_playerNumber) {
                            tv_lapP_playerNumber.text =
                                    LKAppUtil.getInstance().filterChatStr(personObj.number) + "号"
                        }
                    } else {
                        if (null != personObj.temNumber && null != tv_lapP_playerNumber)
                            tv_lapP_playerNumber.text =
                                    LKAppUtil.getInstance().filterChatStr(personObj.temNumber) + "号"
                    }
                }
                // A name of "-" marks a placeholder entry; INVISIBLE hides the text but keeps its
                // space in the row.
                if ("-" == personObj.name) {
                    if (null != tv_lapP_playerName)
                        tv_lapP_playerName.visibility = View.INVISIBLE
                } else {
                    if (null != tv_lapP_playerName)
                        tv_lapP_playerName.visibility = View.VISIBLE
                    if (null != tv_lapP_playerName)
                        tv_lapP_playerName.text = personObj.name
                }
                // The callback receives each row before it is attached to the container.
                viewInter.dynamicViewLeft(parentRelativeLayout)
                llSelectedAll?.addView(parentRelativeLayout)
                // A 10dp spacer goes only between rows, so n rows get n−1 spacers. After the last
                // row the interface is told the build finished, which never happens for an empty
                // list.
                if (i != (optionList.size - 1)) {
                    val line = TextView(mContext!!)
                    line.layoutParams= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LKScreenUtil.dp2px(10f))

                  llSelectedAll!!.addView(line)
                } else {
                    /*到了添加完成的节点*/
                    viewInter.addLeftViewFinish()
                }
                i++
            }
        }
    }

    /**
     * Rewrites the foul text of the row at position. A null foulNumber throws here, unlike during
     * the build where it shows 0犯, and position must be inside leftFoulTextList.
     */
    fun setleftFoulNumber(position:Int,personObj:GameFirstTeamPlayerObj){
        if (personObj.foulNumber!! > 0) {/* 设置犯规数目 */
            leftFoulTextList[position].text = "${personObj.foulNumber}犯"
        } else {
            leftFoulTextList[position].text = "0犯"
        }
    }

    /**
     * Same rule for scores: a null scoingNumber throws, and position must be inside
     * leftScoringTextList.
     */
    fun setleftScoringNumber(position:Int,personObj:GameFirstTeamPlayerObj){
        if (personObj.scoingNumber!! > 0) {/* 设置得分数目 */
            leftScoringTextList[position].text = "${personObj.scoingNumber}分"
        } else {
            leftScoringTextList[position].text = "0分"
        }
    }

    /**
     * Later positions in these two lists shift down by one, while mMap and the layout lists keep
     * their old indexing.
     */
    fun removeFoulTextView(position:Int) {
        leftFoulTextList.removeAt(position)
        leftScoringTextList.removeAt(position)
    }

    /**
     * With reset, every progress bar goes back to 0 of 100 with the red drawable; otherwise only
     * row i is set to percent. Either way, each row's background returns to the base color
     * afterwards.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgress(
            i: Int,
            percent: Int,
            reset: Boolean,
            colorType: Int=0
    ) {
        if (reset) {
                    /*刷新所有的视图*/
                    var each = 0
                    // Looping from 0 until size finds every bar only because playerViewWeight
                    // assigned the keys 0..n-1.
                    while (each < mMap.size) {
                        mMap[each]?.max = 100
                        mMap[each]?.progress = 0
                        mMap[each]?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
                        each++
            }
        }else {
            mMap[i]?.max = 100
            mMap[i]?.progress = percent
            // For example, percent 100 sets progress to 100 and then immediately to 0, so a full
            // bar is shown empty.
            if (100 == percent) {
                mMap[i]?.progress = 0
                mMap[i]?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            }
        }

        var eachs = 0
        while (eachs < leftRelayoutLayout.size) {
            leftRelayoutLayout[eachs]?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
            eachs++
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgressBackgoudColor(colorLeftType:Int) {
    }
    /**
     * The listener cleanup runs first; then all per-row tracking and the row views are dropped, so
     * the next build starts again at index 0.
     */
    private fun clearAllJobOptionView(mViewInterface: DynamicAddViewInterface) {
        mViewInterface.cleanLeftListener()
        mMap.clear()
        leftRelayoutLayout.clear()
        leftFoulTextList.clear()
        leftScoringTextList.clear()
        leftLinearLayout.clear()
        llSelectedAll?.removeAllViews()
    }
    /**
     * Highlighting recolors every row except pos with the ffd8f0 drawable and leaves pos as it
     * was. Un-highlighting restores every row, pos included, to the plain drawable.
     * leftLinearLayout is indexed by leftRelayoutLayout's indices, which works because
     * playerViewWeight adds to both lists together.
     */
    fun highlightLeftRelayout(pos: Int,isHighlighted:Boolean) {

       if(isHighlighted){
           for(i in leftRelayoutLayout.indices){
               if (i != pos) {
                   leftLinearLayout[i]?.background=resources.getDrawable(R.drawable.shape_10_top_right_ffd8f0)
                   leftRelayoutLayout[i]?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
               }
           }
       }else{
           for(i in leftRelayoutLayout.indices){
               leftRelayoutLayout[i]?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
               leftLinearLayout[i]?.background=resources.getDrawable(R.drawable.shape_10_top_right)
           }
       }

    }

}
