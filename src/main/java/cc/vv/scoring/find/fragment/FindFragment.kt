/*
 * Hosts the FindApi page in a BtWebView. It routes link loads, shows loading progress and exposes
 * a JavaScript bridge that opens detail pages in a native activity. The top bar's back button is
 * mapped to the web view's history. initView installs the clients, sets the title and URL, and
 * then registers the bridge, so page scripts reach getDetailData through the ScoringJSInterface
 * name.
 */
package cc.vv.scoring.find.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import cc.vv.baselibrary.api.BaseUrl
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.find.activity.WebDetailActivity
import cc.vv.scoring.find.api.FindApi
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.FindFragmentDelegate

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class FindFragment : BaseFragmentMVP<FindFragmentDelegate>() {
    /**
     * Held in a field so the bridge object stays referenced for as long as the fragment lives.
     */
    private var mJsInterface: JSInterface? = null
    private var webView: BtWebView? = null

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // The clients are installed before the URL is set, so the first load already goes through
        // the URL routing and the progress callback.
        if (null != viewDelegate) viewDelegate.initWebClient(MyWebViewClient(), MyWebCromeClient())

        if (null != viewDelegate) viewDelegate.setTopBarTitle("主场体育")
        if (null != viewDelegate) viewDelegate.setWebViewUrl(FindApi.findWebDetailUrl)
        webView = viewDelegate.getWebView()
        mJsInterface = JSInterface()
        // Page scripts call the bridge by this exact name; if it is renamed, their calls to
        // getDetailData stop reaching the app.
        if (null != webView) webView!!.addJavascriptInterface(mJsInterface, "ScoringJSInterface")
    }

    override fun initData() {

    }

    override fun bindEvenListener() {
        if (null != viewDelegate) viewDelegate.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {

            override fun leftOnClick() {
                // The back button only steps back in web history; on the first page of the history
                // it does nothing.
                var canGoBack: Boolean? = webView?.canGoBack()
                if (canGoBack!!) {
                    if (null != webView) webView!!.goBack()
                }
            }

            override fun leftCloseClick() {

            }

            override fun rightOnClick() {


            }
        })
    }

    /**
     * 功能描述: webView加载处理
     */
    private inner class MyWebViewClient() : WebViewClient() {
        /**
         * Returning true after loadUrl keeps every followed link of the app's own pages inside this
         * same view, with its native bridge; other sites open in the browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!BaseUrl.isH5Page(url)) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            else if (null != view) view.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(view: WebView?, sslErrorHandler: SslErrorHandler, error: SslError?) {
            // Any SSL certificate error cancels that load instead of continuing it.
            // onReceivedError below adds no handling of its own.
            sslErrorHandler.cancel()
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    private inner class MyWebCromeClient() : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The progress view is looked up again on every callback. If the delegate is null it
            // stays null, and both branches below skip it.
            var porgressView: WebProgressView? = null
            if (null != viewDelegate) porgressView = viewDelegate.getPorgressView()
            // At 100 the progress bar is hidden. Every other value shows and updates the bar.
            if (newProgress == 100) {
                if (null != porgressView) porgressView!!.setVisibility(View.GONE)
            } else {
                if (null != porgressView) porgressView!!.setVisibility(View.VISIBLE)
                if (null != porgressView) porgressView!!.setProgress(newProgress)
            }
        }
    }

    /**
     * Only methods marked with Android's JavascriptInterface annotation can be called from page
     * scripts through this object.
     */
    private inner class JSInterface {
        @JavascriptInterface
        fun getDetailData(title: String, url: String) {
            // Opens WebDetailActivity with the page-supplied title and URL, stored under these two
            // extra keys; the detail activity has to read them under the same names.
            val intent = Intent()
            intent.putExtra("INTENT_KEY_WEB_TITLE", title)
            intent.putExtra("INTENT_KEY_WEB_URL", url)
            intent.setClass(activity, WebDetailActivity::class.java)
            startActivity(intent)
        }
    }

    override fun getDelegateClass(): Class<FindFragmentDelegate> {
        return FindFragmentDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>? {
        return FindBinder()
    }
}
