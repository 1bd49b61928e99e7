/*
 * Binds the tab setup held in AppMainTabHostDataObj to BaseTableHostDelegate by handing its three
 * arrays to initTab. Nothing happens when the delegate or the data is null. getDataClass tells the
 * base binder which data type it binds.
 */
package cc.vv.scoring.binder

import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.bean.AppMainTabHostDataObj
import cc.vv.scoring.delegate.BaseTableHostDelegate

class AppMainTableHostDataBinder : BaseDataBinder<BaseTableHostDelegate, AppMainTabHostDataObj> {
    override fun viewBindModel(viewDelegate: BaseTableHostDelegate?, data: AppMainTabHostDataObj?) {
        if (data?.mainTabIconArray != null && data.fragmentArray != null && data.mainTabTextArray != null
                && viewDelegate != null) {
            // initTab takes the arrays in icon, fragment, name order and itself ignores arrays
            // shorter than the fragment list.
            viewDelegate.initTab(data.mainTabIconArray!!, data.fragmentArray!!, data.mainTabTextArray!!)
        }
    }

    override fun getDataClass(): Class<AppMainTabHostDataObj> = AppMainTabHostDataObj::class.java
}
