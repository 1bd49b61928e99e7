package cc.vv.baselibrary.vFinal.enums;

/**
 * The kind of network the device is on.
 */
public enum NetworkType {
    NETWORK_WIFI, NETWORK_MOBILE, NETWORK_OTHER
}
