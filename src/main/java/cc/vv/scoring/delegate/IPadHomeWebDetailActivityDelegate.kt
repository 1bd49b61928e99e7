/*
 * Backs a screen that has a title, an optional right icon and back button, a BtWebView with a
 * progress view, and a circular head image. initWebClient attaches the caller's Tencent X5
 * WebViewClient and WebChromeClient, and setWebViewUrl starts a load. Calling initWebClient before
 * setWebViewUrl lets the first load reach those clients. setImage passes an activity result to
 * ChooserHeadImg, which writes the chosen image into the head image view.
 */
package cc.vv.scoring.delegate

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cc.vv.baselibrary.util.ChooserHeadImg
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.LKCircleImageView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class IPadHomeWebDetailActivityDelegate : BaseAppDelegate() {
    override fun initWidget() {

    }

    override fun initLayoutRes(): Int = R.layout.activity_web_home


    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        // A missing view makes this a no-op, because of the safe call.
        val titlrTv = this.getView(R.id.tv_awh_title) as TextView?
        titlrTv?.text = title
    }

    /**
     * 设置右侧图标是否显示
     */
    fun setRightIcon(isShow: Boolean) {
        // GONE removes the icon from layout rather than just hiding it, so neighbouring views can
        // shift.
        val imageView = this.getView(R.id.tv_awh_rigImage) as ImageView?
        if (isShow) {
            imageView?.visibility = View.VISIBLE
        } else {
            imageView?.visibility = View.GONE
        }
    }


    /**
     * 设置返回按钮是否显示
     */
    fun setMainBack(isShow: Boolean) {
        // Same visibility rule as setRightIcon, applied to the back-button container.
        val relativeLayou = this.getView(R.id.rl_awh_goBack) as RelativeLayout?
        if (isShow) {
            relativeLayou?.visibility = View.VISIBLE
        } else {
            relativeLayou?.visibility = View.GONE
        }
    }

    /**
     * 设置webView的Client
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        // Both clients are replaced together, and nothing happens if the web view is absent.
        val mWebView = this.getView(R.id.bwv_awh_webView) as BtWebView?
        mWebView?.webViewClient = webViewClient

        mWebView?.webChromeClient = webCromeClient
    }

    /**
     * 设置webViewUrl
     */
    fun setWebViewUrl(webUrl: String) {
        val mWebView = this.getView(R.id.bwv_awh_webView) as BtWebView?
        mWebView?.loadUrl(webUrl)
    }

    /**
     * This accessor and porgressView use unsafe casts, so they throw if their id is missing.
     */
    fun getWebView(): BtWebView = this.getView(R.id.bwv_awh_webView) as BtWebView

    val porgressView: WebProgressView get() = this.getView(R.id.pv_awh_progressBar) as WebProgressView


    /**
     * 将选择的头像设置到头像控件
     */

    fun setImage(chooserHeadImg: ChooserHeadImg?, requestCode: Int, resultCode: Int, data: Intent) {
        // A null chooser skips the call entirely, and the head image view is cast without a null
        // check.
        chooserHeadImg?.onActivityResult(requestCode, resultCode, data, this.getView(R.id.liv_awh_headTest) as LKCircleImageView)
    }
}
