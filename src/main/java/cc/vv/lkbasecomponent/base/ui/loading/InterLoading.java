/*
 * Contract for a loading overlay: build its view, show or close it, report visibility, and choose
 * which touches pass through.
 */
package cc.vv.lkbasecomponent.base.ui.loading;

import android.content.Context;
import android.view.View;

public interface InterLoading {

    public void showLoading();

    public void closeLoading();

    public void initLoadingView(Context context);

    public void setCanPierce(boolean canPierce);

    public boolean isShowing();

    public void addPierceViews(View... views);

}
