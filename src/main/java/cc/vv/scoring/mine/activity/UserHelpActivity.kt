/*
 * Shows a help screen as a pager of eleven fragments, with a row of small dot views that marks the
 * current page. initData builds the fragment list and hands it to the delegate through a
 * JniViewPageAdapter. It then adds one dot per fragment to the delegate's selectPageView and marks
 * the first. bindEvenListener wires the back button to finish. It also adds a page listener that
 * recolours the dots and calls setLoadPage the first time index 1 is selected. The dots exist only
 * once initData has run, and the page listener relies on them being there.
 */
package cc.vv.scoring.mine.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.LinearLayout

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.UserHelpActivityDelegate
import cc.vv.scoring.mine.fragment.OperationEightFragment
import cc.vv.scoring.mine.fragment.OperationElevenFragment
import cc.vv.scoring.mine.fragment.OperationFiveFragment
import cc.vv.scoring.mine.fragment.OperationFourFragment
import cc.vv.scoring.mine.fragment.OperationNineFragment
import cc.vv.scoring.mine.fragment.OperationOneFragment
import cc.vv.scoring.mine.fragment.OperationSevenFragment
import cc.vv.scoring.mine.fragment.OperationSixFragment
import cc.vv.scoring.mine.fragment.OperationTenFragment
import cc.vv.scoring.mine.fragment.OperationThreeFragment
import cc.vv.scoring.mine.fragment.OperationTwoFragment
import cc.vv.scoring.mine.view.MineViewPager

/**
 * 使用帮助
 */
class UserHelpActivity : BaseActivityMVP<UserHelpActivityDelegate>() {
    private var mFragments: ArrayList<Fragment>? = null
    private var mAdapter: JniViewPageAdapter? = null
    /**
     * Set the first time page index 1 is selected, so setLoadPage runs at most once per activity
     * instance.
     */
    private var isLoadSuccess = false//是否加载成功

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    protected override fun initData() {
        viewDelegate?.setTopBarTitle("使用帮助")
        // List order is page order: index 0 holds OperationOneFragment and index 10 holds
        // OperationElevenFragment.
        mFragments = ArrayList<Fragment>()
        val oneFragment=OperationOneFragment()
        val twoFragment=OperationTwoFragment()
        val threeFragment=OperationThreeFragment()
        val fourFragment=OperationFourFragment()
        val fiveFragment=OperationFiveFragment()
        val sixFragment=OperationSixFragment()
        val sevenFragment=OperationSevenFragment()
        val eightFragment=OperationEightFragment()
        val nineFragment=OperationNineFragment()
        val tenFragment=OperationTenFragment()
        val elevenFragment=OperationElevenFragment()
        mFragments!!.add(oneFragment)
        mFragments!!.add(twoFragment)
        mFragments!!.add(threeFragment)
        mFragments!!.add(fourFragment)
        mFragments!!.add(fiveFragment)
        mFragments!!.add(sixFragment)
        mFragments!!.add(sevenFragment)
        mFragments!!.add(eightFragment)
        mFragments!!.add(nineFragment)
        mFragments!!.add(tenFragment)
        mFragments!!.add(elevenFragment)


        // The delegate's pager gets its pages from this adapter, built on supportFragmentManager.
        mAdapter = JniViewPageAdapter(supportFragmentManager, mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)

        val widthLine = mContext.resources.getDimensionPixelOffset(R.dimen.dp_6)
        val heightLine = mContext.resources.getDimensionPixelOffset(R.dimen.dp_6)
        // Every dot holds this same params instance, so the left margin set inside the loop
        // applies to all dots, the first included.
        val layout = LinearLayout.LayoutParams(widthLine, heightLine)
        // Adds one dot per fragment, so 11 dots with child indices 0 to 10 that match pager
        // positions.
        for (i in mFragments!!.indices) {
            val line = LinearLayout(this)
            line.layoutParams = layout
            line.background = mContext.resources.getDrawable(R.drawable.shape_user_help_select)
            layout.setMargins(mContext.resources.getDimensionPixelOffset(R.dimen.dp_5), 0, 0, 0)
            viewDelegate?.selectPageView?.addView(line)
        }

        // The pager starts on index 0, so the first dot gets the current-page drawable; the null
        // check skips this when no dot was added.
        if (viewDelegate?.selectPageView?.getChildAt(0) != null) {
            val line = viewDelegate?.selectPageView?.getChildAt(0) as LinearLayout
            line.background = mContext.resources.getDrawable(R.drawable.shape_user_help_unselect)
        }
    }

    override fun bindEvenListener() {
        // Only the left button acts, closing the screen; the other two callbacks do nothing.
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {

            }

            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }
        })

        viewDelegate?.bindViewPagerListener(object : MineViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The !! throws if the delegate or selectPageView is null. For position 3, child 3
                // gets shape_user_help_unselect and the other 10 dots get shape_user_help_select.
                for (i in 0..viewDelegate?.selectPageView!!.childCount - 1) {
                    if (position == i) {
                        val line = viewDelegate?.selectPageView?.getChildAt(i) as LinearLayout
                        line.background = mContext.resources.getDrawable(R.drawable.shape_user_help_unselect)
                    } else {
                        val line = viewDelegate?.selectPageView?.getChildAt(i) as LinearLayout
                        line.background = mContext.resources.getDrawable(R.drawable.shape_user_help_select)
                    }
                }
                // Position 1 is the second page, so the delegate's extra load is deferred until
                // the user first swipes there.
                if (!isLoadSuccess && position == 1) {
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })



    }

    override fun getDelegateClass(): Class<UserHelpActivityDelegate> {
        return UserHelpActivityDelegate::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }
}
