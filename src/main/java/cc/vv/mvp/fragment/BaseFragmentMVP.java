package cc.vv.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.vv.baselibrary.bean.base.BaseEntityObj;
import cc.vv.baselibrary.fragment.UtimingBaseFragment;
import cc.vv.mvp.binder.BaseDataBinder;
import cc.vv.mvp.delegate.XDelegate;

/**
 * Fragment twin of BaseActivityMVP: its view is the delegate's root view; widgets, data and
 * listeners are set up once, when the view is first made.
 */
public abstract class BaseFragmentMVP<T extends XDelegate> extends UtimingBaseFragment {

    public T viewDelegate;

    protected BaseDataBinder binder;

    private boolean started;

    public BaseFragmentMVP() {
        try {
            viewDelegate = getDelegateClass().newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error");
        }
    }

    protected abstract Class<T> getDelegateClass();

    public abstract BaseDataBinder getDataBinder();

    protected abstract void initData();

    protected abstract void bindEvenListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean first = viewDelegate.getRootView() == null;
        viewDelegate.create(inflater, container, savedInstanceState);
        View root = viewDelegate.getRootView();
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        if (first) {
            binder = getDataBinder();
            viewDelegate.initWidget();
        }
        return root;
    }

    /** Data and listeners once, when the fragment's getView() already answers (screens look views up through it). */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!started) {
            started = true;
            initData();
            bindEvenListener();
        }
    }

    /** The fragment's view, which is the delegate's root view (also while the view is being made). */
    public View requireView() {
        return viewDelegate.getRootView();
    }

    public <D extends BaseEntityObj> void notifyModelChanged(D domainModel) {
        if (binder != null) {
            binder.viewBindModel(viewDelegate, domainModel);
        }
    }
}
