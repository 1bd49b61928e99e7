/*
 * Builds an Activity base in which a view delegate, created reflectively in the constructor from
 * getDelegateClass, owns the layout. onCreate creates the delegate's views, applies a white light
 * status bar and system-window fitting on non-pad devices from Lollipop on, and sets the delegate
 * root as content. It then gets the data binder, calls the superclass onCreate, and runs
 * initWidget, initData and bindEvenListener in that order. notifyModelChanged later pushes an
 * entity through the binder into the delegate.
 */
package cc.vv.mvp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import cc.vv.baselibrary.activity.UtimingBaseActivity;
import cc.vv.baselibrary.bean.base.BaseEntityObj;
import cc.vv.baselibrary.util.LKAppUtil;
import cc.vv.mvp.binder.BaseDataBinder;
import cc.vv.mvp.delegate.XDelegate;

import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivityMVP<T extends XDelegate> extends UtimingBaseActivity {

    public T viewDelegate;

    protected BaseDataBinder binder;

    public BaseActivityMVP() {
        try {
            // getDelegateClass is called from the constructor, before subclass fields are
            // initialized, so it must not depend on them; the class needs an accessible
            // no-argument constructor.
            viewDelegate = getDelegateClass().newInstance();

        } catch (InstantiationException e) {
            // Both reflection failures become an unchecked exception, so the Activity cannot be
            // constructed.
            throw new RuntimeException("create IDelegate error");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error");
        }

    }



    protected abstract Class<T> getDelegateClass();

    public abstract BaseDataBinder getDataBinder();

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);

        if (!LKAppUtil.getInstance().isPad(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarUtil.setColorNoTranslucent(this, 0xffffffff);


                StatusBarUtil.setLightMode(this);
            }
        }

        // Content view and binder are both set before super.onCreate, so they already exist while
        // the superclass's onCreate runs.
        setContentView(viewDelegate.getRootView());

        if (!LKAppUtil.getInstance().isPad(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Applied after setContentView, once the root is the content, so it fits itself to
                // the system bar insets.
                viewDelegate.getRootView().setFitsSystemWindows(true);
            }
        }

        if (!LKAppUtil.getInstance().isPad(this)) {
            //友盟统计
            PushAgent.getInstance(this).onAppStart();
        }

        binder = getDataBinder();
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, and the order keeps listeners bound only after widgets and
        // data are set up.
        viewDelegate.initWidget();

        initData();

        bindEvenListener();

        // 40000 milliseconds is 40 seconds.
        MobclickAgent.setSessionContinueMillis(40000);
    }

    @Override
    protected void initView(@Nullable Bundle saveIntentInstance) {
        super.initView(saveIntentInstance);

        // getLayoutParams can be null, which would throw on the width assignment; any failure is
        // only printed and the root keeps its params.
        if (viewDelegate != null && viewDelegate.getRootView() != null) {
            try {
                ViewGroup.LayoutParams layoutParams = viewDelegate.getRootView().getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewDelegate.getRootView().setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    protected abstract void initData();

    protected abstract void bindEvenListener();

    /**
     * Does nothing when getDataBinder returned null or before onCreate assigned binder.
     */
    public <D extends BaseEntityObj> void notifyModelChanged(D domainModel) {
        if (binder != null) {
            binder.viewBindModel(viewDelegate, domainModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The delegate reference is dropped after teardown, so later code sees null here.
        viewDelegate = null;
    }


    /**
     * Reads the platform status_bar_height dimension in pixels; when that resource id is not
     * found, it falls back to 24.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 24;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }
}
