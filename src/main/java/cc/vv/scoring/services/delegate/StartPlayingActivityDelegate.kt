/*
 * Fills the start-playing screen: the top bar, a rule summary chosen by a type code, and the two
 * team names. It also exposes the left and right lists so the caller can attach adapters. Views
 * are found by id on every call instead of being cached.
 */
package cc.vv.scoring.services.delegate

import android.support.v7.widget.RecyclerView
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

class StartPlayingActivityDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int = R.layout.activity_start_playing

    override fun initWidget() {
    }

    /**
     * 设置TopBar标题
     */
    fun setTopBarTitle(topBarTitle: String) {
        val vToolBar = getView<BaseTopBarView>(R.id.btv_aspS_topBar)

        vToolBar?.title = topBarTitle
    }


    /**
     * setTopOnclik
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val vToolBar = getView<BaseTopBarView>(R.id.btv_aspS_topBar)
        vToolBar?.setEventInterface(event)
    }

    /**
     * 根据类型设置赛制
     */
    fun setRuleType(type: Int?, descStr: String?) {

        val tvGameType = getView<TextView>(R.id.tv_aspS_gameType)
        val tvUnit = getView<TextView>(R.id.tv_aspS_unit)
        val tvDataStr = getView<TextView>(R.id.tv_aspS_dataStr)
        val tvTypeStr = getView<TextView>(R.id.tv_aspS_dataStr_type)

        // The four views are looked up before this check, but a null type returns before any of
        // their text is changed.
        if (type == null) return

        // Type 0 is score-based, 1 is timed and 2 is goal-based. For example, type 1 with "90"
        // shows "90", the unit "分钟" and "90分钟后自动结束比赛". Any other type changes nothing. A null
        // descStr appears as the text null inside the sentence template.
        when (type) {
            0 -> {
                tvGameType?.text = "比分制"
                tvDataStr?.text = descStr
                tvTypeStr?.text = "分"
                tvUnit?.text = "${descStr}分后自动结束比赛"
            }

            1 -> {
                tvGameType?.text = "计时制"
                tvDataStr?.text = descStr
                tvTypeStr?.text = "分钟"
                tvUnit?.text = "${descStr}分钟后自动结束比赛"
            }

            2 -> {
                tvGameType?.text = "进球制"
                tvDataStr?.text = descStr
                tvTypeStr?.text = "球"
                tvUnit?.text = "${descStr}球后自动结束比赛"
            }


        }
    }

    /**
     * Changes only the number and leaves the type name, unit and sentence as setRuleType last set
     * them.
     */
    fun setRuleData(descStr: String?) {
        val tvDataStr = getView<TextView>(R.id.tv_aspS_dataStr)
        tvDataStr?.text = descStr
    }

    fun setLeftOrRight(leftTeamName: String, rightTeamName: String) {
        val tvLeftText = getView<TextView>(R.id.left_text_team_name)
        val tvRightText = getView<TextView>(R.id.right_text_team_name)

        // Unlike the other setters here, the names are assigned without safe calls.
        tvLeftText.text = leftTeamName
        tvRightText.text = rightTeamName
    }


    /**
     * The getter repeats the id lookup on each access.
     */
    val leftRecyclerView: RecyclerView get() {
        return getView(R.id.left_recyclerView)
    }

    val rightRecyclerView: RecyclerView get() {
        return getView(R.id.right_recyclerView)
    }

}
