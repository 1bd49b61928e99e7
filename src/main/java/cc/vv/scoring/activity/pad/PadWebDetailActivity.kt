/*
 * Shows a match's record or result H5 page in a WebView and passes the pad user's info into the
 * page. initData reads isEnd, type and matchId from the intent, picks the starting URL from type
 * and registers a JavaScript bridge. The two tabs reload the WebView with the other URL. Handler
 * message 5 is sent when a page reaches 100% progress and when the page calls getUserToken. It
 * injects the user info as JSON into window.getcompetitionInfoToken, but only on pages whose host
 * matches one of the two H5 base URLs. When isEnd is set, leaving by the result button or Back
 * also sends the BROADCAST_CLOSE_TWO broadcast.
 */
package cc.vv.scoring.activity.pad

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface

import cc.vv.baselibrary.api.BaseUrl
import cc.vv.baselibrary.util.LKJsonUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BtWebView
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.R
import cc.vv.scoring.api.AppMainApi
import cc.vv.scoring.delegate.PadWebDetailActivityDelegate
import cc.vv.scoring.find.binder.FindBinder

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import me.jessyan.autosize.internal.CancelAdapt

class PadWebDetailActivity : BaseActivityMVP<PadWebDetailActivityDelegate>(), CancelAdapt {



    //H5页面交互
    private var mJsInterface: JSInterface? = null
    //H5用户登录等service js脚本
    private var userInfoJs: String? = null
    private var webView:BtWebView?=null
    private var matchId:String?=null
    /**
     * When true, the delegate gets onlyBiSaiRecord(true) and leaving the screen sends the close
     * broadcast.
     */
    private var isEnd=false
    /**
     * A value of 1 opens the record page and 2 opens the result page. Any other value, including
     * the default 0, loads no URL.
     */
    private var type:Int?=null

    override fun getDelegateClass(): Class<PadWebDetailActivityDelegate> {
        return PadWebDetailActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return FindBinder()
    }

    override fun bindEvenListener() {

        viewDelegate?.setOnClickListener(View.OnClickListener {
            if (isEnd){
                sendBroadcast(Intent("BROADCAST_CLOSE_TWO"))
            }
            finish()
        },R.id.iv_apO_resultOK)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setRecore(true)
            // The URL is the base URL with matchId appended. For example, a matchId of 42 gives
            // gameRecordH5Url followed by "42". A null matchId appends the text "null".
            val url = AppMainApi.gameRecordH5Url + matchId
            viewDelegate?.setWebViewUrl(url)
        },R.id.tv_asPd_cpjl)

        viewDelegate?.setOnClickListener(View.OnClickListener {
            viewDelegate?.setRecore(false)
            val url = AppMainApi.gameResultH5Url + matchId
            viewDelegate?.setWebViewUrl(url)
        },R.id.tv_asPd_jstj)
    }

    override fun initData() {
        //跳入H5websetting加载的指令
        viewDelegate?.initWebClient(MyWebViewClient(),MyWebCromeClient())

        var url:String?=null

            try {
                 // If reading the extras throws, the defaults set before the failure remain: isEnd
                 // false and type null, which loads nothing.
                 isEnd = intent.getBooleanExtra("isEnd",false)

                 type = intent.getIntExtra("type",0)
                 matchId = intent.getStringExtra("matchId")


            }catch (e:Exception){
            }

        when(type){
            1 ->{
                viewDelegate?.setRecore(true)
                url = AppMainApi.gameRecordH5Url + matchId
            }

            2 ->{
                viewDelegate?.setRecore(false)
                url = AppMainApi.gameResultH5Url + matchId
            }
        }

        if (isEnd) {
            viewDelegate?.onlyBiSaiRecord(true)
        }else{
            viewDelegate?.onlyBiSaiRecord(false)
        }
        // url is still null here when type was neither 1 nor 2, so the WebView stays empty.
        if (!TextUtils.isEmpty(url)){
            viewDelegate?.setWebViewUrl(url!!)
        }

        webView = viewDelegate.getWebView()
        mJsInterface = JSInterface()

        // Page script reaches getUserToken through the name ScoringJSInterface.
        webView?.addJavascriptInterface(mJsInterface, "ScoringJSInterface")
    }

    //加载网页
    private inner class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // The app's own pages stay in this same WebView, with its native bridge; other sites open
            // in the browser.
            if (BaseUrl.isH5Page(url)) view?.loadUrl(url) else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler,
                                        sslError: SslError?) {
            sslErrorHandler.cancel()//证书错误时取消加载
        }

    }

    //网页加载进度
    private inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val porgressView = viewDelegate?.getPorgressView()
            // At 100 the bar is hidden and message 5 is posted, so the user info is injected after
            // each page finishes loading. Values from 0 to 99 show the bar with that progress.
            if (newProgress == 100) {
                porgressView?.visibility = View.GONE
                handler.sendEmptyMessage(5)
            } else {
                porgressView?.visibility = View.VISIBLE
                porgressView?.setProgress(newProgress)
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back finishes the activity, sending the broadcast first when isEnd is set. The event is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            if (isEnd){
                sendBroadcast(Intent("BROADCAST_CLOSE_TWO"))
            }
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * H5页面交互
     */
    private inner class JSInterface {
        @JavascriptInterface
        fun getUserToken(js: String) {
            userInfoJs = js
            handler.sendEmptyMessage(5)
        }
    }

    override fun onHandleMsg(msg: Message?) {
        super.onHandleMsg(msg)
        val what = msg?.what

        when(what){
            //引入js，获取用户信息
            5 -> {
                // The injection is skipped unless the current page's host equals a base URL host.
                // This keeps user info away from other sites loaded into this WebView.
                if (!isAppPage(webView?.url)) {
                    return
                }
                val str = LKJsonUtil.objConversionJsonString(UserInfoManageUtil.getUserInfoPad())
                val func = "javascript:window.getcompetitionInfoToken(->path<-);"
                // The placeholder is replaced with the JSON text itself. For example, a JSON of
                // {"a":1} yields javascript:window.getcompetitionInfoToken({"a":1});
                val javascript = func.replace("->path<-", str)
                webView?.loadUrl(javascript)
            }
        }
    }

    private fun isAppPage(url: String?): Boolean {
        // A null URL, or one that parses without a host, counts as not an app page.
        val host = Uri.parse(url ?: return false).host ?: return false
        return listOf<String?>(AppMainApi.gameRecordH5Url, AppMainApi.gameResultH5Url).any {
            // Only hosts are compared, ignoring case, so scheme, path and query do not matter. A
            // null base URL never matches.
            host.equals(Uri.parse(it ?: return@any false).host, ignoreCase = true)
        }
    }

}
