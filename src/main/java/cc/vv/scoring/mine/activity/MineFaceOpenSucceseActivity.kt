/*
 * Shows a fixed screen titled "添加人脸" with MineBinder as its data binder and loads no data. The top
 * bar's left button and the tv_bottom view both just call finish(), so every exit returns to the
 * previous screen.
 */
package cc.vv.scoring.mine.activity

import android.view.View
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineFaceOpenSucceseActivityDelegate

/**
 * 人脸开通完成界面
 */
class MineFaceOpenSucceseActivity : BaseActivityMVP<MineFaceOpenSucceseActivityDelegate>() {

    override fun getDelegateClass(): Class<MineFaceOpenSucceseActivityDelegate> {
        return MineFaceOpenSucceseActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    override fun initData() {
        viewDelegate?.setTopBarTitle("添加人脸")
        // Only the left button reacts; the close and right callbacks are left as no-ops.
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener { finish() }, R.id.tv_bottom)
    }

}
