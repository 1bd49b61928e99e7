package cc.vv.lkbasecomponent.util;

import java.util.regex.Pattern;

/**
 * Checks on text typed by the user.
 */
public class LKStringUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(CharSequence text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
