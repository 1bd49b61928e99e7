// Stand-in for hjq ToastUtils (com.hjq.toast.ToastUtils): one app-wide short toast with a styled text
// view; init(Application) makes it, show(text) puts the text in and shows it on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastQQStyle;

public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    private static TextView sMessage;

    public static void init(Application application) {
        sMessage = new TextView(application);
        new ToastQQStyle(application).apply(sMessage);
        sToast = new Toast(application);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.setView(sMessage);
    }

    /** The toast, or null before init. */
    public static Toast getToast() {
        return sToast;
    }

    public static void initStyle(ToastQQStyle style) {
        if (sMessage != null) style.apply(sMessage);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        if (sToast != null) sToast.setGravity(gravity, xOffset, yOffset);
    }

    public static void show(final CharSequence text) {
        if (sToast == null || text == null || text.length() == 0) return;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                sMessage.setText(text);
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else HANDLER.post(show);
    }
}
