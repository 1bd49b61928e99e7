/*
 * Offers two options; a tap marks the chosen index in the delegate and reports the same index to a
 * listener that the host sets.
 */
package cc.vv.scoring.services.fragment

import android.view.View
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.TeamNumberFragmentDelegate
import cc.vv.scoring.services.inter.SettingRuleClickInterface

//设置单双 fragment
class TeamNumberFragment : BaseFragmentMVP<TeamNumberFragmentDelegate>() {

    //设置监听
    fun setClickInter(clickInterface: SettingRuleClickInterface) {
        this.clickInterface = clickInterface
    }

    /**
     * This stays null until setClickInter is called, so taps before then update only the delegate.
     */
    private var clickInterface: SettingRuleClickInterface? = null
    override fun initData() {
    }

    override fun getDelegateClass(): Class<TeamNumberFragmentDelegate> = TeamNumberFragmentDelegate::class.java

    override fun getDataBinder(): BaseDataBinder<*, *>? = ServicesBinder()

    override fun bindEvenListener() {

        viewDelegate?.setOnClickListener(View.OnClickListener {
            //果岭
            viewDelegate?.setRuleStatus(0)
            clickInterface?.clickItemThree(0)

        }, R.id.ll_frtT_dk)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            //场联
            viewDelegate?.setRuleStatus(1)
            clickInterface?.clickItemThree(1)
        }, R.id.ll_frtT_cl)
    }

}
