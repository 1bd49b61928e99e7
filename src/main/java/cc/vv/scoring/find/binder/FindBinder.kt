/*
 * Binds nothing: viewBindModel is empty and the data class is Any, so FindFragmentDelegate
 * receives no model values.
 */
package cc.vv.scoring.find.binder

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.find.delegate.FindFragmentDelegate

/**
 * 描述 : 发现
 */
class FindBinder : BaseDataBinder<FindFragmentDelegate, Any> {
    override fun viewBindModel(viewDelegate: FindFragmentDelegate?, data: Any?) {

    }

    override fun getDataClass(): Class<Any> = Any::class.java
}
