/*
 * Checks one runtime permission per call and asks for it when it is missing. A true result means
 * the permission is held now. A false result means the system dialog was started, and the answer
 * arrives later in the activity's onRequestPermissionsResult with code 501 or 502.
 */
package cc.vv.baselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: each call answers whether the permission is held, and asks for it when
 * not (request code 501 camera, 502 storage).
 */
public class LKPermissionUtil {
    private static LKPermissionUtil mInstance;

    public static synchronized LKPermissionUtil getInstance() {
        if (mInstance == null) {
            mInstance = new LKPermissionUtil();
        }
        return mInstance;
    }

    public boolean requestCamera(Activity activity) {
        return request(activity, 501, Manifest.permission.CAMERA);
    }

    public boolean requestSD(Activity activity) {
        return request(activity, 502, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean request(Activity activity, int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so the caller has to wait for the result callback rather
        // than act on this return value.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
