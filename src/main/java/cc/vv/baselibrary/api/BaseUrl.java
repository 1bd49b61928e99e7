package cc.vv.baselibrary.api;

import android.net.Uri;

public class BaseUrl {

    public static final boolean isCatchUncaughtExceptions = true;
    /*****
     * 是内网还是外网
     */
    private static final boolean IntranetOrNetwork = true;

    private static final String Base_Http = "https://";
    /**
     * 正式地址
     */
    private static final String Base_Ip = "api.matchhub.example";
    private static final String Base_H5_IP = "h5.courtscore.example";
    private static final String Base_H5_Post = ":8007";
    private static final String Base_H5_Post_Pad = ":8005";
    public static final String H5Http = "http://portal.courtscore.example";
    private static final boolean H5IntranetOrNetwork = true;

    /**
     * The address of a server to use instead of the hosts above, e.g. http://127.0.0.1:8080
     * (system property scoring.server); its H5 pages are under /h5 and /padh5.
     */
    private static String server() {
        return System.getProperty("scoring.server");
    }

    /**
     * Returns the HTTPS API host with no trailing slash, so callers add their own path separator.
     * The empty string comes back only when IntranetOrNetwork is false.
     */
    public static String getBaseUrl() {
        if (server() != null) {
            return server();
        }
        if (IntranetOrNetwork) {
            return Base_Http + Base_Ip;
        }
        return "";
    }

    public static String getBaseH5Url() {
        if (server() != null) {
            return server() + "/h5";
        }
        if (H5IntranetOrNetwork) {
            return "http://" + Base_H5_IP + BaseUrl.Base_H5_Post;
        }
        return "";
    }

    /**
     * Same H5 host over plain HTTP as getBaseH5Url, but on the pad port.
     */
    public static String getBasePadH5Url() {
        if (server() != null) {
            return server() + "/padh5";
        }
        if (H5IntranetOrNetwork) {
            return "http://" + Base_H5_IP + BaseUrl.Base_H5_Post_Pad;
        }
        return "";
    }

    /**
     * Whether the address is a page of the app's own H5 host (phone and pad pages share it), the
     * only pages that web views with the native bridge load in place.
     */
    public static boolean isH5Page(String url) {
        String host = Uri.parse(getBaseH5Url()).getHost();
        return url != null && host != null && host.equals(Uri.parse(url).getHost());
    }
}
