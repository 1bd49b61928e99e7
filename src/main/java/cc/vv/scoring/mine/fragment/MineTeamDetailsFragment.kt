/*
 * Shows a team's details as two pages in a pager. The first page is always MineGameFragment. The
 * second is MineMyTeamPensionFragment when teamType is 1 and MineTeamPensionFragment otherwise,
 * and both pages share one argument Bundle. initView reads the arguments, builds the pages and
 * adapter, and sets the badge count. bindEvenListener wires the two tab clicks and page changes,
 * and the EventBus handler lowers the badge count. Both initView and the handler show or change
 * the badge only when manageId equals the logged-in player's id.
 */
package cc.vv.scoring.mine.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import cc.vv.baselibrary.adapter.JniViewPageAdapter
import cc.vv.baselibrary.bean.FragmentCornerMarkerObj
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineTeamDetailsFragmentDelegate
import cc.vv.scoring.mine.view.MineViewPager

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.QBadgeView

class MineTeamDetailsFragment : BaseFragmentMVP<MineTeamDetailsFragmentDelegate>() {

    private var id: String = "";
    private var teamId: String = "";
    private var teamType: Int? = null
    private var mFragments: ArrayList<Fragment>? = null
    private var mAdapter: JniViewPageAdapter? = null
    var badgeView: QBadgeView? = null      // 圆圈样式
    /**
     * Only setBadgeViewNuber lowers this, and only while it is above zero, so it never drops below
     * zero after initView.
     */
    private var bageViewNumber = 0    // 小圆圈数量根据前台传的值显示
    /**
     * Becomes true the first time page 1 is selected, so setLoadPage runs at most once per
     * fragment instance.
     */
    private var isLoadSuccess: Boolean = false   // 第二页是否已加载
    private var manageId = ""  // 管理员得Id

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // Without arguments an empty Bundle is used, and getInt then yields 0 for teamType and
        // bageViewNumber.
        val arguments = arguments ?: Bundle()
        if (arguments != null) {
            this.id = arguments.getString("id")
            this.teamId = arguments.getString("teamId")
            this.teamType = arguments.getInt("teamType")
            this.bageViewNumber = arguments.getInt("bageViewNumber")
            this.manageId = arguments.getString("manageId")
        }
        mFragments = ArrayList()
        badgeView = QBadgeView(context)

        val gameFragment = MineGameFragment()
        // The same Bundle is written back and handed to both child pages, so they also see
        // teamType and bageViewNumber.
        arguments.putString("id", id) // 我的赛事传输过来的Id
        arguments.putString("teamId", teamId)   // 我的球队如果是创建人传输进来的Id
        arguments.putString("manageId", manageId)
        gameFragment.arguments = arguments
        mFragments?.add(gameFragment)
        // With teamType 1 the second page is MineMyTeamPensionFragment; with 0 or any other value
        // it is MineTeamPensionFragment.
        if (teamType == null || teamType != 1) {
            val orderFragment = MineTeamPensionFragment()
            orderFragment.arguments = arguments
            mFragments?.add(orderFragment)
        }else{
            val gameFilingFragment = MineMyTeamPensionFragment()
            gameFilingFragment.arguments = arguments
            mFragments?.add(gameFilingFragment)
        }
        // mFragments holds exactly two pages here, so tab positions 0 and 1 match pages 0 and 1.
        mAdapter = JniViewPageAdapter(childFragmentManager, mFragments!!)
        viewDelegate?.setAdapterData(mAdapter!!)
        // 小圆圈和系统消息关联  -- 小圆圈显示要根据到底是本人还是管理员
        if (UserInfoManageUtil.getPhoneUserInfo() != null && UserInfoManageUtil.getPhoneUserInfo().player != null && UserInfoManageUtil.getPhoneUserInfo().player.id != null && this.manageId == UserInfoManageUtil.getPhoneUserInfo().player.id) {
            if (bageViewNumber > 0) {
                viewDelegate?.setSysTeamNumber(bageViewNumber, badgeView!!)
            } else {
                viewDelegate?.setSysTeamNumber(0, badgeView!!)
            }
        } else {
            viewDelegate?.setSysTeamNumber(0, badgeView!!)
        }
    }

    /**
     * Being an instance method, it needs an existing instance, and it returns a different, newly
     * built fragment whose arguments initView reads.
     */
    fun mineTeamDetailsFragment(id: String, teamId: String, teamType: Int, bageViewNumber: Int, manageId: String): MineTeamDetailsFragment {
        val args = Bundle()
        args.putString("id", id)
        args.putString("teamId", teamId)
        args.putInt("teamType", teamType)
        args.putInt("bageViewNumber", bageViewNumber)
        args.putString("manageId", manageId)
        val fragment = MineTeamDetailsFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * 关联事件处理
     */
    override fun bindEvenListener() {
        // Highlights tab 0 first, matching the pager's starting page.
        viewDelegate?.setTextStatus(0)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(0)
        }, R.id.rl_mine_team)
        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setViewPagerPos(1)
        }, R.id.rl_mine_player)
        viewDelegate?.bindViewPagerListener(object : MineViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Logs a separate analytics event for page 0 and for any other page.
                if(position == 0){
                    MobclickAgent.onEvent(activity,"27_MineGameFragment_onclick")
                }else{
                    MobclickAgent.onEvent(activity,"28_MineTeamPensionFragment_onclick")
                }
                viewDelegate?.setTextStatus(position)
                // Defers loading page 1's content until the user first reaches it.
                if (!isLoadSuccess && position == 1) {
                    isLoadSuccess = true
                    viewDelegate?.setLoadPage()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        });
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }
    /**
     * 得到ViewDelegate类对象
     */

    override fun getDelegateClass(): Class<MineTeamDetailsFragmentDelegate> {
        return MineTeamDetailsFragmentDelegate::class.java
    }

    /**
     * 得到DataBinder对象
     */
    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    /**
     * 消除小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    fun setBadgeViewNuber(marke: FragmentCornerMarkerObj) {
        // Each event with a non-null positionId and state 1 or 2 lowers the count by one, e.g. 2
        // becomes 1 and then 0, after which further events change nothing; priority 2 makes
        // EventBus deliver it before lower-priority MAIN subscribers.
        if (marke.positionId != null && (marke.state == 1 || marke.state == 2) && bageViewNumber > 0
                && this.manageId == UserInfoManageUtil.getPhoneUserInfo()?.player?.id) {
            bageViewNumber -= 1
            // badgeView is created in initView, so events must arrive after initView has run.
            viewDelegate?.setSysTeamNumber(bageViewNumber, badgeView!!)
        }
    }
}
