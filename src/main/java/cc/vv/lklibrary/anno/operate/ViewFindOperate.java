/*
 * Finds views by id inside either a View or an Activity, whichever the constructor received; a
 * View is searched before an Activity, and null is returned when neither is set.
 */
package cc.vv.lklibrary.anno.operate;

import android.app.Activity;
import android.view.View;

public class ViewFindOperate {
    private View mView;
    private Activity mActivity;

    public ViewFindOperate(View view) {
        mView = view;
    }

    public ViewFindOperate(Activity activity) {
        mActivity = activity;
    }

    public View findViewById(int id) {
        if (mView != null) {
            return mView.findViewById(id);
        }
        if (mActivity != null) {
            return mActivity.findViewById(id);
        }
        return null;
    }

    /**
     * A positive parentResId finds the parent first and searches inside it; when the parent is
     * missing or parentResId is 0 or negative, the whole root is searched instead.
     */
    public View findViewById(int id, int parentResId) {
        View parent = (parentResId > 0) ? findViewById(parentResId) : null;
        return (parent != null) ? parent.findViewById(id) : findViewById(id);
    }
}
