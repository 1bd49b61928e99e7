package cc.vv;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cc.vv.backend.Backend;
import cc.vv.backend.Store;
import cc.vv.backend.CoreRoutes;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.baselibrary.util.LKJsonUtil;
import cc.vv.baselibrary.util.MD5;
import cc.vv.baselibrary.util.UserInfoManageUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every area's tests share: the backend stand-in (started once per JVM, the app pointed at it
 * through scoring.server), the host's part (the task's top activity, as the system reports it),
 * phone or pad screens, starting the launcher and following the screens it opens, running the main
 * looper until something happens, and a user registered and signed in through the stand-in.
 */
public final class AppTestSupport {
    public static final String PAD = "w1280dp-h800dp-xlarge-land";
    public static final String PHONE = "w411dp-h891dp";

    /** The application (one per test) already set up by app(). */
    private static Application prepared;

    private AppTestSupport() {
    }

    /** The application of the test that last used the stand-in. */
    private static Application served;

    /** Starts the stand-in once and points the app at it; each test starts on an empty stand-in. */
    public static String server() {
        String url = Backend.start();
        if (RuntimeEnvironment.getApplication() != served) {
            served = RuntimeEnvironment.getApplication();
            Store.clear();
        }
        System.setProperty("scoring.server", url);
        return url;
    }

    /** The application, with the stand-in running and the host's task tracking in place. */
    public static Application app() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        if (app == prepared) {
            return app;
        }
        prepared = app;
        forgetEarlierTests();
        emptyDatabase();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The system reports the resumed activity as the top of the task.
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = new ComponentName(activity, activity.getClass());
                shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                        .setTasks(Collections.singletonList(task));
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return app;
    }

    /**
     * Screens of earlier tests in this JVM stay registered on the app-wide EventBus; a new bus
     * keeps them from handling this test's answers.
     */
    private static void forgetEarlierTests() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's database helper is made once per JVM and keeps its file open; its tables are
     * emptied so that each test starts with none of the records earlier tests stored.
     */
    private static void emptyDatabase() {
        android.database.sqlite.SQLiteDatabase db = cc.vv.baselibrary.db.BaseDBHelper.getInstance().getWritableDatabase();
        try (android.database.Cursor tables = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (tables.moveToNext()) {
                db.execSQL("DELETE FROM \"" + tables.getString(0) + "\"");
            }
        }
    }

    /** Pad (large landscape) or phone screen, before anything is opened. */
    public static void screen(boolean pad) {
        RuntimeEnvironment.setQualifiers(pad ? PAD : PHONE);
    }

    /** Starts the manifest's launcher activity as the home screen does. */
    public static Activity launch() {
        Application app = app();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the app starts another activity (or the time is up), opens it
     * and returns it; null when none was started.
     */
    public static Activity follow(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return next[0] == null ? null : open(next[0]);
    }

    /** Runs the main looper, also for answers coming from the stand-in, until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    /** Drags a picker wheel upwards by the given distance, as a finger would, and lets it settle. */
    public static void dragWheel(View wheel, int dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MILLISECONDS);
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 50, 300 - dy * i / 10f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 300 - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Registers a phone user with this password through the stand-in, as the register screen does. */
    public static void register(String phone, String password) {
        String token = call("GET", "/client/score/getToken?account=" + phone, null).get("data").getAsString();
        call("GET", "/client/score/getRegCode?account=" + phone + "&token=" + token, null);
        JsonObject body = new JsonObject();
        body.addProperty("account", phone);
        body.addProperty("code", CoreRoutes.lastCode("reg", phone));
        body.addProperty("password", MD5.md5(password));
        expectOk(call("POST", "/client/score/register", body));
    }

    /**
     * Registers (when new) and signs in a phone user, and keeps the login as the app's login
     * screen does, so the app's later requests carry its token.
     */
    public static PhoneUserAllObj login(String phone, String password) {
        server();
        if (CoreRoutes.account(phone) == null) {
            register(phone, password);
        }
        JsonObject body = new JsonObject();
        body.addProperty("account", phone);
        body.addProperty("password", MD5.md5(password));
        JsonObject reply = expectOk(call("POST", "/client/score/login", body));
        PhoneUserAllObj user = LKJsonUtil.parseJsonToBean(reply.get("data").toString(), PhoneUserAllObj.class);
        UserInfoManageUtil.saveLogin(true);
        UserInfoManageUtil.saveUserInfo(user);
        cc.vv.lkbasecomponent.http.LKHttp.init().addIntercepter(new cc.vv.scoring.fragment.HttpHeadInterceptor(), true);
        return user;
    }

    private static JsonObject expectOk(JsonObject reply) {
        if (reply.get("statusCode").getAsInt() != 200) {
            throw new IllegalStateException("stand-in answered " + reply);
        }
        return reply;
    }

    /** One request to the stand-in (a JSON body when given); returns its reply. */
    public static JsonObject call(String method, String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
