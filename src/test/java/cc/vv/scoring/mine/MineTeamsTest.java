/*
 * Covers players and teams from the 我的 tab: becoming or editing a player, creating a team,
 * applying to join one, and managing members or the team itself. The static helpers player, team
 * and join write rows straight into the Store tables, and MineGamesTest uses them too. team always
 * calls join for its manager with verifyState 1, so every team begins with one verified member.
 * Team detail screens are opened either from the my-teams list or directly with an intent carrying
 * the team parsed from the backend's detail reply.
 */
package cc.vv.scoring.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.vv.AppTestSupport;
import cc.vv.backend.CoreRoutes;
import cc.vv.backend.Store;
import cc.vv.baselibrary.bean.BaseTeamListResponseObj;
import cc.vv.baselibrary.util.LKJsonUtil;
import cc.vv.baselibrary.util.UserInfoManageUtil;
import cc.vv.scoring.mine.activity.MineCreatTeamActivity;
import cc.vv.scoring.mine.activity.MineEditorialTeamActivity;
import cc.vv.scoring.mine.activity.MinePlayerActivity;
import cc.vv.scoring.mine.activity.MinePlayerSuccessActivity;
import cc.vv.scoring.mine.activity.MineTeamActivity;
import cc.vv.scoring.mine.activity.MineTeamDetailsActivity;
import cc.vv.scoring.mine.fragment.MineMyTeamPensionFragment;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static cc.vv.scoring.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Players and teams from the "我的" tab, against the backend stand-in. Drawn as on a device,
 * so that a recycled picture fails as it would there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTeamsTest {

    @Test
    public void becomesPlayerFromTheTab() {
        String phone = "13912000001";
        Activity form = click(mineTab(phone).getView().findViewById(R.id.rel_myGamePlayer));
        assertTrue(form instanceof MinePlayerActivity);
        // The city picked is expected to be 石家庄市, which the saved player's areaName must carry.
        pickCity(form, R.id.rel_location);
        fillPlayer(form, "李雷");
        // Submitting a new player leads to the success screen; the account must then be linked to
        // the saved player, and the cached user info marked as a player.
        Activity done = AppTestSupport.follow(5000);
        assertTrue(done instanceof MinePlayerSuccessActivity);
        JsonObject account = CoreRoutes.account(phone);
        assertTrue(account.get("relatedPlayer").getAsBoolean());
        JsonObject player = Store.table("player").get(account.getAsJsonObject("player").get("id").getAsString());
        assertEquals("李雷", player.get("name").getAsString());
        assertEquals("石家庄市", player.get("areaName").getAsString());
        assertTrue(UserInfoManageUtil.getPhoneUserInfo().isRelatedPlayer());
    }

    @Test
    public void playerEditsProfileAndScreenJustCloses() {
        String phone = "13912000010";
        // sex 1 and height 188 are written on the row before the form opens, so the form must show
        // them prefilled; sex 1 reads 女.
        JsonObject me = player(phone, "老将");
        me.addProperty("sex", 1);
        me.addProperty("height", 188);
        Activity form = click(mineTab(phone).getView().findViewById(R.id.rel_myGamePlayer));
        View screen = form.getWindow().getDecorView();
        assertEquals("老将", text(screen, R.id.name_tv));
        assertEquals("女", text(screen, R.id.sex_tv));
        assertEquals("188", text(screen, R.id.height_tv));
        drain();
        text(form, R.id.name_tv, "老将军");
        form.findViewById(R.id.tv_post_ok).performClick();
        idle(1500);
        // Saving an existing player only closes the form, unlike a first registration. No screen
        // is started and no second player row appears. The same row is updated in place, its name
        // changed and its sex kept.
        assertTrue(form.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity());
        assertEquals(1, Store.table("player").find(null).size());
        assertEquals("老将军", me.get("name").getAsString());
        assertEquals(1, me.get("sex").getAsInt());
    }

    @Test
    public void createsTeamAndSeesItInMyTeams() throws Exception {
        String phone = "13912000002";
        player(phone, "韩梅梅");
        Activity teams = click(mineTab(phone).getView().findViewById(R.id.rel_myteam));
        assertTrue(teams instanceof MineTeamActivity);
        Activity create = click(teams.findViewById(R.id.iv_ljtb_right_back));
        assertTrue(create instanceof MineCreatTeamActivity);

        // Name, city and a picked logo are filled; the saved team must carry the city's areaName
        // and a logo URL under /files/.
        text(create, R.id.team_name_tv, "飞鹰队");
        pickCity(create, R.id.rel_location);
        pickPicture(create, R.id.rel_teamHead_layout);
        create.findViewById(R.id.tv_post_ok).performClick();
        idle(1500);
        assertEquals("球队创建成功", toast());
        assertTrue(create.isFinishing());
        back(teams, create);
        RecyclerView list = teams.findViewById(R.id.team_recyclerView);
        // Waits for the list to show the one new team before its row is looked up.
        assertTrue(AppTestSupport.runUntil(() -> list.getChildCount() == 1, 5000));
        row(list, R.id.tv_team_name, "飞鹰队");
        JsonObject team = Store.table("team").find(null).get(0);
        assertEquals("石家庄市", team.get("areaName").getAsString());
        assertTrue(team.get("logo").getAsString().contains("/files/"));
    }

    @Test
    public void appliesToJoinARecruitingTeam() {
        JsonObject manager = player("13912000003", "队长");
        JsonObject team = team("猛龙队", manager, 0);
        // The logo is a 16×16 all-red PNG served from the store's files, so the header's blurred
        // background can be told apart from any placeholder. Blurring a single-colour picture
        // keeps it red at (8,8).
        Bitmap logo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        team.addProperty("logo", AppTestSupport.server() + "/files/" + Store.putFile(png.toByteArray(), "red.png"));
        // The rival is never saved as a team; it only names the game, and finding its name on the
        // details page shows the team's games are listed.
        JsonObject rival = new JsonObject();
        rival.addProperty("id", "rival");
        rival.addProperty("teamName", "对手队");
        rival.addProperty("logo", "logo.png");
        // The manager's player row is passed as the counter here.
        MineGamesTest.match(team, rival, 0, null, manager);
        String phone = "13912000004";
        JsonObject me = player(phone, "新人");
        // The applicant is a player signed in under a different phone, so the join button must be
        // offered.
        AppTestSupport.login(phone, PASSWORD);
        // As the find tab's team list opens it.
        Activity details = AppTestSupport.open(new Intent(AppTestSupport.app(), MineTeamDetailsActivity.class)
                .putExtra("date", teamAsListed(team)).putExtra("dateType", "FIND").putExtra("position", "0"));
        idle(1000);
        // Behind the header, the team's logo blurred, once it has loaded.
        View header = details.findViewById(R.id.image_linear_bg);
        assertTrue(AppTestSupport.runUntil(() -> header.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getBackground()).getBitmap().getPixel(8, 8) == Color.RED, 5000));
        assertTrue(withText(details.getWindow().getDecorView(), "对手队") != null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.text_add_team).getVisibility());
        details.findViewById(R.id.text_add_team).performClick();
        confirm();
        assertEquals("申请已提交,请等待球队管理员审核", toast());
        JsonObject filter = new JsonObject();
        filter.add("playerId", me.get("id"));
        filter.add("teamId", team.get("id"));
        // The application is stored as a pending membership with verifyState 0.
        assertEquals(0, Store.table("teamMember").find(filter).get(0).get("verifyState").getAsInt());
    }

    @Test
    public void nonPlayerIsAskedToBecomeOneBeforeJoining() {
        JsonObject team = team("雄鹿队", player("13912000011", "队长"), 0);
        // This account is signed in but never made a player. Confirming the join prompt must
        // therefore open the player form and store no membership, leaving the count at the
        // manager's 1.
        AppTestSupport.login("13912000012", PASSWORD);
        Activity details = AppTestSupport.open(new Intent(AppTestSupport.app(), MineTeamDetailsActivity.class)
                .putExtra("date", teamAsListed(team)).putExtra("dateType", "FIND").putExtra("position", "0"));
        idle(1000);
        drain();
        details.findViewById(R.id.text_add_team).performClick();
        confirm();
        assertTrue(AppTestSupport.follow(3000) instanceof MinePlayerActivity);
        assertEquals(1, Store.table("teamMember").find(null).size());
    }

    @Test
    public void managerApprovesRefusesAndRemovesPlayers() {
        String phone = "13912000005";
        JsonObject manager = player(phone, "经理");
        JsonObject team = team("快船队", manager, 0);
        // The manager and 丙 start verified while 甲 and 乙 are pending, so the header reads 2人.
        // After 甲 is approved, 乙 refused and 丙 removed, the verified members are the manager and
        // 甲, so the header again reads 2人.
        JsonObject approved = join(team, player("13912000006", "甲"), 0);
        JsonObject refused = join(team, player("13912000007", "乙"), 0);
        JsonObject removed = join(team, player("13912000008", "丙"), 1);

        Activity teams = click(mineTab(phone).getView().findViewById(R.id.rel_myteam));
        RecyclerView list = teams.findViewById(R.id.team_recyclerView);
        AppTestSupport.runUntil(() -> list.getChildCount() == 1, 5000);
        Activity details = click(row(list, R.id.tv_team_name, "快船队"));
        assertTrue(details instanceof MineTeamDetailsActivity);
        // Opens the members section, whose list lives in MineMyTeamPensionFragment.
        details.findViewById(R.id.rl_mine_player).performClick();
        idle(1500);
        assertEquals("2人", text(details.getWindow().getDecorView(), R.id.tv_tema_number));
        RecyclerView players = fragmentView(details, MineMyTeamPensionFragment.class).findViewById(R.id.rv_minegame_list);

        tap(row(players, R.id.fp_team_name, "甲").findViewById(R.id.adopt));
        idle(1500);
        assertEquals(1, approved.get("verifyState").getAsInt());
        // Refusing must delete the pending row rather than mark it.
        tap(row(players, R.id.fp_team_name, "乙").findViewById(R.id.refuse));
        idle(1500);
        assertNull(Store.table("teamMember").get(refused.get("id").getAsString()));
        // Removing a verified member goes through its delete button and then a confirmation.
        row(players, R.id.fp_team_name, "丙").findViewById(R.id.btnDelete).performClick();
        idle(200);
        confirm();
        assertNull(Store.table("teamMember").get(removed.get("id").getAsString()));
        assertEquals("2人", text(details.getWindow().getDecorView(), R.id.tv_tema_number));
    }

    @Test
    public void managerEditsThenDisbandsTheTeam() {
        String phone = "13912000009";
        JsonObject manager = player(phone, "老板");
        // One manager gets two teams, 湖人队 with hasRecruit 1 and 勇士队 with 0, and the list must show
        // both before rows are looked up.
        team("湖人队", manager, 1);
        team("勇士队", manager, 0);
        Activity teams = click(mineTab(phone).getView().findViewById(R.id.rel_myteam));
        RecyclerView list = teams.findViewById(R.id.team_recyclerView);
        AppTestSupport.runUntil(() -> list.getChildCount() == 2, 5000);
        // A recruiting team's page and then a team's that is not: each shows its header.
        Activity first = click(row(list, R.id.tv_team_name, "勇士队"));
        assertTrue(first.findViewById(R.id.tv_tema_name).isShown());
        first.finish();
        back(teams, first);
        Activity details = click(row(list, R.id.tv_team_name, "湖人队"));
        assertTrue(details.findViewById(R.id.tv_tema_name).isShown());
        // The top bar's right button opens the edit screen; a new name saved there must show in
        // the details header once back.
        Activity edit = click(details.findViewById(R.id.tv_ljtb_right_back));
        assertTrue(edit instanceof MineEditorialTeamActivity);
        idle(500);
        text(edit, R.id.team_name_tv, "紫金队");
        edit.findViewById(R.id.tv_post_ok).performClick();
        idle(1500);
        back(details, edit);
        assertEquals("紫金队", text(details.getWindow().getDecorView(), R.id.tv_tema_name));
        // The whole window is drawn onto an 800×1600 bitmap, so any picture the edit screen
        // recycled is drawn here and fails under native graphics.
        details.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(800, 1600, android.graphics.Bitmap.Config.ARGB_8888)));

        edit = click(details.findViewById(R.id.tv_ljtb_right_back));
        idle(500);
        // On the edit screen, the same top-bar button, once confirmed, removes the team; details
        // must then finish, and the list and the store each keep one team.
        edit.findViewById(R.id.tv_ljtb_right_back).performClick();
        confirm();
        back(details, edit);
        assertTrue(details.isFinishing());
        back(teams, details);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(1, Store.table("team").find(null).size());
        // The list is drawn after the removal so its remaining row's pictures are drawn as well.
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(800, 1600, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** A registered account made a player (a number, a position) by the stand-in; returns the player. */
    static JsonObject player(String phone, String name) {
        // Signs in first so the account exists, then links it to the new player through
        // account.player.id and relatedPlayer.
        AppTestSupport.login(phone, PASSWORD);
        JsonObject account = CoreRoutes.account(phone);
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("sex", 0);
        // The shirt number is the phone's last digit as text: 13912000001 gives "1".
        p.addProperty("number", String.valueOf(phone.charAt(phone.length() - 1)));
        p.add("accountId", account.get("id"));
        p = Store.table("player").save(p);
        JsonObject link = new JsonObject();
        link.add("id", p.get("id"));
        account.add("player", link);
        account.addProperty("relatedPlayer", true);
        return p;
    }

    /** A team the player manages (and belongs to), recruiting when hasRecruit is 0. */
    static JsonObject team(String name, JsonObject manager, int hasRecruit) {
        JsonObject t = new JsonObject();
        t.addProperty("teamName", name);
        t.add("manageId", manager.get("id"));
        t.add("manageName", manager.get("name"));
        t.addProperty("coach", "");
        t.addProperty("logo", "logo.png");
        t.addProperty("hasRecruit", hasRecruit);
        // Area ids and names are fixed, so every team is placed in 石家庄市 of 河北省.
        t.addProperty("areaID", 130100);
        t.addProperty("pareaId", 130000);
        t.addProperty("areaName", "石家庄市");
        t.addProperty("pareaName", "河北省");
        t.addProperty("points", 0);
        t.addProperty("kingCount", 0);
        t = Store.table("team").save(t);
        // join runs after the save because the membership needs the stored team's id.
        join(t, manager, 1);
        return t;
    }

    /**
     * Saves a teamMember row tying the player to the team with the given verifyState; the tests
     * treat 1 as verified and 0 as pending.
     */
    static JsonObject join(JsonObject team, JsonObject player, int verifyState) {
        JsonObject m = new JsonObject();
        m.add("teamId", team.get("id"));
        m.add("playerId", player.get("id"));
        m.addProperty("verifyState", verifyState);
        return Store.table("teamMember").save(m);
    }

    /** The team as the stand-in lists it to the app. */
    private static BaseTeamListResponseObj teamAsListed(JsonObject team) {
        // Fetches the team-detail reply from the local server and parses its data object into the
        // bean that the details screen reads from its date extra.
        JsonObject reply = AppTestSupport.call("GET", "/client/team/team-detail?id=" + team.get("id").getAsString(), null);
        return LKJsonUtil.parseJsonToBean(reply.get("data").toString(), BaseTeamListResponseObj.class);
    }
}
