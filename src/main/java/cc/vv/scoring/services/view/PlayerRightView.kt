/*
 * Builds the right-hand column of player rows for a scoring screen, one row per PersonPlayerObj,
 * each showing number, name, foul count, score and a thin timer progress bar. playerViewWeight
 * must run first: it clears earlier state, inflates the rows into llSelectedAll and fills parallel
 * lists of row views plus a map of progress bars keyed by row id. The update methods
 * (setRightFoulNumber, setRightScoringNumber, upDataProgress, highlightRightRelayout) then reach
 * rows through those lists by position, or through the map by id. A DynamicAddViewInterface is
 * told as rows are added, after the last row, and when old rows are cleared.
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
 * The SetTextI18n lint warning is suppressed because every label is built by joining a number with
 * a fixed Chinese suffix.
 */
@SuppressLint("SetTextI18n")
class PlayerRightView : LinearLayout {
    /**
     * Assigned in each constructor body; the one- and two-argument constructors delegate down to
     * the three-argument one and then assign it again.
     */
    private lateinit var mContext: Context
    //犯规的控件
    private val rightFoulTextList = arrayListOf<TextView>()
    //得分控件数
    private val rightScoringTextList = arrayListOf<TextView>()

    //球员数据布局
    private val rightLinearLayout = arrayListOf<LinearLayout>()

    //右侧选中的RelayoutLayout
    private val rightRelayoutLayout = arrayListOf<RelativeLayout>()
    //右侧的颜色类型
    private var colorLeftType = -1
    //比赛类型
    private var gameType = -1
    //选中表格view
    private var llSelectedAll: LinearLayout? = null
    constructor(context: Context) : this(context, null) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        mContext = context
    }

    /**
     * Every constructor path ends here, so the row container is always inflated and looked up
     * before any public method can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        val contentView = View.inflate(context, R.layout.layout_player_view, null)
        llSelectedAll = contentView.findViewById(R.id.ll_agoT_playerAll)
        addView(contentView)
    }

    //定时器进度条的map
    private val mMap = HashMap<Int, ProgressBar>()

    /**
     * Each call rebuilds the whole column. Row width is fixed at 116dp, and the container is given
     * the full totalHeight.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun playerViewWeight(totalHeight: Int, optionList: ArrayList<PersonPlayerObj>?, viewInter: DynamicAddViewInterface, colorType: Int, startGameType: Int) {
        colorLeftType = colorType
        gameType = startGameType
        // Clearing happens before the null check, so a null list leaves the column empty with no
        // rows and no progress bars.
        clearAllJobOptionView(viewInter)
        if (optionList == null) {
            return
        }
        val width = LKScreenUtil.dp2px(116f)
        // Six row slots share the height left after 40dp is taken out, using integer division; for
        // example 1000px total with 40dp equal to 80px gives (1000 - 80) / 6 = 153px per row.
        val height = (totalHeight - LKScreenUtil.dp2px(40f)) / 6
        val layoutParams1 = RelativeLayout.LayoutParams(width, height)
        val layoutParams = LinearLayout.LayoutParams(width, totalHeight)
        llSelectedAll?.layoutParams = layoutParams
        (0 until optionList.size).mapIndexed { i, _ ->
            val textView = RelativeLayout(context)
            textView.layoutParams = layoutParams1
            textView.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
            val contentPer = LayoutInflater.from(mContext).inflate(R.layout.layout_player_add_per_right, null)
            // The row id is 10 plus the row index, so the first row is 10; upDataProgress uses
            // this same offset to find progress bars.
            textView.id = 10 + i
            //球员布局
            val relay = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            contentPer.layoutParams = relay
            textView.addView(contentPer)
            // The rule is added to the same params object that contentPer already holds, so it
            // still takes effect.
            relay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

            //定时器布局
            val contentProgress = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_view, null)
            val layoutParamsProgress = RelativeLayout.LayoutParams(LKScreenUtil.dp2px(5f), RelativeLayout.LayoutParams.MATCH_PARENT)
            contentProgress.layoutParams = layoutParamsProgress
            val progressBar = contentProgress.findViewById<ProgressBar>(R.id.pb_lpaP_progressBar)
            progressBar?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            textView.addView(contentProgress)
            layoutParamsProgress.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

            // Progress bars are keyed by row id, not by index.
            mMap[textView.id] = progressBar
            val perRelayot = contentPer.findViewById<RelativeLayout>(R.id.rl_lapP_perRelayout)
            val lastLinearLayout = contentPer.findViewById<LinearLayout>(R.id.ll_lapP_preAllData)
            rightLinearLayout.add(lastLinearLayout)
            rightRelayoutLayout.add(perRelayot)

            val perNumber = contentPer.findViewById<TextView>(R.id.tv_lapP_playerNumber)
            val perName = contentPer.findViewById<TextView>(R.id.tv_lapP_playerName)

            //犯规数
            val foulNumber = contentPer.findViewById<TextView>(R.id.text_foul_number)
            //得分数
            val scoringNumber = contentPer.findViewById<TextView>(R.id.text_score_number)

            //根据位置添加犯规控件
            rightFoulTextList.add(i, foulNumber)
            // Both lists are filled in row order, so index i in each list belongs to row i.
            rightScoringTextList.add(i, scoringNumber)

            //设置值
            val obj = optionList[i]
            //设置犯规
            if (obj.foulNumber != null) {
                // A null foul count is shown as zero.
                foulNumber.text = obj.foulNumber.toString() + "犯"
            } else {
                foulNumber.text = "0犯"
            }
            //设置得分
            if (obj.scoingNumber != null) {
                // Game type 2 counts goals, with the 球 suffix; every other type counts points,
                // with the 分 suffix.
                if (gameType == 2) {
                    scoringNumber.text = obj.scoingNumber.toString() + "球"
                } else {
                    scoringNumber.text = obj.scoingNumber.toString() + "分"
                }
            } else {
                if (gameType == 2) {
                    scoringNumber.text = "0球"
                } else {
                    scoringNumber.text = "0分"
                }
            }

            //设置号码
            if (obj.playerNumber != null && perNumber != null) {
                perNumber.text = LKAppUtil.getInstance().filterChatStr(obj.playerNumber) + "号"
            }
            //设置名字

            if ("-" == obj.playerName) {
                if (perName != null) {
                    perName.visibility = View.INVISIBLE
                }
            } else {
                if (perName != null) {
                    perName.visibility = View.VISIBLE
                }
                if (perName != null) {
                    perName.text = obj.playerName
                }
            }
            viewInter.dynamicViewRight(textView)
            llSelectedAll?.addView(textView)
            //添加间隔view
            if (i != optionList.size - 1) {
                val topLine = TextView(mContext)
                topLine.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LKScreenUtil.dp2px(10f))
                this.llSelectedAll!!.addView(topLine)
            } else {
                // The completion callback fires only on the last row, so an empty list never
                // triggers it.
                viewInter.addRightViewFinish()
            }
        }
    }

    /**
     * position indexes rightFoulTextList, which matches row order unless removeFoulTextView has
     * shifted it.
     */
    fun setRightFoulNumber(position: Int, personObj: PersonPlayerObj) {
        rightFoulTextList[position].text = personObj.foulNumber.toString() + "犯"
    }

    //设置得分数
    fun setRightScoringNumber(position: Int, personObj: PersonPlayerObj) {
        // Uses the same suffix rule as playerViewWeight, based on the stored gameType.
        if (gameType == 2) {
            rightScoringTextList[position].text = personObj.scoingNumber.toString() + "球"
        } else {

            rightScoringTextList[position].text = personObj.scoingNumber.toString() + "分"
        }

    }

    //删除犯规view
    fun removeFoulTextView(position: Int) {
        // Removing an entry shifts every later position down by one in both lists. The row views,
        // the progress map and the highlight lists are left unchanged.
        rightFoulTextList.removeAt(position)
        rightScoringTextList.removeAt(position)
    }

    /**
     * i is a row id (10 plus the index) used as a map key, not a list index; the same name is
     * shadowed inside the reset loop.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun upDataProgress(i: Int, percent: Int, resetProgress: Boolean, colorType: Int) {
        //重新定时
        if (resetProgress) {
            (0 until mMap.size).mapIndexed { i, _ ->
                val bar = mMap[10 + i]
                bar?.max = 100
                bar?.progress = 0
                bar?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            }
        } else {
            // An id with no bar gives null, and the safe calls then do nothing.
            val bar = mMap[i]
            bar?.max = 100
            bar?.progress = percent
            // When a bar reaches 100, it goes back to 0 with the normal drawable, ready for the
            // next countdown.
            if (percent == 100) {//最后重置
                bar?.progress = 0
                bar?.progressDrawable = mContext?.getDrawable(R.drawable.layer_selector_red_normal)
            }
        }
        (0 until rightRelayoutLayout.size).mapIndexed { _, i ->
            rightRelayoutLayout[i]?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
        }
    }

    /**
     * The listener is cleared first, then every list and the map, so no position or id from an
     * earlier build stays valid.
     */
    private fun clearAllJobOptionView(viewInter: DynamicAddViewInterface) {
        viewInter.cleanRightListener()
        mMap.clear()
        rightRelayoutLayout.clear()
        rightLinearLayout.clear()
        rightFoulTextList.clear()
        rightScoringTextList.clear()
        llSelectedAll?.removeAllViews()
    }

    /**
     * When highlighting, every row except pos gets the highlight shape, and row pos is left as it
     * was. When not highlighting, every row gets the plain shape.
     */
    fun highlightRightRelayout(pos: Int, isHighlighted: Boolean) {
        if (isHighlighted) {
            (0 until rightRelayoutLayout.size).mapIndexed { i, _ ->
                if (i != pos) {
                    rightLinearLayout[i]?.background = resources.getDrawable(R.drawable.shape_10_top_left_ffd8f0)
                    rightRelayoutLayout[i]?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))
                }

            }
        } else {
            (0 until rightRelayoutLayout.size).mapIndexed { i, _ ->
                rightLinearLayout[i]?.background = resources.getDrawable(R.drawable.shape_10_top_left)
                rightRelayoutLayout[i]?.setBackgroundColor(ColorUtil.setBCColor(R.color.color_1D1C2B))

            }
        }

    }
}
