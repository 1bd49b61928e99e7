/*
 * Switches between two pages of a FindViewPager and highlights the matching title, tvTeam or
 * tvPlayer. initWidget collects both titles into textArr and must run before setViewPagerPos or
 * setTextStatus. Each pager method fetches the pager by id and skips it when it is null.
 * setViewPagerPos changes the page and then updates the title styling.
 */
package cc.vv.scoring.find.delegate

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.view.FindViewPager

class DataFragmentDelegate : BaseAppDelegate() {

    /**
     * Position in this list is the pager page: 0 is tvTeam and 1 is tvPlayer.
     */
    private var textArr: ArrayList<TextView> = ArrayList()

    override fun initWidget() {
        val tvTeam = getView<TextView>(R.id.tv_fcD_team)
        val tvPlayer = getView<TextView>(R.id.tv_fcD_player)
        textArr = arrayListOf(tvTeam, tvPlayer)
    }


    override fun initLayoutRes(): Int {
        return R.layout.fragment_data
    }

    /**
     * 设置adapter数据
     */
    fun setAdapterData(adapter: JniViewPageAdapter) {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcD_viewPager)
        viewPager?.adapter = adapter
    }

    /**
     * 设置viewpager的页面
     */
    fun setViewPagerPos(currentPos: Int) {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcD_viewPager)
        viewPager?.currentItem = currentPos
        setTextStatus(currentPos)
    }

    fun bindViewPagerListener(listener: FindViewPager.OnPageChangeListener) {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcD_viewPager)
        viewPager?.setOnPageChangeListener(listener)
    }

    fun setLoadPage() {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcD_viewPager)
        viewPager?.offscreenPageLimit = 1
    }

    /**
     * Only the typeface changes here, and text size stays as laid out. Every title becomes normal,
     * then the one at pagerPos becomes bold. For example, pagerPos 0 bolds tvTeam. Any value other
     * than 0 or 1 throws IndexOutOfBoundsException.
     */
    fun setTextStatus(pagerPos: Int) {

        for (i in 0 until textArr.size) {
            textArr[i].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        textArr[pagerPos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun getCurrentLayoutRootView(): LinearLayout {
        return getView<LinearLayout>(R.id.action_bar_layout)
    }

}
