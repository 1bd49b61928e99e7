/*
 * Backs a statistics screen built on a BtWebView with a progress view. It also has a record/result
 * tab pair and a toggle between the full organiser header and a results-only label. The Tencent X5
 * clients from initWebClient should be attached before setWebViewUrl starts a load, so that load
 * reaches them. The web view and progress view accessors use unsafe casts and throw if their views
 * are missing.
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

class IPadJudgeRecordResultDelegate : BaseAppDelegate() {
    override fun initWidget() {

    }

    override fun initLayoutRes(): Int = R.layout.activity_web_jstj

    /**
     * Both clients are replaced together, and nothing happens if the web view is absent.
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val mWebView = getView(R.id.bwv_jstj_webView) as BtWebView?
        mWebView?.webViewClient = webViewClient

        mWebView?.webChromeClient = webCromeClient
    }


    /**
     * 设置webViewUrl
     */
    fun setWebViewUrl(webUrl: String) {
        val mWebView = getView(R.id.bwv_jstj_webView) as BtWebView?
        mWebView?.loadUrl(webUrl)
    }

    val webView: BtWebView get() = this.getView(R.id.bwv_jstj_webView) as BtWebView

    /**
     * The progress view is a separate widget, so the caller's client callbacks have to update it.
     */
    val porgressView: WebProgressView get() = this.getView(R.id.pv_jstj_progressBare) as WebProgressView

    /**
     * 显示记录
     */
    fun setRecore(isShow: Boolean) {
        val tv_recore = this.getView(R.id.tv_asPd_cpjl) as TextView
        val tv_result = this.getView(R.id.tv_asPd_jstj) as TextView
        // true selects the record tab and false selects the result tab, so exactly one stays
        // selected.
        if (isShow) {
            tv_recore.isSelected = true
            tv_result?.isSelected = false
        } else {
            tv_recore.isSelected = false
            tv_result?.isSelected = true
        }
    }

    /**
     * 是否只显示比赛结果
     */
    fun onlyBiSaiRecord(isShow: Boolean) {
        // The two views are always set to opposite visibility: true hides the organiser header and
        // shows the results-only label.
        val organTitle = this.getView(R.id.ll_asPd_organTitle) as LinearLayout?
        val onlyJieGuo = this.getView(R.id.tv_asPd_onlyJieGuo) as TextView?
        if (isShow) {
            organTitle?.visibility = View.GONE
            onlyJieGuo?.visibility = View.VISIBLE
        } else {
            organTitle?.visibility = View.VISIBLE
            onlyJieGuo?.visibility = View.GONE
        }
    }
}
