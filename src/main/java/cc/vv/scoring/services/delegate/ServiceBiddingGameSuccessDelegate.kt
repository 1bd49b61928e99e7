/*
 * Delegate for the order-success screen. It provides the layout and lets the caller set the top
 * bar title and attach the top bar event handler, and both calls look up the same top bar by id.
 */
package cc.vv.scoring.services.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

/**
 * 选择下单成功
 */
class ServiceBiddingGameSuccessDelegate :BaseAppDelegate(){
    override fun initLayoutRes(): Int {
        return R.layout.activity_bidding_success
    }
    override fun initWidget() {

    }
    fun setTopBarTitle(topBarTitle:String){
        getView<BaseTopBarView>(R.id.biddingsuccess_topBar)?.run {
            setTitle(topBarTitle)
        }
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface){
        getView<BaseTopBarView>(R.id.biddingsuccess_topBar)?.run {
            setEventInterface(event)
        }
    }
}
