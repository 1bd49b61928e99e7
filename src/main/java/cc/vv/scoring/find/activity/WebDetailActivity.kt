/*
 * Shows a web page inside an activity, taking the top-bar title and the URL from the launching
 * intent. initData gives the delegate a page client and a progress client before it sets the title
 * and URL, so both clients are registered before any URL reaches the view. The page client loads
 * every clicked link in the same view and cancels a load on an SSL error. The progress client
 * shows the delegate's progress bar while a page loads and hides it when loading completes. The
 * top bar's left button closes the activity.
 */
package cc.vv.scoring.find.activity

import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.find.binder.FindBinder
import cc.vv.scoring.find.delegate.WebDetailActivityDelegate

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebDetailActivity : BaseActivityMVP<WebDetailActivityDelegate>() {

    private var webView: BtWebView? = null

    override fun initData() {
        viewDelegate?.initWebClient(MyWebViewClient(), MyWebCromeClient())
        var web_title: String? = null
        var web_url: String? = null
        // If reading the extra throws, the exception is swallowed and the title stays null, which
        // leads to the default title below.
        try {
            web_title = intent.getStringExtra("INTENT_KEY_WEB_TITLE")
        } catch (e: Exception) {
        }

        // A failed read leaves the URL null, so no page is loaded and the view stays empty.
        try {
            web_url = intent.getStringExtra("INTENT_KEY_WEB_URL")
        } catch (e: Exception) {
        }

        // A null or empty title gets the default "详情", so the !! in the other branch only ever
        // sees a non-empty string.
        if (TextUtils.isEmpty(web_title)) {
            viewDelegate?.setTopBarTitle("详情")
        } else {
            viewDelegate?.setTopBarTitle(web_title!!)
        }
        if (!TextUtils.isEmpty(web_url)) {
            viewDelegate?.setWebViewUrl(web_url!!)
        }
        webView = viewDelegate.getWebView()
    }

    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
            }
        })
    }


    override fun getDelegateClass(): Class<WebDetailActivityDelegate> {
        return WebDetailActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Loading the URL here and returning true keeps each clicked link inside this view instead
         * of handing it to the host's default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

        /**
         * cancel() stops the load on any SSL error, with no prompt and no retry.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}
    }

    private inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val porgressView = viewDelegate?.getPorgressView()
            // At 100 the bar is hidden; a later load in this activity shows it again when its
            // progress arrives.
            if (newProgress == 100) {
                porgressView?.visibility = View.GONE
            } else {
                porgressView?.visibility = View.VISIBLE
                porgressView?.setProgress(newProgress)
            }
        }
    }
}
