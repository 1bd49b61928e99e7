/*
 * Backs the VIP center screen built from activity_vipcenter_layout and lets the activity set the
 * top bar title and back handler. Both calls do nothing if vip_topBar is absent.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class VipCenterActivityDelegate : BaseAppDelegate() {

    override fun initLayoutRes(): Int {
        return R.layout.activity_vipcenter_layout
    }

    override fun initWidget() {
    }


    fun setTopBarTitle(topBarTitle: String) {
        getView<BaseTopBarView>(R.id.vip_topBar)?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        getView<BaseTopBarView>(R.id.vip_topBar)?.setEventInterface(event)
    }

}
