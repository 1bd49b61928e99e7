package cc.vv.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text and back, in the default time zone.
 */
public class BaseTimeUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The time written in the pattern, in ms; 0 when it is missing or does not fit the pattern.
     */
    public static long getDateTime(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The time (ms) written in the pattern; "" when there is none.
     */
    public static String getStrTime(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The time (ms) as text of its ms value, e.g. for a Long.parseLong; "0" when it does not fit
     * the pattern.
     */
    public static String getTime(String time, String pattern) {
        return String.valueOf(getDateTime(time, pattern));
    }

    /**
     * The day of the week of the time (ms), e.g. 周三.
     */
    public static String getWeek(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A number of seconds as HH:mm:ss, e.g. "200" gives 00:03:20.
     */
    public static String getSecondTransformationTime(String seconds) {
        long s = (long) Double.parseDouble(seconds);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * Whole minutes between two times (ms), in either order.
     */
    public static long getTimeInterval(long time1, long time2) {
        return Math.abs(time1 - time2) / 60000;
    }

    /**
     * Minutes from one time of day (HH:mm) to another, e.g. 20:30 to 22:00 gives 90; negative
     * when the second is earlier.
     */
    public static long getTimeInterval(String fromHourMin, String toHourMin) {
        return minutes(toHourMin) - minutes(fromHourMin);
    }

    private static long minutes(String hourMin) {
        String[] parts = hourMin.split(":");
        return Long.parseLong(parts[0].trim()) * 60 + Long.parseLong(parts[1].trim());
    }
}
