/*
 * Base fragment that inflates its root view once through NPFInject and runs initView, initData and
 * initAction only after onActivityCreated has run and the fragment is visible to the user; later
 * appearances call onVisible instead. Request callbacks go through BaseCallBack, which holds the
 * fragment weakly and forwards to the onRequest hooks; those hooks show or close the host
 * activity's loading overlay. Receivers registered with isSave, and the WeakHandler's queue, are
 * cleaned up in onDestroy. Navigation and broadcast helpers delegate to the host LKBaseActivity
 * and do nothing when there is none.
 */
package cc.vv.lkbasecomponent.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.vv.lkbasecomponent.R;
import cc.vv.lkbasecomponent.base.ui.loading.InterLoading;
import cc.vv.lkbasecomponent.base.ui.loading.LKBaseLoading;
import cc.vv.lkbasecomponent.http.lib.CallBack;
import cc.vv.lkbasecomponent.http.lib.wrap.LKCall;
import cc.vv.lklibrary.anno.NPFInject;
import cc.vv.lklibrary.log.LogOperate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class LKBaseFragment extends Fragment {
    public LKBaseActivity mActivity;
    /**
     * Receivers to unregister in onDestroy; created lazily with room for three, and null until the
     * first saved registration.
     */
    private ArrayList<BroadcastReceiver> mBroadcastReceivers;// 广播
    private WeakHandler mWeakHandler;
    private View mRootView;
    /**
     * True from onActivityCreated until onDestroyView or onDestroy; while false, visibility hints
     * are ignored.
     */
    boolean isViewPrepare = false; // 标志位 标志已经初始化完成
    public boolean isFirstVisible = true; // 标志位 是否首次可见

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host is not an LKBaseActivity, mActivity stays null, and the lk* helpers and
        // request hooks become no-ops.
        if (getActivity() instanceof LKBaseActivity) {
            mActivity = (LKBaseActivity) getActivity();
        }
    }


    /**
     * Returns null until onCreateView has inflated the root.
     */
    public final View lkFindViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view is ready is not lost: onActivityCreated reads
        // getUserVisibleHint itself.
        if (!isViewPrepare)
            return;
        // Becoming hidden triggers no hook.
        if (isVisibleToUser) { // 对用户可见
            if (isFirstVisible) {
                onFirstVisible();
                // The flag is cleared only after onFirstVisible returns, so init runs once per
                // instance until onDestroy resets it.
                isFirstVisible = false;
            } else {
                onVisible();
            }
        }
    }

    /**
     * 当这个fragment的UI首次显示的时候进行初始化操作
     */
    protected void onFirstVisible() {
        // The init hooks receive the fragment arguments, not the saved-state bundle.
        Bundle savedInstanceState = getArguments();
        initView(savedInstanceState);
        initData(savedInstanceState);
        initAction(savedInstanceState);
    }

    /**
     * 当fragment可见的时候调用
     */
    protected void onVisible() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isViewPrepare) {
            // 标志位 标志Fragment已经初始化完成
            isViewPrepare = true;
            // 如果設為可見 調用這個方法
            if (getUserVisibleHint()) {
                // When the view is recreated, isFirstVisible is already false, so a visible
                // fragment gets onVisible and no second init.
                if (isFirstVisible) {
                    onFirstVisible();
                    isFirstVisible = false;
                } else {
                    onVisible();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blocks visibility hints until the next onActivityCreated.
        isViewPrepare = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pierce views are added to the activity's loading cover each time a view is created,
        // before the root is inflated.
        mActivity.getLoading().addPierceViews(initLoadingPierceViews());
        // Inflated only once; every later call returns the same cached View.
        if (mRootView == null) mRootView = NPFInject.getInstance().inject(this, inflater, container);
        // A cached view reused after onDestroyView may still have its old parent, and a View that
        // already has a parent cannot be added again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 活动初始化
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initAction(Bundle savedInstanceState) {
    }

    /**
     * 添加在 加载的时候 能够被点击到的view
     */
    protected View[] initLoadingPierceViews() {
        // Null means no pierce views; the cover ignores a null array.
        return null;
    }

    /**
     * @return Loading是否能穿透
     */
    protected boolean initCanPierce() {
        return false;
    }

    /**
     * Delivers messages on the main looper to onHandleMsg. The weak reference keeps pending
     * messages from holding the fragment, and a message that arrives after the fragment has been
     * collected is dropped.
     */
    public static final class WeakHandler extends Handler {
        private WeakReference<LKBaseFragment> mRef;

        public WeakHandler(LKBaseFragment embFragment) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(embFragment);
        }

        public LKBaseFragment get() {
            if (mRef == null || mRef.get() == null) {
                return null;
            }
            return mRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LKBaseFragment embFragment = get();
            if (null != embFragment) {
                embFragment.onHandleMsg(msg);
            }
        }
    }

    /**
     * 处理消息
     *
     * @param msg
     */
    protected void onHandleMsg(Message msg) {

    }

    /**
     * Created lazily under the lock. onDestroy clears it, so calling this after onDestroy creates
     * a new handler.
     */
    public final synchronized WeakHandler getHandler() {
        if (mWeakHandler == null) {
            mWeakHandler = new WeakHandler(this);
        }
        return mWeakHandler;
    }

    public final void addFragment(@IdRes int id, Fragment fragment, @Nullable String tag) {
        // Any exception, including one from a null getActivity, is only logged.
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(id, fragment, tag);
            // Runs the transaction synchronously and tolerates state loss, so the child is added
            // before this method returns.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            LogOperate.e(e.getMessage());
        }
    }

    public final void lkStartActivity(@NonNull Class<? extends Activity> clazz, @Nullable Bundle bundle) {
        if (mActivity != null) {
            mActivity.lkStartActivity(clazz, bundle);
        }
    }

    public final void lkStartActivityForResult(@NonNull Class<? extends Activity> clazz,
                                               int requestCode, @Nullable Bundle bundle) {
        if (mActivity != null) {
            mActivity.lkStartActivityForResult(clazz, requestCode, bundle);
        }
    }

    /**
     * @param action 要发送广播的actions(String)
     * @param bundle 携带的参数(Bundle)
     */
    public final void lkSendBroadcast(String action, Bundle bundle) {
        if (mActivity != null) {
            mActivity.lkSendBroadcast(action, bundle);
        }
    }

    /**
     * @param isSave         是否保存这个广播(如果是保存跟随Fragment销毁而注销)
     * @param broadcast      注册的广播
     * @param broadcastTypes 广播actions
     */
    public final void lkRegisterReceiver(boolean isSave, BroadcastReceiver broadcast, String... broadcastTypes) {
        // With no actions, nothing is saved or registered.
        if (broadcastTypes == null || broadcastTypes.length <= 0) {
            LogOperate.e("注册广播失败,action 为空!");
            return;
        }
        if (isSave) {
            if (mBroadcastReceivers == null) mBroadcastReceivers = new ArrayList<>(3);
            // Duplicates and null are not saved, so onDestroy unregisters each saved receiver
            // once; receivers registered with isSave false must be unregistered by the caller.
            if (broadcast != null && !mBroadcastReceivers.contains(broadcast))
                mBroadcastReceivers.add(broadcast);
        }
        IntentFilter filter = new IntentFilter();
        for (String broadcastType : broadcastTypes) {
            filter.addAction(broadcastType);
        }
        // Registered on the activity, which is the same object onDestroy unregisters from.
        getActivity().registerReceiver(broadcast, filter);
    }

    protected void onRequestStart(String tag, boolean isShowLoading) {
        if (mActivity == null) return;
        InterLoading loading = mActivity.getLoading();
        // The loading is shown only when the request asks for it and the activity supplies one.
        if (loading != null && isShowLoading) {
            loading.showLoading();
        }
    }

    protected void onRequestFinish(String tag, int state, boolean isShowLoading) {
        if (mActivity == null) return;
        InterLoading loading = mActivity.getLoading();
        if (loading != null && isShowLoading) {
            loading.closeLoading();
        }
    }

    protected void onRequestSuccess(String tag, final Object data) {
    }

    protected void onRequestFailure(final String url, final boolean isLoading, String error) {

    }

    protected void onRequestCancel(String tag, boolean isShowLoading) {

    }

    public InterLoading getLoading() {
        // The fallback loading never has initLoadingView called, so its cover is null and show and
        // close do nothing.
        return mActivity == null ? new LKBaseLoading(R.layout.view_base_loading)
                : mActivity.getLoading();
    }

    public <T> BaseCallBack<T> defCallBack() {
        return new BaseCallBack<>(this);
    }

    public final void cancelCall(LKCall call) {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewPrepare = false;
        // Resets the lazy-init state, so a later view cycle on this instance runs the
        // first-visible init again.
        isFirstVisible = true;
        if (mBroadcastReceivers != null && !mBroadcastReceivers.isEmpty()) {
            for (BroadcastReceiver receiver : mBroadcastReceivers) {
                if (receiver != null) getActivity().unregisterReceiver(receiver);
            }
            mBroadcastReceivers.clear();
            mBroadcastReceivers = null;
        }
        if (mWeakHandler != null) {
            // A null token removes every pending message and runnable.
            mWeakHandler.removeCallbacksAndMessages(null);
            mWeakHandler = null;
        }
    }

    /**
     * onSuccess
     * onStart
     * onFailure
     * onFinish
     *
     * @param <T>
     */
    protected static class BaseCallBack<T> extends CallBack<T> {
        /**
         * Callbacks that arrive after the fragment is collected are dropped. Download and upload
         * events are ignored, and onSuccess and onFinish pass the url as the tag.
         */
        private WeakReference<LKBaseFragment> mRef;

        public BaseCallBack(LKBaseFragment fragment) {
            mRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(final String url, final T t) {
            if (mRef.get() != null) mRef.get().onRequestSuccess(url, t);
        }

        @Override
        public void onStart(String tag, boolean isShowLoading) {
            if (mRef.get() != null) mRef.get().onRequestStart(tag, isShowLoading);
        }

        @Override
        public void onFailure(final String url, final boolean isLoading, String error) {
            if (mRef.get() != null) mRef.get().onRequestFailure(url, isLoading, error);
        }

        @Override
        public void onCancel(String tag, boolean isShowLoading) {
            if (mRef.get() != null) mRef.get().onRequestCancel(tag, isShowLoading);
        }

        @Override
        public void onDownLoadFailure(String url, String error) {

        }

        @Override
        public void onDownLoadProgress(String networkUrl, String localViewUrl, int progress) {

        }

        @Override
        public void onDownLoadSuccess(String url, String localNaturalUrl) {

        }

        @Override
        public void onUpLoadProgress(String uploadUrl, int progress) {

        }

        @Override
        public void onFinish(String url, int state, boolean isLoading) {
            if (mRef.get() != null) mRef.get().onRequestFinish(url, state, isLoading);
        }
    }

}
