/*
 * Wraps the activity_new_login_phone layout: a FindViewPager, a top bar and two tab labels,
 * login_tv and register_tv. initWidget stores both labels in textArr in page order, so
 * setTextStatus can make the current page's label bold. setViewPagerPos moves the pager and
 * updates the labels together. Here only setViewPagerPos calls setTextStatus. Swipes reach the
 * caller through the listener given to bindViewPagerListener.
 */
package cc.vv.scoring.delegate

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R
import cc.vv.scoring.find.view.FindViewPager

class PhoneLoginActivityDelegate : BaseAppDelegate() {
    /**
     * Once initWidget has run, index 0 is login_tv and index 1 is register_tv. Before that the
     * list is empty.
     */
    private var textArr = ArrayList<TextView>()

    override fun initWidget() {
        val login_tv = getView(R.id.login_tv) as TextView
        val register_tv = getView(R.id.register_tv) as TextView
        textArr = arrayListOf(login_tv, register_tv)
    }

    fun setTopBarTitle(topBarTitle: String?) {
        (getView(R.id.btv_alP_topBar) as BaseTopBarView?)?.setTitle(topBarTitle)
    }


    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        (getView(R.id.btv_alP_topBar) as BaseTopBarView?)?.setEventInterface(event)
    }



    /******设置下划线样式*****/
    fun setLineBottom() {
        var tv_arp_xy = getView(R.id.tv_alP_xy) as TextView
        val paint = tv_arp_xy.paint
        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG // 下划线

    }



    /**
     * 设置 viewPager 的位置
     */
    fun setViewPagerPos(currentPos: Int) {
        // Each pager method looks up vp_login_viewPager and does nothing when the lookup yields
        // null.
        getView<FindViewPager>(R.id.vp_login_viewPager)?.let {
            (it as FindViewPager).currentItem = currentPos
        }
        //选中的变为粗体
        setTextStatus(currentPos)
    }

    /**
     * viewPager 的监听
     */
    fun bindViewPagerListener(listener: FindViewPager.OnPageChangeListener) {
        getView<FindViewPager>(R.id.vp_login_viewPager)?.let {
            (it as FindViewPager).setOnPageChangeListener(listener)
        }
    }


    /**
     * 设置预在的页面数量
     */
    fun setLoadPage(){
        // Passes 1 to setOffscreenPageLimit on the pager.
        getView<FindViewPager>(R.id.vp_login_viewPager)?.let {
            (it as FindViewPager).setOffscreenPageLimit(1)
        }
    }

    /**
     * 设置文字选中的状态
     */
    fun setTextStatus(pagerPos: Int) {
        // Resets every label to normal before making one bold, so only one stays bold. pagerPos 1
        // leaves login_tv normal and register_tv bold. A pagerPos outside 0..1, or a call before
        // initWidget, throws IndexOutOfBoundsException.
        val textArrSize = textArr.size
        for (i in 0 until textArrSize) {
            textArr[i].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        textArr[pagerPos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setAdapterData(adapter: JniViewPageAdapter) {
        getView<FindViewPager>(R.id.vp_login_viewPager)?.let {
            (it as FindViewPager).adapter = adapter
        }
    }

    override fun initLayoutRes() = R.layout.activity_new_login_phone

}
