/*
 * Shows one H5 page in a web view under a top bar, taking its title, address and share title from
 * the launching intent's extras. initData gives the delegate this screen's web and chrome clients
 * before it loads the address, so links stay in this web view, load progress drives the bar and a
 * failed load brings up the delegate's empty-data layout. The top bar's left button closes the
 * screen and its right one opens the WeChat share. The system back key steps back through the page
 * history before it closes the screen.
 */
package cc.vv.scoring.mine.activity

import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.mine.binder.MineBinder
import cc.vv.scoring.mine.delegate.MineWebDetailActivityDelegate

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 描述 : 我的 web 详情 (terms, league, pension and game result H5 pages, system messages). Extras:
 * INTENT_KEY_WEB_TITLE, INTENT_KEY_WEB_URL, shareTitle, and INTENT_KEY_IsSHOW (true shows the share button).
 */
class MineWebDetailActivity : BaseActivityMVP<MineWebDetailActivityDelegate>() {

    private var webUrl: String? = null
    private var shareTitle: String? = null

    override fun initData() {
        // The clients go in before setWebViewUrl below, so even the first load reports progress
        // and errors through them.
        viewDelegate?.initWebClient(MyWebViewClient(), MyWebCromeClient())
        val title = intent.getStringExtra("INTENT_KEY_WEB_TITLE")
        webUrl = intent.getStringExtra("INTENT_KEY_WEB_URL")
        // When the shareTitle extra is missing, the share uses the page title instead, which may
        // itself be null.
        shareTitle = intent.getStringExtra("shareTitle") ?: title
        viewDelegate?.setTopBarTitle(if (TextUtils.isEmpty(title)) "详情" else title)
        // The flag is false when the extra is absent, the opposite of FindWebDetailActivity's
        // default.
        viewDelegate?.setTitleBackBtnIsShow(intent.getBooleanExtra("INTENT_KEY_IsSHOW", false))
        // A null or empty address loads nothing, and the web view stays blank.
        if (!TextUtils.isEmpty(webUrl)) {
            viewDelegate?.setWebViewUrl(webUrl!!)
        }
    }

    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }

            override fun leftCloseClick() {
            }

            override fun rightOnClick() {
                BCShareDialog.getInstance().initGameResultWeiXin(this@MineWebDetailActivity, webUrl, shareTitle)
            }
        })
    }

    override fun onBackPressed() {
        val webView = viewDelegate?.getWebView()
        // Back walks through the web view's history first and closes the screen only from the
        // first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun getDelegateClass(): Class<MineWebDetailActivityDelegate> {
        return MineWebDetailActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return MineBinder()
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Each link opens in this same web view, and returning true tells it the URL was handled
         * here.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // A failed load puts the delegate's empty-data layout in place of the page.
            viewDelegate?.setNullDataLayoutShow()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // A certificate error cancels that load rather than letting it go on.
            handler.cancel()
        }
    }

    private inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val porgressView = viewDelegate?.getPorgressView()
            // At 100 the bar hides, and any lower value shows it at that level, so 40 shows a bar
            // at 40.
            if (newProgress == 100) {
                porgressView?.visibility = View.GONE
            } else {
                porgressView?.visibility = View.VISIBLE
                porgressView?.setProgress(newProgress)
            }
        }
    }
}
