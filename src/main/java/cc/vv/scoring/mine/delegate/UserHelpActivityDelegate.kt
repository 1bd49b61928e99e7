/*
 * Wraps the help screen from activity_user_help so its activity can set the top bar, attach a
 * JniViewPageAdapter to the MineViewPager and register a page-change listener. It also gives the
 * activity the page-indicator container. Each setter looks its view up again by id, so they can be
 * called in any order once the layout is inflated.
 */
package cc.vv.scoring.mine.delegate

import android.widget.LinearLayout

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.view.MineViewPager

class UserHelpActivityDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int = R.layout.activity_user_help

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle: String) {
        getView<BaseTopBarView>(R.id.btv_auhH_topBar)?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        getView<BaseTopBarView>(R.id.btv_auhH_topBar)?.setEventInterface(event)
    }

    fun setAdapterData(adapter: JniViewPageAdapter) {
        getView<MineViewPager>(R.id.vp_auhH_viewPager)?.setAdapter(adapter)
    }

    fun setLoadPage() {
        getView<MineViewPager>(R.id.vp_auhH_viewPager)?.setOffscreenPageLimit(1)
    }

    fun bindViewPagerListener(listener: MineViewPager.OnPageChangeListener) {
        getView<MineViewPager>(R.id.vp_auhH_viewPager)?.setOnPageChangeListener(listener)
    }

    /**
     * Looked up on every read, so the delegate keeps no view reference.
     */
    val selectPageView: LinearLayout get() {
        return getView<LinearLayout>(R.id.center_layout)
    }
}
