/*
 * Checks a fixed group of runtime permissions against the Activity and, when any is not granted,
 * asks the system only for the missing ones, using a request code for each group. The boolean
 * result only says whether everything was already granted. The user's answer arrives later through
 * the Activity's permission-result callback with that request code. When the user has refused, the
 * settings intent lets the app open its own system details page.
 */
package cc.vv.baselibrary.view.imgselector.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：运行时权限：已全部授予时返回 true；否则向用户申请缺少的权限并返回 false。
 * 相机、存储单项见 cc.vv.baselibrary.util.LKPermissionUtil
 */
public class LKPermissionUtil extends cc.vv.baselibrary.util.LKPermissionUtil {

    private static final String[] SD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LKPermissionUtil sInstance;

    public static LKPermissionUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LKPermissionUtil();
        }
        return sInstance;
    }

    /**
     * Returns true with no dialog when every listed permission is granted; otherwise it requests
     * just the ungranted subset. For example, with camera granted and storage not, only the two
     * storage permissions are asked for.
     */
    private boolean request(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * 相机和存储权限（拍照、选图）
     */
    public boolean requestCarmaSDPermission(Activity activity) {
        // Request code 101 covers the camera plus both storage permissions.
        return request(activity, 101, Manifest.permission.CAMERA, SD[0], SD[1]);
    }

    public boolean requestLocation(Activity activity) {
        return request(activity, 103, LOCATION);
    }

    /**
     * 应用用到的权限一次申请：存储、相机、定位
     */
    public boolean requestMorePermission(Activity activity) {
        // Code 104 asks for storage, camera and location together in one dialog.
        return request(activity, 104, SD[0], SD[1], Manifest.permission.CAMERA, LOCATION[0], LOCATION[1]);
    }

    /**
     * 本应用的系统设置页，用户在那里手动开启权限
     */
    public Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Needed when the context passed in is not an Activity, since starting an activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
