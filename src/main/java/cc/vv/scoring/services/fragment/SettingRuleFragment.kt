/*
 * Lets the user pick a rule value from a wheel for one of three rule kinds. setDataList fills
 * arrList with the choices for type 0 (10 to 100 points), type 1 (5 to 60 minutes) or type 2 (5 to
 * 30 balls), sets up the wheel and description, and remembers the type. The next button passes
 * that type and the chosen string to the registered SettingRuleClickInterface, then logs a
 * per-type analytics event.
 */
package cc.vv.scoring.services.fragment

import android.os.Bundle
import android.view.View

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.SettingRuleFragmentDelegate
import cc.vv.scoring.services.inter.SettingRuleClickInterface

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

class SettingRuleFragment : BaseFragmentMVP<SettingRuleFragmentDelegate>() {

    private var currentType = 0
    private var clickInterface:SettingRuleClickInterface?=null
    /**
     * Must be called before the next button is tapped. Otherwise the choice goes nowhere, while
     * the analytics event is still logged.
     */
    fun setClickInter(clickInterface: SettingRuleClickInterface){
        this.clickInterface=clickInterface
    }
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
    }

    override fun initData() {
        setDataList(0)
        viewDelegate?.setPos(0)
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // The delegate's position indexes arrList directly, so it must lie within the current
            // list. The !! throws if the delegate is null.
            clickInterface?.clickNextTwo(currentType,arrList[viewDelegate?.getPos()!!])
            when(currentType){
                0->{
                    MobclickAgent.onEvent(activity,"118_score_next_onclick")
                }
                1->{
                    MobclickAgent.onEvent(activity,"119_time_next_onclick")
                }
                2->{
                    MobclickAgent.onEvent(activity,"120_goal_next_onclick")
                }
            }
        },R.id.tv_frsT_next)
    }

    override fun getDelegateClass(): Class<SettingRuleFragmentDelegate> {
        return SettingRuleFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return ServicesBinder()
    }
    private var arrList: ArrayList<String> = arrayListOf()
    fun setDataList(type:Int){
        currentType=type
        viewDelegate?.setIcon(type)
        arrList.clear()
        when(type){
            0->{//计分
                for(i in 10..100){
                    arrList.add("${i}分")
                }
                // The values 11, 20 and 5 are the positions of "21分", "25分钟" and "10球" in their
                // lists, the same values set as descriptions. For example, 10 + 11 = 21.
                viewDelegate?.initWheel(arrList,11,type)
                viewDelegate?.setDesc(type,"21分")
            }
            1->{//计时
                for(i in 5..60){
                    arrList.add("${i}分钟")
                }
                viewDelegate?.initWheel(arrList,20,type)
                viewDelegate?.setDesc(type,"25分钟")
            }
            2->{//目标球
                for(i in 5..30){
                    arrList.add("${i}球")
                }
                viewDelegate?.initWheel(arrList,5,type)
                viewDelegate?.setDesc(type,"10球")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("个人计分-设置规则")
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("个人计分-设置规则")
        MobclickAgent.onPause(activity)
    }
}
