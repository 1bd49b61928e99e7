/*
 * Lazily created singleton around one AMap client. The first getLocation call builds the client,
 * asks for a single fix with address lookup and starts it. Later calls return that same client
 * without restarting it. setLocationListener and stopLocation do nothing until the client exists,
 * so a listener set before getLocation is not kept.
 */
package cc.vv.baselibrary.location;

import android.content.Context;

import cc.vv.lklibrary.log.LogOperate;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The app's one location client (AMap), started on first use.
 */
public class LocationUtils {
    private static LocationUtils mInstance;
    private AMapLocationClient client;

    public static synchronized LocationUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LocationUtils();
        }
        return mInstance;
    }

    /** The started client; null when it cannot be made. */
    public AMapLocationClient getLocation(Context context) {
        if (client == null) {
            try {
                // The application context keeps the client from holding on to the calling
                // activity.
                client = new AMapLocationClient(context.getApplicationContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                client.setLocationOption(option);
                client.startLocation();
            } catch (Exception e) {
                LogOperate.e(e.getMessage(), e);
                // Left null so a later call tries to create the client again.
                client = null;
            }
        }
        return client;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (client != null) {
            client.setLocationListener(listener);
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }
}
