/*
 * A screen on the MVP base that uses MyTestObjectActivityDelegate for its views and MineBinder for
 * data, looks up the card_View widget as a VipCardViewScllorView through the delegate in initData,
 * and binds no listeners.
 */
package cc.vv.scoring.mine.activity

import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MyTestObjectActivityDelegate

import view.VipCardViewScllorView

class MyTestObjectActivity : BaseActivityMVP<MyTestObjectActivityDelegate>(){

    override fun getDelegateClass(): Class<MyTestObjectActivityDelegate> {
        return MyTestObjectActivityDelegate::class.java
    }

    override fun initData() {
        val view = viewDelegate?.getView<VipCardViewScllorView>(R.id.card_View)
    }

    override fun bindEvenListener() {

    }
    override fun getDataBinder(): BaseDataBinder<*, *>  = MineBinder()
}
