/*
 * Runs the order screen, which has four tab labels above a MineViewPager. initWidget gathers the
 * labels into textArr in tab order, and each label's index is the page index used by
 * setViewPagerPos and setTextStatus. initWidget must therefore run before either of them, or
 * textArr is empty and indexing throws. The pager methods each look the pager up again to set its
 * adapter, page listener, offscreen limit or current page.
 */
package cc.vv.scoring.mine.delegate

import android.graphics.Typeface
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.view.MineViewPager

/**
 * 我的界面activity显示的delegate
 */
class MineOrderDelegate:BaseAppDelegate() {
    /**
     * Tab labels in page order; empty until initWidget fills it.
     */
    private var textArr : ArrayList<TextView> = arrayListOf()

    override fun initLayoutRes(): Int {
        return R.layout.activity_order_layout
    }

    override fun initWidget() {
        val order_tv1 = getView(R.id.tv_order_daiPaid) as TextView
        val order_tv2 = getView(R.id.tv_order_success) as TextView
        val order_tv3 = getView(R.id.tv_order_overdue) as TextView
        val order_tv4 = getView(R.id.tv_order_refund) as TextView

        // This order fixes the index-to-label mapping: 0 is tv_order_daiPaid, 1 tv_order_success,
        // 2 tv_order_overdue, 3 tv_order_refund.
        textArr = arrayListOf(order_tv1,order_tv2,order_tv3,order_tv4)
    }
    /**
     * 设置顶部状态栏
     */
    fun setTopBarTitle(topBarTitle:String){
        val topBarUi = getView(R.id.btv_order_topBar) as BaseTopBarView?
        topBarUi?.let {
            topBarUi.setTitle(topBarTitle)
        }
    }

    /**
     * 顶部状态栏左边的点击事件
     */
    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        val topBarUi = getView(R.id.btv_order_topBar) as BaseTopBarView?
        topBarUi?.let {
            topBarUi?.setEventInterface(event)
        }
    }

    /**
     * 设置 viewPager 的 页面
     */
    fun setViewPagerPos(currentPos : Int){
        val commonViewPager = getView(R.id.order_mine_viewPager) as MineViewPager?
        commonViewPager?.let {
            commonViewPager.currentItem = currentPos
        }
        // Bolding happens here directly after the move and does not depend on any page listener.
        setTextStatus(currentPos)
    }

    /**
     * 设置 viewPager 的 adapter
     */
    fun setAdapterData(adapter : JniViewPageAdapter){
        val commonViewPager = getView(R.id.order_mine_viewPager) as MineViewPager?
        commonViewPager?.let {
            commonViewPager.adapter = adapter
        }
    }

    /**
     * ViewPager 条目选中监听
     */
    fun bindViewPagerListener(listener : MineViewPager.OnPageChangeListener){
        val commonViewPager = getView(R.id.order_mine_viewPager) as MineViewPager?
        commonViewPager?.let {
            commonViewPager.setOnPageChangeListener(listener)
        }
    }

    fun setLoadPage(){
        val commonViewPager = getView(R.id.order_mine_viewPager) as MineViewPager?
        commonViewPager?.let {
            commonViewPager.offscreenPageLimit = 1
        }
    }

    /**
     * 选中页对应的标签加粗，其余恢复正常
     */
    fun setTextStatus(pagerPos : Int){
        // Every label is reset first so that only one is bold afterwards.
        for (i in 0 until textArr.size){
            textArr[i].typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // pagerPos must be 0 to 3: for example, 2 bolds tv_order_overdue, while 4 throws
        // IndexOutOfBoundsException after all labels were already reset to normal.
        textArr[pagerPos].typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
