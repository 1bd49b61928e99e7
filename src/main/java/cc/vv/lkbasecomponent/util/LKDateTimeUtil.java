package cc.vv.lkbasecomponent.util;

import cc.vv.baselibrary.util.BaseTimeUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and time formats used by the booking and coupon screens.
 */
public class LKDateTimeUtil {
    private static final Pattern HOUR_MIN = Pattern.compile("(\\d{1,2}):(\\d{2})");

    /** The time of day (ms) as HH:mm. */
    public static String formatDateTimeHour(long time) {
        return BaseTimeUtil.getStrTime(time, "HH:mm");
    }

    /** The date (ms) as yyyy-MM-dd. */
    public static String formatDateTime(long time) {
        return BaseTimeUtil.getStrTime(time, "yyyy-MM-dd");
    }

    public static String getStrTime(Long time, String pattern) {
        return BaseTimeUtil.getStrTime(time, pattern);
    }

    /** The first hour and minute in the text as HH:mm, e.g. "9:05:00" gives 09:05. */
    public static String getTimeHourMin(String time) {
        Matcher m = HOUR_MIN.matcher(time);
        if (!m.find()) {
            return time;
        }
        return String.format(Locale.getDefault(), "%02d:%s", Integer.parseInt(m.group(1)), m.group(2));
    }

    /** The time the given number of days from now, as yyyy-MM-dd HH:mm:ss. */
    public static String getOldDate(int days) {
        return BaseTimeUtil.getStrTime(System.currentTimeMillis() + days * 24L * 3600 * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /** A yyyy-MM-dd HH:mm time in ms (0 when it does not fit). */
    public static long getTimeMill(String time) {
        return BaseTimeUtil.getDateTime(time, "yyyy-MM-dd HH:mm");
    }
}
