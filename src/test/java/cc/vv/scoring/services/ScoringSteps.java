package cc.vv.scoring.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.util.LKPrefUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.services.module.bean.PersonPlayerObj;
import cc.vv.scoring.services.module.bean.StartPlayingObj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the scoring tests do as a user: drag a score icon onto a player, confirm the latest
 * dialog, open a screen started for a result and hand its result back, and a game saved earlier.
 */
final class ScoringSteps {
    private ScoringSteps() {
    }

    /** The phone app started from the launcher, on its scoring tab (tab 2 of the main screen). */
    static Activity scoringTab() {
        AppTestSupport.screen(false);
        AppTestSupport.launch();
        Activity main = AppTestSupport.follow(10000);
        FragmentTabHost tabs = main.findViewById(R.id.ft_btha_tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        // the main screen's check for an interrupted game runs half a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return main;
    }

    /**
     * Runs the app's own delayed steps due within the next millis of its clock (the clock is the
     * looper's, so this does not depend on the machine's speed).
     */
    static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the game screen's first layout, which fills and sizes the player columns. */
    static void shown(Activity game) {
        AppTestSupport.runUntil(() -> {
            ViewGroup column = game.findViewById(R.id.ll_agoT_leftPlayerOne);
            return column.getChildCount() > 0 && ((ViewGroup) column.getChildAt(0)).getChildCount() > 0
                    && player(game, true, 0).getHeight() > 0;
        }, 10000);
    }

    /**
     * Shows the activity's window as the system does for the app in front (Robolectric's window
     * session leaves it hidden, so views that run only while shown, as the clock, stay still).
     */
    static void inFront(Activity a) {
        try {
            Object root = a.getWindow().getDecorView().getParent();
            Method show = root.getClass().getDeclaredMethod("dispatchAppVisibility", boolean.class);
            show.setAccessible(true);
            show.invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        after(0);
    }

    /** The row of the n-th player of a side's player column (rows and spacers alternate). */
    static View player(Activity a, boolean left, int n) {
        ViewGroup column = a.findViewById(left ? R.id.ll_agoT_leftPlayerOne : R.id.ll_agoT_rightPlayerTwo);
        return ((ViewGroup) column.getChildAt(0)).getChildAt(2 * n);
    }

    /** One touch event on the view, at this time of the app's clock (the view's top-left corner). */
    static void touch(View v, int action, long time) {
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, 10, 0));
    }

    /**
     * Touches the view, then the system's drag of it: start, drop on the target's centre, end,
     * each a separate input event (the looper runs in between, as on a device).
     */
    static void drag(Activity a, View from, View to) {
        long t = SystemClock.uptimeMillis();
        from.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View root = a.getWindow().getDecorView();
        int[] at = new int[2];
        to.getLocationInWindow(at);
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, from, 0, 0));
        after(20);
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, from, at[0] + to.getWidth() / 2f, at[1] + to.getHeight() / 2f));
        after(20);
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, from, 0, 0));
        after(20);
    }

    /**
     * Drags the view onto the target and holds it there for the given millis before dropping;
     * the touch that began the drag is cancelled as the system does once a drag starts.
     */
    static void hold(Activity a, View from, View to, long millis) {
        touch(from, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        View root = a.getWindow().getDecorView();
        int[] at = new int[2];
        to.getLocationInWindow(at);
        float x = at[0] + to.getWidth() / 2f;
        float y = at[1] + to.getHeight() / 2f;
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, from, 0, 0));
        touch(from, MotionEvent.ACTION_CANCEL, SystemClock.uptimeMillis());
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, from, x, y));
        after(millis);
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, from, x, y));
        after(20);
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, from, 0, 0));
        after(20);
    }

    /** A quick tap on the view. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, t);
        touch(v, MotionEvent.ACTION_UP, t + 50);
        after(50);
    }

    /** A drag event as the system makes it (DragEvent.obtain is hidden), carrying the view's id. */
    private static DragEvent dragEvent(int action, View from, float x, float y) {
        try {
            for (Method m : DragEvent.class.getDeclaredMethods()) {
                if (m.getName().equals("obtain") && m.getParameterCount() > 4) {
                    Class<?>[] t = m.getParameterTypes();
                    Object[] args = new Object[t.length];
                    for (int i = 0; i < t.length; i++) {
                        args[i] = t[i] == int.class ? (Object) 0 : t[i] == float.class ? (Object) 0f
                                : t[i] == boolean.class ? (Object) false
                                : t[i] == ClipData.class ? ClipData.newPlainText("dataText", String.valueOf(from.getId())) : null;
                    }
                    args[0] = action;
                    args[1] = x;
                    args[2] = y;
                    m.setAccessible(true);
                    return (DragEvent) m.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no DragEvent.obtain");
    }

    /** Presses the confirm button of the dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_jcacd_confirm).performClick();
        after(50);
    }

    /** Opens the screen the host started for a result. */
    static Activity openForResult(Activity host) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppTestSupport.open(shadowOf(host).getNextStartedActivityForResult().intent);
    }

    /** Hands the finished screen's result back to the host that asked for it. */
    static void giveResult(Activity host, Activity done) {
        shadowOf(host).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        after(50);
    }

    /** A view of the host's fragment of this type (pages of a pager share ids). */
    static View inFragment(Activity host, Class<? extends Fragment> type, int id) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /** Saves a finished game of this type for the member as the app uploads it. */
    static void savedGame(String phone, String gameId, int type, int red, int yellow, long end) {
        JsonObject content = new JsonObject();
        content.addProperty("redTotalScore", red);
        content.addProperty("yellowTotalScore", yellow);
        content.addProperty("startTime", String.valueOf(end - 600000));
        content.addProperty("endTime", String.valueOf(end));
        content.addProperty("gameType", type);
        content.addProperty("teamType", 0);
        JsonObject body = new JsonObject();
        body.addProperty("gameId", gameId);
        body.addProperty("type", type);
        body.addProperty("contentJson", content.toString());
        JsonArray members = new JsonArray();
        members.add(phone);
        body.add("memberList", members);
        AppTestSupport.call("POST", "/client/personal-game/save", body);
    }

    /** Saves the rule of the last game as the scoreboard keeps it: format, limit, the two teams and one player a side. */
    static void lastRule(int type, String rule, String red, String yellow, String redPlayer, String yellowPlayer) {
        StartPlayingObj last = new StartPlayingObj();
        last.setGameType(type);
        last.setSettingRuleData(rule);
        last.setTeamType(0);
        last.setTeamName(Arrays.asList(red, yellow));
        last.setPlayerNumberList(new ArrayList<>(Arrays.asList(savedPlayer("p1", redPlayer, 0), savedPlayer("p2", yellowPlayer, 1))));
        LKPrefUtil.putObject("START_GAME_SAVE_OBJ", last);
    }

    private static PersonPlayerObj savedPlayer(String id, String name, int side) {
        PersonPlayerObj p = new PersonPlayerObj();
        p.setPlayerId(id);
        p.setPlayerName(name);
        p.setPlayerNumber(String.valueOf(side + 4));
        p.setTeamType(side);
        return p;
    }

    /** The member's saved games of this type, as the history asks for them. */
    static JsonArray history(String phone, int type) {
        return AppTestSupport.call("GET", "/client/personal-game/page-list/1/30?mobile=" + phone + "&type=" + type, null)
                .getAsJsonObject("data").getAsJsonArray("records");
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }
}
