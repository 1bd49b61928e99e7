package cc.vv.scoring.find;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the find tests share: records kept by the stand-in, the main screen's tabs, lists and pop-ups. */
final class FindTestSupport {

    private FindTestSupport() {
    }

    /**
     * Keeps a record in the stand-in's table; pairs of field name and value. The test's app is set up
     * first, so the stand-in and the tables it empties for each test are emptied before, not after.
     */
    static JsonObject save(String table, Object... fields) {
        AppTestSupport.app();
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        }
        return Store.table(table).save(o);
    }

    /** Milliseconds of noon on that day. */
    static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTimeInMillis();
    }

    /** Starts the app from the launcher, goes on to the main screen and opens its tab (0 赛事, 1 数据). */
    static Activity tab(int index) {
        AppTestSupport.screen(false);
        AppTestSupport.launch();
        Activity main = AppTestSupport.follow(20000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(cc.vv.scoring.R.id.text_confirm).performClick();
        }
        FragmentTabHost tabs = main.findViewById(cc.vv.scoring.R.id.ft_btha_tabhost);
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
        AppTestSupport.runUntil(() -> false, 1500);
        return main;
    }

    /** The view of the page (a fragment of that class, shown in the activity's pagers). */
    static <T extends View> T in(Activity a, Class<? extends Fragment> page, int id) {
        Fragment f = find(((FragmentActivity) a).getSupportFragmentManager(), page);
        return f.getView().findViewById(id);
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> page) {
        for (Fragment f : fm.getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager(), page);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The list's rows, laid out. */
    static RecyclerView list(View rv) {
        layout(rv);
        return (RecyclerView) rv;
    }

    /** Checks that the list comes to hold this many rows (answers from the stand-in may still be on their way). */
    static void assertRows(int expected, View rv) {
        AppTestSupport.runUntil(() -> rows(rv) == expected, 20000);
        assertEquals(expected, rows(rv));
    }

    /** Checks that the value comes to be the expected one. */
    static void assertSoon(Object expected, Supplier<Object> actual) {
        AppTestSupport.runUntil(() -> expected.equals(actual.get()), 20000);
        assertEquals(expected, actual.get());
    }

    private static int rows(View rv) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) rv).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Taps the row of the list (the list is laid out first). */
    static void tapRow(RecyclerView rv, int position) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.runUntil(() -> false, 300);
    }

    /** Taps the view of a row the way a finger does, for lists that watch touches on their rows' parts. */
    static void touch(RecyclerView rv, View child) {
        layout(rv);
        int[] list = new int[2];
        int[] at = new int[2];
        rv.getLocationOnScreen(list);
        child.getLocationOnScreen(at);
        float x = at[0] - list[0] + child.getWidth() / 2f;
        float y = at[1] - list[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.runUntil(() -> false, 300);
    }

    /** Lets the app run on for a while (answers from the stand-in included). */
    static void idle() {
        AppTestSupport.runUntil(() -> false, 1000);
    }

    /** The text of the toast shown last (the app's toasts show a text view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /** The pop-up window shown last. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row of a list in the pop-up window shown last. */
    static void pick(int listId, int position) {
        tapRow(popup().getContentView().findViewById(listId), position);
    }

    /** Closes the pop-up window shown last and waits for the list it reloads. */
    static void close() {
        popup().dismiss();
        AppTestSupport.runUntil(() -> false, 1000);
    }

    /** The activity the app started last, without opening it. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layout(View v) {
        View root = v.getRootView();
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST);
        if (root instanceof ViewGroup && root.getWidth() == 0) {
            root.measure(w, h);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        v.measure(w, h);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
