/*
 * Wraps the web detail screen built from activity_web_push, which holds a top bar, a BtWebView and
 * a WebProgressView. The caller installs its WebViewClient and WebChromeClient through
 * initWebClient, then loads a page with setWebViewUrl. It can also reach the web view and progress
 * view directly to drive the progress display.
 */
package cc.vv.scoring.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class WebPushDetailActivityDelegate : BaseAppDelegate() {

    fun setTopBarTitle(topBarTitle: String?) {
        val baseTopBarView = getView<BaseTopBarView>(R.id.btv_push_topBar)
        baseTopBarView?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView = getView<BaseTopBarView>(R.id.btv_push_topBar)
        topBarView?.setEventInterface(event)
    }

    /**
     * The flag goes to setRightBtnImageShow, so it shows or hides the top bar's right button
     * image.
     */
    fun setTitleBackBtnIsShow(isShow: Boolean) {
        getView<BaseTopBarView>(R.id.btv_push_topBar).setRightBtnImageShow(isShow)
    }


    /**
     * Call this before setWebViewUrl so that the callbacks for the first load reach these clients.
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val webView = getView<BtWebView>(R.id.bwv_push_webView)
        webView?.setWebViewClient(webViewClient)
        webView?.setWebChromeClient(webCromeClient)
    }

    fun setWebViewUrl(webUrl: String) {
        getView<BtWebView>(R.id.bwv_push_webView)?.loadUrl(webUrl)
    }

    val webView: BtWebView get() {
        return getView<BtWebView>(R.id.bwv_push_webView)
    }

    val porgressView: WebProgressView get() {
        return getView<WebProgressView>(R.id.pv_push_progressBar)
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_web_push
    }

    override fun initWidget() {

    }
}
