/*
 * Builds and configures a date-time picker dialog (a TimePickerView over a custom layout) and
 * reports the chosen date to a registered BrithDateChoseInter. One of the three init methods must
 * be called before showBirthDateDialog; each one replaces the shared pvCustomTime. The picker's
 * select callback stores the date in mDate, and each sure button calls returnData and then reads
 * mDate. Depending on the mode, the date is passed on at once or checked first against the current
 * time, a booking horizon and a daily time window, with a toast on rejection.
 */
package cc.vv.baselibrary.view.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.vv.baselibrary.R;
import cc.vv.baselibrary.util.BaseTimeUtil;
import cc.vv.baselibrary.util.LKTimeUtil;
import cc.vv.baselibrary.view.pickerview.TimePickerView;
import cc.vv.baselibrary.view.pickerview.listener.CustomListener;
import cc.vv.lkbasecomponent.util.LKDateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds one picker, one selected date and one result listener per instance, so whichever init
 * method ran last decides what showBirthDateDialog shows and which checks the sure button applies.
 */
public class DateChoseDialog {

    /**
     * The first two init methods have no branch of their own for DATE_TYPE_1, so it falls to their
     * else path, which ends the range at today. Only the seven-argument overload treats it
     * specially.
     */
    public static final int DATE_TYPE_1 = 1;//可预约的设置
    public static final int DATE_TYPE_2 = 2;//只能选择年/月/日
    public static final int DATE_TYPE_3 = 3;// 正常选择 类型 年/月/日/时/分
    /**
     * Receives the confirmed date; while it is null the sure buttons do nothing in the first two
     * pickers, and in the third they only dismiss.
     */
    private BrithDateChoseInter brithDateChoseInter;
    /**
     * Replaced on every successful init call; stays null (or keeps the previous picker) when an
     * init method returns early.
     */
    private TimePickerView pvCustomTime;
    /**
     * Assigned only inside the onTimeSelect callbacks, and read by the sure handlers right after
     * returnData.
     */
    private Date mDate;

    private static DateChoseDialog sInstance;

    /**
     * Lazily creates one shared instance on first call without synchronization, so it should be
     * called from a single thread such as the UI thread.
     */
    public static DateChoseDialog getInstance() {
        if (sInstance == null) {
            sInstance = new DateChoseDialog();
        }
        return sInstance;
    }

    /**
     * Public, so callers may also build independent instances that share nothing with the one
     * returned by getInstance.
     */
    public DateChoseDialog() {
    }

    /**
     * Can be called before or after an init method, because the sure handlers read the field at
     * click time rather than capturing it when the picker is built.
     */
    public void setBrithDatenterface(BrithDateChoseInter brithDateChoseInter) {
        this.brithDateChoseInter = brithDateChoseInter;
    }

    /**
     * Does nothing until an init method has built a picker; after an early return it shows
     * whatever picker was built before.
     */
    public void showBirthDateDialog() {
        if (pvCustomTime != null) {
            pvCustomTime.show();
        }
    }

    /**
     * Builds the picker with a range from January 1, 1900 to an end date chosen by choseDateType,
     * and the initial selection given by date (year), month (zero-based Calendar month), day, hour
     * and minute. isControl selects the check applied on confirm: 0 accepts any date, 1 rejects
     * times before the current minute, and any other value applies a booking horizon plus a
     * 9-to-22 hour window.
     */
    public void initBirthDatePicker(Context context, int date, int month, int day, int hour, int minute, int choseDateType, int isControl, String title) {
        // Default wheel flags, kept for the else path; DATE_TYPE_2 narrows them to the first three
        // flags, matching its year/month/day comment.
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        Calendar selectedDate;
        int endYear;//结束时间 默认
        int endDay;//结束天
        int endMonth;//结束月
        final Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        // Both DATE_TYPE_3 and DATE_TYPE_2 end the range on January 1, 2050; the else path
        // replaces this with today's date.
        endYear = 2050;

        if (choseDateType == DATE_TYPE_3) {
            endMonth = 0;
            endDay = 1;
            type = new boolean[]{true, true, true, true, true, false};
        } else if (choseDateType == DATE_TYPE_2) {
            endYear = 2050;
            endMonth = 0;
            endDay = 1;
            type = new boolean[]{true, true, true, false, false, false};
        } else {
            endYear = nowYear;
            endMonth = nowMonth;
            endDay = nowDay;
        }
        // A non-positive year or day aborts before anything is built, so pvCustomTime is left as
        // it was.
        if (date > 0 && day > 0) {
            selectedDate = Calendar.getInstance();
            // Calendar.set leaves the seconds and milliseconds of the current moment in place, so
            // the initial value is only exact to the minute.
            selectedDate.set(date, month, day, hour, minute);//设置默认时间
        } else {
            return;
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Only year, month and day are set, so the end bound carries the current time of day; with
        // the else path this means the range ends at this moment today.
        endDate.set(endYear, endMonth, endDay);
        // isControl is forwarded to the builder as well as captured by the sure handler below.
        pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDate = date;
            }
        }, isControl)
                .setLineSpacingMultiplier(2)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(Color.parseColor("#73000000"))//设置外部遮罩颜色
                .setLayoutRes(R.layout.pickerview_birth_date_chose, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvTitle = (TextView)v.findViewById(R.id.tv_title);
                        tvTitle.setText(title);
                        final TextView tvSure = (TextView) v.findViewById(R.id.tv_bc_sure);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_bc_cancel);
                        final RelativeLayout rlDateChoseLayout = (RelativeLayout) v.findViewById(R.id.rl_date_choose_layout);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (brithDateChoseInter != null) {
                                    // mDate is read immediately after this call; it is only ever
                                    // written by the onTimeSelect callback above.
                                    pvCustomTime.returnData();
                                    // Formatting now with minute precision and parsing it back
                                    // drops the seconds, so for example at 10:15:40 a selection of
                                    // 10:15 compares equal to oldTime and is accepted.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String s = sdf.format(System.currentTimeMillis());
                                    long oldTime = LKTimeUtil.getInstance().getLongTime(s, "yyyy-MM-dd HH:mm");
                                    if (isControl == 0) {
                                        brithDateChoseInter.resultData(mDate);
                                        pvCustomTime.dismiss();

                                    } else if (isControl == 1) {
                                        // Strictly earlier than the current minute is rejected
                                        // with a toast and the dialog stays open for another pick.
                                        if (mDate.getTime() < oldTime) {
                                            Toast.makeText(context, "选择时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                                        } else {
                                            brithDateChoseInter.resultData(mDate);
                                            pvCustomTime.dismiss();
                                        }
                                    } else {
                                        // The horizon comes from LKDateTimeUtil.getOldDate(6),
                                        // converted by BaseTimeUtil.getTime into a string that
                                        // must parse as a long millisecond value, otherwise
                                        // parseLong throws.
                                        String nowTime = LKDateTimeUtil.getOldDate(6);
                                        String nowTime2 = BaseTimeUtil.getTime(nowTime, "yyyy-MM-dd HH:mm:ss");
                                        long nowTime3 = Long.parseLong(nowTime2);
                                        // formatDateTimeHour must return an "HH:mm"-style string;
                                        // only the part before the first colon is parsed here.
                                        String hour = LKDateTimeUtil.formatDateTimeHour(mDate.getTime());
                                        String[] split = hour.split(":");
                                        int smallHour = Integer.parseInt(split[0]);
                                        if (mDate.getTime() > nowTime3) {
                                            Toast.makeText(context, "只能预定7天内的场馆", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Only the hour field is compared, so every minute
                                            // within hours 9 through 21 passes.
                                            if (smallHour >= 22 || smallHour < 9) {
                                                Toast.makeText(context, "只能预定早9:00到22:00的场馆", Toast.LENGTH_SHORT).show();
                                            } else {
                                                brithDateChoseInter.resultData(mDate);
                                                pvCustomTime.dismiss();
                                            }
                                        }
                                    }

                                }
                            }
                        });
                        // Cancel only dismisses; mDate and the listener are left untouched.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        // 拦截点击，防止点击内容区域时关闭
                        rlDateChoseLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                })
                .setType(type)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#E8E9EA"))
                .build();

    }

    /**
     * Same range and wheel setup as the first init method, but confirm always checks the date
     * against a horizon of nowBookDay days and a daily window from startTime to endTime. Both are
     * "H:mm" strings, and a value without a colon makes the split lookups throw. isControl here
     * only reaches the builder.
     */
    public void initBaoChangBirthDatePicker(Context context, int date, int month, int day, int hour, int minute, int choseDateType, int isControl, String title, int nowBookDay, final String startTime, final String endTime) {
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        Calendar selectedDate;
        int endYear;//结束时间 默认
        int endDay;//结束天
        int endMonth;//结束月
        final Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        endYear = 2050;

        if (choseDateType == DATE_TYPE_3) {
            endMonth = 0;
            endDay = 1;
            type = new boolean[]{true, true, true, true, true, false};
        } else if (choseDateType == DATE_TYPE_2) {
            endYear = 2050;
            endMonth = 0;
            endDay = 1;
            type = new boolean[]{true, true, true, false, false, false};
        } else {
            endYear = nowYear;
            endMonth = nowMonth;
            endDay = nowDay;
        }
        if (date > 0 && day > 0) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(date, month, day, hour, minute);//设置默认时间
        } else {
            return;
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endYear, endMonth, endDay);
        pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDate = date;
            }
        }, isControl)
                .setLineSpacingMultiplier(2)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(Color.parseColor("#73000000"))//设置外部遮罩颜色
                .setLayoutRes(R.layout.pickerview_birth_date_chose, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvTitle = (TextView)v.findViewById(R.id.tv_title);
                        tvTitle.setText(title);
                        final TextView tvSure = (TextView) v.findViewById(R.id.tv_bc_sure);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_bc_cancel);
                        final RelativeLayout rlDateChoseLayout = (RelativeLayout) v.findViewById(R.id.rl_date_choose_layout);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (brithDateChoseInter != null) {
                                    pvCustomTime.returnData();
                                    // Hour and minute of the selection are both needed, because
                                    // the window can start or end partway through an hour.
                                    String hour = LKDateTimeUtil.formatDateTimeHour(mDate.getTime());
                                    String[] split = hour.split(":");
                                    int smallHour = Integer.parseInt(split[0]);
                                    int smallMin = Integer.parseInt(split[1]);
                                    String[] split1 = startTime.split(":");
                                    int startSmallHour = Integer.parseInt(split1[0]);
                                    int startSmallMin = Integer.parseInt(split1[1]);
                                    String[] split2 = endTime.split(":");
                                    int endSmallHour = Integer.parseInt(split2[0]);
                                    int endSmallMin = Integer.parseInt(split2[1]);
                                    // nowBookDay feeds both the horizon value and the toast text,
                                    // so the message always names the same day count used for the
                                    // check.
                                    String nowTime = LKDateTimeUtil.getOldDate(nowBookDay);
                                    String nowTime2 = BaseTimeUtil.getTime(nowTime, "yyyy-MM-dd HH:mm:ss");
                                    long nowTime3 = Long.parseLong(nowTime2);
                                    if (mDate.getTime() > nowTime3) {
                                        Toast.makeText(context, "只能预定" + nowBookDay + "天内的场馆", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Worked example with startTime "09:30" and endTime
                                        // "22:00": 08:50 fails here, 09:15 reaches the next branch
                                        // and fails on 15 < 30, 09:45 is accepted there, and 15:00
                                        // falls through to the final else.
                                        if (smallHour > endSmallHour || smallHour < startSmallHour) {
                                            Toast.makeText(context, "只能预定" + startTime + "到" + endTime + "的场馆", Toast.LENGTH_SHORT).show();
                                        } else if (smallHour == startSmallHour){
                                            if (smallMin < startSmallMin || (smallHour == endSmallHour && smallMin >= endSmallMin)) {
                                                Toast.makeText(context, "只能预定" + startTime + "到" + endTime + "的场馆", Toast.LENGTH_SHORT).show();
                                            } else {
                                                brithDateChoseInter.resultData(mDate);
                                                pvCustomTime.dismiss();
                                            }

                                        } else if (smallHour == endSmallHour && smallHour > startSmallHour){
                                            if (endSmallMin == 0) {
                                                if (smallMin >= endSmallMin) {
                                                    Toast.makeText(context, "只能预定" + startTime + "到" + endTime + "的场馆", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                // With endTime "21:30", 21:10 is accepted and 21:30
                                                // or later is rejected, so the end minute itself is
                                                // excluded.
                                                if (smallMin >= endSmallMin) {
                                                    Toast.makeText(context, "只能预定" + startTime + "到" + endTime + "的场馆", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    brithDateChoseInter.resultData(mDate);
                                                    pvCustomTime.dismiss();
                                                }
                                            }
                                        } else {
                                            // Hours strictly between start and end land here.
                                            brithDateChoseInter.resultData(mDate);
                                            pvCustomTime.dismiss();
                                        }

                                    }

                                }
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        // 拦截点击，防止点击内容区域时关闭
                        rlDateChoseLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                })
                .setType(type)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#E8E9EA"))
                .build();

    }

    /**
     * Simpler overload with no title, no isControl and no checks on confirm. Its range starts
     * January 1, 1900 and by default ends today; DATE_TYPE_1 and DATE_TYPE_3 override those
     * bounds, while DATE_TYPE_2 only reduces the wheels to year/month/day.
     */
    public void initBirthDatePicker(Context context, int date, int month, int day, int hour, int minute, int choseDateType) {
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        Calendar selectedDate;
        int endYear;//结束时间 默认
        int endDay;//结束天
        int endMonth;//结束月
        int startYear;//开始时间 默认

        int startDay;//开始天
        int startMonth;//开始月

        final Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        // These defaults end the range at today, which DATE_TYPE_2 and any unlisted type keep.
        startYear = 1900;
        endMonth = nowMonth;
        endDay = nowDay;
        startMonth = 0;
        startDay = 1;
        endYear = nowYear;
        // DATE_TYPE_1 runs from today to December 31 of the current year with the first wheel
        // hidden. The start month and day are today's.
        if (choseDateType == DATE_TYPE_1) {
            startYear = nowYear;
            startMonth = nowMonth;
            startDay = nowDay;
            endDay = 31;
            endMonth = 11;
            type = new boolean[]{false, true, true, true, true, false};
        } else if (choseDateType == DATE_TYPE_2) {
            type = new boolean[]{true, true, true, false, false, false};
        } else if (choseDateType == DATE_TYPE_3) {
            // DATE_TYPE_3 keeps the 1900 start but moves the end to January 1, 2050, matching the
            // other two methods.
            endYear = 2050;
            endMonth = 0;
            endDay = 1;
            type = new boolean[]{true, true, true, true, true, false};
        }
        // As in the other methods, a non-positive year or day returns before the picker is
        // replaced.
        if (date > 0 && day > 0) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(date, month, day, hour, minute);//设置默认时间
        } else {
            return;
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear, startMonth, startDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endYear, endMonth, endDay);
        // A fixed 0 is passed where the other methods pass isControl.
        pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDate = date;
            }
        }, 0)
                .setLineSpacingMultiplier(2)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(Color.parseColor("#73000000"))//设置外部遮罩颜色
                .setLayoutRes(R.layout.pickerview_birth_date_chose, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSure = (TextView) v.findViewById(R.id.tv_bc_sure);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_bc_cancel);
                        final RelativeLayout rlDateChoseLayout = (RelativeLayout) v.findViewById(R.id.rl_date_choose_layout);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Here the dialog is dismissed first, and the listener receives
                                // mDate without any range or time-window check.
                                pvCustomTime.dismiss();
                                if (brithDateChoseInter != null) {
                                    pvCustomTime.returnData();
                                    brithDateChoseInter.resultData(mDate);
                                }
                            }
                        });
                        // Cancel closes the dialog without reporting a date.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        // 拦截点击，防止点击内容区域时关闭
                        rlDateChoseLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                })
                .setType(type)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#C3DEFA"))
                .build();

    }

}
