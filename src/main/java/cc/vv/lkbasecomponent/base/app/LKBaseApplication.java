package cc.vv.lkbasecomponent.base.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Base application: keeps the running instance and a main-thread handler for code that has no
 * context of its own (toasts, preferences, colours).
 */
public class LKBaseApplication extends Application {
    private static LKBaseApplication sApplication;
    private static Handler sHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static LKBaseApplication getApplication() {
        return sApplication;
    }

    public static Handler getHandler() {
        return sHandler;
    }
}
