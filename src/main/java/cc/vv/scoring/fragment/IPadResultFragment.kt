/*
 * Shows a match result web page, whose address is gameResultH5Url followed by matchId, and passes
 * the pad user's info into it. initView hands custom page and progress clients to the delegate and
 * keeps its web view. initData and setNewRefresh both load the address, which is built at that
 * moment, so setMatchId has to come first. When a load reaches 100 percent on a URL whose host
 * matches the result address's host, the progress client posts message 5. onHandleMsg then turns
 * the user info into JSON and calls the page's getcompetitionInfoToken function through a
 * javascript: URL.
 */
package cc.vv.scoring.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View

import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BtWebView
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.mvp.fragment.BaseFragmentMVP
import cc.vv.scoring.api.AppMainApi
import cc.vv.scoring.delegate.IPadJudgeRecordResultDelegate
import cc.vv.scoring.find.binder.FindBinder

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class IPadResultFragment : BaseFragmentMVP<IPadJudgeRecordResultDelegate>() {
    /**
     * Taken from the delegate in initView; onHandleMsg uses it to run the script and does nothing
     * while it is null.
     */
    private var webView: BtWebView? = null

    // 赛事ID
    private var matchId: String? = null

    fun setMatchId(matchId: String?) {
        this.matchId = matchId
    }


    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    //得到 代理者
    override fun getDelegateClass(): Class<IPadJudgeRecordResultDelegate> {
        return IPadJudgeRecordResultDelegate::class.java
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val myWebViewClient = MyWebViewClient()
        val myWebCromeClient = MyWebCromeClient()
        if (null != viewDelegate) {
            viewDelegate!!.initWebClient(myWebViewClient, myWebCromeClient)
        }
        webView = viewDelegate!!.webView
    }

    override fun initData() {
        val strUrl = AppMainApi.gameResultH5Url + matchId
        if (null != viewDelegate) {
            viewDelegate!!.setWebViewUrl(strUrl)
        }
    }

    /**
     * Loads the same address as initData again, so any matchId set since then is used.
     */
    fun setNewRefresh() {
        val strUrl = AppMainApi.gameResultH5Url + matchId
        if (null != viewDelegate) {
            viewDelegate!!.setWebViewUrl(strUrl)
        }
    }

    override fun bindEvenListener() {

    }

    /**
     * Compares only hosts, so any path on the result server counts. A null URL, or one that has no
     * host, returns false.
     */
    private fun isResultPage(url: String?): Boolean {
        if (url == null) return false
        val host = Uri.parse(url).host ?: return false
        return host == Uri.parse(AppMainApi.gameResultH5Url.toString()).host
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)


        val what = msg?.what

        when (what) {
            5 //webView加载成功，需要把参数传入页面
            -> {
                val json = UserInfoManageUtil.getUserInfoPad()
                val objStr = LKJsonUtil.objConversionJsonString<Any>(json)
                // The JSON text is put in place of the ->path<- marker without quoting, so it
                // becomes a literal argument. For example, {"a":1} gives
                // javascript:window.getcompetitionInfoToken({"a":1});
                val jsStr = "javascript:window.getcompetitionInfoToken(->path<-);"
                        .replace("->path<-", objStr, false)

                if (null != webView) {
                    webView!!.loadUrl(jsStr)
                }
            }
        }

    }

    private inner class MyWebViewClient : WebViewClient() {

        /**
         * Every link loads again in this same view, and returning true tells the view that the
         * client has handled it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

        /**
         * Load errors get no handling here; the progress bar still follows onProgressChanged.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // Any certificate error cancels that load, so such pages are not shown.
            handler.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }
    }

    private inner class MyWebCromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // The bar is looked up on each call; without a delegate the bar updates are skipped.
            val progressView = if (null != viewDelegate)
                viewDelegate!!.porgressView
            else
                null

            // Each time progress reaches 100, the bar is hidden and, on the result page's host,
            // message 5 triggers the user info injection.
            if (newProgress == 100) {
                if (null != progressView)
                    progressView.visibility = View.GONE
                if (isResultPage(view?.url))
                    handler.sendEmptyMessage(5)
            } else {
                if (null != progressView)
                    progressView.visibility = View.VISIBLE
                if (null != progressView)
                    progressView.progress = newProgress
            }
        }
    }
}
