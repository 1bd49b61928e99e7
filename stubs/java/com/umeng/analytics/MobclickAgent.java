// Plain stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent): the served SDK fails the JVM's
// bytecode verifier (its classes carry no stack map frames) and reports to UMeng's servers. Here the
// page and event calls are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void setSessionContinueMillis(long millis) {
        Log.d(TAG, "session continues " + millis + " ms");
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context);
    }
}
