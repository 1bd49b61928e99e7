/*
 * Lets the user pick one of three match formats. Each clickable row maps to an index (0, 1 or 2),
 * which goes both to the delegate, to mark the chosen row, and to a listener supplied from
 * outside. Each click, and each time the page is shown or hidden, is also reported to Umeng
 * analytics. The listener starts out null, so setClickInter must be called before any clicks are
 * forwarded.
 */
package cc.vv.scoring.services.fragment

import android.view.View

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ChooseSaiZhiFragmentDelegate
import cc.vv.scoring.services.inter.SettingRuleClickInterface

import com.umeng.analytics.MobclickAgent

/**
 * 选择比赛规则 比赛形式界面
 */
class ChooseSaiZhiFragment : BaseFragmentMVP<ChooseSaiZhiFragmentDelegate>() {
    /**
     * The MVP base uses this class to create the view delegate whose rows the listeners below are
     * attached to.
     */
    override fun getDelegateClass(): Class<ChooseSaiZhiFragmentDelegate> {
        return ChooseSaiZhiFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }

    override fun initData() {

    }
    /**
     * 点击
     */
    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(
                View.OnClickListener {
                    // The delegate and the listener get the same index, so the highlighted row and
                    // the caller's chosen rule stay in step.
                    viewDelegate?.setRuleStatus(0)
                    clickInterface?.clickItemOne(0)
                    MobclickAgent.onEvent(activity,"115_score_onclick")//比赛形式-按分控球赛制
                },
                R.id.ll_frcO_score)

        viewDelegate?.setOnClickListener(
                View.OnClickListener {
                    viewDelegate?.setRuleStatus(1)
                    clickInterface?.clickItemOne(1)
                    MobclickAgent.onEvent(activity,"116_time_onclick")//比赛形式-按时赛制

                },
                R.id.ll_frcO_time)

        viewDelegate?.setOnClickListener(
                View.OnClickListener {
                    viewDelegate?.setRuleStatus(2)
                    clickInterface?.clickItemOne(2)
                    MobclickAgent.onEvent(activity,"117_goal_onclick")//比赛形式-进球赛制

                },
                R.id.ll_frcO_goal)
    }

    /**
     * This stays null until setClickInter is called; until then, clicks only update the view.
     */
    private var clickInterface: SettingRuleClickInterface? =null

    fun setClickInter(clickInterface: SettingRuleClickInterface) {
        this.clickInterface = clickInterface
    }
    override fun onResume() {
        super.onResume()
        // The page name passed here must match the one given to onPageEnd in onPause so Umeng can
        // pair them into one page visit.
        MobclickAgent.onPageStart("个人计分-设置比赛形式");
        MobclickAgent.onResume(activity); //统计时长

    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("个人计分-设置比赛形式");
        MobclickAgent.onPause(activity);
    }
}
