/*
 * Drives a two-tab screen with a pager and two header labels: team at index 0 and player at index
 * 1. The caller supplies the pager's adapter and page-change listener. The labels are restyled
 * whenever the page is set. initWidget must run before setTextStatus or setViewPagerPos, because
 * it fills textArr. A badge on the player tab shows a count the caller passes in.
 */
package cc.vv.scoring.mine.delegate

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.view.MineViewPager

import q.rorbin.badgeview.QBadgeView

class MineTeamDetailsFragmentDelegate : BaseAppDelegate() {
    /**
     * Header labels indexed by page position. It stays empty until initWidget puts the two views
     * in it, so any lookup before then throws.
     */
    private var textArr = arrayListOf<TextView>()

    override fun initWidget() {
        val tvTeam = getView<TextView>(R.id.tv_mine_team)
        val tvPlayer = getView<TextView>(R.id.tv_mine_player)
        textArr = arrayListOf(tvTeam, tvPlayer)
    }

    override fun initLayoutRes(): Int{
        return R.layout.fragment_temadetails_tab
    }

    fun setAdapterData(adapter: JniViewPageAdapter){
        getView<MineViewPager>(R.id.vp_mine_viewPager)?.let { it.adapter = adapter }
    }

    /**
     * Moves the pager and restyles the headers in one step. currentPos must be 0 or 1, or the
     * textArr lookup in setTextStatus throws.
     */
    fun setViewPagerPos(currentPos: Int) {
        getView<MineViewPager>(R.id.vp_mine_viewPager)?.setCurrentItem(currentPos)
        setTextStatus(currentPos)
    }

    fun bindViewPagerListener(listener: MineViewPager.OnPageChangeListener) {
        getView<MineViewPager>(R.id.vp_mine_viewPager)?.let {
            it.setOnPageChangeListener(listener)
        }
    }

    fun setLoadPage() {
        getView<MineViewPager>(R.id.vp_mine_viewPager)?.let {
            // Only changes the pager's offscreen page limit to 1. Nothing is loaded here.
            it.offscreenPageLimit = 1
        }
    }


    /**
     * Puts number on a badge attached to the player tab's layout, so 3 becomes the text "3". Zero
     * hides the badge instead. The same QBadgeView is rebound to the same layout on every nonzero
     * call.
     */
    fun setSysTeamNumber(number: Int, badgeView: QBadgeView) {
        val playerLayout = getView<RelativeLayout>(R.id.rl_mine_player)
        if (number != 0) {
            badgeView.hide(false)
            badgeView.bindTarget(playerLayout)
                .setBadgeText(number.toString() + "")
                .setBadgeTextSize(10f, true)
                .setBadgeTextColor(Color.parseColor("#FFFFFF"))
                .setBadgeBackgroundColor(Color.parseColor("#ED1740"))
                .setBadgeGravity(Gravity.END or Gravity.TOP)
                .setGravityOffset(60f, 5f, true)
        } else {
            badgeView.hide(true)
        }
    }

    /**
     * Clears the selected flag on both labels, then selects the one at pagerPos. It then sets text
     * colours and underline visibility: 0 highlights the team tab and any other value highlights
     * the player tab. textArr[pagerPos] already limits pagerPos to 0..1.
     */
    fun setTextStatus(pagerPos: Int) {
        textArr.forEach {
            it.isSelected = false
        }
        textArr[pagerPos].isSelected = true
        val tvTeam = getView<TextView>(R.id.tv_mine_team)
        val tvPlayer = getView<TextView>(R.id.tv_mine_player)
        val teamLine = getView<TextView>(R.id.tv_mine_TeamLIne)
        val playerLine = getView<TextView>(R.id.tv_mine_playerLine)
        if (pagerPos == 0) {
            tvTeam.setTextColor(Color.parseColor("#ED1740"))
            tvPlayer.setTextColor(Color.parseColor("#666666"))
            teamLine.visibility = View.VISIBLE
            playerLine.visibility = View.GONE
        } else {
            tvTeam.setTextColor(Color.parseColor("#666666"))
            tvPlayer.setTextColor(Color.parseColor("#ED1740"))
            teamLine.visibility = View.GONE
            playerLine.visibility = View.VISIBLE
        }
    }
}
