/*
 * Supplies the alternate scan result page: top bar title and back handling, a BtWebView with
 * caller-given clients and URL, its progress view, and a text panel shown on demand. Unlike the
 * detail page, initWidget adds no share button, and the web and progress views are reached through
 * getter functions rather than properties. Each getter looks its view up again on every call.
 */
package cc.vv.scoring.services.delegate

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.services.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class ScanResultOtherActivityDelegate : BaseAppDelegate() {

    override fun initWidget() {
    }

    override fun initLayoutRes(): Int {
        return R.layout.activity_resule_detail_other
    }

    /**
     * 设置标题名字
     * @param topBarTitle
     */
    fun setTopBarTitle(topBarTitle: String) {
        val topBar = getView<BaseTopBarView>(R.id.btv_ardO_topBar)
        topBar?.setTitle(topBarTitle)
    }

    /**
     * 标题栏返回点击
     */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val topBar = getView<BaseTopBarView>(R.id.btv_ardO_topBar)
        topBar?.setEventInterface(event)
    }


    /**
     * Set the clients before calling setWebViewUrl so that the first load reports through them.
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val webView = getView<BtWebView>(R.id.bwv_ardO_webView)
        webView?.webViewClient = webViewClient
        webView?.webChromeClient = webCromeClient
    }

    fun setWebViewUrl(webUrl: String) {
        val webView = getView<BtWebView>(R.id.bwv_ardO_webView)
        webView?.loadUrl(webUrl)
    }

    fun getWebView(): BtWebView {
        return getView(R.id.bwv_ardO_webView)
    }

    fun getPorgressView(): WebProgressView {
        return getView(R.id.pv_ardO_progressBare)
    }

    /**
     * Showing sets the text and makes the panel visible. Hiding only collapses the panel with GONE
     * and leaves the old text in place, so a later show with null content is what clears it.
     */
    fun setContent(isShow:Boolean,content:String?){
        val contentLayout = getView<RelativeLayout>(R.id.rl_ardO_content)
        val contentView = getView<TextView>(R.id.tv_ardO_content)
        if (isShow){
            contentLayout?.visibility = View.VISIBLE
            contentView?.text = content
        }else{
            contentLayout?.visibility = View.GONE
        }
    }

}
