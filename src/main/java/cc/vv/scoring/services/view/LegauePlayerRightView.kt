/*
 * Builds a vertical column of player rows inside an inflated container, one row per player object,
 * each showing number, name, foul count and score beside a thin progress bar. playerViewWeight
 * must run first: it clears earlier rows, then fills parallel lists of labels and layouts indexed
 * by list position, plus a map from row id (position + 10) to that row's progress bar. The other
 * methods use those indexes to update labels, progress and highlighting. A DynamicAddViewInterface
 * is told to drop its listeners, receives each row as it is built and is notified after the last
 * row.
 */
package cc.vv.scoring.services.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/**
 * The suppression covers the count and number labels built by joining values with fixed suffixes.
 */
@SuppressLint("SetTextI18n")
class LegauePlayerRightView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Foul labels in list-position order; filled by playerViewWeight and read by
     * setRightFoulNumber.
     */
    private val rightFoulTextList = arrayListOf<TextView>()
    private var rightScoringTextList = arrayListOf<TextView>()
    /**
     * Keys are row view ids, which are position + 10, so position 0 maps to key 10; upDataProgress
     * depends on this offset.
     */
    private val mMap: HashMap<Int, ProgressBar> = HashMap()
    /**
     * Per-row header layouts whose backgrounds upDataProgress and highlightRightRelayout reset;
     * kept in the same order as rightLinearLayout.
     */
    private var rightRelayoutLayout: ArrayList<RelativeLayout>
    private var rightLinearLayout: ArrayList<LinearLayout>
    private var mContext: Context? = null
    private var llSelectedAll: LinearLayout? = null

    /**
     * Set by playerViewWeight: 0 shows each player's number, any other value shows temNumber, and
     * null shows neither.
     */
    private var numberShowRuleType: Int? = null

    private var colorLeftType = -1

    constructor(context: Context) : this(context, null) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        mContext = context
    }

    /**
     * The init block runs before the secondary constructor bodies, so mContext is already set
     * here; llSelectedAll is the container that receives every row.
     */
    init {
        mContext = context
        val view = View.inflate(context, R.layout.layout_player_view, null)
        rightLinearLayout = arrayListOf()
        rightRelayoutLayout = arrayListOf()
        llSelectedAll = view.findViewById<LinearLayout>(R.id.ll_agoT_playerAll)
        addView(view)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun playerViewWeight(totalHeight: Int, optionList: ArrayList<GameFirstTeamPlayerObj>?, viewInter: DynamicAddViewInterface, colorType: Int, numberShowRuleTypes: Int) {
        this.numberShowRuleType = numberShowRuleTypes
        this.colorLeftType = colorType
        // Clearing comes before the null check, so a null list leaves an empty column, and
        // repeated calls never stack old rows.
        clearAllJobOptionView(viewInter)
        if (optionList == null) return
        val relayout = LinearLayout.LayoutParams(LKScreenUtil.dp2px(116f), (totalHeight - LKScreenUtil.dp2px(40f)) / 6)
        val lp = LinearLayout.LayoutParams(LKScreenUtil.dp2px(116f), totalHeight)
        llSelectedAll?.layoutParams = lp
        for (i in optionList.indices) {
            val rlTitle = RelativeLayout(context)
            rlTitle.layoutParams = relayout
            rlTitle.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B));
            val viewHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_player_add_per_right, null)
            // This id doubles as the mMap key for the row's progress bar.
            rlTitle.id = i + 10;
            val rp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            viewHeaderView.layoutParams = rp
            rlTitle.addView(viewHeaderView);
            // The rule is added to rp after it is assigned, and it still applies because the row
            // holds the same params object.
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            val viewProgressView = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_view, null)
            val lpProgress = RelativeLayout.LayoutParams(LKScreenUtil.dp2px(5f), ViewGroup.LayoutParams.MATCH_PARENT)
            viewProgressView.layoutParams = lpProgress
            val progressBar = viewProgressView.findViewById<ProgressBar>(R.id.pb_lpaP_progressBar)
            progressBar?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            rlTitle.addView(viewProgressView)
            lpProgress.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            mMap.put(rlTitle.id, progressBar)
            val llout = viewHeaderView.findViewById<RelativeLayout>(R.id.rl_lapP_perRelayout)
            val llAll = viewHeaderView.findViewById<LinearLayout>(R.id.ll_lapP_preAllData)
            rightLinearLayout.add(llAll)
            rightRelayoutLayout.add(llout);
            val tv_player_number = viewHeaderView.findViewById<TextView>(R.id.tv_lapP_playerNumber)
            val tv_player_name = viewHeaderView.findViewById<TextView>(R.id.tv_lapP_playerName)
            val text_foul_number = viewHeaderView.findViewById<TextView>(R.id.text_foul_number)
            val text_score_number = viewHeaderView.findViewById<TextView>(R.id.text_score_number)
            // Inserting at index i works only because the lists were cleared above, so their size
            // equals i here.
            rightFoulTextList.add(i, text_foul_number)
            rightScoringTextList.add(i, text_score_number)
            val obj = optionList[i]
            // A null or non-positive count shows "0犯"; a foul count of 3 shows "3犯".
            if (obj.foulNumber != null) {
                if (obj.foulNumber!! > 0) {
                    text_foul_number.text = "${obj.foulNumber}犯"
                } else {
                    text_foul_number.text = "0犯"
                }
            } else {
                text_foul_number.text = "0犯"
            }
            if (obj.scoingNumber != null) {
                if (obj.scoingNumber!! > 0) {
                    text_score_number.text = "${obj.scoingNumber}分"
                } else {
                    text_score_number.text = "0分"
                }
            } else {
                text_score_number.text = "0分"
            }
            // The chosen number is passed through filterChatStr and given the 号 suffix; if the
            // chosen field is null, the label keeps its inflated text.
            if (numberShowRuleType != null) {
                if (numberShowRuleType == null || numberShowRuleType != 0) {
                    if (obj.temNumber != null) {
                        tv_player_number?.text = LKAppUtil.getInstance().filterChatStr(obj.temNumber) + "号"
                    }
                } else {
                    if (obj.number != null) {
                        tv_player_number?.text = LKAppUtil.getInstance().filterChatStr(obj.number) + "号"
                    }
                }
            }

            // INVISIBLE hides a "-" name but keeps its space, so rows stay aligned.
            if ("-" == obj.name) {
                tv_player_name?.visibility = View.INVISIBLE
            } else {
                tv_player_name?.visibility = View.VISIBLE
                tv_player_name?.text = obj.name;
            }
            // The listener receives each row before the row is attached to the column.
            viewInter.dynamicViewRight(rlTitle)
            llSelectedAll?.addView(rlTitle)
            // A 10dp spacer goes between rows but not after the last one; addRightViewFinish is
            // called only when the list has at least one item.
            if (i != optionList.size - 1) {
                //动态添加的view
                val tvParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LKScreenUtil.dp2px(10f))
                val tv = TextView(mContext)
                tv.layoutParams = tvParams
                llSelectedAll!!.addView(tv)
            } else {
                viewInter.addRightViewFinish()
            }
        }
    }

    /**
     * The position indexes the labels built by playerViewWeight; a null foulNumber throws here
     * because of the !! operator.
     */
    fun setRightFoulNumber(position: Int, personObj: GameFirstTeamPlayerObj) {
        if (personObj.foulNumber!! > 0) {
            rightFoulTextList[position].text = "${personObj.foulNumber}犯"
        } else {
            rightFoulTextList[position].text = "0犯"
        }
    }

    /**
     * Same rules as setRightFoulNumber, applied to scoingNumber with the 分 suffix.
     */
    fun setRightScoringNumber(position: Int, personObj: GameFirstTeamPlayerObj) {
        if (personObj.scoingNumber!! > 0) {
            rightScoringTextList[position].text = "${personObj.scoingNumber}分"
        } else {
            rightScoringTextList[position].text = "0分"
        }
    }

    /**
     * Removing a position shifts later labels down by one index; mMap and the layout lists are not
     * changed.
     */
    fun removeFoulTextView(position: Int) {
        rightFoulTextList.removeAt(position)
        rightScoringTextList.removeAt(position)
    }

    /**
     * The parameter i is a map key (position + 10), not a list position; on reset it is ignored
     * and reused as a loop key.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgress(i: Int, percent: Int, resetProgress: Boolean, colorType: Int) {
        var i = i
        if (resetProgress) {
            var j = 0
            val size = mMap.size
            while (j < size) {
                // Keys are assumed to run contiguously from 10 to 10 + size - 1, matching how
                // playerViewWeight assigns row ids.
                i = j + 10
                val progressBar = mMap[i]
                progressBar?.max = 100
                progressBar?.progress = 0
                progressBar?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
                j++
            }
        } else {
            val progressBar = mMap[i]
            progressBar?.max = 100
            progressBar?.progress = percent
            // A full bar is shown empty again; for example, percent 100 sets progress back to 0
            // and re-applies the red drawable.
            if (percent == 100) {
                progressBar?.progress = 0
                progressBar?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            }
        }

        // This runs in both branches, so every header background returns to the base color after
        // any progress update.
        var i1 = 0
        val linearLayout = rightRelayoutLayout.size
        while (i1 < linearLayout) {
            var llout = rightRelayoutLayout[i1]
            if (llout != null) {
                llout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
            }
            i1++
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgressBackgoudColor(colorRightType: Int) {
    }


    /**
     * Called before rebuilding, so all index-based lists restart at 0 and match the new rows.
     */
    private fun clearAllJobOptionView(viewInter: DynamicAddViewInterface) {
        viewInter.cleanRightListener();
        mMap.clear()
        rightRelayoutLayout.clear()
        rightLinearLayout.clear()
        rightFoulTextList.clear()
        rightScoringTextList.clear()
        llSelectedAll?.removeAllViews()
    }


    /**
     * When isHighlighted is true, every row except pos gets the ffd8f0 top-left shape and pos
     * keeps whatever background it had; when false, every row gets the plain shape. The loop is
     * bounded by rightRelayoutLayout, which has the same size as rightLinearLayout because both
     * are filled together.
     */
    fun highlightRightRelayout(pos: Int, isHighlighted: Boolean) {
        if (isHighlighted) {
            var i1 = 0
            val linearLayout = rightRelayoutLayout.size
            while (i1 < linearLayout) {
                if (i1 != pos) {
                    var imgSearchHead = rightLinearLayout[i1]
                    if (imgSearchHead != null) {
                        imgSearchHead.background = resources.getDrawable(R.drawable.shape_10_top_left_ffd8f0)
                    }
                    var llout = rightRelayoutLayout[i1]
                    if (llout != null) {
                        llout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
                    }
                }
                i1++
            }
        } else {
            var i = 0
            val linearLayout = rightRelayoutLayout.size
            while (i < linearLayout) {
                val imgSearchHead = rightLinearLayout[i]
                imgSearchHead?.background = resources.getDrawable(R.drawable.shape_10_top_left)
                val llout = rightRelayoutLayout[i]
                if (llout != null) {
                    llout.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
                }
                i++
            }
        }
    }

}
