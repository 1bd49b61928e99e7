/*
 * Opens the date picker dialog on a bare Robolectric activity and checks what it reports through
 * its callback. One test moves the month wheel and confirms; the other confirms a past time with
 * the future-only check on. Both tests build the dialog through open, which fixes the time at
 * 10:30 and records the callback's date in the shared chosen holder.
 */
package cc.vv.baselibrary.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.R;
import cc.vv.baselibrary.view.util.BrithDateChoseInter;
import cc.vv.baselibrary.view.util.DateChoseDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The date picker (TimePickerView on WheelView) as DateChoseDialog builds and reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DateChoseDialogTest {

    /**
     * A one-element holder lets the anonymous callback hand back its date. It stays null when the
     * dialog refuses a choice, which the second test checks.
     */
    private final Date[] chosen = new Date[1];

    /**
     * The month is zero-based, so 0 is January. The hour and minute are fixed at 10 and 30, which
     * is where the expected "10:30" comes from. When isControl is 1, times before now are refused.
     */
    private DateChoseDialog open(Activity activity, int year, int month, int day, int isControl) {
        DateChoseDialog dialog = new DateChoseDialog();
        dialog.initBirthDatePicker(activity, year, month, day, 10, 30, DateChoseDialog.DATE_TYPE_3, isControl, "选择时间");
        dialog.setBrithDatenterface(new BrithDateChoseInter() {
            @Override
            public void resultData(Date date) {
                chosen[0] = date;
            }
        });
        dialog.showBirthDateDialog();
        // Runs the work posted while the dialog was being shown, so its views are attached before
        // the tests look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void movingTheMonthWheelKeepsTheDayInsideTheNewMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker starts on 31 January 2024. One item down the month wheel is February, and in
        // the leap year 2024 the day is clamped from 31 to 29.
        open(activity, 2024, 0, 31, 0);
        View month = activity.findViewById(R.id.pv_month);
        // One item height: 16dp text at line spacing 2, at the default density of 1.
        AppTestSupport.dragWheel(month, 32);

        activity.findViewById(R.id.tv_bc_sure).performClick();

        assertEquals("2024-02-29 10:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(chosen[0]));
        // After confirming, the dialog's layout is gone from the activity.
        assertNull(activity.findViewById(R.id.rl_date_choose_layout));
    }

    @Test
    public void aTimeBeforeNowIsRefusedWhenTheCallerAsksForAFutureTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 1 June 2020 at 10:30 is already past, and isControl is 1.
        open(activity, 2020, 5, 1, 1);

        activity.findViewById(R.id.tv_bc_sure).performClick();

        assertEquals("选择时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        assertNull(chosen[0]);
        // After the refusal, the callback never ran and the picker is still on screen.
        assertTrue(activity.findViewById(R.id.rl_date_choose_layout).isShown());
    }
}
