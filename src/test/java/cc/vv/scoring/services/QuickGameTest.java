package cc.vv.scoring.services;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.db.daTable.SingleActionTable;
import cc.vv.baselibrary.util.LKPrefUtil;
import cc.vv.scoring.R;
import cc.vv.scoring.services.activity.GameTestActivity;
import cc.vv.scoring.services.activity.MatchDetailActivity;
import cc.vv.scoring.services.dao.SingleActionDao;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A quick game from the scoring tab. A basket is scored, the assist skipped and the basket
 * deleted again, another basket scored for the other side; ending the game stores it with the
 * stand-in and opens its result page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PHONE)
public class QuickGameTest {

    @Test
    public void quickGameIsScoredSentAndShown() {
        String phone = "13900000201";
        AppTestSupport.app();
        AppTestSupport.login(phone, "abc123");
        Activity main = ScoringSteps.scoringTab();
        main.findViewById(R.id.tv_agoO_startGame).performClick();
        assertEquals("cc.vv.scoring.mine.activity.UserHelpActivity", AppTestSupport.follow(5000).getClass().getName());
        main.findViewById(R.id.tv_agoO_startGame).performClick();
        GameTestActivity game = (GameTestActivity) AppTestSupport.follow(5000);
        ScoringSteps.shown(game);
        TextView left = game.findViewById(R.id.tv_agoT_leftScore);
        TextView right = game.findViewById(R.id.tv_agoT_rightScore);

        ScoringSteps.drag(game, game.findViewById(R.id.iv_agoT_scoreTwo), ScoringSteps.player(game, true, 0));
        assertEquals("2", left.getText().toString());
        game.findViewById(R.id.rl_agoT_actionAll).performClick();
        game.findViewById(R.id.iv_agoT_descOne).performClick();
        assertEquals("0", left.getText().toString());
        ScoringSteps.drag(game, game.findViewById(R.id.iv_agoT_scoreThree), ScoringSteps.player(game, false, 1));
        assertEquals("3", right.getText().toString());

        String matchId = LKPrefUtil.getString("LAST_MATCHID_KEY", "").split("#")[0];
        List<SingleActionTable> rows = SingleActionDao.getInstance().queryAllRecord(matchId);
        assertTrue(rows.stream().anyMatch(r -> r.score == 3 && r.isGoal));
        assertTrue(rows.stream().noneMatch(r -> r.score == 2));

        game.findViewById(R.id.ll_agoT_endGame).performClick();
        ScoringSteps.confirm();
        game.findViewById(R.id.tv_agoT_endGame).performClick();
        Activity result = AppTestSupport.follow(10000);
        assertTrue(result instanceof MatchDetailActivity);
        assertEquals("0-3", result.getIntent().getStringExtra("scoreStr"));
        assertEquals("", LKPrefUtil.getString("LAST_MATCHID_KEY", "x"));

        JsonArray saved = ScoringSteps.history(phone, 1);
        assertEquals(1, saved.size());
        JsonObject content = new JsonParser().parse(saved.get(0).getAsJsonObject().get("contentJson").getAsString()).getAsJsonObject();
        assertEquals(matchId, saved.get(0).getAsJsonObject().get("gameId").getAsString());
        assertEquals(3, content.get("yellowTotalScore").getAsInt());
    }

    /**
     * The gestures on a player row: a double tap records a turnover, a press held until its bar
     * fills records a foul and counts it for the side.
     */
    @Test
    public void playerGesturesAreRecordedAsActions() {
        Activity game = quickGame("13900000207");
        String matchId = LKPrefUtil.getString("LAST_MATCHID_KEY", "").split("#")[0];

        View left = ScoringSteps.player(game, true, 0);
        long t = SystemClock.uptimeMillis();
        ScoringSteps.touch(left, MotionEvent.ACTION_DOWN, t);
        ScoringSteps.touch(left, MotionEvent.ACTION_UP, t + 50);
        ScoringSteps.touch(left, MotionEvent.ACTION_DOWN, t + 120);
        ScoringSteps.touch(left, MotionEvent.ACTION_UP, t + 170);
        ScoringSteps.after(1000);

        View right = ScoringSteps.player(game, false, 0);
        ScoringSteps.touch(right, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        ScoringSteps.after(2000);
        ScoringSteps.touch(right, MotionEvent.ACTION_UP, SystemClock.uptimeMillis());
        ScoringSteps.after(50);

        assertEquals("1 犯规", ((TextView) game.findViewById(R.id.rightFanGui_text)).getText().toString());
        assertEquals("0 犯规", ((TextView) game.findViewById(R.id.leftFanGui_text)).getText().toString());
        List<SingleActionTable> rows = SingleActionDao.getInstance().queryAllRecord(matchId);
        assertTrue(rows.stream().anyMatch(r -> r.actionItemType == 7 && "红队".equals(r.teamName)));
        assertTrue(rows.stream().anyMatch(r -> r.actionItemType == 8 && "黄队".equals(r.teamName)));
        assertEquals(2, rows.stream().filter(r -> r.actionItemType > 0).count());
    }

    /** A bench player added by name joins the court in place of the player dragged onto the team. */
    @Test
    public void benchPlayerIsAddedAndSubstituted() {
        Activity game = quickGame("13900000208");
        game.findViewById(R.id.ll_agoT_leftAddPer).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_lpn_nickName_other)).setText("王五");
        ScoringSteps.confirm();
        List<String> before = names(game);
        assertFalse(String.join(",", before).contains("王五"));

        View first = ScoringSteps.player(game, true, 0);
        ScoringSteps.drag(game, first, game.findViewById(R.id.ll_agoT_leftTeam));
        ScoringSteps.touch(first, MotionEvent.ACTION_CANCEL, SystemClock.uptimeMillis());
        RecyclerView bench = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dcp_listView);
        AppTestSupport.runUntil(() -> bench.getChildCount() == 1, 5000);
        bench.getChildAt(0).performClick();
        ScoringSteps.after(50);

        List<String> after = names(game);
        assertEquals(before.size(), after.size());
        assertFalse(after.contains(before.get(0)));
        assertEquals("4号 王五", after.get(after.size() - 1));
    }

    /**
     * After a two-pointer a tap on a team mate credits the assist, a tap on the scorer none; a shot
     * held on a player until its bar fills is a miss, and the player tapped next gets the rebound;
     * a player held on an opponent until the bar fills gets a block.
     */
    @Test
    public void assistReboundAndBlockAreRecorded() {
        Activity game = quickGame("13900000209");
        String matchId = LKPrefUtil.getString("LAST_MATCHID_KEY", "").split("#")[0];
        TextView right = game.findViewById(R.id.tv_agoT_rightScore);

        ScoringSteps.hold(game, game.findViewById(R.id.iv_agoT_scoreTwo), ScoringSteps.player(game, true, 0), 0);
        ScoringSteps.tap(ScoringSteps.player(game, true, 0));
        ScoringSteps.after(1000);
        ScoringSteps.hold(game, game.findViewById(R.id.iv_agoT_scoreTwo), ScoringSteps.player(game, true, 0), 0);
        ScoringSteps.tap(ScoringSteps.player(game, true, 1));
        ScoringSteps.after(1000);

        ScoringSteps.hold(game, game.findViewById(R.id.iv_agoT_scoreThree), ScoringSteps.player(game, false, 0), 1000);
        assertEquals("0", right.getText().toString());
        ScoringSteps.tap(ScoringSteps.player(game, true, 2));
        ScoringSteps.after(1000);

        ScoringSteps.hold(game, ScoringSteps.player(game, true, 0), ScoringSteps.player(game, false, 1), 1000);

        List<SingleActionTable> rows = SingleActionDao.getInstance().queryAllRecord(matchId);
        assertEquals(1, rows.stream().filter(r -> r.actionItemType == 4 && "红队".equals(r.teamName) && "2".equals(r.gamePersonnelNum)).count());
        assertTrue(rows.stream().anyMatch(r -> r.actionItemType == 3 && !r.isGoal && "黄队".equals(r.teamName)));
        assertEquals(1, rows.stream().filter(r -> r.actionItemType == 5 && "红队".equals(r.teamName) && "3".equals(r.gamePersonnelNum)).count());
        assertEquals(1, rows.stream().filter(r -> r.actionItemType == 9 && "红队".equals(r.teamName) && "1".equals(r.gamePersonnelNum)).count());
        assertEquals(6, rows.stream().filter(r -> r.actionItemType > 0).count());
        assertEquals("4", ((TextView) game.findViewById(R.id.tv_agoT_leftScore)).getText().toString());
    }

    /**
     * Timeouts are counted per side. While the game clock runs, volume down starts the attack
     * countdown, which shows tenths below five seconds and 0.0 when it runs out. At the quick
     * game's 25 minutes the game offers to end.
     */
    @Test
    public void timeoutsAndClocks() {
        Activity game = quickGame("13900000210");
        game.findViewById(R.id.left_linear_zanTing).performClick();
        game.findViewById(R.id.left_linear_zanTing).performClick();
        game.findViewById(R.id.right_linear_zanTing).performClick();
        assertEquals("2 暂停", ((TextView) game.findViewById(R.id.leftZanTing_text)).getText().toString());
        assertEquals("1 暂停", ((TextView) game.findViewById(R.id.rightZanTing_text)).getText().toString());

        TextView clock = game.findViewById(R.id.ct_agoT_time);
        TextView attack = game.findViewById(R.id.tv_agoT_djs);
        ScoringSteps.inFront(game);
        ScoringSteps.after(65_000);
        assertEquals("01:05", clock.getText().toString());
        press(game, KeyEvent.KEYCODE_VOLUME_DOWN);
        ScoringSteps.after(3_500);
        assertEquals("9", attack.getText().toString());
        ScoringSteps.after(6_000);
        assertTrue(attack.getText().toString().startsWith("3."));
        ScoringSteps.after(4_000);
        assertEquals("0.0", attack.getText().toString());

        Object shown = ShadowDialog.getLatestDialog();
        ScoringSteps.after(25 * 60_000 - 80_000);
        assertSame(shown, ShadowDialog.getLatestDialog());
        ScoringSteps.after(2_000);
        assertEquals("25:00", clock.getText().toString());
        ScoringSteps.confirm();
        assertEquals(View.VISIBLE, game.findViewById(R.id.rl_agoT_endAll).getVisibility());
    }

    /** A key pressed on the device, as the system hands it to the screen in front. */
    private static void press(Activity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** The quick game opened from the scoring tab by a signed-in user who has seen its help. */
    private static Activity quickGame(String phone) {
        AppTestSupport.app();
        AppTestSupport.login(phone, "abc123");
        LKPrefUtil.putBoolean("START_GAME_FIRST", true);
        ScoringSteps.scoringTab().findViewById(R.id.tv_agoO_startGame).performClick();
        Activity game = AppTestSupport.follow(5000);
        ScoringSteps.shown(game);
        return game;
    }

    /** The numbers and names shown on the left side's court, top to bottom. */
    private static List<String> names(Activity game) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) game.findViewById(R.id.ll_agoT_leftPlayerOne)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView number = rows.getChildAt(i).findViewById(R.id.tv_lapP_playerNumber);
            if (number != null) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_lapP_playerName);
                names.add((number.getText() + " " + name.getText()).trim());
            }
        }
        return names;
    }
}
