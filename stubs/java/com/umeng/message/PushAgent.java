// Plain stand-in for UMeng push (com.umeng.message.PushAgent): the served SDK fails the JVM's bytecode
// verifier and registers with the push servers; here there is no push channel, and onAppStart is only
// written to the log.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start " + context.getPackageName());
    }
}
