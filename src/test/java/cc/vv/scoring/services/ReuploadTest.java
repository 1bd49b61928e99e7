/*
 * Checks that a quick game left running without being ended gets uploaded when the app next
 * starts. The test scores three points for the left side and confirms the history is still empty.
 * It then relaunches the app and waits until the saved match key is cleared, which marks the
 * upload as done. The history then holds one game with the same id and the red total of 3.
 */
package cc.vv.scoring.services;

import android.app.Activity;
import android.os.Looper;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.util.LKPrefUtil;
import cc.vv.scoring.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A quick game left without ending it is uploaded from its local records when the main
 * screen shows again, and then no longer waits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class ReuploadTest {

    @Test
    public void interruptedGameIsUploadedOnTheNextStart() {
        String phone = "13900000205";
        AppTestSupport.app();
        AppTestSupport.login(phone, "abc123");
        LKPrefUtil.putBoolean("START_GAME_FIRST", true);
        Activity main = ScoringSteps.scoringTab();
        main.findViewById(R.id.tv_agoO_startGame).performClick();
        Activity game = AppTestSupport.follow(5000);
        ScoringSteps.shown(game);
        ScoringSteps.drag(game, game.findViewById(R.id.iv_agoT_scoreThree), ScoringSteps.player(game, true, 0));
        // The saved key holds the match id before a '#' separator.
        String matchId = LKPrefUtil.getString("LAST_MATCHID_KEY", "").split("#")[0];
        assertEquals(0, ScoringSteps.history(phone, 1).size());

        AppTestSupport.launch();
        AppTestSupport.follow(10000);
        // Runs the main looper's delayed tasks, so that the upload posted after the main screen
        // shows can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The key is only emptied once the upload has completed, so polling it avoids reading the
        // history too early.
        AppTestSupport.runUntil(() -> LKPrefUtil.getString("LAST_MATCHID_KEY", "x").isEmpty(), 10000);

        JsonArray saved = ScoringSteps.history(phone, 1);
        assertEquals(1, saved.size());
        assertEquals(matchId, saved.get(0).getAsJsonObject().get("gameId").getAsString());
        JsonObject content = new JsonParser().parse(saved.get(0).getAsJsonObject().get("contentJson").getAsString()).getAsJsonObject();
        assertEquals(3, content.get("redTotalScore").getAsInt());
        assertEquals("", LKPrefUtil.getString("LAST_MATCHID_KEY", "x"));
    }
}
