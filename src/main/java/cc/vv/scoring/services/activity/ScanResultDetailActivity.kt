/*
 * Shows a match result page in a web view, with a progress bar, a share action and a collect
 * button. The page URL, score text and game id come from intent extras set by ScanActivity.
 * Tapping collect sets isCollect and sends one request. Success hides the button. Status code
 * 10200 hides it with the server's message. Any other bad code or network failure clears isCollect
 * and shows the button again for a retry.
 */
package cc.vv.scoring.services.activity

import android.text.TextUtils
import android.util.Log
import android.view.View

import cc.vv.baselibrary.bean.base.BaseResponseObj
import cc.vv.baselibrary.util.LKToastUtil
import cc.vv.baselibrary.util.UserInfoManageUtil
import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.share.BCShareDialog
import cc.vv.mvp.activity.BaseActivityMVP
import cc.vv.mvp.binder.BaseDataBinder
import cc.vv.scoring.services.R
import cc.vv.scoring.services.binder.ServicesBinder
import cc.vv.scoring.services.delegate.ScanResultDetailActivityDelegate
import cc.vv.scoring.services.module.res.CollectRecordResponseObj
import cc.vv.scoring.services.server.ServicesHttpServer

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class ScanResultDetailActivity : BaseActivityMVP<ScanResultDetailActivityDelegate>() {

    private var webUrl: String? = null
    private var scoreStr: String? = null
    /**
     * Blocks repeated collect requests from the first tap onward; only a failure path sets it back
     * to false.
     */
    private var isCollect = false
    private var gameId: String? = null
    private var webView:BtWebView? = null


    override fun initData() {
        viewDelegate?.setTopBarTitle("比赛结果")
        viewDelegate?.initWebClient(MyWebViewClient(),MyWebCromeClient())
        webUrl = intent.getStringExtra("webUrl")
        Log.e("qr_trace","result新地址==$webUrl")
        scoreStr =  intent.getStringExtra("scoreStr")
        gameId = intent.getStringExtra("gameId")
        // With a missing or empty URL the web view is left without a page.
        if (!TextUtils.isEmpty(webUrl)){
            viewDelegate?.setWebViewUrl(webUrl!!)
        }
        webView =  viewDelegate.webView
    }

    override fun bindEvenListener() {
        viewDelegate?.setTitleBackBtnOnClick(object  : BaseTopBarView.EventInterface {
            override fun leftOnClick() {
                finish()
            }
            override fun rightOnClick() {
                // The shared link is the page URL with its host replaced by the share host. With
                // no webUrl, an empty link is passed to the dialog.
                var gameSearchUrl  = ""
                if (!TextUtils.isEmpty(webUrl)){
                  gameSearchUrl = webUrl!!.replace("http://203.0.113.21","http://share.example")
                }
                BCShareDialog.getInstance().initDialogOnlyWeiXin(this@ScanResultDetailActivity, gameId, gameSearchUrl, "我刚刚用计分助手记录了一场${scoreStr}的篮球赛，快来围观!")
            }


            override fun leftCloseClick() {
            }
        })
        viewDelegate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The first tap sends the game id and the user's phone; later taps do nothing
                // until a failure resets the flag.
                if (!isCollect){
                    isCollect = true
                    ServicesHttpServer.collectRecordHttp(gameId, UserInfoManageUtil.getPhone())
                }
            }
        },R.id.tv_ardW_sc)
    }

    override fun getData(obj: BaseResponseObj<*>?) {
        super.getData(obj)
        // isCollect stays true after success, so the collect click can never send a second
        // request.
        if (obj is CollectRecordResponseObj){
            LKToastUtil.showToastShort("收藏成功")
            viewDelegate?.showCollectBtn(false)
        }
    }
    override fun getBadCode(obj: BaseResponseObj<*>?) {
        super.getBadCode(obj)
        // Code 10200 is handled like success, with the server's own message, and the button stays
        // hidden. Every other bad code re-enables collecting.
        if (obj?.statusCode != null && obj.statusCode == 10200){
            LKToastUtil.showToastShort(obj.statusMessage)
            viewDelegate?.showCollectBtn(false)
        }else {
            isCollect = false
            viewDelegate?.showCollectBtn(true)
        }
    }
    /**
     * A network failure is treated like a bad code, so the user can tap collect again.
     */
    override fun onHttpFailure(url: String?, exceptionStr: String?) {
        super.onHttpFailure(url, exceptionStr)
        isCollect = false
        viewDelegate?.showCollectBtn(true)
    }


    override fun getDelegateClass(): Class<ScanResultDetailActivityDelegate> {
        return ScanResultDetailActivityDelegate::class.java
    }

    override fun getDataBinder(): BaseDataBinder<*, *> {
        return ServicesBinder()
    }



    /**
     * Every link is loaded in the same web view, and returning true keeps the system from handling
     * it; load errors are ignored.
     */
    private inner class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            if (view != null) {
                view.loadUrl(url)
            }
            return true
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // On any certificate error the load is cancelled rather than continued.
            handler.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }
    private inner class MyWebCromeClient : WebChromeClient() {
        /**
         * The bar stays visible and shows the percentage until loading reaches 100, then hides.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val proroessBar = viewDelegate?.porgressView
            if (newProgress == 100) {
                proroessBar?.visibility = View.GONE
            } else {
                proroessBar?.visibility = View.VISIBLE
                proroessBar?.progress = newProgress
            }
        }

    }
}
