/*
 * Shows a fixed "我是球员" result screen through MinePlayerSuccessActivityDelegate, with MineBinder as
 * its data binder. Both the top bar's left button and the bottom view tv_bottom just finish the
 * activity, and the top bar's close and right callbacks do nothing.
 */
package cc.vv.scoring.mine.activity

import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MinePlayerSuccessActivityDelegate

class MinePlayerSuccessActivity : BaseActivityMVP<MinePlayerSuccessActivityDelegate>() {

    override fun initData() {
        viewDelegate?.setTopBarTitle("我是球员")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                this@MinePlayerSuccessActivity.finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            this@MinePlayerSuccessActivity.finish()
        }, R.id.tv_bottom)
    }

    /**
     * Returned to the base activity as the delegate type that supplies this screen's top bar and
     * views.
     */
    override fun getDelegateClass(): Class<MinePlayerSuccessActivityDelegate> {
        return MinePlayerSuccessActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

}
