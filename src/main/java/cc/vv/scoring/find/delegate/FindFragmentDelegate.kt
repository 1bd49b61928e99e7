/*
 * Configures a top bar and a BtWebView with its progress view, fetching each by id on every call
 * and skipping null views. The caller passes its own WebViewClient and WebChromeClient through
 * initWebClient. It should set them before setWebViewUrl if the first load is to go through them.
 * getWebView and getPorgressView hand the views back so the caller can drive them further.
 */
package cc.vv.scoring.find.delegate

import android.view.View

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
class FindFragmentDelegate : BaseAppDelegate() {
    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_find
    }

    fun setTopBarTitle(topBarTitle: String?) {
        val baseTopBarView: BaseTopBarView? = getView<BaseTopBarView>(R.id.btv_frf_topBar)
        baseTopBarView?.setTitle(topBarTitle)
        // Hides the bar's left layout, so this screen's top bar shows no left part. The detail
        // screen's bar leaves it as it is.
        baseTopBarView?.rl_ljtb_left_layout?.visibility = View.GONE
    }

    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBarView: BaseTopBarView? = getView<BaseTopBarView>(R.id.btv_frf_topBar)
        topBarView?.setEventInterface(event)
    }

    /**
     * Both clients replace whatever the web view had before.
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val webView: BtWebView? = getView<BtWebView>(R.id.bwv_frf_webView)
        webView?.webViewClient = webViewClient
        webView?.webChromeClient = webCromeClient
    }

    /**
     * 加载网页
     */
    fun setWebViewUrl(webUrl: String) {
        val webView: BtWebView? = getView<BtWebView>(R.id.bwv_frf_webView)
        webView?.loadUrl(webUrl)
    }

    fun getWebView(): BtWebView {
        return getView<BtWebView>(R.id.bwv_frf_webView)
    }

    fun getPorgressView(): WebProgressView {
        return getView<WebProgressView>(R.id.pv_frf_progressBar)
    }
}
