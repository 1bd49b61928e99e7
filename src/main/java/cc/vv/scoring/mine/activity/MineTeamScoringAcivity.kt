/*
 * Hosts two fragment pages in a pager, a MineScoringLeagueFragment at position 0 and a
 * MineTeamScoringGameFragment at position 1. The user switches pages by tapping one of two header
 * areas or by swiping, and an underline ImageView marks the current page. initView builds the
 * fragment list and adapter, initData sets up the top bar, and bindEvenListener wires the clicks
 * and page changes. The top bar's right button opens MineCreateCompetitionAcivity with request
 * code 100. A matching result flags the second fragment and jumps to it.
 */
package cc.vv.scoring.mine.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTeamScoringDelegate
import cc.vv.scoring.mine.fragment.MineScoringLeagueFragment
import cc.vv.scoring.mine.fragment.MineTeamScoringGameFragment
import cc.vv.scoring.mine.view.MineViewPager

/**
 * @描述 团队计分
 */
class MineTeamScoringAcivity:BaseActivityMVP<MineTeamScoringDelegate>(){
    /**
     * Order matters: index 0 is the league page and index 1 the game page, and onActivityResult
     * casts index 1 to MineTeamScoringGameFragment.
     */
    private var mFragments: ArrayList<Fragment>?=null
    private var mAdapter: JniViewPageAdapter?=null
    /**
     * Set to true the first time position 1 is selected and never reset, so setLoadPage runs at
     * most once per activity instance.
     */
    private var isLoadSuccess=false//第二页是否已触发加载


    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mFragments= ArrayList()
        val lift = MineScoringLeagueFragment()
        val right = MineTeamScoringGameFragment()
        mFragments!!.add(lift)
        mFragments!!.add(right)
        val fragmentManager = supportFragmentManager
        // The adapter gets this same list, so list index equals pager position.
        mAdapter= JniViewPageAdapter(fragmentManager,mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)

    }

    /**
     * 初始化数据
     */
    override fun initData() {
        viewDelegate?.setTopBarTitle("比赛计分")
        viewDelegate?.setTitleBackBtnOnClick(object :BaseTopBarView.EventInterface{
            override fun rightOnClick() {
                val intent = Intent()
                intent.setClass(this@MineTeamScoringAcivity,MineCreateCompetitionAcivity::class.java)
                // This request code is the one onActivityResult checks for.
                startActivityForResult(intent,100)
            }

            override fun leftCloseClick() {
            }

            override fun leftOnClick() {
                finish()
            }

        })
    }

    /**
     * 绑定事件
     */
    override fun bindEvenListener() {
        // Starts the header state at page 0 to match the pager's initial position.
        viewDelegate?.setTextStatus(0)
        viewDelegate?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // A header tap moves the pager and updates the underline directly, without waiting
                // for a page-change callback.
                viewDelegate?.setViewPagerPos(0)
                setTextViewSelecte(0)
            }
        }, R.id.rl_mineGame_team)

        viewDelegate?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                viewDelegate?.setViewPagerPos(1)
                setTextViewSelecte(1)
            }
        },R.id.rl_mineGame_player)
        viewDelegate?.bindViewPagerListener(object : MineViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                viewDelegate?.setTextStatus(position)
                setTextViewSelecte(position)
                // Example: swipe to 1, load runs; swipe to 0 and back to 1, the flag is already
                // true and the load is skipped.
                if (isLoadSuccess==false&&position==1){
                    isLoadSuccess=true
                    viewDelegate?.setLoadPage()
                }
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 绑定 mvp 中的 delegate
     */
    override fun getDelegateClass(): Class<MineTeamScoringDelegate> {
        return MineTeamScoringDelegate::class.java
    }

    /**
     * 绑定 mvp 中的 binder
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 100. For example, request 100 with result RESULT_OK (-1) leaves the
        // screen unchanged.
        if (requestCode==100&&resultCode==100){
            (mFragments!![1] as MineTeamScoringGameFragment).isRefresh = true
            viewDelegate?.setViewPagerPos(1)
            setTextViewSelecte(1)
        }
    }



    /**
     * 设置对应页面 view 的显示及隐藏
     */
    fun setTextViewSelecte(position: Int) {
        // Only 0 shows the team underline; any other value, such as 1 or -1, shows the player
        // underline instead.
        if (position == 0) {
            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_TeamLIne)?.setVisibility(View.VISIBLE)
            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_playerLine)?.setVisibility(View.INVISIBLE)
        } else {
            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_TeamLIne)?.setVisibility(View.INVISIBLE)
            viewDelegate?.getView<ImageView>(R.id.iv_mineGame_playerLine)?.setVisibility(View.VISIBLE)
        }
    }
}
