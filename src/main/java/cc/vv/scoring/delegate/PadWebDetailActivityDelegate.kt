/*
 * Wraps the activity_web_other layout: a BtWebView with a WebProgressView, plus views switched by
 * two display toggles. initWebClient and setWebViewUrl both look up bwv_table_webView, so the
 * clients attached by one belong to the view the other loads. setRecore and onlyBiSaiRecord each
 * keep two views in opposite states.
 */
package cc.vv.scoring.delegate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class PadWebDetailActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {

    }

    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient){
        val webView = getView(R.id.bwv_table_webView) as BtWebView?
        webView?.setWebViewClient(webViewClient)
        webView?.setWebChromeClient(webCromeClient)
    }

    fun setWebViewUrl(webUrl: String){
        (getView(R.id.bwv_table_webView) as BtWebView?)?.loadUrl(webUrl)
    }
    /**
     * Throws if the view is missing from the layout. setWebViewUrl instead skips the call through
     * its safe cast.
     */
    fun getWebView():BtWebView{
        return getView(R.id.bwv_table_webView) as BtWebView
    }
    fun getPorgressView(): WebProgressView{
        return getView(R.id.pv_table_progressBare) as WebProgressView
    }
    fun setRecore(isShow:Boolean){
        var tv_asPd_cpjl = getView(R.id.tv_asPd_cpjl) as TextView
        var tv_asPd_jstj = getView(R.id.tv_asPd_jstj) as TextView
        // Exactly one tab ends up selected: true selects tv_asPd_cpjl and clears tv_asPd_jstj,
        // false does the reverse.
        if(isShow){
            tv_asPd_cpjl?.isSelected = true
            tv_asPd_jstj?.isSelected = false
        }else{
            tv_asPd_cpjl?.isSelected = false
            tv_asPd_jstj?.isSelected = true
        }
    }

    fun onlyBiSaiRecord(isShow:Boolean){
        var ll_asPd_organTitle = getView(R.id.ll_asPd_organTitle) as LinearLayout?
        var tv_asPd_onlyJieGuo = getView(R.id.tv_asPd_onlyJieGuo) as TextView?
        if(isShow){
            // true hides the ll_asPd_organTitle row with GONE and shows tv_asPd_onlyJieGuo. false
            // restores the row and hides that text.
            ll_asPd_organTitle?.visibility = View.GONE
            tv_asPd_onlyJieGuo?.visibility = View.VISIBLE
        }else{
            ll_asPd_organTitle?.visibility = View.VISIBLE
            tv_asPd_onlyJieGuo?.visibility = View.GONE
        }
    }

    override fun initLayoutRes() = R.layout.activity_web_other
}
