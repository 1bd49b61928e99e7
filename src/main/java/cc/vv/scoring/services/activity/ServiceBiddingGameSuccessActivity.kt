/*
 * Shows the confirmation screen after an application succeeds. It hands the delegate class and a
 * ServicesBinder to the base MVP activity, titles the top bar "申请成功" and closes the screen from
 * either the bottom button or the top-bar back button.
 */
package cc.vv.scoring.services.activity

import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ServiceBiddingGameSuccessDelegate

/**
 * Description:申请成功界面
 */


class ServiceBiddingGameSuccessActivity : BaseActivityMVP<ServiceBiddingGameSuccessDelegate>() {


    override fun getDelegateClass(): Class<ServiceBiddingGameSuccessDelegate> {
        return ServiceBiddingGameSuccessDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    override fun bindEvenListener() {
       // Any tap on tv_bottom closes this screen; the clicked view is ignored, and nothing runs if
       // viewDelegate is null.
       viewDelegate?.setOnClickListener(View.OnClickListener { view ->
            finish()
        }, R.id.tv_bottom)

    }

    override fun initData() {
         viewDelegate?.setTopBarTitle("申请成功")
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
               finish()
            }

            // Left empty so the close and right top-bar actions do nothing on this screen.
            override fun leftCloseClick() {

            }

            override fun rightOnClick() {

            }
        })
    }


}
