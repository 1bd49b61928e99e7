package cc.vv.lkbasecomponent.base.ui.loadingUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cc.vv.lkbasecomponent.R;
import cc.vv.lkbasecomponent.base.ui.loading.LoadingCoverView;

/**
 * Every method does nothing until initLoadingView has built the cover from a non-null context.
 */
public class BaseLoading implements BaseInterLoading {
    protected LoadingCoverView coverView;
    protected View itemView;

    public void showLoading() {
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    public void closeLoading() {
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLoadingView(Context context) {
        if (context == null) return;
        coverView = new LoadingCoverView(context);
        // Inflated without a root, so the layout params come from the addView below.
        itemView = LayoutInflater.from(context).inflate(R.layout.view_base_loading, null);
        coverView.addView(itemView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The cover starts hidden, so showLoading must be called to display it.
        coverView.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        if (coverView == null)
            return false;
        return coverView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setCanPierce(boolean canPierce) {
        if (coverView != null) coverView.setCanPierce(canPierce);
    }

    @Override
    public void addPierceViews(View[] views) {
        if (coverView != null) coverView.addCanPierceViews(views);
    }
}
