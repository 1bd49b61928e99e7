/*
 * Wraps a web detail screen made of a top bar, a web view, a progress view and an empty-data
 * layout, each looked up by id on every call rather than cached. The caller sets the title and
 * top-bar event handler. It should register its WebViewClient and WebChromeClient through
 * initWebClient before setWebViewUrl, so page callbacks are seen from the first load. The right
 * share image or the empty layout can be revealed later.
 */
package cc.vv.scoring.mine.delegate

import android.view.View
import android.widget.LinearLayout

import cc.vv.baselibrary.view.BaseTopBarView
import cc.vv.baselibrary.view.BtWebView
import cc.vv.baselibrary.view.WebProgressView
import cc.vv.mvp.delegate.BaseAppDelegate
import cc.vv.scoring.mine.R

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

class MineWebDetailActivityDelegate : BaseAppDelegate() {
    override fun initLayoutRes(): Int {
        return R.layout.activity_web_mine;
    }

    override fun initWidget() {

    }

    public fun setTopBarTitle(topBarTitle: String?) {
        val getTopBar = getView<BaseTopBarView>(R.id.btv_mine_topBar);
        if (getTopBar != null) {
            getTopBar.setTitle(topBarTitle);
        }
    }

    /*
      * 设置 头部返回 按钮
      */
    fun setTitleBackBtnOnClick(event: BaseTopBarView.EventInterface) {
        val getTopBarRightBtn = getView<BaseTopBarView>(R.id.btv_mine_topBar);
        if (getTopBarRightBtn != null) {
            getTopBarRightBtn.setEventInterface(event);
        }
    }

    /**
     * Despite its name, this sets the top bar's right-button image to the share icon and then
     * shows or hides that right button.
     */
    fun setTitleBackBtnIsShow(isShow: Boolean) {
        val getTopBarRightBtn = getView<BaseTopBarView>(R.id.btv_mine_topBar);
        getTopBarRightBtn.setRightBtnImage(R.drawable.icon_topbar_right_shar);
        getTopBarRightBtn.setRightBtnImageShow(isShow);
    }

    /*
     * 设置web 代理回调
     */
    fun initWebClient(webViewClient: WebViewClient, webCromeClient: WebChromeClient) {
        val getWebView = getView<BtWebView>(R.id.bwv_mine_webView);
        if (getWebView != null) {
            getWebView.setWebViewClient(webViewClient);
        }
        if (getWebView != null) {
            getWebView.setWebChromeClient(webCromeClient);
        }
    }

    /*
   * 加载url
   */
    fun setWebViewUrl(webUrl: String) {
        val getWebView = getView<BtWebView>(R.id.bwv_mine_webView);
        if (getWebView != null) {
            getWebView.loadUrl(webUrl);
        }
    }

    fun getWebView(): BtWebView {
        return getView(R.id.bwv_mine_webView);
    }

    fun getPorgressView(): WebProgressView {
        return getView(R.id.pv_mine_progressBar);
    }

    /**
     * This only makes the empty-data layout visible; nothing here hides the web view or hides the
     * layout again.
     */
    fun setNullDataLayoutShow() {
        getView<LinearLayout>(R.id.ll_fll_listNoData).visibility = View.VISIBLE;
    }

}
