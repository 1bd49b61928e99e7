/*
 * Resolves a colour resource to its ARGB int through the application context, so callers need no
 * context of their own.
 */
package cc.vv.baselibrary.util;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import cc.vv.lkbasecomponent.base.app.LKBaseApplication;

/**
 * Colour resources as colour values.
 */
public class ColorUtil {

    public static int setBCColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(LKBaseApplication.getApplication(), colorRes);
    }
}
