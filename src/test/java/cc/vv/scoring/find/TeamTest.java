/*
 * Drives the team page of the second tab with a logged-in user. It checks the points sort in both
 * directions, the province filter and the team detail screen. It then hands a changed team back
 * through an activity result and checks that the list row takes the new name. The detail intent
 * carries the team and its row position, and the result sends both back under the same extras.
 */
package cc.vv.scoring.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.bean.BaseTeamListResponseObj;
import cc.vv.baselibrary.view.BaseTopBarView;
import cc.vv.scoring.find.fragment.FindTeamFragment;
import cc.vv.scoring.shell.RealTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cc.vv.scoring.find.FindTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 数据, page 球队: teams by points and area, a team's detail and the row kept in step when it comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class)
public class TeamTest {

    @Test
    public void teamsAreSortedFilteredOpenedAndKeptInStep() {
        // 猛龙 has 10 points in Beijing, and 雄鹰 has 20 points in Tianjin.
        save("team", "teamName", "猛龙", "points", 10, "pareaId", 110000, "pareaName", "北京市", "memberCount", 5, "hasRecruit", 1);
        save("team", "teamName", "雄鹰", "points", 20, "pareaId", 120000, "pareaName", "天津市", "memberCount", 7, "hasRecruit", 0);
        AppTestSupport.login("13615150001", "abc12345");
        Activity main = tab(1);
        RecyclerView teams = list(in(main, FindTeamFragment.class, R.id.rv_fll_list));
        // 雄鹰, with 20 points, is listed first by default, so the first load sorts by points,
        // highest first.
        assertSoon("雄鹰", () -> name(teams, 0));

        in(main, FindTeamFragment.class, R.id.ll_fll_position).performClick();
        pick(R.id.rv_lpa_status, 0); // 积分升序
        close();
        // With 积分升序, 猛龙, with 10 points, comes first.
        assertSoon("猛龙", () -> name(teams, 0));
        // A team that is not recruiting shows its header, and the next team's page opens after it.
        tapRow(list(teams), 0);
        assertHeader(AppTestSupport.open(started()), "猛龙");

        in(main, FindTeamFragment.class, R.id.ll_fll_area).performClick();
        pick(R.id.rv_lpa_province, 2); // 天津市
        close();
        // Only 雄鹰 is in Tianjin.
        assertRows(1, teams);

        tapRow(list(teams), 0);
        Intent detail = started();
        assertEquals("cc.vv.scoring.mine.activity.MineTeamDetailsActivity", detail.getComponent().getClassName());
        // The detail intent is marked as coming from the find page and carries the team object and
        // its row position.
        assertEquals("FIND", detail.getStringExtra("dateType"));
        Activity details = AppTestSupport.open(detail);
        assertEquals("球队详情", ((BaseTopBarView) details.findViewById(R.id.btv_temaDetails_topBar)).getTitle());
        assertHeader(details, "雄鹰");
        // The team sent in the "date" extra is renamed and returned as "entityObj", with the same
        // position.
        BaseTeamListResponseObj team = (BaseTeamListResponseObj) detail.getSerializableExtra("date");
        team.setTeamName("天津雄鹰");
        Intent back = new Intent().putExtra("position", detail.getStringExtra("position")).putExtra("entityObj", team);
        // Delivers the result with code 107 to the main screen, which updates the row at that
        // position.
        shadowOf(main).receiveResult(detail, 107, back);
        idle();
        assertSoon("天津雄鹰", () -> name(teams, 0));
    }

    private static void assertHeader(Activity details, String name) {
        // Lets the app run first, so the details have arrived before the header is read.
        idle();
        TextView header = details.findViewById(R.id.tv_tema_name);
        assertTrue(header.isShown());
        assertEquals(name, header.getText().toString());
    }

    /**
     * Lays the list out before reading, so the row's view holder exists.
     */
    private static String name(RecyclerView teams, int row) {
        return ((TextView) list(teams).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_team_name)).getText().toString();
    }
}
