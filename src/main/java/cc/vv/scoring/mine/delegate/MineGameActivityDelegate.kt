/*
 * Drives a two-tab pager screen. initWidget collects the two tab labels into textArr, and the
 * caller supplies the pager's adapter and page listener. setViewPagerPos then moves to a page and
 * bolds the tab with the same index. initWidget must run before setTextStatus, because textArr
 * starts empty. setNullLsitData replaces both the tabs and the pager with the empty-data layout.
 */
package cc.vv.scoring.mine.delegate

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.view.MineViewPager

class MineGameActivityDelegate : BaseAppDelegate() {

    /**
     * Holds the tab labels in index order: 0 is the team tab and 1 is the player tab.
     * setViewPagerPos uses the same indices as pager positions.
     */
    private var textArr: ArrayList<TextView> = ArrayList()
    override fun initWidget() {
        val team = getView<View>(R.id.tv_mineGame_team) as TextView
        val player = getView<View>(R.id.tv_mineGame_player) as TextView
        textArr = arrayListOf(team, player)
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_mine_game_layout
    }

    /**
     * 设置头部文字标题

     * @param topBarTitle 标题文字
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<View>(R.id.btv_mineGame_topBar) as BaseTopBarView?
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 返回点击事件

     * @param event 返回按钮点击监听

     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<View>(R.id.btv_mineGame_topBar) as BaseTopBarView?
        topBar?.setEventInterface(event)
    }

    fun setAdapterData(adapter: JniViewPageAdapter) {
        val vp = getView<View>(R.id.vp_mineGame_viewPager) as MineViewPager?
        vp?.setAdapter(adapter)
    }

    /**
     * Turns the pager and bolds the label at the same index, so currentPos must be a valid index
     * into textArr.
     */
    fun setViewPagerPos(currentPos: Int) {
        val vp = getView<View>(R.id.vp_mineGame_viewPager) as MineViewPager?
        vp?.setCurrentItem(currentPos)
        setTextStatus(currentPos)
    }

    fun bindViewPagerListener(listener: MineViewPager.OnPageChangeListener) {
        val vp = getView<View>(R.id.vp_mineGame_viewPager) as MineViewPager?
        vp?.setOnPageChangeListener(listener)
    }

    fun setLoadPage() {
        val vp = getView<View>(R.id.vp_mineGame_viewPager) as MineViewPager?
        vp?.offscreenPageLimit = 1
    }

    /**
     * Shows ll_fll_listNoData and hides both the tab row and the pager; nothing in this delegate
     * shows them again.
     */
    fun setNullLsitData() {
        val linerLayout = getView<View>(R.id.ll_fll_listNoData) as LinearLayout
        linerLayout.visibility = View.VISIBLE
        val tabLinerLayout = getView<View>(R.id.tab_linearlayout) as LinearLayout
        tabLinerLayout.visibility = View.GONE
        val vp = getView<View>(R.id.vp_mineGame_viewPager) as MineViewPager
        vp?.visibility = View.GONE
    }

    /**
     * 设置 position选中 后 下标文字 效果 设置
     */
    fun setTextStatus(pagerPos: Int) {
        //设置 点击 文字 是否 显示 加粗 选中 状态。
        for (i in 0 until textArr.size) {
            textArr[i]?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // Every label is reset to normal first, so only one label is bold. For example, pagerPos 1
        // leaves the team label normal and makes the player label bold. A pagerPos outside 0 until
        // textArr.size throws.
        textArr[pagerPos]?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

}
