package cc.vv.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cc.vv.lkbasecomponent.base.app.LKBaseApplication;

import java.util.Arrays;
import java.util.List;

/**
 * Facts about the device and the app.
 */
public class LKAppUtil {
    /** Channels by their number, as the version check reports them (0: any other). */
    private static final List<String> CHANNELS = Arrays.asList("", "huawei", "360", "xiaomi", "meizu", "vivo", "oppo");
    private static LKAppUtil mInstance;

    public static synchronized LKAppUtil getInstance() {
        if (mInstance == null) {
            mInstance = new LKAppUtil();
        }
        return mInstance;
    }

    /**
     * A large or extra-large screen is the pad (the scorer's console); anything smaller a phone.
     */
    public boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public void closeInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the value's text is a whole number of digits, e.g. "12"; null is not. */
    public boolean isNumeric(Object value) {
        return value != null && String.valueOf(value).matches("\\d+");
    }

    /** Only the digits of the text, e.g. "23号" gives 23; null gives "". */
    public String filterChatStr(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /**
     * A chronometer's shown time (mm:ss or HH:mm:ss) as the base that makes it go on from there.
     */
    public long convertStrTimeToLong(String time) {
        long seconds = 0;
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return SystemClock.elapsedRealtime() - seconds * 1000;
    }

    /** Whether an app with this package is installed. */
    public boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isWeixinAvilible(Context context) {
        return isAvilible(context, "com.tencent.mm");
    }

    /**
     * Opens the app's page in a market app (marketPkg, or any market when empty).
     */
    public void launchAppDetail(String appPkg, String marketPkg, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The channel's number for the version check. */
    public int getChannelType(String channel) {
        int type = channel == null ? -1 : CHANNELS.indexOf(channel.toLowerCase());
        return Math.max(type, 0);
    }

    /** The app's version name. */
    public String checkVersionInfo() {
        Context context = LKBaseApplication.getApplication();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
