package cc.vv.baselibrary.util;

import cc.vv.lklibrary.log.LogOperate;

/**
 * The base library's name for LogOperate.
 */
public class LKLogUtil {

    public static void e(String msg) {
        LogOperate.e(msg);
    }

    public static void e(String msg, Throwable tr) {
        LogOperate.e(msg, tr);
    }
}
