/*
 * Opens the new-match form directly on a phone screen, turns its year wheel one item forward and
 * confirms. It then checks that the chosen time starts with next year. Finally it presses back
 * twice, checking that the leave dialog's cancel keeps the form open and its confirm finishes it.
 */
package cc.vv.baselibrary.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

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

    @Test
    public void theTimePickedNextYearShowsOnTheFormAndTheLeaveDialogClosesIt() {
        Application app = AppTestSupport.app();
        MineCreateCompetitionAcivity screen = AppTestSupport.open(new Intent(app, MineCreateCompetitionAcivity.class));
        TextView time = screen.findViewById(R.id.text_select_time);
        // Taken from the device clock, so the expected year follows the date the test runs.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        screen.findViewById(R.id.rel_select_time).performClick();
        View year = screen.findViewById(R.id.pv_year);
        // One item height: 16dp text at line spacing 2.
        AppTestSupport.dragWheel(year, (int) Math.ceil(32 * year.getResources().getDisplayMetrics().density));
        screen.findViewById(R.id.tv_bc_sure).performClick();
        // Runs posted work so the form's time text is updated before it is read.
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
        // Clicks confirm on the dialog held from the first back press, expecting the second press
        // to show that same dialog again.
        leave.findViewById(R.id.btn_jcacd_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
