package cc.vv.baselibrary.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import cc.vv.AppTestSupport;
import cc.vv.scoring.R;
import cc.vv.scoring.mine.activity.MineCreateCompetitionAcivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-match form (opened from the match scoring screen's top bar, no extras): its match time
 * picker and its leave dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class CreateMatchDialogsTest {

    /** Drags a wheel upwards by one item (16dp text at line spacing 2), as a finger would. */
    private static void dragOneItem(View wheel) {
        int dy = (int) Math.ceil(32 * wheel.getResources().getDisplayMetrics().density);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MILLISECONDS);
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 50, 300 - dy * i / 10f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 300 - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void theTimePickedNextYearShowsOnTheFormAndTheLeaveDialogClosesIt() {
        Application app = AppTestSupport.app();
        MineCreateCompetitionAcivity screen = AppTestSupport.open(new Intent(app, MineCreateCompetitionAcivity.class));
        TextView time = screen.findViewById(R.id.text_select_time);
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        screen.findViewById(R.id.rel_select_time).performClick();
        dragOneItem(screen.findViewById(R.id.pv_year));
        screen.findViewById(R.id.tv_bc_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(time.getText().toString(), time.getText().toString().startsWith(nextYear + "-"));

        screen.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("确定不保存比赛吗?", ((TextView) leave.findViewById(R.id.tv_jcacd_content)).getText().toString());
        leave.findViewById(R.id.btn_jcacd_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(leave.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        leave.findViewById(R.id.btn_jcacd_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
