/*
 * Base activity. It calls the subclass's initView right after super.onCreate, builds a loading
 * cover on demand, and offers a main-thread handler that reaches the activity only through a weak
 * reference. onDestroy clears the handler's pending messages and drops it, so a later getHandler
 * call builds a new one. The start and broadcast helpers copy an optional Bundle into the intent
 * extras.
 */
package cc.vv.lkbasecomponent.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cc.vv.lkbasecomponent.R;
import cc.vv.lkbasecomponent.base.ui.loading.InterLoading;
import cc.vv.lkbasecomponent.base.ui.loading.LKBaseLoading;

import java.lang.ref.WeakReference;

/**
 * Base activity, the twin of LKBaseFragment: onCreate calls initView, and it owns the loading
 * cover and a handler that forwards its messages to onHandleMsg.
 */
public abstract class LKBaseActivity extends AppCompatActivity {
    private InterLoading mLoading;
    private WeakHandler mWeakHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, with the saved state passed straight
        // through (null on a first launch).
        initView(savedInstanceState);
    }

    /**
     * 活动初始化
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Built on first use and laid over the content view set by then.
     */
    public InterLoading getLoading() {
        if (mLoading == null) {
            // Each activity gets its own cover, built once and reused by every later call.
            mLoading = new LKBaseLoading(R.layout.view_base_loading);
            mLoading.initLoadingView(this);
        }
        return mLoading;
    }

    /**
     * Holds the activity weakly; messages arriving after it is collected are dropped.
     */
    public static final class WeakHandler extends Handler {
        private WeakReference<LKBaseActivity> mRef;

        public WeakHandler(LKBaseActivity activity) {
            // Bound to the main looper, so onHandleMsg runs on the UI thread whichever thread
            // sends the message.
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LKBaseActivity activity = mRef.get();
            if (null != activity) {
                activity.onHandleMsg(msg);
            }
        }
    }

    /**
     * 处理消息
     */
    protected void onHandleMsg(Message msg) {

    }

    /**
     * Synchronized on the activity, so concurrent first calls from different threads create a
     * single handler.
     */
    public final synchronized WeakHandler getHandler() {
        if (mWeakHandler == null) {
            mWeakHandler = new WeakHandler(this);
        }
        return mWeakHandler;
    }

    public final void lkStartActivity(@NonNull Class<? extends Activity> clazz, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public final void lkStartActivityForResult(@NonNull Class<? extends Activity> clazz,
                                               int requestCode, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * @param action 要发送广播的actions(String)
     * @param bundle 携带的参数(Bundle)
     */
    public final void lkSendBroadcast(String action, Bundle bundle) {
        // Implicit broadcast addressed only by its action string; no permission or target package
        // is set.
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeakHandler != null) {
            // A null token removes every pending callback and message, so nothing queued on this
            // handler reaches onHandleMsg after destruction.
            mWeakHandler.removeCallbacksAndMessages(null);
            mWeakHandler = null;
        }
    }
}
