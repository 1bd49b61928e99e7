/*
 * Drives a screen with a pager and three tab labels. initWidget collects the labels in layout
 * order. setViewPagerPos moves the pager and bolds the matching label. The remaining methods
 * attach the pager's adapter, page-change listener and offscreen limit. The label list stays empty
 * until initWidget runs, so setTextStatus and setViewPagerPos must be called after it.
 */
package cc.vv.scoring.mine.delegate

import android.graphics.Typeface
import android.widget.TextView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.view.MineViewPager

/**
 * 视频列表主界面，视图实现类，
 */
class MineVideoDelegate : BaseAppDelegate() {
    /**
     * Labels are indexed by page position, so labels 0, 1 and 2 must line up with pager pages 0, 1
     * and 2.
     */
    private var textArr = ArrayList<TextView>();

    override fun initLayoutRes(): Int {
        return R.layout.activity_mine_video;
    }

    override fun initWidget() {
        textArr = arrayListOf(
                getView<TextView>(R.id.tv_daiDownloaded),
                getView<TextView>(R.id.tv_DownloadedSuccess),
                getView<TextView>(R.id.tv_clip)
        );
    }

    /**
     * Every label is reset to normal before the one at pagerPos is bolded. A position outside 0..2
     * throws IndexOutOfBoundsException after the reset.
     */
    fun setTextStatus(pagerPos: Int) {
        textArr.forEach { item ->
            item.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        textArr.get(pagerPos).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setViewPagerPos(currentPos: Int) {
        getView<MineViewPager>(R.id.mine_video_viewPager)?.let {
            it.currentItem = currentPos;
        }
        setTextStatus(currentPos);
    }

    fun setAdapterData(adapter: JniViewPageAdapter) {
        getView<MineViewPager>(R.id.mine_video_viewPager)?.let {
            it.adapter = adapter;
        }
    }

    fun bindViewPagerListener(listener: MineViewPager.OnPageChangeListener) {
        //viewPage 滑动事件
        getView<MineViewPager>(R.id.mine_video_viewPager)?.let {
            it.setOnPageChangeListener(listener);
        }

    }

    fun setLoadPage() {
        getView<MineViewPager>(R.id.mine_video_viewPager)?.let {
            it.offscreenPageLimit = 1;
        }
    }
}
