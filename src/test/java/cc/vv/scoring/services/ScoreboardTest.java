package cc.vv.scoring.services;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.scoring.R;
import cc.vv.scoring.services.activity.GameOperationActivity;
import cc.vv.scoring.services.activity.MatchDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full scoreboard of a game set up to 10 points. Reaching the limit offers to end the
 * round; the next round starts from 0; ending the game stores it with the stand-in, tells the
 * history to show score games and opens the result page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class ScoreboardTest {

    /** Opens the scoreboard on a saved rule of this format and limit, one player a side. */
    private static GameOperationActivity start(int type, String limit) {
        ScoringSteps.lastRule(type, limit, "红队", "黄队", "张三", "李四");
        GameOperationActivity game = AppTestSupport.open(ScoringSteps.intent(GameOperationActivity.class));
        ScoringSteps.shown(game);
        return game;
    }

    @Test
    public void gameEndsAtItsLimitAndIsSent() {
        String phone = "13900000204";
        AppTestSupport.app();
        AppTestSupport.login(phone, "abc123");
        GameOperationActivity game = start(0, "10分");
        TextView left = game.findViewById(R.id.tv_agoT_leftScore);

        for (int i = 0; i < 5; i++) {
            ScoringSteps.drag(game, game.findViewById(R.id.iv_agoT_scoreTwo), ScoringSteps.player(game, true, 0));
        }
        assertEquals("10", left.getText().toString());
        ScoringSteps.confirm();
        assertEquals(0, game.findViewById(R.id.rl_agoT_endAll).getVisibility());

        game.findViewById(R.id.tv_agoT_continueGame).performClick();
        assertEquals("0", left.getText().toString());
        ScoringSteps.drag(game, game.findViewById(R.id.iv_agoT_scoreThree), ScoringSteps.player(game, false, 0));

        game.findViewById(R.id.ll_agoT_endGame).performClick();
        ScoringSteps.confirm();
        game.findViewById(R.id.tv_agoT_endGame).performClick();
        Activity result = AppTestSupport.follow(10000);
        assertTrue(result instanceof MatchDetailActivity);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(broadcasts.stream().anyMatch(b -> "BROADCAST_GAMETYPE_CHANGE".equals(b.getAction()) && b.getIntExtra("type", -1) == 0));

        JsonArray saved = ScoringSteps.history(phone, 0);
        assertEquals(1, saved.size());
        JsonObject content = new JsonParser().parse(saved.get(0).getAsJsonObject().get("contentJson").getAsString()).getAsJsonObject();
        assertEquals(10, content.get("redTotalScore").getAsInt());
        assertEquals(3, content.get("yellowTotalScore").getAsInt());
    }

    /**
     * A timed game offers to end when its clock shows the set minutes; a goals game when a side has
     * the set number of goals, each basket one goal whatever its points.
     */
    @Test
    public void timeAndGoalLimitsEndTheGame() {
        AppTestSupport.app();
        AppTestSupport.login("13900000208", "abc123");
        GameOperationActivity timed = start(1, "1分钟");
        ScoringSteps.inFront(timed);
        ScoringSteps.after(59_000);
        assertNull(ShadowDialog.getLatestDialog());
        ScoringSteps.after(2_000);
        ScoringSteps.confirm();
        assertEquals(View.VISIBLE, timed.findViewById(R.id.rl_agoT_endAll).getVisibility());

        GameOperationActivity goals = start(2, "2球");
        ScoringSteps.drag(goals, goals.findViewById(R.id.iv_agoT_scoreThree), ScoringSteps.player(goals, true, 0));
        assertEquals(View.GONE, goals.findViewById(R.id.rl_agoT_endAll).getVisibility());
        ScoringSteps.drag(goals, goals.findViewById(R.id.iv_agoT_scoreThree), ScoringSteps.player(goals, true, 0));
        assertEquals("2", ((TextView) goals.findViewById(R.id.tv_agoT_leftScore)).getText().toString());
        ScoringSteps.confirm();
        assertEquals(View.VISIBLE, goals.findViewById(R.id.rl_agoT_endAll).getVisibility());
    }
}
