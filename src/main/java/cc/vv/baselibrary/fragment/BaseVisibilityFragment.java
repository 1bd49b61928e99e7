package cc.vv.baselibrary.fragment;

import cc.vv.lkbasecomponent.base.ui.LKBaseFragment;

/**
 * Tells subclasses when the fragment becomes visible or hidden to the user (its host started or
 * stopped, a pager page selected, or the fragment shown or hidden), and when its host activity
 * does.
 */
public abstract class BaseVisibilityFragment extends LKBaseFragment {
    private boolean mVisible = false;

    @Override
    public void onStart() {
        super.onStart();
        onActivityVisibilityChanged(true);
        checkVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityVisibilityChanged(false);
        checkVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility(!hidden);
    }

    private void checkVisibility(boolean expected) {
        boolean visible = expected && isAdded() && !isHidden() && getUserVisibleHint()
                && getActivity() != null && !isDetached();
        if (visible != mVisible) {
            mVisible = visible;
            onVisibilityChanged(visible);
        }
    }

    /**
     * 宿主Activity可见性变化
     */
    protected void onActivityVisibilityChanged(boolean visible) {
    }

    /**
     * Fragment对用户可见性变化
     */
    protected void onVisibilityChanged(boolean visible) {
    }
}
