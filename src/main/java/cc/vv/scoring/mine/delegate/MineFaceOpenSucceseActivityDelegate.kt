/*
 * Supplies a layout with a top bar and lets the activity set that bar's title and event handler;
 * each call looks the bar up by id, and ?. makes it a no-op if the bar is absent.
 */
package cc.vv.scoring.mine.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

class MineFaceOpenSucceseActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_openface_layout
    }

    override fun initWidget() {

    }

    fun setTopBarTitle(topBarTitle:String){
        val bv=getView<BaseTopBarView>(R.id.face_topBar)
        bv?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event:BaseTopBarView.EventInterface){
        val bv=getView<BaseTopBarView>(R.id.face_topBar)
        bv?.setEventInterface(event)
    }
}
