/*
 * Supplies the views of the match detail web page: a top bar with title, back handling and a share
 * image on its right button, plus a BtWebView that callers fit with their own clients and URL. The
 * web view and progress view are looked up again on each read. initWebClient should run before
 * setWebViewUrl so that the first page load goes through the given clients.
 */
package cc.vv.scoring.services.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class MatchDetailActivityDelegate : BaseAppDelegate() {

    override fun initWidget() {
        // The right button shares the result.
        val topBar = getView<BaseTopBarView>(R.id.btv_amdW_topBar)
        topBar.setRightBtnImage(R.drawable.icon_topbar_right_shar)
        topBar.setRightBtnImageShow(true)
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_match_detail_web
    }


    /**
     * 设置标题
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<BaseTopBarView>(R.id.btv_amdW_topBar)
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 标题栏返回点击
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<BaseTopBarView>(R.id.btv_amdW_topBar)
        topBar?.setEventInterface(event)
    }


    /**
     * Both clients replace any that were set before, so a later call overrides an earlier one.
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val webView = getView<BtWebView>(R.id.bwv_amdW_webView)
        webView?.webViewClient = webViewClient
        webView?.webChromeClient = webCromeClient
    }

    fun setWebViewUrl(webUrl: String) {
        val webView = getView<BtWebView>(R.id.bwv_amdW_webView)
        webView?.loadUrl(webUrl)
    }

    /**
     * This is computed on every read, so the delegate keeps no stored reference to the view.
     */
    val webView: BtWebView get() {
        return getView(R.id.bwv_amdW_webView)
    }

    val porgressView: WebProgressView get() {
        return getView(R.id.pv_table_progressBare)
    }

}
