/*
 * Runs a four-step match setup wizard in a ViewPager whose pages are a match-format picker, a rule
 * page, a team-player page and a player-number page. Each page reports back through the
 * SettingRuleClickInterface callbacks, which store the choice, set the matching step flag and move
 * the pager forward after a short delay. The flags decide which step icons may be tapped and which
 * swipe direction the pager allows. The last callback packs the stored choices into a
 * StartPlayingObj, opens StartPlayingActivity with it and closes this screen.
 */
package cc.vv.scoring.services.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.KeyEvent
import android.view.View

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.dao.PersonPlayerDataDao
import cc.vv.scoring.services.delegate.SettingStartActivityDelegate
import cc.vv.scoring.services.fragment.ChooseSaiZhiFragment
import cc.vv.scoring.services.fragment.PlayerNumberFragment
import cc.vv.scoring.services.fragment.SettingRuleFragment
import cc.vv.scoring.services.fragment.TeamPlayerNumberFragment
import cc.vv.scoring.services.inter.SettingRuleClickInterface
import cc.vv.scoring.services.module.bean.PersonPlayerObj
import cc.vv.scoring.services.module.bean.StartPlayingObj
import cc.vv.scoring.services.server.GameOperationActivityServer
import cc.vv.scoring.services.view.CustomViewPager

import java.io.Serializable
import java.util.ArrayList

class SettingStartActivity : BaseActivityMVP<SettingStartActivityDelegate>(),
    SettingRuleClickInterface {

    /**
     * Holds the four step pages in pager order; later code casts index 1 to SettingRuleFragment
     * and index 3 to PlayerNumberFragment, so the order set in initData must not change.
     */
    private var mFragments: ArrayList<Fragment>? = null
    private var mAdapter: JniViewPageAdapter? = null
    private var descOneStr: Int? = null  // 第一步选择的比赛形式
    private var descTwoStr: String? = null  // 第二步设置的规则
    private var descThreeStr: Int = 0
    private var pos: Int = 0
    /**
     * oneSelect to threeSelect record finished steps and gate both the step icons and the swipe
     * direction.
     */
    private var oneSelect: Boolean = false
    private var twoSelect: Boolean = false
    private var threeSelect: Boolean = false
    private var fourSelect: Boolean = false
    private var fragmentThree: TeamPlayerNumberFragment? = null


    override fun initData() {
        viewDelegate?.setTopBarTitle("设置后开始")
        mFragments = ArrayList<Fragment>()
        val fragment1 = ChooseSaiZhiFragment()
        val fragment2 = SettingRuleFragment()
        // Kept in a field because the step-four icon reads its selecterNextFragment flag.
        fragmentThree = TeamPlayerNumberFragment()
        val fragment4 = PlayerNumberFragment()
        fragment1.setClickInter(this)
        fragment2.setClickInter(this)
        fragmentThree!!.setClickInter(this)
        fragment4.setClickInter(this)
        mFragments!!.add(fragment1)
        mFragments!!.add(fragment2)
        mFragments!!.add(fragmentThree!!)
        mFragments!!.add(fragment4)
        mAdapter = JniViewPageAdapter(
            this
                .supportFragmentManager, mFragments!!
        )
        viewDelegate?.setAdapterData(mAdapter!!)
        viewDelegate?.setTextStatus(0)
        // Swiping starts disabled, so the first page can only be left by picking a format or
        // tapping a step icon.
        viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.none)   // 设置不可滚动
    }

    /**
     * 弹出确认框
     */
    fun closeDialog() {
        // Message code 10 is the one onHandleMsg turns into finish(), so confirming the dialog
        // closes the screen.
        GameOperationActivityServer.serverOperaDialog(
            this@SettingStartActivity,
            handler,
            10,
            "确定退出吗?",
            ""
        )
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        when (msg?.what) {
            10 -> finish()
        }
    }

    /**
     * For back, super.onKeyDown is not called and false is returned, so the back key shows the
     * exit confirmation instead of going through the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                closeDialog()
                return false
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                // 退出
                closeDialog()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
        // 跳转到第一步
        viewDelegate?.setOnClickListener(View.OnClickListener { view ->
            viewDelegate?.setViewPagerPos(
                0
            )
        }, R.id.iv_assP_chooseSaiZhi)

        // 跳转到第二步
        viewDelegate?.setOnClickListener(View.OnClickListener { view ->
            if (oneSelect) {
                // Step two opens only once a format has been chosen; otherwise a toast asks for
                // one.
                viewDelegate?.setViewPagerPos(1)
            } else {
                LKToastUtil.showToastShort("请选择比赛形式")
            }
        }, R.id.iv_assP_settingsRule)


        // 跳转到第三步
        viewDelegate?.setOnClickListener(View.OnClickListener { view ->
            if (twoSelect) {
                viewDelegate?.setViewPagerPos(2)
            } else {
                LKToastUtil.showToastShort("请设置规则")
            }
        }, R.id.iv_assP_teamNum)

        // 跳转到第四步
        viewDelegate?.setOnClickListener(View.OnClickListener { view ->
            if (threeSelect && fragmentThree!!.selecterNextFragment) {
                // A null result is checked first so that size is not read from null.
                if (PersonPlayerDataDao.getInstance().queryAllRecord() == null || PersonPlayerDataDao.getInstance()
                        .queryAllRecord().size < 2
                ) {
                    LKToastUtil.showToastShort("请添加球员")
                } else {
                    viewDelegate?.setViewPagerPos(3)
                    val fragmentfour = mFragments!![3] as PlayerNumberFragment
                    // The player list is refreshed on arrival so page four shows the current
                    // records.
                    fragmentfour.setListPerPlayer()
                }
            } else {
                LKToastUtil.showToastShort("请添加球员")
            }
        }, R.id.iv_assP_settingPlayer)

        viewDelegate?.bindViewPagerListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Swipe permission is recomputed on every page change from the step flags, so it
                // follows the page the user is actually on.
                viewDelegate?.setTextStatus(position)
                pos = position
                if (position == 0) {
                    if (oneSelect) {
                        // On the first page, free swiping is allowed only after a format has been
                        // chosen.
                        viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.all)   // 所有方向
                    } else {
                        viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.none)   // 设置不可滚动
                    }
                } else if (position == 1) {
                    if (twoSelect) {
                        viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.all)   // 所有方向
                    } else {
                        // Until the rules are set, page two allows only SwipeDirection.left.
                        viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.left)
                    }
                } else if (position == 2) {
                    if (threeSelect) {
                        // Page three allows free swiping only when step three is done and at least
                        // two player records are stored. Unlike the icon handler, this query
                        // result is not checked for null.
                        if (PersonPlayerDataDao.getInstance().queryAllRecord().size >= 2) {
                            viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.all)   // 所有方向
                        } else {
                            viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.left)
                        }
                    } else {
                        viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.left)
                    }
                } else if (position == 3) {
                    val fragmentfour = mFragments!![3] as PlayerNumberFragment
                    // Reaching page four by swiping also refreshes its player list, as tapping the
                    // step icon does.
                    fragmentfour.setListPerPlayer()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun getDelegateClass(): Class<SettingStartActivityDelegate> {
        return SettingStartActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    /**
     * 是否选择了数据---
     *
     * @param isSelecter
     */
    override fun isSelecterNext(isSelecter: Boolean) {
        // Pages call this to unlock free swiping once they have a selection, or to limit swiping
        // to SwipeDirection.left when they do not.
        if (isSelecter) {
            viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.all)   // 所有方向
        } else {
            viewDelegate?.setPagerScorllDirec(CustomViewPager.SwipeDirection.left)
        }
    }

    /**
     * 第一步
     *
     * @param type 选择的比赛形式
     */
    override fun clickItemOne(type: Int) {
        descOneStr = type
        oneSelect = true   // 第一步已完成
        // A new format clears the rule step, so the rules must be set again before page three can
        // be reached by its icon.
        twoSelect = false   // 第二步需重新设置
        // The rule page is reloaded for the chosen format. Any exception from the cast or the load
        // is dropped, and the pager still moves on.
        try {
            val fragmentTwo = mFragments!![1] as SettingRuleFragment
            fragmentTwo.setDataList(type)
        } catch (e: Exception) {

        }

        // The page change to step two waits 200 ms on the handler instead of running at once.
        handler.postDelayed(Runnable {
            viewDelegate?.setViewPagerPos(
                1
            )
        }, 200)

    }

    /**
     * 第二步
     *
     * @param type
     * @param dataDesc
     */
    override fun clickNextTwo(type: Int, dataDesc: String) {
        descTwoStr = dataDesc
        // Storing the rule text and setting twoSelect unlocks the step-three icon. The page then
        // advances after 200 ms.
        twoSelect = true

        handler.postDelayed(Runnable { viewDelegate?.setViewPagerPos(2) }, 200)
    }

    /**
     * 第三步
     *
     * @param teamPersionlist
     * @param threeSelecst
     */
    override fun clickItemThree(teamPersionlist: ArrayList<PersonPlayerObj>, threeSelecst: Boolean) {
        descThreeStr = 0
        // A false flag changes nothing, so an earlier completed step three stays marked as done.
        if (threeSelecst) {
            threeSelect = threeSelecst   // 第三步已完成
            fourSelect = false   // 第四步需重新设置
            try {
                val fragmentfour = mFragments!![3] as PlayerNumberFragment
                // The chosen team players are handed to the number page. A failure here is
                // dropped, and the pager still moves on.
                fragmentfour.setDataList(teamPersionlist)
            } catch (e: Exception) {

            }
            handler.postDelayed(Runnable { viewDelegate?.setViewPagerPos(3) }, 200)
        }
    }

    /**
     * Finishes the wizard by building the game rule from the stored format and rule text, the
     * given player list and team names, with teamType fixed at 0.
     */
    override fun clickNextFour(list: ArrayList<PersonPlayerObj>, teamList: List<String>) {
        fourSelect = true
        val intent = Intent()
        intent.setClass(this@SettingStartActivity, StartPlayingActivity::class.java)
        val gameRule = StartPlayingObj()
        gameRule.teamName = teamList
        gameRule.gameType = descOneStr
        gameRule.settingRuleData = descTwoStr
        gameRule.teamType = 0
        gameRule.playerNumberList = list
        // The cast picks the Serializable overload of putExtra; StartPlayingActivity reads it
        // under the key gameRule.
        intent.putExtra("gameRule", gameRule as Serializable)
        startActivity(intent)

        // Finishing removes the wizard from the back stack, so going back from the game does not
        // return here.
        finish()
    }
}
