/*
 * Drives a two-tab booking screen with a pager. The two tab labels are collected in initWidget,
 * and the labels show the current page by bold text. setViewPagerPos moves the pager and restyles
 * the labels together. The other methods hand the adapter, page listener and preload setting to
 * the pager found by id.
 */
package cc.vv.scoring.services.delegate

import android.graphics.Typeface
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R
import cc.vv.scoring.services.view.ServiceViewPager

class VenueReservationDelegate : BaseAppDelegate() {

    /**
     * Index 0 is tv_sanke and index 1 is tv_baochang, matching pager positions 0 and 1.
     */
    private var textArr = arrayListOf<TextView>()

    override fun initLayoutRes(): Int = R.layout.activity_venue_reservation

    override fun initWidget() {
        textArr = arrayListOf<TextView>(
                getView(R.id.tv_sanke),
                getView(R.id.tv_baochang))

    }

    /**
     * 设置TopBar标题
     */
    fun setTopBarTitle(topBarTitle: String) {
        val vToolBar = getView<BaseTopBarView>(R.id.btv_venue_topBar)

        vToolBar?.title = topBarTitle
    }


    /**
     * setTopOnclik
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val vToolBar = getView<BaseTopBarView>(R.id.btv_venue_topBar)
        vToolBar?.setEventInterface(event)
    }

    fun setViewPagerPos(currentPos: Int) {
        val viewPager = getView<ServiceViewPager>(R.id.vp_venue_viewPager)
        viewPager?.currentItem = currentPos

        // Restyles the labels directly so the starting tab is bold without waiting for a page
        // callback.
        setTextStatus(currentPos)
    }

    fun setAdapterData(adapter: JniViewPageAdapter) {
        val viewPager = getView<ServiceViewPager>(R.id.vp_venue_viewPager)
        viewPager?.adapter = adapter
    }

    fun bindViewPagerListener(listener: ServiceViewPager.OnPageChangeListener) {
        val viewPager = getView<ServiceViewPager>(R.id.vp_venue_viewPager)
        viewPager?.setOnPageChangeListener(listener)
    }

    fun setLoadPage() {
        val viewPager = getView<ServiceViewPager>(R.id.vp_venue_viewPager)
        // Sets the preload count to 1.
        viewPager?.offscreenPageLimit = 1
    }

    fun setTextStatus(pagerPos: Int) {
        val size = textArr.size
        // Resets every label to normal first, so only the chosen one ends up bold.
        for (index in 0 until size) {
            textArr[index].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // Position 0 bolds tv_sanke. A position outside 0 to 1 throws here, after all labels have
        // already been reset.
        textArr[pagerPos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)

    }


}
