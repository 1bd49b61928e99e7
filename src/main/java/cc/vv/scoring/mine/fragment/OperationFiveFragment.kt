/*
 * Calls its delegate's setPic on the first activity visibility change and does nothing else;
 * initData and bindEvenListener are empty.
 */
package cc.vv.scoring.mine.fragment

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.OperationFiveGifFragmentDelegate

/**
 * @描述 image加載圖片
 */
class OperationFiveFragment : BaseFragmentMVP<OperationFiveGifFragmentDelegate>() {

    /**
     * Turns true on the first callback and stays true, so later visibility changes never call
     * setPic again; the first call happens even when visible is false.
     */
    private var isChange = false
    override fun onActivityVisibilityChanged(visible: Boolean) {
        super.onActivityVisibilityChanged(visible)
        if(!isChange){
            isChange = true
            viewDelegate?.setPic()
        }

    }

    override fun getDelegateClass(): Class<OperationFiveGifFragmentDelegate> {
        return OperationFiveGifFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return MineBinder()
    }

    override fun initData() {

    }

    override fun bindEvenListener() {


    }



}
