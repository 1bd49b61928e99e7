/*
 * Turns millisecond timestamps into display strings and compares instants by calendar field.
 * formatTimeA and formatTimeB choose a wording or a pattern by testing the timestamp against the
 * current time with the isSame helpers, then pass the pattern to formatTime. Both blank any result
 * that starts with 1970. The remaining methods format playback durations, count whole minutes
 * between two instants, and parse date strings back into milliseconds. Calendar fields and
 * patterns use the device's default time zone.
 */
package cc.vv.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LKTimeUtil {
    private static LKTimeUtil mInstance;
    private LKTimeUtil() {
    }

    /**
     * The class holds no state, so every caller shares one plain object.
     */
    public static LKTimeUtil getInstance(){
        if(mInstance==null){
            synchronized (LKTimeUtil.class){
                if(mInstance==null){
                    mInstance = new LKTimeUtil();
                }
            }
        }
        return mInstance;
    }

    public String formatTimeA(long timesamp){
        long now = System.currentTimeMillis();
        String time;
        // The checks run from the narrowest window to the widest, so each later branch only sees
        // timestamps that failed the earlier ones.
        if (isSameMinute(now,timesamp)){
            time = "刚刚";
        }else if (isSameHour(now,timesamp)){
            // Minutes are whole and truncated. At 10:05:02, a timestamp of 10:04:50 is in a
            // different minute but only 12 s earlier, so min is 0 and the text stays 刚刚. A future
            // timestamp in the same hour also gives 0 or less.
            long min = (now - timesamp)/(60*1000);
            if (min>0){
                time = String.format(Locale.CHINESE,"%d分钟前",min);
            }else {
                time = "刚刚";
            }
        }else if (isSameDay(now,timesamp)){
            time = formatTime("HH:mm",timesamp);
        }else if (isSameYear(now,timesamp)){
            time = formatTime("MM-dd HH:mm",timesamp);
        }else {
            time = formatTime("yyyy-MM-dd HH:mm",timesamp);
        }
        // Only the full-date pattern begins with the year, so this blanks timestamps from 1970,
        // such as 0, as long as the current year is later.
        return time.startsWith("1970")?"":time;
    }

    public String formatTimeB(long timesamp){
        long now = System.currentTimeMillis();
        String time;
        // Every other day, past or future, is shown with the dotted yyyy.MM.dd pattern.
        if (isSameDay(now,timesamp)){
            time = "今天";
        }else {
            time = formatTime("yyyy.MM.dd",timesamp);
        }
        return time.startsWith("1970")?"":time;
    }

    /**
     * Fields come from default-time-zone calendars, and every coarser field must match too, so the
     * same clock minute on different days does not count as equal.
     */
    public boolean isSameMinute(long timesamp, long other) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timesamp);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(other);
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.DATE) == calendarB.get(Calendar.DATE) &&
                calendarA.get(Calendar.HOUR_OF_DAY) == calendarB.get(Calendar.HOUR_OF_DAY) &&
                calendarA.get(Calendar.MINUTE) == calendarB.get(Calendar.MINUTE);
    }
    public boolean isSameHour(long timesamp, long other) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timesamp);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(other);
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.DATE) == calendarB.get(Calendar.DATE) &&
                calendarA.get(Calendar.HOUR_OF_DAY) == calendarB.get(Calendar.HOUR_OF_DAY);
    }

    public boolean isSameDay(long timesamp, long other) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timesamp);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(other);
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) &&
                calendarA.get(Calendar.DATE) == calendarB.get(Calendar.DATE);
    }

    public boolean isSameYear(long timesamp, long other) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timesamp);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(other);
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR);
    }

    public boolean isSameMonth(long timesamp , long other){
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timesamp);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(other);
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH);
    }

    /**
     * The pattern goes straight to a new SimpleDateFormat using the default locale. A malformed
     * pattern throws IllegalArgumentException.
     */
    public String formatTime(String type,long time){
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(new Date(time));
    }

    public  int getTimeInterval(long startTime, long endTime) {
        // Gives the absolute difference in whole, truncated minutes: 150000 ms in either order
        // gives 2.
        long interval =  Math.abs((startTime - endTime)) / (1000 * 60);
        return (int) interval;
    }

    /**
     * 播放器时间处理
     */
    public  String getTimeMills(long time) {
        // Seconds drop the millisecond remainder. 65000 gives 1分钟05秒, 120000 gives 2分钟 with no
        // seconds part, 5000 gives 5秒, and 0 gives 0秒.
        long totalSeconds = time / 1000;
        long min = totalSeconds / 60;
        long sen = totalSeconds % 60;
        String minStr = min < 1 ? "" : min + "分钟";
        String senStr = sen < 10 ? (min > 0 ? (0 == sen ? "" : "0" + sen + "秒") : sen+"秒") : sen+"秒";
        return minStr + senStr;
    }

    /***
     * 播放器显示时间
     */
    public  String getResultTime(long time) {
        long totalSeconds = time / 1000;
        /** 分钟*/
        long min = totalSeconds / 60;
        /** 秒钟 */
        long sen = totalSeconds % 60;
        // Minutes are zero-padded to two digits and never wrapped into hours: 65000 gives 01:05,
        // 3700000 gives 61:40, and 0 gives 00:00.
        String minStr = min < 10 ? "0" + min + ":" : min + ":";
        String senStr = sen < 10 ? (min > 0 ? (0 == sen ? "00" : "0" + sen) : "0" + sen) : "" + sen;
        return minStr + senStr;
    }

    /**
     * 按指定格式解析时间字符串，返回毫秒值
     */
    public  long getLongTime(String date,String dateFormat) {
        Date date1 = null;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure is printed and returns 0. Parsing uses the default locale and time zone.
        return date1 == null ? 0 : date1.getTime();
    }
}
