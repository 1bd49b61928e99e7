/*
 * Drives a screen with a title bar and a two-tab pager: team at index 0 and player at index 1. The
 * current tab is marked in bold. The caller supplies the pager adapter and page listener, and
 * setViewPagerPos moves the pager and restyles the tabs together. initWidget must run first,
 * because it fills textArr, which setTextStatus reads.
 */
package cc.vv.scoring.mine.delegate

import android.graphics.Typeface
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.view.MineViewPager

class MineTeamScoringDelegate : BaseAppDelegate() {
    /**
     * Tab labels indexed by page position. This stays empty until initWidget runs.
     */
    private var textArr = arrayListOf<TextView>()
    override fun initWidget() {
        val tvTeam = getView<TextView>(R.id.tv_mineGame_team)
        val tvPlayer = getView<TextView>(R.id.tv_mineGame_player)
        textArr = arrayListOf(tvTeam, tvPlayer)
    }

    override fun initLayoutRes(): Int {
        return R.layout.mine_team_scoring_layout
    }

    fun setTopBarTitle(topBarTitle:String){

        getView<BaseTopBarView>(R.id.mine_team_scroing_topBarView)?.let {
            it.setTitle(topBarTitle)
        }
    }

    /**
     * Besides the back handler, this also shows the right button with the add-team image. Every
     * caller therefore gets that button.
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface){
        getView<BaseTopBarView>(R.id.mine_team_scroing_topBarView)?.let {
            it.setEventInterface(event)
        }
        getView<BaseTopBarView>(R.id.mine_team_scroing_topBarView)?.let {
            it.setRightBtnImageShow(true)
        }

        getView<BaseTopBarView>(R.id.mine_team_scroing_topBarView)?.let {
            it.setRightBtnImage(R.drawable.icon_addteam_right)
        }
    }

    fun setAdapterData(adapter: JniViewPageAdapter){
        getView<MineViewPager>(R.id.vp_mineGame_viewPager)?.let {
            it.adapter = adapter
        }
    }

    /**
     * currentPos must be 0 or 1, since setTextStatus indexes textArr with it.
     */
    fun setViewPagerPos(currentPos: Int) {
        getView<MineViewPager>(R.id.vp_mineGame_viewPager)?.setCurrentItem(currentPos)
        setTextStatus(currentPos)
    }

    fun bindViewPagerListener(listener: MineViewPager.OnPageChangeListener) {
        getView<MineViewPager>(R.id.vp_mineGame_viewPager)?.let {
            it.setOnPageChangeListener(listener)
        }
    }

    /**
     * Only changes the pager's offscreen page limit to 1.
     */
    fun setLoadPage() {
        getView<MineViewPager>(R.id.vp_mineGame_viewPager)?.let {
            it.offscreenPageLimit = 1
        }
    }

    /**
     * Sets both labels to normal weight, then makes the one at pagerPos bold. Any pagerPos outside
     * 0..1 throws.
     */
    fun setTextStatus(pagerPos: Int) {
        textArr.forEach {
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        textArr[pagerPos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

}
