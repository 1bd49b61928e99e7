/*
 * Matches whole text against fixed patterns for mobile numbers, fixed lines and e-mail addresses;
 * null input is never a match.
 */
package cc.vv.lkbasecomponent.util;

import java.util.regex.Pattern;

/**
 * Contact details checked by pattern.
 */
public class LKRegexUtil {
    /**
     * Eleven digits: 1, then a digit from 3 to 9, then nine more, e.g. 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?[1-9]\\d{6,7}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }

    /** A fixed line with its area code, e.g. 010-12345678. */
    public static boolean isTel(CharSequence input) {
        return input != null && TEL.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
