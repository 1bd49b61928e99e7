/*
 * Drives the pad build through the launcher, the H5 home page and the scoring console. logIn
 * registers the scorer and submits the login form. console() builds on it to start a match through
 * the home page's startPlaying bridge call. scheduledMatch() seeds a match with its rule, display
 * settings and two one-player teams, and row() forces a list to lay out so a row can be clicked.
 * Each test seeds its own match, and console() returns only after the TV board row shows the match
 * running. Checks are made on the screen, on the local ScoringDao records and on the server's
 * store tables.
 */
package cc.vv.scoring.shell;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cc.vv.AppTestSupport;
import cc.vv.backend.Store;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.baselibrary.view.BCSingleButtonDialog;
import cc.vv.scoring.R;
import cc.vv.scoring.activity.LoginActivity;
import cc.vv.scoring.activity.pad.IPadHomeWebDetailActivity;
import cc.vv.scoring.activity.pad.IPadJudgeRecordActivity;
import cc.vv.scoring.activity.pad.IPadOperationActivity;
import cc.vv.scoring.activity.pad.PadWebDetailActivity;
import cc.vv.scoring.api.AppMainApi;
import cc.vv.scoring.dao.ScoringDao;
import cc.vv.scoring.fragment.IPadJudgeRecordFragment;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pad: the launcher's welcome image and the scorer's login, the H5 home and its native calls,
 * a scheduled match scored on the console, its referee records and its result, and an expired login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppTestSupport.PAD)
public class PadTest {
    /**
     * The one scorer phone that every test registers and logs in with.
     */
    private static final String PHONE = "13700000021";

    /** From the launcher: the welcome image, then the login screen, sent with the scorer's phone and this password. */
    private static Activity logIn(String password) {
        // Registration always uses pass1234, so calling logIn with any other password exercises a
        // refused login.
        AppTestSupport.register(PHONE, "pass1234");
        Activity welcome = AppTestSupport.launch();
        // The welcome screen is recognised by its picture view.
        assertTrue(welcome.findViewById(R.id.iv_wa_picWelcome) != null);
        Activity login = Ui.next();
        assertTrue(login instanceof LoginActivity);
        Ui.type(login.getWindow().getDecorView(), R.id.et_login_phone, PHONE);
        Ui.type(login.getWindow().getDecorView(), R.id.et_login_passWord, password);
        Ui.tap(login, R.id.rl_login_submit);
        return login;
    }

    private static void js(Activity home, String method, String... args) throws Exception {
        // The varargs are cast to Object[] so they reach Ui.js as its argument list rather than as
        // one nested array.
        Ui.js(home, R.id.bwv_awh_webView, method, (Object[]) args);
    }

    private static String lastUrl(Activity home) {
        // Bridge answers come back as javascript: URLs, so the last loaded URL also reads the
        // page's callbacks.
        return Ui.loaded(home, R.id.bwv_awh_webView);
    }

    @Test
    public void logInThenTheHomeOpensAtStart() throws Exception {
        logIn("pass1234");
        Activity home = Ui.next();
        assertTrue(home instanceof IPadHomeWebDetailActivity);
        assertEquals(AppMainApi.INSTANCE.getPadH5Url(), lastUrl(home));
        assertEquals(PHONE, UserInfoManageUtil.getPhone());
        // A link to another site opens in the browser, away from the page's native bridge; the app's own stay.
        android.webkit.WebView page = (android.webkit.WebView) ((cc.vv.baselibrary.view.BtWebView) home.findViewById(R.id.bwv_awh_webView)).getView();
        // The web view client is called directly to see how it routes a link to another site.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/x");
        assertEquals("https://elsewhere.example/x", shadowOf(home).getNextStartedActivity().getDataString());
        // The foreign link starts an outside activity carrying that URL, while the page stays on
        // the H5 home.
        assertEquals(AppMainApi.INSTANCE.getPadH5Url(), lastUrl(home));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppMainApi.INSTANCE.getPadH5Url() + "#/games");
        // A link under the app's own H5 address loads in the same web view.
        assertEquals(AppMainApi.INSTANCE.getPadH5Url() + "#/games", lastUrl(home));

        // Signed in, the next start goes straight to the home page.
        AppTestSupport.launch();
        // This time no welcome or login screen comes before the home page.
        home = Ui.next();
        assertTrue(home instanceof IPadHomeWebDetailActivity);
        js(home, "setTitle", "赛事列表");
        assertEquals("赛事列表", Ui.text(home.getWindow().getDecorView(), R.id.tv_awh_title));
        // Each bridge call takes a callback template. The ->path<- marker in it is replaced by the
        // answer, here the user JSON that holds the token.
        js(home, "getUserToken", "javascript:setUser('->path<-')");
        assertTrue(lastUrl(home).startsWith("javascript:setUser('{"));
        assertTrue(lastUrl(home).contains(UserInfoManageUtil.getToken()));
        // A two-option list and a title. Committing without moving the picker returns the first
        // option.
        js(home, "chooseSingleData", "[{\"name\":\"男子组\"},{\"name\":\"女子组\"}]", "组别", "javascript:pick('->path<-')");
        assertEquals("组别", Ui.text(Ui.dialog().getWindow().getDecorView(), R.id.tv_lscrd_title));
        Ui.dialog().findViewById(R.id.tv_lscrd_commit).performClick();
        Ui.idle();
        assertEquals("javascript:pick('{\"name\":\"男子组\"}')", lastUrl(home));
        // The date picker answers with the chosen time (now, by default) in milliseconds.
        js(home, "choosePlayingTime", "javascript:when('->path<-')");
        Ui.tap(home, R.id.tv_bc_sure);
        // The regex allows only digits inside the callback, so stripping non-digits leaves the
        // chosen time in milliseconds.
        assertTrue(lastUrl(home).matches("javascript:when\\('\\d+'\\)"));
        long when = Long.parseLong(lastUrl(home).replaceAll("\\D", ""));
        // The returned time must be within two minutes of now, which leaves room for the test's
        // own run time.
        assertTrue(Math.abs(when - System.currentTimeMillis()) < 120000);
        // The address picker lists the provinces and cities of the assets; the first is picked.
        js(home, "chooseAddress", "javascript:where('->path<-')");
        Ui.tap(home, R.id.tv_pvo_submit);
        assertTrue(lastUrl(home).startsWith("javascript:where('{"));
        // The first province and its first city appear by name and by their region codes.
        for (String part : new String[]{"北京市", "110000", "110100"}) {
            assertTrue(lastUrl(home), lastUrl(home).contains(part));
        }
        // Signing out from the page leads back to the login screen and clears the signed-in state.
        js(home, "exitLogin");
        assertTrue(Ui.next() instanceof LoginActivity);
        assertFalse(UserInfoManageUtil.isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = logIn("wrong123");
        assertTrue(Ui.toastShows("账号或密码错误"));
        assertFalse(UserInfoManageUtil.isLogin());
        // The login screen stays open after the server refuses the password.
        assertFalse(login.isFinishing());
    }

    /** A scheduled match of two teams of one player each, in its first section. */
    private static String scheduledMatch() {
        AppTestSupport.server();
        JsonObject rule = new JsonObject();
        // Every rule field is set to 2, the rule code the test comments refer to for their limits.
        for (String code : new String[]{"sectionCount", "sectionTime", "foulCountPerson", "foulCountTeamSection",
                "restTimeBetweenSection", "playoffTime", "playoffSuspendCount", "firstHalfSuspendCount",
                "lastHalfSuspendCount", "playoffRestTime", "halfTime"}) {
            rule.addProperty(code, 2);
        }
        JsonObject settings = new JsonObject();
        // All four show flags are true.
        for (String flag : new String[]{"isshowAST", "isshowSTL", "isshowBLK", "isshowMistake"}) {
            settings.addProperty(flag, true);
        }
        JsonObject match = new JsonObject();
        match.add("rule", rule);
        match.add("match", settings);
        match.addProperty("teamAId", "ta");
        match.addProperty("teamAName", "红队");
        match.addProperty("teamBId", "tb");
        match.addProperty("teamBName", "蓝队");
        // The saved match's id is what links the players below to it.
        String matchId = Store.table("match").save(match).get("id").getAsString();
        for (String team : new String[]{"ta", "tb"}) {
            JsonObject player = new JsonObject();
            player.addProperty("matchId", matchId);
            player.addProperty("teamId", team);
            player.addProperty("name", team.equals("ta") ? "张三" : "李四");
            // Both players wear number 7 in number and temNumber alike, which is why the foul
            // toast names the player as number 7.
            player.addProperty("number", "7");
            player.addProperty("temNumber", "7");
            // Both seeded players start on court. A bench player added in the substitution test
            // has play set to false.
            player.addProperty("play", true);
            Store.table("matchPlayer").save(player);
        }
        return matchId;
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the adapter exists and holds at least position + 1 rows.
        assertTrue(Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        // The list is measured and laid out by hand at 800 by 800 pixels so that the layout
        // manager creates the row views before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        // Returns null if that position does not fit in the 800-pixel box.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Starts the match from the home page; the console is ready once it has shown the match as the
     * server has it (the answer to its start, which it passes on to the TV board as running).
     */
    private static Activity console(String matchId) throws Exception {
        logIn("pass1234");
        // The home page's startPlaying bridge call opens the console for this match id.
        js(Ui.next(), "startPlaying", matchId);
        Activity console = Ui.next();
        assertTrue(console instanceof IPadOperationActivity);
        // String.valueOf on the element equals "2" only for a bare JSON number 2. It yields "null"
        // while the TV row lacks the field.
        assertTrue(Ui.until(() -> Store.table("matchTv").get(matchId) != null
                && "2".equals(String.valueOf(Store.table("matchTv").get(matchId).get("ispause")))));
        return console;
    }

    @Test
    public void scoreAGameReviewItsRecordsAndSeeTheResult() throws Exception {
        String matchId = scheduledMatch();
        Activity console = console(matchId);
        View root = console.getWindow().getDecorView();
        // The left team's name shows that the console has bound the match before any layout check.
        assertTrue(Ui.until(() -> "红队".equals(Ui.text(root, R.id.tv_apO_teamNameLeft))));
        // Both teams' buttons and the shot-clock controls lie inside the window.
        for (int id : new int[]{R.id.tv_apO_opGaiMaoLeft, R.id.tv_apO_opTwoScoreRight, R.id.tv_apO_opGaiMaoRight,
                R.id.tv_apO_opAttackCountTimeLeft, R.id.tv_apO_opTwoForRight, R.id.tv_apO_opOneForRight}) {
            View button = root.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button must be visible, have width, and end within the window width, so none is
            // cut off at the right edge.
            assertTrue(button.isShown() && button.getWidth() > 0 && at[0] + button.getWidth() <= root.getWidth());
        }

        // Two points for the red team's player.
        Ui.tap(root, R.id.tv_apO_opTwoScoreLeft);
        // After the two-point button, tapping the player's score cell credits the basket to that
        // player.
        row(console.findViewById(R.id.lv_apO_leftAllPerson), 0).findViewById(R.id.tv_iap_score).performClick();
        Ui.idle();
        assertEquals("2", Ui.text(root, R.id.tv_apO_teamScoreLeft));
        // One local record in ScoringDao, and soon after one server record with score 2.
        assertEquals(1, ScoringDao.getInstance().queryAllRecord(matchId).size());
        // Match records are filtered by matchID, spelled differently from the players' matchId.
        JsonObject byMatch = new JsonObject();
        byMatch.addProperty("matchID", matchId);
        assertTrue(Ui.until(() -> Store.table("matchRecord").find(byMatch).size() == 1));
        assertEquals("2", Store.table("matchRecord").find(byMatch).get(0).get("score").getAsString());
        // The TV board follows.
        assertTrue(Ui.until(() -> Store.table("matchTv").get(matchId) != null
                && "2".equals(String.valueOf(Store.table("matchTv").get(matchId).get("mscore")))));

        // The referee records list the basket; a long press deletes it here and on the server.
        Ui.tap(root, R.id.tv_apO_cpRecord);
        Activity records = Ui.next();
        assertTrue(records instanceof IPadJudgeRecordActivity);
        RecyclerView list = Ui.fragment(records, IPadJudgeRecordFragment.class).findViewById(R.id.lv_ajR_allRecord);
        // Row 0 is the only record, the basket just scored. The long press opens the delete
        // confirmation.
        row(list, 0).performLongClick();
        Ui.idle();
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        assertTrue(Ui.until(() -> list.getAdapter().getItemCount() == 0));
        assertTrue(ScoringDao.getInstance().queryAllRecord(matchId).isEmpty());
        // The deletion removes the record locally and on the server alike.
        assertTrue(Store.table("matchRecord").find(byMatch).isEmpty());
        Ui.tap(records, R.id.iv_ajR_backFinish);
        assertTrue(records.isFinishing());
        // The test returns to the console before ending the game.
        Ui.backTo(console);

        // The end of the game opens its result page.
        Ui.tap(root, R.id.rl_apO_endGame);
        // The end-game dialog must be confirmed before the result page opens.
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        Activity result = Ui.next();
        assertTrue(result instanceof PadWebDetailActivity);
        // The result page URL is the game-result H5 address followed by the match id.
        assertEquals(AppMainApi.INSTANCE.getGameResultH5Url() + matchId, result.getIntent().getStringExtra("INTENT_KEY_WEB_URL"));
        // The stored match is marked as ended.
        assertTrue(Store.table("match").get(matchId).get("end").getAsBoolean());
    }

    /** The rule's limits (code 2: five personal fouls, five team fouls a section) are told once passed. */
    @Test
    public void foulLimitsAreTold() throws Exception {
        String matchId = scheduledMatch();
        Activity console = console(matchId);
        RecyclerView players = console.findViewById(R.id.lv_apO_leftAllPerson);
        // Six fouls on the same player. The fourth brings a warning with the count, the fifth
        // reaches the player's limit, and the team's limit toast is checked after the loop.
        for (int foul = 1; foul <= 6; foul++) {
            Ui.tap(console, R.id.tv_apO_opFoulLeft);
            // The foul button followed by the player's name row assigns the foul to that player.
            row(players, 0).findViewById(R.id.ll_iap_perName).performClick();
            if (foul == 4) {
                assertTrue(Ui.toastShows("7号张三已犯规4次"));
            }
            if (foul == 5) {
                assertTrue(Ui.toastShows("该球员犯规次数已达上限"));
            }
        }
        assertTrue(Ui.toastShows("该球队犯规次数已达上限"));
        // All six fouls are recorded, so the limit toasts warn without blocking the foul.
        assertEquals(6, ScoringDao.getInstance().queryAllRecord(matchId).size());
    }

    /** Rule code 2 gives a team three timeouts in the first half; a fourth is refused. */
    @Test
    public void timeoutsStopAtTheHalfsLimit() throws Exception {
        String matchId = scheduledMatch();
        Activity console = console(matchId);
        for (int timeout = 1; timeout <= 4; timeout++) {
            // A timeout needs no player, just four taps on the left team's timeout button.
            Ui.tap(console, R.id.tv_apO_opPauseLeft);
        }
        assertTrue(Ui.toastShows("上半场暂停次数已达上限"));
        // Only three records exist, so the fourth timeout was refused without one.
        assertEquals(3, ScoringDao.getInstance().queryAllRecord(matchId).size());
        JsonObject byTeam = new JsonObject();
        byTeam.addProperty("matchID", matchId);
        byTeam.addProperty("teamID", "ta");
        // The server also ends with exactly three records for team ta.
        assertTrue(Ui.until(() -> Store.table("matchRecord").find(byTeam).size() == 3));
    }

    /** The end of a section, the rest after it, and the next section started on the server. */
    @Test
    public void sectionEndsRestsAndTheNextStarts() throws Exception {
        String matchId = scheduledMatch();
        Activity console = console(matchId);
        Ui.tap(console, R.id.rl_apO_stopSection);
        // The first confirm ends the section. A second dialog then names the ended section.
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        assertTrue(Ui.until(() -> "第1 节已结束".equals(Ui.text(Ui.dialog().getWindow().getDecorView(), R.id.tv_jcacd_title))));
        // endedSection on the server holds the number of the section just closed.
        assertEquals(1, Store.table("match").get(matchId).get("endedSection").getAsInt());
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        Ui.idle();

        // The scorer ends the rest early and the second section begins.
        Ui.tap(console, R.id.rl_apO_otherType);
        // During the rest, the other-type button offers to end the rest early.
        assertEquals("休息结束", Ui.text(Ui.dialog().getWindow().getDecorView(), R.id.tv_jcacd_title));
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        // The section label ends with the new section's number.
        assertTrue(Ui.until(() -> Ui.text(console.getWindow().getDecorView(), R.id.tv_apO_changCi).endsWith("2")));
        assertEquals(2, Store.table("match").get(matchId).get("currentSection").getAsInt());
    }

    /**
     * The shot clock resets to 12 seconds (a half-court game), runs and stops; the game clock runs from
     * the section's twelve minutes (rule code 2), stops and resumes on the server.
     */
    @Test
    public void shotAndGameClocksRunAndStop() throws Exception {
        String matchId = scheduledMatch();
        Activity console = console(matchId);
        View root = console.getWindow().getDecorView();
        // The reset is on the right team's button.
        Ui.tap(root, R.id.tv_apO_opTwoForRight);
        // Reading 11 shows the clock counting after the reset.
        assertTrue(Ui.until(() -> "11".equals(Ui.text(root, R.id.tv_time_reset))));
        // The left team's shot-clock button stops the clock. The value read right after must
        // survive three idled seconds unchanged.
        Ui.tap(root, R.id.tv_apO_opAttackCountTimeLeft);
        String shot = Ui.text(root, R.id.tv_time_reset);
        // idleFor moves the main looper's clock forward three seconds, so a running timer would
        // have ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shot, Ui.text(root, R.id.tv_time_reset));

        // The game clock shows 11 minutes once it has run for at least one second.
        assertTrue(Ui.until(() -> Ui.text(root, R.id.tv_apO_currentJieDownTime).startsWith("11 : ")));
        Ui.tap(root, R.id.rl_apO_stopWatch);
        JsonObject match = Store.table("match").get(matchId);
        assertTrue(Ui.until(() -> match.has("ispause") && match.get("ispause").getAsBoolean()));
        // pauseTime is under 720 seconds, twelve minutes, so some time has run off the clock.
        assertTrue(match.get("pauseTime").getAsInt() < 720);
        String game = Ui.text(root, R.id.tv_apO_currentJieDownTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(game, Ui.text(root, R.id.tv_apO_currentJieDownTime));
        Ui.tap(root, R.id.rl_apO_stopWatch);
        // A second tap resumes play: the server flag clears and the display moves off the frozen
        // value.
        assertTrue(Ui.until(() -> !match.get("ispause").getAsBoolean()));
        assertTrue(Ui.until(() -> !game.equals(Ui.text(root, R.id.tv_apO_currentJieDownTime))));
    }

    /** A substitution needs as many players coming on as going off; then the bench player is on court on the server. */
    @Test
    public void substitutionSwapsABenchPlayerIn() throws Exception {
        String matchId = scheduledMatch();
        // A third player for team ta, off court, who is brought on below.
        JsonObject bench = new JsonObject();
        bench.addProperty("matchId", matchId);
        bench.addProperty("teamId", "ta");
        bench.addProperty("name", "王五");
        bench.addProperty("number", "8");
        bench.addProperty("temNumber", "8");
        bench.addProperty("play", false);
        String benchId = Store.table("matchPlayer").save(bench).get("id").getAsString();
        Activity console = console(matchId);
        Ui.tap(console, R.id.tv_apO_opBrbLeft);
        // One player is chosen to go off and none to come on, so submitting is refused with the
        // count toast.
        row(console.findViewById(R.id.lv_apO_huanRenLeftOne), 0).findViewById(R.id.tv_huaR_one).performClick();
        Ui.tap(console, R.id.tv_apO_huanRenLeftSubmit);
        assertTrue(Ui.toastShows("人数不一致,请选择"));
        // The first row of the second list is the one bench player.
        row(console.findViewById(R.id.lv_apO_huanRenLeftTwo), 0).findViewById(R.id.ll_huaR_two).performClick();
        Ui.tap(console, R.id.tv_apO_huanRenLeftSubmit);
        assertTrue(Ui.until(() -> Store.table("matchPlayer").get(benchId).get("play").getAsBoolean()));
        JsonObject onCourt = new JsonObject();
        onCourt.addProperty("matchId", matchId);
        onCourt.addProperty("teamId", "ta");
        onCourt.addProperty("play", true);
        // Team ta still has exactly one player on court, so the swap took one player off as it put
        // the other on.
        assertEquals(1, Store.table("matchPlayer").find(onCourt).size());
    }

    /** Possession given to either team turns the arrow and reaches the TV board. */
    @Test
    public void possessionTurnsTheArrow() throws Exception {
        String matchId = scheduledMatch();
        Activity console = console(matchId);
        JsonObject tv = Store.table("matchTv").get(matchId);
        ImageView arrow = console.findViewById(R.id.iv_point);
        // Each entry holds the dialog option, the direction value expected on the TV board, and
        // the arrow image. The right team gives direction 1 and a left-pointing arrow; the left
        // team gives 0 and a right-pointing arrow.
        int[][] picks = {{R.id.right_ballname, 1, R.mipmap.pad_icon_point_left}, {R.id.left_ballname, 0, R.mipmap.pad_icon_point_right}};
        for (int[] pick : picks) {
            Ui.tap(console, R.id.relative_ball_permission);
            Ui.dialog().findViewById(pick[0]).performClick();
            Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
            assertTrue(Ui.until(() -> tv.has("direction") && tv.get("direction").getAsInt() == pick[1]));
            // The drawable's source resource id tells which arrow image is shown.
            assertEquals(pick[2], shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
    }

    /** A tie at the end of the last section (rule code 2: the fourth) rests, then overtime starts on the server. */
    @Test
    public void aTieAfterTheLastSectionGoesToOvertime() throws Exception {
        String matchId = scheduledMatch();
        // Section 4 is set before the console opens, and no point has been scored, so the section
        // ends level at 0 to 0.
        Store.table("match").get(matchId).addProperty("currentSection", 4);
        Activity console = console(matchId);
        Ui.tap(console, R.id.rl_apO_stopSection);
        // The confirmation dialog is titled 结束本节.
        assertEquals("结束本节", Ui.text(Ui.dialog().getWindow().getDecorView(), R.id.tv_jcacd_title));
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        assertTrue(Ui.until(() -> "第4 节已结束".equals(Ui.text(Ui.dialog().getWindow().getDecorView(), R.id.tv_jcacd_title))));
        assertEquals(4, Store.table("match").get(matchId).get("endedSection").getAsInt());
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        Ui.idle();
        Ui.tap(console, R.id.rl_apO_otherType);
        assertEquals("休息结束", Ui.text(Ui.dialog().getWindow().getDecorView(), R.id.tv_jcacd_title));
        Ui.dialog().findViewById(R.id.btn_jcacd_confirm).performClick();
        assertTrue(Ui.until(() -> "加1".equals(Ui.text(console.getWindow().getDecorView(), R.id.tv_apO_changCi))));
        // Overtime is stored as section -1, while the console label reads 加1.
        assertEquals(-1, Store.table("match").get(matchId).get("currentSection").getAsInt());
    }

    @Test
    public void expiredLoginReturnsToTheLoginScreen() throws Exception {
        String matchId = scheduledMatch();
        logIn("pass1234");
        Activity home = Ui.next();
        // Replacing the token makes the next server call, the match start, come back as an expired
        // login.
        UserInfoManageUtil.saveToken("expired");
        js(home, "startPlaying", matchId);
        assertTrue(Ui.until(() -> Ui.dialog() instanceof BCSingleButtonDialog && Ui.dialog().isShowing()));
        Ui.dialog().findViewById(R.id.btn_bcsbd_confirm).performClick();
        assertTrue(Ui.next() instanceof LoginActivity);
        // Confirming the expired dialog signs out and returns to the login screen.
        assertFalse(UserInfoManageUtil.isLogin());
    }
}
