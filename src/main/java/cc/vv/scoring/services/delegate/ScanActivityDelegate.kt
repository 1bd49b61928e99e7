/*
 * Supplies the scan screen's top bar title and back handling. It exposes the ZBarView so that the
 * owning activity can drive QR code scanning itself; initWidget leaves all setup to that caller.
 */
package cc.vv.scoring.services.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

import cn.bingoogolapple.qrcode.zbar.ZBarView

class ScanActivityDelegate : BaseAppDelegate() {


    override fun initLayoutRes(): Int {
        return R.layout.activity_scan_test
    }

    override fun initWidget() {
    }

    /**
     * 设置标题名字
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<BaseTopBarView>(R.id.btv_act_topBar)
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 标题栏返回点击
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<BaseTopBarView>(R.id.btv_act_topBar)
        topBar?.setEventInterface(event)
    }


    /**
     * The view is looked up on every read rather than cached.
     */
    val zbScanView: ZBarView get() {
        return getView(R.id.zbv_sct_scan)
    }

}
