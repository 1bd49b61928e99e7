/*
 * Declares inject entry points for an Activity, a View, an object with its View, and both
 * framework and support-library fragments; only the two fragment forms return a View.
 */
package cc.vv.lklibrary.anno.inter;

import android.app.Activity;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LayoutInjectInter {
    void inject(Activity activity);

    void inject(View view);

    void inject(Object fragment, View view);

    /**
     * 支持原生的fragment
     */
    View inject(Fragment fragment, LayoutInflater inflater, ViewGroup container);

    /**
     * 支持v4包下的Fragment
     */
    View inject(android.support.v4.app.Fragment fragment, LayoutInflater inflater, ViewGroup container);
}
