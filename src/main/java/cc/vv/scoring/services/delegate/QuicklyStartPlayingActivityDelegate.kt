/*
 * Drives the quick-start screen: the top bar, the rule texts chosen by rule type, and two player
 * lists. setRuleType writes the limit into tv_aqsG_dataStr, and numberStr later parses that same
 * text back. The number a caller reads therefore depends on an earlier setRuleType call or on
 * edits made to that view.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.RecyclerView
import android.widget.TextView

import cc.vv.baselibrary.util.LKAppUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

class QuicklyStartPlayingActivityDelegate : BaseAppDelegate() {

    override fun initWidget() {

    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_quickly_start_game
    }

    /**
     * 设置标题
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<BaseTopBarView>(R.id.btv_aqsG_topBar)
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 标题栏返回点击
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<BaseTopBarView>(R.id.btv_aqsG_topBar)
        topBar?.setEventInterface(event)
    }

    /**
     * 根据规则类型设置显示文案
     */
    fun setRuleType(type: Int?, descStr: String?) {
        val gameType = getView<TextView>(R.id.tv_aqsG_gameType)
        val unit = getView<TextView>(R.id.tv_aqsG_unit)
        val dataStr = getView<TextView>(R.id.tv_aqsG_dataStr)
        val dataStrType = getView<TextView>(R.id.tv_aspG_dataStr_type)
        // Types 0, 1 and 2 select score-based, timed and goal-based rules, each with its own unit
        // and end-of-match sentence. Any other value, including null, leaves all four texts as
        // they were.
        when (type) {
            0 -> {
                gameType?.text = "比分制"
                dataStrType?.text = "分"
                dataStr?.text = descStr
                unit?.text = descStr.plus("分后自动结束比赛")
            }
            1 -> {
                gameType?.text = "计时制"
                dataStrType?.text = "分钟"
                dataStr?.text = descStr
                unit?.text = descStr.plus("分钟后自动结束比赛")
            }
            2 -> {
                gameType?.text = "进球制"
                dataStrType?.text = "球"
                dataStr?.text = descStr
                unit?.text = descStr.plus("球后自动结束比赛")
            }
        }
    }

    /**
     * This parses whatever the view currently shows. If the text is "21", it yields 21; text that
     * isNumeric rejects yields 0 instead of failing.
     */
    val numberStr: Int get() {
        val dataStr = getView<TextView>(R.id.tv_aqsG_dataStr)
        val string = dataStr?.text.toString()
        return if (LKAppUtil.getInstance().isNumeric(string))
            string.toInt()
        else
            0
    }


    /**
     * Both lists are fetched anew on each read, so the delegate holds no view references.
     */
    val leftRycleView: RecyclerView get() {
        return getView(R.id.left_recyclerView)
    }

    val rightRycleView: RecyclerView get() {
        return getView(R.id.right_recyclerView)
    }
}
