/*
 * Shows a web page in an in-app web view with a top bar, a progress bar and a share button, and
 * lets the page's scripts call back into the app. initData reads the title and URL from the
 * launching intent, gives the delegate the two client objects, loads the URL and registers a
 * JSInterface for page scripts. MyWebViewClient keeps URLs accepted by BaseUrl.isH5Page inside the
 * view and records each one in loadHistoryUrls, which onBackPressed reads to skip back over
 * repeated pages. Leaving the page goes to AppMainActivity when an "advertisment" extra is
 * present, and otherwise simply finishes.
 */
package cc.vv.scoring.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface

import cc.vv.BaseNewApplication
import cc.vv.baselibrary.api.BaseUrl
import cc.vv.baselibrary.bean.BaseTeamListResponseObj
import cc.vv.baselibrary.util.router.RouterIntentUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.binder.AppMainTableHostDataBinder
import cc.vv.scoring.delegate.WebPushDetailActivityDelegate

import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

class WebPushDetailActivity : BaseActivityMVP<WebPushDetailActivityDelegate>() {

    companion object {
        private const val INTENT_KEY_WEB_TITLE = "INTENT_KEY_WEB_TITLE"
        private const val INTENT_KEY_WEB_URL = "INTENT_KEY_WEB_URL"
        /**
         * getWebIntent writes this key, but nothing in this class reads it back.
         */
        private const val INTENT_KEY_IsSHOW = "INTENT_KEY_IsSHOW"
    }

    private var webUrl: String? = null
    private var title: String? = null
    private var shareTitle: String? = null

    private var webView: BtWebView? = null

    /**
     * Holds the first URL from initData, then every in-app URL that shouldOverrideUrlLoading
     * appends; onBackPressed removes entries from the end.
     */
    private val loadHistoryUrls = ArrayList<String>()//存放历史url，防止二级页面返回出现重定向

    private var mJsInterface: JSInterface? = null

    override fun initData() {
        // The clients are set before setWebViewUrl below, so the first load already reports
        // progress and routes links through them.
        viewDelegate?.initWebClient(MyWebViewClient(), MyWebCromeClient())

        try {
            title = intent.getStringExtra(INTENT_KEY_WEB_TITLE)
        } catch (e: Exception) {
        }

        try {
            webUrl = intent.getStringExtra(INTENT_KEY_WEB_URL)
            // shareTitle always copies the title; the "shareTitle" extra that getWebIntent puts is
            // not read here.
            shareTitle = title
        } catch (e: Exception) {
        }

        // A missing or empty title falls back to the fixed label.
        if (TextUtils.isEmpty(title)) {
            viewDelegate?.setTopBarTitle("详情")
        } else {
            viewDelegate?.setTopBarTitle(title)
        }
        if (!TextUtils.isEmpty(webUrl)) {
            viewDelegate?.setWebViewUrl(webUrl!!)
        }


        webView = viewDelegate!!.webView
        mJsInterface = JSInterface()
        // Page scripts call JSInterface methods through this name.
        webView?.addJavascriptInterface(mJsInterface, "ScoringJSInterface")



        // The back button stays hidden until MyWebCromeClient reports 100 percent progress.
        viewDelegate?.setTitleBackBtnIsShow(false)

        // A null URL leaves the history empty.
        webUrl?.let { loadHistoryUrls.add(it) }
    }

    override fun onResume() {
        super.onResume()
        // 友盟统计
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        // 友盟统计
        MobclickAgent.onPause(this)
    }

    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object : BaseTopBarView.EventInterface {
            override fun leftCloseClick() {}

            override fun leftOnClick() {
                // This is the same exit rule that onBackPressed uses once the web view has nothing
                // left to go back to.
                if (!TextUtils.isEmpty(intent.getStringExtra("advertisment"))) {
                    intentAppMainActivity()
                } else {
                    finish()
                }
            }

            override fun rightOnClick() {
                MobclickAgent.onEvent(this@WebPushDetailActivity, "wxshar_onclick")
                var url = ""
                if (!TextUtils.isEmpty(webUrl)) {
                    // Only the host prefix is swapped before sharing; an empty webUrl shares an
                    // empty string.
                    url = webUrl!!.replace("http://203.0.113.21", "http://share.example")
                }
                BCShareDialog.getInstance().initGameResultWeiXin(this@WebPushDetailActivity, url, shareTitle)
            }
        })

    }


    override fun getDelegateClass(): Class<WebPushDetailActivityDelegate> {
        return WebPushDetailActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return AppMainTableHostDataBinder()
    }

    private inner class MyWebViewClient:WebViewClient(){
        /**
         * 防止加载网页时调起系统浏览器: the app's own pages stay here, with the native bridge; other
         * sites open in the browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // URLs that are not in-app pages go to the system through ACTION_VIEW, and returning
            // true keeps the web view from loading them.
            if (!BaseUrl.isH5Page(url)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
            // 记录加载过的url
            loadHistoryUrls.add(url!!)
            // The view loads the URL itself, and returning true stops a second default load.
            view?.loadUrl(url)
            return true

        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // A certificate error always cancels the load; the page is never shown over a failed
            // SSL check.
            handler.cancel() // 证书错误时取消加载
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (view != null) {
                // Images are unblocked only once the page has finished loading.
                view.settings.blockNetworkImage = false
            }
        }
    }


    /**
     * 设置网页加载的进度条
     */
    private inner class MyWebCromeClient :WebChromeClient(){

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val porgressView = viewDelegate?.porgressView
            // At 100 the bar hides and the back button appears; below 100 it shows the current
            // value.
            if (newProgress == 100) {
                porgressView?.visibility = View.GONE//加载完网页进度条消失
                viewDelegate?.setTitleBackBtnIsShow(true)
            } else {
                porgressView?.visibility = View.VISIBLE
                porgressView?.progress = newProgress//设置进度值
            }

        }

    }


    /**
     * 返回时执行
     */
    override fun onBackPressed() {
        // Example: with history [A, B, C], where C contains webUrl A, C and B are removed and A is
        // loaded. If the last entry does not contain webUrl, a plain goBack is used instead.
        if (webView!!.canGoBack()) {
            //                    首先判断是否是返回到二级重复页面,是否存在历史url
            if (loadHistoryUrls.size > 0 && loadHistoryUrls[loadHistoryUrls.size - 1].contains(webUrl!!)) {
                // 相等则返回上一页,即避免二级页面重复返回
                loadHistoryUrls.remove(loadHistoryUrls[loadHistoryUrls.size - 1])
                //                    继续首先判断是否是返回到二级重复页面,是否存在历史url
                if (loadHistoryUrls.size >= 1) {
                    // This second removal drops the page beneath the repeated one, so the page
                    // loaded is two entries back.
                    loadHistoryUrls.remove(loadHistoryUrls[loadHistoryUrls.size - 1])
                }
                if (loadHistoryUrls.size > 0) {
                    webView!!.loadUrl(loadHistoryUrls[loadHistoryUrls.size - 1])
                } else {
                    webView!!.goBack()
                }
            } else {
                webView!!.goBack()
            }
        } else {
            if (!TextUtils.isEmpty(intent.getStringExtra("advertisment"))) {
                intentAppMainActivity()
            } else {
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here only while the web view can go back; otherwise default
            // key handling runs.
            if (webView!!.canGoBack()) {
                this.onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the application-wide push flag when this screen is destroyed.
        if (BaseNewApplication.isPush) {
            BaseNewApplication.isPush = false
        }
    }


    /**
     * Each method is callable from page JavaScript; only getPlayerInfo posts its work through
     * handler, and the others run on the thread the call arrives on.
     */
    inner class JSInterface {
        @JavascriptInterface
        fun getWebIntent(title: String, url: String, ishow: Boolean) {
            // Opens a new instance of this same activity for the given title and URL, so nested
            // pages stack as separate screens.
            val intent = Intent()
            intent.setClass(this@WebPushDetailActivity, WebPushDetailActivity::class.java)
            intent.putExtra(INTENT_KEY_WEB_TITLE, title)
            intent.putExtra(INTENT_KEY_WEB_URL, url)
            intent.putExtra("shareTitle", title)
            if (ishow) {
                intent.putExtra(INTENT_KEY_IsSHOW, true)
            } else {
                intent.putExtra(INTENT_KEY_IsSHOW, false)
            }
            startActivity(intent)
        }

        @JavascriptInterface
        fun getPlayerInfo(title: String, url: String) {
            handler.post {
                if (!TextUtils.isEmpty(url)) {
                    val baseShare = BCShareDialog.getInstance()
                    // The image URL gets the same host swap as the share button before it is
                    // shared.
                    baseShare.sharImage(this@WebPushDetailActivity, url.replace("http://203.0.113.21", "http://share.example"))
                }
            }




        }

        /**
         * 打开图片的js交互.
         * @param img
         */
        @JavascriptInterface
        fun openImage(img: String) {
            // Passes a one-item list to the image viewer, starting at index 0.
            val imgs = ArrayList<String>()
            imgs.clear()
            imgs.add(img)

            RouterIntentUtil.getInstance().intentImageWatcherActivity(mContext, imgs, 0)
        }

        @JavascriptInterface
        fun getBuriedPoint(buriedPoint: String) {
            // 友盟统计
            MobclickAgent.onEvent(this@WebPushDetailActivity, buriedPoint)
        }

        @JavascriptInterface
        fun pushTeamDetail(reults: String) {
            // Gson maps the JSON string onto BaseTeamListResponseObj; malformed JSON makes
            // fromJson throw before any activity starts.
            val baseTeamListResponseObj: BaseTeamListResponseObj = Gson().fromJson<BaseTeamListResponseObj>(reults, BaseTeamListResponseObj::class.java)
            val intent = Intent()
            // The target activity is named by a string, so a renamed class is only found at run
            // time.
            intent.setClassName(this@WebPushDetailActivity, "cc.vv.scoring.mine.activity.MineTeamDetailsActivity")
            intent.putExtra("date", baseTeamListResponseObj)
            intent.putExtra("dateType", "FIND")
            startActivity(intent)
        }
    }

    private fun intentAppMainActivity() {
        val intent = Intent(this, AppMainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing AppMainActivity is reused and the activities
        // above it are cleared; this one then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }


}
