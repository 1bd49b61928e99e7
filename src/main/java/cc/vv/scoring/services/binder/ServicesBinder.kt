/*
 * Binds no data: the data class is Any and viewBindModel leaves the view untouched.
 */
package cc.vv.scoring.services.binder

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.delegate.XDelegate

class ServicesBinder : BaseDataBinder<XDelegate, Any> {
    override fun getDataClass(): Class<Any> = Any::class.java

    override fun viewBindModel(viewDelegate: XDelegate?, data: Any?) {

    }

}
