/*
 * Covers the quick-start entry in the scoring history's menu. `quickStart` opens the history
 * screen, opens its menu dialog, picks quick start and returns whichever screen follows. A first
 * call, before any rule is saved, must land on the setup screen. `ScoringSteps.lastRule` then
 * stores a rule of a given format, limit, teams and players, which the quick-start screen reads
 * back. The second test turns the format wheel so that a stored limit too large for the new format
 * is cut back to that format's largest value.
 */
package cc.vv.scoring.services;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.util.LKPrefUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.services.activity.GameOperationActivity;
import cc.vv.scoring.services.activity.QuicklyStartPlayingActivity;
import cc.vv.scoring.services.activity.ScoringHistoryActivity;
import cc.vv.scoring.services.activity.SettingStartActivity;
import cc.vv.scoring.services.module.bean.StartPlayingObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Quick start from the history's menu. Without a saved rule it opens the wizard; with the
 * rule of the last game it shows that rule and its players, takes the format dialog's choice and
 * opens the scoreboard with the rule saved again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class QuickStartTest {

    /**
     * Returns the activity the quick-start item starts, waiting up to five seconds for it. The
     * caller checks its type.
     */
    private static Activity quickStart() {
        ScoringHistoryActivity history = AppTestSupport.open(ScoringSteps.intent(ScoringHistoryActivity.class));
        history.findViewById(R.id.iv_ljtb_right_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quickly_start_linear).performClick();
        return AppTestSupport.follow(5000);
    }

    @Test
    public void quickStartUsesTheLastRule() {
        AppTestSupport.app();
        AppTestSupport.login("13900000203", "abc123");
        // This new user has no saved rule yet, so quick start goes to the setup screen.
        assertTrue(quickStart() instanceof SettingStartActivity);

        // Format 2 is the goals game, limited to 15 goals, with one player on each side.
        ScoringSteps.lastRule(2, "15球", "火箭", "湖人", "姚明", "科比");

        Activity quick = quickStart();
        assertTrue(quick instanceof QuicklyStartPlayingActivity);
        // The limit is shown as its number only; the unit is left off.
        assertEquals("15", ((TextView) quick.findViewById(R.id.tv_aqsG_dataStr)).getText().toString());
        assertEquals("湖人", ((TextView) quick.findViewById(R.id.right_text_team_name)).getText().toString());
        assertEquals("科比", ((TextView) quick.findViewById(R.id.right_recyclerView).findViewById(R.id.text_player_name)).getText().toString());
        quick.findViewById(R.id.tv_aqsG_gameType).performClick();
        // Confirming the format dialog without turning the wheels keeps the saved format and
        // limit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lscrd_commit).performClick();
        // Lets the dialog's posted updates reach the screen before starting.
        ScoringSteps.after(50);

        quick.findViewById(R.id.tv_aqsG_startGame).performClick();
        assertTrue(AppTestSupport.follow(5000) instanceof GameOperationActivity);
        // An empty object is the default if nothing was saved, so a missing rule fails the
        // assertions below rather than throwing here.
        StartPlayingObj saved = LKPrefUtil.getObject("START_GAME_SAVE_OBJ", new StartPlayingObj());
        assertEquals("15球", saved.getSettingRuleData());
        // Both players, one per side, are stored again with the rule.
        assertEquals(2, saved.getPlayerNumberList().size());
    }

    @Test
    public void aFormatWithFewerValuesTakesItsLastWhenTheRuleIsPastIt() {
        AppTestSupport.app();
        AppTestSupport.login("13900000299", "abc123");
        // A points game limited to 40, a value higher than the goals format offers.
        ScoringSteps.lastRule(0, "40分", "火箭", "湖人", "姚明", "科比");

        Activity quick = quickStart();
        quick.findViewById(R.id.tv_aqsG_gameType).performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        View left = format.findViewById(R.id.wv_left);
        // Two rows (16dp text at line spacing 3) down, from 比分制 to 进球制, whose goals end at 30.
        AppTestSupport.dragWheel(left, 2 * (int) Math.ceil(48 * left.getResources().getDisplayMetrics().density));
        // Confirming applies the new format, and the limit of 40 is replaced by the goals format's
        // highest value.
        format.findViewById(R.id.tv_lscrd_commit).performClick();
        ScoringSteps.after(50);
        assertEquals("30", ((TextView) quick.findViewById(R.id.tv_aqsG_dataStr)).getText().toString());
    }
}
