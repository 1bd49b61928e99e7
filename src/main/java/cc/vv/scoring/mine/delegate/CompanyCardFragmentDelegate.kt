/*
 * Supplies the vip_company_member layout to the base delegate and sets up no widgets of its own.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class CompanyCardFragmentDelegate:BaseAppDelegate(){

    override fun initLayoutRes(): Int {
        return R.layout.vip_company_member
    }

    override fun initWidget() {

    }

}
