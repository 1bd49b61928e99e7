/*
 * Configures a detail screen with a top bar, a BtWebView and a progress view. The bar carries a
 * title, click events and an optional right-side image. Each view is fetched by id per call, and
 * most setters skip a null view. initWebClient should precede setWebViewUrl when the first page
 * load must pass through the supplied clients.
 */
package cc.vv.scoring.find.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

/**
 * 描述 : 发现
 */
class FindWebDetailActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_web_find
    }

    fun setTopBarTitle(topBarTitle: String?) {
        val baseTopBarView: BaseTopBarView? = getView<BaseTopBarView>(R.id.btv_find_topBar)
        // Only the title is set here. The bar's left layout is not hidden, unlike the Find
        // fragment's bar.
        baseTopBarView?.setTitle(topBarTitle)
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView: BaseTopBarView? = getView<BaseTopBarView>(R.id.btv_find_topBar)
        topBarView?.setEventInterface(event)
    }

    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val webView: BtWebView? = getView<BtWebView>(R.id.bwv_find_webView)
        webView?.webViewClient = webViewClient
        webView?.webChromeClient = webCromeClient
    }

    /**
     * 加载网页
     */
    fun setWebViewUrl(webUrl: String) {
        val webView: BtWebView? = getView<BtWebView>(R.id.bwv_find_webView)
        webView?.loadUrl(webUrl)
    }

    fun getWebView(): BtWebView {
        return getView<BtWebView>(R.id.bwv_find_webView)
    }

    fun getPorgressView(): WebProgressView {
        return getView<WebProgressView>(R.id.pv_find_progressBar)
    }

    /**
     * Sets the right button image to icon_topbar_right_shar, then shows or hides it by isShow; the
     * left side of the bar is not touched. The bar is used without a null check here.
     */
    fun setTitleBackBtnIsShow(isShow: Boolean) {
        val baseTopBarView = getView<BaseTopBarView>(R.id.btv_find_topBar)
        baseTopBarView.setRightBtnImage(R.drawable.icon_topbar_right_shar)
        baseTopBarView.setRightBtnImageShow(isShow)
    }
}
