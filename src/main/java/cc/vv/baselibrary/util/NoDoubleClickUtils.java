/*
 * Flags a call as a double click when it comes within 500 ms of the previous call; every call,
 * flagged or not, restarts the window.
 */
package cc.vv.baselibrary.util;

public class NoDoubleClickUtils {

    private static long lastClickTime;

    /**
     * 时间差（防止重复点击）
     */
    private static final int SPACE_TIME = 500;

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        isClick2 = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isClick2;

    }
}
