/*
 * Pairs OperationSevenGifFragmentDelegate with a MineBinder under BaseFragmentMVP. No listeners or
 * data are set up, and the delegate's setPic runs once, on the first visibility change.
 */
package cc.vv.scoring.mine.fragment

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.OperationSevenGifFragmentDelegate

class OperationSevenFragment : BaseFragmentMVP<OperationSevenGifFragmentDelegate>() {
    private var isChange = false

    override fun bindEvenListener() {
    }

    override fun getDelegateClass(): Class<OperationSevenGifFragmentDelegate> {
        return OperationSevenGifFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return MineBinder()
    }

    override fun initData() {
    }

    override fun onActivityVisibilityChanged(visible: Boolean) {
        super.onActivityVisibilityChanged(visible)
        // isChange is set on the first callback whether visible is true or false, so later
        // callbacks never call setPic again.
        if (!isChange) {
            isChange = true
            viewDelegate?.setPic()
        }
    }
}
