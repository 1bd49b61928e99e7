/*
 * Loads the delegate's picture through setPic once, on the first activity visibility change; the
 * fragment has no listeners or data of its own.
 */
package cc.vv.scoring.mine.fragment

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.OperationFourGifFragmentDelegate

class OperationFourFragment : BaseFragmentMVP<OperationFourGifFragmentDelegate>() {



    /**
     * Limits setPic to one call per fragment instance; the visible argument is not checked.
     */
    private var isChange = false
    override fun onActivityVisibilityChanged(visible: Boolean) {
        super.onActivityVisibilityChanged(visible)
        if(!isChange){
            isChange = true
            viewDelegate?.setPic()
        }

    }

    override fun getDelegateClass(): Class<OperationFourGifFragmentDelegate> {
        return OperationFourGifFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return MineBinder()
    }

    override fun initData() {

    }

    override fun bindEvenListener() {

    }


}
