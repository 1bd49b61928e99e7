/*
 * Holds a list of integer values for each of six columns and a wheel showing them with unit
 * labels, so selected(column) turns a wheel position back into a value. Whenever one of the first
 * five wheels moves, refresh rebuilds year, month and day and then refreshTime rebuilds hour,
 * minute and second. Each column is narrowed by the start and end bounds and keeps the previous
 * value where it still fits. The constructor runs the same two steps for the initial date.
 * returnData reads all six values into a Date for the listener, including columns hidden by the
 * type flags.
 */
package cc.vv.baselibrary.view.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.view.pickerview.adapter.ArrayWheelAdapter;
import cc.vv.baselibrary.view.pickerview.lib.WheelView;
import cc.vv.baselibrary.view.pickerview.listener.CustomListener;
import cc.vv.baselibrary.view.pickerview.listener.OnItemSelectedListener;

/**
 * Description：年月日时分秒选择器，各列限制在起止时间之内；布局由 setLayoutRes 给出，
 * 其中 id 为 pv_year ... pv_second 的 WheelView 是六列滚轮
 */
public class TimePickerView extends BasePickerView {

    /**
     * Appended to every item, so the wheels show items such as "05月" or "08时".
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final OnTimeSelectListener timeSelectListener;
    /**
     * Index order is year, month, day, hour, minute, second throughout the class.
     */
    private final WheelView[] wheels = new WheelView[6];
    /**
     * 每列当前条目对应的值（月份从 1 开始）
     */
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar startDate, endDate;

    private TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.timeSelectListener;
        setBackground(builder.backgroundId);
        // Defaults run from the first day of year 1900 to the last day of year 2100 (Calendar
        // months are 0-based); calendarOf leaves the current clock time in these bounds.
        startDate = builder.startDate != null ? builder.startDate : calendarOf(1900, 0, 1);
        endDate = builder.endDate != null ? builder.endDate : calendarOf(2100, 11, 31);
        // The layout must contain WheelViews with the six pv_ ids; the custom listener sees the
        // view before the wheels are wired.
        View view = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer);
        if (builder.customListener != null) {
            builder.customListener.customLayout(view);
        }
        int[] ids = {R.id.pv_year, R.id.pv_month, R.id.pv_day, R.id.pv_hour, R.id.pv_min, R.id.pv_second};
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<Integer>());
            wheels[i] = view.findViewById(ids[i]);
            wheels[i].setCyclic(false);
            wheels[i].setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            if (builder.dividerColor != 0) {
                wheels[i].setDividerColor(builder.dividerColor);
            }
            // A hidden column still holds a value, and returnData uses it.
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            // The seconds column gets no listener, since no other column depends on it.
            if (i < 5) {
                wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Date columns are rebuilt first, because refreshTime reads the newly
                        // selected date to decide whether the time bounds apply.
                        refresh(selected(0), selected(1), selected(2));
                        refreshTime(selected(3), selected(4), selected(5));
                    }
                });
            }
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Calendar.MONTH is 0-based, while the month column holds 1–12.
        refresh(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        refreshTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    /**
     * 重建时、分、秒三列，使其落在起止时间之内，并尽量保持给定的选中值
     */
    private void refreshTime(int hour, int minute, int second) {
        // Example: with a start bound at 08:30:15 on the selected start day, hours run 8–23. With
        // hour 8 chosen, minutes run 30–59, and with minute 30 chosen, seconds run 15–59. Any
        // later hour allows all minutes.
        int year = selected(0), month = selected(1), day = selected(2);
        boolean atStart = year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1 && day == startDate.get(Calendar.DAY_OF_MONTH);
        boolean atEnd = year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1 && day == endDate.get(Calendar.DAY_OF_MONTH);
        int first = atStart ? startDate.get(Calendar.HOUR_OF_DAY) : 0;
        int last = atEnd ? endDate.get(Calendar.HOUR_OF_DAY) : 23;
        // Math.max keeps the list non-empty even if the end hour falls before the start hour on
        // the same day.
        setColumn(3, range(first, Math.max(first, last)), hour);
        // A bound carries down to the next column only while this column sits exactly on it.
        atStart = atStart && selected(3) == first;
        atEnd = atEnd && selected(3) == last;
        first = atStart ? startDate.get(Calendar.MINUTE) : 0;
        last = atEnd ? endDate.get(Calendar.MINUTE) : 59;
        setColumn(4, range(first, Math.max(first, last)), minute);
        atStart = atStart && selected(4) == first;
        atEnd = atEnd && selected(4) == last;
        first = atStart ? startDate.get(Calendar.SECOND) : 0;
        last = atEnd ? endDate.get(Calendar.SECOND) : 59;
        setColumn(5, range(first, Math.max(first, last)), second);
    }

    /**
     * Only year, month and day are set; the time fields keep the moment of the call.
     */
    private static Calendar calendarOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Inclusive at both ends; when from is greater than to, the list is empty.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Relies on setColumn updating values and the wheel together.
     */
    private int selected(int column) {
        return values.get(column).get(wheels[column].getCurrentItem());
    }

    /**
     * 重建年、月、日三列，使其落在起止日期之内，并尽量保持给定的选中值
     */
    private void refresh(int year, int month, int day) {
        int startYear = startDate.get(Calendar.YEAR), endYear = endDate.get(Calendar.YEAR);
        // Clamps the requested year into the bounds before it drives the month and day limits.
        year = Math.max(startYear, Math.min(endYear, year));
        setColumn(0, range(startYear, endYear), year);
        // Example: with the start bound on day 10 of month 5 and the year equal to startYear,
        // months run 5–12, and in month 5 days run from 10 to the month's length.
        int firstMonth = year == startYear ? startDate.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == endYear ? endDate.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        setColumn(1, range(firstMonth, lastMonth), month);
        // month - 1 converts back to Calendar's 0-based month; getActualMaximum then gives 28–31
        // for that month and year.
        Calendar monthStart = calendarOf(year, month - 1, 1);
        int firstDay = year == startYear && month == firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = year == endYear && month == lastMonth ? endDate.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        setColumn(2, range(firstDay, Math.max(firstDay, lastDay)), day);
    }

    /**
     * Replaces a column's values and items together, then selects value or the nearer end of the
     * list.
     */
    private void setColumn(int column, List<Integer> list, int value) {
        values.set(column, list);
        List<String> items = new ArrayList<>();
        for (Integer v : list) {
            // The year is shown plain and the other columns with two digits, so month 5 becomes
            // "05月".
            items.add((column == 0 ? String.valueOf(v) : String.format("%02d", v)) + LABELS[column]);
        }
        wheels[column].setAdapter(new ArrayWheelAdapter<>(items, items.size()));
        int index = list.indexOf(value);
        // A value outside the list picks the nearer end: day 31 in a 1–30 list selects index 29,
        // and a value below the first selects 0.
        wheels[column].setCurrentItem(index >= 0 ? index : (value < list.get(0) ? 0 : list.size() - 1));
    }

    /**
     * 把滚轮当前的时间交给 OnTimeSelectListener
     */
    public void returnData() {
        if (timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes milliseconds and the other fields, so the Date holds only the six chosen
        // values.
        calendar.clear();
        calendar.set(selected(0), selected(1) - 1, selected(2), selected(3), selected(4), selected(5));
        // rootView is passed as the view.
        timeSelectListener.onTimeSelect(calendar.getTime(), rootView);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        /**
         * All six columns are visible unless setType says otherwise; the array needs at least six
         * entries.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date, startDate, endDate;
        private int layoutRes;
        private CustomListener customListener;
        private float lineSpacingMultiplier = 1.6f;
        /**
         * The same mask color as the base class default.
         */
        private int backgroundId = 0x60000000;
        private int dividerColor;

        /**
         * @param isControl 调用方确认时自己检查的时间限制类型；选择器本身只按起止时间限制
         */
        public Builder(Context context, OnTimeSelectListener listener, int isControl) {
            // isControl is not stored.
            this.context = context;
            this.timeSelectListener = listener;
        }

        /**
         * @param type 年、月、日、时、分、秒各列是否显示
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * A bound left null falls back to the constructor's default.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /**
         * @param backgroundId 外部遮罩颜色
         */
        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 单位文字（年、月...）总是跟在每个条目后面，对应 isCenterLabel(false)
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
