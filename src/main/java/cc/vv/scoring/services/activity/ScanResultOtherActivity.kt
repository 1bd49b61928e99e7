/*
 * Shows the result of a scan: a value from the "webUrl" intent extra is either loaded in the
 * delegate's web view or shown as plain content. initData must run after the delegate exists,
 * because it installs the two client classes before any URL is loaded. The page-load client keeps
 * every navigation inside the same view and refuses pages with SSL errors. The chrome client feeds
 * load progress into the delegate's progress bar.
 */
package cc.vv.scoring.services.activity

import android.text.TextUtils
import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ScanResultOtherActivityDelegate

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class ScanResultOtherActivity : BaseActivityMVP<ScanResultOtherActivityDelegate>() {
    private var webUrl:String? =null
    private var webView:BtWebView? =null

    override fun initData() {
        viewDelegate?.setTopBarTitle("扫码结果")
        viewDelegate?.initWebClient(MyWebViewClient(),MyWebCromeClient())
        webUrl = intent.getStringExtra("webUrl")
        if(!TextUtils.isEmpty(webUrl) && webUrl!= null && webUrl!!.startsWith("http")){
            viewDelegate?.setContent(false,"")
            viewDelegate?.setWebViewUrl(webUrl!!)
        }else{
            viewDelegate?.setContent(true,webUrl)
        }
        // Kept as a field after the branch, so it is set on both the text and the web path.
        webView = viewDelegate!!.getWebView()
    }

    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface{
            override fun leftOnClick() {
                finish()
            }

            override fun rightOnClick() {

            }

            override fun leftCloseClick() {

            }

        })
    }

    override fun getDelegateClass(): Class<ScanResultOtherActivityDelegate> {
        return ScanResultOtherActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }

    private inner class MyWebViewClient:WebViewClient(){

        /**
         * Returning true after loadUrl makes links open inside this view instead of being passed
         * to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        }

        /**
         * Cancelling stops the load, so a page with a certificate problem stays blank instead of
         * showing.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    private inner class MyWebCromeClient: WebChromeClient(){

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val porgressView  = viewDelegate?.getPorgressView()
            // At 100 the bar is hidden. Any lower value, for example 40, makes it visible again
            // and sets its progress to 40.
            if(newProgress == 100){
                porgressView?.visibility = View.GONE
            }else{
                porgressView?.visibility = View.VISIBLE
                porgressView?.setProgress(newProgress)
            }


        }
    }
}
