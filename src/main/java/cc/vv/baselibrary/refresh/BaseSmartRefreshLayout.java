/*
 * Refresh layout that, when built with attributes, inserts a full-width HeaderView as its first
 * child; the one-argument constructor adds no header, so layouts built in code get the base
 * layout's default.
 */
package cc.vv.baselibrary.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public class BaseSmartRefreshLayout extends SmartRefreshLayout {
    private HeaderView headerView;

    public BaseSmartRefreshLayout(Context context) {
        super(context);
    }

    public BaseSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView = new HeaderView(context);
        headerView.setLayoutParams(layoutParams);
        // Index 0 places the header before every other child, including children added later from
        // XML.
        addView(headerView, 0);
    }
}
