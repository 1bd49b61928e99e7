/*
 * Fans each connectivity broadcast out to a static list of observers. registerReceiver hooks the
 * shared INSTANCE to CONNECTIVITY_ACTION and unRegisterReceiver removes it, so the two must be
 * paired on the same context. Observers join and leave independently but hear nothing while the
 * receiver is unregistered. Each broadcast reaches them as a disconnect or as a connect with a
 * network type.
 */
package cc.vv.baselibrary.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cc.vv.baselibrary.vFinal.NetStateChangeObserver;
import cc.vv.baselibrary.vFinal.enums.NetworkType;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered observers when the network connects or drops.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    /**
     * One instance serves both the static registration methods and the observer list, so observers
     * added anywhere are seen by the registered receiver.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    public static void registerReceiver(Context context) {
        context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored, so each is told at most once per broadcast.
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        INSTANCE.observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Iterates over a copy so an observer may unregister itself inside its callback without a
        // ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            // A missing connectivity service or no active network counts as disconnected.
            if (info == null || !info.isConnected()) {
                observer.onNetDisconnected();
            } else {
                // Any other connected type, e.g. ethernet, is reported as NETWORK_OTHER.
                observer.onNetConnected(info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI
                        : info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkType.NETWORK_MOBILE : NetworkType.NETWORK_OTHER);
            }
        }
    }
}
