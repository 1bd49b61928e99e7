/*
 * Writes error-level entries to Android's log under the fixed tag LKLog, and String.valueOf turns
 * a null message into the text "null".
 */
package cc.vv.lklibrary.log;

import android.util.Log;

/**
 * Error log of the app, under one tag.
 */
public class LogOperate {
    private static final String TAG = "LKLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }
}
