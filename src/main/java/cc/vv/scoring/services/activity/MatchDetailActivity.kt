/*
 * Shows a match result page in a web view and lets the user share it. initData sets the title,
 * installs the page and progress clients, reads webUrl, scoreStr and gameId from the launching
 * intent, and loads webUrl with the score appended. The top bar's right button reuses those same
 * fields to build the share link and message, so it depends on initData having run first. The left
 * button closes the screen.
 */
package cc.vv.scoring.services.activity

import android.text.TextUtils
import android.util.Log
import android.view.View

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.MatchDetailActivityDelegate

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 描述： 比赛详情
 */
class MatchDetailActivity : BaseActivityMVP<MatchDetailActivityDelegate>()
{

    private var webView: BtWebView? = null
    private var gameId: String? = null                                   //比赛id
    /**
     * Score text from the intent, defaulted to empty; used both in the loaded URL and in the share
     * message.
     */
    private var scoreStr: String? = null
    //下面是分享需要的数据
    private var webUrl: String? = null

    override fun getDelegateClass(): Class<MatchDetailActivityDelegate>
    {
        return MatchDetailActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *>
    {
        return ServicesBinder()
    }

    override fun initData()
    {
        viewDelegate?.setTopBarTitle("比赛结果")

        //设置webview相关
        viewDelegate?.initWebClient(MyWebViewClient(), MyWebCromeClient())

        webUrl = intent.getStringExtra("webUrl")
        scoreStr = intent.getStringExtra("scoreStr") ?: ""
        gameId = intent.getStringExtra("gameId")

        // Nothing is loaded when webUrl is null or empty.
        if (TextUtils.isEmpty(webUrl) == false)
        {
            // The score is added as a further query parameter, so webUrl must already hold a query
            // string; e.g. scoreStr "80:75" appends "&scoreStr=80:75", and a missing extra appends
            // "&scoreStr=".
            val result = webUrl + "&scoreStr=" + scoreStr
            Log.e("dev_tag", "result==$result")
            viewDelegate?.setWebViewUrl(result)
        }
        webView = viewDelegate.webView
    }

    override fun bindEvenListener()
    {

        //监听
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface
        {
            override fun leftOnClick()
            {
                finish()
            }

            override fun rightOnClick()
            {
                var url = ""
                if (TextUtils.isEmpty(webUrl) == false)
                {
                    // Swaps the fixed host prefix for the share host at every case-sensitive
                    // match; when webUrl is empty the dialog still opens with an empty link.
                    url = webUrl!!.replace("http://203.0.113.21", "http://share.example", false)
                }

                BCShareDialog.getInstance().initDialogOnlyWeiXin(this@MatchDetailActivity, gameId, url, "我刚刚用主场体育记录了一场" + scoreStr + "的篮球赛，快来围观!")
            }

            override fun leftCloseClick()
            {
            }
        })

    }

    private inner class MyWebViewClient : WebViewClient()
    {
        /**
         * Every navigation is loaded inside this same view and reported as handled, so links never
         * leave the screen.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean
        {
            webView?.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?)
        {
            sslErrorHandler.cancel()// 证书有误时不继续加载
        }

        override fun onPageFinished(view: WebView?, url: String?)
        {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?)
        {
            // 忽略加载错误
        }
    }

    private inner class MyWebCromeClient : WebChromeClient()
    {
        /**
         * Progress 100 hides the bar; any lower value shows it and sets it to that value, so each
         * new page load makes it reappear.
         */
        override fun onProgressChanged(webView: WebView?, newProgress: Int)
        {
            super.onProgressChanged(webView, newProgress)
            val porgressView = viewDelegate?.porgressView
            if (newProgress == 100)
            {
                if (porgressView != null) porgressView.setVisibility(View.GONE)
            } else
            {
                if (porgressView != null) porgressView.setVisibility(View.VISIBLE)
                if (porgressView != null) porgressView.setProgress(newProgress)
            }
        }
    }

}
