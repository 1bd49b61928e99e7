/*
 * Builds a two-page pager of team and player child fragments, with header tabs whose underline
 * images and text follow the current page. initView creates the page list and adapter.
 * bindEvenListener wires taps, the search icon and a page listener. Both the tap handlers and
 * onPageSelected call setTextViewSelecte, so the underline updates at once on a tap and again on
 * the pager callback. The page listener also loads page 1 the first time it is selected. onResume
 * and onPause open and close the MobclickAgent page-time tracking.
 */
package cc.vv.scoring.find.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.activity.SearchHistoryActivity
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.DataFragmentDelegate
import cc.vv.scoring.find.view.FindViewPager

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

class DataFragment : BaseFragmentMVP<DataFragmentDelegate>() {
    /**
     * Index 0 is the team page and 1 is the player page. The tap handlers, setTextViewSelecte and
     * the load-once check all use these indices.
     */
    private var mFragments: ArrayList<Fragment>? = null
    private var mAdapter: JniViewPageAdapter? = null
    /**
     * Set to true on the first selection of page 1 and never reset, so setLoadPage runs at most
     * once for this instance.
     */
    private var isLoadSuccess = false

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // On API 21 and above the root layout is padded down by the status bar height so the
        // header sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != viewDelegate) {
                val view = viewDelegate.getCurrentLayoutRootView()
                if (null != view) view!!.setPadding(0, BaseActivityMVP.getStatusBarHeight(activity), 0, 0)
            }
        }

        mFragments = ArrayList()
        val findTeamFragment = FindTeamFragment()
        val findTeamPersionFragment = FindTeamPersionFragment()

        mFragments!!.add(findTeamFragment)
        mFragments!!.add(findTeamPersionFragment)
        mAdapter = JniViewPageAdapter(childFragmentManager, mFragments!!)
        if (null != viewDelegate) viewDelegate.setAdapterData(mAdapter!!)
    }

    override fun initData() {

    }

    override fun bindEvenListener() {
        // Only the header text is set for index 0 here. The underline images are not touched until
        // a tap or page change, so their first visibility comes from the layout.
        if (null != viewDelegate) viewDelegate.setTextStatus(0)
        if (null != viewDelegate) viewDelegate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != viewDelegate) viewDelegate.setViewPagerPos(0)
                // Updates the underline right away on a tap instead of waiting for the pager
                // callback.
                setTextViewSelecte(0)
            }
        }, R.id.rl_fcD_team)
        if (null != viewDelegate) viewDelegate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != viewDelegate) viewDelegate.setViewPagerPos(1)
                setTextViewSelecte(1)
            }
        }, R.id.rl_fcD_player)
        // The search icon opens search history; unlike the competition screen, this tap logs no
        // analytics event.
        if (null != viewDelegate) viewDelegate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.setClass(activity, SearchHistoryActivity::class.java)
                startActivity(intent)
            }
        }, R.id.iv_fcD_searchGame)
        if (null != viewDelegate) viewDelegate.bindViewPagerListener(object : FindViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    MobclickAgent.onEvent(activity, "23_FindTeamFragment_onclick")
                } else {
                    MobclickAgent.onEvent(activity, "24_FindTeamPersionFragment_onclick")
                }
                // Keeping the underline and header text in step here also covers swipes, which
                // never pass through the tap handlers.
                setTextViewSelecte(position)
                if (null != viewDelegate) viewDelegate.setTextStatus(position)
                // the second page is loaded only the first time it is shown
                if (!isLoadSuccess && position == 1) {
                    isLoadSuccess = true
                    if (null != viewDelegate) viewDelegate.setLoadPage()
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // The name passed here must match the one in onPageEnd so the time is recorded against a
        // single page.
        MobclickAgent.onPageStart("数据模块")
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("数据模块")
        MobclickAgent.onPause(activity)
    }

    override fun getDelegateClass(): Class<DataFragmentDelegate> {
        return DataFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    /**
     * Shows exactly one of the two underline images. Position 0 shows the team line and hides the
     * player line; any other value, for example 1, does the reverse. INVISIBLE keeps the hidden
     * line's space, so the header does not shift when the lines are toggled. A null delegate or a
     * missing view skips that view without failing.
     */
    fun setTextViewSelecte(position: Int) {
        if (position == 0) {
            if (null != viewDelegate) {
                // The nullable cast turns a null lookup into null, which the following check then
                // skips.
                val iv_TeamLIne = viewDelegate.getView(R.id.iv_fcD_TeamLIne) as ImageView?
                if (null != iv_TeamLIne) iv_TeamLIne!!.setVisibility(View.VISIBLE)
            }
            if (null != viewDelegate) {
                val iv_playLine = viewDelegate.getView(R.id.iv_fcD_playerLine) as ImageView?
                if (null != iv_playLine) iv_playLine!!.setVisibility(View.INVISIBLE)
            }
        } else {
            if (null != viewDelegate) {
                val iv_TeamLIne = viewDelegate.getView(R.id.iv_fcD_TeamLIne) as ImageView?
                if (null != iv_TeamLIne) iv_TeamLIne!!.setVisibility(View.INVISIBLE)
            }
            if (null != viewDelegate) {
                val iv_playLine = viewDelegate.getView(R.id.iv_fcD_playerLine) as ImageView?
                if (null != iv_playLine) iv_playLine!!.setVisibility(View.VISIBLE)
            }
        }
    }
}
