package cc.vv.baselibrary.util;

import android.content.res.Resources;

import java.util.regex.Pattern;

/**
 * Small shared helpers.
 */
public class LKCommonUtil {
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}$");

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A password of 6 to 16 letters and digits, with at least one of each. */
    public static boolean checkPassword1(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
