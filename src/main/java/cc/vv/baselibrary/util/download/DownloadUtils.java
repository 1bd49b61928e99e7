package cc.vv.baselibrary.util.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in a maker's app store; false when that store is not there.
 */
public class DownloadUtils {

    public static boolean toHuawei(Context context, String packageName) {
        return toMarket(context, packageName, "com.huawei.appmarket");
    }

    public static boolean to360Download(Context context, String packageName) {
        return toMarket(context, packageName, "com.qihoo.appstore");
    }

    public static boolean toXiaoMi(Context context, String packageName) {
        return toMarket(context, packageName, "com.xiaomi.market");
    }

    public static boolean toMeizu(Context context, String packageName) {
        return toMarket(context, packageName, "com.meizu.mstore");
    }

    public static boolean toVivo(Context context, String packageName) {
        return toMarket(context, packageName, "com.bbk.appstore");
    }

    public static boolean toOppO(Context context, String packageName) {
        return toMarket(context, packageName, "com.oppo.market");
    }

    private static boolean toMarket(Context context, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Limiting the intent to one package stops the system from offering other market apps.
        intent.setPackage(marketPackage);
        // NEW_TASK lets a non-activity context, such as the application, start the store.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
