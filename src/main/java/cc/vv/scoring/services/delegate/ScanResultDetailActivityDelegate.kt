/*
 * Supplies the views of the scan result web page: a top bar whose right button shows the share
 * image at creation, a BtWebView that callers fit with clients before loading a URL, a progress
 * view, and a collect button that the caller shows or hides. It follows the same pattern as
 * MatchDetailActivityDelegate but reads this layout's own view ids.
 */
package cc.vv.scoring.services.delegate

import android.view.View
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class ScanResultDetailActivityDelegate : BaseAppDelegate() {

    override fun initWidget() {
        // The right button shares the result.
        val topBar = getView<BaseTopBarView>(R.id.btv_ardW_topBar)
        topBar.setRightBtnImage(R.drawable.icon_topbar_right_shar)
        topBar.setRightBtnImageShow(true)
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_resule_detail_web
    }

    /**
     * 设置标题名字
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<BaseTopBarView>(R.id.btv_ardW_topBar)
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 标题栏返回点击
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<BaseTopBarView>(R.id.btv_ardW_topBar)
        topBar?.setEventInterface(event)
    }


    /**
     * Call this before setWebViewUrl so that the first load goes through these clients; a later
     * call replaces both clients.
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val webView = getView<BtWebView>(R.id.bwv_ardW_webView)
        webView?.webViewClient = webViewClient
        webView?.webChromeClient = webCromeClient
    }

    fun setWebViewUrl(webUrl: String) {
        val webView = getView<BtWebView>(R.id.bwv_ardW_webView)
        webView?.loadUrl(webUrl)
    }

    /**
     * Both views are computed on each read, so callers get a fresh lookup rather than a stored
     * field.
     */
    val webView: BtWebView get() {
        return getView(R.id.bwv_ardW_webView)
    }

    val porgressView: WebProgressView get() {
        return getView(R.id.pv_ardW_progressBare)
    }

    /**
     * Hiding uses GONE, so the collect button also gives up its space in the layout instead of
     * leaving a blank gap.
     */
    fun showCollectBtn(isShow:Boolean) {
        val collect = getView<TextView>(R.id.tv_ardW_sc)
        if (isShow){
            collect?.visibility = View.VISIBLE
        }else{
            collect?.visibility = View.GONE
        }
    }
}
