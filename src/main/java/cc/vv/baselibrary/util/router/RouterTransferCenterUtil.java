package cc.vv.baselibrary.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens screens of other modules by their class name, so callers need not import them.
 */
public class RouterTransferCenterUtil {
    private static RouterTransferCenterUtil mInstance;

    public static synchronized RouterTransferCenterUtil getInstance() {
        if (mInstance == null) {
            mInstance = new RouterTransferCenterUtil();
        }
        return mInstance;
    }

    /**
     * An intent for the activity named by its full class name.
     */
    public Intent getRouterIntent(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        return intent;
    }

    public void routerStartActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
