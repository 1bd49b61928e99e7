/*
 * Builds and updates the right-hand column of player rows, where each row has a player info panel
 * followed by a narrow progress bar. playerViewWeight rebuilds the whole column from a list of
 * PersonPlayerObj and hands each finished row to DynamicAddViewInterface. Once the last row is
 * attached, it signals the interface. The other methods reach rows later by position, through
 * lists filled in list order, or, for progress bars, through a map keyed by row view id. Those
 * lists and the map are cleared and refilled only in playerViewWeight, so it has to run before any
 * of the other methods.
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
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * 右侧球员列表
 */
@SuppressLint("SetTextI18n")
class ScoringFragmentPlayerRightView : LinearLayout {

    private var mContext: Context? = null

    private var llSelectedAll: LinearLayout? = null
    private val rightFoulTextList = ArrayList<TextView>()
    private val rightScoringTextList = ArrayList<TextView>()
    /**
     * Progress bars keyed by row view id, which in this column is the list index plus 10, so the
     * first player's bar is found under 10.
     */
    private val mMap = HashMap<Int, ProgressBar>()
    private val rightRelayoutLayout = ArrayList<RelativeLayout>()
    private var colorLeftType = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Rows are added to the ll_agoT_playerAll container inside the inflated layout_player_view,
     * not to this view directly.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        val v = View.inflate(context, R.layout.layout_player_view, null)
        llSelectedAll = v.findViewById<LinearLayout>(R.id.ll_agoT_playerAll)
        addView(v)
    }

    /**
     * Context.getDrawable(int) needs API 21, which is why the Lollipop requirement is declared
     * here and on upDataProgress.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun playerViewWeight(totalHeight: Int, optionList: ArrayList<PersonPlayerObj>?, viewInter: DynamicAddViewInterface, colorType: Int) {
        colorLeftType = colorType
        // Clearing runs before the null check, so a null list still empties the column and tells
        // the interface to drop its right-side listeners.
        clearAllJobOptionView(viewInter)
        optionList ?: return
        val width = LKScreenUtil.dp2px(116f)
        // Row height is a sixth of totalHeight after 40dp is taken off, using integer division;
        // for example, totalHeight 1200 px with dp2px(40f) returning 120 gives rows 180 px high.
        val h = (totalHeight - LKScreenUtil.dp2px(40f)) / 6

        // This single params object is shared by every row built below.
        val perScrollParams = LayoutParams(width
                , h)
        val selectedParams = LayoutParams(width
                , totalHeight)
        // The container is 116dp wide, which matches each row's 106dp panel plus its 10dp bar.
        llSelectedAll?.layoutParams = selectedParams

        optionList.forEachIndexed { index, _ ->
            val perItem = LinearLayout(context)
            perItem.orientation = LinearLayout.HORIZONTAL
            perItem.layoutParams = perScrollParams
            perItem.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F0F0F0))
            val perView = LayoutInflater.from(mContext).inflate(R.layout.layout_scoring_player_add_per, null)
            // Ids here start at 10, while the left column's start at 0; this id becomes the mMap
            // key that upDataProgress looks up.
            perItem.id = index + 10
            val perViewParams = LayoutParams(LKScreenUtil.dp2px(106f), LayoutParams.MATCH_PARENT)
            perView.layoutParams = perViewParams
            perItem.addView(perView)

            val viewProgress = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_view, null)

            val progressParams = LayoutParams(LKScreenUtil.dp2px(10f), LayoutParams.MATCH_PARENT)
            viewProgress.layoutParams = progressParams
            val pbView = viewProgress.findViewById<ProgressBar>(R.id.pb_lpaP_progressBar)
            // A colorType other than 0, 1 or 2 leaves the progress drawable from the inflated
            // layout in place.
            when (colorType) {
                0 -> {
                    pbView?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
                }
                1 -> {
                    pbView?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_yellow)
                }
                2 -> {
                    pbView?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_blue)
                }
            }

            // The bar is added after the 106dp panel, so it sits on the row's right edge.
            perItem.addView(viewProgress)
            mMap[perItem.id] = pbView

            val perRelayout = perView.findViewById<RelativeLayout>(R.id.rl_lapP_perRelayout)
            rightRelayoutLayout.add(perRelayout)
            val tvNumber = perView.findViewById<TextView>(R.id.tv_lapP_playerNumber)
            val tvName = perView.findViewById<TextView>(R.id.tv_lapP_playerName)
            val tvFoul = perView.findViewById<TextView>(R.id.text_foul_number)
            val tvScore = perView.findViewById<TextView>(R.id.text_score_number)
            // The lists were cleared first, so inserting at index simply appends and keeps
            // position n matched to optionList[n].
            rightFoulTextList.add(index, tvFoul)
            rightScoringTextList.add(index, tvScore)

            val obj = optionList[index]
            // A null count is shown as 0.
            when {
                obj.foulNumber != null -> tvFoul.text = obj.foulNumber + "犯"
                else -> tvFoul.text = "0犯"
            }
            when {
                obj.scoingNumber != null -> tvScore.text = obj.scoingNumber + "分"
                else -> tvScore.text = "0分"
            }
            tvNumber?.text = LKAppUtil.getInstance().filterChatStr(obj.playerNumber) + "号"
            // A name of exactly "-" hides the name field rather than showing the dash.
            if ("-" == obj.playerName) {
                tvName?.visibility = View.GONE
            } else {
                tvName?.visibility = View.VISIBLE
                tvName?.text = obj.playerName
            }

            // Each row goes to the interface before it is attached to the container.
            viewInter.dynamicViewRight(perItem)
            llSelectedAll?.addView(perItem)


            // A 10dp blank spacer follows every row except the last; addRightViewFinish is called
            // only after the last row, so an empty list never calls it.
            if (index != optionList.size - 1) {
                val toLineView = TextView(mContext)
                toLineView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LKScreenUtil.dp2px(10f))
                llSelectedAll!!.addView(toLineView)
            } else {
                viewInter.addRightViewFinish()
            }

        }


    }

    /**
     * 设置右边的犯趟
     */
    fun setRightFoulNumber(position: Int, personObj: PersonPlayerObj) {
        // position is the row's index in the list last given to playerViewWeight, shifted down by
        // any earlier removeFoulTextView calls.
        rightFoulTextList[position].text = personObj.foulNumber + "犯"
    }

    /**
     * 设置右边的分数
     */
    fun setRightScoringNumber(position: Int, personObj: PersonPlayerObj) {
        rightScoringTextList[position].text = personObj.scoingNumber + "分"
    }

    /**
     * 刪除下標
     */
    fun removeFoulTextView(position: Int) {
        // Only the foul and score lists change, and later entries shift down: after removing 1,
        // the player formerly at 2 is addressed as 1 by both setters.
        rightFoulTextList.removeAt(position)
        rightScoringTextList.removeAt(position)
    }

    /**
     * 进度条改动
     * 如果reset 为true 加reset进度条
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgress(i: Int, percent: Int, resetProgress: Boolean, colorType: Int) {
        // Reset sets every bar to 0 out of 100 and reapplies the drawable chosen by colorType; i
        // and percent are ignored in this branch.
        if (resetProgress) {
            mMap?.forEach {
                it.value?.max = 100
                it.value?.progress = 0
                when (colorType) {
                    0 -> {
                        it.value?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
                    }
                    1 -> {
                        it.value?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_yellow)
                    }
                    2 -> {
                        it.value?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_blue)
                    }
                }
            }
        } else {
            // i is the row id, which here is index plus 10; an id with no entry makes every call
            // below do nothing.
            var pb = mMap[i]
            pb?.max = 100
            pb?.progress = percent
            // Reaching exactly 100 empties the bar again and swaps in the layer_selector_red
            // drawable.
            if (percent == 100) {
                pb?.progress = 0
                pb?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red)
            }
        }
    }


    /**
     * 清理所有view
     */
    private fun clearAllJobOptionView(viewInter: DynamicAddViewInterface) {
        viewInter.cleanRightListener()
        mMap?.clear()
        rightRelayoutLayout.clear()
        rightFoulTextList.clear()
        rightScoringTextList.clear()
        llSelectedAll?.removeAllViews()
    }

    /**
     * 修改右边的rightRelayoutLayout的颜色值
     */
    fun highlightRightRelayout(pos: Int, isHighlighted: Boolean) {
        // When highlighting, every row except pos gets F1F1F3 and pos keeps its current
        // background; when not highlighting, every row gets D8D8D8.
        if (isHighlighted) {
            rightRelayoutLayout.forEachIndexed { index, relativeLayout ->
                if (index != pos) {
                    relativeLayout?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F1F1F3))
                }
            }
        } else {
            rightRelayoutLayout.forEach {
                it?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
            }
        }
    }
}
