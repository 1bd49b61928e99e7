/*
 * Drives a history screen that has a lazy view pager and three tabs, each tab a label paired with
 * an indicator image. initWidget collects the labels and images into two lists in the same order:
 * match time, score, then goals. setTextStatus indexes both lists with a page position, so page
 * order must match that list order. setViewPagerPos moves the pager and then refreshes the tab
 * highlight. Page-change listeners come from the caller.
 */
package cc.vv.scoring.services.delegate

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.view.LazyViewPager
import java.util.ArrayList

/**
 * 历史记分
 */

class ScoringHistoryActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_scoring_history
    }

    override fun initWidget() {
        val imageViewArray = arrayOf<ImageView>(
                getView(R.id.iv_ars_timeText), //比赛时间
                getView(R.id.iv_ars_scoreText), //比分
                getView(R.id.iv_ashH_jinQiuText) //进球情况
        )
        // The spread copies the array into an ArrayList whose order matches textStrArr, because
        // setTextStatus pairs both lists by index.
        imageViewArr = arrayListOf(*imageViewArray)

        val textViewArray = arrayOf<TextView>(
                getView(R.id.tv_ars_timeText), //比赛时间
                getView(R.id.tv_ars_scoreText), //比分
                getView(R.id.tv_ashH_jinQiuText) //进球情况
        )
        textStrArr = arrayListOf(*textViewArray)
    }

    fun setTopBarTitle(topBarTitle: String) {
        val baseTopBarView: BaseTopBarView? = getView(R.id.btv_ashH_topBar)
        baseTopBarView?.apply {
            setTitle(topBarTitle)
        }
        // Besides the title, the right button is shown with the menu icon.
        baseTopBarView?.setRightBtnImageShow(true)
        baseTopBarView?.setRightBtnImage(R.drawable.icon_service_menu)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val baseTopBarView: BaseTopBarView? = getView(R.id.btv_ashH_topBar)
        baseTopBarView?.apply {
            setEventInterface(event)
        }
    }

    fun getBaseTopBarView(): BaseTopBarView {
        return getView(R.id.btv_ashH_topBar)
    }

    fun setAdapterData(adapter: JniViewPageAdapter) {
        val viewPager = getView<LazyViewPager>(R.id.vp_ashH_viewPager)
        viewPager?.run {
            setAdapter(adapter)
        }
    }

    //设置到哪个页面
    fun setViewPagerPos(currentPos: Int) {
        val viewPager = getView<LazyViewPager>(R.id.vp_ashH_viewPager)
        viewPager?.run {
            setCurrentItem(currentPos)
        }
        // The tab highlight is refreshed here directly, so it matches the requested page without
        // relying on a page-change listener.
        setTextStatus(currentPos)
    }

    fun getViewPager(): LazyViewPager {
        return getView<LazyViewPager>(R.id.vp_ashH_viewPager)
    }

    fun bindViewPagerListener(listener: LazyViewPager.OnPageChangeListener) {
        val viewPager = getView<LazyViewPager>(R.id.vp_ashH_viewPager)
        viewPager?.run {
            setOnPageChangeListener(listener)
        }
    }

    //设置预加载数量
    fun setLoadPage() {
        val viewPager = getView<LazyViewPager>(R.id.vp_ashH_viewPager)
        // Keeps one page on each side of the current one.
        viewPager?.setOffscreenPageLimit(1)
    }

    //设置状态
    fun setTextStatus(pagerPos: Int) {

        // Every tab is first reset to a normal label with its arrow hidden, and then the selected
        // one is marked. For example, pagerPos 1 hides all three arrows, shows the score arrow and
        // bolds the score label. A position outside 0..2, or a call before initWidget has filled
        // the lists, throws IndexOutOfBoundsException.
        val textCount = textStrArr.size
        for (i in 0 until textCount) {
            val illustrateTV = textStrArr[i]
            illustrateTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            val illustrateIV = imageViewArr[i]
            illustrateIV.visibility = View.INVISIBLE
        }
        imageViewArr[pagerPos].visibility = View.VISIBLE
        val illustrateTV = textStrArr[pagerPos]
        illustrateTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    //存储进图页面字体
    private var textStrArr: ArrayList<TextView> = ArrayList()
    //存储进图页面箭头
    private var imageViewArr: ArrayList<ImageView> = ArrayList()
}
