/*
 * Shows the user's match list as two tabs, league and game, each backed by a fragment in a view
 * pager. initView builds the pager only when the phone user info exists and is a related player;
 * otherwise the delegate shows its empty state. Tab clicks and pager swipes both call
 * setTextViewSelecte, which keeps the underline images in step with the current page. A flag makes
 * the second page's load call happen only once.
 */
package cc.vv.scoring.mine.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineGameActivityDelegate
import cc.vv.scoring.mine.fragment.MineGameFragment
import cc.vv.scoring.mine.fragment.MineLeagueFragment
import cc.vv.scoring.mine.view.MineViewPager

/**
 * 描述 我的比赛
 *
 */
class MineGameActivity : BaseActivityMVP<MineGameActivityDelegate>() {

    //ViewPager适配器
    private var mAdapter: JniViewPageAdapter? = null
    //fragment集合
    private var mFragments: ArrayList<Fragment>? = null

    //是否第一次加载
    private var isLoadSuccess: Boolean = false

    /**
     * If getPhoneUserInfo returns null, neither the adapter nor the empty state is set up.
     */
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        //fragment赋值
        if (UserInfoManageUtil.getPhoneUserInfo() != null) {
            var userInfo = UserInfoManageUtil.getPhoneUserInfo();
            if (!userInfo.isRelatedPlayer) {
                viewDelegate?.setNullLsitData()
            } else {
                // List order sets the page indices: the league fragment is page 0 and the game
                // fragment is page 1, matching the tab ids handled in bindEvenListener.
                mFragments = ArrayList()
                var teamFragment = MineLeagueFragment()
                var playerFragment = MineGameFragment()
                mFragments!!.add(teamFragment)
                mFragments!!.add(playerFragment)

                // 给ViewPager设置适配器
                mAdapter = JniViewPageAdapter(supportFragmentManager, mFragments!!)
                viewDelegate?.setAdapterData(mAdapter!!)

            }
        }
    }

    override fun initData() {

        //设置标题栏标题
        viewDelegate?.setTopBarTitle("我的比赛")
        //titleBar 返回
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun rightOnClick() {
            }

            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }
        })

    }


    /**
     * Calling setTextStatus(0) here assumes the pager starts on page 0.
     */
    override fun bindEvenListener() {
        //初始化设置状态
        viewDelegate?.setTextStatus(0)

        //联赛tab点击
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(0)
            setTextViewSelecte(0)
        }, R.id.rl_mineGame_team)

        //比赛tab点击
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(1)
            setTextViewSelecte(1)
        }, R.id.rl_mineGame_player)

        // viewPager回调事件
        viewDelegate?.bindViewPagerListener(object : MineViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The delegate's setLoadPage runs only the first time page 1 is selected. For example,
            // selecting 1, then 0, then 1 again triggers it once, because isLoadSuccess is never
            // reset to false.
            override fun onPageSelected(position: Int) {
                viewDelegate?.setTextStatus(position)
                setTextViewSelecte(position)
                //第一次加载成功
                if (!isLoadSuccess) {
                    if (position == 1) {
                        isLoadSuccess = true
                        viewDelegate?.setLoadPage()
                    }
                }
            }

        })
    }

    override fun getDelegateClass(): Class<MineGameActivityDelegate> = MineGameActivityDelegate::class.java
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }


    /**
     * 设置view选择态
     */
    fun setTextViewSelecte(position: Int) {

        // Any position other than 0 is treated as the second tab. Exactly one underline is visible
        // at a time.
        if (position == 0) {
            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_TeamLIne)?.visibility = View.VISIBLE

            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_playerLine)?.visibility = View.INVISIBLE
        } else {
            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_TeamLIne)?.visibility = View.INVISIBLE

            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_playerLine)?.visibility = View.VISIBLE
        }
    }


}
