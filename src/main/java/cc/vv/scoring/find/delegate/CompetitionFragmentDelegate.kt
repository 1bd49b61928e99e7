/*
 * Shows two pages in a FindViewPager and marks the current one by restyling two title TextViews.
 * initWidget gathers the titles into textArr, so it must run before setViewPagerPos or
 * setTextStatus. The pager methods look the pager up by id on each call and do nothing when it is
 * null. setViewPagerPos moves the pager first and then restyles the titles to match.
 */
package cc.vv.scoring.find.delegate

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R
import cc.vv.scoring.find.view.FindViewPager

class CompetitionFragmentDelegate : BaseAppDelegate() {

    /**
     * Index order follows the pager pages: 0 is tvLeague and 1 is tvGame. The list stays empty
     * until initWidget runs.
     */
    private var textArr: ArrayList<TextView> = ArrayList()

    override fun initWidget() {
        val tvLeague = getView<TextView>(R.id.tv_fcF_league)
        val tvGame = getView<TextView>(R.id.tv_fcF_game)
        textArr = arrayListOf(tvLeague, tvGame)
    }


    override fun initLayoutRes(): Int {
        return R.layout.fragment_competition
    }

    /**
     * 设置adapter数据
     */
    fun setAdapterData(adapter: JniViewPageAdapter) {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcF_viewPager)
        viewPager?.adapter = adapter
    }

    /**
     * 设置viewpager的页面
     */
    fun setViewPagerPos(currentPos: Int) {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcF_viewPager)
        viewPager?.currentItem = currentPos
        setTextStatus(currentPos)
    }

    fun bindViewPagerListener(listener: FindViewPager.OnPageChangeListener) {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcF_viewPager)
        viewPager?.setOnPageChangeListener(listener)
    }

    fun setLoadPage() {
        val viewPager: FindViewPager? = getView<FindViewPager>(R.id.vp_fcF_viewPager)
        viewPager?.offscreenPageLimit = 1
    }

    /**
     * Resets every title to normal at 15f, then makes the one at pagerPos bold at 24f. For
     * example, pagerPos 1 leaves tvLeague plain and enlarges tvGame. Any value outside 0..1 throws
     * IndexOutOfBoundsException.
     */
    fun setTextStatus(pagerPos: Int) {

        for (i in 0 until textArr.size) {
            textArr[i].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textArr[i].textSize = 15f
        }
        textArr[pagerPos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textArr[pagerPos].textSize = 24f
    }

    fun getCurrentLayoutRootView(): LinearLayout {
        return getView<LinearLayout>(R.id.action_bar_layout)
    }

}
