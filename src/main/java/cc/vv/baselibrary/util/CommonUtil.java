package cc.vv.baselibrary.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Which screen the system shows on top.
 */
public class CommonUtil {

    private static ComponentName top(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }

    /** Whether the activity on top has this simple class name. */
    public static boolean isForeground(Context context, String className) {
        ComponentName top = top(context);
        return top != null && top.getClassName().endsWith("." + className);
    }

    /** Whether the activity on top is of this class. */
    public static boolean isActivityTop(Class<?> cls, Context context) {
        ComponentName top = top(context);
        return top != null && top.getClassName().equals(cls.getName());
    }
}
