/*
 * Supplies the ready-to-play layout and forwards the title text and button callbacks to the
 * BaseTopBarView found by its id.
 */
package cc.vv.scoring.services.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

//准备打球界面
class ReadyToPlayActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {

    }


    /**
     * The nullable cast turns a missing or differently typed view into a silent no-op instead of a
     * crash.
     */
    fun setTopBarTitle(topBarTitle: String) {
        (getView(R.id.btv_artP_topBar) as BaseTopBarView?)?.setTitle(topBarTitle)
    }


    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        (getView(R.id.btv_artP_topBar) as BaseTopBarView?)?.setEventInterface(event)
    }

    override fun initLayoutRes(): Int = R.layout.activity_ready_to_play

}
