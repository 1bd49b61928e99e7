/*
 * Exercises the 我的 tab's match screens by writing teams, leagues, rules and games straight into
 * the Store tables, then driving the UI and checking both what is shown and what the app wrote
 * back. The helpers player, team and join come from MineTeamsTest, and match here builds a game
 * row that MineTeamsTest also uses. Several tests edit a row after saving it, and later read the
 * app's changes off that same object, so they rely on Store handing back the stored row itself.
 * The scoring tests set asCounter to true on the signed-in account before opening the tab.
 */
package cc.vv.scoring.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.backend.CoreRoutes;
import cc.vv.backend.Store;
import cc.vv.baselibrary.bean.BaseStartGameBean;
import cc.vv.scoring.mine.activity.MineAddRuleActivity;
import cc.vv.scoring.mine.activity.MineCreateCompetitionAcivity;
import cc.vv.scoring.mine.activity.MineDoubleTeamSelectePlayer;
import cc.vv.scoring.mine.activity.MineGameActivity;
import cc.vv.scoring.mine.activity.MineGameFirstPlayerActivity;
import cc.vv.scoring.mine.activity.MineGameRuleActivity;
import cc.vv.scoring.mine.activity.MineScroingLeagueDeatilAcivity;
import cc.vv.scoring.mine.activity.MineSearchGameTeamActivity;
import cc.vv.scoring.mine.activity.MineTeamPlayerStartActivity;
import cc.vv.scoring.mine.activity.MineTeamScoringAcivity;
import cc.vv.scoring.mine.activity.MineWebDetailActivity;
import cc.vv.scoring.mine.api.MineApi;
import cc.vv.scoring.mine.fragment.MineFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cc.vv.scoring.mine.MineTeamsTest.join;
import static cc.vv.scoring.mine.MineTeamsTest.player;
import static cc.vv.scoring.mine.MineTeamsTest.team;
import static cc.vv.scoring.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My matches, and a scorer's matches from creating to the start, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineGamesTest {

    @Test
    public void myMatchesShowMyLeaguesGamesAndData() {
        String phone = "13913000001";
        JsonObject me = player(phone, "投手");
        JsonObject home = team("主队", me, 1);
        JsonObject away = team("客队", player("13913000002", "对手"), 1);
        JsonObject league = new JsonObject();
        league.addProperty("eventName", "城市联赛");
        league.addProperty("state", 2);
        league.addProperty("matchStartDate", 1700000000000L);
        league.addProperty("matchEndDate", 1700900000000L);
        // The saved league carries the id the store assigned, which the games and the expected
        // detail URL both use.
        league = Store.table("event").save(league);
        match(home, away, 2, league.get("id").getAsString(), CoreRoutes.account("13913000002"));
        // Two more games against fresh teams are dated one and two days before the base date:
        // 86400000 ms is one day, so day 1 gives 1699913600000 and day 2 gives 1699827200000. Each
        // away team uses its own phone, 13913000031 and 13913000032, because player() signs in and
        // makes an account per phone.
        for (int day = 1; day <= 2; day++) {
            JsonObject other = team("客队" + day, player("1391300003" + day, "对手" + day), 1);
            match(home, other, 2, league.get("id").getAsString(), CoreRoutes.account("13913000002"))
                    .addProperty("matchDate", 1700000000000L - day * 86400000L);
        }

        MineFragment tab = mineTab(phone);
        Activity data = click(tab.getView().findViewById(R.id.rel_mydate));
        assertTrue(data instanceof MineWebDetailActivity);
        // The personal-data URL is the API's base string followed directly by the player's id,
        // with no separator between them.
        assertEquals(MineApi.INSTANCE.getPersonalData() + me.get("id").getAsString(), data.getIntent().getStringExtra("INTENT_KEY_WEB_URL"));
        data.finish();

        Activity games = click(tab.getView().findViewById(R.id.rel_mymatch));
        assertTrue(games instanceof MineGameActivity);
        RecyclerView leagues = games.findViewById(R.id.rv_mineleague_list);
        // The row title is matched with three trailing spaces, as the list is expected to render
        // it.
        Activity detail = click(row(leagues, R.id.tv_lli_title, "城市联赛   "));
        assertEquals(MineApi.INSTANCE.getLeagueH5DetailUrl() + league.get("id").getAsString(), detail.getIntent().getStringExtra("INTENT_KEY_WEB_URL"));
        back(games, detail);
        // Switches the screen to its games list and idles so the list can load before the team
        // names are checked.
        games.findViewById(R.id.rl_mineGame_player).performClick();
        idle(1500);
        // Games of three days, each day shown.
        for (String name : new String[]{"客队", "客队1", "客队2"}) {
            assertTrue(name, withText(games.getWindow().getDecorView(), name).isShown());
        }
    }

    @Test
    public void scorerListsEventsAndTheirMatches() {
        String phone = "13913000014";
        AppTestSupport.login(phone, PASSWORD);
        JsonObject account = CoreRoutes.account(phone);
        // Setting asCounter on the account object before the tab opens makes the tab show the
        // scoring entry clicked below.
        account.addProperty("asCounter", true);
        JsonObject league = new JsonObject();
        league.addProperty("eventName", "冬季杯");
        league.addProperty("state", 4);
        league.addProperty("matchStartDate", 1700000000000L);
        league.addProperty("matchEndDate", 1700900000000L);
        league = Store.table("event").save(league);
        // The game is tied to the league through its eventid, so finding 电队 on the league detail
        // screen shows it was listed under this league.
        match(team("雷队", player("13913000015", "雷"), 1), team("电队", player("13913000016", "电"), 1), 1,
                league.get("id").getAsString(), account);

        Activity scoring = click(mineTab(phone).getView().findViewById(R.id.personal_scroing_layout));
        RecyclerView leagues = scoring.findViewById(R.id.rv_mineleague_list);
        Activity detail = click(row(leagues, R.id.tv_lli_title, "冬季杯   "));
        assertTrue(detail instanceof MineScroingLeagueDeatilAcivity);
        idle(1000);
        assertTrue(withText(detail.getWindow().getDecorView(), "电队") != null);
    }

    @Test
    public void scorerCreatesAMatchWithANewRuleAndBooksIt() {
        String phone = "13913000003";
        AppTestSupport.login(phone, PASSWORD);
        CoreRoutes.account(phone).addProperty("asCounter", true);
        // Both teams must exist before the search screens open, since fillMatch picks them by name
        // from the search list.
        team("红队", player("13913000004", "红"), 1);
        team("蓝队", player("13913000005", "蓝"), 1);

        Activity scoring = click(mineTab(phone).getView().findViewById(R.id.personal_scroing_layout));
        assertTrue(scoring instanceof MineTeamScoringAcivity);
        Activity create = click(scoring.findViewById(R.id.iv_ljtb_right_back));
        assertTrue(create instanceof MineCreateCompetitionAcivity);
        fillMatch(create);

        Activity rules = click(create.findViewById(R.id.rel_select_rule));
        assertTrue(rules instanceof MineGameRuleActivity);
        Activity add = click(rules.findViewById(R.id.iv_ljtb_right_back));
        assertTrue(add instanceof MineAddRuleActivity);
        // A new rule is typed and saved here, so the rule list must show it after returning; it is
        // then picked, and its name must appear on the create screen.
        text(add, R.id.rule_name, "四节十分钟");
        add.findViewById(R.id.text_save_rule).performClick();
        idle(1500);
        back(rules, add);
        RecyclerView ruleList = rules.findViewById(R.id.rule_recyclerView);
        row(ruleList, R.id.text_rule_name, "四节十分钟").performClick();
        back(create, rules);
        assertEquals("四节十分钟", text(create.getWindow().getDecorView(), R.id.text_rule));

        // Booking writes the match to the store; the scorer list is then expected to show the away
        // team once it reloads.
        create.findViewById(R.id.tv_order_game).performClick();
        idle(1500);
        back(scoring, create);
        // find(null) is used to get every match row; no other match exists in this test, so index
        // 0 is the booked one.
        JsonObject match = Store.table("match").find(null).get(0);
        assertEquals("红队", match.get("teamAName").getAsString());
        assertEquals("市体育馆", match.get("matchPlace").getAsString());
        // The counterID written must be the signed-in scorer's account id.
        assertEquals(CoreRoutes.account(phone).get("id").getAsString(), match.get("counterID").getAsString());
        idle(1500);
        assertTrue(withText(scoring.getWindow().getDecorView(), "蓝队") != null);
    }

    @Test
    public void scorerPicksBothLineUpsAndStartsTheMatch() {
        String phone = "13913000006";
        AppTestSupport.login(phone, PASSWORD);
        JsonObject account = CoreRoutes.account(phone);
        account.addProperty("asCounter", true);
        // Team A has two verified players so a line-up can be picked from it, while team B has
        // only its manager.
        JsonObject red = team("红队", player("13913000007", "红一"), 1);
        join(red, player("13913000008", "红二"), 1);
        JsonObject blue = team("蓝队", player("13913000009", "蓝一"), 1);
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleName", "标准");
        // The rule is owned by this scorer through counterId, and it is linked to the first game
        // through ruleID once that game is saved.
        rule.add("counterId", account.get("id"));
        JsonObject match = match(red, blue, 0, null, account);
        match.add("ruleID", Store.table("rule").save(rule).get("id"));
        // Two more games for team A are dated one and two days after the base date, 1700086400000
        // and 1700172800000. Their away phones end in 33 and 34 because the suffix is day + 2,
        // which keeps them clear of the team players' phones.
        for (int day = 1; day <= 2; day++) {
            match(red, team("白队" + day, player("1391300003" + (day + 2), "白" + day), 1), 0, null, account)
                    .addProperty("matchDate", 1700000000000L + day * 86400000L);
        }

        Activity scoring = click(mineTab(phone).getView().findViewById(R.id.personal_scroing_layout));
        scoring.findViewById(R.id.rl_mineGame_player).performClick();
        idle(1500);
        drain();
        for (String name : new String[]{"蓝队", "白队1", "白队2"}) {
            assertTrue(name, withText(scoring.getWindow().getDecorView(), name).isShown());
        }
        // Tapping the 蓝队 game opens the line-up screen for the first game, the one carrying the
        // rule.
        tap(withText(scoring.getWindow().getDecorView(), "蓝队"));
        Activity lineUps = AppTestSupport.follow(3000);
        assertTrue(lineUps instanceof MineDoubleTeamSelectePlayer);
        idle(1000);

        Activity pick = click(lineUps.findViewById(R.id.rel_teamA));
        assertTrue(pick instanceof MineGameFirstPlayerActivity);
        // Only team A's pick is confirmed; completion is expected to go through without picking
        // team B.
        pick.findViewById(R.id.post_tv).performClick();
        back(lineUps, pick);
        lineUps.findViewById(R.id.tv_game_complete).performClick();
        idle(1500);
        Activity start = AppTestSupport.follow(3000);
        assertTrue(start instanceof MineTeamPlayerStartActivity);
        // The app sets hasFirstPlay on the match row, which is read here through the object saved
        // above.
        assertTrue(match.get("hasFirstPlay").getAsBoolean());

        start.findViewById(R.id.start_game).performClick();
        idle(1500);
        // The scoring console is checked through the started intent's class name, and its
        // startGameObj extra must carry this match's id.
        Intent console = started();
        assertEquals("cc.vv.scoring.services.activity.LeagueGameOperationActivity", console.getComponent().getClassName());
        assertEquals(match.get("id").getAsString(), ((BaseStartGameBean) console.getSerializableExtra("startGameObj")).getMatchId());
    }

    @Test
    public void lineUpMustFollowTheMatchRule() {
        String phone = "13913000010";
        AppTestSupport.login(phone, PASSWORD);
        JsonObject account = CoreRoutes.account(phone);
        account.addProperty("asCounter", true);
        JsonObject red = team("红队", player("13913000011", "红一"), 1);
        join(red, player("13913000012", "红二"), 1);
        JsonObject blue = team("蓝队", player("13913000013", "蓝一"), 1);
        JsonObject match = match(red, blue, 0, null, account);
        // With eventRule set to "2" and no line-up picked, the complete button must be refused
        // with the toast, and hasFirstPlay must stay false.
        match.addProperty("eventRule", "2");

        Activity scoring = click(mineTab(phone).getView().findViewById(R.id.personal_scroing_layout));
        scoring.findViewById(R.id.rl_mineGame_player).performClick();
        idle(1500);
        drain();
        tap(withText(scoring.getWindow().getDecorView(), "蓝队"));
        Activity lineUps = AppTestSupport.follow(3000);
        idle(1000);
        lineUps.findViewById(R.id.tv_game_complete).performClick();
        idle(1000);
        assertEquals("请遵循3V3规则模式", toast());
        assertFalse(match.get("hasFirstPlay").getAsBoolean());
    }

    @Test
    public void startingANewMatchTakesNumbersSetOnSite() {
        String phone = "13913000020";
        AppTestSupport.login(phone, PASSWORD);
        JsonObject account = CoreRoutes.account(phone);
        account.addProperty("asCounter", true);
        JsonObject red = team("红队", player("13913000021", "红一"), 1);
        team("蓝队", player("13913000022", "蓝一"), 1);
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleName", "标准");
        rule.add("counterId", account.get("id"));
        // A rule owned by the scorer is saved up front, so it can be picked from the list instead
        // of created.
        Store.table("rule").save(rule);

        Activity scoring = click(mineTab(phone).getView().findViewById(R.id.personal_scroing_layout));
        Activity create = click(scoring.findViewById(R.id.iv_ljtb_right_back));
        fillMatch(create);
        Activity rules = click(create.findViewById(R.id.rel_select_rule));
        row(rules.findViewById(R.id.rule_recyclerView), R.id.text_rule_name, "标准").performClick();
        back(create, rules);
        Activity settings = click(create.findViewById(R.id.rel_select_setting));
        // The number-display setting is switched to the xianChang option in its dialog, which the
        // test expects to let numbers be set on the line-up screen; the settings screen is then
        // closed with back.
        settings.findViewById(R.id.rel_number_show_rule).performClick();
        dialog().findViewById(R.id.xianChang_layout).performClick();
        settings.onBackPressed();
        back(create, settings);

        // tv_start_Game starts the match at once instead of booking it, leading straight to the
        // line-up screen.
        create.findViewById(R.id.tv_start_Game).performClick();
        idle(1500);
        Activity lineUps = AppTestSupport.follow(3000);
        assertTrue(lineUps instanceof MineDoubleTeamSelectePlayer);
        idle(1000);
        RecyclerView teamA = lineUps.findViewById(R.id.recycler_teamA);
        // The first player of team A is given number 23. Without this step the player would keep
        // the number player() assigned, "1" from the last digit of 13913000021.
        teamA.getChildAt(0).findViewById(R.id.linear_layout_player_number).performClick();
        ((android.widget.EditText) dialog().findViewById(cc.vv.baselibrary.R.id.et_lpn_nickName_other)).setText("23");
        confirm();
        lineUps.findViewById(R.id.tv_game_complete).performClick();
        idle(1500);
        assertTrue(AppTestSupport.follow(3000) instanceof MineTeamPlayerStartActivity);
        JsonObject filter = new JsonObject();
        filter.add("teamId", red.get("id"));
        // The matchPlayer row for team A must store the number typed on site, not the player's
        // own.
        assertEquals("23", Store.table("matchPlayer").find(filter).get(0).get("number").getAsString());
    }

    /** Picks 红队 and 蓝队 in the team searches, a city and the place. */
    private static void fillMatch(Activity create) {
        pickTeam(create, R.id.team_LogoA, "红队");
        pickTeam(create, R.id.team_LogoB, "蓝队");
        pickCity(create, R.id.rel_select_location);
        text(create, R.id.text_place, "市体育馆");
    }

    /** Opens the team search from the view and picks the team in its list. */
    private static void pickTeam(Activity create, int viewId, String name) {
        Activity search = click(create.findViewById(viewId));
        assertTrue(search instanceof MineSearchGameTeamActivity);
        RecyclerView list = search.findViewById(R.id.search_recyclerView);
        row(list, R.id.tv_team_name, name).performClick();
        back(create, search);
    }

    /** A game between the teams in the state given, created by the scorer's account. */
    static JsonObject match(JsonObject a, JsonObject b, int state, String eventId, JsonObject counter) {
        JsonObject m = new JsonObject();
        m.add("teamAId", a.get("id"));
        m.add("teamBId", b.get("id"));
        m.add("teamAName", a.get("teamName"));
        m.add("teamBName", b.get("teamName"));
        m.add("teamALogo", a.get("logo"));
        m.add("teamBLogo", b.get("logo"));
        m.addProperty("matchState", state);
        // Every game gets fixed scores of 60 to 58 and the base matchDate 1700000000000; callers
        // change matchDate afterwards to spread games over days.
        m.addProperty("teamAScore", 60);
        m.addProperty("teamBScore", 58);
        m.addProperty("matchDate", 1700000000000L);
        // hasFirstPlay starts false so the line-up tests can see the app set it, and eventRule and
        // numberRule start as "0"; callers override them when a test needs another rule.
        m.addProperty("hasFirstPlay", false);
        m.addProperty("eventRule", "0");
        m.addProperty("numberRule", "0");
        // Gson stores a null eventId as JSON null, which the tests use for games that belong to no
        // league.
        m.addProperty("eventid", eventId);
        // The counter argument only needs an id; MineTeamsTest passes a player row here.
        m.add("counterID", counter.get("id"));
        return Store.table("match").save(m);
    }
}
