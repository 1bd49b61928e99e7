/*
 * Checks the history screen against the backend that AppTestSupport reaches. Games are saved with
 * ScoringSteps.savedGame, and the screen groups them into day rows. Tapping a record opens
 * MatchDetailActivity with the game's extras, and that screen's right-hand button opens the share
 * dialog. A long press and a confirmation remove the record from both the list and the backend.
 */
package cc.vv.scoring.services;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.scoring.R;
import cc.vv.scoring.services.activity.MatchDetailActivity;
import cc.vv.scoring.services.activity.ScoringHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The scoring history lists the user's saved timed games by day, a record opens its result
 * page that can be shared, and a long press deletes the record from the stand-in and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class ScoringHistoryTest {

    @Test
    public void historyOpensSharesAndDeletesRecords() {
        // The phone number is both the login and the member the games are saved under, so
        // history(phone, 1) later reads back only this member's type-1 games.
        String phone = "13900000206";
        AppTestSupport.app();
        AppTestSupport.login(phone, "abc123");
        long now = System.currentTimeMillis();
        ScoringSteps.savedGame(phone, "g-today", 1, 10, 8, now);
        // Two days earlier (2 × 86400000 ms), so this game falls into a separate day group from
        // g-today, which gives two day rows.
        ScoringSteps.savedGame(phone, "g-before", 1, 3, 8, now - 2 * 86400000L);
        // Saved under another member, so a count of exactly two day rows shows that the list holds
        // only the logged-in member's games.
        ScoringSteps.savedGame("13900000299", "g-other", 1, 1, 0, now);

        ScoringHistoryActivity history = AppTestSupport.open(ScoringSteps.intent(ScoringHistoryActivity.class));
        RecyclerView days = history.findViewById(R.id.rv_fhd_listData);
        // Waits for laid-out child views rather than only the adapter count, because the next
        // lines read the nested record list from the first row's views.
        AppTestSupport.runUntil(() -> days.getChildCount() == 2, 10000);
        assertEquals(2, days.getAdapter().getItemCount());
        // The test takes row 0 to be today's group; its inner list holds g-today.
        RecyclerView today = days.getChildAt(0).findViewById(R.id.history_recyclerView);
        View record = today.getChildAt(0);

        record.performClick();
        Activity result = AppTestSupport.follow(5000);
        assertTrue(result instanceof MatchDetailActivity);
        assertEquals("g-today", result.getIntent().getStringExtra("gameId"));
        // The score extra is red then yellow from the saved game, so 10 and 8 give "10-8".
        assertEquals("10-8", result.getIntent().getStringExtra("scoreStr"));
        assertTrue(result.findViewById(R.id.iv_ljtb_right_back).isShown());
        result.findViewById(R.id.iv_ljtb_right_back).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bcsd_session));

        // The same row view is used again after the detail screen; the long press asks for
        // confirmation, which ScoringSteps.confirm answers.
        record.performLongClick();
        ScoringSteps.confirm();
        AppTestSupport.runUntil(() -> days.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, days.getAdapter().getItemCount());
        // Reads the backend directly, so the deletion is checked there and not only in the
        // adapter.
        assertEquals(1, ScoringSteps.history(phone, 1).size());
        assertEquals("g-before", ScoringSteps.history(phone, 1).get(0).getAsJsonObject().get("gameId").getAsString());
    }
}
