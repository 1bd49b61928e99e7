/*
 * Binds no model data into MineFragmentDelegate: viewBindModel does nothing, and getDataClass
 * reports plain Any as the data type.
 */
package cc.vv.scoring.mine.binder

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.delegate.MineFragmentDelegate

class MineBinder: BaseDataBinder<MineFragmentDelegate,Any> {

    override fun viewBindModel(viewDelegate: MineFragmentDelegate?, data: Any?) {

    }

    override fun getDataClass(): Class<Any> {
        return Any::class.java
    }

}
