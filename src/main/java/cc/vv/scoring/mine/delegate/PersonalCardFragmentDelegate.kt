/*
 * Supplies the vip_individual_member layout for a card fragment and sets up no widgets of its own.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

/**
 * 视图
 */
class PersonalCardFragmentDelegate : BaseAppDelegate() {

    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.vip_individual_member
    }
}
