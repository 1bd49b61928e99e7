/*
 * Web view from the Tencent SDK whose constructor applies one fixed set of settings, so every
 * instance behaves the same; the one-argument form delegates to the XML constructor.
 */
package cc.vv.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Description：项目通用的网页控件：开启 JavaScript、DOM 存储，页面按屏幕宽度适配
 */
public class BtWebView extends WebView {

    public BtWebView(Context context) {
        this(context, null);
    }

    public BtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode zooms a page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
