/*
 * Loading overlay built from a layout resource. initLoadingView inflates the layout into a
 * full-size LoadingCoverView, hides it, and, for an Activity context, lays it over the activity
 * content. Until initLoadingView runs with a non-null context, coverView is null: show, close and
 * the pierce setters do nothing, and isShowing returns false.
 */
package cc.vv.lkbasecomponent.base.ui.loading;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


public class LKBaseLoading implements InterLoading {
    protected LoadingCoverView coverView;
    protected View itemView;
    private int mLayoutRes;

    public LKBaseLoading(int layoutRes) {
        mLayoutRes = layoutRes;
    }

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
        // Inflated without a parent; full-size layout params are supplied when it is added to the
        // cover.
        itemView = LayoutInflater.from(context).inflate(mLayoutRes, null);
        coverView.addView(itemView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Starts hidden; showLoading reveals it.
        coverView.setVisibility(View.GONE);
        // Laid over the activity's content, so showing it covers the screen.
        if (context instanceof Activity) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(coverView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean isShowing() {
        if (coverView == null)
            return false;
        // Only VISIBLE counts as showing; GONE and INVISIBLE both report false.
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
