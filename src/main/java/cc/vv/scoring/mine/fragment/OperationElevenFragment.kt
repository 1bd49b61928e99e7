/*
 * Calls its delegate's setPic once, on the first activity visibility change, and lets the
 * tv_foo_complete view close the host activity.
 */
package cc.vv.scoring.mine.fragment

import android.view.View

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.R
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.OperationElevenGifFragmentDelegate

class OperationElevenFragment : BaseFragmentMVP<OperationElevenGifFragmentDelegate>() {

    /**
     * Never reset, so setPic runs only on the first visibility callback, even when that callback
     * reports the activity hidden.
     */
    private var isChange = false
    override fun onActivityVisibilityChanged(visible: Boolean) {
        super.onActivityVisibilityChanged(visible)
        if(!isChange){
            isChange = true
            viewDelegate?.setPic()
        }

    }

    override fun bindEvenListener() {
        viewDelegate?.setOnClickListener(View.OnClickListener {
            // activity!! throws if the fragment is no longer attached when the tap arrives.
            activity!!.finish()
        }, R.id.tv_foo_complete)

    }

    override fun getDelegateClass(): Class<OperationElevenGifFragmentDelegate> {
        return OperationElevenGifFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return MineBinder()
    }

    override fun initData() {

    }



}
