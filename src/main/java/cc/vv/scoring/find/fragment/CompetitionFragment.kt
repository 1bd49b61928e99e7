/*
 * Builds a two-page pager of league and game child fragments, wires the header tabs and the search
 * icon, and reports page views and tab switches to MobclickAgent analytics. initView creates the
 * page list and hands an adapter to the delegate. bindEvenListener then attaches tap handlers that
 * move the pager, and a page listener that keeps the header text in step and triggers a one-time
 * load of page 1. onResume and onPause open and close the page-time tracking, so they have to stay
 * paired.
 */
package cc.vv.scoring.find.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.R
import cc.vv.scoring.find.activity.SearchHistoryActivity
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.CompetitionFragmentDelegate
import cc.vv.scoring.find.view.FindViewPager

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

/**
 * 赛事Fragment
 */
class CompetitionFragment : BaseFragmentMVP<CompetitionFragmentDelegate>() {
    /**
     * The order of this list fixes the pager indices: 0 is the league page and 1 is the game page.
     * The tap handlers and onPageSelected both depend on those indices.
     */
    private var mFragments: ArrayList<Fragment>? = null
    private var mAdapter: JniViewPageAdapter? = null
    /**
     * Becomes true the first time page 1 is selected and is never reset, so setLoadPage runs at
     * most once per fragment instance.
     */
    private var isLoadSuccess = false

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // On API 21 and above the root layout gets top padding equal to the status bar height,
        // which places the header below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != viewDelegate) {
                val view: LinearLayout? = viewDelegate.getCurrentLayoutRootView()
                if (null != view) view.setPadding(0, BaseActivityMVP.getStatusBarHeight(activity), 0, 0)
            }
        }

        mFragments = ArrayList()
        val leagueFragment = LeagueFragment()
        val gameFragment = GameFragment()

        mFragments!!.add(leagueFragment)
        mFragments!!.add(gameFragment)
        // childFragmentManager is used because the pages are nested inside this fragment rather
        // than in the activity.
        mAdapter = JniViewPageAdapter(childFragmentManager, mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)
    }

    override fun initData() {

    }

    override fun bindEvenListener() {
        // Marks index 0 as selected before any page event arrives, so the header matches the first
        // page from the start.
        viewDelegate?.setTextStatus(0)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.setViewPagerPos(0)
            }
        }, R.id.rl_fcF_league)
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewDelegate?.setViewPagerPos(1)
            }
        }, R.id.rl_fcF_game)
        // The search icon opens the search history screen and also logs a click event.
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.setClass(activity, SearchHistoryActivity::class.java)
                startActivity(intent)
                MobclickAgent.onEvent(activity, "back_search_onclick")
            }
        }, R.id.iv_fcF_searchGame)
        viewDelegate?.bindViewPagerListener(object : FindViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 is counted as the game page; with two pages that can
                // only be 1.
                if (position == 0) {
                    MobclickAgent.onEvent(activity, "LeagueFragment_onclick")
                } else {
                    MobclickAgent.onEvent(activity, "GameFragment_onclick")
                }
                viewDelegate?.setTextStatus(position)
                // the second page is loaded only the first time it is shown
                if (!isLoadSuccess && position == 1) {
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // The name passed here must match the one in onPageEnd so the time is recorded against a
        // single page.
        MobclickAgent.onPageStart("赛事模块")
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("赛事模块")
        MobclickAgent.onPause(activity)
    }

    override fun getDelegateClass(): Class<CompetitionFragmentDelegate> {
        return CompetitionFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }
}
