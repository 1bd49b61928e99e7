/*
 * Reports whether the active network is connected, using the ConnectivityManager obtained from the
 * given Context.
 */
package cc.vv.lkbasecomponent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class LkNetworkUtil {

    /** Whether a network is connected. */
    public static boolean getNetworkTypeStaet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network counts as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
