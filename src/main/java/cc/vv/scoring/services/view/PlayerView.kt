/*
 * Builds a column of player rows inside an inflated container, one row per PersonPlayerObj, each
 * holding a thin progress bar on its left plus number, name, foul and score texts.
 * playerViewWeight clears every list and child view and then rebuilds them. The later update
 * methods find rows by position in the parallel lists, or by row id in mMap, so they only work
 * after a build. Each row is handed to a DynamicAddViewInterface as it is made, and a finish
 * callback follows the last row.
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
import cc.vv.scoring.services.module.bean.PersonPlayerObj

/**
 * 动态批量添加视图各球员 item
 */
@SuppressLint("SetTextI18n")
class PlayerView : LinearLayout {
    private var llSelectedAll: LinearLayout? = null
    private var mContext: Context? = null
    /**
     * Keys are row ids, and each id equals the row's index in the option list, so upDataProgress
     * can look bars up by index.
     */
    private val mMap = HashMap<Int, ProgressBar>()
    /** 左边  左边富图layout*/
    private val leftRelayoutLayout = ArrayList<RelativeLayout>()
    /** 左边  左边富图ll*/
    private val leftLinearLayout = ArrayList<LinearLayout>()
    /** 左边 犯规 */
    private val leftFoulTextList = ArrayList<TextView>()
    /** 左边 得分 */
    private val leftScoringTextList = ArrayList<TextView>()
    private var colorLeftType = -1
    /**
     * A value of 2 gives score texts the 球 suffix and any other value gives 分. It stays -1 until
     * playerViewWeight runs.
     */
    private var gameType = -1

    constructor(context: Context) : this(context, null) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        mContext = context
    }

    /**
     * Rows are added to llSelectedAll inside the inflated layout, not directly to this
     * LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        val view = View.inflate(context, R.layout.layout_player_view, null)
        llSelectedAll = view.findViewById(R.id.ll_agoT_playerAll)
        addView(view)
    }

    /**
     * Context.getDrawable(int), used below, needs API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun playerViewWeight(totalHeight: Int, optionList: ArrayList<PersonPlayerObj>?, viewInter: DynamicAddViewInterface,colorType:Int,startGameType:Int) {
        colorLeftType = colorType
        gameType = startGameType
        // Clearing happens before the null check, so a null list leaves an empty column and fires
        // no finish callback.
        clearAllJobOptionView(viewInter)
        if (optionList == null) return
        val width = LKScreenUtil.dp2px(116f)
        // Row height is (totalHeight - 40dp) / 6 with integer division. For example, 1000px at
        // density 2 gives (1000 - 80) / 6 = 153px per row.
        val layoutParams = LinearLayout.LayoutParams(width, (totalHeight - LKScreenUtil.dp2px(40f)) / 6)
        val parentPar = LinearLayout.LayoutParams(width, totalHeight)
        llSelectedAll?.layoutParams = parentPar

        optionList.indices.forEach {
            val rl = RelativeLayout(context)
            rl.layoutParams = layoutParams
            rl.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
            val inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_player_add_per, null)
            // The index becomes the row id, which is also its key in mMap.
            rl.id = it
            val progressView = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_view, null)
            val progressBarPar = RelativeLayout.LayoutParams(LKScreenUtil.dp2px(5f), ViewGroup.LayoutParams.MATCH_PARENT)
            progressView.layoutParams = progressBarPar
            val progressBar = progressView.findViewById<ProgressBar>(R.id.pb_lpaP_progressBar)
            progressBar?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            val relayPar = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            inflate.layoutParams = relayPar
            rl.addView(inflate)
            // addRule changes the params object already assigned to the view, so the rule still
            // applies at layout.
            relayPar.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            rl.addView(progressView)
            progressBarPar.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            mMap[rl.id] = progressBar


            val rlLeftRelayout = inflate.findViewById<RelativeLayout>(R.id.rl_lapP_perRelayout)
            val llLeft = inflate.findViewById<LinearLayout>(R.id.ll_lapP_preAllData)
            leftRelayoutLayout.add(rlLeftRelayout)
            leftLinearLayout.add(llLeft)
            val tvPlayerNumber = inflate.findViewById<TextView>(R.id.tv_lapP_playerNumber)
            val tvPlayerName = inflate.findViewById<TextView>(R.id.tv_lapP_playerName)
            val leftFoulText = inflate.findViewById<TextView>(R.id.text_foul_number)
            val leftScoringText = inflate.findViewById<TextView>(R.id.text_score_number)

            // The lists were just cleared, so inserting at the index appends and keeps list
            // position equal to row index.
            leftFoulTextList.add(it,leftFoulText)
            leftScoringTextList.add(it,leftScoringText)

            val obj = optionList[it]
            // A null foul or score count is shown as 0 with the matching suffix.
            if(null != obj.foulNumber){
                leftFoulText.setText("${obj.foulNumber}犯")
            } else {
                leftFoulText.setText("0犯")
            }
            if(null != obj.scoingNumber){
                if (gameType == 2) {
                    leftScoringText.setText("${obj.scoingNumber}球")
                }else{
                    leftScoringText.setText("${obj.scoingNumber}分")
                }
            } else {
                if (gameType == 2) {
                    leftScoringText.setText("0球")
                }else{
                    leftScoringText.setText("0分")
                }
            }
            // The number label is written only when both the number and the view exist, otherwise
            // the layout's default text stays.
            if (obj.playerNumber != null && tvPlayerNumber != null) {
                tvPlayerNumber.setText("${LKAppUtil.getInstance().filterChatStr(obj.playerNumber)}号")
            }
            // A "-" name hides the label with INVISIBLE, so the row keeps its space.
            if ("-" == obj.playerName) {
                tvPlayerName?.visibility = View.INVISIBLE
            } else {
                tvPlayerName?.visibility = View.VISIBLE
                tvPlayerName?.text = obj.playerName
            }
            // The callback receives each row before it is attached to the container.
            viewInter.dynamicViewLeft(rl)
            llSelectedAll?.addView(rl)
            // A 10dp blank TextView goes between rows but not after the last one.
            // addLeftViewFinish fires only once the last row is added, so an empty list never
            // fires it.
            if (it != optionList.size - 1) {
                val textView = TextView(mContext)
                textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LKScreenUtil.dp2px(10f))
                llSelectedAll!!.addView(textView)
            } else {
                viewInter.addLeftViewFinish()
            }


        }

    }

    /**
     * The count is written as-is, with no null fallback like the one in the build. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    fun setleftFoulNumber(position:Int, personObj : PersonPlayerObj){
        leftFoulTextList.get(position).setText("${personObj.foulNumber}犯")
    }

    fun setleftScoringNumber(position:Int, personObj : PersonPlayerObj){
        if (gameType == 2) {
            leftScoringTextList.get(position).setText("${personObj.scoingNumber}球")
        } else {
            leftScoringTextList.get(position).setText("${personObj.scoingNumber}分")
        }
    }

    //删除得分与犯规TextView
    fun removeFoulTextView(position: Int) {
        // Only the two text lists shrink; views, mMap and the layout lists are untouched. After a
        // removal, later positions in these lists are one lower than their row ids.
        leftFoulTextList.removeAt(position)
        leftScoringTextList.removeAt(position)
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgress(index: Int, percent: Int, reset: Boolean, colorType: Int = 0) {
        // A reset empties every bar and restores the red drawable. It walks ids 0 until mMap.size,
        // which relies on ids being the row indices.
        if (reset) {
            (0 until mMap.size).forEach { i ->
                val val1 = mMap[i]
                val1?.max = 100
                val1?.progress = 0
                val1?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            }
        } else {
            val progressBarView = mMap[index]
            progressBarView?.max = 100
            progressBarView?.progress = percent
            // Reaching 100 clears the bar back to 0 instead of leaving it full.
            if (percent == 100) {
                progressBarView?.progress = 0
                progressBarView?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            }
        }
        // Every call, reset or not, restores the default background on all rows.
        leftRelayoutLayout.indices.forEach {
            leftRelayoutLayout[it]?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
        }
    }

    /**
     * 清除所有数据
     */
    private fun clearAllJobOptionView(viewInter: DynamicAddViewInterface) {
        // The listener is cleaned first, before the views it tracked are removed.
        viewInter.cleanLeftListener()
        mMap.clear()
        leftRelayoutLayout.clear()
        leftFoulTextList.clear()
        leftLinearLayout.clear()
        leftScoringTextList.clear()
        llSelectedAll?.removeAllViews()
    }



    /**
     * 高亮时除 pos 外的 item 换为高亮背景，否则全部恢复默认背景
     */
    fun highlightLeftRelayout( pos:Int, isHighlighted: Boolean){
        // With highlighting on, every row except pos gets the highlighted inner drawable, and pos
        // itself is left unchanged. With it off, all rows get the default drawable and colour.
        if(isHighlighted){
            leftRelayoutLayout.indices.forEach {
                if(it != pos ){
                    leftLinearLayout.get(it)?.background = resources.getDrawable(R.drawable.shape_10_top_right_ffd8f0)
                    leftRelayoutLayout.get(it)?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
                }
            }
        }else{
            leftRelayoutLayout.indices.forEach {
                leftRelayoutLayout.get(it)?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
                leftLinearLayout.get(it)?.background = resources.getDrawable(R.drawable.shape_10_top_right)
            }
        }
    }


}
