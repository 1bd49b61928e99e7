package cc.vv.scoring.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import cc.vv.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the mine tests share: running the app a while, taps on views, list rows and dialogs, the
 * pictures a user picks and crops, and becoming a player through the player form.
 */
final class MineTestSupport {
    private MineTestSupport() {
    }

    /**
     * Signs the user in (registering on first use), starts the app from the launcher and taps the
     * fifth tab of the main screen, "我的"; returns that tab.
     */
    static cc.vv.scoring.mine.fragment.MineFragment mineTab(String phone) {
        AppTestSupport.screen(false);
        AppTestSupport.login(phone, PASSWORD);
        AppTestSupport.launch();
        Activity main = AppTestSupport.follow(5000);
        assertNotNull("no main screen", main);
        idle(500);
        android.support.v4.app.FragmentTabHost tabs = main.findViewById(cc.vv.scoring.R.id.ft_btha_tabhost);
        tabs.getTabWidget().getChildTabViewAt(4).performClick();
        idle(1500);
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof cc.vv.scoring.mine.fragment.MineFragment) {
                return (cc.vv.scoring.mine.fragment.MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    static final String PASSWORD = "abc12345";

    static void idle(long millis) {
        AppTestSupport.runUntil(() -> false, millis);
    }

    /** Clicks the view and returns the screen it opens, the clicked screen going to the back. */
    static Activity click(View view) {
        assertNotNull(view);
        drain();
        view.performClick();
        Activity next = AppTestSupport.follow(3000);
        assertNotNull("no screen opened", next);
        Activity caller = activityOf(view);
        if (caller != null && caller != next) {
            system().callActivityOnPause(caller);
            system().callActivityOnStop(caller);
        }
        idle(500);
        return next;
    }

    private static Activity activityOf(View view) {
        android.content.Context c = view.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private static android.app.Instrumentation system() {
        return androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    }

    /** Takes a screen that finished down as the system does, so it gets no more answers. */
    static void close(Activity a) {
        if (!a.isDestroyed()) {
            system().callActivityOnPause(a);
            system().callActivityOnStop(a);
            system().callActivityOnDestroy(a);
        }
    }

    /** The screen that finished goes, its result reaches the screen that opened it, which comes back. */
    static void back(Activity caller, Activity done) {
        idle(300);
        close(done);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        system().callActivityOnRestart(caller);
        system().callActivityOnStart(caller);
        system().callActivityOnResume(caller);
        idle(1000);
    }

    static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger tap in the middle of a view inside a list row, as the list's touch listeners see it. */
    static void tap(View view) {
        ViewParent p = view.getParent();
        while (!(p instanceof RecyclerView)) {
            p = p.getParent();
        }
        RecyclerView list = (RecyclerView) p;
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /** The list's row whose text view shows the text. */
    static View row(RecyclerView list, int textId, String text) {
        idle(200);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The first text view under root (lists within lists included) that shows the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the screen's fragment of that type. */
    static View fragmentView(Activity a, Class<?> type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the last toast shown, or null. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(cc.vv.scoring.R.id.tv_toastMsg);
        return String.valueOf(message.getText());
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** Confirms the centre OK/cancel dialog on top. */
    static void confirm() {
        dialog().findViewById(cc.vv.baselibrary.R.id.btn_jcacd_confirm).performClick();
        idle(1500);
    }

    /**
     * Clicks the view, allows the photo access it asks for, answers the picture picker with a
     * picture and the cropper it opens next with the cropped file.
     */
    static void pickPicture(Activity a, int viewId) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        drain();
        a.findViewById(viewId).performClick();
        idle(200);
        Dialog ask = ShadowDialog.getLatestDialog();
        if (ask != null && ask.isShowing() && ask.findViewById(cc.vv.baselibrary.R.id.btn_jcacd_confirm) != null) {
            ask.findViewById(cc.vv.baselibrary.R.id.btn_jcacd_confirm).performClick();
        }
        Intent selector = started();
        forgetFileRoots();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        save(picked, Bitmap.CompressFormat.PNG);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_result", paths));
        Intent crop = started();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        save(new File(out.getPath()), Bitmap.CompressFormat.JPEG);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idle(300);
    }

    /** FileProvider keeps its roots for the JVM, but each test has its own data folder. */
    private static void forgetFileRoots() {
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets the screens opened so far. */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle(0);
        }
    }

    /** The screen the app asked the system to open next. */
    static Intent started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** Clicks the view and answers the province/city screen it opens with a city. */
    static void pickCity(Activity a, int viewId) {
        drain();
        a.findViewById(viewId).performClick();
        shadowOf(a).receiveResult(started(), 99, new Intent().putExtra("reginShiName", "石家庄市")
                .putExtra("reginShiId", "130100").putExtra("shengId", "130000").putExtra("shengName", "河北省"));
        idle(200);
    }

    private static void save(File file, Bitmap.CompressFormat format) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    /** Fills the player form (name, sex) and sends it. */
    static void fillPlayer(Activity form, String name) {
        text(form, R.id.name_tv, name);
        form.findViewById(R.id.rel_sex).performClick();
        dialog().findViewById(R.id.tv_man).performClick();
        idle(200);
        form.findViewById(R.id.tv_post_ok).performClick();
    }
}
