/*
 * Wraps the web detail screen, which has a top bar with a title and back action, a BtWebView and a
 * WebProgressView. The caller sets the title and the back handler, attaches the com.tencent.smtt
 * WebViewClient and WebChromeClient, and then loads a URL. getWebView and getPorgressView hand out
 * the views for direct use.
 */
package cc.vv.scoring.find.delegate

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.find.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class WebDetailActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_web
    }

    override fun initWidget() {
    }

    /**
     * 设置顶部栏标题
     */
    fun setTopBarTitle(topBarTitle: String?) {
        getView<BaseTopBarView>(R.id.btv_awJni_topBar)?.title = topBarTitle
    }

    /**
     * 返回按钮点击事件
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        getView<BaseTopBarView>(R.id.btv_awJni_topBar)?.eventInterface = event
    }

    /**
     * 绑定web监听
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        // Set the clients before setWebViewUrl so that callbacks for the first page load reach
        // them.
        val webView = getView<BtWebView>(R.id.bwv_awJni_webView)
        webView?.setWebViewClient(webViewClient)
        webView?.setWebChromeClient(webCromeClient)
    }

    /**
     * 加载 web 资源
     */
    fun setWebViewUrl(webUrl: String) {
        getView<BtWebView>(R.id.bwv_awJni_webView)?.loadUrl(webUrl)
    }

    /**
     * 获取 WebView
     */
    fun getWebView(): BtWebView {
        return getView(R.id.bwv_awJni_webView)
    }

    /**
     * 获取 进度条
     */
    fun getPorgressView(): WebProgressView {
        return getView(R.id.pv_awJni_progressBar)
    }
}
