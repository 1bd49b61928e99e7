/*
 * Each test builds a league match in the backend Store in match(), opens the console through
 * console() as a scorer would, and then drives it with touches, drags, dialogs and key events. The
 * main looper's clock is advanced by hand with idle, so section clocks and delayed steps run
 * without real waiting. Results are checked in the console's views, in the local
 * LeagueScoringActionDao table, and in the match and matchRecord tables, read through Store or the
 * scorepad endpoints. The fields matchId, teamA and teamB, set in match(), tie every helper to the
 * match under test. The console's player rows are found by plain ids: 0 to 4 for the home side and
 * 10 to 14 for the away side.
 */
package cc.vv.scoring.services.league;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.scoring.mine.activity.MineTeamPlayerStartActivity;
import cc.vv.scoring.mine.module.bean.ComGameObj;
import cc.vv.scoring.services.R;
import cc.vv.scoring.services.dao.LeagueScoringActionDao;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The league match console, reached as the scorer reaches it: a match created in the backend
 * stand-in (two teams of six, a rule), five a team picked to start, then mine's
 * MineTeamPlayerStartActivity opened from the match list and its start button, which begins the
 * match and opens the console with the extra startGameObj.
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueConsoleTest {
    /**
     * Set by match() from the saved record; every helper and test finds the match through this id.
     */
    private String matchId;
    /**
     * Store ids of the home (A) and away (B) teams, used to filter players and to check scores per
     * team.
     */
    private String teamA;
    private String teamB;

    @Before
    public void match() {
        AppTestSupport.app();
        AppTestSupport.login("13900000077", "123456");
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleName", "联赛");
        rule.addProperty("sectionCount", 2);            // four sections
        rule.addProperty("sectionTime", 1);             // 600 s
        rule.addProperty("foulCountPerson", 1);         // four fouls a player
        rule.addProperty("foulCountTeamSection", 1);    // four team fouls a section
        rule.addProperty("firstHalfSuspendCount", 1);   // two timeouts a half
        rule.addProperty("lastHalfSuspendCount", 1);
        rule.addProperty("playoffSuspendCount", 1);
        rule.addProperty("halfTime", 1);                // 300 s
        rule.addProperty("restTimeBetweenSection", 1);  // one minute
        rule.addProperty("playoffRestTime", 1);
        rule.addProperty("playoffTime", 6);             // 180 s
        JsonObject match = new JsonObject();
        // The rule is saved first so that the match can refer to it by its generated id.
        match.addProperty("ruleID", Store.table("rule").save(rule).get("id").getAsString());
        JsonObject lineUp = new JsonObject();
        for (String side : new String[]{"A", "B"}) {
            JsonObject team = new JsonObject();
            team.addProperty("teamName", side.equals("A") ? "主队" : "客队");
            team.addProperty("logo", "");
            String teamId = Store.table("team").save(team).get("id").getAsString();
            JsonArray starters = new JsonArray();
            // Six members per team, of whom the first five are also listed as starters, which
            // leaves exactly one player on each bench at the start.
            for (int i = 1; i <= 6; i++) {
                JsonObject player = new JsonObject();
                player.addProperty("name", side + "球员" + i);
                player.addProperty("number", String.valueOf(i));
                String playerId = Store.table("player").save(player).get("id").getAsString();
                JsonObject member = new JsonObject();
                member.addProperty("teamId", teamId);
                member.addProperty("playerId", playerId);
                member.addProperty("verifyState", 1);
                Store.table("teamMember").save(member);
                if (i <= 5) {
                    JsonObject starter = new JsonObject();
                    starter.addProperty("id", playerId);
                    starter.addProperty("number", String.valueOf(i));
                    starters.add(starter);
                }
            }
            // The team fields are keyed teamAId, teamBName and so on, built from the side letter.
            match.addProperty("team" + side + "Id", teamId);
            match.add("team" + side + "Name", team.get("teamName"));
            match.addProperty("team" + side + "Logo", "");
            match.addProperty("team" + side + "Score", 0);
            lineUp.add("team" + side + "Players", starters);
        }
        // State 0 is the unstarted match that console() recognises when it decides to add
        // hasFirstPlay.
        match.addProperty("matchState", 0);
        match.addProperty("hasFirstPlay", false);
        JsonObject settings = new JsonObject();
        settings.addProperty("numberRule", 0);
        settings.addProperty("isfullGame", 1);
        settings.addProperty("isshowAST", false);
        settings.addProperty("isshowSTL", true);
        settings.addProperty("isshowBLK", true);
        settings.addProperty("isshowMistake", true);
        // the match as mine's insertMatch keeps it (settings in the record, rule by id), with the
        // rule and settings within, where the stand-in's beginMatch reads them
        settings.entrySet().forEach(e -> match.add(e.getKey(), e.getValue()));
        match.add("match", settings);
        match.add("rule", rule);
        JsonObject saved = Store.table("match").save(match);
        matchId = saved.get("id").getAsString();
        teamA = saved.get("teamAId").getAsString();
        teamB = saved.get("teamBId").getAsString();
        lineUp.addProperty("matchId", matchId);
        // Confirms the five starters of each team through the scorepad endpoint; the test stops
        // here unless it answers 200.
        assertEquals(200, AppTestSupport.call("POST", "/pad/scorepad/firstPlayConfirm", lineUp).get("statusCode").getAsInt());
    }

    /**
     * Lists the team's players that the backend holds for this match: those on court when onCourt
     * is true, otherwise those on the bench.
     */
    private JsonArray players(String team, boolean onCourt) {
        return AppTestSupport.call("GET", "/pad/scorepad/getPlayers?isPlay=" + onCourt + "&matchId=" + matchId
                + "&teamId=" + team, null).getAsJsonArray("data");
    }

    /**
     * Opens MineTeamPlayerStartActivity with the extras the match list puts, taps its start button
     * and opens the console it starts.
     */
    private Activity console() {
        Application app = RuntimeEnvironment.getApplication();
        // The record is read again on each call, so a second console() sees the state the first
        // session left.
        JsonObject stored = Store.table("match").get(matchId);
        ComGameObj game = new ComGameObj();
        game.setId(matchId);
        game.setTeamAId(teamA);
        game.setTeamBId(teamB);
        game.setTeamAName("主队");
        game.setTeamBName("客队");
        game.setTeamALogo("");
        game.setTeamBLogo("");
        game.setNumberRule("0");
        Intent start = new Intent(app, MineTeamPlayerStartActivity.class);
        start.putExtra("ComGameObj", game);
        start.putExtra("matchId", matchId);
        start.putExtra("numberShowRuleType", "0");
        // hasFirstPlay is put only while the stored match state is still 0.
        if (stored.get("matchState").getAsInt() == 0) {
            start.putExtra("hasFirstPlay", true);
        }
        Activity ready = AppTestSupport.open(start);
        // Drains any starts made while the screen opens, so the next recorded start can only come
        // from the start button.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the start button opens counts
        }
        ready.findViewById(R.id.start_game).performClick();
        Intent[] next = new Intent[1];
        // next is a one-element array so the lambda can keep the intent it finds; polling gives up
        // after 30 s.
        assertTrue("console started", AppTestSupport.runUntil(
                () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 30000));
        assertEquals("cc.vv.scoring.services.activity.LeagueGameOperationActivity", next[0].getComponent().getClassName());
        // the system reports the activity being started as the top of the task from its creation on
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = next[0].getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Activity console = AppTestSupport.open(next[0]);
        assertTrue("rosters shown", AppTestSupport.runUntil(
                () -> console.findViewById(4) != null && console.findViewById(14) != null, 30000));
        return console;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the touch lands at (5, 5) inside the
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5f, 5f, 0));
    }

    /**
     * Drags what is pressed onto the target: the drag carries the pressed view's id as its text,
     * and the console, the views' drag listener, gets its start, drop and end.
     */
    private static void drag(Activity console, View from, View onto) {
        // The down starts the press that the drag grows from; the cancel follows, as the system
        // sends one once a drag begins.
        touch(from, MotionEvent.ACTION_DOWN);
        touch(from, MotionEvent.ACTION_CANCEL);
        // The events go straight to the console's onDrag rather than through view dispatch, so the
        // target is the view passed in, whatever the layout.
        View.OnDragListener listener = (View.OnDragListener) console;
        ClipData data = ClipData.newPlainText("dataText", String.valueOf(from.getId()));
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            // The local state is the dragged view, and the clip carries the dragged view's id as
            // text.
            listener.onDrag(onto, DragEvent.obtain(action, 5f, 5f, 0f, 0f, 0, from, null, data, null, null, true));
            // Lets the looper run for 100 ms between start, drop and end, as separate input events
            // would.
            idle(100);
        }
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs every delayed step that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_jcacd_confirm).performClick();
        // The 300 ms let the work posted by the confirmation run before the test reads the screen.
        idle(300);
    }

    /** Answers "not now" in the latest dialog. */
    private static void notNow() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_jcacd_cancel).performClick();
        idle(300);
    }

    private static String text(Activity console, int id) {
        return ((TextView) console.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** How many players the console holds on its home team's bench (what its substitution dialog lists). */
    private static int benchShown(Activity console) {
        try {
            // Reads the console's private teamRedOtherList by reflection; the tests use it for the
            // home team's bench.
            java.lang.reflect.Field bench = console.getClass().getDeclaredField("teamRedOtherList");
            bench.setAccessible(true);
            return ((List<?>) bench.get(console)).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JsonObject> records() {
        // The records table keys the match as matchID, unlike the match's own id field.
        JsonObject filter = new JsonObject();
        filter.addProperty("matchID", matchId);
        return Store.table("matchRecord").find(filter);
    }

    /** The section the stand-in holds for the match. */
    private int section() {
        JsonObject progress = Store.table("match").get(matchId);
        // Returns 0 when the match record or its currentSection field is missing.
        return progress == null || !progress.has("currentSection") ? 0 : progress.get("currentSection").getAsInt();
    }

    private void waitFor(java.util.function.BooleanSupplier condition) {
        // Fails the test unless the condition holds within 30 s.
        assertTrue(AppTestSupport.runUntil(condition, 30000));
    }

    @Test
    public void scoreFoulAndTimeoutAreStoredAndSent() {
        Activity console = console();
        // Dropping the two-point icon on home row 0 scores 2 for the home team.
        drag(console, console.findViewById(R.id.iv_agoT_scoreTwo), console.findViewById(0));
        assertEquals("2", text(console, R.id.tv_agoT_leftScore));

        // a long press on a player fills his bar and records a foul
        touch(console.findViewById(1), MotionEvent.ACTION_DOWN);
        // A press held for 1.5 s is long enough for the bar to fill and the foul to be recorded.
        idle(1500);
        assertEquals("1 犯规", text(console, R.id.leftFanGui_text));

        // one tap on the team's bar calls a timeout
        View bar = console.findViewById(R.id.left_linear_zanTing);
        touch(bar, MotionEvent.ACTION_DOWN);
        touch(bar, MotionEvent.ACTION_UP);
        idle(500);
        assertEquals("1 暂停", text(console, R.id.leftZanTing_text));

        // The score, the foul and the timeout make three local records, and teamA's scoring sum is
        // the 2 points.
        assertEquals(3, LeagueScoringActionDao.getInstance().queryAllRecord(matchId).size());
        assertEquals(2, LeagueScoringActionDao.getInstance().queryScoringRecord(teamA, matchId));
        // The backend gets two records, the score and the foul; the timeout is not among them.
        waitFor(() -> records().size() == 2);
        // the two requests may reach the stand-in in either order
        JsonObject two = records().get(0).get("recordItem").getAsString().equals("两分") ? records().get(0) : records().get(1);
        assertEquals("两分", two.get("recordItem").getAsString());
        assertEquals(2, two.get("score").getAsInt());
        assertEquals(teamA, two.get("teamID").getAsString());
        // The record that is not the score is the foul: index 1 if the score sits at 0, otherwise
        // index 0.
        assertEquals("犯规", records().get(records().indexOf(two) == 0 ? 1 : 0).get("recordItem").getAsString());

        // deleting the score in the list takes it off the board, the table and the stand-in
        ViewGroup list = console.findViewById(R.id.recycler_miaoshu);
        // Scans the shown rows for the description containing "2分" and clicks that row's delete
        // icon.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_agoT_desc)).getText().toString().contains("2分")) {
                row.findViewById(R.id.iv_agoT_desc).performClick();
            }
        }
        // Only the foul is left in the backend, and both the board and the local sum are back to
        // 0.
        waitFor(() -> records().size() == 1);
        assertEquals("0", text(console, R.id.tv_agoT_leftScore));
        assertEquals(0, LeagueScoringActionDao.getInstance().queryScoringRecord(teamA, matchId));
    }

    @Test
    public void eventsScoredOfflineAreSentOnceTheNetworkIsBack() {
        Activity console = console();
        // The network is off before the drag, so the score is kept only in the local table.
        network(console, false);
        drag(console, console.findViewById(R.id.iv_agoT_scoreTwo), console.findViewById(0));
        assertEquals(1, LeagueScoringActionDao.getInstance().queryAllRecord(matchId).size());
        // Polls for 1 s on a condition that never holds, giving any send time to happen, so the
        // empty table shows that nothing went out.
        AppTestSupport.runUntil(() -> false, 1000);
        assertTrue(records().isEmpty());

        // the next event is sent, and once it is taken the one kept offline follows
        network(console, true);
        // With the network back, the three-point drop on home row 1 is sent, and the two-point
        // score kept offline follows, which makes two records.
        drag(console, console.findViewById(R.id.iv_agoT_scoreThree), console.findViewById(1));
        waitFor(() -> records().size() == 2);
    }

    /** The network drops or comes back, as the system broadcasts it. */
    private static void network(Activity console, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) console.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi info, or null for no network, followed by the connectivity broadcast
        // so that receivers hear of the change.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        console.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
    }

    @Test
    public void aDoubleTapOnATeamBarGivesItTheBallOnceConfirmed() {
        Activity console = console();
        View right = console.findViewById(R.id.right_linear_zanTing);
        // Two up events in a row, with no down, make the double tap; the confirmation then gives
        // this team the ball.
        touch(right, MotionEvent.ACTION_UP);
        touch(right, MotionEvent.ACTION_UP);
        confirm();
        // Only one side shows the ball at a time, so giving it to the left below hides the
        // right's.
        assertEquals(View.VISIBLE, console.findViewById(R.id.team_ball_right).getVisibility());
        assertEquals(View.GONE, console.findViewById(R.id.team_ball_left).getVisibility());
        View left = console.findViewById(R.id.left_linear_zanTing);
        touch(left, MotionEvent.ACTION_UP);
        touch(left, MotionEvent.ACTION_UP);
        confirm();
        assertEquals(View.VISIBLE, console.findViewById(R.id.team_ball_left).getVisibility());
        assertEquals(View.GONE, console.findViewById(R.id.team_ball_right).getVisibility());
    }

    @Test
    public void timeoutsAndFoulsStopAtTheRuleLimits() {
        Activity console = console();
        View bar = console.findViewById(R.id.right_linear_zanTing);
        // Three timeouts against a limit of two per half: the third is refused with the limit
        // toast, and the count stays at 2.
        for (int i = 0; i < 3; i++) {
            touch(bar, MotionEvent.ACTION_DOWN);
            touch(bar, MotionEvent.ACTION_UP);
            idle(500);
        }
        assertEquals("2 暂停", text(console, R.id.rightZanTing_text));
        assertEquals("客队球队暂停次数已达上限", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // a player's fifth foul is refused; once the team is at its limit fouls still count for players
        for (int foul = 0; foul < 6; foul++) {
            // Rows 10 and 11 are the first two away players; five held presses go to row 10, then
            // one to row 11.
            View player = console.findViewById(foul < 5 ? 10 : 11);
            touch(player, MotionEvent.ACTION_DOWN);
            idle(1500);
            touch(player, MotionEvent.ACTION_UP);
        }
        assertEquals("4 犯规", text(console, R.id.rightFanGui_text));
        assertEquals("客队队犯规次数已达上限", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Five records: four fouls from row 10, since its fifth is refused, and the one on row 11,
        // which counts for the player although the team total stays at four.
        waitFor(() -> records().size() == 5);
    }

    @Test
    public void substituteAndAddTemporaryPlayer() {
        Activity console = console();
        // Opens the home team's add-player dialog; the name and number typed make up the temporary
        // player.
        console.findViewById(R.id.ll_agoT_leftAddPer).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_lpn_nickName_other)).setText("临时");
        ((EditText) add.findViewById(R.id.et_lpn_nickName_num)).setText("99");
        add.findViewById(R.id.btn_jcacd_confirm).performClick();
        // The home bench then holds two, the sixth member and the temporary player, both in the
        // backend and in the console.
        waitFor(() -> players(teamA, false).size() == 2 && benchShown(console) == 2);

        // dragging an on-court player onto his team offers the bench; the temporary player comes on
        drag(console, console.findViewById(0), console.findViewById(R.id.ll_agoT_leftTeam));
        ViewGroup bench = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dcp_listView);
        // The dialog's list is measured and laid out by hand so that its rows exist as children to
        // search.
        bench.measure(0, 0);
        bench.layout(0, 0, 400, 800);
        View temporary = null;
        for (int i = 0; i < bench.getChildCount(); i++) {
            if ("临时".equals(((TextView) bench.getChildAt(i).findViewById(R.id.tv_icp_playerName)).getText().toString())) {
                temporary = bench.getChildAt(i);
            }
        }
        assertNotNull(temporary);
        temporary.performClick();
        waitFor(() -> players(teamA, true).toString().contains("临时"));
        // The closing quote makes the check match the whole name, showing that the replaced player
        // is off court.
        assertFalse(players(teamA, true).toString().contains("A球员1\""));
        waitFor(() -> {
            // The temporary player has to appear in one of the five home rows.
            for (int row = 0; row < 5; row++) {
                if ("临时".equals(text(console.findViewById(row), R.id.tv_lapP_playerName))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aPlayerGoesToTheBenchAndComesBackOn() {
        Activity console = console();
        // dragged onto the bench area, after a confirmation, he leaves the court
        drag(console, console.findViewById(0), console.findViewById(R.id.rl_agoT_rest));
        confirm();
        // Four on court and two on the bench: the player moved off and the sixth member.
        waitFor(() -> players(teamA, true).size() == 4 && benchShown(console) == 2);

        // a long press on the team offers the bench; the one picked comes on
        View team = console.findViewById(R.id.ll_agoT_leftTeam);
        touch(team, MotionEvent.ACTION_DOWN);
        // Held for 1 s, the press on the team view opens the bench dialog.
        idle(1000);
        touch(team, MotionEvent.ACTION_UP);
        ViewGroup bench = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dcp_listView);
        bench.measure(0, 0);
        bench.layout(0, 0, 400, 800);
        bench.getChildAt(0).performClick();
        // Back to five on court and one on the bench.
        waitFor(() -> players(teamA, true).size() == 5 && benchShown(console) == 1);
    }

    @Test
    public void theRestAndTheMatchEndWaitForTheButtonWhenPutOff() {
        Activity console = console();
        // Scores first, so the match is not tied when the last section ends.
        drag(console, console.findViewById(R.id.iv_agoT_scoreTwo), console.findViewById(0));
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        confirm();
        // the rest is over but the next section is put off until the button is pressed
        idle(61_000);
        notNow();
        assertEquals("第1节", text(console, R.id.tv_agoT_type));
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        idle(300);
        assertEquals("第2节", text(console, R.id.tv_agoT_type));
        // Sections 3 and 4: each pass ends the running section and then its rest, each with the
        // button and a confirmation.
        for (int section = 3; section <= 4; section++) {
            console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
            confirm();
            console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
            confirm();
        }
        // ending the last section without a tie asks to end the match; put off, the button ends it
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        confirm();
        notNow();
        // While it is put off, the match is not marked ended in the backend until the button is
        // pressed again.
        assertFalse(Store.table("match").get(matchId).has("end"));
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        waitFor(() -> Store.table("match").get(matchId).has("end"));
    }

    @Test
    public void sectionsRestsAndOvertime() {
        Activity console = console();
        // Reads the clock, then checks 2 s later that it has counted down from the 600-second
        // section into its ninth minute.
        String shown = text(console, R.id.ct_agoT_time);
        idle(2000);
        assertTrue(text(console, R.id.ct_agoT_time).startsWith("09 : "));
        assertNotEquals(shown, text(console, R.id.ct_agoT_time));

        // section 1's clock runs out; the rest put off starts with the button, and when its
        // clock is over section 2 starts
        idle(600_000);
        // The 600-second section clock has run out, and the prompt to start the rest is put off.
        notNow();
        assertEquals("结束本节", text(console, R.id.text_end_section));
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        idle(300);
        assertEquals("结束休息", text(console, R.id.text_end_section));
        // 61 s covers the one-minute rest; confirming then starts section 2.
        idle(61_000);
        confirm();
        assertEquals("第2节", text(console, R.id.tv_agoT_type));
        // The backend's currentSection reaches 2 once the console reports the new section.
        waitFor(() -> section() == 2);

        // sections 2 and 3 end by hand, their rests too
        for (int section = 3; section <= 4; section++) {
            console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
            confirm();
            console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
            confirm();
            assertEquals("第" + section + "节", text(console, R.id.tv_agoT_type));
        }

        // a tie after the last section goes to overtime after its rest
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        confirm();
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        confirm();
        // The score is 0 to 0 after section 4, so overtime follows with its own label, and the
        // backend holds it as section -1.
        assertEquals("加1", text(console, R.id.tv_agoT_type));
        waitFor(() -> section() == -1);

        // the overtime clock runs out on a tie: another rest before a second overtime, put off
        // until the button
        assertEquals("结束本节", text(console, R.id.text_end_section));
        // 181 s runs out the 180-second overtime clock with the score still tied.
        idle(181_000);
        notNow();
        assertEquals("结束本节", text(console, R.id.text_end_section));
        console.findViewById(R.id.ll_agoT_endSectionGame).performClick();
        idle(300);
        assertEquals("结束休息", text(console, R.id.text_end_section));
    }

    @Test
    public void thePausedSectionClockIsSetByHand() {
        Activity console = console();
        idle(2000);
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Volume up pauses the running clock; the second press below resumes it.
        console.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp);

        // the minutes wheel turned to its top, the clock keeps only its seconds
        console.findViewById(R.id.ct_agoT_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View minutes = picker.findViewById(R.id.wv_left);
        long now = SystemClock.uptimeMillis();
        // A 5000-pixel downward move, released after 3 s, pushes the wheel past every value it
        // holds.
        minutes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 50f, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 50f, 5050f, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_MOVE, 50f, 5050f, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, 50f, 5050f, 0));
        idle(1000);
        picker.findViewById(R.id.tv_lscrd_commit).performClick();
        idle(300);
        // Only seconds remain, so the minute part reads 00.
        assertTrue(text(console, R.id.ct_agoT_time).startsWith("00 : "));

        // resumed, the section ends within a minute
        console.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp);
        // With less than a minute left, 61 s ends the section, and the confirmation leads into the
        // rest.
        idle(61_000);
        confirm();
        assertEquals("结束休息", text(console, R.id.text_end_section));
    }

    @Test
    public void endTheMatchAfterReopeningTheConsole() {
        Activity first = console();
        // Three points for the away team, dropped on away row 12.
        drag(first, first.findViewById(R.id.iv_agoT_scoreThree), first.findViewById(12));
        waitFor(() -> records().size() == 1);
        // This button finishes the console and leaves the match running, so console() can open it
        // again.
        first.findViewById(R.id.edit_onclick).performClick();
        assertTrue(first.isFinishing());

        // reopened, the console shows the match as it was left
        Activity console = console();
        // The reopened console shows the away score of 3 from the saved state.
        waitFor(() -> "3".equals(text(console, R.id.tv_agoT_rightScore)));

        console.findViewById(R.id.ll_agoT_endGame).performClick();
        confirm();
        Intent result = null;
        long end = System.currentTimeMillis() + 30000;
        // Polls in 50 ms steps, for up to 30 s of wall time, until the result page is started.
        while (result == null && System.currentTimeMillis() < end) {
            AppTestSupport.runUntil(() -> false, 50);
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("cc.vv.scoring.mine.activity.MineWebDetailActivity", result.getComponent().getClassName());
        // The web page's URL ends with the result path for this match's id.
        assertTrue(result.getStringExtra("INTENT_KEY_WEB_URL").endsWith("gameResult?id=" + matchId));
        JsonObject progress = Store.table("match").get(matchId);
        assertTrue(progress.get("end").getAsBoolean());
        // teamScores is keyed by team id, and the away team holds its 3 points.
        assertEquals(3, progress.getAsJsonObject("teamScores").get(teamB).getAsInt());
        // Ending the match clears its local action records.
        assertTrue(LeagueScoringActionDao.getInstance().queryAllRecord(matchId).isEmpty());
    }
}
