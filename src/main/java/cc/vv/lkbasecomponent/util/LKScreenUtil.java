/*
 * Reads sizes from the system display metrics, so no Context is needed.
 */
package cc.vv.lkbasecomponent.util;

import android.content.res.Resources;

/**
 * Screen sizes in pixels.
 */
public class LKScreenUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 +
        // 0.5, cast to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
