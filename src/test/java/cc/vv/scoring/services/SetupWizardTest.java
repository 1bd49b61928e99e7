/*
 * Drives the set-up wizard from ScoringHistoryActivity's menu dialog through its ViewPager pages,
 * waiting at each step for the pager's current item to advance before touching the next page. The
 * player search and the team picker are started for a result, then opened and answered by
 * ScoringSteps.openForResult and giveResult, so their choices flow back into the wizard. The
 * checks fall on StartPlayingActivity's gameRule extra and on the rule stored under
 * START_GAME_SAVE_OBJ once the game starts.
 */
package cc.vv.scoring.services;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.util.LKPrefUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.services.activity.GameOperationActivity;
import cc.vv.scoring.services.activity.ScoringHistoryActivity;
import cc.vv.scoring.services.activity.StartPlayingActivity;
import cc.vv.scoring.services.fragment.PlayerNumberFragment;
import cc.vv.scoring.services.module.bean.StartPlayingObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the history's menu, the set-up wizard takes a format and its limit, a player pool
 * found by the player search, one player for each side from the team picker, and opens the
 * scoreboard with that rule saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class SetupWizardTest {

    @Test
    public void wizardSetsUpAGame() {
        AppTestSupport.app();
        // Two members whose numbers share the prefix searched below; the logged-in number
        // 13900000202 does not share it, so the search should list exactly these two.
        AppTestSupport.register("13911110001", "abc123");
        AppTestSupport.register("13911110002", "abc123");
        AppTestSupport.login("13900000202", "abc123");
        ScoringHistoryActivity history = AppTestSupport.open(ScoringSteps.intent(ScoringHistoryActivity.class));
        // The history's right-hand title button opens the menu dialog, whose start entry leads to
        // the wizard.
        history.findViewById(R.id.iv_ljtb_right_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_start_linear).performClick();
        Activity wizard = AppTestSupport.follow(5000);
        ViewPager steps = wizard.findViewById(R.id.vp_assP_rulePager);

        // Choosing this format moves the pager to page 1; its limit is left as shown, and next
        // moves on to page 2.
        wizard.findViewById(R.id.ll_frcO_score).performClick();
        AppTestSupport.runUntil(() -> steps.getCurrentItem() == 1, 5000);
        wizard.findViewById(R.id.tv_frsT_next).performClick();
        AppTestSupport.runUntil(() -> steps.getCurrentItem() == 2, 5000);

        wizard.findViewById(R.id.add_recyclerView_layout).performClick();
        // openForResult first discards the plain start record, then opens the intent the wizard
        // started for a result.
        Activity search = ScoringSteps.openForResult(wizard);
        ((EditText) search.findViewById(R.id.editText_search)).setText("139111");
        RecyclerView found = search.findViewById(R.id.add_player_recyclerView);
        // Both registered members match the prefix, so two rows appear, and clicking each puts
        // both into the pool.
        AppTestSupport.runUntil(() -> found.getChildCount() == 2, 10000);
        found.getChildAt(0).performClick();
        found.getChildAt(1).performClick();
        search.findViewById(R.id.tv_frpF_next).performClick();
        // Passes the search's result intent back to the wizard, which then holds the two-player
        // pool before the next page.
        ScoringSteps.giveResult(wizard, search);
        wizard.findViewById(R.id.tv_frpF_next).performClick();
        AppTestSupport.runUntil(() -> steps.getCurrentItem() == 3, 5000);

        // One pass per side: each picker is a new screen started for a result, and its first row
        // is chosen, so each side gets one player from the pool.
        for (int side : new int[]{R.id.left_addPlayer, R.id.right_addPlayer}) {
            wizard.findViewById(side).performClick();
            Activity picker = ScoringSteps.openForResult(wizard);
            RecyclerView players = picker.findViewById(R.id.select_recycleView);
            players.getChildAt(0).performClick();
            picker.findViewById(R.id.tv_frpF_next).performClick();
            ScoringSteps.giveResult(wizard, picker);
        }
        // Pager pages share view ids, so the next button is looked up inside PlayerNumberFragment
        // instead of with findViewById on the activity.
        ScoringSteps.inFragment(wizard, PlayerNumberFragment.class, R.id.tv_frpF_next).performClick();
        Activity ready = AppTestSupport.follow(5000);
        assertTrue(ready instanceof StartPlayingActivity);
        StartPlayingObj rule = (StartPlayingObj) ready.getIntent().getSerializableExtra("gameRule");
        // Game type 0 and two players, one for each side, match the choices made above.
        assertEquals(Integer.valueOf(0), rule.getGameType());
        assertEquals(2, rule.getPlayerNumberList().size());
        // The right side's player shows the member number 13911110001 as its name.
        assertEquals("13911110001", ((TextView) ready.findViewById(R.id.right_recyclerView)
                .findViewById(R.id.text_player_name)).getText().toString());

        ready.findViewById(R.id.tv_aspS_startGame).performClick();
        assertTrue(AppTestSupport.follow(5000) instanceof GameOperationActivity);
        // Starting the game stores the rule the wizard built; equal rule data shows that the
        // stored rule is the one passed to StartPlayingActivity.
        assertEquals(rule.getSettingRuleData(), LKPrefUtil.getObject("START_GAME_SAVE_OBJ", new StartPlayingObj()).getSettingRuleData());
    }
}
