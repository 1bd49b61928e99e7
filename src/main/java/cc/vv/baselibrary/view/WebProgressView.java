/*
 * Horizontal progress bar for page loading; the constructor passes the platform's horizontal style
 * attribute and fixes the maximum at 100, so progress values read as percent.
 */
package cc.vv.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Description：网页加载进度条（横向，0-100）
 */
public class WebProgressView extends ProgressBar {

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
