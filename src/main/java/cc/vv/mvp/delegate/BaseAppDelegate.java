package cc.vv.mvp.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Delegate that inflates the layout named by initLayoutRes and finds its views by id, keeping
 * each view found.
 */
public abstract class BaseAppDelegate implements XDelegate {
    protected View mRootView;
    /** The screen the root view was inflated for (Kotlin subclasses read it as {@code activity}). */
    protected Activity activity;
    private final SparseArray<View> mViews = new SparseArray<>();

    public abstract int initLayoutRes();

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once: a fragment whose view is recreated gets the same root back.
        if (mRootView == null) {
            mRootView = inflater.inflate(initLayoutRes(), container, false);
        }
        if (inflater.getContext() instanceof Activity) {
            activity = (Activity) inflater.getContext();
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null && mRootView != null) {
            view = mRootView.findViewById(id);
            if (view != null) {
                mViews.put(id, view);
            }
        }
        return (T) view;
    }

    public <T extends View> T get(@IdRes int id) {
        return getView(id);
    }

    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T getActivity() {
        return (T) activity;
    }

    public Context getContext() {
        return mRootView.getContext();
    }
}
