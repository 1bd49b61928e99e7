package cc.vv.scoring.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cc.vv.AppTestSupport;

import com.hjq.toast.ToastUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the shell's tests do as the user: tap, type, read toasts and dialogs, wait for the app. */
final class Ui {
    private Ui() {
    }

    static void tap(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the activity's fragment of this class. */
    static View fragment(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment " + cls.getSimpleName());
    }

    /** Runs the app (and the stand-in's answers) until the condition holds; false on time out. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        return AppTestSupport.runUntil(condition, 15000);
    }

    static void idle() {
        AppTestSupport.runUntil(() -> true, 0);
    }

    /** The text of the last toast the app showed, or null. */
    static String toast() {
        if (ToastUtils.getToast() == null || ToastUtils.getToast().getView() == null) {
            return null;
        }
        return ((TextView) ToastUtils.getToast().getView()).getText().toString();
    }

    /** Waits until the app shows this toast. */
    static boolean toastShows(String text) {
        return until(() -> text.equals(toast()));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The next screen the app starts (waiting for it), opened; fails when none comes. The system's
     * permission requests the app makes on the way are passed over.
     */
    static Activity next() {
        Intent[] next = new Intent[1];
        until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null;
        });
        if (next[0] == null) {
            throw new AssertionError("no activity was started");
        }
        return AppTestSupport.open(next[0]);
    }

    /** Calls the native bridge ScoringJSInterface of this page's web view, as the page's script does. */
    static void js(Activity activity, int webView, String method, Object... args) throws Exception {
        android.webkit.WebView page = (android.webkit.WebView) ((cc.vv.baselibrary.view.BtWebView) activity.findViewById(webView)).getView();
        Object bridge = shadowOf(page).getJavascriptInterface("ScoringJSInterface");
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof Boolean ? boolean.class : args[i].getClass();
        }
        java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, args);
        idle();
    }

    /** The last address the page's web view was told to load. */
    static String loaded(Activity activity, int webView) {
        android.webkit.WebView page = (android.webkit.WebView) ((cc.vv.baselibrary.view.BtWebView) activity.findViewById(webView)).getView();
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Once the screen above it has closed, the system reports this one as the task's top again. */
    static void backTo(Activity to) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(to, to.getClass());
        shadowOf((android.app.ActivityManager) to.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        idle();
    }

    static boolean finishing(Activity activity) {
        return until(activity::isFinishing);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
