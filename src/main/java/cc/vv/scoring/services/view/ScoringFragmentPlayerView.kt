/*
 * Builds and updates the left-hand column of player rows and works like
 * ScoringFragmentPlayerRightView, with three differences in the code. Each row places the progress
 * bar before the player panel, row ids start at 0, and the interface's left-side hooks are used.
 * playerViewWeight clears and rebuilds the column from a PersonPlayerObj list, passing each row to
 * DynamicAddViewInterface and signalling when the last one is attached. The setters, removal,
 * progress and highlight methods then address rows by list position or by row id, using state that
 * only playerViewWeight fills.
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
 * 左侧球员列表
 */
@SuppressLint("SetTextI18n")
class ScoringFragmentPlayerView : LinearLayout {

    private var mContext: Context? = null

    private var llSelectedAll: LinearLayout? = null
    /**
     * Progress bars keyed by row view id, which in this column equals the list index.
     */
    private val mMap = HashMap<Int, ProgressBar>()
    private val leftRelayoutLayout = ArrayList<RelativeLayout>()
    private val leftFoulTextList = ArrayList<TextView>()
    private val leftScoringTextList = ArrayList<TextView>()
    private var colorLeftType = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Rows go into the ll_agoT_playerAll container of the inflated layout_player_view, not into
     * this view directly.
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
        // Clearing comes before the null check, so a null list still empties the column and calls
        // cleanLeftListener.
        clearAllJobOptionView(viewInter)
        optionList ?: return
        val width = LKScreenUtil.dp2px(116f)
        // Each row gets a sixth of totalHeight less 40dp, using integer division; for example, 960
        // px with dp2px(40f) returning 120 gives 140 px rows.
        val h = (totalHeight - LKScreenUtil.dp2px(40f)) / 6

        // This one params object is shared by all rows.
        val perScrollParams = LayoutParams(width
                , h)
        val selectedParams = LayoutParams(width
                , totalHeight)
        llSelectedAll?.layoutParams = selectedParams

        optionList.forEachIndexed { index, _ ->
            val perItem = LinearLayout(context)
            perItem.orientation = LinearLayout.HORIZONTAL
            perItem.layoutParams = perScrollParams
            perItem.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F0F0F0))

            val perView = LayoutInflater.from(mContext).inflate(R.layout.layout_scoring_player_add_per, null)
            // Because ids start at 0, a row's id equals its list index, and the same number serves
            // as the mMap key and as the i argument of upDataProgress.
            perItem.id = index


            val viewProgress = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_view, null)

            val progressParams = LayoutParams(LKScreenUtil.dp2px(10f), LayoutParams.MATCH_PARENT)
            viewProgress.layoutParams = progressParams
            val pbView = viewProgress.findViewById<ProgressBar>(R.id.pb_lpaP_progressBar)

            // A colorType outside 0 to 2 leaves the drawable from the inflated layout unchanged.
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

            // The bar is added first so it sits on the left edge, and the MATCH_PARENT panel added
            // after it takes the remaining width.
            perItem.addView(viewProgress)

            val perViewParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            perView.layoutParams = perViewParams

            perItem.addView(perView)
            mMap[perItem.id] = pbView

            val perRelayout = perView.findViewById<RelativeLayout>(R.id.rl_lapP_perRelayout)
            leftRelayoutLayout.add(perRelayout)
            val tvNumber = perView.findViewById<TextView>(R.id.tv_lapP_playerNumber)
            val tvName = perView.findViewById<TextView>(R.id.tv_lapP_playerName)
            val tvFoul = perView.findViewById<TextView>(R.id.text_foul_number)
            val tvScore = perView.findViewById<TextView>(R.id.text_score_number)
            // The lists were just cleared, so inserting at index appends and keeps position n
            // matched to optionList[n].
            leftFoulTextList.add(index, tvFoul)
            leftScoringTextList.add(index, tvScore)

            val obj = optionList[index]
            // A null foul or score count is shown as 0.
            if(obj.foulNumber != null) tvFoul.setText(obj.foulNumber + "犯") else tvFoul.setText("0犯")
            if(obj.scoingNumber != null) tvScore.setText(obj.scoingNumber + "分") else tvScore.setText("0分")
            tvNumber?.text = LKAppUtil.getInstance().filterChatStr(obj.playerNumber) + "号"
            // A name of exactly "-" hides the name field instead of showing the dash.
            if ("-" == obj.playerName) {
                tvName?.visibility = View.GONE
            } else {
                tvName?.visibility = View.VISIBLE
                tvName?.text = obj.playerName
            }

            // The row is handed to the interface before it is attached to the container.
            viewInter.dynamicViewLeft(perItem)
            llSelectedAll?.addView(perItem)


            // Every row except the last is followed by a 10dp blank spacer; only the last row
            // triggers addLeftViewFinish, so an empty list never calls it.
            if (index != optionList.size - 1) {
                val toLineView = TextView(mContext)
                toLineView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LKScreenUtil.dp2px(10f))
                llSelectedAll!!.addView(toLineView)
            } else {
                viewInter.addLeftViewFinish()
            }

        }


    }

    /**
     * 设置左边的犯趟
     */
    fun setleftFoulNumber(position: Int, personObj: PersonPlayerObj) {
        // A null foulNumber falls back to "0犯".
        if (personObj.foulNumber != null) leftFoulTextList[position].text = personObj.foulNumber + "犯" else leftFoulTextList[position].text = "0犯"
    }

    /**
     * 设置左边的分数
     */
    fun setleftScoringNumber(position: Int, personObj: PersonPlayerObj) {
        // As with fouls, a null score is shown as 0; position is the index in the list last built,
        // adjusted for any removals.
        if (personObj.scoingNumber != null) leftScoringTextList[position].text = personObj.scoingNumber + "分" else leftScoringTextList[position].text = "0分"
    }

    /**
     * 刪除下標
     */
    fun removeFoulTextView(position: Int) {
        // Later entries shift down, so after removing 0 the player formerly at 1 is addressed as
        // 0; only these two lists are changed.
        leftFoulTextList.removeAt(position)
        leftScoringTextList.removeAt(position)
    }

    /**
     * 进度条改动
     * 如果reset 为true 加reset进度条
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgress(i: Int, percent: Int, reset: Boolean, colorType: Int = 0) {

        // Reset sets every bar to 0 out of 100 and reapplies the drawable for colorType, which
        // defaults to 0; i and percent are not used in this branch.
        if (reset) {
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
            // Here i is the list index itself; an index with no entry makes the calls below do
            // nothing.
            val pb = mMap[i]
            pb?.max = 100
            pb?.progress = percent
            // Exactly 100 empties the bar again and switches it to the layer_selector_red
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
        viewInter.cleanLeftListener()
        mMap?.clear()
        leftRelayoutLayout.clear()
        leftFoulTextList.clear()
        leftScoringTextList.clear()
        llSelectedAll?.removeAllViews()
    }

    /**
     * 修改左邊的leftRelayoutLayout的顔色值
     */
    fun highlightLeftRelayout(pos: Int, isHighlighted: Boolean) {
        // When highlighting, every row except pos gets F1F1F3 and pos keeps its current
        // background; when not highlighting, all rows get D8D8D8.
        if (isHighlighted) {
            leftRelayoutLayout.forEachIndexed { index, relativeLayout ->
                if (index != pos) {
                    relativeLayout?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_F1F1F3))
                }
            }
        } else {
            leftRelayoutLayout.forEach {
                it?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_D8D8D8))
            }
        }
    }


}
