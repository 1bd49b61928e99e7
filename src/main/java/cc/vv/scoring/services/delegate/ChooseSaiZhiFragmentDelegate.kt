/*
 * Drives a single-choice picker of three rule options, each built from a card, a background row, a
 * label and an icon. initWidget gathers those views into four parallel lists in which index 0, 1
 * and 2 refer to the same option. setRuleStatus uses that index to highlight one option and reset
 * the rest. initWidget must run before setRuleStatus; otherwise the lists are empty and any index
 * throws.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.CardView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cc.vv.baselibrary.util.ColorUtil
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

class ChooseSaiZhiFragmentDelegate : BaseAppDelegate() {
    private var textArr = ArrayList<TextView>()
    private var imageArr = ArrayList<ImageView>()
    private var cardView = ArrayList<CardView>()
    private var linearlayout = ArrayList<LinearLayout>()
    override fun initWidget() {
        val ll_score: CardView = getView(R.id.ll_frcO_score_cardView) as CardView
        val ll_time: CardView = getView(R.id.ll_frcO_time_cardView) as CardView
        val ll_goal: CardView = getView(R.id.ll_frcO_goal_cardView) as CardView
        val number: LinearLayout = getView(R.id.ll_frcO_score) as LinearLayout
        val time: LinearLayout = getView(R.id.ll_frcO_time) as LinearLayout
        val goal: LinearLayout = getView(R.id.ll_frcO_goal) as LinearLayout
        val iv_score: TextView = getView(R.id.tv_frcO_score) as TextView
        val iv_time: TextView = getView(R.id.tv_frcO_time) as TextView
        val iv_goal: TextView = getView(R.id.tv_frcO_goal) as TextView
        val choose_one: ImageView = getView(R.id.iv_frcO_score) as ImageView
        val choose_tow: ImageView = getView(R.id.iv_frcO_time) as ImageView
        val choose_three: ImageView = getView(R.id.iv_frcO_goal) as ImageView

        // The order here fixes the index contract in all four lists: position 0 holds the score
        // views, 1 the time views and 2 the goal views.
        textArr = arrayListOf(iv_score, iv_time, iv_goal)
        imageArr = arrayListOf(choose_one, choose_tow, choose_three)
        cardView = arrayListOf(ll_score, ll_time, ll_goal)
        linearlayout = arrayListOf(number, time, goal)
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_rule_choose_one
    }

    //高亮选中的规则项，其余恢复默认样式
    fun setRuleStatus(clickPos: Int) {
        // Every option is reset first, so the previous selection is cleared without having to
        // track which one it was.
        for (i in 0 until textArr.size) {
            textArr[i].isSelected = false
            imageArr[i].isSelected = false
            cardView[i].cardElevation = 0f
            linearlayout[i].setBackgroundColor(ColorUtil.setBCColor(R.color.color_F5F5F8))
        }
        // clickPos must be 0 to 2. For example, 1 gives the time option a white row, a card
        // elevation of dp_3 and a selected label and icon, while the other two stay grey and flat.
        linearlayout[clickPos].setBackgroundColor(ColorUtil.setBCColor(R.color.color_FFFFFF))
        cardView[clickPos].cardElevation = context.resources.getDimensionPixelSize(R.dimen.dp_3).toFloat()
        textArr[clickPos].isSelected = true
        imageArr[clickPos].isSelected = true
    }
}
